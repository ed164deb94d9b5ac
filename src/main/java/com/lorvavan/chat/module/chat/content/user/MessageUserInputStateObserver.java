/*
 * Reacts to the panel states of MessageUserFragment by resetting input, animating the bottom
 * padding, syncing the footer and scroll state, and opening the gift dialog. It handles states 0,
 * 1, 2 and 3 and compares each new value with the last one it handled, so the padding animation
 * depends on which state the panel is leaving. State 3 opens MessageGiftDialog, whose dismissal
 * sets the fragment's panel state back to 0.
 */
package com.lorvavan.chat.module.chat.content.user;

import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;

/**
 * Switches the chat footer between its input, sticker and gift modes.
 */
public final class MessageUserInputStateObserver implements Observer<Integer> {

    public final MessageUserFragment fragment;
    /**
     * Starts at 0, so an initial value of 0 counts as a repeat and is ignored.
     */
    public int lastState;

    public MessageUserInputStateObserver(MessageUserFragment fragment) {
        this.fragment = fragment;
        this.lastState = 0;
    }

    @Override
    public final void onChanged(Integer state) {
        // Returns before lastState is updated, so a value that arrives while the binding is null
        // is not recorded.
        if (fragment.binding == null
                || lastState == state) {
            return;
        }

        // The root is made clickable for every handled state; only case 2 turns this off again.
        fragment.binding.rootLayout.setClickable(true);
        fragment.binding.rootLayout.setFocusable(true);

        final Handler handler = fragment.handler;

        switch (state) {
            case 0:
                fragment.resetInput();
                if (lastState == 2
                        && fragment.binding != null) {
                    // Padding animates back to 0 only when leaving state 2, for example going from
                    // 2 to 0. Going from 1 to 0 leaves the padding alone.
                    fragment.animateBottomPadding(0, 200);
                }
                handler.postDelayed(() -> {
                    fragment.scrollback();
                }, 200);
                break;
            case 2:
                fragment.resetInput();
                fragment.binding.rootLayout.setClickable(false);
                fragment.binding.rootLayout.setFocusable(false);
                // Entering state 2 from 0, 1 or 3 pads the bottom by the measured height of
                // emojisView. A repeated 2 never gets here because of the guard above.
                if (lastState == 0
                        || lastState == 1
                        || lastState == 3) {
                    if (fragment.binding != null) {
                        fragment.animateBottomPadding(fragment.binding.emojisView.getMeasuredHeight(), 0);
                    }
                }
                MessageUserFragment.updateScrollState(fragment, 2);
                fragment.binding.footer.onStickerActionToInput();
                break;
            case 1:
                MessageUserFragment.updateScrollState(fragment, 1);
                fragment.binding.footer.onStickerActionToSticker();
                MessageUserFragment.updateScrollState(fragment, 1);
                break;
            case 3:
                fragment.resetInput();
                if (lastState == 2
                        && fragment.binding != null) {
                    fragment.animateBottomPadding(0, 200);
                }

                // Every switch to state 3 logs a gift footer event before the dialog opens.
                final EventParams eventParams = AnalyticsEvents.createBaseParams();
                eventParams.put("is_user", String.valueOf(true));
                AnalyticsEvents.logEvent("event_chatroom_gift_footer_show", eventParams);

                String targetJid = fragment.targetJid;
                int storyIndex = fragment.storyIndex;
                String storyId = fragment.storyId;
                String root = fragment.getPageName();
                MessageGiftDialog dialog = new MessageGiftDialog();
                Bundle bundle = new Bundle();
                bundle.putString("target_jid", targetJid);
                bundle.putInt("step", storyIndex);
                bundle.putString("storyId", storyId);
                bundle.putString("root", root);
                dialog.setArguments(bundle);
                // The fragment receives the dialog's listener callbacks, and
                // MessageUserDismissListener sets the panel state back to 0 on dismiss.
                dialog.listener = fragment;
                dialog.callback = new MessageUserDismissListener(fragment);
                dialog.show(fragment.getChildFragmentManager(), MessageGiftDialog.class.getSimpleName());

                handler.postDelayed(() -> {
                    fragment.scrollback();
                }, 200);
                break;
            default:
                break;
        }

        // Recorded for every value that passed the guard, including states the switch ignores.
        lastState = state;
    }

}
