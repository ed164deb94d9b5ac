package com.lorvavan.chat.module.match;

import com.lorvavan.chat.module.dialog.CommonDialog;

/**
 * Holds the fragment for dialog callbacks and declares no methods itself.
 */
public final class DialogCallback implements CommonDialog.OnDialogListener {
    public final MatchCardFragment fragment;

    public DialogCallback(MatchCardFragment matchCardFragment) {
        this.fragment = matchCardFragment;
    }
}
