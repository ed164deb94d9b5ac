/*
 * Handles a username and password login response. It copies the same-city flag into
 * SessionManager's cached main info and saves that cache. It then stores feature flags, the guide
 * URL, the VIP settings and the deletion status. When the response has a user, it logs in through
 * loginWithDeleteCheck; otherwise the caller's callback fails.
 */
package app.dialog2;

import com.google.protobuf.nano.MessageNano;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResponseCache;

import account.delete.AccountDeletionHelper;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;

import java.util.concurrent.TimeUnit;

public final class UserPwdLoginCallback implements ApiCallback<VCProto.UserPwdLoginResponse> {
    public final VideoChatActivity activity;
    public final ApiCallback callback;

    public UserPwdLoginCallback(LoginActivity loginActivity, ApiCallback loginFinishCallback) {
        activity = loginActivity;
        callback = loginFinishCallback;
    }

    @Override
    public final void onFail(String error) {
        callback.onFail(error);
    }

    @Override
    public final void onSuccess(VCProto.UserPwdLoginResponse resp) {
        // A null response skips all the settings and falls through to the failure below.
        if (resp != null) {
            SessionManager sessionManager = SessionManager.getInstance();
            boolean enableSameCity = resp.enableSameCity;
            VCProto.MainInfoResponse mainInfo = sessionManager.mainInfoCache;
            // Only an existing cached main info is changed; none is created when the cache is
            // null.
            if (mainInfo != null) {
                mainInfo.enableSameCity = enableSameCity;
                // persist the updated main info
                ResponseCache cache = ResponseCache.getInstance();
                VCProto.MainInfoResponse current = sessionManager.mainInfoCache;
                // The cache is saved as the message's serialized bytes under main_info_cache, so
                // the change persists.
                cache.save("main_info_cache", current == null ? new byte[0] : MessageNano.toByteArray(current));
            }
            ConfigPreferences.getInstance().saveBoolean("is_test_mode_new", resp.jilyTab);
            ConfigPreferences.getInstance().saveString("guide_load_url", resp.guideUrl);
            ConfigPreferences.getInstance().saveBoolean("is_sight", resp.sight);
            ConfigPreferences.getInstance().saveBoolean("is_show_vip_recommend", resp.isShowVipRecommend);
            // Minutes are converted to milliseconds: 10 is saved as 600000.
            ConfigPreferences.getInstance().saveLong(TimeUnit.MINUTES.toMillis(resp.showVipIntervalTime), "vip_recommend_internal_time");
            ConfigPreferences.getInstance().saveBoolean("is_vip_internal_time_enable", resp.isVipIntervalTimeEnable);
            ConfigPreferences.getInstance().saveBoolean("can_show_language_page", resp.enableUpdateUserLanguage);
            ConfigPreferences.getInstance().saveBoolean("is_show_tab_enabled", resp.enableShowTab);
            SessionManager.getInstance().completeUserInfoCheck = resp.completeUserInfoCheck;
            // The deletion status is stored before the login check below runs.
            AccountDeletionHelper.saveDeleteStatus(resp.userStatus);
        }
        VCProto.UserInfo userInfo = resp == null ? null : resp.userInfo;
        if (userInfo != null) {
            // Login may pause here on the cancel-deletion dialog when a deletion was applied.
            LoginHelper.loginWithDeleteCheck(activity, callback, resp.componentInfo, userInfo);
        } else {
            callback.onFail("migrateLogin empty user info");
        }
    }
}
