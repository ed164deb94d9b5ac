package com.lorvavan.chat.module.chat.place.preview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvavan.chat.module.chat.location.preview.LocationPreviewActivity;

/**
 * Opens the position in a maps app (a geo: link, labelled with the place's name); without a
 * position, or with no app for it, nothing opens.
 */
public final class MapNavigateListener implements View.OnClickListener {
    public final LocationPreviewActivity activity;

    public MapNavigateListener(LocationPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.latLng == null) {
            return;
        }
        String point = activity.latLng.latitude + "," + activity.latLng.longitude;
        String label = activity.placeName != null ? "(" + Uri.encode(activity.placeName) + ")" : "";
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + label)));
        } catch (Exception e) {
        }
    }
}
