/*
 * Shows one image, loaded from a URL with Glide, in its own activity. Tapping the image leaves
 * through back handling.
 */
package com.lorvavan.chat.module.display;

import com.bumptech.glide.Glide;

import app.databinding.SingleImageBinding;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.lorvavan.chat.base.VideoChatActivity;
import com.parau.pro.videochat.R;

public class DisplayPictureActivity extends VideoChatActivity<SingleImageBinding> implements View.OnClickListener {


    public static void launch(Context context, View imageView, String url) {
        Intent intent = new Intent(context, DisplayPictureActivity.class);
        // The URL travels as the "EXTRA_PATH" extra, which init reads back.
        intent.putExtra("EXTRA_PATH", url);

        // Below API 26 the launch uses a shared-element transition named "message_picture" from
        // imageView, which requires context to be an Activity for the cast. From API 26 on it
        // starts without a transition.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ActivityOptions activityOptions = ActivityOptions
                    .makeSceneTransitionAnimation((Activity) context, imageView, "message_picture");
            context.startActivity(intent, activityOptions.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_display_picture;
    }

    @Override
    public final void init() {
        String url = getIntent().getStringExtra("EXTRA_PATH");

        binding.image.setOnClickListener(this);

        // A null or empty URL leaves the image unloaded, but the view can still be tapped to
        // close.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this)
                    .load(url).into(binding.image);
        }
    }

    @Override
    public void onClick(View v) {
        // finish this activity
        onBackPressed();
    }

}
