/*
 * Links the two buttons of the cancel-deletion dialog to the login flow. Confirming resumes login
 * through LoginHelper.showLoginReminder, passing the saved activity, callback, response and user
 * info, with true as the last argument. Backing out fails the callback with a message that login
 * has stopped.
 */
package app.dialog2;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class LoginAfterCancelListener implements CancelDeletionDialog.CancelDeletionListener {

    public final VCProto.LoginResponse response;
    public final VCProto.UserInfo userInfo;
    public final ApiCallback callback;
    public final VideoChatActivity activity;

    public LoginAfterCancelListener(VideoChatActivity activity, ApiCallback callback, VCProto.LoginResponse response, VCProto.UserInfo userInfo) {
        this.callback = callback;
        this.activity = activity;
        this.response = response;
        this.userInfo = userInfo;
    }

    @Override
    public void onSure() {
        LoginHelper.showLoginReminder(this.activity, this.callback, this.response, this.userInfo, true);
    }

    @Override
    public void onBack() {
        this.callback.onFail("no cancel deletion, stop login");
    }
}
