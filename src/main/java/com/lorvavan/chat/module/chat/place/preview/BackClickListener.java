/*
 * Closes the location preview screen on click without setting a result here, so the caller gets
 * whatever result the activity already holds.
 */
package com.lorvavan.chat.module.chat.place.preview;

import android.view.View;

import com.lorvavan.chat.module.chat.location.preview.LocationPreviewActivity;

public final class BackClickListener implements View.OnClickListener {
    public final LocationPreviewActivity activity;

    public BackClickListener(LocationPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
