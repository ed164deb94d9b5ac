/*
 * Hosts the account deletion flow. In init it creates a DeleteAccountFragment2 with an empty
 * argument bundle and adds it to the container with id parent in one fragment transaction. Closing
 * the activity slides the screen out to the right.
 */
package com.lorvavan.chat.module.setting.delete;

import app.databinding.BaseBinding;
import app.account.DeleteAccountFragment2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvavan.chat.base.VideoChatActivity;
import com.parau.pro.videochat.R;

/**
 * Hosts DeleteAccountFragment2 in the parent container of this screen.
 */
public class DeleteAccountActivity extends VideoChatActivity<BaseBinding> {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_delete_account;
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void init() {
        int mode = DeleteAccountFragment2.REQUEST_FLAG;
        Bundle args = new Bundle();
        Fragment target = new DeleteAccountFragment2();
        target.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // No tag is given, so the fragment can later be found through its container id rather than
        // by tag.
        transaction.add(R.id.parent, target, null);
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
        // commit schedules the transaction, so the fragment is attached on a later pass of the
        // main thread, not by the time init returns.
        transaction.commit();

    }


}
