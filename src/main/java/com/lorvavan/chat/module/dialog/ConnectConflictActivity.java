package com.lorvavan.chat.module.dialog;

import app.databinding.TextFrameBinding;

import com.lorvavan.chat.base.VideoChatActivity;
import com.parau.pro.videochat.R;

/**
 * Full-screen notice of a connection conflict. Tapping the container sends the user to login, and
 * the empty onBackPressed stops Back from leaving the screen.
 */
public class ConnectConflictActivity extends VideoChatActivity<TextFrameBinding> {
    @Override
    public final int getLayoutId() {
        return R.layout.dialog_connection_conflict;
    }

    @Override
    public final void init() {
        binding.container.setOnClickListener(new ConnectConflictClickListener());
    }

    @Override
    public final void onBackPressed() {
    }
}
