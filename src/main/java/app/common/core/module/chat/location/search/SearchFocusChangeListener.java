/*
 * Watches the search input's focus and switches the view model to search mode 1 when the input
 * gains focus.
 */
package app.common.core.module.chat.location.search;

import android.view.View;

import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;

/**
 * Focusing the search input enters search mode.
 */
public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final LocationSearchActivity activity;

    public SearchFocusChangeListener(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The check avoids posting 1 again while already searching. Losing focus does not leave
        // search mode; the cancel button sets 0.
        if (hasFocus && !activity.isSearchMode()) {
            activity.viewModel.searchMode.setValue(1);
        }
    }
}
