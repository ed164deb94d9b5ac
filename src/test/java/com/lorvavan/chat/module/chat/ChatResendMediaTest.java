/*
 * Makes a picture send and a video send fail, then resends both from the chat and checks what the
 * anchor receives. It first opens and destroys one chat to get its thread, and writes the two
 * files. It then tells the XMPP server to refuse two upload slots and sends both files through the
 * thread handler, counting the errors. A second chat, built from the same intent, shows the failed
 * rows. failedRows collects their visible resend icons, and assertUploaded finds each file URL in
 * the anchor's message bodies and downloads it.
 */
package com.lorvavan.chat.module.chat;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
import com.lorvavan.chat.module.home.HomeActivity;
import com.parau.pro.videochat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.codec.ConversationService;
import app.session.AccountUtils;
import app.session.SessionManager;
import stubs.xmpp.StandInXmppServer;

/**
 * A picture and a short video to a stand-in anchor whose sends failed (the XMPP stand-in's upload
 * service turned their slots away) show as failed in the chat; a tap on each one's resend icon
 * uploads the file through the service (XEP-0363) and the anchor gets the message naming it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatResendMediaTest {

    private static final String ANCHOR = "anchor_20001@vshow.local";

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;

    @Before
    public void startXmpp() throws Exception {
        xmpp = ChatTest.freshXmpp();
    }

    @After
    public void stopXmpp() throws Exception {
        ChatTest.closeXmpp(xmpp, null);
    }

    @Test
    public void failedPictureAndVideoResent() throws Exception {
        HomeActivity home = ChatTest.startHome();
        server.server.giveCoins(SessionManager.getCurrentJid(), 100); // messages to an anchor cost coins
        SessionManager.getInstance().requestAccountInfo(null);
        // Waits for the refreshed account info to show the 100 coins, so the sends below are not
        // stopped for lack of balance.
        waitOnMainLooper(() -> AccountUtils.getGemsBalance() == 100);
        MessageChatActivity.launch(home, ANCHOR, "message", "message");
        Intent open = shadowOf(home).getNextStartedActivity();
        ActivityController<MessageChatActivity> first = Robolectric.buildActivity(MessageChatActivity.class, open).setup();
        waitOnMainLooper(() -> first.get().currentFragment.messageAdapter != null);
        // The thread is taken from the first chat, which is then closed, so the failed sends land
        // in the store before a new chat displays them.
        co.weldania.core.dao.Thread thread = first.get().currentFragment.chatThreadHolder.getThread();
        first.pause().stop().destroy();

        File dir = home.getFilesDir();
        File picture = new File(dir, "photo.png");
        // A 40x30 solid-colour PNG gives the image path a real bitmap. The message carries a
        // compressed copy, so its bytes are not compared later.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF3F51B5);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File video = new File(dir, "clip.mp4");
        // The video's bytes are compared after upload, so its content only needs to be read back
        // unchanged.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        // Two slot requests are refused, one per file; the resends that follow ask for new slots
        // and get them.
        xmpp.refusedSlots.set(2);
        AtomicInteger failed = new AtomicInteger();
        ConversationService.threadHandler().sendMessageWithImage(picture.getPath(), picture.getPath(), thread, null, false, 0, null)
                .subscribe(sent -> { }, e -> failed.incrementAndGet());
        ConversationService.threadHandler().sendMessageWithVideo(video.getPath(), picture.getPath(), thread, null, false, 0, null)
                .subscribe(sent -> { }, e -> failed.incrementAndGet());
        // Both sends must have failed before the second chat opens, so their rows already show as
        // failed.
        waitOnMainLooper(() -> failed.get() == 2);

        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, open).setup().get();
        RecyclerView messages = ((MessageUserFragment) chat.currentFragment).binding.messageList;
        List<View> resend = new ArrayList<>();
        waitOnMainLooper(() -> failedRows(messages, resend) == 2);
        assertEquals("both show as failed", 2, resend.size());
        resend.get(0).performClick(); // the account has no free messages: told so once, nothing sent
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue("free-message notice", notice != null && notice.isShowing());
        notice.dismiss();
        // After the notice is dismissed, every icon is tapped again, the first included, so both
        // messages are resent.
        for (View icon : resend) {
            icon.performClick();
        }
        waitOnMainLooper(() -> xmpp.anchors.inbox(ANCHOR).size() == 2);
        List<String> got = xmpp.anchors.inbox(ANCHOR);
        assertEquals(got.toString(), 2, got.size());
        assertUploaded(got, "image-url", null); // the picture goes up compressed
        // The video is uploaded as is, so the bytes fetched back must equal the file's bytes.
        assertUploaded(got, "video-url", Files.readAllBytes(video.toPath()));
        // failedRows refills the list on each call, so resend ends empty once both rows are no
        // longer failed.
        waitOnMainLooper(() -> failedRows(messages, resend) == 0);
        assertEquals("no failed row left", 0, resend.size());
    }

    /** the visible resend icons of the chat's rows */
    private static int failedRows(RecyclerView messages, List<View> found) {
        // The list is cleared first, so after each call it holds only the icons found in that
        // pass.
        found.clear();
        for (int i = 0; i < messages.getChildCount(); i++) {
            View icon = messages.getChildAt(i).findViewById(R.id.send_failed);
            if (icon != null && icon.getVisibility() == View.VISIBLE) {
                found.add(icon);
            }
        }
        return found.size();
    }

    /** one message names key with a file of the upload service (its bytes, where given) */
    private static void assertUploaded(List<String> bodies, String key, byte[] bytes) throws Exception {
        for (String body : bodies) {
            // Matches "key":"value" in the JSON body; the escaped slashes in the value are
            // restored before the URL is used.
            Matcher url = Pattern.compile("\"" + key + "\":\"([^\"]+)\"").matcher(body);
            if (url.find()) {
                String at = url.group(1).replace("\\/", "/");
                assertTrue(at, at.contains("/upload/"));
                // Opening the URL fetches the file from the upload service, so a successful read
                // proves the upload happened.
                byte[] stored = new URL(at).openStream().readAllBytes();
                if (bytes != null) {
                    assertArrayEquals(bytes, stored);
                }
                assertTrue(stored.length > 0);
                return;
            }
        }
        // No body names this key, so the failure lists all the bodies received.
        throw new AssertionError(key + " in " + bodies);
    }
}
