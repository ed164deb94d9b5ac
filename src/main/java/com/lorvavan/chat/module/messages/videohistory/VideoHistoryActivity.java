/*
 * Screen listing the video call history. init sets up the header: the avatar is hidden, the
 * localized title is shown in bold 18, and the title width is capped at 280 dp converted to
 * pixels. It then puts a new VideoHistoryFragment into the fragment container. Closing the screen
 * always plays a slide-out transition.
 */
package com.lorvavan.chat.module.messages.videohistory;

import app.databinding.ChatHeaderBinding3;
import app.history.VideoHistoryFragment;

import android.graphics.Typeface;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public class VideoHistoryActivity extends VideoChatActivity<ChatHeaderBinding3> {

    public static final int INITIAL_STATE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_video_history;
    }

    @Override
    public final String getRoot() {
        return "video_history";
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish() so the slide animations replace the default exit transition
        // for this close.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void init() {
        UIHelper.fixStatusBar(binding.header);
        binding.header.hideAvatar();
        binding.header.setTargetName(getResources().getString(R.string.video_history));
        binding.header.setTitleTextStyle(18, Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        binding.header.setTitleMaxWidth(DeviceUtils.dpToPx(280));

        VideoHistoryFragment fragment = new VideoHistoryFragment();
        // replace removes whatever fragment the container already holds before adding the new one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .commit();
    }

}
