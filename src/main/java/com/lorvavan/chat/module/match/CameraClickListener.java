/*
 * Forwards a click on a card's VIP button to MatchCardAdapter.showCameraDialog, so the button
 * opens the same dialog as its surrounding layout.
 */
package com.lorvavan.chat.module.match;

import android.view.View;

public final class CameraClickListener implements View.OnClickListener {
    public final MatchCardAdapter adapter;

    public CameraClickListener(MatchCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        MatchCardAdapter.showCameraDialog(adapter, view);
    }
}
