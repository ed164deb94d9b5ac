/*
 * Hub observer: when the shared ListenerHub reaches state 258 and a countdown is running for a
 * non-VIP account, it moves the hub to state 257 and launches the countdown activity with the
 * owning fragment's activity and page name.
 */
package com.lorvavan.chat.module.live.fragment;

import androidx.fragment.app.FragmentActivity;

import app.session.AccountUtils;

import com.lorvavan.chat.module.billing.util.CountDownManager;
import com.lorvavan.chat.module.billing.util.ListenerHub;
import com.lorvavan.chat.module.dialog.CountDownActivity;

public final class BillingCallback implements ListenerHub.Observer {
    public final AnchorVideoFragment owner;

    public BillingCallback(AnchorVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        AnchorVideoFragment owner = this.owner;
        if (ListenerHub.getInstance().state == 258) {
            CountDownManager manager = CountDownManager.getInstance();
            FragmentActivity activity = owner.getActivity();
            String pageName = owner.getPageName();
            if (!AccountUtils.isVip() && manager.isRunning()) {
                // The state leaves 258 before the launch, so the check at the top fails on later
                // notifications until the state returns to 258.
                ListenerHub.getInstance().setState(257);
                CountDownActivity.launch(activity, pageName, true);
            }
        }

    }
}
