/*
 * Handles an account-service response: a valid one updates the session's account info and goes to
 * the optional callback, and any other gives the callback null.
 */
package app.session;

import app.billing.PaymentCallback;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;

import io.reactivex.functions.Consumer;

public final class AccountInfoResponseHandler implements Consumer<VCProto.AccountServiceResponse> {

    public final SessionManager sessionManager;
    public final ResultCallback callback;

    public AccountInfoResponseHandler(SessionManager sessionManager, PaymentCallback callback) {
        this.sessionManager = sessionManager;
        this.callback = callback;
    }

    @Override
    public void accept(VCProto.AccountServiceResponse serviceResponse) throws Exception {
        // Valid means status 1 with at least one entry; a null response, any other status, or a
        // missing or empty array all count as failure.
        if (serviceResponse == null || serviceResponse.status != 1 || serviceResponse.accountInfo == null || serviceResponse.accountInfo.length <= 0) {
            if (callback != null) {
                callback.onResult(null);
            }
        } else {
            // Only the first entry is used; any further entries are ignored.
            VCProto.AccountInfo accountInfo = serviceResponse.accountInfo[0];
            sessionManager.updateAccountInfo(accountInfo);
            if (callback != null) {
                callback.onResult(serviceResponse.accountInfo[0]);
            }
        }
    }
}
