/*
 * Adapts an account-service reply for another ApiCallback. Failures pass straight through, and a
 * successful response is narrowed to the first account entry's anchorAccount before it is
 * forwarded.
 */
package com.lorvavan.chat.module.live;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class AnchorAccountCallback implements ApiCallback {
    public final ApiCallback callback;

    public AnchorAccountCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(String reason) {
        callback.onFail(reason);
    }

    @Override
    public void onSuccess(Object data) {
        VCProto.AccountServiceResponse response = (VCProto.AccountServiceResponse) data;
        // A null response, an empty accountInfo array or a missing anchorAccount on the first
        // entry each become onFail("account is null"). Later entries are never read.
        if (response == null || response.accountInfo == null || response.accountInfo.length <= 0
                || response.accountInfo[0].anchorAccount == null) {
            callback.onFail("account is null");
            return;
        }
        callback.onSuccess(response.accountInfo[0].anchorAccount);
    }
}
