/*
 * Requests account data for the anchors listed in a dialog's arguments. The dialog runs it once
 * its profile stream completes. It reads the anchor jids from the arguments again and sends one
 * account-service request for all of them. Responses go to AccountInfoConsumer for prices, and
 * errors go to AccountErrorConsumer.
 */
package com.lorvavan.chat.module.live.fragment;

import android.os.Bundle;

import config.RequestActionCodes;
import app.codec.ConversationService;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;

import java.util.List;

import io.reactivex.functions.Action;

public final class AnchorAccountLoader implements Action {
    public final CloudAnchorsDialogFragment fragment;

    public AnchorAccountLoader(CloudAnchorsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() throws Exception {
        CloudAnchorsDialogFragment dialogFragment = this.fragment;
        // Anchors
        List<String> cloudAnchorJids = null;
        Bundle bundle = dialogFragment.getArguments();
        if (bundle != null) {
            cloudAnchorJids = bundle.getStringArrayList("extra_cloud_anchors");
            // An empty list is treated like a missing one, so no request is sent when there are no
            // anchors.
            if (cloudAnchorJids == null || cloudAnchorJids.isEmpty()) {
                cloudAnchorJids = null;
            }
        }
        List<String> jids = cloudAnchorJids;
        if (!(jids == null || jids.isEmpty())) {
            RequestParams params = new RequestParams();
            // All jids go into one request as a String array under targetJid; three anchors, for
            // example, give a three-element array.
            params.put("targetJid", jids.toArray(new String[jids.size()]));
            params.put("action", RequestActionCodes.ACCOUNT_SERVICE_ACTION);
            ConversationService.subscribe(ApiProvider.requestAccountService(params),
                    new AccountInfoConsumer(dialogFragment),
                    new AccountErrorConsumer());
        }
    }
}
