/*
 * Resolves a named server endpoint to its URL through a control-center lookup, then runs the
 * caller's request against that URL. A lookup uses the locally cached response if its file is
 * under 12 hours old; otherwise it posts client and device details to the control center. The
 * response's status is checked, its signed group list is verified against the bundled certificate,
 * and a freshly fetched response is written back to the cache. The first group's entries are then
 * searched for the wanted name, and the request built from the resulting URL continues on the io
 * scheduler.
 */
package com.lorvavan.chat.module.api;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.lorvavan.chat.App;
import com.lorvavan.chat.model.ClientInfoCache;
import com.lorvavan.chat.model.DeviceInfoCache;
import com.lorvavan.chat.module.api.protocol.GetApiException;
import com.lorvavan.chat.protocol.nano.ControlCenter;
import com.lorvavan.chat.utility.CacheStore;

import config.AppConfigHolder;
import config.ServerAddress;
import app.config2.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * client访问api的入口
 */

public class ApiClient {

    /**
     * Names that parseApiGroup compares against each Api.name in the control-center group; a name
     * the server's group lacks makes the lookup fail with code -5.
     */
    public static final String API_NAME_LOGIN = "login";
    public static final String API_NAME_USER_PWD_LOGIN = "usr_pwd_login";
    public static final String API_NAME_MIGRATE_REQUEST = "version_migrate";
    public static final String API_NAME_MIGRATE_CODE = "get_migrate_code";
    public static final String API_NAME_PARAU_IN_WAIT_MOD = "parau_in_wait_mod_v2";
    public static final String API_NAME_PARAU_IN_WAIT_MOD_REMAIN = "parau_show_remaining";
    public static final String API_NAME_GET_LOGIN_METHOD = "login_type";
    public static final String API_NAME_PAYMENT_CHANNELS_V2 = "payment_channels_v2";
    public static final String API_NAME_SIGNOUT = "signout";
    public static final String API_NAME_UPDATE_VCARD = "update_vcard";
    public static final String API_NAME_VCARD = "get_vcard";
    public static final String API_NAME_NEARBY = "parau_nearby_anchor";
    public static final String API_LANGUAGE_LIST = "user_language";
    public static final String API_UPDATE_LANGUAGE = "update_user_language";
    public static final String API_RECOMMEND_FRIEND_LIST = "recommend_friend_list";
    public static final String API_NAME_RATING = "app_rating";
    public static final String API_NAME_TRANSLATE = "translate";
    public static final String API_NAME_UNLOCK_MESSAGE = "unlock_private";
    public static final String API_NAME_QUERY_ICE_BREAK = "copywriting_query";
    public static final String API_NAME_ADD_ICE_BREAK = "copywriting_review";
    public static final String API_NAME_DELETE_ICE_BREAK = "copywriting_delete";
    public static final String API_NAME_ATTRIBUTION = "attribution_info";
    public static final String API_NAME_SEARCH_ANCHORS = "lorvavan_search_anchors";
    public static final String API_NAME_UPDATE = "update_version";
    public static final String API_NAME_FIRST_RECALL = "first_call_info";
    public static final String API_NAME_FREE_CALL = "free_call_info_v2";
    public static final String API_NAME_SMS_SYNC = "sync_sms";
    public static final String API_NAME_REWARD_SMS_ANCHOR = "reward_sms_anchor";
    public static final String API_NAME_REWARD_SMS_STATUS = "reward_sms_status";
    public static final String API_NAME_REWARD_SMS_USER = "reward_sms_user";
    public static final String API_NAME_CHECK_REGISTER = "checkRegister";
    public static final String API_NAME_PHONE_BINDING = "phone_binding";
    public static final String API_NAME_PAYMENT_ORDER = "create_order";
    public static final String API_PAYMENT_REPORT = "payment_report";
    public static final String API_NAME_PAYMENT_HISTORY_TOKEN = "payment_history_token";
    public static final String API_NAME_PAYMENT_VERIFY = "confirm";
    public static final String API_NAME_UNIT_PRICE = "unit_price";
    public static final String API_NAME_MAIN_INFO = "main_info";
    public static final String API_BIND_PHONE_NUMBER = "verify_phone_binding";
    public static final String API_GET_VERIFICATION_CODE = "verification_code";
    public static final String API_NAME_REWARD = "reward";
    public static final String API_NAME_MSG_AUTO_GREET_LIST = "msg_auto_greet_list";
    public static final String API_NAME_MSG_AUTO_GREET_REPLY = "user_msg_auto_greet";
    public static final String API_NAME_RANK = "rank";
    public static final String API_DRAW_ACTIVITY = "draw_activity";
    public static final String API_NAME_ACTIVITY = "ranking_activity";
    public static final String API_NAME_COLLECT_WEBRTC_LOG = "collect_webrtc_log";

