/*
 * Forwards a click on a card's VIP layout to MatchCardAdapter.showCameraDialog, passing along the
 * adapter it was built with and the clicked view.
 */
package com.lorvavan.chat.module.match;

import android.view.View;

public final class CameraButtonClickListener implements View.OnClickListener {
    public final MatchCardAdapter adapter;

    public CameraButtonClickListener(MatchCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MatchCardAdapter.showCameraDialog(adapter, v);
    }
}
