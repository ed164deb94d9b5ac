/*
 * Sets the chat panel state back to 0 when a dialog given this callback is dismissed;
 * MessageUserInputStateObserver hands it to MessageGiftDialog.
 */
package com.lorvavan.chat.module.chat.content.user;

import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;

public final class MessageUserDismissListener implements BaseDialogFragment.LiveRoomCallback {

    public final MessageUserFragment fragment;

    public MessageUserDismissListener(MessageUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.panelState.setValue(0);
    }

}
