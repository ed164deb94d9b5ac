/*
 * Bridges the app to the GarriMex support SDK. It reads credentials from string resources,
 * forwards FCM token changes, posts a notification for support pushes, and opens the support chat
 * after syncing user metadata. showChat and showPrivateChat cancel the support notification, push
 * user info through updateUserInfo, show the SDK chat with the entrance id and welcome message,
 * then log an analytics event. Posting and cancelling share one notification id, the hash of the
 * ACTION_GARRIMEX name. The static fields are set when the class loads, from App.instance, so
 * App.instance must exist before this class is first used.
 */
package app.garrimex;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.config3.AppConstants;
import app.prefs.ConfigPreferences;
import app.session.AccountUtils;
import app.session.SessionManager;
import app.util.StringUtils;

import com.lorvavan.chat.App;
import com.lorvavan.chat.model.DeviceInfoCache;
import com.lorvavan.chat.module.notify.NotifyActionType;
import com.lorvavan.chat.module.notify.NotifyHelper;
import com.lorvavan.chat.module.notify.NotifyTransActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

import java.util.Map;

import net.garrimex.config.ApiConfig;
import net.garrimex.config.UserConfig;
import net.garrimex.config.enums.PushPlatform;
import net.garrimex.init.GarriMexSupport;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.params.EventParams;

public final class GarriMexManager {

    /**
     * The api key, domain name and app id resources are passed through StringUtils.decode, while
     * entranceId is used exactly as stored in its resource.
     */
    public static final String apiKey = StringUtils.decode(App.instance.getString(R.string.garrimex_api_key));
    public static final String domainName = StringUtils.decode(App.instance.getString(R.string.garrimex_domain_name));
    public static final String appId = StringUtils.decode(App.instance.getString(R.string.garrimex_app_id));
    public static final String entranceId = App.instance.getString(R.string.garrimex_entrance_id);

    /**
     * Shared observer instance for ConfigPreferences; it reacts only to changes of the
     * fcm_push_token key.
     */
    public static final PushTokenListener pushTokenListener = new PushTokenListener();

    /**
     * Forwards a changed FCM push token to GarriMex.
     */
    public static final class PushTokenListener implements ConfigPreferences.ConfigObserver {
        @Override
        public final void onConfigurationChange(ConfigPreferences.ConfigChangeEvent<?> configChangeEvent) {
            // Other keys are ignored. The token is read back from preferences rather than taken
            // from the event, defaults to an empty string, and is reported with the FIREBASE
            // platform.
            if (configChangeEvent.matchesKey("fcm_push_token")) {
                GarriMexSupport.setPushTokenAndPlatform(ConfigPreferences.getInstance().getString("fcm_push_token", ""), PushPlatform.FIREBASE);
            }
        }
    }

    /**
     * Returns the app name, plus ",paid_user" when the session account is marked paid. A free or
     * signed-out user gets just the name, and a paid user gets the name followed by ",paid_user".
     * A missing account or user account counts as not paid.
     */
    public static String buildTags() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(AppConstants.appName);

        VCProto.AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo();
        boolean isVip = accountInfo != null
                && accountInfo.userAccount != null
                && accountInfo.userAccount.paid;

