/*
 * Four tests, each starting from home against a fresh XMPP server and the HTTP server rule.
 * openChat connects a second socket as the peer and opens the chat with it. peerWrites then sends
 * stanzas from that socket to whoever is signed in, each with a random id. The translation and
 * story-question tests read the chat's list through shows, a breadth-first search for a visible
 * TextView with exactly the given text. The greeting test gets its anchor from a like made through
 * the API before opening the match-success screen. The deletion test finds the conversation list
 * through messagesTab, then reopens home to check what loads from the store.
 */
package com.lorvavan.chat.module.chat;

import static com.lorvavan.chat.StandIns.callback;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static com.lorvavan.chat.module.chat.ChatTest.login;
import static com.lorvavan.chat.module.chat.ChatTest.row;
import static com.lorvavan.chat.module.chat.ChatTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.home.HomeViewPager;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.match.AutoGreetManager;
import com.lorvavan.chat.module.messages.converstions.MessageListFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import java.net.Socket;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.ConfigPreferences;
import app.session.SessionManager;
import stubs.xmpp.StandInXmppServer;

/**
 * The chat's side jobs from the app's start against the stand-ins: a received message translated
 * once the footer's translate switch is on, an anchor's story question answered from its panel,
 * the auto greeting from the match-success screen, and a deleted conversation staying deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    private static final String DOMAIN = "vshow.local";
    /**
     * The jid the peer socket logs in as (user20001); chats and conversation rows are looked up by
     * it.
     */
    private static final String PEER = "user20001@" + DOMAIN;

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;
    private Socket peer;

    @Before
    public void startXmpp() throws Exception {
        xmpp = ChatTest.freshXmpp();
        translate.TranslateManager.instance = null; // it keeps the signed-in jid of its first use
    }

    @After
    public void stopXmpp() throws Exception {
        ChatTest.closeXmpp(xmpp, peer);
    }

    /** signed in at home, the peer online and the chat with it open (its thread loaded) */
    private MessageChatActivity openChat(HomeActivity home) throws Exception {
        // The peer connects and logs in before the chat is launched, so it is already online when
        // the chat opens.
        peer = new Socket("127.0.0.1", xmpp.port());
        peer.setSoTimeout(10000);
        login(peer, "user20001");
        MessageChatActivity.launch(home, PEER, "message", "message");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A non-null adapter means the thread has loaded, so messages sent afterwards arrive in a
        // live list.
        waitOnMainLooper(() -> chat.currentFragment.messageAdapter != null);
        return chat;
    }

    private void peerWrites(String values, int type, int category) throws Exception {
        // Addressed to the jid signed in at the moment of the call. values is the JSON body, and
        // type and category fill the vc element's attributes.
        write(peer.getOutputStream(), "<message to='" + SessionManager.getCurrentJid() + "' type='chat' id='" + java.util.UUID.randomUUID()
                + "'><body>" + values + "</body><vc xmlns='vshow:message' type='" + type + "' category='" + category + "'/></message>");
    }

    @Test
    public void receivedMessageTranslated() throws Exception {
        MessageChatActivity chat = openChat(ChatTest.startHome());
        // The switch is turned on before any message arrives, so the incoming message is
        // translated as it comes in.
        chat.findViewById(R.id.translate_switch).performClick();
        assertTrue("translation on", translate.TranslateManager.getInstance().enabled);

        // An ordinary text message (type 0, category 0) in Spanish; the wait below expects its
        // translation in the list.
        peerWrites("{\"text\":\"hola amigo\"}", 0, 0);
        RecyclerView messages = ((MessageUserFragment) chat.currentFragment).binding.messageList;
        waitOnMainLooper(() -> shows(messages, "hello friend"));
        assertTrue("the server's translation shows under the message", shows(messages, "hello friend"));
    }

    @Test
    public void storyQuestionAnswered() throws Exception {
        MessageChatActivity chat = openChat(ChatTest.startHome());
        RecyclerView messages = ((MessageUserFragment) chat.currentFragment).binding.messageList;
        // Type 36, category 1, with step, msg-id and two answers, makes a story question. The
        // msg-id q1 and step 1 reappear in the answer the server records.
        peerWrites("{\"text\":\"Do you like travelling?\",\"step\":\"1\",\"msg-id\":\"q1\",\"identify_name\":\"travel\","
                + "\"answer1\":\"Yes, a lot\",\"answer2\":\"Not really\"}", 36, 1);
        // The answer buttons exist only once the question is displayed; findViewById returns null
        // until then.
        waitOnMainLooper(() -> chat.findViewById(R.id.answer_1) != null);
        TextView answer = chat.findViewById(R.id.answer_1);
        assertNotNull("the question's answers are offered", answer);
        assertTrue("the question shows", shows(messages, "Do you like travelling?"));
        assertEquals("Yes, a lot", answer.getText().toString());

        answer.performClick();
        String me = SessionManager.getCurrentJid();
        // The wait ends only when both hold: the server has recorded the answer, and the answer
        // shows in the list.
        waitOnMainLooper(() -> !server.server.chatMedia.storyAnswers(me).isEmpty() && shows(messages, "Yes, a lot"));
        // The server keeps each answer as msg-id/step: text, so q1, step 1 and the first answer
        // give exactly this one entry.
        assertEquals(List.of("q1/1: Yes, a lot"), server.server.chatMedia.storyAnswers(me));
        assertTrue("the answer shows in the chat", shows(messages, "Yes, a lot"));
        // Counting in the adapter, not on screen, shows the answer was added to the thread once
        // and not a second time.
        long answers = chat.currentFragment.messageAdapter.getItems().stream()
                .filter(m -> m instanceof app.chat.message2.TextBaseMessage && "Yes, a lot".equals(((app.chat.message2.TextBaseMessage) m).text)).count();
        assertEquals("once", 1, answers);
    }

    @Test
    public void autoGreetingFromMatchSuccess() throws Exception {
        HomeActivity home = ChatTest.startHome();
        // a like on a discover card, as its like button makes it; the server's anchors don't like
        // back, so the match-success screen is opened as the discover page opens it on a like back
        match.MatchAnchorRepository cards = new match.MatchAnchorRepository();
        // Each load is given a new value from the repository's requestCounter; its value holds the
        // cards once they arrive.
        cards.load(cards.requestCounter.incrementAndGet());
        waitOnMainLooper(() -> cards.getValue() != null && cards.getValue().data != null);
        AtomicReference<VCProto.ChangeAnchorRelationShipResponse> like = new AtomicReference<>();
        // Likes the first card's anchor; the response's AnchorInfo is what the match-success
        // screen is opened with.
        ApiHelper.requestAnchorLikeState(null, 1, cards.getValue().data.get(0).jid, 1, 1, callback(like));
        waitOnMainLooper(() -> like.get() != null);
        VCProto.AnchorInfo anchor = like.get().anchorInfo;
        LiveActivity.startMatchCall(home, false, anchor.jid, "matching_success_other", "matching_success_other", anchor, null);
        // nextStartedActivity returns the LiveActivity intent that startMatchCall queued on home.
        LiveActivity matched = Robolectric.buildActivity(LiveActivity.class, StandIns.nextStartedActivity(LiveActivity.class)).setup().get();

        matched.findViewById(R.id.say_hello).performClick();
        Intent open = StandIns.nextStartedActivity(MessageChatActivity.class);
        assertNotNull("the chat with the anchor opens", open);
        // The count stored under AutoGreetManager.countKey reaches 1 once a greeting has been
        // sent. The chat is built only after that.
        waitOnMainLooper(() -> ConfigPreferences.getInstance().getInt(AutoGreetManager.countKey(), 0) == 1);
        assertEquals("the greeting is sent and the server took it", 1, ConfigPreferences.getInstance().getInt(AutoGreetManager.countKey(), 0));
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, open).setup().get();
        RecyclerView messages = ((MessageUserFragment) chat.currentFragment).binding.messageList;
        // Either greeting from the server's list may be picked, so both texts are accepted.
        waitOnMainLooper(() -> shows(messages, "Hi! Nice to meet you.") || shows(messages, "Hello, how is your day going?"));
        assertTrue("a greeting of the server's list is in the chat",
                shows(messages, "Hi! Nice to meet you.") || shows(messages, "Hello, how is your day going?"));
    }

    @Test
    public void deletedConversationStaysDeleted() throws Exception {
        // The peer's message is sent before home starts, so the conversation exists when the list
        // first loads.
        peer = new Socket("127.0.0.1", xmpp.port());
        peer.setSoTimeout(10000);
        login(peer, "user20001");
        write(peer.getOutputStream(), "<message to='user10001@" + DOMAIN + "' type='chat' id='m1'><body>{\"text\":\"hello there\"}</body>"
                + "<vc xmlns='vshow:message' type='0' category='0'/></message>");
        HomeActivity home = ChatTest.startHome();
        MessageListFragment list = messagesTab(home);
        RecyclerView rows = list.binding.recyclerView;
        // row gives the conversation's adapter position, or -1 if it is absent. The wait also
        // needs that row's view holder laid out before it can be long-pressed.
        waitOnMainLooper(() -> row(list, PEER) >= 0 && rows.findViewHolderForAdapterPosition(row(list, PEER)) != null);
        rows.findViewHolderForAdapterPosition(row(list, PEER)).itemView.performLongClick();
        // The long press opens a popup whose root performs the delete. The row is gone from the
        // list at once, so no wait is needed.
        list.popupBinding.getRoot().performClick();
        assertEquals(-1, row(list, PEER));

        // home opened again: the list loads from the store without the conversation
        MessageListFragment again = messagesTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // The wait needs at least one item loaded, so the absence check below runs on a filled
        // list rather than one still loading.
        waitOnMainLooper(() -> !again.adapter.getItems().isEmpty());
        assertTrue("the list loaded", !again.adapter.getItems().isEmpty());
        assertEquals("the deleted conversation is not listed again", -1, row(again, PEER));
    }

    private static MessageListFragment messagesTab(HomeActivity home) {
        // Any terms prompt is answered first, so the tap reaches the bottom bar's messages tab.
        StandIns.agreeToTermsIfAsked(home);
        home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MESSAGE).performClick();
        // Walks the fragment tree breadth-first: top-level fragments first, then the children of
        // each added fragment, because the list fragment can be nested.
        ArrayDeque<Fragment> todo = new ArrayDeque<>(home.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.poll();
            if (f instanceof MessageListFragment) {
                return (MessageListFragment) f;
            }
            // Only added fragments have their child fragment manager read.
            if (f.isAdded()) {
                todo.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        // Reached only if no MessageListFragment exists anywhere in the tree.
        throw new AssertionError("conversation list");
    }

    /** whether a shown view under root holds this text */
    private static boolean shows(View root, String text) {
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            // Only views actually on screen count, and contentEquals requires the whole text, so
            // hidden or partial matches do not.
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                return true;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    todo.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        return false;
    }
}
