/*
 * Callback that receives a single BitCell result through onResult.
 */
package callbacks;

import result.BitCell;

public interface ResultCallback {
    void onResult(BitCell bitCell);
}
