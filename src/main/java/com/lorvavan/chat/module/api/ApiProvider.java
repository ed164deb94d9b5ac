/*
 * Sends the app's named API calls and turns their replies into callbacks or Observables. Public
 * methods put their arguments into RequestParams and give ApiClient.requestApi an API name plus a
 * function from an auth token to an Observable; that function uses the shared requestBuilder to
 * make the protobuf body for the name and calls the matching ApiRepository.getApi() method.
 * Callback-style methods go through request, which picks the repository call by name in
 * requestByName and reports a reply as failed when its public status field holds anything other
 * than 1. Observable-returning methods pass replies on unchecked, and the package-private
 * *WithParams helpers make the same repository calls for a token the caller already holds. The
 * payment-channel call first gathers a UPI intent probe and an installed-app list, then sends them
 * as parameters.
 */
package com.lorvavan.chat.module.api;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.session.SessionManager;

import payment.PaymentChannelManager;

import com.google.protobuf.nano.MessageNano;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.model.UnlockMessageModel;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DensityUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.dialog2.AccountInfo;

import payment.PaymentAppResolver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import util.RxHelper;

public class ApiProvider {
    private static final String TAG = "ApiProvider";

    /**
     * Used by the methods here that send a protobuf body: it turns an API name and a
     * RequestParams, which may be null or empty, into the MessageNano request. Being static, one
     * builder serves all of those calls in the process.
     */
    private static DefaultRequestBuilder requestBuilder = DefaultRequestBuilder.create();

    /**
     * Callback path used by the void and Disposable methods. ApiClient.requestApi is given the API
     * name and a token-to-Observable function. RxHelper.rxTransform then applies the transformer
     * and subscribes the two consumers below, and the returned Disposable can cancel the call. T
     * is not checked: requestByName returns Object, and the cast trusts that the ApiCallback type
     * matches the reply type for apiName. A mismatch shows up only when the callback uses the
     * value.
     */
    private static <T> Disposable request(LifecycleTransformer transformer,
                                          final String apiName, final RequestParams params,
                                          final ApiCallback<T> callback) {

        return RxHelper.rxTransform(ApiClient.requestApi(apiName, new Function<String, Observable<T>>() {
            @Override
            public Observable<T> apply(String token) throws Exception {

                // The body is built only once a token is supplied, so params is read at that
                // moment. A null params is allowed and is used by get_vcard, main_info, signout
                // and confirm_work.
                final MessageNano request = requestBuilder.buildRequest(apiName, params);

                // Names absent from the switch in requestByName come back as null, so a new
                // callback-style API name must be added there as well as passed here.
                return (Observable<T>) requestByName(apiName, token, request);
            }
        }), transformer, new Consumer<T>() {

            @Override
            public void accept(T response) throws Exception {

                // The string form is computed and dropped; nothing below uses it.
                if (response != null) {

                    response.toString();
                }


                // With no callback the reply is received but neither checked nor reported.
                if (callback == null) {

                    return;
                }


                // A null reply becomes a failure with the fixed message "empty response" instead
                // of reaching onSuccess.
                if (response == null) {

                    callback.onFail("empty response");

                    return;
                }


                // Starts at 1, the success value, so a reply class with no public int field named
                // status, or any reflection error, is treated as success. For example, getField
                // throws NoSuchFieldException, the catch prints it, and status stays 1.
                int status = 1;


                try {
                    // getField only sees public fields, including inherited ones, so a private
                    // field named status also falls back to the default of 1.
                    Field field = response.getClass().getField("status");

                    status = field.getInt(response);

                } catch (Exception e) {

                    e.printStackTrace();
                }


                // Only exactly 1 counts as success. A reply with status 0 calls onFail with the
                // text "status: 0", and the reply object itself is not passed on.
                if (status == 1) {

                    callback.onSuccess(response);

                } else {

                    callback.onFail("status: " + status);
                }
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable e) throws Exception {

                // Reading the message here has no effect; the callback check below decides whether
                // the error is reported.
                e.getMessage();


                if (callback == null) {

                    return;
                }


                // getMessage can return null, for instance for an exception made without a
                // message, and that null reaches onFail as is.
                callback.onFail(e.getMessage());
            }
        });
    }

    /**
     * Picks the VSApi method for an API name used by request. Each branch returns a differently
     * typed Observable, hence the Object return type. The cases must match the names passed to
     * request exactly, including case, because a string switch compares with equals.
     */
    private static Object requestByName(String apiName, String token, MessageNano request) {

        // The API object is looked up on each call, so whatever ApiRepository returns at request
        // time is used.
        final VSApi vsApi = ApiRepository.getApi();

        switch (apiName) {

            case "login":

                return vsApi.requestLogin(token, request);

            case "msg_auto_greet_list":

                return vsApi.requestMsgAutoGreetList(token, request);

            case "user_msg_auto_greet":

                return vsApi.requestMsgAutoGreetReply(token, request);

            case "version_migrate":

                return vsApi.requestMigrate(token, request);

            case "confirm_work":

                return vsApi.requestConfirmWork(token, request);

            case "app_rating":

                return vsApi.requestRating(token, request);

            case "check_work_info":

                return vsApi.requestWorkInfo(token, request);

            case "account_info":

                return vsApi.requestAccountService(token, request);

            case "parau_in_wait_mod_v2":

                return vsApi.requestFruits(token, request);

            case "parau_show_remaining":

                return vsApi.requestFruitsRemain(token, request);

            case "usr_pwd_login":

                return vsApi.requestUserPwdLogin(token, request);

            case "update_vcard":

                return vsApi.requestUpdateVCard(token, request);

            case "get_vcard":

                return vsApi.requestVCard(token, request);

            case "main_info":

                return vsApi.requestMainInfo(token, request);

            case "unlock_private":

                return vsApi.requestUnlockMessage(token, request);

            case "signout":

                return vsApi.requestLogout(token, request);

            case "cloud_album_list":

                return vsApi.requestCloudAlbum(token, request);

            case "cloud_album_delete":

                return vsApi.requestCloudAlbumDelete(token, request);

            case "cloud_album_add":

                return vsApi.requestCloudAlbumAdd(token, request);

            case "lorvavan_search_anchors":

                return vsApi.requestSearchAnchors(token, request);

            case "like_user_anchor_relation":

                return vsApi.requestQueryAnchorRelationShip(token, request);

            case "like_change_relation":

                return vsApi.requestChangeAnchorRelationShip(token, request);

            case "rank":

                return vsApi.requestRank(token, request);

            case "record_profile_update":

                return vsApi.requestRecordProfileUpdate(token, request);

            // An unmatched name, such as one spelled differently from the cases above, gives null
            // back to the token function in request.
            default:

                return null;
        }
    }

    public static void test() {

    }

    /**
     * Login as an Observable. The token step is supplied by a RequestParamsMapper built from
     * params and the index 0, and the reply is passed on with no status check.
     */
    public static Observable<VCProto.LoginResponse> requestLogin(RequestParams params) {

        return ApiClient.requestApi("login", new RequestParamsMapper(params, 0));
    }

