/*
 * Observes predictionResults and shows the results in the activity's list, but only in search
 * mode.
 */
package app.common.core.module.chat.location.search;

import androidx.lifecycle.Observer;

import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;

import java.util.List;

import app.common.core.module.chat.location.adapter.LocationItem;

/**
 * The query's results fill the list while searching; none shows the empty view.
 */
public final class PredictionResultsObserver implements Observer<List<LocationItem>> {
    public final LocationSearchActivity activity;

    public PredictionResultsObserver(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<LocationItem> items) {
        // Outside search mode the list shows the nearby places, so results that arrive then are
        // ignored here.
        if (!activity.isSearchMode()) {
            return;
        }
        activity.adapter.setItems(items);
        // This is called after setItems, so it follows the list just set.
        activity.showEmptyIfNeeded();
    }
}
