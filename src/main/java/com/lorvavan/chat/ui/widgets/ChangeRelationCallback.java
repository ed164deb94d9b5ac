/*
 * Receives the result of a relation change request: on success the response is cast to the
 * relation response type and its string form is discarded, and a failure is ignored.
 */
package com.lorvavan.chat.ui.widgets;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Objects;

public final class ChangeRelationCallback implements ApiCallback {

    @Override
    public final void onSuccess(Object response) {
        Objects.toString((VCProto.ChangeAnchorRelationShipResponse) response);
    }

    @Override
    public final void onFail(String errDesc) {
    }
}
