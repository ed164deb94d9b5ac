/*
 * Dialog dismiss callback that routes on a type code: type 0 lets the chat footer clear its
 * dialog, and any other type makes a match card fragment show its panel's current top card again.
 */
package com.lorvavan.chat.module.chat.footer;


import android.content.DialogInterface;

import com.lorvavan.chat.module.match.MatchCardFragment;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;

    public DismissListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ((MessageChatFooter) target).clearDialogOnDismiss(di);
                return;
            default:
                {
                    MatchCardFragment.CardSwitchListener listener = (MatchCardFragment.CardSwitchListener) target;
                    MatchCardFragment fragment = listener.fragment;
                    // The top card index is read from the panel when the dialog is dismissed, not
                    // captured when the listener was built.
                    fragment.showTopCard(fragment.binding.panel.getTopDataIndex(), false);
                    return;
                }
        }
    }
}
