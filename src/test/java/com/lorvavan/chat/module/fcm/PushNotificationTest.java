/*
 * Exercises MessagingService without FCM itself: each test builds the service with Robolectric and
 * calls onNewToken or onMessageReceived with a RemoteMessage made from a plain Bundle. The posted
 * notification is then read from the shadow NotificationManager, and its tap is replayed by
 * starting NotifyTransActivity with the notification's intent and checking which screen that
 * activity starts next. Each test first signs in as a visitor against the rule's server. The third
 * test skips push altogether and opens NotifyRequestDialogActivity with type 1002 to reach the
 * system notification settings.
 */
package com.lorvavan.chat.module.fcm;

import static com.lorvavan.chat.StandIns.nextStartedActivity;
import static com.lorvavan.chat.StandIns.signInAsVisitor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.chat.MessageChatActivity;
import com.lorvavan.chat.module.notify.LikeDialogFragment;
import com.lorvavan.chat.module.notify.NotifyActionType;
import com.lorvavan.chat.module.notify.NotifyRequestDialogActivity;
import com.lorvavan.chat.module.notify.NotifyTransActivity;
import com.parau.pro.videochat.R;

import net.garrimex.ui.GarriMexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.ConfigPreferences;
import app.session.SessionManager;

/**
 * Push: the messaging service keeps the push token; a data message (handed over as FCM would)
 * posts a notification whose tap opens the chat; a support push's tap opens the support chat; both alert only once. The notification request dialog (type 1002, as
 * the like list opens it while notifications are off) leads to the notification settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void pushMessageNotifiesAndItsTapOpensTheChat() throws Exception {
        signInAsVisitor(server.origin());
        Application app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate, so the service is set up as the system would
        // before its callbacks are called.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        // The token is stored in config preferences under fcm_push_token.
        assertEquals("fcm-token-1", ConfigPreferences.getInstance().getString("fcm_push_token", null));

        // The caller is the signed-in account's own jid, and the notification's title below is the
        // official string.
        String official = SessionManager.getCurrentJid();
        Bundle push = new Bundle();
        push.putString("from", "push-sender");
        push.putString("google.message_id", "0:1");
        // The action is given as the enum constant's toString, the form the service reads back
        // from the bundle.
        push.putString("notify_action", NotifyActionType.XMPP_ACTION_MESSAGE_ADD.toString());
        push.putString("notify_caller", official);
        push.putString("notify_context", "Welcome");
        service.onMessageReceived(new RemoteMessage(push));

        // get(0) takes the first notification posted to the shadow manager.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.official), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Welcome", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A bit test on flags: FLAG_ONLY_ALERT_ONCE set means an update to the same notification
        // does not sound again.
        assertTrue("alerts only once", (notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        // getSavedIntent returns the intent the PendingIntent wraps without sending it; the test
        // then builds NotifyTransActivity from it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(NotifyTransActivity.class, tap).setup();
        Intent chat = nextStartedActivity(MessageChatActivity.class);
        assertNotNull("chat opened", chat);
        // TARGET_JID carries the push's caller into the chat screen.
        assertEquals(official, chat.getStringExtra("TARGET_JID"));
    }

    @Test
    public void supportPushTapOpensTheSupportChat() throws Exception {
        signInAsVisitor(server.origin());
        Bundle push = new Bundle();
        // This bundle has no notify_action, only the elva key with title and body, which take a
        // different path through the service.
        push.putString("elva", "yes");
        push.putString("title", "Support");
        push.putString("body", "We answered");
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));

        Application app = RuntimeEnvironment.getApplication();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertTrue("alerts only once", (notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        // Here the PendingIntent is really sent, so the started NotifyTransActivity intent is
        // taken from the recorded starts.
        notification.contentIntent.send();
        Robolectric.buildActivity(NotifyTransActivity.class, nextStartedActivity(NotifyTransActivity.class)).setup();
        assertNotNull("support chat opened", nextStartedActivity(GarriMexActivity.class));
    }

    @Test
    public void notificationRequestLeadsToTheSettings() throws Exception {
        signInAsVisitor(server.origin());
        // The type extra 1002 selects this dialog's notification request form.
        Intent intent = new Intent().putExtra("type", 1002);
        NotifyRequestDialogActivity activity = Robolectric.buildActivity(NotifyRequestDialogActivity.class, intent).setup().get();
        // Idling lets the dialog fragment be added before it is read from activity.fragment.
        shadowOf(Looper.getMainLooper()).idle();
        LikeDialogFragment dialog = (LikeDialogFragment) activity.fragment;
        dialog.binding.secondText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second button starts the system screen for this app's notification settings, then
        // the activity finishes.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
