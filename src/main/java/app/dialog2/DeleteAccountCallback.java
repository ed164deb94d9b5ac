/*
 * Handles the two answers of the cancel-deletion dialog that LoginHelper.loginWithDeleteCheck
 * shows when a deletion was applied. Sure sends a deletion request and goes on with the login,
 * using the component info and user captured at construction. Back stops the login by failing the
 * caller's callback.
 */
package app.dialog2;

import account.delete.ApplyDeleteFailHandler;
import account.delete.ApplyDeleteSuccessHandler;
import app.codec.ConversationService;
import app.session.SessionManager;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class DeleteAccountCallback implements CancelDeletionDialog.CancelDeletionListener {
    public final ApiCallback callback;
    public final VCProto.ComponentInfo componentInfo;
    public final VCProto.UserInfo userInfo;
    public final VideoChatActivity activity;

    public DeleteAccountCallback(VideoChatActivity videoChatActivity, ApiCallback apiCallback, VCProto.ComponentInfo info, VCProto.UserInfo userInfo) {
        callback = apiCallback;
        componentInfo = info;
        this.userInfo = userInfo;
        activity = videoChatActivity;
    }

    @Override
    public final void onSure() {
        // The request is not awaited; the session is applied and login starts right away. It goes
        // out once this returns, so that it carries the session's user applied below.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> ConversationService.subscribeRequest(ApiProvider.requestApplyDeleteAccount(true, ""), new ApplyDeleteSuccessHandler(), new ApplyDeleteFailHandler()));
        // Config first, then the user, then login: the same order as the non-deletion branch of
        // loginWithDeleteCheck, so both answers leave the session alike.
        SessionManager.applyComponentConfig(componentInfo);
        SessionManager.getInstance().updateUserInfo(userInfo);
        LoginHelper.loginAfterLogout(activity, userInfo.jid, userInfo.vcToken, callback);
    }

    @Override
    public final void onBack() {
        // Nothing logs in after this; the caller gets a failure with this fixed message.
        callback.onFail("no cancel deletion, stop login");
    }

}
