/*
 * Handles the result of a change-anchor-relationship API call, taking no action on success or
 * failure.
 */
package com.lorvavan.chat.ui.widgets;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Objects;

public final class AnchorRelationCallback implements ApiCallback<VCProto.ChangeAnchorRelationShipResponse> {
    @Override
    public void onSuccess(VCProto.ChangeAnchorRelationShipResponse data) {
        // Objects.toString accepts a null response, returning "null"; its string result is
        // discarded.
        Objects.toString(data);
    }

    @Override
    public void onFail(String errMsg) {
    }
}
