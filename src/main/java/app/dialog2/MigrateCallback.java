/*
 * Handles a migrate response. It stores the VIP-recommend and tab settings in ConfigPreferences
 * and replaces the clipboard content. When the response carries a user, it applies the component
 * config and then the user to SessionManager and logs in through loginAfterLogout; otherwise the
 * caller's callback fails.
 */
package app.dialog2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.prefs.ConfigPreferences;
import app.session.SessionManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.concurrent.TimeUnit;

public final class MigrateCallback implements ApiCallback<VCProto.MigrateResponse> {
    public final VideoChatActivity activity;
    public final ApiCallback callback;

    public MigrateCallback(VideoChatActivity videoChatActivity, ApiCallback apiCallback) {
        activity = videoChatActivity;
        callback = apiCallback;
    }

    @Override
    public final void onFail(String error) {
        callback.onFail(error);
    }

    @Override
    public final void onSuccess(VCProto.MigrateResponse resp) {
        ConfigPreferences.getInstance().saveBoolean("is_show_vip_recommend", resp.isShowVipRecommend);
        // The interval arrives in minutes and is stored in milliseconds, so 5 becomes 300000; here
        // the value comes before the key.
        ConfigPreferences.getInstance().saveLong(TimeUnit.MINUTES.toMillis(resp.showVipIntervalTime), "vip_recommend_internal_time");
        ConfigPreferences.getInstance().saveBoolean("is_vip_internal_time_enable", resp.isVipIntervalTimeEnable);
        ConfigPreferences.getInstance().saveBoolean("is_test_mode_new", resp.jilyTab);

        ClipboardManager manager = (ClipboardManager) App.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        // Overwrites whatever the clipboard held with a plain-text clip labelled text_label.
        manager.setPrimaryClip(ClipData.newPlainText("text_label", ""));

        VCProto.UserInfo userInfo = resp.userInfo;
        if (userInfo != null) {
            SessionManager.applyComponentConfig(resp.componentInfo);
            SessionManager.getInstance().updateUserInfo(userInfo);
            LoginHelper.loginAfterLogout(activity, userInfo.jid, userInfo.vcToken, callback);
        } else {
            // A response without a user cannot log in, so the settings above stay saved but login
            // ends here.
            callback.onFail("migrateLogin empty user info");
        }
    }
}
