/*
 * A click listener whose onClick reads LiveVideoChatFragment.PLACEHOLDER_INDEX and does nothing
 * else.
 */
package com.lorvavan.chat.module.live.fragment;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        int reset = LiveVideoChatFragment.PLACEHOLDER_INDEX;
    }

}
