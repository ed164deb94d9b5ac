/*
 * A shared click listener that opens the video call history screen using the context of whichever
 * view was tapped.
 */
package com.lorvavan.chat.module.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvavan.chat.module.messages.videohistory.VideoHistoryActivity;

/**
 * Opens the video call history.
 */
public final class CallClickListener implements View.OnClickListener {

    /**
     * The class has no fields, so one instance can serve every view.
     */
    public static final CallClickListener HISTORY_LISTENER = new CallClickListener();

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(new Intent(context, VideoHistoryActivity.class));
    }
}
