package com.lorvavan.chat.module.chat;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.home.HomeViewPager;
import com.lorvavan.chat.module.messages.converstions.MessageListFragment;
import com.lorvavan.chat.module.splash.SplashActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.thread.ConversationItem;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;
import config.AppConfigHolder;
import stubs.xmpp.StandInXmppServer;

/**
 * Chat from the app's start against the stand-ins: a message another account sends while the app
 * user is offline waits on the XMPP server, reaches the conversation list at sign-in, the row opens
 * the chat, a text typed there reaches the other account, and its answer shows in the open chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private static final String DOMAIN = "vshow.local";

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;
    private Socket peer;
    private Socket mira;

    @Before
    public void startXmpp() throws Exception {
        xmpp = freshXmpp();
    }

    @After
    public void stopXmpp() throws Exception {
        if (mira != null) {
            mira.close();
        }
        closeXmpp(xmpp, peer);
    }

    /**
     * The XMPP stand-in on a free port with the app's setting pointed at it, and the app as on a
     * first start (no settings, session, config or chat pages of an earlier test).
     */
    static StandInXmppServer freshXmpp() throws Exception {
        StandInXmppServer xmpp = StandIns.xmppServer();
        app.chat.message.ChatManager.instance = null;
        return xmpp;
    }

    static void closeXmpp(StandInXmppServer xmpp, Socket peer) throws Exception {
        if (peer != null) {
            peer.close();
        }
        StandIns.stopXmpp(xmpp);
    }

    @Test
    public void conversationListAndTextChat() throws Exception {
        // the stand-in hands out user10001 to the first visitor: the peer writes before it signs in
        peer = new Socket("127.0.0.1", xmpp.port());
        peer.setSoTimeout(10000);
        login(peer, "user20001");
        String me = "user10001@" + DOMAIN;
        for (int i = 1; i <= 3; i++) { // a burst of three waits on the server
            write(peer.getOutputStream(), "<message to='" + me + "' type='chat' id='m0" + i + "'><body>{\"text\":\"hello " + i + "\"}</body>"
                    + "<vc xmlns='vshow:message' type='0' category='0'/></message>");
        }
        mira = new Socket("127.0.0.1", xmpp.port()); // an anchor, Mira, writes too
        login(mira, "anchor_20001");
        write(mira.getOutputStream(), "<message to='" + me + "' type='chat' id='a1'><body>{\"text\":\"hi\"}</body><vc xmlns='vshow:message' type='0' category='0'/></message>");

        HomeActivity home = startHome();
        assertEquals(me, SessionManager.getCurrentJid());
        home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MESSAGE).performClick();
        MessageListFragment list = find(home.getSupportFragmentManager().getFragments(), MessageListFragment.class);
        assertNotNull("conversation list", list);
        RecyclerView rows = list.binding.recyclerView;
        String peerJid = "user20001@" + DOMAIN;
        waitOnMainLooper(() -> row(list, peerJid) >= 0 && rows.getChildCount() > 0 && unread(list, peerJid) == 3);
        int row = row(list, peerJid);
        assertTrue("the peer's conversation is listed", row >= 0);
        assertEquals("in one row", 1, list.adapter.getItems().stream().filter(i -> i instanceof ConversationItem && peerJid.equals(((ConversationItem) i).jid)).count());
        assertEquals("with the waiting messages unread", 3, ((ConversationItem) list.adapter.getItems().get(row)).unreadCount);
        // once the list's online states load, Mira's row shows her green dot
        String miraJid = "anchor_20001@" + DOMAIN;
        android.widget.ImageView[] dot = new android.widget.ImageView[1];
        waitOnMainLooper(() -> row(list, miraJid) >= 0 && rows.findViewHolderForAdapterPosition(row(list, miraJid)) != null
                && (dot[0] = rows.findViewHolderForAdapterPosition(row(list, miraJid)).itemView.findViewById(com.parau.pro.videochat.R.id.iv_anchor_online)).getDrawable() != null
                && shadowOf(dot[0].getDrawable()).getCreatedFromResId() == com.parau.pro.videochat.R.drawable.dot_green);
        assertEquals("Mira's dot", View.VISIBLE, dot[0].getVisibility());
        assertNotNull("Mira's dot is drawn", dot[0].getDrawable());
        assertEquals("green", com.parau.pro.videochat.R.drawable.dot_green, shadowOf(dot[0].getDrawable()).getCreatedFromResId());

        // a tap on the row opens the chat with the peer and all the messages; back on the list, none is unread
        MessageChatActivity first = openRow(home, list, peerJid);
        waitOnMainLooper(() -> texts((MessageUserFragment) first.currentFragment) == 3);
        assertEquals("the waiting messages show in the chat", 3, texts((MessageUserFragment) first.currentFragment));
        first.findViewById(com.parau.pro.videochat.R.id.back).performClick();
        assertTrue("the chat closes", first.isFinishing());
        waitOnMainLooper(() -> unread(list, peerJid) == 0);
        assertEquals("read", 0, unread(list, peerJid));

        // opened again
        MessageChatActivity chat = openRow(home, list, peerJid);
        MessageUserFragment fragment = (MessageUserFragment) chat.currentFragment;
        RecyclerView messages = fragment.binding.messageList;
        waitOnMainLooper(() -> texts(fragment) == 3);
        int shown = rowCount(messages);

        // type and send: the peer gets the text
        android.widget.EditText edit = chat.findViewById(com.parau.pro.videochat.R.id.edit_text);
        edit.setText("hi, how are you?");
        chat.findViewById(com.parau.pro.videochat.R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String got = readUntil(peer.getInputStream(), "</message>");
        assertTrue(got, got.contains("hi, how are you?"));
        assertTrue(got, got.contains("from='" + me));
        waitOnMainLooper(() -> rowCount(messages) > shown);
        int sent = rowCount(messages);
        assertTrue("the sent message shows", sent > shown);

        // the peer answers while the chat is open: the answer shows there
        write(peer.getOutputStream(), "<message to='" + me + "' type='chat' id='m2'><body>{\"text\":\"fine, thanks\"}</body>"
                + "<vc xmlns='vshow:message' type='0' category='0'/></message>");
        waitOnMainLooper(() -> rowCount(messages) > sent);
        assertTrue("the answer shows in the open chat", rowCount(messages) > sent);

        // the sticker button opens the sticker panel (the app's asset pack); a tap on one sends it
        chat.findViewById(com.parau.pro.videochat.R.id.sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<View> stickers = new java.util.ArrayList<>();
        waitOnMainLooper(() -> !collect(fragment.binding.emojisView, com.parau.pro.videochat.R.id.image, stickers).isEmpty());
        assertTrue("stickers shown", !stickers.isEmpty());
        ((View) stickers.get(0).getParent()).performClick();
        got = readUntil(peer.getInputStream(), "</message>");
        assertTrue(got, got.contains("type='6'") && got.contains("message_sticker.classic.en.videochat"));

        // the peer sends a sticker back: its row reads the preview word, not the sticker's file name
        write(peer.getOutputStream(), "<message to='" + me + "' type='chat' id='s1'><body>{\"sticker-url\":\"http://127.0.0.1/sticker_1.png\",\"text\":\"sticker_1.png\"}</body>"
                + "<vc xmlns='vshow:message' type='6' category='0'/></message>");
        waitOnMainLooper(() -> row(list, peerJid) >= 0 && ((ConversationItem) list.adapter.getItems().get(row(list, peerJid))).contact.type == app.chat.model.MessageType.ReceivedSticker);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Sticker]", ((android.widget.TextView) rows.findViewHolderForAdapterPosition(row(list, peerJid)).itemView.findViewById(com.parau.pro.videochat.R.id.message_time)).getText().toString());

        // the peer sends a short video: its row reads the preview words
        write(peer.getOutputStream(), "<message to='" + me + "' type='chat' id='v1'><body>{\"video-url\":\"http://127.0.0.1/v.mp4\"}</body>"
                + "<vc xmlns='vshow:message' type='16' category='0'/></message>");
        waitOnMainLooper(() -> row(list, peerJid) >= 0 && ((ConversationItem) list.adapter.getItems().get(row(list, peerJid))).contact.type == app.chat.model.MessageType.ReceivedShortVideo);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Short video]", ((android.widget.TextView) rows.findViewHolderForAdapterPosition(row(list, peerJid)).itemView.findViewById(com.parau.pro.videochat.R.id.message_time)).getText().toString());

        // back on the list: a long press offers deleting the conversation, and a tap on it does
        waitOnMainLooper(() -> row(list, peerJid) >= 0 && rows.findViewHolderForAdapterPosition(row(list, peerJid)) != null);
        rows.findViewHolderForAdapterPosition(row(list, peerJid)).itemView.performLongClick();
        assertTrue("delete menu", list.menuPopup.isShowing());
        list.popupBinding.getRoot().performClick();
        assertEquals("conversation deleted", -1, row(list, peerJid));
    }

    static int row(MessageListFragment list, String jid) {
        java.util.List<?> items = list.adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ConversationItem && jid.equals(((ConversationItem) items.get(i)).jid)) {
                return i;
            }
        }
        return -1;
    }

    /** a tap on the conversation's row: the chat it opens */
    static MessageChatActivity openRow(HomeActivity home, MessageListFragment list, String jid) throws InterruptedException {
        waitOnMainLooper(() -> row(list, jid) >= 0 && list.binding.recyclerView.findViewHolderForAdapterPosition(row(list, jid)) != null);
        list.binding.recyclerView.findViewHolderForAdapterPosition(row(list, jid)).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(jid, open.getStringExtra("TARGET_JID"));
        return Robolectric.buildActivity(MessageChatActivity.class, open).setup().get();
    }

    static long texts(MessageUserFragment chat) {
        return chat.messageAdapter == null ? 0 : chat.messageAdapter.getItems().stream().filter(i -> i instanceof app.chat.message2.TextBaseMessage).count();
    }

    static int unread(MessageListFragment list, String jid) {
        int row = row(list, jid);
        return row < 0 ? -1 : ((ConversationItem) list.adapter.getItems().get(row)).unreadCount;
    }

    /** the pay-help service writes to the user: the Messages tab's recharge row opens its conversation in the read-only anchor page */
    @Test
    public void payHelpChat() throws Exception {
        HomeActivity home = startHome();
        String payHelp = co.weldania.xmpp.XMPPManager.shared().getPayHelpServiceName();
        assertEquals("payhelp." + DOMAIN, payHelp);
        // an anchor, Asha, writes first: her row shows her picture, larger than the rows' placeholder
        peer = new Socket("127.0.0.1", xmpp.port());
        peer.setSoTimeout(10000);
        login(peer, "anchor_20003");
        write(peer.getOutputStream(), "<message to='" + SessionManager.getCurrentJid() + "' type='chat' id='a1'><body>{\"text\":\"hi\"}</body>"
                + "<vc xmlns='vshow:message' type='0' category='0'/></message>");
        home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MESSAGE).performClick();
        MessageListFragment list = find(home.getSupportFragmentManager().getFragments(), MessageListFragment.class);
        RecyclerView rows = list.binding.recyclerView;
        String asha = "anchor_20003@" + DOMAIN;
        int placeholder = home.getDrawable(com.parau.pro.videochat.R.drawable.mini_loading).getIntrinsicWidth();
        waitOnMainLooper(() -> rows.findViewHolderForAdapterPosition(0) != null && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.parau.pro.videochat.R.id.tv_history) != null
                && row(list, asha) >= 0 && rows.findViewHolderForAdapterPosition(row(list, asha)) != null && picture(rows.findViewHolderForAdapterPosition(row(list, asha))).getWidth() > placeholder);
        assertTrue("the list loaded with Asha's row", row(list, asha) >= 0);
        android.graphics.Bitmap ashaPicture = picture(rows.findViewHolderForAdapterPosition(row(list, asha)));
        assertTrue("Asha's row shows her picture", ashaPicture.getWidth() > placeholder);
        // then the pay-help service writes: its row comes before hers, in her recycled row, and shows its own placeholder
        stubs.xmpp.SystemMessages.sendPayHelp(xmpp, SessionManager.getCurrentJid(), "Your recharge is being checked.");
        RecyclerView.ViewHolder[] holder = {payHelpRow(list, payHelp)};
        assertTrue("not Asha's picture", ashaPicture != picture(holder[0]));
        assertEquals("the placeholder", placeholder, picture(holder[0]).getWidth());
        assertEquals("the first row is the call history entry", "Call history", ((android.widget.TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.parau.pro.videochat.R.id.tv_history)).getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // it opens the call history, not a chat
        assertEquals(com.lorvavan.chat.module.messages.videohistory.VideoHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        holder[0].itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(payHelp, open.getStringExtra("TARGET_JID"));
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, open).setup().get();
        assertTrue(chat.currentFragment instanceof chat.anchor.AnchorMessageFragment);
        assertTrue("no Report on the pay-help page", chat.findViewById(com.parau.pro.videochat.R.id.report).getVisibility() != View.VISIBLE);
        RecyclerView messages = ((chat.anchor.AnchorMessageFragment) chat.currentFragment).binding.chatRecycleView;
        waitOnMainLooper(() -> rowCount(messages) > 0);
        assertTrue("the service's message shows", rowCount(messages) > 0);

        // after a restart the tab lists the service's thread the same way
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        again.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MESSAGE).performClick();
        payHelpRow(find(again.getSupportFragmentManager().getFragments(), MessageListFragment.class), payHelp);
    }

    /** once the pay-help service's message is in, its thread is one row, reading Payment help */
    static RecyclerView.ViewHolder payHelpRow(MessageListFragment list, String payHelp) throws InterruptedException {
        waitOnMainLooper(() -> row(list, payHelp) >= 0 && ((ConversationItem) list.adapter.getItems().get(row(list, payHelp))).contact != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("in one row", 1, list.adapter.getItems().stream().filter(i -> i instanceof ConversationItem && payHelp.equals(((ConversationItem) i).jid)).count());
        RecyclerView.ViewHolder holder = list.binding.recyclerView.findViewHolderForAdapterPosition(row(list, payHelp));
        assertEquals("Payment help", ((android.widget.TextView) holder.itemView.findViewById(com.parau.pro.videochat.R.id.last_message)).getText().toString());
        return holder;
    }

    /** the picture a conversation row's avatar shows */
    static android.graphics.Bitmap picture(RecyclerView.ViewHolder row) {
        return ((com.makeramen.roundedimageview.RoundedDrawable) ((android.widget.ImageView) row.itemView.findViewById(com.parau.pro.videochat.R.id.icon)).getDrawable()).getSourceBitmap();
    }

    /** a voice message: held on the voice button; an account without coins gets the coins dialog first */
    @Test
    public void voiceMessageNeedsCoins() throws Exception {
        HomeActivity home = startHome();
        String me = SessionManager.getCurrentJid();
        peer = new Socket("127.0.0.1", xmpp.port());
        peer.setSoTimeout(10000);
        login(peer, "user20001");
        MessageChatActivity.launch(home, "user20001@" + DOMAIN, "message", "message");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitOnMainLooper(() -> chat.currentFragment.messageAdapter != null); // the chat has loaded its thread
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        View voice = chat.findViewById(com.parau.pro.videochat.R.id.voice);

        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        android.app.Dialog coins = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("coins dialog", coins != null && coins.isShowing());
        coins.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        server.server.giveCoins(me, 100);
        SessionManager.getInstance().requestAccountInfo(null);
        waitOnMainLooper(() -> app.session.AccountUtils.getGemsBalance() == 100);
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        long end = System.currentTimeMillis() + 1500;
        waitOnMainLooper(() -> System.currentTimeMillis() > end);
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1500, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        String got = readUntil(peer.getInputStream(), "</message>");
        assertTrue(got, got.contains("type='3'") && got.contains("audio-length"));
    }

    /** a long press on a sent voice message opens its menu and does not play the message */
    @Test
    public void sentVoiceLongPressOnlyOpensMenu() throws Exception {
        HomeActivity home = startHome();
        server.server.giveCoins(SessionManager.getCurrentJid(), 100);
        SessionManager.getInstance().requestAccountInfo(null);
        waitOnMainLooper(() -> app.session.AccountUtils.getGemsBalance() == 100);
        peer = new Socket("127.0.0.1", xmpp.port());
        peer.setSoTimeout(10000);
        login(peer, "user20001");
        MessageChatActivity.launch(home, "user20001@" + DOMAIN, "message", "message");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitOnMainLooper(() -> chat.currentFragment.messageAdapter != null);
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        View voice = chat.findViewById(com.parau.pro.videochat.R.id.voice);
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        long end = System.currentTimeMillis() + 1500;
        waitOnMainLooper(() -> System.currentTimeMillis() > end);
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1500, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        readUntil(peer.getInputStream(), "</message>");

        RecyclerView messages = ((MessageUserFragment) chat.currentFragment).binding.messageList;
        java.util.List<?> items = chat.currentFragment.messageAdapter.getItems();
        waitOnMainLooper(() -> items.stream().anyMatch(i -> i instanceof app.chat.message2.CallMessage));
        app.chat.message2.CallMessage sent = (app.chat.message2.CallMessage) items.stream().filter(i -> i instanceof app.chat.message2.CallMessage).findFirst().get();
        new java.io.File(sent.resourcesPath).createNewFile(); // the stand-in recorder writes no file
        java.util.concurrent.atomic.AtomicInteger players = new java.util.concurrent.atomic.AtomicInteger();
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> players.incrementAndGet());
        messages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1000, 2000);
        View bubble = ((app.binding.BindingViewHolder<app.databinding.VoiceMessageItemBinding>) messages
                .findViewHolderForAdapterPosition(items.indexOf(sent))).binding.progressLayout;
        long now = android.os.SystemClock.uptimeMillis();
        bubble.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 200));
        bubble.dispatchTouchEvent(android.view.MotionEvent.obtain(now, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow menu = shadowOf(chat.getApplication()).getLatestPopupWindow();
        assertTrue("the message menu", menu != null && menu.isShowing());
        assertEquals("not played", 0, players.get());
    }

    /** a gift from the chat's gift panel: without coins the panel's recharge opens, with coins the gift goes out */
    @Test
    public void giftNeedsCoins() throws Exception {
        HomeActivity home = startHome();
        String me = SessionManager.getCurrentJid();
        peer = new Socket("127.0.0.1", xmpp.port());
        peer.setSoTimeout(10000);
        login(peer, "user20001");
        MessageChatActivity.launch(home, "user20001@" + DOMAIN, "message", "message");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitOnMainLooper(() -> chat.currentFragment.messageAdapter != null); // the chat has loaded its thread
        chat.findViewById(com.parau.pro.videochat.R.id.gift).performClick();
        java.util.List<View> gifts = new java.util.ArrayList<>();
        MessageUserFragment fragment = (MessageUserFragment) chat.currentFragment;
        waitOnMainLooper(() -> {
            Fragment panel = fragment.getChildFragmentManager().findFragmentByTag("MessageGiftDialog");
            return panel != null && panel.getView() != null
                    && !collect(panel.getView(), com.parau.pro.videochat.R.id.tv_name, gifts).isEmpty();
        });
        View rose = null;
        for (View name : gifts) {
            if ("Rose".contentEquals(((android.widget.TextView) name).getText())) {
                rose = (View) name.getParent();
            }
        }
        assertNotNull("the server's gifts are offered", rose);

        rose.performClick(); // 10 coins
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("recharge offered", find(chat.getSupportFragmentManager().getFragments(),
                com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment.class) != null);

        server.server.giveCoins(me, 100);
        SessionManager.getInstance().requestAccountInfo(null);
        waitOnMainLooper(() -> app.session.AccountUtils.getGemsBalance() == 100);
        rose.performClick();
        String got = readUntil(peer.getInputStream(), "</message>");
        assertTrue(got, got.contains("type='13'") && got.contains("g_rose"));
        assertEquals(90, app.session.AccountUtils.getGemsBalance());
    }

    /** the views with this id under root, in drawing order */
    private static java.util.List<View> collect(View root, int id, java.util.List<View> found) {
        found.clear();
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v.getId() == id) {
                found.add(v);
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    todo.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        return found;
    }

    static int rowCount(RecyclerView rows) {
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** the cold start to home, as SplashStartTest runs it */
    static HomeActivity startHome() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        waitOnMainLooper(() -> next.updateAndGet(i -> i != null ? i : shadowOf(splash).getNextStartedActivity()) != null);
        assertNotNull("next screen", next.get());
        return Robolectric.buildActivity(HomeActivity.class, next.get()).setup().get();
    }

    /** SASL PLAIN, stream restart and resource binding of a bare client, waiting for each answer. */
    static void login(Socket socket, String user) throws Exception {
        OutputStream out = socket.getOutputStream();
        InputStream in = socket.getInputStream();
        String open = "<?xml version='1.0'?><stream:stream to='" + DOMAIN + "' xmlns='jabber:client'"
                + " xmlns:stream='http://etherx.jabber.org/streams' version='1.0'>";
        write(out, open);
        readUntil(in, "</stream:features>");
        String auth = Base64.getEncoder().encodeToString(("\u0000" + user + "\u0000" + UUID.randomUUID())
                .getBytes(StandardCharsets.UTF_8));
        write(out, "<auth xmlns='urn:ietf:params:xml:ns:xmpp-sasl' mechanism='PLAIN'>" + auth + "</auth>");
        readUntil(in, "success");
        write(out, open);
        readUntil(in, "</stream:features>");
        write(out, "<iq type='set' id='bind1'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'>"
                + "<resource>peer</resource></bind></iq>");
        readUntil(in, "</iq>");
    }

    static void write(OutputStream out, String xml) throws Exception {
        out.write(xml.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    static String readUntil(InputStream in, String marker) throws Exception {
        StringBuilder text = new StringBuilder();
        byte[] buf = new byte[4096];
        while (text.indexOf(marker) < 0) {
            int n = in.read(buf);
            if (n < 0) {
                break;
            }
            text.append(new String(buf, 0, n, StandardCharsets.UTF_8));
        }
        return text.toString();
    }
}
