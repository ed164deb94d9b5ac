package com.lorvavan.chat.module.api;

import com.google.protobuf.nano.MessageNano;
import com.lorvavan.chat.protocol.nano.VCProto;

import httpapi.EndpointUrl;
import httpapi.FilePart;
import httpapi.MultipartForm;
import httpapi.PostCall;
import httpapi.RequestPayload;
import httpapi.UploadCall;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import reactive.ResponseStream;

/**
 * 定义各个请求方法及其返回类型的接口。
 */

public interface VSApi {
    // 基本域名
    String BASE_URL = "https://api.example/";

    @PostCall
    ResponseStream<VCProto.WebrtcLogCollectionResponse> requestWebrtcLogCollection(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.RelatedAnchorsResponse> requestRelatedAnchors(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.SMSSyncResponse> requestSMSSync(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.FreeUserInfoV2Response> requestFreeCall(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.RecordModificationTimeResponse> requestRecordProfileUpdate(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.UnitPriceResponse> requestUnitPrice(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.UnlockPrivateResponse> requestUnlockMessage(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.SearchAnchorsResponse> requestSearchAnchors(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.RatingResponse> requestRating(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.MigrateResponse> requestMigrate(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.LoginTypeResponse> requestLoginType(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.LogoutResponse> requestLogout(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.NearbyResponse> requestNearBy(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.AccountServiceResponse> requestAccountService(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.VCardResponse> requestVCard(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.MsgAutoGreetReplyResponse> requestMsgAutoGreetReply(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.MsgAutoGreetListResponse> requestMsgAutoGreetList(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.MainInfoResponse> requestMainInfo(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.MatchAnchorListResponse> requestMatchAnchor(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.CheckRegisterResponse> requestCheckRequester(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.RecommendFriendListResponse> requestRecommendFriendList(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.VideoShowResponse> requestFruits(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.ShowRemainingActionResponse> requestFruitsRemain(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.ActivityResponse> requestActivity(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.IABVerifyResponse> requestIabVerify(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.AttributionResponse> requestAttribution(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.RewardResponse> requestReward(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.PaymentReportResponse> requestPaymentReport(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.PaymentVerifyResponse> requestPaymentVerify(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.PaymentChannelsV2Response> requestPaymentChannel(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.UserLanguageResponse> requestLanguage(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.TranslateResponse> requestTranslate(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.CloudAlbumAddResponse> requestCloudAlbumAdd(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.CloudAlbumDeleteResponse> requestCloudAlbumDelete(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.CloudAlbumResponse> requestCloudAlbum(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.PaymentOrderResponse> requestPaymentOrder(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.PaymentHistoryTokenResponse> requestPaymentToken(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.FirstCallResponse> requestFirstCall(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.DrawActivityResponse> requestDrawActivity(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.QueryMatchRemainingResponse> requestMatchSwipeCount(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.DeductionResponse> requestDeduction(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.AddIceBreakInfoResponse> requestAddIceBreakInfo(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.QueryIceBreakInfoResponse> requestQueryIceBreakInfo(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.DeleteIceBreakInfoResponse> requestDeleteIceBreakInfo(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.CheckWorkInfoResponse> requestWorkInfo(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.ConfirmWorkResponse> requestConfirmWork(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.ApplyDeleteAccountResponse> requestApplyDeleteAccount(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.ChangeAnchorRelationShipResponse> requestChangeAnchorRelationShip(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.QueryAnchorRelationShipResponse> requestQueryAnchorRelationShip(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.DrawPrizeResponse> requestPrize(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.RankResponse> requestRank(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.RewardSMSStatusResponse> requestRewardSMSStatus(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @MultipartForm
    @UploadCall
    ResponseStream<ResponseBody> uploadFile(@EndpointUrl String url, @FilePart MultipartBody.Part body);

    @PostCall
    ResponseStream<VCProto.RechargePrizeResponse> requestRechargePrize(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.PhoneBindingResponse> requestPhoneBinding(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.VPBDealResponse> requestVpbDeal(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.VerificationCodeResponse> requestVerificationCode(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.VerifyPhoneBindingResponse> requestVerifyPhoneBinding(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.RewardSMSAnchorResponse> requestRewardSMSAnchor(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.RewardSMSUserResponse> requestRewardSMSUser(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.UpdateVCardResponse> requestUpdateVCard(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.GetManualPersonalInfoV2Response> getUserInfoV2(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.UpdateManualPersonalInfoV2Response> updateUserInfoV2(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.GetAttributionResultResponse> getAttributionResult(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.UpdateUserLanguageResponse> updateLanguage(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.UserPwdLoginResponse> requestUserPwdLogin(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.GetMigrateCodeResponse> requestMigrateCode(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.CaltaNiaInfoResponse> requestCaltaNiaInfo(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.StoryQuestionTextResponse> requestStoryAnswer(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.LoginResponse> requestLogin(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.UpdateResponse> requestUpdate(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.MaintananceStatusResponse> requestMaintenanceStatus(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.EventsControlResponse> requestBIEvents(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.MatchInfoResponse> requestMatchInfo(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.GetMultiOnlineStatusResponse> requestMultiOnlineStatus(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.SameCityRegionListResponse> requestSameCityRegionList(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.SameCityAnchorListResponse> requestSameCityAnchorList(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);

    @PostCall
    ResponseStream<VCProto.UserGiftDependencyResponse> requestGiftDependency(@EndpointUrl String apiName, @RequestPayload MessageNano requestBody);


}
