/*
 * Builds analytics event payloads for chat, calls, gifts, payments, billing and account flows, and
 * hands them to one shared tracker. Most methods start from createBaseParams, which fills the
 * common keys through addCommonParams. They then add event-specific keys and pass the map to
 * logEvent, which forwards it to the hub from getEventTracker. Some methods start from
 * EventParamsBuilder.create with two key/value pairs instead. Payment methods merge the output of
 * createBundleParams from a payment Bundle, and since a later write to a key replaces the earlier
 * one, the order of put and putAll calls decides which value is sent. logFacebookPurchase instead
 * sends a value event, gated by server config, a SKU blacklist and a stored one-time flag.
 */
package app.analytics;

import app.analytics.params.EventParamsBuilder;

import android.os.Bundle;
import android.text.TextUtils;

import co.weldania.xmpp.webrtc.xmpp.Call;

import com.android.billingclient.api.Purchase;
import com.google.gson.JsonArray;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.model.UnlockMessageModel;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DeviceUtils;

import result.BitCell;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.chat.message2.FileMessage;
import app.chat.message2.MediaMessage;

import app.analytics.params.EventParams;

import app.prefs.ConfigPreferences;

import app.session.AccountUtils;
import app.session.SessionManager;

import v1.AnchorStatus;

public final class AnalyticsEvents {

