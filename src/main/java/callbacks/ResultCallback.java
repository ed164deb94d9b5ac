package callbacks;

import cells.BitCell;

/**
 * Single-result callback; unlike ResultListener it has no completion signal.
 */
public interface ResultCallback {
    void onResult(BitCell bitCell);
}
