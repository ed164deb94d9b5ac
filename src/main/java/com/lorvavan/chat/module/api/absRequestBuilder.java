/*
 * Fills the client, device and user protobuf messages declared by IRequestBuilder. Each method
 * builds a new message on every call, copying values from a cache singleton, from
 * ConfigPreferences, or from the current session. The class holds no state of its own, so the
 * three methods can be called in any order and any number of times.
 */
package com.lorvavan.chat.module.api;

import app.prefs.ConfigPreferences;
import app.session.SessionManager;

import com.lorvavan.chat.model.ClientInfoCache;
import com.lorvavan.chat.model.DeviceInfoCache;
import com.lorvavan.chat.protocol.nano.VCProto;

public abstract class absRequestBuilder<P> implements IRequestBuilder<P> {

    @Override
    public VCProto.ClientInfo buildClientInfo() {
        ClientInfoCache cache = ClientInfoCache.get();

        VCProto.ClientInfo info = new VCProto.ClientInfo();
        info.channel = cache.getChannel();
        info.branch = cache.getBranch();
        info.pkgName = cache.getPkgName();
        info.signatureMD5 = cache.getSignatureMD5(true);
        info.versionName = cache.getVersionName();
        info.versionCode = cache.getVersionCode();
        info.installerPackageName = cache.getInstallerPackageName();
        info.userGroupId = cache.getUserGroupId();

        // Ad attribution values come from preferences and fall back to the empty string when they
        // were never saved.
        info.channelNetwork = ConfigPreferences.getInstance().getString("ad_channel_net_work", "");
        info.channelCampaign = ConfigPreferences.getInstance().getString("ad_channel_campaign", "");
        info.channelAdGroup = ConfigPreferences.getInstance().getString("ad_channel_ad_group", "");

        // Set to a fixed 1 on every call rather than read from any setting or cache.
        info.rechargePrizeAble = 1;

        return info;
    }

    @Override
    public VCProto.DeviceInfo buildDeviceInfo() {
        DeviceInfoCache cache = DeviceInfoCache.get();

        VCProto.DeviceInfo info = new VCProto.DeviceInfo();
        // This is the only literal device field; every other field comes from DeviceInfoCache or
        // preferences.
        info.osName = "android";

        info.androidId = cache.getAndroidId(true);
        info.deviceCountry = cache.getDeviceCountry();
        info.networkCountry = cache.getNetworkCountry();
        info.configLanguage = cache.getConfigLanguage();
        info.deviceModel = cache.getModel();
        info.deviceVendor = cache.getVendor();
        info.fingerprint = cache.getFingerprint();
        info.localLanguage = cache.getLocalLanguage();
        info.sdkInt = cache.getSdkInt();
        info.imei = cache.getImei();
        info.timezoneId = cache.getTimezoneId();
        info.timezoneOffset = cache.getTimezoneOffset();
        info.latitude = cache.getLatitude();
        info.longitude = cache.getLongitude();
        info.gpCurrency = cache.getGpCurrency();

        info.density = cache.getDensity();
        info.screenHeight = cache.getScreenHeight();
        info.screenWidth = cache.getScreenWidth();

        // The advertising id and app instance id are read from preferences, falling back to an
        // empty string when absent.
        info.gaid = ConfigPreferences.getInstance().getString("adid", "");
        info.appInstanceId = ConfigPreferences.getInstance().getString("fb_app_instance_id", "");
        return info;
    }

    @Override
    public VCProto.UserInfo buildUserInfo() {
        VCProto.UserInfo info = new VCProto.UserInfo();
        // When the session has no user info, jid and token become empty strings and role becomes
        // 0, so callers get a filled message either way.
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        info.jid = userInfo == null ? "" : userInfo.jid;
        info.vcToken = userInfo == null ? "" : userInfo.vcToken;
        info.role = userInfo == null ? 0 : userInfo.role;
        return info;
    }
}
