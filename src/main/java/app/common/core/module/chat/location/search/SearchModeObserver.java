package app.common.core.module.chat.location.search;

import android.view.View;

import androidx.lifecycle.Observer;

import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;

import java.util.List;

import app.common.core.module.chat.location.adapter.LocationItem;

/**
 * Search mode on: the input stretches, the cancel button and the mask show, and the list waits for
 * the query's results. Off: the list shows the nearby places again.
 */
public final class SearchModeObserver implements Observer<Integer> {
    public final LocationSearchActivity activity;

    public SearchModeObserver(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer mode) {
        boolean searching = activity.isSearchMode();
        LocationSearchActivity.updateSearchInputWidth(activity);
        activity.binding.searchCancelButton.setVisibility(searching ? View.VISIBLE : View.GONE);
        activity.binding.searchMask.setVisibility(searching ? View.VISIBLE : View.GONE);
        activity.clearResults();
        if (!searching) {
            activity.selectedLocation = null;
            List<LocationItem> nearby = activity.viewModel.nearbyPlaces.getValue();
            if (nearby != null) {
                activity.adapter.setItems(nearby);
                activity.showEmptyIfNeeded();
            }
        }
        activity.updateSearchMarker(activity.getTargetLocation());
    }
}
