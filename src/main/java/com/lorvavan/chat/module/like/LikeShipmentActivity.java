/*
 * Hosts one like list under a header screen. start launches it with a launch type and a slide
 * animation; init reads that type back, sets the header title and puts either the I-liked or the
 * liked-me fragment into the container; finish plays the reverse slide. The same type picks the
 * name getRoot returns.
 */
package com.lorvavan.chat.module.like;

import app.databinding.ChatHeaderBinding2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import androidx.fragment.app.FragmentTransaction;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public class LikeShipmentActivity extends VideoChatActivity<ChatHeaderBinding2> {

    /**
     * Stays 0 until init reads the intent extra, so getRoot returns "iLike" if it is called
     * earlier.
     */
    public int launchType = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_like_shipment;
    }

    public static void start(Context context, int launchType) {
        Intent intent = new Intent(context, LikeShipmentActivity.class);
        intent.putExtra("launch_type", launchType);
        // The context must be an Activity, since the transition call that follows casts it; with
        // any other context the screen is started and then the cast throws.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public final String getRoot() {
        return launchType == 0 ? "iLike" : "likeMe";
    }

    @Override
    public final void finish() {
        super.finish();
        // Applied after super.finish so the exit plays the mirror of the slide used by start.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void init() {
        UIHelper.fixStatusBar(binding.chatHeader);
        binding.chatHeader.hideAvatar();
        if (getIntent() != null) {
            launchType = getIntent().getIntExtra("launch_type", 0);
        }

        String title = getResources().getString(R.string.likeship_Iliked_title);
        // Only type 1 swaps in the liked-me title.
        if (launchType == 1) {
            title = getResources().getString(R.string.likeship_likedme_title);
        }
        binding.chatHeader.setTargetName(title);
        binding.chatHeader.setTitleTextStyle(18, Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // Type 0 lists the anchors I liked, any other type lists who liked me
        BaseLikeShipFragment fragment = null;
        if (launchType == 0) {
            fragment = new ILikeListFragment();
        } else {
            fragment = new LikeMeListFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, null);
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
        // commitAllowingStateLoss lets init run even after state was saved, at the cost of this
        // transaction possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
