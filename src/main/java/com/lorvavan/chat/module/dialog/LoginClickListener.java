/*
 * On click, calls startLoginClearTask with the clicked view's context and the source tag
 * "connection_conflict".
 */
package com.lorvavan.chat.module.dialog;

import android.view.View;

import com.lorvavan.chat.module.login.LoginActivity;

/* This class is used in activity ConnectConflict */
public final class LoginClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        LoginActivity.startLoginClearTask(view.getContext(), "connection_conflict");
    }

}
