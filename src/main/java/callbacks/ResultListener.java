/*
 * Listener that receives BitCell results and a separate onFinished signal.
 */
package callbacks;

import result.BitCell;

public interface ResultListener {
    void onResult(BitCell bitCell);

    void onFinished();
}
