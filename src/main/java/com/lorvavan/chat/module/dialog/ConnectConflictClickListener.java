package com.lorvavan.chat.module.dialog;

import android.view.View;

import com.lorvavan.chat.module.login.LoginActivity;

/**
 * Passes the clicked view's context to LoginActivity.startLoginClearTask with the reason
 * "connection_conflict".
 */
public final class ConnectConflictClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        LoginActivity.startLoginClearTask(v.getContext(), "connection_conflict");
    }
}
