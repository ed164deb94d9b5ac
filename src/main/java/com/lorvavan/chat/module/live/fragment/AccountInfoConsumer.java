/*
 * Applies video-chat prices from an account-service response to the anchors shown in the
 * cloud-anchor dialog. Each AnchorProfile item in the dialog's adapter takes the price of an
 * account whose jid equals its entityId. The whole list is then redrawn once, after all matches
 * are applied.
 */
package com.lorvavan.chat.module.live.fragment;

import android.text.TextUtils;

import app.model.anchor.AnchorProfile;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class AccountInfoConsumer implements Consumer<VCProto.AccountServiceResponse> {

    public final CloudAnchorsDialogFragment fragment;

    public AccountInfoConsumer(CloudAnchorsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(VCProto.AccountServiceResponse response) throws Exception {
        // Only a status of 1 is acted on; a null response or any other status leaves the list
        // untouched.
        if (response == null || response.status != 1) {
            return;
        }
        VCProto.AccountInfo[] accounts = response.accountInfo;
        if (accounts == null || accounts.length <= 0) {
            return;
        }
        CloudAnchorsDialogFragment dialogFragment = this.fragment;
        List<?> anchors = dialogFragment.adapter.getItems();
        if (anchors.isEmpty()) return;

        for (Object item : anchors) {
            if (!(item instanceof AnchorProfile)) continue;
            AnchorProfile anchor = (AnchorProfile) item;
            // Accounts without anchorAccount data are skipped; if several accounts share a jid,
            // the last one in the array sets the price.
            for (VCProto.AccountInfo accountInfo : accounts) {
                if (accountInfo.anchorAccount == null) continue;
                if (TextUtils.equals(anchor.entityId, accountInfo.jid)) {
                    anchor.videoChatPrice = accountInfo.anchorAccount.videoChatPrice;
                }
            }
        }
        dialogFragment.adapter.notifyDataSetChanged();
    }
}
