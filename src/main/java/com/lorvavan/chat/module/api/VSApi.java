/*
 * Declares the main Retrofit service built by ApiRepository.getApi. Nearly every method POSTs a
 * MessageNano request to the path given as apiName and returns an Observable of the matching
 * VCProto response, with bodies encoded and decoded by ProtoConverterFactory. The body parameter
 * is typed as the base MessageNano, so the compiler does not check that a call passes the request
 * message its endpoint expects. uploadFile is the one multipart method and returns the raw body.
 */
package com.lorvavan.chat.module.api;

import com.google.protobuf.nano.MessageNano;
import com.lorvavan.chat.protocol.nano.VCProto;


import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 定义各个请求方法及其返回类型的接口。
 */

public interface VSApi {
    // 基本域名
    String BASE_URL = "https://api.example/";

    /**
     * A relative apiName is resolved against BASE_URL, and an absolute one replaces it. With the
     * plain RxJava2CallAdapterFactory.create(), each subscription runs its own synchronous call on
     * the subscribing thread, and a non-2xx status arrives as an HttpException error.
     */
    @POST
    Observable<VCProto.WebrtcLogCollectionResponse> requestWebrtcLogCollection(@Url String apiName, @Body MessageNano requestBody);

    /**
     * Disposing the subscription before the reply arrives cancels the underlying OkHttp call, so
     * no result or error is delivered afterwards.
     */
    @POST
    Observable<VCProto.RelatedAnchorsResponse> requestRelatedAnchors(@Url String apiName, @Body MessageNano requestBody);

    /**
     * On success the Observable emits exactly one decoded response and then completes.
     */
    @POST
    Observable<VCProto.SMSSyncResponse> requestSMSSync(@Url String apiName, @Body MessageNano requestBody);

    /**
     * Decoded as FreeUserInfoV2Response, so the result carries that message's fields whatever the
     * method name suggests.
     */
    @POST
    Observable<VCProto.FreeUserInfoV2Response> requestFreeCall(@Url String apiName, @Body MessageNano requestBody);

