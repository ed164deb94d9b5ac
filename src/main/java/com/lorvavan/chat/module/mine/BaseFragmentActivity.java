/*
 * Base activity that hosts one fragment at a time in R.id.content and forwards plain activity
 * results to it. Subclasses call showFragment from their init, and currentFragment keeps the last
 * fragment shown so that onActivityResult can deliver results to it.
 */
package com.lorvavan.chat.module.mine;

import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.databinding.ImageViewsBinding;

import com.lorvavan.chat.base.VideoChatActivity;
import com.parau.pro.videochat.R;

import ui.base.BaseBindingFragment;

public abstract class BaseFragmentActivity extends VideoChatActivity<ImageViewsBinding> {

    /**
     * Last fragment passed to showFragment; null until the first call.
     */
    public Fragment currentFragment;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_base_fragment;
    }

    public final void showFragment(BaseBindingFragment fragment) {
        currentFragment = fragment;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment, fragment.getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the replace at once, so the fragment is already attached when showFragment returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests started by fragments or registered callbacks carry upper 16 bits; super dispatches them.
        // Results that arrive before any fragment has been shown are dropped.
        if (currentFragment != null && (requestCode & 0xffff0000) == 0) currentFragment.onActivityResult(requestCode, resultCode, data);
    }
}
