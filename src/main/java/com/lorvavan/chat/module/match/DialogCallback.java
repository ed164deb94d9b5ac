/*
 * Match dialog holder callback that keeps a reference to the MatchCardFragment that created it.
 */
package com.lorvavan.chat.module.match;

import com.lorvavan.chat.module.dialog.MatchDialogHolder;

public final class DialogCallback implements MatchDialogHolder.HolderCallback {
    public final MatchCardFragment fragment;

    public DialogCallback(MatchCardFragment matchCardFragment) {
        this.fragment = matchCardFragment;
    }
}
