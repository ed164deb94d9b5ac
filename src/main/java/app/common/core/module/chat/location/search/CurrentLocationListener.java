/*
 * Sits between LocationAvailabilityListener, which calls onLocation, and the view model. The own
 * position goes to geocodeResults, the findCurrentPlace likelihoods go to nearbyPlaces, and the
 * result code (0 done, 1 failed) goes to the callback.
 */
package app.common.core.module.chat.location.search;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.core.module.chat.location.adapter.LocationItem;
import app.common.core.module.chat.location.helper.LocationResultCallback;

/**
 * Takes the device's location: posts it as the own position and asks Places which places the
 * device is at, which become the nearby list; without a location the callback hears it is not
 * available.
 */
public final class CurrentLocationListener {
    public final LocationSearchViewModel viewModel;
    public final PlacesClient placesClient;
    public final LocationResultCallback callback;

    public CurrentLocationListener(LocationSearchViewModel viewModel, LifecycleTransformer lifecycle, PlacesClient placesClient, LocationResultCallback callback) {
        this.viewModel = viewModel;
        this.placesClient = placesClient;
        this.callback = callback;
    }

    public void onLocation(Location location, Throwable error) {
        // With no location, whatever the reason, this reports available false and code 1, with the
        // error passed in, which may be null.
        if (location == null) {
            callback.onResult(false, 1, error);
            return;
        }
        // This is set before the places request, so the map moves to the position even when that
        // request fails.
        viewModel.geocodeResults.setValue(new LatLng(location.getLatitude(), location.getLongitude()));
        try {
            placesClient.findCurrentPlace(FindCurrentPlaceRequest.newInstance(Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS)))
                    .addOnCompleteListener(task -> {
                        // Example: three likelihoods give three items, in the order Places returns
                        // them. A failed task gives an empty list, which still replaces the old
                        // nearby places.
                        List<LocationItem> items = new ArrayList<>();
                        if (task.isSuccessful() && task.getResult() != null) {
                            for (PlaceLikelihood likelihood : task.getResult().getPlaceLikelihoods()) {
                                items.add(new LocationItem(likelihood));
                            }
                        }
                        viewModel.nearbyPlaces.setValue(items);
                        // A location was found, so available is true even when the places lookup
                        // failed; the code is 0 only on success.
                        callback.onResult(true, task.isSuccessful() ? 0 : 1, task.getException());
                    });
        } catch (SecurityException e) {
            // findCurrentPlace throws SecurityException without the location permission. The
            // nearby list then stays as it was, and the callback hears code 1.
            callback.onResult(true, 1, e);
        }
    }
}
