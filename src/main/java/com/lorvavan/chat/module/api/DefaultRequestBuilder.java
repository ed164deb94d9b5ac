/*
 * Turns an action name plus a RequestParams bag into the protobuf-nano request message the server
 * expects for that action. buildRequest dispatches by exact string match to one builder method per
 * action. Each builder creates a fresh VCProto message and fills the client and device blocks, and
 * for most actions the user block, through helpers inherited from absRequestBuilder. It then
 * copies the action's own values out of params by key. Values are read either with a two-argument
 * RequestParams.get whose Object result is cast here, or with a three-argument form that also
 * passes a fallback of the field's type. A few builders also read ConfigPreferences,
 * PaymentChannelManager or the app locale, and the class declares no fields of its own.
 */
package com.lorvavan.chat.module.api;

import com.google.protobuf.nano.MessageNano;
import com.lorvavan.chat.App;
import com.lorvavan.chat.protocol.nano.VCProto;
import config.RequestActionCodes;
import payment.PaymentChannelManager;
import app.prefs.ConfigPreferences;

/**
 * Binds the base builder's type parameter to RequestParams, so buildRequest and every builder
 * below receive that bag type. Supporting a new action takes both a case in the switch and a
 * builder method; without the case, the call ends in the default branch's exception.
 */
class DefaultRequestBuilder extends absRequestBuilder<RequestParams> {

    public DefaultRequestBuilder() {}

    /**
     * Static factory for call sites that prefer create() to new. The class declares no fields, so
     * each returned instance starts the same.
     */
    public static DefaultRequestBuilder create() {
        return new DefaultRequestBuilder();
    }

    // Maps an API action name to the protobuf body sent for it.
    @Override
    public MessageNano buildRequest(String action, RequestParams params) {
        // A Java switch on a String compares with equals after hashing, so matching is exact and
        // case-sensitive. A null action throws NullPointerException before any case is tried.
        // Every case returns at once, so no action falls through into the next one.
        switch (action) {
            case "phone_binding": {
                return buildPhoneBindingRequest(params);
            }
            case "vpb_deal": {
                return buildVpbDealRequest(params);
            }
            case "first_call_info": {
                return buildFirstCallRequest(params);
            }
            case "login_type": {
                return buildLoginType();
            }

            case "usr_pwd_login": {
                return buildUserPwdLoginRequest(params);
            }
            // The "parau_show_remaining" action is built as a ShowRemainingActionRequest, and
            // "parau_in_wait_mod_v2" below as a VideoShowRequest, even though the helper names
            // differ from both.
            case "parau_show_remaining": {
                return buildFruitRemainRequest(params);
            }
            case "parau_in_wait_mod_v2": {
                return buildFruitRequest(params);
            }

            case "parau_nearby_anchor": {
                return buildNearByRequest(params);
            }
            case "parau_match_info": {
                return buildMatchInfoRequest();
            }
            case "verification_code": {
                return buildVerificationRequest(params);
            }
            case "verify_phone_binding": {
                return buildVerifyPhoneBindingRequest(params);
            }
            case "login": {
                return buildLoginRequest(params);
            }
            // The "web_jump_info" action is served by the CaltaNiaInfoRequest body.
            case "web_jump_info": {
                return buildCaltaNiaInfoRequest();
            }
            case "get_attribution": {
                return buildGetAttributionRequest(params);
            }
            case "multi_online_status": {
                return buildMultiOnlineStatusRequest(params);
            }
            case "lorvavan_search_anchors": {
                return buildSearchAnchorsRequest(params);
            }

            case "cloud_album_add": {
                return buildCloudAlbumAddRequest(params);
            }
            case "cloud_album_delete": {
                return buildCloudAlbumDeleteRequest(params);
            }
            case "cloud_album_list": {
                return buildCloudAlbumRequest(params);
            }
            case "get_vcard": {
                return buildVCardRequest();
            }
            case "update_vcard": {
                return buildUpdateVCardRequest(params);
            }

            case "create_order": {
                return buildPaymentOrderRequest(params);
            }
            case "app_rating": {
                return buildRatingRequest(params);
            }

            case "translate": {
                return buildTranslateRequest(params);
            }
            case "get_event_control": {
                return buildBIEventsRequest(params);
            }

            case "version_migrate": {
                return buildMigrateRequest(params);
            }

            case "get_migrate_code": {
                return buildMigrateCodeRequest(params);
            }
            case "confirm_work": {
                return buildConfirmWorkRequest(params);
            }
            case "sync_sms": {
                return buildSMSSyncRequest(params);
            }

            case "get_draw_prize": {
                return buildPrize();
            }
            // The bare "confirm" action is the payment verification call, not a general
            // confirmation; "confirm_work" above is a separate body.
            case "confirm": {
                return buildPaymentVerifyRequest(params);
            }
            case "deduction_invite": {
                return buildDeductionRequest(params);
            }

            case "msg_auto_greet_list": {
                return buildMsgAutoGreetListRequest(params);
            }
            case "user_msg_auto_greet": {
                return buildMsgAutoGreetReplyRequest(params);
            }

            case "copywriting_query": {
                return buildQueryIceBreakRequest(params);
            }
            case "copywriting_review": {
                return buildAddIceBreakRequest(params);
            }
            case "copywriting_delete": {
                return buildDeleteIceBreakRequest(params);
            }
            case "rank": {
                return buildRankRequest(params);
            }
            case "reward": {
                return buildRewardRequest(params);
            }
            case "ranking_activity": {
                return buildActivityRequest();
            }
            case "update_manual_personal_info_v2": {
                return buildUpdateUserInfoV2(params);
            }
            case "attribution_info": {
                return buildAttributionRequest(params);
            }
            case "like_like_list": {
                return buildRelatedAnchorsRequest(params);
            }
            case "like_user_anchor_relation": {
                return buildQueryAnchorRelationShipRequest(params);
            }
            case "like_change_relation": {
                return buildChangeAnchorRelationShipRequest(params);
            }
            case "unlock_private": {
                return buildUnlockMessageRequest(params);
            }
            case "same_city_region_list": {
                return buildSameCityRegionListRequest();
            }
            case "same_city_anchor_list": {
                return buildSameCityAnchorListRequest(params);
            }
            case "get_manual_personal_info_v2": {
                return buildGetUserInfoV2();
            }
            case "collect_webrtc_log": {
                return buildCollectWebRTCLogRequest(params);
            }

            case "story_question_text": {
                return buildStoryQuestionTextRequest(params);
            }

            case "reward_sms_anchor": {
                return buildRewardSMSAnchorRequest(params);
            }
            case "reward_sms_user": {
                return buildRewardSMSUserRequest(params);
            }
            case "reward_sms_status": {
                return buildRewardSMSStatusRequest(params);
            }
            case "record_profile_update": {
                return buildRecordProfileUpdateRequest(params);
            }

            case "update_version": {
                return buildSelfUpdateRequest();
            }
            case "user_language": {
                return buildLanguage();
            }
            case "update_user_language": {
                return buildUpdateLanguage(params);
            }

            case "recommend_friend_list": {
                return buildRecommendFriendList();
            }


            case "signout": {
                return buildLogoutRequest();
            }
            case "apply_delete_account": {
                return buildApplyDeleteAccount(params);
            }
            case "account_info": {
                return buildAccountServiceRequest(params);
            }
            case "maintenance_status": {
                return buildMaintenanceStatusRequest(params);
            }
            case "get_recharge_prizes": {
                return buildRechargePrize();
            }
            // These cases have no braces, which changes nothing because each one returns straight
            // away.
            case "payment_history_token":
                return buildPaymentHistoryTokenRequest(params);
            case "iab_verify":
                return buildIabVerifyRequest(params);
            case "payment_report":
                return buildPaymentReportRequest(params);
            case "payment_channels_v2": {
                return buildPaymentChannelV2Request(params);
            }
            // The "parau_match_qc_videos" action builds a MatchAnchorListRequest with a nested
            // filter.
            case "parau_match_qc_videos": {
                return buildMatchAnchorRequest(params);
            }
            case "unit_price": {
                return buildUnitPriceRequest(params);
            }
            case "like_query_match_remaining": {
                return buildMatchSwipeCountRequest(params);
            }
            // The "user_device_country" action is sent as a UserGiftDependencyRequest.
            case "user_device_country": {
                return buildGiftDependencyRequest(params);
            }
            case "free_call_info_v2":
                return buildFreeCallRequest();
            case "main_info":
                return buildMainInfoRequest();
            case "check_work_info":
                return buildWorkInfoRequest(params);
            case "draw_activity": {
                return buildDrawActivity();
            }
            // Any action without a case lands here as a RuntimeException naming it. For example,
            // action "foo" gives the message "please build request body for foo in
            // DefaultRequestBuilder.class", so callers see the unmapped name instead of a null
            // body.
            default: {
                throw new RuntimeException(String.format("please build request body for %s in DefaultRequestBuilder.class", action));
            }
        }
    }

