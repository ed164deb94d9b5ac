/*
 * Takes the outcome of a search for addresses around a point and stores it in nearbyPlaces. It
 * then tells the callback, with code 0 on success or 1 on error.
 */
package app.common.core.module.chat.location.search;

import android.location.Address;

import java.util.ArrayList;
import java.util.List;

import app.common.core.module.chat.location.adapter.LocationItem;
import app.common.core.module.chat.location.helper.LocationResultCallback;

/**
 * The addresses found around a point become the nearby list; the callback hears the search ended.
 */
public final class NearbySearchCallback {
    public final LocationSearchViewModel viewModel;
    public final LocationResultCallback callback;

    public NearbySearchCallback(LocationSearchViewModel viewModel, LocationResultCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    public void onResult(List<Address> addresses) {
        List<LocationItem> items = new ArrayList<>();
        // addresses must not be null. An empty list stores an empty nearby list and still reports
        // code 0.
        for (Address address : addresses) {
            items.add(new LocationItem(address));
        }
        viewModel.nearbyPlaces.setValue(items);
        callback.onResult(true, 0, null);
    }

    public void onError(Throwable throwable) {
        // An error clears the nearby list rather than keeping the old places; available stays true
        // on both paths.
        viewModel.nearbyPlaces.setValue(new ArrayList<>());
        callback.onResult(true, 1, throwable);
    }
}