    /**
     * API_NAME_BI and API_NAME_AMPLITUDE_EVENTS hold the same value, so both resolve to the same
     * group entry.
     */
    public static final String API_NAME_BI = "events";
    public static final String API_NAME_AMPLITUDE_EVENTS = "events";
    public static final String API_NAME_BI_EVENTS = "get_event_control";
    public static final String API_PRIZE_REQUEST = "get_draw_prize";
    public static final String API_RECHARGE_PRIZE = "get_recharge_prizes";
    public static final String API_NAME_IAB_VERIFY = "iab_verify";
    public static final String API_GET_ATTRIBUTION_RESULT = "get_attribution";
    public static final String API_GET_USER_INFO_V2 = "get_manual_personal_info_v2";
    public static final String API_MAINTENANCE_STATUS = "maintenance_status";
    public static final String API_WEB_JUMP_INFO = "web_jump_info";
    public static final String API_NAME_GIFT_DEPENDENCY = "user_device_country";
    public static final String API_NAME_LOG_FILE_UPLOAD = "log_file_upload";
    public static final String API_NAME_MULTI_ONLINE_STATUS = "multi_online_status";
    public static final String API_NAME_LIKE_LIST = "like_like_list";
    public static final String API_NAME_LIKE_USER_ANCHOR_RELATION = "like_user_anchor_relation";
    public static final String API_NAME_LIKE_CHANGE_RELATION = "like_change_relation";
    public static final String API_NAME_LIKE_QUERY_MATCH_REMAINING = "like_query_match_remaining";
    public static final String API_NAME_DEDUCTION_INVITE = "deduction_invite";
    public static final String API_NAME_CLOUD_ALBUM_DELETE = "cloud_album_delete";
    public static final String API_NAME_CLOUD_ALBUM = "cloud_album_list";
    public static final String API_NAME_CLOUD_ALBUM_ADD = "cloud_album_add";
    public static final String API_NAME_APPLY_DELETE_ACCOUNT = "apply_delete_account";
    public static final String API_NAME_RECORD_PROFILE_UPDATE = "record_profile_update";
    public static final String API_UPDATE_USER_INFO_V2 = "update_manual_personal_info_v2";
    public static final String API_NAME_QUESTION_ANSWER = "story_question_text";
    public static final String API_NAME_SAME_CITY_REGION_LIST = "same_city_region_list";
    public static final String API_NAME_SAME_CITY_ANCHOR_LIST = "same_city_anchor_list";

    public static final String API_NAME_PARAU_MATCH_INFO = "parau_match_info";
    public static final String API_NAME_PARAU_MATCH_QC_VIDEOS = "parau_match_qc_videos";

    public static final String API_NAME_WORK_INFO = "check_work_info";
    public static final String API_NAME_CONFIRM_WORK = "confirm_work";

    public static final String API_NAME_VPB_DEAL = "vpb_deal";

    public static final String API_NAME_ACCOUNT_SERVICE = "account_info";

    /**
     * controlcenter api cache checking time
     */
    public static final long CACHE_PERIOD = TimeUnit.HOURS.toMillis(12);

