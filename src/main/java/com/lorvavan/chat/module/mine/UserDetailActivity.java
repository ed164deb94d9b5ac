/*
 * Full-screen user profile activity that slides in from the bottom. It shows one of two fragments,
 * chosen by whether the jid belongs to an anchor. The two static starters put either a parcelable
 * UserProfile or just a jid into the intent, along with source, root and price. init reads these
 * back, prefers the profile's own jid, and packs them into the chosen fragment's arguments. A
 * user-info change reruns init, which replaces the shown fragment with a fresh one.
 */
package com.lorvavan.chat.module.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import app.session.SessionManager;

public class UserDetailActivity extends BaseFragmentActivity {

    public static final int DEFAULT_ID = 0;
    /**
     * Pairs with finish: both the slide-in here and the slide-out there keep the old screen still
     * with R.anim.stay.
     */
    public static void startWithProfile(Context context, UserProfile user, String source,
                                        String root, int callRate) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("source", source);
        intent.putExtra("root", root);
        intent.putExtra("price", callRate);
        context.startActivity(intent);
        // A context that is not an Activity gets no custom transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
        }
    }

    public static void startWithJid(Context context, String jid, String source, String root,
                                    int callRate) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("jid", jid);
        intent.putExtra("source", source);
        intent.putExtra("root", root);
        intent.putExtra("price", callRate);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
        }
    }

    public UserDetailAnchorFragment2 contentFragment;

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so the exit slides down.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom);
    }

    @Override
    public final void init() {
        String jid = getIntent().getStringExtra("jid");
        String source = getIntent().getStringExtra("source");
        UserProfile user = getIntent().getParcelableExtra("user");
        // Neither starter in this class sets "fromCard", so for intents built by them this is
        // false.
        boolean fromCallScreen = getIntent().getBooleanExtra("fromCard", false);
        // When a profile is passed, its jid wins over any "jid" extra.
        if (user != null) {
            jid = user.getJId();
        }
        // Defaults to -1 when the intent has no price.
        int callRate = getIntent().getIntExtra("price", -1);
        contentFragment = null;
        // Anchor jids get UserDetailAnchorFragment, which also receives fromCard; other jids get
        // the plain UserDetailAnchorFragment2.
        if (SessionManager.isAnchorJid(jid)) {
            int anchorTheme = UserDetailAnchorFragment.DEFAULT_CODE;
            Bundle bundle = new Bundle();
            bundle.putString("jid", jid);
            bundle.putString("source", source);
            bundle.putParcelable("user", user);
            bundle.putBoolean("fromCard", fromCallScreen);
            bundle.putInt("price", callRate);
            UserDetailAnchorFragment fragment = new UserDetailAnchorFragment();
            fragment.setArguments(bundle);
            contentFragment = fragment;
        } else {
            int viewerTheme = UserDetailAnchorFragment2.ZERO;
            Bundle bundle = new Bundle();
            bundle.putString("jid", jid);
            bundle.putString("source", source);
            bundle.putParcelable("user", user);
            bundle.putInt("price", callRate);
            UserDetailAnchorFragment2 fragment = new UserDetailAnchorFragment2();
            fragment.setArguments(bundle);
            contentFragment = fragment;
        }
        // Replaces any earlier fragment and records it as currentFragment, which is used for
        // result delivery.
        showFragment(contentFragment);
    }

    @Override
    public final void onUserInfoChanged(VCProto.UserInfo userInfo) {
        init();
    }
}
