/*
 * A two-mode RxJava mapper chosen by the type passed in. Type 0 turns an anchor info array into
 * the value o_2.h returns. Every other type passes a login response through unchanged after
 * copying its flags into session state and AppPreferences. The two shared instances cover these
 * modes, so callers need not construct their own.
 */
package com.lorvavan.chat.module.like;

import io.reactivex.functions.Function;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.concurrent.TimeUnit;

import app.session.SessionManager;
import preferences.AppPreferences;
import zh.o_2;

public final class LoginResponseMapper implements Function {

    public static final LoginResponseMapper ANCHOR_MAPPER = new LoginResponseMapper(0);
    public static final LoginResponseMapper LOGIN_MAPPER = new LoginResponseMapper(1);

    public final int type;

    public LoginResponseMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object response) {
        switch (type) {
            case 0:
                return o_2.h((VCProto.AnchorInfo[]) response);
            default: {
                // Store the flags delivered with the login response
                VCProto.LoginResponse loginResp = (VCProto.LoginResponse) response;
                // A null response skips every write and is returned as null.
                if (loginResp != null) {
                    // 更新相见相识的状态
                    SessionManager sessionManager = SessionManager.getInstance();
                    boolean enableSameCity = loginResp.enableSameCity;
                    VCProto.MainInfoResponse mainInfoResponse = sessionManager.mainInfoResponse;
                    // The same-city flag is copied only when main info is already loaded, and only
                    // then is onMainInfoUpdated called.
                    if (mainInfoResponse != null) {
                        mainInfoResponse.enableSameCity = enableSameCity;
                        sessionManager.onMainInfoUpdated();
                    }
                    AppPreferences.getInstance().putString("guide_load_url",
                        loginResp.guideUrl);
                    AppPreferences.getInstance().putBoolean("is_sight", loginResp.sight);
                    AppPreferences.getInstance().putBoolean("is_show_vip_recommend",
                        loginResp.isShowVipRecommend);
                    AppPreferences preferences = AppPreferences.getInstance();
                    // The server interval is in minutes and is stored in milliseconds; for
                    // example, 5 becomes 300000.
                    long toMillis = TimeUnit.MINUTES.toMillis(loginResp.showVipIntervalTime);
                    // The long is written through the underlying SharedPreferences editor, whose
                    // apply commits asynchronously.
                    preferences.sharedPreferences.edit().putLong("vip_recommend_internal_time", toMillis).apply();
                    AppPreferences.getInstance().putBoolean("is_vip_internal_time_enable",
                        loginResp.isVipIntervalTimeEnable);
                    AppPreferences.getInstance().putBoolean("is_test_mode_new",
                        loginResp.jilyTab);
                    AppPreferences.getInstance()
                        .putBoolean("can_show_language_page", loginResp.enableUpdateUserLanguage);
                    AppPreferences.getInstance().putBoolean("is_show_tab_enabled",
                        loginResp.enableShowTab);
                }
                return loginResp;
            }
        }
    }
}
