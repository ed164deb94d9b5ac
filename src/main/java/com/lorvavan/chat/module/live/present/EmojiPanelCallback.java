/*
 * Takes a loaded list and reloads the emoji view of the presenter's fragment with it.
 */
package com.lorvavan.chat.module.live.present;

import com.lorvavan.chat.module.live.fragment.AbstractVideoChatFragment;
import com.lorvavan.chat.utility.ResultCallback;

import java.util.List;

/** Shows the loaded emoji list in the emoji panel. */
public final class EmojiPanelCallback implements ResultCallback {

    public final VideoChatPresenter presenter;

    public EmojiPanelCallback(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object list) {
        // The casts need a List result and a presenter view that is an AbstractVideoChatFragment;
        // anything else throws ClassCastException.
        List result = (List) list;
        ((AbstractVideoChatFragment) presenter.view).binding.emojisView.reload(result);
    }
}
