package com.lorvavan.chat.module.match;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.LikeDialog;

/**
 * Told by the like dialog how the anchor answered the like; it keeps the fragment that showed the
 * dialog.
 */
public abstract class MatchRelationListener implements LikeDialog.RelationChangeListener {
    public final MatchCardFragment fragment;

    public MatchRelationListener(MatchCardFragment fragment) {
        this.fragment = fragment;
    }

    public abstract void onRelationChanged(VCProto.ChangeAnchorRelationShipResponse response, int relation);
}
