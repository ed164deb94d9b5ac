/*
 * Yes action of the login reminder dialog. It hides loading, applies the response's component
 * config and then the user to SessionManager, and optionally applies for account deletion. It then
 * logs in through loginAfterLogout, with a LoginCallback that dismisses loading before reporting.
 */
package app.dialog2;

import app.codec.ConversationService;
import app.session.SessionManager;
import account.delete.ApplyDeleteFailHandler;
import account.delete.ApplyDeleteSuccessHandler;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class LoginRunnable implements Runnable {
    public final VideoChatActivity activity;
    public final VCProto.LoginResponse loginResponse;
    public final VCProto.UserInfo userInfo;
    public final boolean autoDelete;
    public final ApiCallback callback;

    public LoginRunnable(VideoChatActivity videoChatActivity, ApiCallback apiCallback, VCProto.LoginResponse loginResponse, VCProto.UserInfo userInfo, boolean autoDelete) {
        this.activity = videoChatActivity;
        this.loginResponse = loginResponse;
        this.userInfo = userInfo;
        this.autoDelete = autoDelete;
        this.callback = apiCallback;
    }

    @Override
    public final void run() {
        activity.hideLoading();

        // The session is updated before login, as in the other login paths.
        SessionManager.applyComponentConfig(loginResponse.componentInfo);
        SessionManager.getInstance().updateUserInfo(userInfo);

        if (autoDelete) {
            // The deletion request is only subscribed, not awaited, so the login below starts at
            // once.
            ConversationService.subscribeRequest(ApiProvider.requestApplyDeleteAccount(true, ""), new ApplyDeleteSuccessHandler(), new ApplyDeleteFailHandler());
        }

        // The caller's callback is wrapped so that loading is dismissed on both results.
        LoginHelper.loginAfterLogout(activity, userInfo.jid, userInfo.vcToken, new LoginCallback(activity, callback));
    }
}
