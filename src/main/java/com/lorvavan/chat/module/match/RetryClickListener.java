/*
 * Click handler whose only effect is closing the MatchCardFragment's permission dialog.
 */
package com.lorvavan.chat.module.match;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final MatchCardFragment fragment;

    public RetryClickListener(MatchCardFragment matchCardFragment) {
        this.fragment = matchCardFragment;
    }

    public void onClick(View view) {
        int unused = MatchCardFragment.UNUSED_INDEX;
        this.fragment.dismissPermissionDialog();
    }
}