    /**
     * single-thread scheduler on which api urls are resolved
     */
    private static Scheduler sGetApiScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    private static boolean getTestUrls = false;

    /**
     * Same chain as getApiUrlByName, except the first step always fetches from the network through
     * apisForceUpdateResponse and ignores the cache age. updateCache stays true, so
     * parseApisResponse writes the fresh, verified response to the cache file. That resets its
     * 12-hour window for later getApiUrlByName calls.
     */
    public static Observable<String> apisForceUpdate(final String apiName) {
        final AtomicBoolean updateCache = new AtomicBoolean(true);
        // Observable.just computes the cache key when this method is called rather than on
        // subscription; the forced path ignores the key, and parseApisResponse fetches it again
        // when writing.
        Observable<ControlCenter.GetApisResponse> responseObservable = Observable.just(CCRepository.getCCApiCacheKey())
                .flatMap(new Function<String, Observable<ControlCenter.GetApisResponse>>() {
                    @Override
                    public Observable<ControlCenter.GetApisResponse> apply(String key) throws Exception {
                        return apisForceUpdateResponse();
                    }
                });
        Observable<ControlCenter.ApiGroup> apiGroupObservable = responseObservable.map(
                new Function<ControlCenter.GetApisResponse, ControlCenter.ApiGroup>() {
                    @Override
                    public ControlCenter.ApiGroup apply(ControlCenter.GetApisResponse result)
                            throws Exception {
                        return parseApisResponse(result, updateCache);
                    }
                });
        Observable<String> groupObservable = apiGroupObservable.map(
                new Function<ControlCenter.ApiGroup, String>() {
                    @Override
                    public String apply(ControlCenter.ApiGroup apiGroup) throws Exception {
                        return parseApiGroup(apiGroup, apiName);
                    }
                })
                .subscribeOn(sGetApiScheduler);

        return groupObservable;

    }

    /**
     * api for forcing update. Will ignore refresh interval
     */
    private static Observable<ControlCenter.GetApisResponse> apisForceUpdateResponse() {

        // When no AppConfig is loaded, null is passed as the control-center URL.
        AppConfig config = AppConfigHolder.getInstance().config;
        Observable<ControlCenter.GetApisResponse> resultObservable = CCRepository.getCCApi().getAPIs(
                config != null ? config.ccApiUrl : null, buildGetApisRequest());
        return resultObservable;
    }

    /**
     * Copies the app's channel, package, version and file and signature digests from
     * ClientInfoCache into a new ClientInfo message on every call.
     */
    public static ControlCenter.ClientInfo buildClientInfo() {
        ClientInfoCache cache = ClientInfoCache.get();
        ControlCenter.ClientInfo clientInfo = new ControlCenter.ClientInfo();
        clientInfo.channel = cache.getChannel();
        clientInfo.fileMD5 = cache.getFileMD5();
        clientInfo.pkgName = cache.getPkgName();
        clientInfo.signatureMD5 = cache.getSignatureMD5();
        clientInfo.versionCode = cache.getVersionCode();
        clientInfo.versionName = cache.getVersionName();

        return clientInfo;
    }

    /**
     * Builds a new DeviceInfo message from DeviceInfoCache on each call; it is sent in every
     * control-center request together with the client info.
     */
    public static ControlCenter.DeviceInfo buildDeviceInfo() {
        DeviceInfoCache cache = DeviceInfoCache.get();
        ControlCenter.DeviceInfo deviceInfo = new ControlCenter.DeviceInfo();
        deviceInfo.androidId = cache.getAndroidId(true);
        deviceInfo.configLanguage = cache.getConfigLanguage();
        deviceInfo.deviceCountry = cache.getDeviceCountry();
        deviceInfo.fingerprint = cache.getFingerprint();
        deviceInfo.imei = cache.getImei();
        deviceInfo.localLanguage = cache.getLocalLanguage();
        deviceInfo.mac = cache.getMac();
        deviceInfo.model = cache.getModel();
        deviceInfo.netCarrier = cache.getNetCarrier();
        deviceInfo.networkCountry = cache.getNetworkCountry();
        deviceInfo.networkType = cache.getNetworkType();
        deviceInfo.product = cache.getProduct();
        deviceInfo.sdkInt = cache.getSdkInt();
        deviceInfo.vendor = cache.getVendor();

        return deviceInfo;
    }