        if (isVip) {
            stringBuilder.append(",paid_user");
        }
        return stringBuilder.toString();
    }

    /**
     * Removes the notification posted by handlePushMessage, since both use the same id. Any
     * exception is printed and swallowed, so showChat carries on after it.
     */
    public static void cancelNotification() {
        try {
            NotificationManager manager = (NotificationManager) App.instance.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(NotifyActionType.ACTION_GARRIMEX.name().hashCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The map is changed in place: notify_action is added before the map is copied into the intent
     * extras, so callers must pass a mutable map.
     */
    public static void handlePushMessage(Map<String, String> parsedPayload) {
        NotifyActionType notifyActionType = NotifyActionType.ACTION_GARRIMEX;

        parsedPayload.put("notify_action", notifyActionType.toString());

        // Uptime in milliseconds, cast to int, gives each push its own request code.
        // FLAG_CANCEL_CURRENT then replaces only a PendingIntent with the same code.
        int requestCode = (int) SystemClock.uptimeMillis();
        PendingIntent pendingIntent;
        // Below Android 12 the click is sent as a notify_click broadcast. From S on, it starts
        // NotifyTransActivity directly in a new task, and FLAG_IMMUTABLE is added because S
        // requires a mutability flag on every PendingIntent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Intent intent = new Intent("com.parau.pro.videochat.action.notify_click");
            intent.putExtras(NotifyHelper.toBundle(parsedPayload));
            pendingIntent = PendingIntent.getBroadcast(App.instance.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            Intent intent = new Intent(App.instance, NotifyTransActivity.class);
            intent.setAction("com.parau.pro.videochat.action.notify_click");
            intent.putExtras(NotifyHelper.toBundle(parsedPayload));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = PendingIntent.getActivity(App.instance.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        // Posts to a fixed channel id. Title and body come from the payload keys "title" and
        // "body" and are null when those keys are absent.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(App.instance.getApplicationContext(), "com.parau.pro.videochat");

        mBuilder.setContentTitle(parsedPayload.get("title"));
        mBuilder.setContentText(parsedPayload.get("body"));
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setWhen(System.currentTimeMillis());
        // Keeps sound and vibration from repeating when a later push updates the same notification
        // id.
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setSmallIcon(2131232197);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(App.instance.getResources(), 2131232258));
        Notification notification = mBuilder.build();
        // Auto-cancel is added to the flags already set by the builder.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Default vibration is added on top of the explicitly set sound.
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        NotificationManager notificationManager = (NotificationManager) App.instance.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Uses the same id as cancelNotification, so each new support push replaces the
            // previous notification instead of stacking.
            notificationManager.notify(notifyActionType.name().hashCode(), notification);
        }
    }

    /**
     * Joins uid and token with an underscore. For example, uid "42" and token "recharge" give
     * "42_recharge", which showChat treats as a recharge chat and opens with an empty welcome
     * message.
     */
    public static void showPrivateChat(String uid, String source, String token) {
        String privateToken = uid + "_" + token;
        showChat(privateToken, source);
    }

    /**
     * Steps run in order: cancel the notification, send user info with the same welcome message,
     * show the chat, log event_pay_help_click. Any Throwable is printed and swallowed, so a
     * failure part way skips the later steps without reaching the caller.
     */
    public static void showChat(String uid, String source) {
        cancelNotification();
        try {
            String welcomeMessage = App.instance.getString(R.string.garrimex_private_welcome_message);
            // Ids ending in "recharge" get an empty welcome message; null or empty ids keep the
            // default text.
            if (!TextUtils.isEmpty(uid) && uid.endsWith("recharge")) {
                welcomeMessage = "";
            }
            updateUserInfo(null, uid, welcomeMessage);

            ApiConfig.Builder garriMexConfig = new ApiConfig.Builder();
            garriMexConfig.setEntranceId(entranceId).setWelcomeMessage(welcomeMessage);

            GarriMexSupport.show(garriMexConfig.build());

            EventParams bundle = AnalyticsEvents.createBaseParams();
            bundle.put("uid", uid);
            bundle.put("source", source);
            AnalyticsEvents.logEvent("event_pay_help_click", bundle);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Builds the custom data JSON. The welcome message and tags are nested under
     * elva-custom-metadata, next to sign-in channel, version code, Android id, country, vip flag
     * and gem balance. Each put has its own try, so one failing field is skipped without losing
     * the others.
     */
    public static void updateUserInfo(EventParams paramsMap, String uid, String welcomeMessage) {
        JSONObject metaDataJsonObject = new JSONObject();
        try {
            metaDataJsonObject.put("private_welcome_str", welcomeMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            metaDataJsonObject.put("elva-tags", buildTags());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject userMetaJsonObject = new JSONObject();
        try {
            userMetaJsonObject.put("signin_channel", ConfigPreferences.getInstance().readString("login_channel"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            userMetaJsonObject.put("version_code", 31);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            userMetaJsonObject.put("android_id", DeviceUtils.getAndroidId(App.instance));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            userMetaJsonObject.put("user_country", DeviceInfoCache.get().getDeviceCountry());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            userMetaJsonObject.put("vip", AccountUtils.getInstance().isVip());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            userMetaJsonObject.put("coins", AccountUtils.getInstance().getGemsBalance());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            userMetaJsonObject.put("elva-custom-metadata", metaDataJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Caller parameters are added last, so a key that matches a built-in field overwrites it.
        if (paramsMap != null) {
            for (String key : (Iterable<String>) paramsMap.keySet()) {
                try {
                    userMetaJsonObject.put(key, paramsMap.getOrDefault(key, null));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        String tags = buildTags();

        // uid becomes the SDK user id. The tags are computed again exactly as for elva-tags, and
        // CRM sync is requested.
        UserConfig userConfig = new UserConfig.Builder()
                .setUserId(uid)
                .setUserTags(tags)
                .setCustomData(userMetaJsonObject.toString())
                .setSyncCrmInfo(true)
                .build();
        GarriMexSupport.updateUserInfo(userConfig);
    }
}
