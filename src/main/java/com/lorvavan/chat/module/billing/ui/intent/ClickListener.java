/*
 * A single View.OnClickListener whose behaviour depends on kind. With kind 1 it runs the wrapped
 * listener held in payload, then dismisses the owning PaymentResultDialog's alert if that alert is
 * still showing. Any other kind treats owner as a SameCityFragment anchor row and payload as that
 * anchor's info, and opens the user detail screen for its jid with the local source.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import android.content.Context;
import android.view.View;

import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.module.samecity.SameCityFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import payment.dialog.PaymentResultDialog;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object owner;

    public ClickListener(final int kind, final Object owner, final Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View v) {
        final int kind = this.kind;
        final Object payload = this.payload;
        final Object owner = this.owner;
        // owner and payload are cast without checks, so each kind must be built with the matching
        // types or onClick throws ClassCastException.
        switch (kind) {
            case 1: {
                final PaymentResultDialog paymentResultDialog = (PaymentResultDialog) owner;
                final View.OnClickListener listener = (View.OnClickListener) payload;
                // The wrapped listener runs before the dismiss, so it still sees the dialog open.
                listener.onClick(v);
                if (paymentResultDialog.alertDialog != null && paymentResultDialog.alertDialog.isShowing()) {
                    paymentResultDialog.alertDialog.dismiss();
                    return;
                }
                return;
            }
            default: {
                final SameCityFragment.AnchorViewHolder anchorViewHolder = (SameCityFragment.AnchorViewHolder) owner;
                final VCProto.AnchorInfo anchorInfo = (VCProto.AnchorInfo) payload;
                final SameCityFragment sameCityFragment = anchorViewHolder.getFragment();
                final Context context = sameCityFragment.getContext();
                final String jid = anchorInfo.jid;
                final int int1 = SameCityFragment.DEFAULT_INDEX;
                UserDetailActivity.startWithJid(context, jid, "local", sameCityFragment.getRootSource(), -1);
                return;
            }
        }
    }

}
