/*
 * Turns a view click into a callback call carrying the index fixed at construction.
 */
package app.click;

import android.view.View;

/**
 * Shared click listener that dispatches an index to a callback.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public interface IndexCallback {
        void onIndexClicked(int index);
    }

    public final IndexCallback callback;
    public final int index;

    public IndexedClickListener(IndexCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; every click reports the same index.
        callback.onIndexClicked(index);
    }
}