    /**
     * The body is parsed into RecordModificationTimeResponse, not a profile message, and
     * subscribers get that type.
     */
    @POST
    Observable<VCProto.RecordModificationTimeResponse> requestRecordProfileUpdate(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.UnitPriceResponse> requestUnitPrice(@Url String apiName, @Body MessageNano requestBody);

    /**
     * Parsed as UnlockPrivateResponse. The request passed in must be the one this endpoint
     * expects, since any MessageNano compiles here.
     */
    @POST
    Observable<VCProto.UnlockPrivateResponse> requestUnlockMessage(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.SearchAnchorsResponse> requestSearchAnchors(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.RatingResponse> requestRating(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.MigrateResponse> requestMigrate(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.LoginTypeResponse> requestLoginType(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.LogoutResponse> requestLogout(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.NearbyResponse> requestNearBy(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.AccountServiceResponse> requestAccountService(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.VCardResponse> requestVCard(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.MsgAutoGreetReplyResponse> requestMsgAutoGreetReply(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.MsgAutoGreetListResponse> requestMsgAutoGreetList(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.MainInfoResponse> requestMainInfo(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.MatchAnchorListResponse> requestMatchAnchor(@Url String apiName, @Body MessageNano requestBody);

    /**
     * The reply is parsed as CheckRegisterResponse whatever the method name says.
     */
    @POST
    Observable<VCProto.CheckRegisterResponse> requestCheckRequester(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.RecommendFriendListResponse> requestRecommendFriendList(@Url String apiName, @Body MessageNano requestBody);

    /**
     * Replies arrive as VideoShowResponse, while requestFruitsRemain below reads
     * ShowRemainingActionResponse, so the two calls need different parsing.
     */
    @POST
    Observable<VCProto.VideoShowResponse> requestFruits(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.ShowRemainingActionResponse> requestFruitsRemain(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.ActivityResponse> requestActivity(@Url String apiName, @Body MessageNano requestBody);

    /**
     * IAB verification and payment verification are separate endpoints with different reply types,
     * IABVerifyResponse and PaymentVerifyResponse.
     */
    @POST
    Observable<VCProto.IABVerifyResponse> requestIabVerify(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.AttributionResponse> requestAttribution(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.RewardResponse> requestReward(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.PaymentReportResponse> requestPaymentReport(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.PaymentVerifyResponse> requestPaymentVerify(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.PaymentChannelsV2Response> requestPaymentChannel(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.UserLanguageResponse> requestLanguage(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.TranslateResponse> requestTranslate(@Url String apiName, @Body MessageNano requestBody);

    /**
     * Adding to, deleting from and listing the cloud album each decode a separate response
     * message, so a result of one cannot be cast to another.
     */
    @POST
    Observable<VCProto.CloudAlbumAddResponse> requestCloudAlbumAdd(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.CloudAlbumDeleteResponse> requestCloudAlbumDelete(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.CloudAlbumResponse> requestCloudAlbum(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.PaymentOrderResponse> requestPaymentOrder(@Url String apiName, @Body MessageNano requestBody);

    /**
     * Decoded as PaymentHistoryTokenResponse, a type distinct from the PaymentOrderResponse above.
     */
    @POST
    Observable<VCProto.PaymentHistoryTokenResponse> requestPaymentToken(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.FirstCallResponse> requestFirstCall(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.DrawActivityResponse> requestDrawActivity(@Url String apiName, @Body MessageNano requestBody);

    /**
     * Parsed as QueryMatchRemainingResponse, so the method name and the reply type differ.
     */
    @POST
    Observable<VCProto.QueryMatchRemainingResponse> requestMatchSwipeCount(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.DeductionResponse> requestDeduction(@Url String apiName, @Body MessageNano requestBody);

    /**
     * Adding, querying and deleting ice-break info use three endpoints with three response types,
     * each called with its own apiName.
     */
    @POST
    Observable<VCProto.AddIceBreakInfoResponse> requestAddIceBreakInfo(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.QueryIceBreakInfoResponse> requestQueryIceBreakInfo(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.DeleteIceBreakInfoResponse> requestDeleteIceBreakInfo(@Url String apiName, @Body MessageNano requestBody);

    /**
     * The reply type is CheckWorkInfoResponse, while requestConfirmWork below decodes
     * ConfirmWorkResponse.
     */
    @POST
    Observable<VCProto.CheckWorkInfoResponse> requestWorkInfo(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.ConfirmWorkResponse> requestConfirmWork(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.ApplyDeleteAccountResponse> requestApplyDeleteAccount(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.ChangeAnchorRelationShipResponse> requestChangeAnchorRelationShip(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.QueryAnchorRelationShipResponse> requestQueryAnchorRelationShip(@Url String apiName, @Body MessageNano requestBody);

    /**
     * Parsed as DrawPrizeResponse, distinct from the DrawActivityResponse returned by
     * requestDrawActivity.
     */
    @POST
    Observable<VCProto.DrawPrizeResponse> requestPrize(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.RankResponse> requestRank(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.RewardSMSStatusResponse> requestRewardSMSStatus(@Url String apiName, @Body MessageNano requestBody);

    /**
     * The only multipart call. Retrofit requires a MultipartBody.Part parameter to have no name in
     * its Part annotation, since the part carries its own headers. The ResponseBody comes back
     * undecoded because Retrofit's built-in converters handle that type before the proto factory
     * is consulted.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part body);

    @POST
    Observable<VCProto.RechargePrizeResponse> requestRechargePrize(@Url String apiName, @Body MessageNano requestBody);

    /**
     * Phone binding, verification code and verify-binding are separate endpoints, each decoding
     * its own response message.
     */
    @POST
    Observable<VCProto.PhoneBindingResponse> requestPhoneBinding(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.VPBDealResponse> requestVpbDeal(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.VerificationCodeResponse> requestVerificationCode(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.VerifyPhoneBindingResponse> requestVerifyPhoneBinding(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.RewardSMSAnchorResponse> requestRewardSMSAnchor(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.RewardSMSUserResponse> requestRewardSMSUser(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.UpdateVCardResponse> requestUpdateVCard(@Url String apiName, @Body MessageNano requestBody);

    /**
     * getUserInfoV2 and updateUserInfoV2 post to separate apiName values and decode different
     * messages, GetManualPersonalInfoV2Response and UpdateManualPersonalInfoV2Response.
     */
    @POST
    Observable<VCProto.GetManualPersonalInfoV2Response> getUserInfoV2(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.UpdateManualPersonalInfoV2Response> updateUserInfoV2(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.GetAttributionResultResponse> getAttributionResult(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.UpdateUserLanguageResponse> updateLanguage(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.UserPwdLoginResponse> requestUserPwdLogin(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.GetMigrateCodeResponse> requestMigrateCode(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.CaltaNiaInfoResponse> requestCaltaNiaInfo(@Url String apiName, @Body MessageNano requestBody);

    /**
     * Decoded as StoryQuestionTextResponse whatever the method name says.
     */
    @POST
    Observable<VCProto.StoryQuestionTextResponse> requestStoryAnswer(@Url String apiName, @Body MessageNano requestBody);

    /**
     * requestLogin and requestUserPwdLogin decode different messages, LoginResponse and
     * UserPwdLoginResponse, so each login path parses its own reply type.
     */
    @POST
    Observable<VCProto.LoginResponse> requestLogin(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.UpdateResponse> requestUpdate(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.MaintananceStatusResponse> requestMaintenanceStatus(@Url String apiName, @Body MessageNano requestBody);

    /**
     * The reply is parsed as EventsControlResponse, so the method name does not match the message
     * type.
     */
    @POST
    Observable<VCProto.EventsControlResponse> requestBIEvents(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.MatchInfoResponse> requestMatchInfo(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.GetMultiOnlineStatusResponse> requestMultiOnlineStatus(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.SameCityRegionListResponse> requestSameCityRegionList(@Url String apiName, @Body MessageNano requestBody);

    @POST
    Observable<VCProto.SameCityAnchorListResponse> requestSameCityAnchorList(@Url String apiName, @Body MessageNano requestBody);

    /**
     * Decoded as UserGiftDependencyResponse through the same proto converter as the other calls.
     */
    @POST
    Observable<VCProto.UserGiftDependencyResponse> requestGiftDependency(@Url String apiName, @Body MessageNano requestBody);


}