    /**
     * Reports whether the purchase SKU in params is on the server-supplied purchase-log blacklist;
     * logFacebookPurchase uses it to suppress the value event. A null params, null response or
     * null list yields false.
     */
    public static boolean isLogPurchaseBlacklisted(Map<String, Object> params, VCProto.MainInfoResponse mainInfoResponse) {
        String sku = null;
        if (params != null) {
            // String.valueOf turns a missing or null sku entry into the text "null" rather than
            // null, so the emptiness check below only skips when params itself is null or the
            // value's text is empty; the text "null" is then compared like any other SKU.
            sku = String.valueOf(params.get("sku"));
        }

        // match sku
        if (mainInfoResponse != null && mainInfoResponse.logPurchaseBlackList != null) {
            if (!TextUtils.isEmpty(sku)) {
                // Linear scan with exact, case-sensitive matching, where the first match returns
                // true. For example, list ["gems_100"] with sku "gems_100" gives true, while
                // "GEMS_100" gives false.
                for (String blackListSku : mainInfoResponse.logPurchaseBlackList) {
                    if (TextUtils.equals(blackListSku, sku)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void logChatroomShowRecharge(String giftId, String entryFrom) {
        EventParams<String, Object> params = createBaseParams();
        params.put("source", entryFrom);
        // giftId is added only when non-null, so recharge prompts opened without a gift carry just
        // source and the common keys.
        if (giftId != null) {
            params.put("gift_id", giftId);
        }
        logEvent("event_chatroom_show_recharge", params);
    }

    public static void logChatroomSendMessage(String type, String emojiId, String emojiName, String giftId,
                                              String giftName, String result, String reason, long myLuckyCoins, String fromId, String toId, int price, int remainTimes) {
        // Passes an empty source, which the isEmpty check in the detailed variant drops, so this
        // overload never sends a source key.
        logChatroomSendMessageDetailed(type, emojiId, emojiName, giftId,
                giftName, result, reason, myLuckyCoins, fromId, toId, price, remainTimes, "");
    }

    public static void logChatroomSendMessageDetailed(String type, String emojiId, String emojiName, String giftId,
                                                      String giftName, String result, String reason, long myLuckyCoins, String fromId, String toId, int price, int remainTimes, String source) {
        // Seeded through EventParamsBuilder.create rather than createBaseParams; the emojiId
        // argument is stored under the is_vip key.
        EventParams<String, Object> params = EventParamsBuilder.create("type", type, "is_vip", emojiId);

        params.put("emoji_name", emojiName);
        params.put("gift_name", giftName);
        params.put("gift_id", giftId);
        params.put("result", result);
        params.put("reason", reason);
        params.put("my_coins", myLuckyCoins);
        // String.valueOf keeps both jid keys present, as the text "null" when an id is null.
        params.put("from_jid", String.valueOf(fromId));
        params.put("to_jid", String.valueOf(toId));
        params.put("price", String.valueOf(price));
        params.put("remain_invite_times", remainTimes);
        // Only a non-empty source is recorded; both null and "" skip it.
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }

        logEvent("event_chatroom_send_message", params);
    }

    public static void logActivitySuspendClick(VCProto.VPBProp gift, String result, String anchorId) {
        EventParams<String, Object> params = createBaseParams();
        params.put("source", result);
        // gift may be null; then only source, both jids and the gem balance are sent.
        if (gift != null) {
            params.put("gift_id", gift.id);
            params.put("price", String.valueOf(gift.gemsPrice));
            params.put("gift_name", gift.title);
        }
        params.put("from_jid", SessionManager.getCurrentJid());
        params.put("to_jid", anchorId);
        // The balance is read from AccountUtils at the moment of logging, not passed in by the
        // caller.
        params.put("my_coins", AccountUtils.getInstance().getGemsBalance());
        logEvent("event_activity_suspend_click", params);
    }

    public static void logAskForRecommendFriends(String result, boolean success) {
        EventParams<String, Object> params = createBaseParams();
        params.put("jid", SessionManager.getCurrentJid());
        params.put("result", success ? "success" : "failed");
        params.put("reason", result);
        // Calls the tracker directly, which is the same as logEvent with this name and map.
        getEventTracker().notifyEventWithParams("event_askfor_recommend_friends", params);
    }

    public static void logShowDownloadResult(String reason, String result, String anchorId, boolean success) {
        EventParams<String, Object> params = createBaseParams();
        // These events spell the outcome as lowercase "success"/"failed", while others use
        // "Success"/"Failure", so consumers cannot assume one spelling across events.
        params.put("result", success ? "success" : "failed");
        params.put("reason", reason);
        params.put("error_detail", result);
        params.put("source", anchorId);
        logEvent("event_show_download_result", params);
    }

    public static void logShowRequestResult(int count, String reason, String result, boolean success, String anchorId) {
        EventParams<String, Object> params = createBaseParams();
        params.put("count", count);
        params.put("reason", reason);
        params.put("source", result);
        params.put("result", success ? "success" : "failed");
        params.put("error_detail", anchorId);
        logEvent("event_show_request_result", params);
    }

    public static void logCallIn(String gid, String result, String aimStatus, String place) {
        EventParams<String, Object> params = EventParamsBuilder.create("call_sid", gid, "source", result);
        // current_time is UTC text formatted by DeviceUtils when this method runs.
        params.put("current_time", DeviceUtils.formatUtcTime(System.currentTimeMillis()));
        params.put("call_source", aimStatus);
        params.put("anchor_current_state", place);
        logEvent("event_call_in", params);
    }

    public static void logExitCall(String result, String gid, String status, boolean videoStreaming, ConcurrentHashMap<String, Object> params, String entrance, AnchorStatus anchorStatus, ConcurrentHashMap<String, Object> antiAddictionParams) {
        // Merge order decides precedence here. The caller's params can replace source, status and
        // is_video_connected. root, anchor_status and call_sid are written afterwards, so they win
        // over the caller's params. antiAddictionParams are merged last and can replace any key.
        // ConcurrentHashMap forbids null keys and values, so merged entries are never null.
        EventParams<String, Object> reportParams = EventParamsBuilder.create("source", result, "status", status);
        reportParams.put("is_video_connected", String.valueOf(videoStreaming));
        if (params != null) {
            reportParams.putAll(params);
        }
        reportParams.put("root", entrance);
        // anchorStatusText sends "unknown" for a null status.
        reportParams.put("anchor_status", anchorStatusText(anchorStatus));

        reportParams.put("call_sid", gid);

        if (antiAddictionParams != null) {
            reportParams.putAll(antiAddictionParams);
        }

        logEvent("event_exit_call", reportParams);
    }

    public static void logMatchDataResult(String reason, int count, boolean result) {
        EventParams<String, Object> params = createBaseParams();
        params.put("user_jid", SessionManager.getCurrentJid());
        params.put("result", String.valueOf(result));
        // String.valueOf sends a null reason as the text "null".
        params.put("reason", String.valueOf(reason));
        params.put("data_size", count);
        logEvent("event_match_data_result", params);
    }

    public static void logSigninFailed(String failure, String errorMessage) {
        // Only failures are reported: result is fixed to "Failure" and this method has no success
        // path.
        EventParams<String, Object> params = EventParamsBuilder.create("channel", failure, "reason", errorMessage);
        params.put("result", "Failure");
        logEvent("event_signin_result", params);
    }

    public static void logCallBackResult(String failure, String errorMessage, boolean result) {
        EventParams<String, Object> params = createBaseParams();
        params.put("user_jid", SessionManager.getCurrentJid());
        params.put("anchor_jid", failure);
        params.put("result", result ? "success" : "failed");
        params.put("reason", errorMessage);
        logEvent("event_call_back_result", params);
    }

    public static void logActivityEntranceClick(String result) {
        // Event with the common keys plus only a source value.
        logEventWithParam("source", result, "event_activity_entrance_click");
    }

    public static void logTryShowCloudAnchorsResult(String entry) {
        logEventWithParam("result", entry, "event_try_show_cloud_anchors_result");
    }

    public static void logAccountDeletionCancelResult(String result, String reason) {
        EventParams<String, Object> params = createBaseParams();
        params.put("result", result);
        params.put("reason", reason);
        logEvent("event_account_deletion_cancel_result", params);
    }

    public static void logAccountDeletionReportResult(String entry) {
        logEventWithParam("result", entry, "event_account_deletion_report_result");
    }

    public static void logPaymentNotInstalled(Bundle extraBundle, String aimId) {
        EventParams<String, Object> params = createBaseParams();
        // createBundleParams never returns null and is empty for a null bundle, so this putAll
        // then adds nothing.
        params.putAll((Map<String, Object>) createBundleParams(extraBundle));
        // Bundle keys go in first, so this put replaces any sku taken from the bundle with aimId.
        params.put("sku", aimId);
        logEvent("event_payment_not_installed_app", params);
    }

    public static void logPaymentBrowserLaunch(Bundle extraBundle, String entry, String targetId, boolean noRefund) {
        EventParams<String, Object> params = createBaseParams();
        params.putAll((Map<String, Object>) createBundleParams(extraBundle));
        // entry replaces the bundle's sku; auto_launch is sent as the text "true" or "false".
        params.put("sku", entry);
        params.put("from", targetId);
        params.put("auto_launch", String.valueOf(noRefund));
        logEvent("event_payment_browser_launch", params);
    }

    public static void logH5PageShow(String action) {
        EventParams<String, Object> params = createBaseParams();
        params.put("jid", SessionManager.getCurrentJid());
        params.put("action", action);
        getEventTracker().notifyEventWithParams("event_h5_page_show", params);
    }

    public static void logClickUnblockResult(String tag, boolean sourceType) {
        EventParams<String, Object> params = createBaseParams();
        params.put("jid", SessionManager.getCurrentJid());
        params.put("target_jid", tag);
        // sourceType true maps to "Success" and false to "Failure".
        params.put("result", sourceType ? "Success" : "Failure");
        logEvent("event_click_unblock_result", params);
    }

    public static void logFalseStoryReceive(int giftId, String price, String giftName, String buttonType) {
        EventParams<String, Object> params = createBaseParams();
        params.put("jid", SessionManager.getCurrentJid());
        params.put("target_jid", price);
        params.put("story_id", giftName);
        params.put("reason", buttonType);
        params.put("step", String.valueOf(giftId));
        // country falls back to the literal text "null" when no profile is loaded, so the key is
        // always present.
        if (SessionManager.getInstance().userProfile != null) {
            params.put("country", SessionManager.getInstance().userProfile.getCountryCode());
        } else {
            params.put("country", "null");
        }
        logEvent("event_false_story_receive", params);
    }

    public static void logFalseStoryReply(int giftId, String price, String giftName, String cardType) {
        EventParams<String, Object> params = createBaseParams();
        params.put("jid", SessionManager.getCurrentJid());
        params.put("target_jid", price);
        params.put("story_id", giftName);
        params.put("step", String.valueOf(giftId));
        // Same country fallback as the receive event.
        if (SessionManager.getInstance().userProfile != null) {
            params.put("country", SessionManager.getInstance().userProfile.getCountryCode());
        } else {
            params.put("country", "null");
        }
        params.put("reply_type", cardType);
        logEvent("event_false_story_reply", params);
    }

    public static void logPaymentCreateOrderResult(String result, String platformName, Bundle extraBundle, String payErrResult) {
        EventParams<String, Object> params = createBaseParams();
        params.putAll((Map<String, Object>) createBundleParams(extraBundle));
        // result, reason and error_detail are written after the bundle keys, so they replace
        // same-named bundle values.
        params.put("result", result);
        params.put("reason", platformName);
        params.put("error_detail", payErrResult);
        logEvent("event_payment_create_order_result", params);
    }

    public static void logPaymentChannelLoadResult(String result, String source, VCProto.PaymentChannelsV2Response paymentChannelsV2Response) {
        EventParams<String, Object> params = EventParamsBuilder.create("result", result, "reason", source);
        // payment_channel is added only when a response is given. Each channel becomes "type_name"
        // in a JSON array; for example, channels (2,"upi") and (5,"card") give ["2_upi","5_card"].
        // Any error while building it, such as iterating a null channels array, sends an empty
        // string instead.
        if (paymentChannelsV2Response != null) {
            try {
                JsonArray array = new JsonArray();
                for (VCProto.PaymentChannel channel : paymentChannelsV2Response.channels) {
                    array.add(channel.channelType + "_" + channel.channelName);
                }
                params.put("payment_channel", array.toString());
            } catch (Throwable ignored) {
                params.put("payment_channel", "");
            }
        }

        logEvent("event_payment_channel_load_result", params);
    }

    public static void logPaymentChannelShowFailed(String platformName, String result) {
        EventParams<String, Object> params = createBaseParams();
        params.put("reason", platformName);
        params.put("error_detail", result);
        logEvent("event_payment_channel_show_failed", params);
    }

    public static void logPaymentIntentLaunch(Bundle extraBundle) {
        EventParams<String, Object> params = createBaseParams();
        params.putAll((Map<String, Object>) createBundleParams(extraBundle));
        // Unlike createBundleParams, this reads extraBundle directly, so callers must pass a
        // non-null bundle; getString gives null for absent keys.
        params.put("launch_type", extraBundle.getString("launch_type"));
        params.put("url_type", extraBundle.getString("url_type"));
        params.put("auto_launch", extraBundle.getString("auto_launch"));

        logEvent("event_payment_intent_launch", params);
    }

    public static void logPaymentUserInfoTokenPullResult(Bundle extraBundle, String paymentType, boolean result) {
        EventParams<String, Object> params = createBaseParams();
        params.putAll((Map<String, Object>) createBundleParams(extraBundle));
        // result uses the lowercase "success"/"failed" spelling.
        params.put("result", result ? "success" : "failed");
        params.put("reason", paymentType);
        getEventTracker().notifyEventWithParams("event_payment_user_info_token_pull_result", params);
    }

    public static void logOtherPaymentPurchaseVerify(String result, String reason, Bundle extraBundle, String from) {
        EventParams<String, Object> params = createBaseParams();
        params.putAll((Map<String, Object>) createBundleParams(extraBundle));
        params.put("result", result);
        params.put("reason", reason);
        params.put("error_detail", from);

        // extraBundle must be non-null because its keySet is read. Every bundle entry is copied as
        // text after result, reason and error_detail, so a bundle key with one of those names
        // replaces the explicit value. Keys already set by createBundleParams are rewritten with
        // their String.valueOf text, and null values become "null".
        for (String key : extraBundle.keySet()) {
            Object v = extraBundle.get(key);
            // An exception for one entry is swallowed, so the remaining entries are still copied.
            try {
                params.put(key, String.valueOf(v));
            } catch (Exception ignored) {
            }
        }
        // my_coins is written after the loop, so no bundle key can replace it.
        params.put("my_coins", String.valueOf(AccountUtils.getInstance().getGemsBalance()));
        logEvent("event_other_payment_purchase_verify", params);
    }

    public static void logSparePaymentShowResult(boolean result, String alternateChannel, Bundle extraBundle, String backupChannel, boolean isAuto) {
        EventParams<String, Object> params = createBaseParams();
        params.putAll((Map<String, Object>) createBundleParams(extraBundle));
        params.put("result", result ? "success" : "failed");
        params.put("reason", alternateChannel);
        params.put("backup_channel", backupChannel);
        // is_auto is sent as text, not as a boolean.
        params.put("is_auto", String.valueOf(isAuto));
        getEventTracker().notifyEventWithParams("event_spare_payment_show_result", params);
    }

    public static void logSparePaymentLaunch(Bundle extraBundle, String initialChannel, String payChannel, boolean isAuto) {
        EventParams<String, Object> params = createBaseParams();
        params.putAll((Map<String, Object>) createBundleParams(extraBundle));
        params.put("is_auto", String.valueOf(isAuto));
        // Both values are written after the bundle merge, so initialChannel replaces the bundle's
        // launch_source.
        params.put("launch_source", initialChannel);
        params.put("backup_channel", payChannel);
        getEventTracker().notifyEventWithParams("event_spare_payment_launch", params);
    }

    public static void logDirectLaunchPayment(String entry, String aimId, Bundle extraBundle) {
        EventParams<String, Object> params = createBaseParams();
        params.putAll((Map<String, Object>) createBundleParams(extraBundle));
        // entry replaces the bundle's sku, and aimId is sent as reason.
        params.put("sku", entry);
        params.put("reason", aimId);
        logEvent("event_direct_launch_payment", params);
    }

    public static void logUpiPaymentSuccessfulDialogShow(Bundle extraBundle) {
        EventParams<String, Object> params = createBaseParams();
        params.putAll((Map<String, Object>) createBundleParams(extraBundle));
        logEvent("event_upi_payment_successful_dialog_show", params);
    }

    public static void logReportDialogResult(String entry, String failure, String errorMessage, String sourceType, boolean result) {
        // The builder seeds reason and an empty extra; result then uses the "Success"/"Failure"
        // spelling.
        EventParams<String, Object> params = EventParamsBuilder.create("reason", entry, "extra", "");
        params.put("result", result ? "Success" : "Failure");
        params.put("jid", SessionManager.getCurrentJid());
        params.put("target_jid", failure);
        params.put("screenshot", errorMessage);
        params.put("source", sourceType);
        logEvent("event_report_dialog_result", params);
    }

    public static void logCardSwipeResult(boolean result, String aimId, VCProto.ChangeAnchorRelationShipResponse fromType, int toType) {
        EventParams<String, Object> params = createBaseParams();
        params.put("user_jid", SessionManager.getCurrentJid());
        params.put("result", String.valueOf(result));
        params.put("reason", aimId);
        // When fromType is non-null, its anchorInfo must also be non-null because jid is read
        // without a check. remaining is sent as its raw value, while the other response fields go
        // as text.
        if (fromType != null) {
            params.put("anchor_jid", String.valueOf(fromType.anchorInfo.jid));
            params.put("status", String.valueOf(fromType.status));
            params.put("anchor_feedback", String.valueOf(fromType.anchorFeedback));
            params.put("remaining", fromType.remaining);
            params.put("wait_status", String.valueOf(fromType.waitStatus));
            params.put("can_swipe", String.valueOf(fromType.canSwipe));
        }
        // relation_action is sent even when no response is given.
        params.put("relation_action", String.valueOf(toType));
        logEvent("event_card_swipe_result", params);
    }

    public static void logUserClickSendGiftMessage(MediaMessage giftMessage, String toId, String source) {
        EventParams<String, Object> params = createBaseParams();
        // giftMessage must be non-null; its name, path and size are sent as gift_id, gift_name and
        // price.
        params.put("gift_id", giftMessage.name);
        params.put("gift_name", giftMessage.path);
        params.put("price", String.valueOf(giftMessage.size));
        params.put("from_jid", SessionManager.getCurrentJid());
        params.put("to_jid", toId);
        params.put("source", source);
        logEvent("event_user_click_send_gift_message", params);
    }

    public static void logShowCardVideoResult(VCProto.MatchAnchorItem matchAnchorItem, boolean result, String reason, long currentTimeMonotonic) {
        EventParams<String, Object> params = createBaseParams();
        params.put("user_jid", SessionManager.getCurrentJid());
        // matchAnchorItem may be null; then only user, result, reason and time are sent.
        if (matchAnchorItem != null) {
            params.put("anchor_jid", matchAnchorItem.jid);
            params.put("is_wait", String.valueOf(matchAnchorItem.waitMode));
            params.put("pull_url", String.valueOf(matchAnchorItem.pullUrl));
            params.put("video_url", String.valueOf(matchAnchorItem.qcVideoUrl));
        }
        params.put("result", String.valueOf(result));
        params.put("reason", reason);
        // Integer division truncates to whole seconds; for example, 12345 becomes 12.
        params.put("time", currentTimeMonotonic / 1000);
        logEvent("event_show_card_video_result", params);
    }

    public static void logUnlockMessageResult(UnlockMessageModel unlockMessageModel, boolean result, String reason) {
        EventParams<String, Object> params = createBaseParams();
        // unlockMessageModel must be non-null because its fields are read unchecked.
        params.put("price", String.valueOf(unlockMessageModel.price));
        params.put("message_id", unlockMessageModel.messageId);
        params.put("targetJid", unlockMessageModel.targetJid);
        params.put("category", unlockMessageModel.category);
        params.put("url", unlockMessageModel.url);
        params.put("jid", SessionManager.getCurrentJid());
        params.put("result", result ? "Success" : "Failure");
        // reason is sent only on failure, so successful unlocks never carry one.
        if (!result) {
            params.put("reason", reason);
        }
        logEvent("event_unlock_message_result", params);
    }

    public static void logBeautyChange(int beautyValue, String beautyType) {
        EventParams<String, Object> params = createBaseParams();
        params.put("setting_cate", beautyType);
        params.put("setting_value", String.valueOf(beautyValue));
        logEvent("event_beauty_change", params);
    }

    public static void logBillingConsume(BitCell consumeResult, String source, String targetJid, String sourceType) {
        EventParams<String, Object> params = createBaseParams();
        // Only code 0 counts as success, and any other code is "Failure". A null token is sent as
        // "", so the key is always present.
        params.put("result", consumeResult.code == 0 ? "Success" : "Failure");
        Object token = consumeResult.token;
        params.put("token", token == null ? "" : token);
        params.put("source", source);
        params.put("target_jid", targetJid);
        params.put("source_type", sourceType);
        logEvent("event_billing_consume", params);
    }

    public static void logP2pCall(String result, boolean callerFrom, Call call, AnchorStatus anchorStatus, String entrance, String apiCode, ConcurrentHashMap<String, Object> params) {
        EventParams<String, Object> reportParams = createBaseParams();
        reportParams.put("result", result);
        // A null call sends empty callee and sid rather than skipping the keys.
        reportParams.put("target_jid", call == null ? "" : call.getCallee());
        reportParams.put("call_sid", call == null ? "" : call.getSid());
        reportParams.put("has_terminate", String.valueOf(callerFrom));
        // This uses String.valueOf, so a null status is sent as "null" here, unlike the "unknown"
        // from anchorStatusText.
        reportParams.put("anchor_is_idle", String.valueOf(anchorStatus));
        reportParams.put("current_time", DeviceUtils.formatUtcTime(System.currentTimeMillis()));
        reportParams.put("source", apiCode);
        reportParams.put("root", entrance);

        // The caller's params are merged last and can replace any key above, including result and
        // current_time.
        if (params != null) {
            reportParams.putAll(params);
        }

        logEvent("event_p2p_call", reportParams);
    }

    public static void logActivityPageProfileClickResult(String lid) {
        EventParams<String, Object> params = createBaseParams();
        // The aim label comes from SessionManager.isAnchorJid: "anchor" for anchor jids, "user"
        // otherwise.
        params.put("aim", SessionManager.isAnchorJid(lid) ? "anchor" : "user");
        params.put("aim_ID", lid);
        logEvent("event_activity_page_profile_click_result", params);
    }

    public static void logSendGiftResult(FileMessage message, String targetJid, String source) {
        EventParams<String, Object> params = createBaseParams();
        params.put("target_jid", targetJid);
        // message and its sendStatus must be non-null; result is the name of the sendStatus
        // constant.
        params.put("gift_id", message.name);
        params.put("gift_name", message.path);
        params.put("source", source);
        params.put("is_vip", String.valueOf(message.isCached));
        params.put("price", String.valueOf(message.size));
        params.put("result", message.sendStatus.name());
        logEvent("event_send_gift_result", params);
    }

    public static void logShowSpinClick(String playerStarted, boolean result) {
        EventParams<String, Object> params = createBaseParams();
        params.put("result", result ? "success" : "failed");
        params.put("reason", playerStarted);
        logEvent("event_show_spin_click", params);
    }

    public static void logShowReduceRemainResult(int count, boolean result) {
        EventParams<String, Object> params = createBaseParams();
        // remaining is sent as a raw int, while result is "Success"/"Failure".
        params.put("remaining", count);
        params.put("result", result ? "Success" : "Failure");
        logEvent("event_show_reduce_remain_result", params);
    }

    public static void logHomePagePermissionResult(boolean result) {
        EventParams<String, Object> params = createBaseParams();
        params.put("user_jid", SessionManager.getCurrentJid());
        params.put("result", String.valueOf(result));
        logEvent("event_home_page_permission_result", params);
    }

    public static void logRatingDialogResult(int count, boolean result, String entry, String errorMessage) {
        EventParams<String, Object> params = createBaseParams();
        params.put("jid", SessionManager.getCurrentJid());
        // The star count is sent as text.
        params.put("star", String.valueOf(count));
        params.put("text", entry);
        params.put("result", result ? "Success" : "Failure");
        params.put("reason", errorMessage);
        logEvent("event_rating_dialog_result", params);
    }

    public static void logBillingVerify(Purchase purchase, VCProto.IABVerifyResponse response, String purchaseType, String from, String entrance, String connectCategory, String connectVersionCode, String aimId, String extra, String originalId) {
        // purchase must be non-null because it is read unchecked; response may be null.
        EventParams<String, Object> params = createBaseParams();
        // Only status 1 counts as success, and a null response is "Failure".
        params.put("result", response != null && response.status == 1 ? "Success" : "Failure");

        String ownerType = "";
        if (response != null) {
            int type = response.ownerType;
            // Owner type codes map as follows: 3 is no_master, 1 is current_user, 2 is
            // not_current_user. Other values stay visible; for example, 7 gives
            // "unknown_owner_type:7". A null response leaves the value "".
            switch (type) {
                case 3:
                    ownerType = "no_master";
                    break;
                case 1:
                    ownerType = "current_user";
                    break;
                case 2:
                    ownerType = "not_current_user";
                    break;
                default:
                    ownerType = String.format(Locale.US, "unknown_owner_type:%d", type);
            }
        }
        params.put("owner_type", ownerType);

        // desc separates a missing response ("null_response") from one carrying a status, such as
        // "status:0".
        String desc = "";
        if (response == null) {
            desc = "null_response";
        } else {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            desc = String.format(Locale.US, "status:%d", response.status);
        }
        params.put("desc", desc);

        // Only the first product is reported, and an empty product list omits sku entirely.
        if (!purchase.getProducts().isEmpty()) {
            params.put("sku", purchase.getProducts().get(0));
        }
        params.put("token", purchase.getPurchaseToken());
        params.put("orderId", purchase.getOrderId());
        params.put("purchase_time", String.valueOf(purchase.getPurchaseTime()));
        params.put("source", purchaseType);
        params.put("my_coins", AccountUtils.getInstance().getGemsBalance());
        // Keys follow argument position, not parameter names: from goes to price, entrance to
        // currency, connectCategory to root, connectVersionCode to target_jid, aimId to story_id,
        // extra to step and originalId to source_type.
        params.put("price", from);
        params.put("currency", entrance);
        params.put("root", connectCategory);
        params.put("target_jid", connectVersionCode);
        params.put("story_id", aimId);
        params.put("step", extra);
        params.put("source_type", originalId);
        logEvent("event_billing_verify", params);
    }

    public static void logReportAndBlockResult(String entry, String failure, String errorMessage, String sourceType, boolean result) {
        EventParams<String, Object> params = EventParamsBuilder.create("reason", entry, "extra", "");
        params.put("result", result ? "Success" : "Failure");
        params.put("jid", SessionManager.getCurrentJid());
        params.put("target_jid", failure);
        params.put("screenshot", errorMessage);
        params.put("source", sourceType);
        logEvent("event_report_and_block_result", params);
    }

    public static void logSendGift(VCProto.VPBProp gift, String source, String aimId) {
        EventParams<String, Object> params = createBaseParams();
        params.put("target_jid", aimId);
        // gift must be non-null. The source argument is the event name passed to logEvent, and the
        // source key is always the literal "video".
        params.put("gift_id", gift.id);
        params.put("gift_name", gift.title);
        // is_vip is "true" only when obtainMethod is 1.
        params.put("is_vip", String.valueOf(gift.obtainMethod == 1));
        params.put("source", "video");
        params.put("price", String.valueOf(gift.gemsPrice));
        logEvent(source, params);
    }

    public static void logEventWithDefaults(String event) {
        // Sends the event with the common keys only.
        logEvent(event, createBaseParams());
    }

    public static void logSourceEvent(String start, String entry) {
        // The first argument is the event name, and entry goes under source.
        logEventWithParam("source", entry, start);
    }

    public static void logAnchorJidEvent(String result, String gid) {
        // The result argument is the event name, and gid goes under anchor_jid.
        logEventWithParam("anchor_jid", gid, result);
    }

    public static void logTargetEvent(String start, String nextLastSuccessTime, String status) {
        // start is the event name; status goes under source and nextLastSuccessTime under
        // target_jid.
        EventParams<String, Object> params = createBaseParams();
        params.put("source", status);
        params.put("target_jid", nextLastSuccessTime);
        logEvent(start, params);
    }

    public static void logResultEvent(String result, boolean status) {
        EventParams<String, Object> params = createBaseParams();
        // The result argument is the event name, and the boolean becomes "Success"/"Failure".
        params.put("result", status ? "Success" : "Failure");
        logEvent(result, params);
    }

    public static void logFirstCallDataResult(String result, ConcurrentHashMap<String, Object> params, boolean source) {
        EventParams<String, Object> reportParams = createBaseParams();
        reportParams.put("result", source ? "Success" : "Failure");
        reportParams.put("reason", result);
        // The caller's params are merged after result and reason, so they can replace both.
        if (params != null) {
            reportParams.putAll(params);
        }
        logEvent("event_first_call_data_result", reportParams);
    }

    public static void logNotificationAuthorityDialogShow(String from) {
        EventParams<String, Object> params = createBaseParams();
        params.put("source", from);
        // These dialog events go straight to the tracker, the same as logEvent.
        getEventTracker().notifyEventWithParams("event_notification_authority_dialog_show", params);
    }

    public static void logNotificationAuthorityDialogClose(String from) {
        EventParams<String, Object> params = createBaseParams();
        params.put("source", from);
        getEventTracker().notifyEventWithParams("event_notification_authority_dialog_close_click", params);
    }

    public static void logImproveProfileInterfaceResult(Map<String, Object> params) {
        EventParams<String, Object> reportParams = createBaseParams();
        // params must be non-null. It is merged after the common keys, so caller values replace
        // same-named common ones.
        reportParams.putAll(params);
        getEventTracker().notifyEventWithParams("event_get_improve_profile_interface_result", reportParams);
    }


    public static void logUserVideoChatGiftMessageShow(MediaMessage giftMessage, String fromId, boolean result, String reason) {
        EventParams<String, Object> params = createBaseParams();
        params.put("gift_id", giftMessage.name);
        params.put("gift_name", giftMessage.path);
        params.put("price", String.valueOf(giftMessage.size));
        params.put("from_jid", fromId);
        // This is the reverse of the send event: from_jid is the caller-supplied sender and to_jid
        // is the current user.
        params.put("to_jid", SessionManager.getCurrentJid());
        params.put("result", result ? "Success" : "Failure");
        params.put("reason", reason);
        logEvent("event_user_video_chat_gift_message_show", params);
    }

    public static void logFacebookPurchase(double i, String str, Map<String, Object> map) {
        // Gating works as follows. Missing main info or logPurchaseType 0 logs nothing, and a
        // blacklisted sku logs nothing. Type 1 logs only while the stored flag is unset, so only
        // the first qualifying purchase is recorded. Any other nonzero type logs every purchase.
        // For example, with type 1 the first purchase logs and sets the flag, and the second one
        // returns at the flag check.
        VCProto.MainInfoResponse mainInfoResponse = SessionManager.getInstance().getMainInfo();
        if (mainInfoResponse == null || mainInfoResponse.logPurchaseType == 0) {
            return;
        }
        // 黑名单
        if (isLogPurchaseBlacklisted(map, mainInfoResponse)) {
            return;
        }

        if (mainInfoResponse.logPurchaseType == 1) {
            if (ConfigPreferences.getInstance().readBoolean("has_record_facebook_billing")) {
                return;
            }
        }

        // The flag is set for every type that reaches here, so a later switch of the server value
        // to 1 suppresses further events if any were logged before.
        ConfigPreferences.getInstance().saveBoolean("has_record_facebook_billing", true);

        // The value and name pass through unchanged, together with the caller's map as-is, without
        // createBaseParams keys.
        getEventTracker().notifyValueEvent(i, str, map);

    }

    /**
     * target_jid holds the current user's own jid. my_coins and the yes/no is_vip are added only
     * when account info and its userAccount are loaded.
     */
    public static EventParams<String, Object> createUserParams() {
        EventParams<String, Object> params = createBaseParams();
        params.put("target_jid", SessionManager.getCurrentJid());
        VCProto.AccountInfo info = SessionManager.getInstance().getAccountInfo();

        if (info != null && info.userAccount != null) {
            params.put("my_coins", info.userAccount.gemsBalance);
            params.put("is_vip", info.userAccount.isVip ? "yes" : "no");
        }
        return params;
    }

    /**
     * Returns a fresh map without common keys, and an empty one for a null bundle. package_name is
     * copied under both bundle_id and package_name, and absent bundle keys give null values.
     */
    public static EventParams<String, Object> createBundleParams(Bundle extraBundle) {
        EventParams<String, Object> params = new EventParams<>();
        if (extraBundle != null) {
            params.put("bundle_id", extraBundle.getString("package_name"));
            params.put("channel_name", extraBundle.getString("channel_name"));
            params.put("channel_type", extraBundle.getString("channel_type"));
            params.put("orderId", extraBundle.getString("orderId"));
            params.put("sku", extraBundle.getString("sku"));
            params.put("source", extraBundle.getString("source"));
            params.put("root", extraBundle.getString("root"));
            params.put("package_name", extraBundle.getString("package_name"));
            params.put("launch_source", extraBundle.getString("launch_source"));
        }

        return params;
    }

    /**
     * Writes the shared keys into any caller map, and later puts by callers replace them. The
     * channel and version values are fixed literals.
     */
    public static void addCommonParams(Map<String, Object> params) {
        params.put("channel", "B1");
        params.put("version_name", "1.0.4736");
        params.put("version_code", 31);
        // is_paid stays "false" when no account info is loaded.
        boolean isPaidUser = false;
        VCProto.AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.userAccount != null) {
            isPaidUser = accountInfo.userAccount.paid;
        }
        params.put("is_paid", String.valueOf(isPaidUser));
        // pay_status is "free" when translation is enabled and "paid" otherwise, independently of
        // is_paid.
        String payStatus = "paid";
        if (SessionManager.getInstance().isTranslateEnabled()) {
            payStatus = "free";
        }
        params.put("pay_status", payStatus);
        // language_preference is an empty string when no language has been chosen.
        params.put("language_preference", ConfigPreferences.getInstance().getString("user_choose_language", ""));
    }

    public static EventParams<String, Object> createBaseParams() {
        // Each call returns a new map, so callers can add keys without affecting other events.
        EventParams<String, Object> params = new EventParams<>();
        addCommonParams(params);
        return params;
    }

    // Lazily creates the shared tracker bound to the application instance.
    public static AnalyticsHub getEventTracker() {
        // App.instance is read outside the lock, but only the first creation uses it; later calls
        // return the existing hub. The class lock makes check-and-create one step, so concurrent
        // first calls through this method build a single hub.
        App app = App.instance;
        AnalyticsHub hub;
        synchronized (AnalyticsHub.class) {
            if (AnalyticsHub.instance == null) {
                AnalyticsHub.instance = new AnalyticsHub(app);
            }
            hub = AnalyticsHub.instance;
        }
        return hub;
    }

    public static String anchorStatusText(AnchorStatus anchorStatus) {
        // A null status gives "unknown"; any other value is sent as its String.valueOf text.
        return anchorStatus == null ? "unknown" : String.valueOf(anchorStatus);
    }

    public static void logUserConnectFailed(String starJid, String errorReason, long connectedMs, String source, long connectDuration, AnchorStatus status, String entrance) {
        // Seeded by the builder with star_jid and reason; both durations are sent as raw long
        // values.
        EventParams<String, Object> reportParams = EventParamsBuilder.create("star_jid", starJid, "reason", errorReason);
        reportParams.put("source", source);
        reportParams.put("wait_time_millis", connectedMs);
        reportParams.put("real_connecting_time", connectDuration);
        reportParams.put("anchor_status", anchorStatusText(status));
        reportParams.put("root", entrance);
        logEvent("event_user_connect_failed", reportParams);
    }

    public static void logFcmCallAutoLoginResult(Map<String, String> extras, String status, String reason) {
        EventParams<String, Object> reportParams = createBaseParams();
        // Null or empty extras are skipped. Extras go in first, so result and error_reason replace
        // same-named extras.
        if (extras != null && !extras.isEmpty()) {
            reportParams.putAll(extras);
        }
        reportParams.put("result", status);
        reportParams.put("error_reason", reason);

        // The stored anchor_status value 0 is reported as offline and any other value as idle; for
        // example, 2 is sent as idle.
        int anchorStatus = ConfigPreferences.getInstance().readInt("anchor_status");
        AnchorStatus settingsStatus = (anchorStatus == 0) ? AnchorStatus.offline : AnchorStatus.idle;
        reportParams.put("anchor_settings_status", anchorStatusText(settingsStatus));

        logEvent("event_fcm_call_auto_login_result", reportParams);
    }

    /** The common parameters plus key=value. */
    public static void logEventWithParam(String key, Object value, String event) {
        // The argument order is key, value, then event, unlike the event-first order of logEvent.
        EventParams<String, Object> params = createBaseParams();
        params.put(key, value);
        logEvent(event, params);
    }

    public static void logEvent(String event, Map<String, Object> params) {
        // Every method here except the direct tracker calls and logFacebookPurchase funnels
        // through this single sink.
        getEventTracker().notifyEventWithParams(event, params);
    }
}
