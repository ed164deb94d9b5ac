package app.common.core.module.chat.location.search;

import androidx.lifecycle.Observer;

import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;

import java.util.List;

import app.common.core.module.chat.location.adapter.LocationItem;

/**
 * Outside search mode the nearby places fill the list, and the first one names the point.
 */
public final class NearbyPlacesObserver implements Observer<List<LocationItem>> {
    public final LocationSearchActivity activity;

    public NearbyPlacesObserver(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<LocationItem> items) {
        if (activity.isSearchMode()) {
            return;
        }
        activity.adapter.setItems(items);
        activity.updateSelectedPlace(null);
    }
}