    /**
     * Sends the login body for params with a token the caller already holds, bypassing ApiClient's
     * token step.
     */
    static Observable<VCProto.LoginResponse> fetchWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestLogin(token, requestBuilder.buildRequest("login", params));
    }

    /**
     * The username is sent under the key userId. The reply reaches the callback only after
     * request's status check.
     */
    public static void requestUserPwdLogin(LifecycleTransformer transformer, String username,
                                           String password, ApiCallback<VCProto.UserPwdLoginResponse> callback) {

        RequestParams params = RequestParams.create();

        params.put("userId", username);

        params.put("password", password);

        request(transformer, "usr_pwd_login", params, callback);
    }

    /**
     * Account-info call as an Observable, with its token step supplied by a RequestParamsMapper
     * using the index 1.
     */
    public static Observable<VCProto.AccountServiceResponse> requestAccountService(RequestParams params) {

        return ApiClient.requestApi("account_info", new RequestParamsMapper(params, 1));
    }

    /**
     * Direct account_info call for a known token, building the body the same way as the Observable
     * form.
     */
    static Observable<VCProto.AccountServiceResponse> loadWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestAccountService(token, requestBuilder.buildRequest("account_info", params));
    }

    /**
     * Callback form of the same account_info call; here the reply passes request's status check
     * first.
     */
    public static void requestAccountService(LifecycleTransformer transformer, RequestParams params,
                                             ApiCallback<VCProto.AccountServiceResponse> callback) {

        request(transformer, "account_info", params, callback);
    }

    /**
     * Sends get_vcard with null params, so the builder makes the request from the API name alone.
     */
    public static void requestVCard(LifecycleTransformer transformer, ApiCallback<VCProto.VCardResponse> callback) {

        request(transformer, "get_vcard", null, callback);
    }

    /**
     * Observable form of get_vcard; unlike the callback form, the reply is passed on whatever its
     * status value.
     */
    public static Observable<VCProto.VCardResponse> requestVCard() {
        return ApiClient.requestApi("get_vcard", new Function<String, Observable<VCProto.VCardResponse>>() {
            @Override
            public Observable<VCProto.VCardResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestVCard(token, requestBuilder.buildRequest("get_vcard", null));
            }
        });
    }

    /**
     * The VCard object goes under the key vcard and is built into the update_vcard body once a
     * token arrives.
     */
    public static void requestUpdateVCard(LifecycleTransformer transformer, VCProto.VCard card,
                                          ApiCallback<VCProto.UpdateVCardResponse> callback) {

        RequestParams params = RequestParams.create();

        params.put("vcard", card);

        request(transformer, "update_vcard", params, callback);
    }

    /**
     * Observable update_vcard whose token step is supplied by a RequestParamsMapper using index 2,
     * with no status check.
     */
    public static Observable<VCProto.UpdateVCardResponse> requestUpdateVCard(VCProto.VCard card) {
        RequestParams params = RequestParams.create();
        params.put("vcard", card);
        return ApiClient.requestApi("update_vcard", new RequestParamsMapper(params, 2));
    }

    /**
     * Direct update_vcard call for a token the caller already holds.
     */
    static Observable<VCProto.UpdateVCardResponse> queryWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestUpdateVCard(token, requestBuilder.buildRequest("update_vcard", params));
    }

    /**
     * Callback form of main_info with null params.
     */
    public static void requestMainInfo(LifecycleTransformer transformer, ApiCallback<VCProto.MainInfoResponse> callback) {

        request(transformer, "main_info", null, callback);
    }

    /**
     * Observable form of main_info; subscribers receive the reply regardless of its status.
     */
    public static Observable<VCProto.MainInfoResponse> requestMainInfo() {
        return ApiClient.requestApi("main_info", new Function<String, Observable<VCProto.MainInfoResponse>>() {
            @Override
            public Observable<VCProto.MainInfoResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestMainInfo(token, requestBuilder.buildRequest("main_info", null));
            }
        });
    }

    /**
     * The int action is sent under the key action for parau_show_remaining.
     */
    public static void requestFruitsRemain(LifecycleTransformer transformer, int action, ApiCallback<VCProto.ShowRemainingActionResponse> callback) {

        RequestParams params = RequestParams.create();

        params.put("action", action);

        request(transformer, "parau_show_remaining", params, callback);
    }

    /**
     * The argument track is sent under the key size. The call goes to parau_in_wait_mod_v2 through
     * a RequestParamsMapper with index 3.
     */
    public static Observable<VCProto.VideoShowResponse> requestFruits(int track) {

        RequestParams params = RequestParams.create();

        params.put("size", track);

        return ApiClient.requestApi("parau_in_wait_mod_v2", new RequestParamsMapper(params, 3));
    }

    /**
     * Direct parau_in_wait_mod_v2 call for a token the caller already holds.
     */
    static Observable<VCProto.VideoShowResponse> postWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestFruits(token, requestBuilder.buildRequest("parau_in_wait_mod_v2", params));
    }

    /**
     * Copies five fields of the model into the request: price, messageId as message_id, targetJid,
     * category and url. A null model throws NullPointerException at the first field read. No
     * transformer is passed, so the returned Disposable is how the caller cancels the call.
     */
    public static Disposable requestUnlockMessage(UnlockMessageModel unlockModel, ApiCallback<VCProto.UnlockPrivateResponse> callback) {

        RequestParams params = RequestParams.create();

        params.put("price", unlockModel.price);

        params.put("message_id", unlockModel.messageId);

        params.put("targetJid", unlockModel.targetJid);

        params.put("category", unlockModel.category);

        params.put("url", unlockModel.url);

        return request(null, "unlock_private", params, callback);
    }

    /**
     * Signout with null params, reported through request's status check.
     */
    public static void requestLogout(LifecycleTransformer transformer, ApiCallback<VCProto.LogoutResponse> callback) {

        request(transformer, "signout", null, callback);
    }

    /**
     * Sends an empty, non-null RequestParams, unlike the null used by parameterless calls such as
     * get_vcard.
     */
    public static Disposable requestCloudAlbum(LifecycleTransformer transformer, ApiCallback<VCProto.CloudAlbumResponse> callback) {

        RequestParams params = RequestParams.create();

        return request(transformer, "cloud_album_list", params, callback);
    }

    /**
     * The whole id array is sent as one value under cloudIds.
     */
    public static Disposable requestCloudAlbumDelete(LifecycleTransformer transformer, String[] cloudIds,
                                                     ApiCallback<VCProto.CloudAlbumDeleteResponse> callback) {

        RequestParams params = RequestParams.create();

        params.put("cloudIds", cloudIds);

        return request(transformer, "cloud_album_delete", params, callback);
    }

    /**
     * Photos and videos go under separate keys, cloudPhotos and cloudVideos, in one
     * cloud_album_add request.
     */
    public static Disposable requestCloudAlbumAdd(LifecycleTransformer transformer, VCProto.CloudAlbum[] cloudPhotos,
                                                  VCProto.CloudAlbum[] cloudVideos, ApiCallback<VCProto.CloudAlbumAddResponse> callback) {

        RequestParams params = RequestParams.create();

        params.put("cloudPhotos", cloudPhotos);

        params.put("cloudVideos", cloudVideos);

        return request(transformer, "cloud_album_add", params, callback);
    }

    /**
     * The question text is sent under content to copywriting_review. Its token step is supplied by
     * a RequestParamsMapper using index 4.
     */
    public static Observable<VCProto.AddIceBreakInfoResponse> requestAddIceBreak(String question) {
        RequestParams params = RequestParams.create();
        params.put("content", question);
        return ApiClient.requestApi("copywriting_review", new RequestParamsMapper(params, 4));
    }

    /**
     * Direct copywriting_review call for a token the caller already holds.
     */
    static Observable<VCProto.AddIceBreakInfoResponse> sendWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestAddIceBreakInfo(token, requestBuilder.buildRequest("copywriting_review", params));
    }

    /**
     * Deletes by id through copywriting_delete, with the token step supplied by a
     * RequestParamsMapperB using index 0.
     */
    public static Observable<VCProto.DeleteIceBreakInfoResponse> requestDeleteIceBreak(String id) {
        RequestParams params = RequestParams.create();
        params.put("id", id);
        return ApiClient.requestApi("copywriting_delete", new RequestParamsMapperB(params, 0));
    }

    static Observable<VCProto.DeleteIceBreakInfoResponse> submitWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestDeleteIceBreakInfo(token, requestBuilder.buildRequest("copywriting_delete", params));
    }

    /**
     * Queries copywriting_query with empty params, using a RequestParamsMapperB with index 1.
     */
    public static Observable<VCProto.QueryIceBreakInfoResponse> requestQueryIceBreak() {
        return ApiClient.requestApi("copywriting_query", new RequestParamsMapperB(RequestParams.create(), 1));
    }

    static Observable<VCProto.QueryIceBreakInfoResponse> requestWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestQueryIceBreakInfo(token, requestBuilder.buildRequest("copywriting_query", params));
    }

    /**
     * Argument names and keys differ: repliedMessageId is sent as answer, storyMessageId as msg_id
     * and storyType as step, alongside targetJid. The token step uses RequestParamsMapperB with
     * index 2.
     */
    public static Observable<VCProto.StoryQuestionTextResponse> requestStoryAnswer(String targetJid, String repliedMessageId, String storyMessageId, int storyType) {
        RequestParams params = RequestParams.create();
        params.put("targetJid", targetJid);
        params.put("answer", repliedMessageId);
        params.put("msg_id", storyMessageId);
        params.put("step", storyType);
        return ApiClient.requestApi("story_question_text", new RequestParamsMapperB(params, 2));
    }

    static Observable<VCProto.StoryQuestionTextResponse> callWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestStoryAnswer(token, requestBuilder.buildRequest("story_question_text", params));
    }

    /**
     * The phone-binding calls share RequestParamsMapperC, told apart by index: 0 here, 1 for
     * verification_code and 2 for verify_phone_binding.
     */
    public static Observable<VCProto.PhoneBindingResponse> requestPhoneBinding(RequestParams params) {
        return ApiClient.requestApi("phone_binding", new RequestParamsMapperC(params, 0));
    }

    /**
     * Direct phone_binding call for a token the caller already holds.
     */
    static Observable<VCProto.PhoneBindingResponse> executeWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestPhoneBinding(token, requestBuilder.buildRequest("phone_binding", params));
    }

    public static Observable<VCProto.VerificationCodeResponse> requestVerificationCode(RequestParams params) {
        return ApiClient.requestApi("verification_code", new RequestParamsMapperC(params, 1));
    }

    static Observable<VCProto.VerificationCodeResponse> invokeWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestVerificationCode(token, requestBuilder.buildRequest("verification_code", params));
    }

    public static Observable<VCProto.VerifyPhoneBindingResponse> requestVerifyPhoneBinding(RequestParams params) {
        return ApiClient.requestApi("verify_phone_binding", new RequestParamsMapperC(params, 2));
    }

    static Observable<VCProto.VerifyPhoneBindingResponse> performWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestVerifyPhoneBinding(token, requestBuilder.buildRequest("verify_phone_binding", params));
    }

    /**
     * RequestParamsMapperD is shared by vpb_deal, update_user_language, deduction_invite and
     * reward_sms_anchor, with indexes 0 to 3 in that order.
     */
    public static Observable<VCProto.VPBDealResponse> requestVpbDeal(RequestParams params) {
        return ApiClient.requestApi("vpb_deal", new RequestParamsMapperD(params, 0));
    }

    static Observable<VCProto.VPBDealResponse> dispatchWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestVpbDeal(token, requestBuilder.buildRequest("vpb_deal", params));
    }

    public static Observable<VCProto.UpdateUserLanguageResponse> updateLanguage(RequestParams params) {
        return ApiClient.requestApi("update_user_language", new RequestParamsMapperD(params, 1));
    }

    static Observable<VCProto.UpdateUserLanguageResponse> issueWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().updateLanguage(token, requestBuilder.buildRequest("update_user_language", params));
    }

    public static Observable<VCProto.DeductionResponse> requestDeductionInvite(RequestParams params) {
        return ApiClient.requestApi("deduction_invite", new RequestParamsMapperD(params, 2));
    }

    /**
     * Sends deduction_invite through the repository method named requestDeduction.
     */
    static Observable<VCProto.DeductionResponse> runWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestDeduction(token, requestBuilder.buildRequest("deduction_invite", params));
    }

    /**
     * The target jid is sent under the key userJid.
     */
    public static Observable<VCProto.RewardSMSAnchorResponse> requestRewardSMSAnchor(String targetJid) {
        RequestParams params = RequestParams.create();
        params.put("userJid", targetJid);
        return ApiClient.requestApi("reward_sms_anchor", new RequestParamsMapperD(params, 3));
    }

    static Observable<VCProto.RewardSMSAnchorResponse> startWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestRewardSMSAnchor(token, requestBuilder.buildRequest("reward_sms_anchor", params));
    }

    /**
     * The target jid is sent under anchorJid. RequestParamsMapperE with indexes 0 to 2 covers
     * reward_sms_user, reward_sms_status and sync_sms.
     */
    public static Observable<VCProto.RewardSMSUserResponse> requestRewardSMSUser(String targetJid) {
        RequestParams params = RequestParams.create();
        params.put("anchorJid", targetJid);
        return ApiClient.requestApi("reward_sms_user", new RequestParamsMapperE(params, 0));
    }

    /**
     * Takes the token as Object and casts it to String, so a non-String value fails with
     * ClassCastException before anything is sent, while null passes the cast.
     */
    static Observable<VCProto.RewardSMSUserResponse> applyWithParams(RequestParams params, Object token) {
        return ApiRepository.getApi().requestRewardSMSUser((String) token, requestBuilder.buildRequest("reward_sms_user", params));
    }

    public static Observable<VCProto.RewardSMSStatusResponse> requestRewardSMSStatus(String[] userJids) {
        RequestParams params = RequestParams.create();
        params.put("userJids", userJids);
        return ApiClient.requestApi("reward_sms_status", new RequestParamsMapperE(params, 1));
    }

    static Observable<VCProto.RewardSMSStatusResponse> makeWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestRewardSMSStatus(token, requestBuilder.buildRequest("reward_sms_status", params));
    }

    public static Observable<VCProto.SMSSyncResponse> requestSMSSync(String targetJid) {
        RequestParams params = RequestParams.create();
        params.put("targetJid", targetJid);
        return ApiClient.requestApi("sync_sms", new RequestParamsMapperE(params, 2));
    }

    static Observable<VCProto.SMSSyncResponse> placeWithParams(RequestParams params, String token) {
        return ApiRepository.getApi().requestSMSSync(token, requestBuilder.buildRequest("sync_sms", params));
    }

    /**
     * This and the next several calls send their API name with null params, building the body
     * inside an inline token function rather than a mapper.
     */
    public static Observable<VCProto.FreeUserInfoV2Response> requestFreeCall() {
        return ApiClient.requestApi("free_call_info_v2", new Function<String, Observable<VCProto.FreeUserInfoV2Response>>() {
            @Override
            public Observable<VCProto.FreeUserInfoV2Response> apply(String token) throws Exception {
                return ApiRepository.getApi().requestFreeCall(token, requestBuilder.buildRequest("free_call_info_v2", null));
            }
        });
    }

    public static Observable<VCProto.DrawPrizeResponse> requestPrize() {
        return ApiClient.requestApi("get_draw_prize", new Function<String, Observable<VCProto.DrawPrizeResponse>>() {
            @Override
            public Observable<VCProto.DrawPrizeResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestPrize(token, requestBuilder.buildRequest("get_draw_prize", null));
            }
        });
    }

    public static Observable<VCProto.DrawActivityResponse> requestDrawActivity() {
        return ApiClient.requestApi("draw_activity", new Function<String, Observable<VCProto.DrawActivityResponse>>() {
            @Override
            public Observable<VCProto.DrawActivityResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestDrawActivity(token, requestBuilder.buildRequest("draw_activity", null));
            }
        });
    }

    public static Observable<VCProto.RechargePrizeResponse> requestDrawPrize() {
        return ApiClient.requestApi("get_recharge_prizes", new Function<String, Observable<VCProto.RechargePrizeResponse>>() {
            @Override
            public Observable<VCProto.RechargePrizeResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestRechargePrize(token, requestBuilder.buildRequest("get_recharge_prizes", null));
            }
        });
    }

    /**
     * A fresh empty RequestParams is made inside the function, so each application sends a new
     * empty set rather than null.
     */
    public static Observable<VCProto.LoginTypeResponse> requestLoginType() {
        return ApiClient.requestApi("login_type", new Function<String, Observable<VCProto.LoginTypeResponse>>() {
            @Override
            public Observable<VCProto.LoginTypeResponse> apply(String token) throws Exception {
                RequestParams params = RequestParams.create();
                return ApiRepository.getApi().requestLoginType(token, requestBuilder.buildRequest("login_type", params));
            }
        });
    }

    public static Observable<VCProto.UpdateResponse> requestUpdate() {
        return ApiClient.requestApi("update_version", new Function<String, Observable<VCProto.UpdateResponse>>() {
            @Override
            public Observable<VCProto.UpdateResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestUpdate(token, requestBuilder.buildRequest("update_version", null));
            }
        });
    }

    public static Observable<VCProto.UnitPriceResponse> requestUnitPrice() {
        return ApiClient.requestApi("unit_price", new Function<String, Observable<VCProto.UnitPriceResponse>>() {
            @Override
            public Observable<VCProto.UnitPriceResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestUnitPrice(token, requestBuilder.buildRequest("unit_price", null));
            }
        });
    }

    /**
     * Params is made once with the constructor and captured by the function, so each application
     * of the function sends that same object.
     */
    public static Observable<VCProto.MaintananceStatusResponse> requestMaintenanceStatus() {
        RequestParams params = new RequestParams();
        return ApiClient.requestApi("maintenance_status", new Function<String, Observable<VCProto.MaintananceStatusResponse>>() {
            @Override
            public Observable<VCProto.MaintananceStatusResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestMaintenanceStatus(token, requestBuilder.buildRequest("maintenance_status", params));
            }
        });
    }

    /**
     * Both jid arrays go into one request under userJids and anchorJids.
     */
    public static Observable<VCProto.GetMultiOnlineStatusResponse> requestMultiOnlineStatus(String[] userJids, String[] anchorJids) {
        RequestParams params = RequestParams.create();
        params.put("userJids", userJids);
        params.put("anchorJids", anchorJids);
        return ApiClient.requestApi("multi_online_status", new Function<String, Observable<VCProto.GetMultiOnlineStatusResponse>>() {
            @Override
            public Observable<VCProto.GetMultiOnlineStatusResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestMultiOnlineStatus(token, requestBuilder.buildRequest("multi_online_status", params));
            }
        });
    }

    /**
     * The caller's params reference is captured, so changes made to that object before a token
     * arrives are included in the body.
     */
    public static Observable<VCProto.MatchAnchorListResponse> requestMatchAnchorList(RequestParams params) {
        return ApiClient.requestApi("parau_match_qc_videos", new Function<String, Observable<VCProto.MatchAnchorListResponse>>() {
            @Override
            public Observable<VCProto.MatchAnchorListResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestMatchAnchor(token, requestBuilder.buildRequest("parau_match_qc_videos", params));
            }
        });
    }

    /**
     * Swipe-count query under the API name like_query_match_remaining, with null params.
     */
    public static Observable<VCProto.QueryMatchRemainingResponse> requestMatchSwipeCount() {
        return ApiClient.requestApi("like_query_match_remaining", new Function<String, Observable<VCProto.QueryMatchRemainingResponse>>() {
            @Override
            public Observable<VCProto.QueryMatchRemainingResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestMatchSwipeCount(token, requestBuilder.buildRequest("like_query_match_remaining", null));
            }
        });
    }

    public static Observable<VCProto.MatchInfoResponse> requestMatchInfo() {
        return ApiClient.requestApi("parau_match_info", new Function<String, Observable<VCProto.MatchInfoResponse>>() {
            @Override
            public Observable<VCProto.MatchInfoResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestMatchInfo(token, requestBuilder.buildRequest("parau_match_info", null));
            }
        });
    }

    public static Observable<VCProto.ActivityResponse> requestActivity() {
        RequestParams params = RequestParams.create();
        return ApiClient.requestApi("ranking_activity", new Function<String, Observable<VCProto.ActivityResponse>>() {
            @Override
            public Observable<VCProto.ActivityResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestActivity(token, requestBuilder.buildRequest("ranking_activity", params));
            }
        });
    }

    /**
     * Lambda form of the same pattern: an empty params object made here is built into the
     * recommend_friend_list body once the token arrives.
     */
    public static Observable<VCProto.RecommendFriendListResponse> requestRecommendFriendList() {
        RequestParams params = RequestParams.create();
        return ApiClient.requestApi("recommend_friend_list",
                token -> ApiRepository.getApi().requestRecommendFriendList(token, requestBuilder.buildRequest("recommend_friend_list", params)));
    }

    public static Observable<VCProto.UserLanguageResponse> requestLanguage() {
        return ApiClient.requestApi("user_language", new Function<String, Observable<VCProto.UserLanguageResponse>>() {
            @Override
            public Observable<VCProto.UserLanguageResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestLanguage(token, requestBuilder.buildRequest("user_language", null));
            }
        });
    }

    /**
     * Fetches a code through get_migrate_code. This name is distinct from version_migrate, which
     * requestRealMigrate and requestByName use.
     */
    public static Observable<VCProto.GetMigrateCodeResponse> requestMigrate() {
        return ApiClient.requestApi("get_migrate_code", new Function<String, Observable<VCProto.GetMigrateCodeResponse>>() {
            @Override
            public Observable<VCProto.GetMigrateCodeResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestMigrateCode(token, requestBuilder.buildRequest("get_migrate_code", null));
            }
        });
    }

    public static Observable<VCProto.IABVerifyResponse> requestIabVerify(RequestParams params) {
        return ApiClient.requestApi("iab_verify", new Function<String, Observable<VCProto.IABVerifyResponse>>() {
            @Override
            public Observable<VCProto.IABVerifyResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestIabVerify(token, requestBuilder.buildRequest("iab_verify", params));
            }
        });
    }

    /**
     * The token step is the ready-made ApiResultMapper.LOOKUP_NAME instead of an inline function.
     * caltaNiaInfoRequest below makes the web_jump_info call for a given token.
     */
    public static Observable<VCProto.CaltaNiaInfoResponse> requestCaltaNiaInfo() {
        return ApiClient.requestApi("web_jump_info", ApiResultMapper.LOOKUP_NAME);
    }

    static Observable<VCProto.CaltaNiaInfoResponse> caltaNiaInfoRequest(String token) {
        return ApiRepository.getApi().requestCaltaNiaInfo(token, requestBuilder.buildRequest("web_jump_info", null));
    }

    public static Observable<VCProto.TranslateResponse> requestTranslate(RequestParams params) {
        return ApiClient.requestApi("translate", new Function<String, Observable<VCProto.TranslateResponse>>() {
            @Override
            public Observable<VCProto.TranslateResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestTranslate(token, requestBuilder.buildRequest("translate", params));
            }
        });
    }

    /**
     * The user jid is sent under jid to user_device_country.
     */
    public static Observable<VCProto.UserGiftDependencyResponse> requestGiftDependency(String userJid) {
        RequestParams params = RequestParams.create();
        params.put("jid", userJid);
        return ApiClient.requestApi("user_device_country",
                token -> ApiRepository.getApi().requestGiftDependency(token, requestBuilder.buildRequest("user_device_country", params)));
    }

    public static Observable<VCProto.PaymentOrderResponse> requestPaymentOrder(RequestParams params) {
        return ApiClient.requestApi("create_order",
                token -> ApiRepository.getApi().requestPaymentOrder(token, requestBuilder.buildRequest("create_order", params)));
    }

    /**
     * The token step is supplied by a ParamsApiMapper with empty params and index 1.
     * paymentTokenRequest sends the same payment_history_token body for a known token.
     */
    public static Observable<VCProto.PaymentHistoryTokenResponse> requestPaymentToken() {
        return ApiClient.requestApi("payment_history_token", new ParamsApiMapper(new RequestParams(), 1));
    }

    static Observable<VCProto.PaymentHistoryTokenResponse> paymentTokenRequest(RequestParams params, String token) {
        return ApiRepository.getApi().requestPaymentToken(token, requestBuilder.buildRequest("payment_history_token", params));
    }

    public static Observable<VCProto.EventsControlResponse> requestBIEvents() {
        RequestParams params = RequestParams.create();
        return ApiClient.requestApi("get_event_control", new Function<String, Observable<VCProto.EventsControlResponse>>() {
            @Override
            public Observable<VCProto.EventsControlResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestBIEvents(token, requestBuilder.buildRequest("get_event_control", params));
            }
        });
    }

    /**
     * Gathers two inputs before asking for payment channels. zip pairs the first UPI result with
     * the first installed-app array and passes them to buildPaymentChannelParams. An error there,
     * for example from checkAppComponents, is replaced by an empty RequestParams, so the channel
     * request is still sent, only without resolve_result and install_info. Work is subscribed on
     * the io scheduler and results arrive on the Android main thread.
     */
    public static Observable<VCProto.PaymentChannelsV2Response> requestPaymentChannelV2() {
        return Observable.zip(createUpiResolveObservable(), createInstallAppObservable(), ApiProvider::buildPaymentChannelParams)
                .onErrorReturn(throwable -> new RequestParams())
                .flatMap(params -> requestPaymentChannelV2(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Token step for payment_channels_v2 with the params built above; it is typed as
     * ObservableSource so it fits the flatMap.
     */
    private static ObservableSource<VCProto.PaymentChannelsV2Response> requestPaymentChannelV2(RequestParams params) {
        return ApiClient.requestApi("payment_channels_v2",
                token -> ApiRepository.getApi().requestPaymentChannel(token, requestBuilder.buildRequest("payment_channels_v2", params)));
    }

    /**
     * Sends the confirm call as soon as a token is available; the overload below waits first.
     */
    public static Observable<VCProto.PaymentVerifyResponse> requestPaymentVerify(RequestParams params) {
        return ApiClient.requestApi("confirm",
                token -> ApiRepository.getApi().requestPaymentVerify(token, requestBuilder.buildRequest("confirm", params)));
    }

    // Waits the given number of seconds before sending the verification request.
    public static Observable<VCProto.PaymentVerifyResponse> requestPaymentVerify(RequestParams params, int delaySeconds) {
        // The emitted Object only triggers the chain. ParamsApiMapper ignores it and fetches a token
        // and builds the confirm request after the wait.
        return Observable.just(new Object()).delay(delaySeconds, TimeUnit.SECONDS)
                .flatMap(new ParamsApiMapper(params, 0));
    }

    /**
     * Ignores its second argument and sends the confirm call for params with no delay.
     */
    static Observable<VCProto.PaymentVerifyResponse> paymentVerifyChannel(RequestParams params, Object ignored) {
        return requestPaymentVerify(params);
    }

    /**
     * The like, search and rank Observable calls below send the caller's params unchanged under
     * their API name, with no status check.
     */
    public static Observable<VCProto.ChangeAnchorRelationShipResponse> requestChangeAnchorRelationShip(RequestParams params) {
        return ApiClient.requestApi("like_change_relation", new Function<String, Observable<VCProto.ChangeAnchorRelationShipResponse>>() {

            @Override
            public Observable<VCProto.ChangeAnchorRelationShipResponse> apply(String token) throws Exception {

                return ApiRepository.getApi().requestChangeAnchorRelationShip(token, requestBuilder.buildRequest("like_change_relation", params));
            }
        });
    }

    public static Observable<VCProto.QueryAnchorRelationShipResponse> requestQueryAnchorRelationShip(RequestParams params) {
        return ApiClient.requestApi("like_user_anchor_relation", new Function<String, Observable<VCProto.QueryAnchorRelationShipResponse>>() {

            @Override
            public Observable<VCProto.QueryAnchorRelationShipResponse> apply(String token) throws Exception {

                return ApiRepository.getApi().requestQueryAnchorRelationShip(token, requestBuilder.buildRequest("like_user_anchor_relation", params));
            }
        });
    }

    public static Observable<VCProto.RelatedAnchorsResponse> requestRelatedAnchors(RequestParams params) {
        return ApiClient.requestApi("like_like_list", new Function<String, Observable<VCProto.RelatedAnchorsResponse>>() {

            @Override
            public Observable<VCProto.RelatedAnchorsResponse> apply(String token) throws Exception {

                return ApiRepository.getApi().requestRelatedAnchors(token, requestBuilder.buildRequest("like_like_list", params));
            }
        });
    }

    public static Observable<VCProto.SearchAnchorsResponse> requestSearchAnchors(RequestParams params) {
        return ApiClient.requestApi("lorvavan_search_anchors", new Function<String, Observable<VCProto.SearchAnchorsResponse>>() {

            @Override
            public Observable<VCProto.SearchAnchorsResponse> apply(String token) throws Exception {

                return ApiRepository.getApi().requestSearchAnchors(token, requestBuilder.buildRequest("lorvavan_search_anchors", params));
            }
        });
    }

    public static Observable<VCProto.RankResponse> requestRank(RequestParams params) {
        return ApiClient.requestApi("rank", new Function<String, Observable<VCProto.RankResponse>>() {

            @Override
            public Observable<VCProto.RankResponse> apply(String token) throws Exception {

                return ApiRepository.getApi().requestRank(token, requestBuilder.buildRequest("rank", params));
            }
        });
    }

    /**
     * Queries the rank API with rankType fixed at 1 plus the caller's index. put returns the
     * params object, which lets the two keys be chained inline.
     */
    public static void requestTopFans(LifecycleTransformer transformer, int index, ApiCallback<VCProto.RankResponse> callback) {

        request(transformer, "rank", RequestParams.create().put("rankType", 1).put("index", index), callback);
    }

    /**
     * Reuses AccountInfo fields under login-style keys: openId, nickname as loginToken, loginType
     * as loginChannel, and extra as migrate_code.
     */
    public static void requestRealMigrate(LifecycleTransformer transformer, AccountInfo loginParams,
                                          ApiCallback<VCProto.MigrateResponse> callback) {

        RequestParams params = RequestParams.create();

        params.put("openId", loginParams.openId);

        params.put("loginToken", loginParams.nickname);

        params.put("loginChannel", loginParams.loginType);

        params.put("migrate_code", loginParams.extra);

        request(transformer, "version_migrate", params, callback);
    }

    /**
     * Unlike the ApiCallback methods, the reply goes straight to the given Consumer through
     * RxHelper.rxConsume with the typed transformer, and no status field is checked here.
     */
    public static void requestWorkInfo(LifecycleTransformer<VCProto.CheckWorkInfoResponse> transformer, String targetJid,
                                       Consumer<VCProto.CheckWorkInfoResponse> consumer) {
        RequestParams params = RequestParams.create();

        params.put("targetJid", targetJid);

        RxHelper.rxConsume(ApiClient.requestApi("check_work_info", new Function<String, Observable<VCProto.CheckWorkInfoResponse>>() {
            @Override
            public Observable<VCProto.CheckWorkInfoResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestWorkInfo(token, requestBuilder.buildRequest("check_work_info", params));
            }
        }), transformer, consumer);
    }

    /**
     * Sends the info types as an int array under infoType; the reply type is ConfirmWorkResponse.
     */
    public static void requestRecordProfileUpdate(LifecycleTransformer transformer, int[] infoType,
                                                  ApiCallback<VCProto.ConfirmWorkResponse> callback) {
        RequestParams params = RequestParams.create();

        params.put("infoType", infoType);

        request(transformer, "record_profile_update", params, callback);
    }

    /**
     * Wraps one type in a one-element array so the request has the same shape as the array
     * overload; for example, 3 becomes {3}.
     */
    public static void requestRecordProfileUpdate(LifecycleTransformer transformer, int infoType,
                                                  ApiCallback<VCProto.ConfirmWorkResponse> callback) {
        RequestParams params = RequestParams.create();

        params.put("infoType", new int[]{infoType});

        request(transformer, "record_profile_update", params, callback);
    }

    /**
     * confirm_work is sent with null params.
     */
    public static void requestConfirmWork(LifecycleTransformer transformer,
                                          ApiCallback<VCProto.ConfirmWorkResponse> callback) {

        request(transformer, "confirm_work", null, callback);
    }

    /**
     * The first argument is sent under country_code, with rating and message under rating and
     * feedback. No transformer is passed, so only request's callback handling applies.
     */
    public static void requestRating(String type, int rating, String message, ApiCallback<VCProto.RatingResponse> callback) {

        RequestParams params = RequestParams.create();

        params.put("country_code", type);

        params.put("rating", rating);

        params.put("feedback", message);

        request(null, "app_rating", params, callback);
    }

    public static Observable<VCProto.PaymentReportResponse> updatePaymentReport(RequestParams params) {
        return ApiClient.requestApi("payment_report", new Function<String, Observable<VCProto.PaymentReportResponse>>() {

            @Override
            public Observable<VCProto.PaymentReportResponse> apply(String token) throws Exception {

                return ApiRepository.getApi().requestPaymentReport(token, requestBuilder.buildRequest("payment_report", params));
            }
        });
    }

    /**
     * Five log fields are sent as given, and eventTime keeps its long type.
     */
    public static Observable<VCProto.WebrtcLogCollectionResponse> requestWebRTCLogCollection(String fileUrl, String sid,
                                                                                          String caller, String callee, long eventTime) {
        RequestParams params = RequestParams.create();
        params.put("fileUrl", fileUrl);
        params.put("sid", sid);
        params.put("caller", caller);
        params.put("callee", callee);
        params.put("eventTime", eventTime);
        return ApiClient.requestApi("collect_webrtc_log", new Function<String, Observable<VCProto.WebrtcLogCollectionResponse>>() {
            @Override
            public Observable<VCProto.WebrtcLogCollectionResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestWebrtcLogCollection(token, requestBuilder.buildRequest("collect_webrtc_log", params));
            }
        });
    }

    /**
     * pageSize is the only key sent to parau_nearby_anchor.
     */
    public static Observable<VCProto.NearbyResponse> requestNearBy(int pageSize) {
        RequestParams params = new RequestParams();
        params.put("pageSize", pageSize);
        return ApiClient.requestApi("parau_nearby_anchor", new Function<String, Observable<VCProto.NearbyResponse>>() {
            @Override
            public Observable<VCProto.NearbyResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestNearBy(token, requestBuilder.buildRequest("parau_nearby_anchor", params));
            }
        });
    }

    public static Observable<VCProto.MsgAutoGreetListResponse> requestMsgAutoGreetList(RequestParams params) {
        return ApiClient.requestApi("msg_auto_greet_list", new Function<String, Observable<VCProto.MsgAutoGreetListResponse>>() {
            @Override
            public Observable<VCProto.MsgAutoGreetListResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestMsgAutoGreetList(token, requestBuilder.buildRequest("msg_auto_greet_list", params));
            }
        });
    }

    public static Observable<VCProto.MsgAutoGreetReplyResponse> requestMsgAutoGreetReply(RequestParams params) {
        return ApiClient.requestApi("user_msg_auto_greet", new Function<String, Observable<VCProto.MsgAutoGreetReplyResponse>>() {
            @Override
            public Observable<VCProto.MsgAutoGreetReplyResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestMsgAutoGreetReply(token, requestBuilder.buildRequest("user_msg_auto_greet", params));
            }
        });
    }

    public static Observable<VCProto.RewardResponse> requestReward(RequestParams params) {
        return ApiClient.requestApi("reward", new Function<String, Observable<VCProto.RewardResponse>>() {
            @Override
            public Observable<VCProto.RewardResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestReward(token, requestBuilder.buildRequest("reward", params));
            }
        });
    }

    /**
     * The five login fields are read from AccountInfo, in the order of its five-argument
     * constructor: openId, token (nickname), jid (email) and vcToken (avatarUrl).
     */
    public static void requestLogin(LifecycleTransformer transformer, AccountInfo params,
                                    ApiCallback<VCProto.LoginResponse> callback) {

        RequestParams requestParams = RequestParams.create();

        requestParams.put("openId", params.openId);

        requestParams.put("loginToken", params.nickname);

        // loginChannel comes from loginType.
        requestParams.put("loginChannel", params.loginType);

        requestParams.put("jid", params.email);

        requestParams.put("vcToken", params.avatarUrl);

        request(transformer, "login", requestParams, callback);
    }

    /**
     * Builds the same five login keys as the callback form, then composes the transformer onto the
     * Observable from requestLogin(RequestParams). The caller gets the raw reply without the
     * status check.
     */
    public static Observable<VCProto.LoginResponse> requestLogin(LifecycleTransformer transformer, AccountInfo params) {

        RequestParams requestParams = RequestParams.create();

        requestParams.put("openId", params.openId);

        requestParams.put("loginToken", params.nickname);

        requestParams.put("loginChannel", params.loginType);

        requestParams.put("jid", params.email);

        requestParams.put("vcToken", params.avatarUrl);

        return requestLogin(requestParams).compose(transformer);
    }

    /**
     * Arguments are sent under keys other than their own names: sessionToken as regionId, regionId
     * as pageKey, pageIndex as pageIndex, and pageKey as pageSize. Callers must pass values in the
     * order of those keys.
     */
    public static Observable<VCProto.SameCityAnchorListResponse> requestSameCityAnchorList(String sessionToken, String regionId, int pageIndex, int pageKey) {

        RequestParams params = RequestParams.create();

        params.put("regionId", sessionToken);

        params.put("pageKey", regionId);

        params.put("pageIndex", pageIndex);

        params.put("pageSize", pageKey);

        return ApiClient.requestApi("same_city_anchor_list",
                token -> ApiRepository.getApi().requestSameCityAnchorList(token, requestBuilder.buildRequest("same_city_anchor_list", params)));
    }

    public static Observable<VCProto.SameCityRegionListResponse> requestSameCityRegionList() {

        return ApiClient.requestApi("same_city_region_list",
                token -> ApiRepository.getApi().requestSameCityRegionList(token, requestBuilder.buildRequest("same_city_region_list", null)));
    }

    /**
     * campaign is sent as anchorJid and uuid as root, while source keeps its own name.
     */
    public static Observable<VCProto.AttributionResponse> requestAttribution(String campaign, String uuid, String source) {

        RequestParams params = RequestParams.create();

        params.put("anchorJid", campaign);

        params.put("root", uuid);

        params.put("source", source);

        return ApiClient.requestApi("attribution_info",
                token -> ApiRepository.getApi().requestAttribution(token, requestBuilder.buildRequest("attribution_info", params)));
    }

    public static Observable<VCProto.GetAttributionResultResponse> getAttributionResult() {
        return ApiClient.requestApi("get_attribution",
                token -> ApiRepository.getApi().getAttributionResult(token, requestBuilder.buildRequest("get_attribution", null)));
    }

    /**
     * Uses the extra API object with no token step and no protobuf body; only the url and path are
     * passed.
     */
    public static Observable<ResponseBody> downloadFile(String url, String path) {
        return ApiRepository.getExtraApi().downloadFile(url, path);
    }

    /**
     * The multipart part is built only after a token arrives. The whole file is the body, typed
     * application/octet-stream, in a form field named file with the file's own name. OkHttp reads
     * the file when the body is written, so a missing file fails at send time, not here.
     */
    public static Observable<ResponseBody> uploadLogFile(File file) {
        return ApiClient.requestApi("log_file_upload", new Function<String, Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> apply(String token) throws Exception {
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                return ApiRepository.getApi().uploadFile(token, part);
            }
        });
    }

    /**
     * Cold Observable that runs installedAppsEmitter on each subscription, probing the cached
     * package names each time; requestPaymentChannelV2 uses the manager's stored list instead.
     */
    public static Observable<VCProto.InstalledAppInfo[]> createInstallAppObservableAsync() {
        return Observable.create(ApiProvider::installedAppsEmitter);
    }

    /**
     * Reads PaymentChannelManager.installedApps once, when this method runs, and substitutes an
     * empty array for null so zip receives a value.
     */
    private static Observable<VCProto.InstalledAppInfo[]> createInstallAppObservable() {
        PaymentChannelManager channelManager = PaymentChannelManager.getInstance();
        return Observable.just(channelManager.installedApps == null
                ? new VCProto.InstalledAppInfo[0] : channelManager.installedApps);
    }

    // Emits the UPI resolve result; any error, including the timeout, maps to -1.
    private static Observable<Integer> createUpiResolveObservable() {
        // Observable.create runs upiResolveEmitter again for each subscriber.
        Observable<Integer> source = Observable.create(ApiProvider::upiResolveEmitter);
        TimeUnit unit = TimeUnit.SECONDS;
        return source.timeout(3, unit, Schedulers.computation()).onErrorReturn(throwable -> -1);
    }

    // Emits -2 when no UPI config exists, -3 for an empty schema, 1 if an app handles the intent, else 0.
    private static void upiResolveEmitter(ObservableEmitter<Integer> emitter) throws Exception {
        // All inputs come from the session's cached main info; if it, its commonConfig or its
        // schema holder is null, the result is -2.
        VCProto.MainInfoResponse response = SessionManager.getInstance().mainInfoCache;
        if (response != null && response.commonConfig != null && response.commonConfig.upiIntentSchema != null) {
            String schema = response.commonConfig.upiIntentSchema.upiIntentSchema;
            if (TextUtils.isEmpty(schema)) {
                emitter.onNext(-3);
            } else {
                // queryIntentActivities takes a PaymentChannel, so one is made here only to carry
                // the schema as uRI and the configured app block list.
                VCProto.PaymentChannel channel = new VCProto.PaymentChannel();
                VCProto.IntentConfig config = new VCProto.IntentConfig();
                channel.intentConfig = config;
                config.appBlockList = response.commonConfig.upiIntentSchema.appBlockList;
                config.uRI = schema;
                List<?> resolvedApps = PaymentAppResolver.queryIntentActivities(App.instance, channel);
                // Any non-empty match list counts as resolvable and gives 1; a null or empty list
                // gives 0.
                if (resolvedApps != null && resolvedApps.size() > 0) {
                    emitter.onNext(1);
                } else {
                    emitter.onNext(0);
                }
            }
        } else {
            emitter.onNext(-2);
        }
        // Each branch emits exactly one value before completing, which lets zip produce its single
        // pair.
        emitter.onComplete();
    }

    /**
     * Emits one array of the cached detectPkgNames that resolve to installed packages; without
     * main info or names, it emits an empty array.
     */
    private static void installedAppsEmitter(ObservableEmitter<VCProto.InstalledAppInfo[]> emitter) throws Exception {
        VCProto.MainInfoResponse response = SessionManager.getInstance().mainInfoCache;
        if (response != null && response.detectPkgNames != null && response.detectPkgNames.length != 0) {
            List<VCProto.InstalledAppInfo> appInfoList = new ArrayList<>();
            // Each name is looked up on its own, and any Throwable during lookup or field reads
            // skips that name. With three names and one failing, the array holds two entries.
            for (String pkgName : response.detectPkgNames) {

                PackageInfo info = null;
                try {
                    info = DensityUtils.getPackageInfo(App.instance, pkgName);

                    VCProto.InstalledAppInfo appInfo = new VCProto.InstalledAppInfo();
                    appInfo.pkgName = info.packageName;
                    appInfo.versionCode = info.versionCode;
                    appInfo.versionName = info.versionName;
                    appInfoList.add(appInfo);
                } catch (Throwable e) {
                }
            }

            // toArray with a zero-length array returns a new array sized to the list.
            VCProto.InstalledAppInfo[] apps = appInfoList.toArray(new VCProto.InstalledAppInfo[0]);

            emitter.onNext(apps);
        } else {
            emitter.onNext(new VCProto.InstalledAppInfo[0]);
        }
        emitter.onComplete();
    }

    /**
     * checkAppComponents runs first. If it throws, zip fails and requestPaymentChannelV2 replaces
     * these params with an empty set.
     */
    private static RequestParams buildPaymentChannelParams(Integer upiResolveResult, VCProto.InstalledAppInfo[] apps) throws Exception {

        PaymentAppResolver.checkAppComponents(App.instance);

        RequestParams params = new RequestParams();

        // Only 1 counts as true; 0, -1 for an error or timeout, -2 for no config and -3 for an
        // empty schema all send false.
        params.put("resolve_result", upiResolveResult == 1);

        params.put("install_info", apps);

        // The manager's UPI flag is set from the same boolean as resolve_result, so the two
        // always agree.
        PaymentChannelManager.getInstance().supportUpiSchema = upiResolveResult == 1;
        return params;
    }

    /**
     * Whether the next call to anchorJid is a free first call, and its price.
     */
    public static Observable<VCProto.FirstCallResponse> requestFirstCall(String anchorJid) {
        RequestParams params = RequestParams.create();
        params.put("anchorJid", anchorJid);
        // The same ApiClient constant names both the call and the body, so the two cannot differ.
        return ApiClient.requestApi(ApiClient.API_NAME_FIRST_RECALL, new Function<String, Observable<VCProto.FirstCallResponse>>() {
            @Override
            public Observable<VCProto.FirstCallResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestFirstCall(token, requestBuilder.buildRequest(ApiClient.API_NAME_FIRST_RECALL, params));
            }
        });
    }

    public static Observable<VCProto.GetManualPersonalInfoV2Response> getUserInfoV2() {
        return ApiClient.requestApi("get_manual_personal_info_v2", new Function<String, Observable<VCProto.GetManualPersonalInfoV2Response>>() {
            @Override
            public Observable<VCProto.GetManualPersonalInfoV2Response> apply(String token) throws Exception {
                return ApiRepository.getApi().getUserInfoV2(token, requestBuilder.buildRequest("get_manual_personal_info_v2", null));
            }
        });
    }

    /**
     * Sends the cancel flag as a boolean plus the free-text reason, so applying and cancelling
     * both go through one API name.
     */
    public static Observable<VCProto.ApplyDeleteAccountResponse> requestApplyDeleteAccount(boolean isCancelDelete, String applyReason) {
        RequestParams params = RequestParams.create();
        params.put("is_cancel_delete", isCancelDelete);
        params.put("apply_reason", applyReason);
        return ApiClient.requestApi(ApiClient.API_NAME_APPLY_DELETE_ACCOUNT, new Function<String, Observable<VCProto.ApplyDeleteAccountResponse>>() {
            @Override
            public Observable<VCProto.ApplyDeleteAccountResponse> apply(String token) throws Exception {
                return ApiRepository.getApi().requestApplyDeleteAccount(token, requestBuilder.buildRequest(ApiClient.API_NAME_APPLY_DELETE_ACCOUNT, params));
            }
        });
    }

    /**
     * The caller's params are sent unchanged under API_UPDATE_USER_INFO_V2, with no status check.
     */
    public static Observable<VCProto.UpdateManualPersonalInfoV2Response> updateUserInfoV2(RequestParams params) {
        return ApiClient.requestApi(ApiClient.API_UPDATE_USER_INFO_V2,
                token -> ApiRepository.getApi().updateUserInfoV2(token, requestBuilder.buildRequest(ApiClient.API_UPDATE_USER_INFO_V2, params)));
    }
}
