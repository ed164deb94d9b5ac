package app.common.core.module.chat.location.search;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;

/**
 * The device's own position once located: the map moves there and it can be sent.
 */
public final class GeocodeResultsObserver implements Observer<LatLng> {
    public final LocationSearchActivity activity;

    public GeocodeResultsObserver(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        activity.moveToLocation(latLng, 16f, true);
        activity.enableSendButton();
    }
}
