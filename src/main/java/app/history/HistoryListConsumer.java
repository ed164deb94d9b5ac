/*
 * Receives the mapped history list on the main thread. A non-empty list is sorted newest first,
 * handed to showSortedHistory and then set as the adapter's contents.
 */
package app.history;

import android.view.View;



import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class HistoryListConsumer implements Consumer {
    public final VideoHistoryFragment fragment;

    public HistoryListConsumer(VideoHistoryFragment videoHistoryFragment) {
        this.fragment = videoHistoryFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        List list = (List) obj;
        if (list.size() > 0) {
            // Sorts the list in place with the fragment's RecentTimeComparator.
            Collections.sort(list, this.fragment.sortComparator);
            this.fragment.showSortedHistory(list);
            this.fragment.adapter.setItems(list);
            return;
        }
        int lastPosition = VideoHistoryFragment.HEAD_POSITION;
        // For an empty list the adapter is left unchanged and only the empty view is shown.
        this.fragment.binding.emptyView.setVisibility(View.VISIBLE);
    }

}
