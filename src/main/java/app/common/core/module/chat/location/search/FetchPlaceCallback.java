/*
 * Receives the place that FetchPlaceCompleteListener fetched for a picked prediction, and points
 * the activity's selection and map at it.
 */
package app.common.core.module.chat.location.search;

import com.google.android.libraries.places.api.model.Place;
import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;

/**
 * A picked prediction's place: the map moves to it and it can be sent.
 */
public final class FetchPlaceCallback {
    public final LocationSearchActivity activity;

    public FetchPlaceCallback(LocationSearchActivity activity) {
        this.activity = activity;
    }

    public void onPlace(Place place) {
        // A missing place, missing coordinates or a map that is not ready yet change nothing, and
        // the send button is left as it was.
        if (place == null || place.getLatLng() == null || activity.googleMap == null) {
            return;
        }
        activity.selectedLocation = place.getLatLng();
        // The current zoom is kept.
        activity.moveToLocation(place.getLatLng(), activity.googleMap.getCameraPosition().zoom, false);
        activity.enableSendButton();
    }
}
