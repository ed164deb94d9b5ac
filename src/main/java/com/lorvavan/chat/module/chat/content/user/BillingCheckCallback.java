/*
 * Reacts to ListenerHub state changes. When the state is 258, it opens the countdown screen for
 * the fragment's page and story, but only if the session is not blocked and the countdown manager
 * is running. It then sets the state to 257.
 */
package com.lorvavan.chat.module.chat.content.user;

import androidx.fragment.app.FragmentActivity;

import com.lorvavan.chat.module.dialog.CountDownActivity;

import com.lorvavan.chat.module.billing.util.CountDownManager;
import com.lorvavan.chat.module.billing.util.ListenerHub;

import app.session.SessionManager;

public final class BillingCheckCallback implements ListenerHub.Observer {
    public final MessageUserFragment fragment;

    public BillingCheckCallback(MessageUserFragment f) {
        fragment = f;
    }

    @Override
    public final void onChanged() {
        int i = MessageUserFragment.DEFAULT_STATE;
        if (ListenerHub.getInstance().state == 258) {
            CountDownManager countDown = CountDownManager.getInstance();
            FragmentActivity activity = fragment.getActivity();
            String pageName = fragment.getPageName();
            String storyId = fragment.storyId;
            // storyIndex is passed as a string. Elsewhere in this package, -1 marks that no story
            // is set.
            String sb = String.valueOf(fragment.storyIndex);
            if (!SessionManager.isBlocked() && countDown.isRunning()) {
                ListenerHub.getInstance().setState(257);
                CountDownActivity.launchWithStory(activity,pageName,storyId,sb);
            }
            // The state returns to 257 whether or not the screen was launched, so only a later
            // change back to 258 triggers another check.
            ListenerHub.getInstance().setState(257);
        }
    }
}
