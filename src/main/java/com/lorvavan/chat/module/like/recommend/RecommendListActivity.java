/*
 * Hosts a RecommendDialog over an otherwise empty container screen: it reads a
 * recommend-friend-list response from the launching intent, hands it to the dialog as its "Resp"
 * argument, and closes the activity when the dialog reports a dismiss.
 */
package com.lorvavan.chat.module.like.recommend;

import app.databinding.FrameBinding;
import recommend.RecommendDialog;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

public class RecommendListActivity extends VideoChatActivity<FrameBinding> {

    public static final int INITIAL_STATE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Without a "Resp" extra no dialog is shown, and nothing here calls finish().
        if (!intent.hasExtra("Resp")) {
            return;
        }

        VCProto.RecommendFriendListResponse resp =
                intent.getParcelableExtra("Resp");
        FragmentManager fragmentManager = getSupportFragmentManager();
        RecommendDialog dialog = new RecommendDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Resp", resp);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, RecommendDialog.class.getSimpleName());
        // Finishing on dismiss ties this activity's lifetime to the dialog, so closing the dialog
        // also leaves the screen.
        dialog.callback = new BaseDialogFragment.LiveRoomCallback() {
            @Override
            public void onDismiss() {
                finish();
            }
        };

    }
}
