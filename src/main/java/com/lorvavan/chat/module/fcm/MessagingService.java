/*
 * Receives Firebase Cloud Messaging callbacks. A new token is saved to ConfigPreferences and also
 * triggers a subscription to a topic derived from the device's UTC offset. Each incoming message
 * is then routed by its data payload. Messages flagged with elva=yes go to GarriMexManager unless
 * GarriMexSupport reports its screen is showing. Other messages with a notify_action go to the
 * NotifyHelper singleton, either as a call or as a caller notification. All routing runs while
 * holding the NotifyHelper instance's monitor.
 */
package com.lorvavan.chat.module.fcm;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvavan.chat.module.notify.NotifyActionType;
import com.lorvavan.chat.module.notify.NotifyHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.garrimex.init.GarriMexSupport;

import org.json.JSONObject;

import app.garrimex.GarriMexManager;
import app.prefs.ConfigPreferences;

public class MessagingService extends FirebaseMessagingService {

    /**
     * A null or empty token is ignored entirely, so nothing is saved and no topic is subscribed.
     */
    @Override
    public final void onNewToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            ConfigPreferences.getInstance().saveString("fcm_push_token", token);
            // 按时区订阅主题：GMT + 符号标记(1/0/2) + 两位小时偏移
            String ZONE = "GMT";
            Date date = Calendar.getInstance(TimeZone.getTimeZone(ZONE), Locale.getDefault()).getTime();
            // The Date is only an instant, and pattern Z is rendered in the formatter's own zone,
            // which is the device default rather than the Calendar's GMT zone. The result is
            // therefore the local offset, such as +0530 or -0800.
            SimpleDateFormat format = new SimpleDateFormat("Z");
            String mTimeZone = format.format(date);
            StringBuilder timeZone = new StringBuilder(ZONE);
            // The offset's sign becomes a digit: + gives 1 and - gives 0. 2 is used only when
            // neither sign appears; a zero offset formats as +0000 and so takes 1.
            if (mTimeZone.contains("+")) {
                timeZone.append("1");
            } else if (mTimeZone.contains("-")){
                timeZone.append("0");
            } else {
                timeZone.append("2");
            }
            // 去除符号，只保留前两位
            String suffix = timeZone.append(mTimeZone.replace("-", "").replace("+", "").substring(0, 2)).toString();
            String topic = TextUtils.equals("B1", "B0") ? "GMTTEST" : suffix;
            // The subscription is redone on every new token. The returned task is not observed, so
            // a failed subscription is not retried here.
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        try {
            new StringBuilder("getCollapseKey").append("\t").append(message.getCollapseKey());
            new StringBuilder("getFrom").append("\t").append(message.getFrom());
            new StringBuilder("getMessageId").append("\t").append(message.getMessageId());
            new StringBuilder("getMessageType").append("\t").append(message.getMessageType());
            new StringBuilder("getTo").append("\t").append(message.getTo());
            new StringBuilder("getData").append("\t").append(new JSONObject(message.getData()));
            if (message.getNotification() != null) {
                new StringBuilder("getNotification:getBody").append("\t").append(message.getNotification().getBody());
                new StringBuilder("getNotification:getBodyLocalizationKey").append("\t").append(message.getNotification().getBodyLocalizationKey());
                new StringBuilder("getNotification:getClickAction").append("\t").append(message.getNotification().getClickAction());
                new StringBuilder("getNotification:getColor").append("\t").append(message.getNotification().getColor());
                new StringBuilder("getNotification:getIcon").append("\t").append(message.getNotification().getIcon());
                new StringBuilder("getNotification:getSound").append("\t").append(message.getNotification().getSound());
                new StringBuilder("getNotification:getTag").append("\t").append(message.getNotification().getTag());
                new StringBuilder("getNotification:getTitle").append("\t").append(message.getNotification().getTitle());
                new StringBuilder("getNotification:getTitleLocalizationKey").append("\t").append(message.getNotification().getTitleLocalizationKey());
                new StringBuilder("getNotification:getTitleLocalizationKey").append("\t").append(message.getNotification().getTitleLocalizationKey());
                new StringBuilder("getNotification:getTitleLocalizationArgs").append("\t").append(message.getNotification().getTitleLocalizationArgs());
            }
            new StringBuilder("getSentTime").append("\t").append(message.getSentTime());
            new StringBuilder("getTtl").append("\t").append(message.getTtl());
        } catch (Throwable t) {
            // Any exception while reading the message fields is printed and swallowed, so the
            // routing below still runs.
            t.printStackTrace();
        }
        // The whole routing decision holds NotifyHelper's monitor. Concurrent deliveries, and any
        // other code locking on the same singleton, are therefore handled one at a time.
        NotifyHelper notifyHelper = NotifyHelper.getInstance();
        synchronized (notifyHelper) {
            // A message with only a notification part and an empty data map is not routed at all.
            if (message.getData() != null && !message.getData().isEmpty()) {
                Map<String, String> data = message.getData();
                // GarriMex 推送在 GarriMex 页面未显示时交给 GarriMex 处理
                if (data != null && TextUtils.equals(data.get("elva"), "yes") && !GarriMexSupport.isGarriMexShowing()) {
                    // elva must equal yes exactly, case-sensitive. When the GarriMex screen is
                    // already showing, the message falls through to the notify_action routing
                    // instead.
                    GarriMexManager.handlePushMessage(data);
                } else {
                    String notifyAction = data.get("notify_action");
                    // A data message without notify_action is dropped. The call check here ignores
                    // case, unlike the exact matches in NotifyActionReceiver, and every other
                    // non-empty action becomes a caller notification.
                    if (!TextUtils.isEmpty(notifyAction)) {
                        if (NotifyActionType.ACTION_CALL.toString().equalsIgnoreCase(notifyAction)) {
                            notifyHelper.handleFcmNotifyCall(data);
                        } else {
                            notifyHelper.showCallerNotification(data);
                        }
                    }
                }
            }
        }
    }
}
