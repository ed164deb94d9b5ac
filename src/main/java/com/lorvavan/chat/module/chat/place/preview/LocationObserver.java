/*
 * Observes the previewed position and pushes each non-null value into the preview activity's texts
 * and map.
 */
package com.lorvavan.chat.module.chat.place.preview;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.lorvavan.chat.module.chat.location.preview.LocationPreviewActivity;

/**
 * A new previewed position: the texts and the map follow it.
 */
public final class LocationObserver implements Observer<LatLng> {
    public final LocationPreviewActivity activity;

    public LocationObserver(LocationPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LatLng latLng) {
        // A null value is ignored, so the last shown position stays; otherwise latLng is stored
        // before the two updates run.
        if (latLng == null) {
            return;
        }
        activity.latLng = latLng;
        activity.bindLocationInfo();
        activity.moveToLocation();
    }
}
