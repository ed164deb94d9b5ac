/*
 * Keeps the chat's bottom padding matched to insetsHelper.height as the observed state changes. It
 * remembers the last state it acted on. On a change, it animates only when the fragment's panel
 * state allows it: entering 0 with panel state 0, 1 or 3, or entering 2 with panel state 0 or 1.
 */
package com.lorvavan.chat.module.chat.content.user;

import androidx.lifecycle.Observer;

/**
 * Re-applies the bottom padding of the chat when the observed state changes.
 */
public final class MessageUserPanelHeightObserver implements Observer<Integer> {

    public final MessageUserFragment fragment;
    /**
     * Starts at 0, so a first value of 0 counts as a repeat and does nothing.
     */
    public int lastState;

    public MessageUserPanelHeightObserver(MessageUserFragment fragment) {
        this.fragment = fragment;
        this.lastState = 0;
    }

    @Override
    public final void onChanged(Integer state) {
        if (fragment.binding == null) {
            // Returns without recording the state, so the skipped value is not remembered.
            return;
        }

        // A repeated state 2 re-animates only when the Integer tag on rootLayout differs from
        // insetsHelper.height; a missing or non-Integer tag does nothing.
        if (lastState == state) {
            if (2 == lastState) {
                Object tag = fragment.binding.rootLayout.getTag();
                if (tag instanceof Integer) {
                    // For example, a tag of 300 with a height of 420 animates the padding to 420;
                    // equal values do nothing.
                    if ((int) tag != fragment.insetsHelper.height) {
                        fragment.animateBottomPadding(fragment.insetsHelper.height, 0);
                    }
                }
            }
        } else {
            switch (state) {
                case 0:
                    if (fragment.binding != null) {
                        int panelState = fragment.getPanelState();
                        if (panelState == 0
                                || panelState == 1
                                || panelState == 3) {
                            fragment.animateBottomPadding(fragment.insetsHelper.height, 0);
                        }
                    }
                    break;
                case 2:
                    if (fragment.binding != null) {
                        int panelState = fragment.getPanelState();
                        if (panelState == 0
                                || panelState == 1) {
                            fragment.animateBottomPadding(fragment.insetsHelper.height, 0);
                        }
                    }
                    break;
                default:
                    break;
            }

            // Updated on every change, so states other than 0 and 2 are remembered too, and the
            // next 0 or 2 then counts as a change.
            lastState = state;
        }

    }

}
