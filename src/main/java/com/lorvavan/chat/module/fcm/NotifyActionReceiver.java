/*
 * Handles taps on app notifications delivered as broadcasts. It reads notify_action from the
 * intent extras and opens the matching screen: a chat, a user profile, a home ranking or message
 * tab, the live screen, or the splash screen as fallback. Intents missing an action, extras or
 * notify_action are ignored. A blocked session stops everything except the GarriMex chat action.
 * Activities are started from App.instance with FLAG_ACTIVITY_NEW_TASK, which Android requires
 * when the starting context is not an Activity.
 */
package com.lorvavan.chat.module.fcm;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.chat.message.ChatManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.MessageChatActivity;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.home.HomeViewPager;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.module.notify.NotifyActionType;
import com.lorvavan.chat.module.splash.SplashActivity;
import com.parau.pro.videochat.R;

import app.garrimex.GarriMexManager;
import app.session.SessionManager;

public class NotifyActionReceiver extends BroadcastReceiver {

    /**
     * The intent's action is only checked for null and never compared; routing depends solely on
     * the notify_action extra.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String notifyAction = bundle.getString("notify_action");
        if (TextUtils.isEmpty(notifyAction)) {
            return;
        }
        // A blocked session can only open the GarriMex chat. Every other tap is dropped.
        if (SessionManager.isBlocked()) {
            if (TextUtils.equals(notifyAction, NotifyActionType.ACTION_GARRIMEX.toString())) {
                GarriMexManager.showChat(bundle.getString("uid"), "notification");
            }
            return;
        }
        // Each action name is compared exactly, case-sensitive, against the enum constant's
        // toString.
        if (TextUtils.equals(notifyAction, NotifyActionType.XMPP_ACTION_MESSAGE_ADD.toString())) {
            openChatFromNotification(bundle);
        } else if (TextUtils.equals(notifyAction, NotifyActionType.XMPP_ACTION_ANCHOR_ONLINE.toString())) {
            openUserFromNotification(bundle);
        } else if (TextUtils.equals(notifyAction, NotifyActionType.XMPP_ACTION_CHARMING.toString())) {
            // The local broadcast reaches only in-process listeners, before the home screen
            // switches to the ranking tab. third_tab_index must hold a decimal integer; a missing
            // or non-numeric value makes Integer.valueOf throw NumberFormatException.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.parau.pro.videochat.ACTION_CHARMING_RANK_CHANGED"));
            int thirdTabIndex = Integer.valueOf(bundle.getString("third_tab_index"));
            // Both ranking branches use INDEX_RANK; this charm branch passes 0 as the second-level
            // index and the top-giver branch passes 1.
            HomeActivity.showHomeTab(context, HomeViewPager.INDEX_RANK, 0, thirdTabIndex);
        } else if (TextUtils.equals(notifyAction, NotifyActionType.XMPP_ACTION_TOP_GIVER.toString())) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.parau.pro.videochat.ACTION_RICH_RANK_CHANGED"));
            int thirdTabIndex = Integer.valueOf(bundle.getString("third_tab_index"));
            HomeActivity.showHomeTab(context, HomeViewPager.INDEX_RANK, 1, thirdTabIndex);
        } else if (TextUtils.equals(notifyAction, NotifyActionType.VIDEO_CHAT_CONTINUE.toString())) {
            // With a current ChatManager thread the tap resumes LiveActivity. Without one there is
            // nothing to resume, so the app starts from SplashActivity.
            if (ChatManager.getInstance().currentThread != null) {
                Intent liveIntent = new Intent(App.instance, LiveActivity.class);
                liveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.instance.startActivity(liveIntent);
            } else {
                Context appContext = App.instance;
                Intent splashIntent = new Intent(appContext, SplashActivity.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(splashIntent);
            }
        } else if (TextUtils.equals(notifyAction, NotifyActionType.ACTION_CALL.toString())) {
            // 通话通知在此不做处理
        } else if (TextUtils.equals(notifyAction, NotifyActionType.ACTION_GARRIMEX.toString())) {
            GarriMexManager.showChat(bundle.getString("uid"), "notification");
        } else if (TextUtils.equals(notifyAction, NotifyActionType.XMPP_ACTION_ANCHOR_MISSED_CALL.toString())) {
            // A missed-call tap is dropped while a ChatManager thread exists, so no chat screen is
            // pushed over it. Only with no thread does it open the caller's chat.
            if (ChatManager.getInstance().currentThread != null) {
                return;
            } else {
                openChatFromNotification(bundle);
            }
        } else if (TextUtils.equals(notifyAction, NotifyActionType.XMPP_ACTION_ANCHOR_LIKE_ME.toString())) {
            // Opens the message tab with second-level index 2 and third-level index 0.
            HomeActivity.showHomeTab(context, HomeViewPager.INDEX_MESSAGE, 2, 0);
        } else {
            // Any action not matched above, including one unknown to this receiver, falls back to
            // launching the splash screen.
            Context appContext = App.instance;
            Intent splashIntent = new Intent(appContext, SplashActivity.class);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(splashIntent);
        }
    }

    /**
     * Opens MessageChatActivity for the JID in notify_caller, tagging SOURCE and root as
     * notification. A bundle without notify_caller passes null as TARGET_JID. It is public and
     * static, so it needs only a bundle and no receiver instance.
     */
    public static void openChatFromNotification(Bundle bundle) {
        Context context = App.instance;
        String targetJid = bundle.getString("notify_caller");
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TARGET_JID", targetJid);
        intent.putExtra("SOURCE", "notification");
        intent.putExtra("root", "notification");
        context.startActivity(intent);
        // The slide transition is applied only when the context is an Activity; otherwise the
        // default animation is used.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    /**
     * Uses the same caller JID as the chat path but opens UserDetailActivity with lowercase jid
     * and source keys. CLEAR_TOP closes activities above an existing UserDetailActivity in the
     * task instead of stacking another one.
     */
    private static void openUserFromNotification(Bundle bundle) {
        Context context = App.instance;
        String targetJid = bundle.getString("notify_caller");
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("jid", targetJid);
        intent.putExtra("source", "notification");
        intent.putExtra("root", "notification");
        context.startActivity(intent);
    }
}