    /**
     * request for obtaining controlcenter api url
     */
    public static ControlCenter.GetApisRequest buildGetApisRequest() {
        // Both parts are rebuilt on each call, so each fetch sends whatever the two caches
        // currently return.
        ControlCenter.GetApisRequest request = new ControlCenter.GetApisRequest();

        request.clientInfo = buildClientInfo();

        request.deviceInfo = buildDeviceInfo();

        return request;
    }

    /**
     * controlcenter api cache file checking method
     */
    private static ControlCenter.GetApisResponse checkControlCenterCache(String key) {
        // Returns the cached response only if its file exists and is younger than CACHE_PERIOD.
        // Otherwise, and on any read or parse failure, it returns null and getApisResponse falls
        // back to the network.
        CacheStore cacheStore = CacheStore.getInstance();
        String hashKey = CacheStore.hashKey(key);
        File file = new File(cacheStore.cacheDir, hashKey);
        boolean isNotExpired = false;
        // File.lastModified returns 0 for a missing file, which leaves isNotExpired false.
        // Example: a file written 11 hours ago gives now - lastModify = 39,600,000 ms, below the
        // 43,200,000 ms period, so it is read; at 12 hours or more it is skipped.
        long lastModify = file.lastModified();
        if (lastModify > 0) {
            long now = System.currentTimeMillis();
            isNotExpired = now - lastModify < CACHE_PERIOD;
        }
        ControlCenter.GetApisResponse apisResponse = null;
        if (isNotExpired) {
            try {
                byte[] bytes = null;
                InputStream is = null;
                try {
                    is = cacheStore.openStream(key);
                    // available() only sizes the initial buffer. The loop reads 4096-byte chunks
                    // until read returns -1, so the whole stream is copied whatever that estimate
                    // was.
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream(is.available());
                    byte[] buffer = new byte[4096];
                    int count = 0;
                    while ((count = is.read(buffer)) != -1) {
                        outStream.write(buffer, 0, count);
                    }
                    bytes = outStream.toByteArray();
                } catch (FileNotFoundException fnfe) {
                    fnfe.printStackTrace();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } finally {
                    CacheStore.closeQuietly(is);
                }
                // Corrupt cache bytes also fail here and are caught below, so a bad cache file
                // yields null rather than an error.
                apisResponse = ControlCenter.GetApisResponse.parseFrom(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return apisResponse;
    }

    /**
     * Resolves apiName to its URL, preferring the cached response. Each call gets its own
     * updateCache flag, shared only by the steps of this chain. getApisResponse clears it when the
     * cache is used, so parseApisResponse does not rewrite the file; a rewrite would refresh its
     * modification time, and the 12-hour expiry would never run out.
     */
    public static Observable<String> getApiUrlByName(final String apiName) {
        final AtomicBoolean updateCache = new AtomicBoolean(true);

        Observable<ControlCenter.GetApisResponse> responseObservable = Observable.just(CCRepository.getCCApiCacheKey())
                .flatMap(new Function<String, Observable<ControlCenter.GetApisResponse>>() {
                    @Override
                    public Observable<ControlCenter.GetApisResponse> apply(String key) throws Exception {
                        return getApisResponse(key, updateCache);
                    }
                });
        Observable<ControlCenter.ApiGroup> apiGroupObservable = responseObservable.map(
                new Function<ControlCenter.GetApisResponse, ControlCenter.ApiGroup>() {
                    @Override
                    public ControlCenter.ApiGroup apply(ControlCenter.GetApisResponse result)
                            throws Exception {
                        return parseApisResponse(result, updateCache);
                    }
                });
        // subscribeOn makes the cache check in getApisResponse start on the shared single-thread
        // scheduler, so lookups begin one at a time. Later steps run on whichever thread emits the
        // response.
        Observable<String> groupObservable = apiGroupObservable.map(
                new Function<ControlCenter.ApiGroup, String>() {
                    @Override
                    public String apply(ControlCenter.ApiGroup apiGroup) throws Exception {
                        return parseApiGroup(apiGroup, apiName);
                    }
                })
                .subscribeOn(sGetApiScheduler);

        // Errors, including GetApiException codes -1, -3, -4, -5 and 0, reach the subscriber
        // unchanged.
        return groupObservable.doOnError(throwable -> throwable.getMessage());
    }

    /**
     * Maps the two same-city names to fixed addresses passed through ServerAddress.resolve; every
     * other name returns null.
     */
    public static String getTestUrl(String name) {
        String result = null;
        switch (name) {
            case API_NAME_SAME_CITY_REGION_LIST:
                result = ServerAddress.resolve("http://203.0.113.10:89/vshow_home/same_city_region_list");
                break;
            case API_NAME_SAME_CITY_ANCHOR_LIST:
                result = ServerAddress.resolve("http://203.0.113.10:89/vshow_home/same_city_anchor_list");
                break;
            default:
                break;
        }
        return result;
    }

    private static Observable<ControlCenter.GetApisResponse> getApisResponse(
            String key, final AtomicBoolean updateCache) {
        Observable<ControlCenter.GetApisResponse> resultObservable;
        final ControlCenter.GetApisResponse cachedResponse = checkControlCenterCache(key);
        // On a cache hit, the stored response is emitted directly and updateCache is cleared. On a
        // miss, a fresh response is requested from the control center and updateCache stays true,
        // so that response is stored once verified.
        if (cachedResponse != null) {

            updateCache.set(false);
            resultObservable = Observable.just(cachedResponse);

        } else {

            AppConfig config = AppConfigHolder.getInstance().config;
            resultObservable = CCRepository.getCCApi().getAPIs(
                    config != null ? config.ccApiUrl : null, buildGetApisRequest());
        }
        return resultObservable;
    }

    /**
     * Order matters: the status is checked first, then the signature inside
     * getApisGroupFromResponse. Only a verified response with at least one group reaches the cache
     * write. A cached response goes through the same checks as a fresh one. Only groups[0] is
     * returned; any further groups are ignored.
     */
    private static ControlCenter.ApiGroup parseApisResponse(ControlCenter.GetApisResponse response,
                                                            AtomicBoolean updateCache) throws GetApiException {
        // Any status other than 1 fails with code -1 before the signature is even looked at.
        if (response.status != 1) {
            throw new GetApiException("server status code:" + response.status, -1);
        }

        ControlCenter.ApiGroupList apiGroupList = getApisGroupFromResponse(response);

        if (apiGroupList != null && apiGroupList.groups != null && apiGroupList.groups.length > 0) {

            if (updateCache.get()) {
                // The whole response, signature included, is serialized, so a later read of the
                // cache can be verified again.
                writeControlCenterCache(CCRepository.getCCApiCacheKey(), MessageNano.toByteArray(response));
            }
            return apiGroupList.groups[0];
        } else {
            throw new GetApiException("api group not found", -4);
        }
    }

    /**
     * write controlcenter cache
     */
    private static void writeControlCenterCache(String key, byte[] bytes) {
        // Overwrites the file named by the hashed key with the given bytes. Errors are only logged
        // and are not reported to the caller, so the chain still returns the group.
        FileOutputStream outStream = null;
        CacheStore cacheStore = CacheStore.getInstance();
        String hashKey = CacheStore.hashKey(key);
        File file = new File(cacheStore.cacheDir, hashKey);
        try {
            outStream = new FileOutputStream(file);
            outStream.write(bytes);
            outStream.flush();
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            CacheStore.closeQuietly(outStream);
        }
    }

    /**
     * Linear search of the group's entries. The first entry whose name equals apiName wins, so
     * duplicate names resolve to the earliest URL; TextUtils.equals treats two nulls as equal. A
     * null or empty group and an unknown name both end in code -5.
     */
    private static String parseApiGroup(ControlCenter.ApiGroup apiGroup, String apiName) throws GetApiException {
        if (apiGroup != null && apiGroup.apis != null && apiGroup.apis.length > 0) {
            for (ControlCenter.Api api : apiGroup.apis) {
                if (TextUtils.equals(apiName, api.name)) {
                    return api.url;
                }
            }
        }

        throw new GetApiException("apiName:" + apiName + " not found in ApiGroup", -5);
    }

    /**
     * verifies the signed api group list of the response and parses it
     */
    public static ControlCenter.ApiGroupList getApisGroupFromResponse(
            ControlCenter.GetApisResponse response) throws GetApiException {
        // Verification happens before parsing, so the group list is only decoded from bytes whose
        // signature checks out.
        ControlCenter.ApiGroupList result = null;

        try {
            //1. read given public key from cert.x509.pem
            InputStream inputStream = App.instance.getAssets().open("cert.x509.pem");
            PublicKey publicKey = readPublicKey(inputStream).getPublicKey();

            //2. read original data from given response
            byte[] data = response.apiGroupListBytes;

            //3. read sign from given response
            byte[] sign = response.sign;

            //4. use given public key to verify the signature of the data
            boolean verifyResult = verify(data, publicKey, sign);

            if (verifyResult) {
                result = ControlCenter.ApiGroupList.parseFrom(data);
            } else {
                throw new GetApiException("verify server data failed:", -3);
            }
        } catch (GetApiException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GetApiException("unknown exception:" + e.getMessage(), 0);
        }

        return result;
    }

    /**
     * Parses one X.509 certificate from the stream and closes the stream even when parsing throws;
     * callers take the key through getPublicKey.
     */
    public static X509Certificate readPublicKey(InputStream in) throws IOException, GeneralSecurityException {
        X509Certificate result = null;
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            result = (X509Certificate) certFactory.generateCertificate(in);
        } finally {
            in.close();
        }
        return result;
    }

    /**
     * Rebuilds the key from its X.509 encoding through an RSA KeyFactory, so a non-RSA key throws
     * here. The signature is then checked as SHA1withRSA over the exact data bytes. A mismatch
     * returns false, which getApisGroupFromResponse turns into code -3.
     */
    public static boolean verify(byte[] data, PublicKey publicKey, byte[] sign) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey.getEncoded());
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicK = keyFactory.generatePublic(keySpec);
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initVerify(publicK);
        signature.update(data);
        return signature.verify(sign);
    }

    /**
     * Resolves the URL, then hands it to requestFunc. observeOn moves the request off the single
     * resolver thread onto the io scheduler, so long requests do not hold up other lookups.
     */
    public static <T> Observable<T> requestApi(String apiName, final Function<String, Observable<T>> requestFunc) {
        return getApiUrlByName(apiName).observeOn(Schedulers.io()).flatMap(requestFunc);
    }

    /**
     * Same as requestApi, but the control-center response is always refetched and recached first.
     */
    public static <T> Observable<T> requestApiForceUpdate(String apiName, final Function<String, Observable<T>> requestFunc) {
        return apisForceUpdate(apiName).observeOn(Schedulers.io()).flatMap(requestFunc);
    }

    /**
     * The resolved URL is discarded. The given observable is subscribed only after resolution
     * succeeds, and not at all if resolution fails.
     */
    public static <T> Observable<T> requestApis(String apiName, final Observable<T> observable) {
        return getApiUrlByName(apiName).observeOn(Schedulers.io()).flatMap(new Function<String, Observable<T>>() {
            @Override
            public Observable<T> apply(String s) {
                return observable;
            }
        });
    }

}
