package app.common.core.module.chat.location.search;

import android.view.View;

import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;

/**
 * Leaves search mode: drops the query and its requests and hides the keyboard.
 */
public final class SearchCancelClickListener implements View.OnClickListener {
    public final LocationSearchActivity activity;

    public SearchCancelClickListener(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelSearch();
        activity.binding.searchInput.setText("");
        activity.hideKeyboard();
        activity.viewModel.searchMode.setValue(0);
    }
}