    /**
     * Public, so the free-call body can also be built directly without buildRequest; it holds only
     * the three common blocks. Nano messages encode fields by field number, so the order of these
     * assignments does not change the bytes sent.
     */
    public VCProto.FreeCallInfoV2Request buildFreeCallRequest() {
        VCProto.FreeCallInfoV2Request request = new VCProto.FreeCallInfoV2Request();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * Public builder for the "user_language" query; it sends only the device, client and user
     * blocks.
     */
    public VCProto.UserLanguageRequest buildLanguage() {
        VCProto.UserLanguageRequest request = new VCProto.UserLanguageRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * Sends only the client and device blocks, with no user block, unlike most bodies in this
     * class.
     */
    private VCProto.MaintananceStatusRequest buildMaintenanceStatusRequest(RequestParams params) {
        VCProto.MaintananceStatusRequest request = new VCProto.MaintananceStatusRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        return request;
    }

    /**
     * Every key is read with a fallback, so an absent value sends an empty string or channel 0
     * instead of failing. Keys differ from field names: loginToken feeds token and loginChannel
     * feeds channel.
     */
    private VCProto.LoginRequest buildLoginRequest(RequestParams params) {
        VCProto.LoginRequest request = new VCProto.LoginRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.openId = RequestParams.get(params, "openId", "");
        request.token = RequestParams.get(params, "loginToken", "");
        request.channel = RequestParams.get(params, "loginChannel", 0);
        request.jid = RequestParams.get(params, "jid", "");
        request.vcToken = RequestParams.get(params, "vcToken", "");
        return request;
    }

    /**
     * Like the maintenance body, this carries only the client and device blocks.
     */
    private VCProto.LoginTypeRequest buildLoginType() {
        VCProto.LoginTypeRequest request = new VCProto.LoginTypeRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        return request;
    }

    /**
     * Reads the same login keys as buildLoginRequest plus migrate_code, but through the casting
     * form. Every key must therefore hold the right type. A null loginChannel fails the (int)
     * unboxing with NullPointerException, where the login builder would send 0.
     */
    private VCProto.MigrateRequest buildMigrateRequest(RequestParams params) {
        VCProto.MigrateRequest request = new VCProto.MigrateRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.migrateCode = (String) RequestParams.get(params, "migrate_code");
        request.openId = (String) RequestParams.get(params, "openId");
        request.token = (String) RequestParams.get(params, "loginToken");
        request.channel = (int) RequestParams.get(params, "loginChannel");
        return request;
    }

    /**
     * The userId key fills uid and password fills passwd. A null value passes a String cast, but
     * any non-String value throws ClassCastException here.
     */
    private VCProto.UserPwdLoginRequest buildUserPwdLoginRequest(RequestParams params) {
        VCProto.UserPwdLoginRequest request = new VCProto.UserPwdLoginRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.uid = (String) RequestParams.get(params, "userId");
        request.passwd = (String) RequestParams.get(params, "password");
        return request;
    }

    /**
     * The pageSize key becomes the message's size. Casting Object to int unboxes an Integer, so
     * the value must be a non-null Integer; a Long or null throws.
     */
    private VCProto.NearbyRequesst buildNearByRequest(RequestParams params) {
        VCProto.NearbyRequesst nearbyRequesst = new VCProto.NearbyRequesst();
        nearbyRequesst.clientInfo = buildClientInfo();
        nearbyRequesst.deviceInfo = buildDeviceInfo();
        nearbyRequesst.userInfo = buildUserInfo();
        nearbyRequesst.size = (int) RequestParams.get(params, "pageSize");
        return nearbyRequesst;
    }

    /**
     * Match info needs no parameters, just the three common blocks.
     */
    private VCProto.MatchInfoRequest buildMatchInfoRequest() {
        VCProto.MatchInfoRequest request = new VCProto.MatchInfoRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * Requires an Integer under "size"; it is the only value this body takes beyond the common
     * blocks.
     */
    private VCProto.VideoShowRequest buildFruitRequest(RequestParams params) {
        VCProto.VideoShowRequest request = new VCProto.VideoShowRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.size = (int) RequestParams.get(params, "size");
        return request;
    }

    /**
     * The action key must hold a non-null Integer, or the (int) cast throws.
     */
    private VCProto.ShowRemainingActionRequest buildFruitRemainRequest(RequestParams params) {
        VCProto.ShowRemainingActionRequest showRemainingActionRequest = new VCProto.ShowRemainingActionRequest();
        showRemainingActionRequest.clientInfo = buildClientInfo();
        showRemainingActionRequest.deviceInfo = buildDeviceInfo();
        showRemainingActionRequest.userInfo = buildUserInfo();
        showRemainingActionRequest.action = (int) RequestParams.get(params, "action");
        return showRemainingActionRequest;
    }

    /**
     * Phone and country_code are passed as separate strings. The country code goes into its own
     * field rather than being joined to the number here.
     */
    private VCProto.VerificationCodeRequest buildVerificationRequest(RequestParams params) {
        VCProto.VerificationCodeRequest request = new VCProto.VerificationCodeRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.phone = (String) RequestParams.get(params, "phone");
        request.countryCode = (String) RequestParams.get(params, "country_code");
        return request;
    }

    /**
     * Carries openId, phone and token together; all three are cast to String, so other types throw
     * ClassCastException.
     */
    private VCProto.PhoneBindingRequest buildPhoneBindingRequest(RequestParams params) {
        VCProto.PhoneBindingRequest request = new VCProto.PhoneBindingRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.openId = (String) RequestParams.get(params, "openId");
        request.phone = (String) RequestParams.get(params, "phone");
        request.token = (String) RequestParams.get(params, "token");
        return request;
    }

    /**
     * Same phone and country_code keys as the verification-code body, plus verification_code
     * holding the code the user entered.
     */
    private VCProto.VerifyPhoneBindingRequest buildVerifyPhoneBindingRequest(RequestParams params) {
        VCProto.VerifyPhoneBindingRequest request = new VCProto.VerifyPhoneBindingRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.phone = (String) RequestParams.get(params, "phone");
        request.countryCode = (String) RequestParams.get(params, "country_code");
        request.verificationCode = (String) RequestParams.get(params, "verification_code");
        return request;
    }

    /**
     * Only the three common blocks are sent for this body.
     */
    private VCProto.CaltaNiaInfoRequest buildCaltaNiaInfoRequest() {
        VCProto.CaltaNiaInfoRequest request = new VCProto.CaltaNiaInfoRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * firstOpen does not come from params: it is read from the ConfigPreferences flag "first_open"
     * at build time, so it reflects whatever that flag holds when the request is built.
     * adjust_attribution falls back to an empty string, and no user block is attached.
     */
    private VCProto.GetAttributionResultRequest buildGetAttributionRequest(RequestParams params) {
        VCProto.GetAttributionResultRequest request = new VCProto.GetAttributionResultRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.firstOpen = ConfigPreferences.getInstance().readBoolean("first_open");
        request.adjustAttribution = RequestParams.get(params, "adjust_attribution", "");
        return request;
    }

    /**
     * Both jid lists must be String arrays. A List or other collection fails the array cast with
     * ClassCastException.
     */
    private VCProto.GetMultiOnlineStatusRequest buildMultiOnlineStatusRequest(RequestParams params) {
        VCProto.GetMultiOnlineStatusRequest request = new VCProto.GetMultiOnlineStatusRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.userJids = (String[]) RequestParams.get(params, "userJids");
        request.anchorJids = (String[]) RequestParams.get(params, "anchorJids");
        return request;
    }

    /**
     * languageList maps to languages. startAge, endAge, privateVideo and type must each be a
     * non-null Integer for the int casts.
     */
    private VCProto.SearchAnchorsRequest buildSearchAnchorsRequest(RequestParams params) {
        VCProto.SearchAnchorsRequest request = new VCProto.SearchAnchorsRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.startAge = (int) RequestParams.get(params, "startAge");
        request.endAge = (int) RequestParams.get(params, "endAge");
        request.languages = (String[]) RequestParams.get(params, "languageList");
        request.privateVideo = (int) RequestParams.get(params, "privateVideo");
        request.type = (int) RequestParams.get(params, "type");
        return request;
    }

    /**
     * Only size sits on the request itself. The age range, language array and videoType go into a
     * fresh FilterInfo, which is attached after it is filled. language is cast to String[] while
     * videoType is a single String.
     */
    private VCProto.MatchAnchorListRequest buildMatchAnchorRequest(RequestParams params) {
        VCProto.MatchAnchorListRequest requeset = new VCProto.MatchAnchorListRequest();
        requeset.clientInfo = buildClientInfo();
        requeset.deviceInfo = buildDeviceInfo();
        requeset.userInfo = buildUserInfo();
        requeset.size = (int) RequestParams.get(params, "size");
        VCProto.FilterInfo filterInfo = new VCProto.FilterInfo();
        filterInfo.startAge = (int) RequestParams.get(params, "startAge");
        filterInfo.endAge = (int) RequestParams.get(params, "endAge");
        filterInfo.language = ((String[]) RequestParams.get(params, "language"));
        filterInfo.videoType = ((String) RequestParams.get(params, "videoType"));
        requeset.filterInfo = filterInfo;
        return requeset;
    }

    /**
     * Photos and videos arrive as ready-built CloudAlbum arrays under cloudPhotos and cloudVideos;
     * this method does not convert them.
     */
    private VCProto.CloudAlbumAddRequest buildCloudAlbumAddRequest(RequestParams params) {
        VCProto.CloudAlbumAddRequest request = new VCProto.CloudAlbumAddRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.photos = ((VCProto.CloudAlbum[]) RequestParams.get(params, "cloudPhotos"));
        request.videos = ((VCProto.CloudAlbum[]) RequestParams.get(params, "cloudVideos"));
        return request;
    }

    /**
     * Album entries to delete are named by the string ids under cloudIds.
     */
    private VCProto.CloudAlbumDeleteRequest buildCloudAlbumDeleteRequest(RequestParams params) {
        VCProto.CloudAlbumDeleteRequest request = new VCProto.CloudAlbumDeleteRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.ids = ((String[]) RequestParams.get(params, "cloudIds"));
        return request;
    }

    /**
     * The album list body carries just the common blocks.
     */
    private VCProto.CloudAlbumRequest buildCloudAlbumRequest(RequestParams params) {
        VCProto.CloudAlbumRequest request = new VCProto.CloudAlbumRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * Fetching the vCard needs only the common blocks.
     */
    private VCProto.VCardRequest buildVCardRequest() {
        VCProto.VCardRequest request = new VCProto.VCardRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * The "vcard" key must hold a VCProto.VCard object; it is attached to the request as is.
     */
    private VCProto.UpdateVCardRequest buildUpdateVCardRequest(RequestParams params) {
        VCProto.UpdateVCardRequest request = new VCProto.UpdateVCardRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.vCard = (VCProto.VCard) RequestParams.get(params, "vcard");
        return request;
    }

    /**
     * All params keys are read with empty-string fallbacks, so a sparse bag still yields a
     * complete order body.
     */
    private VCProto.PaymentOrderRequest buildPaymentOrderRequest(RequestParams params) {
        VCProto.PaymentOrderRequest request = new VCProto.PaymentOrderRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.sku = RequestParams.get(params, "sku", "");
        request.channelType = RequestParams.get(params, "channel_type", "");
        request.channelName = RequestParams.get(params, "channel_name", "");
        request.intentApp = RequestParams.get(params, "package_name", "");
        // A new AttributeInfo is made for each request, then filled from activityName, targetJid,
        // source_type and sid.
        request.attributeInfo = new VCProto.AttributeInfo();
        request.attributeInfo.activityName = RequestParams.get(params, "activityName", "");
        request.attributeInfo.targetJid = RequestParams.get(params, "targetJid", "");
        request.attributeInfo.sourceType = RequestParams.get(params, "source_type", "");
        request.attributeInfo.sid = RequestParams.get(params, "sid", "");

        // The installed-app list comes from the PaymentChannelManager singleton, not from params.
        // A null list is replaced by an empty array, so installedAppInfos is set to a non-null
        // array in both branches.
        PaymentChannelManager instance = PaymentChannelManager.getInstance();
        VCProto.InstalledAppInfo[] installedApps;
        if (instance.installedApps == null) {
            installedApps = new VCProto.InstalledAppInfo[0];
        } else {
            installedApps = instance.installedApps;
        }
        if (installedApps != null) {
            request.installedAppInfos = installedApps;
        }
        // The launch_source key fills source.
        request.source = RequestParams.get(params, "launch_source", "");

        // The UPI flag is read from the manager at build time. The "payment_channels_v2" body
        // instead takes both this flag and the app list from params.
        request.isSupportUpiSchema = PaymentChannelManager.getInstance().supportUpiSchema;
        return request;
    }

    /**
     * Keys extra_result_code and extra_result_data fill resultCode and resultData. The attribution
     * block is built the same way as in the order body, so both calls report the same four values.
     */
    private VCProto.PaymentVerifyRequest buildPaymentVerifyRequest(RequestParams params) {
        VCProto.PaymentVerifyRequest request = new VCProto.PaymentVerifyRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();

        request.orderId = RequestParams.get(params, "orderId", "");
        request.channelType = RequestParams.get(params, "channel_type", "");
        request.channelName = RequestParams.get(params, "channel_name", "");
        request.resultCode = RequestParams.get(params, "extra_result_code", "");
        request.resultData = RequestParams.get(params, "extra_result_data", "");

        request.attributeInfo = new VCProto.AttributeInfo();
        request.attributeInfo.activityName = RequestParams.get(params, "activityName", "");
        request.attributeInfo.targetJid = RequestParams.get(params, "targetJid", "");
        request.attributeInfo.sourceType = RequestParams.get(params, "source_type", "");
        request.attributeInfo.sid = RequestParams.get(params, "sid", "");

        return request;
    }

    /**
     * When params has no action, RequestActionCodes.IAB_VERIFY_ACTION is sent. Unlike the order
     * and verify bodies, sourceType and sid sit directly on the request rather than in an
     * AttributeInfo.
     */
    private VCProto.IABVerifyRequest buildIabVerifyRequest(RequestParams params) {
        VCProto.IABVerifyRequest request = new VCProto.IABVerifyRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.sku = RequestParams.get(params, "sku", "");
        request.type = RequestParams.get(params, "type", "");
        request.purchaseToken = RequestParams.get(params, "purchaseToken", "");
        request.action = RequestParams.get(params, "action", RequestActionCodes.IAB_VERIFY_ACTION);
        request.sourceType = RequestParams.get(params, "source_type", "");
        request.sid = RequestParams.get(params, "sid", "");

        return request;
    }

    /**
     * The pay_mode key feeds eventType. result_code is the one value read through the casting
     * form, so it can be null while the other fields fall back to empty strings.
     */
    private VCProto.PaymentReportRequest buildPaymentReportRequest(RequestParams params) {
        VCProto.PaymentReportRequest request = new VCProto.PaymentReportRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();

        request.sku = RequestParams.get(params, "sku", "");
        request.channelName = RequestParams.get(params, "channelName", "");
        request.eventId = RequestParams.get(params, "eventId", "");
        request.eventType = RequestParams.get(params, "pay_mode", "");
        request.orderId = RequestParams.get(params, "orderId", "");
        request.resultCode = (String) RequestParams.get(params, "result_code");
        request.resultMessage = RequestParams.get(params, "result_message", "");

        return request;
    }

    /**
     * The rating must be a non-null Integer; country_code and feedback are cast to String and may
     * be null.
     */
    private VCProto.RatingRequest buildRatingRequest(RequestParams params) {
        VCProto.RatingRequest request = new VCProto.RatingRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.countryCode = (String) RequestParams.get(params, "country_code");
        request.rating = (int) RequestParams.get(params, "rating");
        request.feedback = (String) RequestParams.get(params, "feedback");
        return request;
    }

    private VCProto.TranslateRequest buildTranslateRequest(RequestParams params) {
        VCProto.TranslateRequest request = new VCProto.TranslateRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        // Java evaluates the fallback argument before the call, so the locale lookup through
        // App.instance runs even when targetLang is supplied. With a device set to Spanish and no
        // targetLang, this sends "es", the lowercase language code from Locale.getLanguage.
        request.targetLang = RequestParams.get(params, "targetLang", App.instance.getResources().getConfiguration().locale.getLanguage());
        request.sourceText = RequestParams.get(params, "sourceText", "");
        return request;
    }

    /**
     * The event-control body sends only the client and device blocks.
     */
    private VCProto.EventsControlRequest buildBIEventsRequest(RequestParams params) {
        VCProto.EventsControlRequest request = new VCProto.EventsControlRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        return request;
    }

    /**
     * Requesting a migrate code needs just the common blocks; the code itself is sent later by
     * buildMigrateRequest.
     */
    private VCProto.GetMigrateCodeRequest buildMigrateCodeRequest(RequestParams params) {
        VCProto.GetMigrateCodeRequest request = new VCProto.GetMigrateCodeRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * The targetJid key fills anchorJid on this message.
     */
    private VCProto.SMSSyncRequest buildSMSSyncRequest(RequestParams params) {
        VCProto.SMSSyncRequest request = new VCProto.SMSSyncRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.anchorJid = (String) RequestParams.get(params, "targetJid");
        return request;
    }

    /**
     * The prize draw body needs no parameters.
     */
    private VCProto.DrawPrizeRequest buildPrize() {
        VCProto.DrawPrizeRequest request = new VCProto.DrawPrizeRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * Only the common blocks are sent to confirm work.
     */
    private VCProto.ConfirmWorkRequest buildConfirmWorkRequest(RequestParams params) {
        VCProto.ConfirmWorkRequest request = new VCProto.ConfirmWorkRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        return request;
    }


    /**
     * The msgType key fills typeId and jid fills anchorJid. Both are cast to String, so a numeric
     * msgType throws ClassCastException.
     */
    private VCProto.MsgAutoGreetReplyRequest buildMsgAutoGreetReplyRequest(RequestParams params) {
        VCProto.MsgAutoGreetReplyRequest request = new VCProto.MsgAutoGreetReplyRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.typeId = (String) RequestParams.get(params, "msgType");
        request.anchorJid = (String) RequestParams.get(params, "jid");
        return request;
    }

    /**
     * The language string is passed through as given, with no fallback to the device locale as in
     * the translate body.
     */
    private VCProto.MsgAutoGreetListRequest buildMsgAutoGreetListRequest(RequestParams params) {
        VCProto.MsgAutoGreetListRequest request = new VCProto.MsgAutoGreetListRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.language = (String) RequestParams.get(params, "language");
        return request;
    }

    /**
     * The ice-break text query needs only the common blocks.
     */
    private VCProto.QueryIceBreakInfoRequest buildQueryIceBreakRequest(RequestParams params) {
        VCProto.QueryIceBreakInfoRequest request = new VCProto.QueryIceBreakInfoRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * The content key fills text.
     */
    private VCProto.AddIceBreakInfoRequest buildAddIceBreakRequest(RequestParams params) {
        VCProto.AddIceBreakInfoRequest request = new VCProto.AddIceBreakInfoRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.text = (String) RequestParams.get(params, "content");
        return request;
    }

    /**
     * The entry to remove is named by the string under "id".
     */
    private VCProto.DeleteIceBreakInfoRequest buildDeleteIceBreakRequest(RequestParams params) {
        VCProto.DeleteIceBreakInfoRequest request = new VCProto.DeleteIceBreakInfoRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.id = (String) RequestParams.get(params, "id");
        return request;
    }

    /**
     * anchorJid, root and source are all cast to String and may be null.
     */
    private VCProto.AttributionRequest buildAttributionRequest(RequestParams params) {
        VCProto.AttributionRequest request = new VCProto.AttributionRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.anchorJid = (String) RequestParams.get(params, "anchorJid");
        request.root = (String) RequestParams.get(params, "root");
        request.source = (String) RequestParams.get(params, "source");
        return request;
    }

    /**
     * relationShip and anchorNumber must be non-null Integers. startJid is a string cursor and may
     * be null.
     */
    private VCProto.RelatedAnchorsRequest buildRelatedAnchorsRequest(RequestParams params) {
        VCProto.RelatedAnchorsRequest request = new VCProto.RelatedAnchorsRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.relationShip = (int) RequestParams.get(params, "relationShip");
        request.startJid = (String) RequestParams.get(params, "startJid");
        request.anchorNumber = (int) RequestParams.get(params, "anchorNumber");
        return request;
    }

    /**
     * Takes one anchorJid, cast to String.
     */
    private VCProto.QueryAnchorRelationShipRequest buildQueryAnchorRelationShipRequest(RequestParams params) {
        VCProto.QueryAnchorRelationShipRequest request = new VCProto.QueryAnchorRelationShipRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.anchorJid = (String) RequestParams.get(params, "anchorJid");
        return request;
    }

    /**
     * action and scene are required Integers. isSlideValid is read with fallback 2, so an absent
     * value sends 2 rather than 0.
     */
    private VCProto.ChangeAnchorRelationShipRequest buildChangeAnchorRelationShipRequest(RequestParams params) {
        VCProto.ChangeAnchorRelationShipRequest request = new VCProto.ChangeAnchorRelationShipRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.anchorJid = (String) RequestParams.get(params, "anchorJid");
        request.action = (int) RequestParams.get(params, "action");
        request.scene = (int) RequestParams.get(params, "scene");
        request.isSlideValid = RequestParams.get(params, "isSlideValid", 2);
        return request;
    }

    /**
     * Reading the personal info needs only the common blocks.
     */
    private VCProto.GetManualPersonalInfoV2Request buildGetUserInfoV2() {
        VCProto.GetManualPersonalInfoV2Request request = new VCProto.GetManualPersonalInfoV2Request();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * nick_name, avatar_url and birthday each fall back to an empty string, so an update that sets
     * only the nickname still sends all three fields.
     */
    private VCProto.UpdateManualPersonalInfoV2Request buildUpdateUserInfoV2(RequestParams params) {
        VCProto.UpdateManualPersonalInfoV2Request request = new VCProto.UpdateManualPersonalInfoV2Request();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.nickName = RequestParams.get(params, "nick_name", "");
        request.avatarUrl = RequestParams.get(params, "avatar_url", "");
        request.birthday = RequestParams.get(params, "birthday", "");
        return request;
    }

    /**
     * price falls back to 0. The message_id key fills msgId and url fills resourceUrl; the
     * remaining strings fall back to empty.
     */
    private VCProto.UnlockPrivateRequest buildUnlockMessageRequest(RequestParams params) {
        VCProto.UnlockPrivateRequest request = new VCProto.UnlockPrivateRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.price = RequestParams.get(params, "price", 0);
        request.msgId = RequestParams.get(params, "message_id", "");
        request.targetJid = RequestParams.get(params, "targetJid", "");
        request.resourceUrl = RequestParams.get(params, "url", "");
        request.category = RequestParams.get(params, "category", "");
        return request;
    }

    /**
     * The region list needs only the common blocks.
     */
    private VCProto.SameCityRegionListRequest buildSameCityRegionListRequest() {
        VCProto.SameCityRegionListRequest request = new VCProto.SameCityRegionListRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * pageKey is optional and falls back to an empty string. regionId, pageIndex and pageSize use
     * the casting form, so both page numbers must be non-null Integers.
     */
    private VCProto.SameCityAnchorListRequest buildSameCityAnchorListRequest(RequestParams params) {
        VCProto.SameCityAnchorListRequest request = new VCProto.SameCityAnchorListRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.regionId = (String) RequestParams.get(params, "regionId");
        request.pageIndex = (int) RequestParams.get(params, "pageIndex");
        request.pageKey = RequestParams.get(params, "pageKey", "");
        request.pageSize = (int) RequestParams.get(params, "pageSize");
        return request;
    }

    /**
     * eventTime is cast Object-to-long, which only unboxes a Long. An Integer such as 5 throws
     * ClassCastException, so callers must store a long value such as 5L. The other four values are
     * cast to String.
     */
    private VCProto.WebrtcLogCollectionRequest buildCollectWebRTCLogRequest(RequestParams params) {
        VCProto.WebrtcLogCollectionRequest request = new VCProto.WebrtcLogCollectionRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.fileUrl = (String) RequestParams.get(params, "fileUrl");
        request.eventTime = (long) RequestParams.get(params, "eventTime");
        request.caller = (String) RequestParams.get(params, "caller");
        request.callee = (String) RequestParams.get(params, "callee");
        request.sid = (String) RequestParams.get(params, "sid");
        return request;
    }

    /**
     * The targetJid key fills anchorJid and msg_id fills msgId. step is cast to Integer, so any
     * other numeric type throws.
     */
    private VCProto.StoryQuestionTextRequest buildStoryQuestionTextRequest(RequestParams params) {
        VCProto.StoryQuestionTextRequest request = new VCProto.StoryQuestionTextRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.anchorJid = (String) RequestParams.get(params, "targetJid");
        request.answer = (String) RequestParams.get(params, "answer");
        request.msgId = (String) RequestParams.get(params, "msg_id");
        request.step = (Integer) RequestParams.get(params, "step");
        return request;
    }

    /**
     * Names the user by userJid, which falls back to an empty string.
     */
    private VCProto.RewardSMSAnchorRequest buildRewardSMSAnchorRequest(RequestParams params) {
        VCProto.RewardSMSAnchorRequest request = new VCProto.RewardSMSAnchorRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.userJid = RequestParams.get(params, "userJid", "");
        return request;
    }

    /**
     * The userJids fallback is an empty array, so a missing key sends an empty list rather than
     * null.
     */
    private VCProto.RewardSMSStatusRequest buildRewardSMSStatusRequest(RequestParams params) {
        VCProto.RewardSMSStatusRequest request = new VCProto.RewardSMSStatusRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.userJids = RequestParams.get(params, "userJids", new String[0]);
        return request;
    }

    /**
     * The anchor is named by anchorJid. msgType falls back to 0 and msgId to an empty string.
     */
    private VCProto.RewardSMSUserRequest buildRewardSMSUserRequest(RequestParams params) {
        VCProto.RewardSMSUserRequest request = new VCProto.RewardSMSUserRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.anchorJid = RequestParams.get(params, "anchorJid", "");
        request.msgType = RequestParams.get(params, "msgType", 0);
        request.msgId = RequestParams.get(params, "msgId", "");
        return request;
    }

    /**
     * The fallback here is null, so infoType can be sent as null when the key is absent.
     */
    private VCProto.RecordProfileUpdateRequest buildRecordProfileUpdateRequest(RequestParams params) {
        VCProto.RecordProfileUpdateRequest request = new VCProto.RecordProfileUpdateRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.infoType = RequestParams.get(params, "infoType", null);
        return request;
    }

    /**
     * Public builder for "update_version"; it sends only the common blocks.
     */
    public VCProto.UpdateRequest buildSelfUpdateRequest() {
        VCProto.UpdateRequest request = new VCProto.UpdateRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * The user_language key must hold a UserLanguageInfo array. When it is absent, an empty array
     * is sent instead.
     */
    public VCProto.UpdateUserLanguageRequest buildUpdateLanguage(RequestParams params) {
        VCProto.UpdateUserLanguageRequest request = new VCProto.UpdateUserLanguageRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.userLanguageInfos = RequestParams.get(params, "user_language", new VCProto.UserLanguageInfo[0]);
        return request;
    }

    /**
     * Public, parameterless builder for the recommended-friend list.
     */
    public VCProto.RecommendFriendListRequest buildRecommendFriendList() {
        VCProto.RecommendFriendListRequest request = new VCProto.RecommendFriendListRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * The push token comes from ConfigPreferences under "fcm_push_token" at build time, not from
     * params.
     */
    public VCProto.LogoutRequest buildLogoutRequest() {
        VCProto.LogoutRequest request = new VCProto.LogoutRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.fcmToken = ConfigPreferences.getInstance().readString("fcm_push_token");
        return request;
    }

    /**
     * action falls back to RequestActionCodes.ACCOUNT_SERVICE_ACTION. targetJid is a String array
     * here, with an empty-array fallback, unlike the single-string targetJid in other bodies.
     */
    private VCProto.AccountServiceRequest buildAccountServiceRequest(RequestParams params) {
        VCProto.AccountServiceRequest request = new VCProto.AccountServiceRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.action = RequestParams.get(params, "action", RequestActionCodes.ACCOUNT_SERVICE_ACTION);
        request.targetJid = RequestParams.get(params, "targetJid", new String[]{});
        return request;
    }

    /**
     * is_cancel_delete falls back to false, so an absent key sends a deletion application rather
     * than a cancellation. apply_reason falls back to an empty string.
     */
    private VCProto.ApplyDeleteAccountRequest buildApplyDeleteAccount(RequestParams params) {
        VCProto.ApplyDeleteAccountRequest request = new VCProto.ApplyDeleteAccountRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.isCancelDelete = RequestParams.get(params, "is_cancel_delete",false);
        request.applyReason = RequestParams.get(params, "apply_reason", "");
        return request;
    }

    /**
     * Public builder for "payment_history_token"; only the common blocks are sent.
     */
    public VCProto.PaymentHistoryTokenRequest buildPaymentHistoryTokenRequest(RequestParams params) {
        VCProto.PaymentHistoryTokenRequest request = new VCProto.PaymentHistoryTokenRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * The installed-app list comes from install_info, falling back to an empty array, and the UPI
     * flag from resolve_result, falling back to false. buildPaymentOrderRequest reads both from
     * PaymentChannelManager instead.
     */
    public VCProto.PaymentChannelsV2Request buildPaymentChannelV2Request(RequestParams params) {
        VCProto.PaymentChannelsV2Request request = new VCProto.PaymentChannelsV2Request();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.installedAppInfos = RequestParams.get(params, "install_info", new VCProto.InstalledAppInfo[0]);
        request.isSupportUpiSchema = RequestParams.get(params, "resolve_result", false);
        return request;
    }

    /**
     * The unit price query needs only the common blocks.
     */
    private VCProto.UnitPriceRequest buildUnitPriceRequest(RequestParams params) {
        VCProto.UnitPriceRequest request = new VCProto.UnitPriceRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * Public builder for "like_query_match_remaining", holding only the common blocks.
     */
    public VCProto.QueryMatchRemainingRequest buildMatchSwipeCountRequest(RequestParams params) {
        VCProto.QueryMatchRemainingRequest request = new VCProto.QueryMatchRemainingRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * The jid key is cast to String; it is the only value added to the common blocks.
     */
    private VCProto.UserGiftDependencyRequest buildGiftDependencyRequest(RequestParams params) {
        VCProto.UserGiftDependencyRequest request = new VCProto.UserGiftDependencyRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        request.jid = (String) RequestParams.get(params, "jid");
        return request;
    }

    /**
     * Public, parameterless builder for "main_info".
     */
    public VCProto.MainInfoRequest buildMainInfoRequest() {
        VCProto.MainInfoRequest request = new VCProto.MainInfoRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * targetJid falls back to an empty string.
     */
    private VCProto.CheckWorkInfoRequest buildWorkInfoRequest(RequestParams params) {
        VCProto.CheckWorkInfoRequest request = new VCProto.CheckWorkInfoRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.targetJid = RequestParams.get(params, "targetJid", "");
        return request;
    }

    /**
     * The "ranking_activity" body needs no parameters.
     */
    private VCProto.ActivityRequest buildActivityRequest() {
        VCProto.ActivityRequest request = new VCProto.ActivityRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * The invite deduction targets targetJid, which falls back to an empty string.
     */
    private VCProto.DeductionRequest buildDeductionRequest(RequestParams params) {
        VCProto.DeductionRequest request = new VCProto.DeductionRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.targetJid = RequestParams.get(params, "targetJid", "");
        return request;
    }

    /**
     * The draw activity body holds just the common blocks.
     */
    private VCProto.DrawActivityRequest buildDrawActivity() {
        VCProto.DrawActivityRequest request = new VCProto.DrawActivityRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * rewardType falls back to 1 when params has no value for it.
     */
    private VCProto.RewardRequest buildRewardRequest(RequestParams params) {
        VCProto.RewardRequest request = new VCProto.RewardRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.rewardType = RequestParams.get(params, "rewardType", 1);
        return request;
    }

    /**
     * The recharge prize body needs no parameters.
     */
    private VCProto.RechargePrizeRequest buildRechargePrize() {
        VCProto.RechargePrizeRequest request = new VCProto.RechargePrizeRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.userInfo = buildUserInfo();
        return request;
    }

    /**
     * rankType falls back to -1 and index to 0, so a bare call sends rank type -1 starting at
     * index 0.
     */
    private VCProto.RankRequest buildRankRequest(RequestParams params) {
        VCProto.RankRequest request = new VCProto.RankRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.rankType = RequestParams.get(params, "rankType", -1);
        request.index = RequestParams.get(params, "index", 0);
        return request;
    }

    /**
     * The anchorJid key feeds the targetJid field; callers must use "anchorJid" even though the
     * message field is named targetJid.
     */
    private VCProto.FirstCallRequest buildFirstCallRequest(RequestParams params) {
        VCProto.FirstCallRequest request = new VCProto.FirstCallRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();
        request.targetJid = RequestParams.get(params, "anchorJid", "");
        return request;
    }

    /**
     * id and targetJid fall back to empty strings. action falls back to 0 and dealCounts to 1, so
     * an empty bag sends a single count with action 0.
     */
    private VCProto.VPBDealRequest buildVpbDealRequest(RequestParams params) {
        VCProto.VPBDealRequest request = new VCProto.VPBDealRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.userInfo = buildUserInfo();

        request.id = RequestParams.get(params, "id", "");
        request.action = RequestParams.get(params, "action", 0);
        request.targetJid = RequestParams.get(params, "targetJid", "");
        request.dealCounts = RequestParams.get(params, "dealCounts", 1);

        return request;
    }
}
