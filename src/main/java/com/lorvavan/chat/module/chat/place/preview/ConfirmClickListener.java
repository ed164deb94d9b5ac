package com.lorvavan.chat.module.chat.place.preview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvavan.chat.module.chat.location.preview.LocationPreviewActivity;

/**
 * Confirms the previewed position: hands it back to the caller with the extras it came with and
 * closes the screen.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final LocationPreviewActivity activity;

    public ConfirmClickListener(LocationPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.latLng == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("latLng", activity.latLng);
        data.putExtra("name", activity.placeName);
        data.putExtra("address", activity.address);
        data.putExtra("text", activity.text);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
