/*
 * Hands the ready map to the preview activity and shows the current position on it.
 */
package com.lorvavan.chat.module.chat.place.preview;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.lorvavan.chat.module.chat.location.preview.LocationPreviewActivity;

/**
 * The map is ready: it shows the previewed position.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    public final LocationPreviewActivity activity;

    public MapReadyCallback(LocationPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before moveToLocation is called, so the move is made with this map in
        // place.
        activity.googleMap = googleMap;
        activity.moveToLocation();
    }
}
