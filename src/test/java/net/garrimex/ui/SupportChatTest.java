package net.garrimex.ui;

import static com.lorvavan.chat.StandIns.signInAsVisitor;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.StandIns;
import com.parau.pro.videochat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.session.SessionManager;
import com.alibaba.fastjson.JSONObject;

import net.garrimex.SupportStandIns;
import net.garrimex.data.model.cs.BotFormUrl;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.data.model.cs.ElvaBotMsg;
import net.garrimex.ui.adapter.MessageListAdapter;
import net.garrimex.ui.adapter.cs.admin.AdminFaqAdapter;
import net.garrimex.ui.cs.ConversationFragment;
import stubs.support.StandInSupportServer;

/**
 * The help chat from the recharge-support entry of the failed payment's result screen: the support screen opens
 * on the conversation, a message the user sends is kept by the support server, and a message of
 * the support side comes over MQTT into the open chat, and a picture picked with attach reaches
 * the support server; once that chat is closed, a second one opened the same way talks as well.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {

    @Rule
    public final StandIns.Server api = new StandIns.Server();
    @Rule
    public final SupportStandIns support = new SupportStandIns();

    @Test
    public void chatFromRechargeSupport() throws Exception {
        signInAsVisitor(api.origin());
        String uid = SessionManager.getCurrentJid() + "_recharge_support";

        // Granted before the screen opens, so the form link built below sees the storage read as
        // allowed.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<GarriMexActivity> first = SupportStandIns.openFromRechargeSupport();
        GarriMexActivity screen = first.get();
        // a bot answer's form link, opened with the storage read allowed, says so
        ElvaBotMsg answer = new ElvaBotMsg();
        answer.setBotFormUrl(new BotFormUrl("Contact us", "https://support.example/form?id=1", "1"));
        // A one-slot array lets the anonymous listener hand the url back, since a captured local
        // must stay effectively final.
        String[] opened = new String[1];
        new AdminFaqAdapter(screen).getFormUrl(answer, new MessageListAdapter.OnClickedListenerWrapper() {
            @Override
            public void onFormUrlClicked(long timeStamp, String urlAddress) {
                opened[0] = urlAddress;
            }
        }).performClick();
        // The url itself is the failure message, so a failing run shows what the link looked like.
        assertTrue(opened[0], opened[0].contains("&hasPermission=1&"));
        // The fragment is polled for until it exists and is resumed, and only then is its view
        // touched.
        waitOnMainLooper(() -> chat(screen) != null && chat(screen).isResumed());
        ConversationFragment chat = chat(screen);
        RecyclerView list = chat.requireView().findViewById(R.id.garrimex_rv_msg_list);
        waitOnMainLooper(() -> list.getAdapter().getItemCount() > 0);   // the login's welcome
        // isShown alone can pass for a view that layout gave no room; width > 0 also proves the
        // attach icon was measured and placed.
        assertTrue(chat.requireView().findViewById(R.id.garrimex_iv_attach).isShown() && chat.requireView().findViewById(R.id.garrimex_iv_attach).getWidth() > 0);

        ((EditText) chat.requireView().findViewById(R.id.garrimex_et_input)).setText("Where are my coins?");
        chat.requireView().findViewById(R.id.garrimex_btn_send).performClick();
        waitOnMainLooper(() -> !support.server.history(uid).isEmpty());
        // The server's first kept message must be this text, so nothing else may be sent to the
        // server before it.
        assertEquals("Where are my coins?", support.server.history(uid).get(0).getString("msg"));

        support.server.agentSays(uid, "They are on the way.");
        // The agent's reply is pushed from the server side; shows searches every TextView under
        // the list, so this passes as soon as any bound row contains the text.
        waitOnMainLooper(() -> shows(list, "They are on the way."));
        assertTrue(shows(list, "They are on the way."));

        // The click must come first: getNextStartedActivityForResult returns the picker intent it
        // started, and receiveResult needs that intent to route the result back.
        chat.requireView().findViewById(R.id.garrimex_iv_attach).performClick();
        File picture = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40×30 PNG written to the cache dir gives the picker result a real file behind its
            // file uri.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the picker's result, handed back as the system does
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // An uploaded picture reaches the history as a url under the server's /elva/files/ path,
        // not as typed text.
        waitOnMainLooper(() -> support.server.history(uid).stream().anyMatch(m -> m.getString("msg").startsWith(support.server.origin() + "/elva/files/")));
        assertTrue(support.server.history(uid).stream().anyMatch(m -> m.getString("msg").startsWith(support.server.origin() + "/elva/files/")));

        // the first help chat closed, a second one opened the same way talks too
        screen.findViewById(R.id.garrimex_iv_back).performClick();
        // The first controller is taken through pause, stop and destroy, so the second open gets a
        // fresh activity and fragment rather than the old one.
        first.pause().stop().destroy();
        GarriMexActivity again = SupportStandIns.openFromRechargeSupport().get();
        waitOnMainLooper(() -> chat(again) != null && chat(again).isResumed());
        View view = chat(again).requireView();
        ((EditText) view.findViewById(R.id.garrimex_et_input)).setText("Still nothing?");
        view.findViewById(R.id.garrimex_btn_send).performClick();
        RecyclerView messages = view.findViewById(R.id.garrimex_rv_msg_list);
        // Waits until the row is bound and its sending indicator has gone; the hidden retry icon
        // checked below then shows the send succeeded rather than failed.
        waitOnMainLooper(() -> row(messages, "Still nothing?") != null && !row(messages, "Still nothing?").findViewById(R.id.garrimex_iv_msg_sending).isShown());
        assertTrue(support.server.history(uid).stream().anyMatch(m -> "Still nothing?".equals(m.getString("msg"))));
        assertTrue(!row(messages, "Still nothing?").findViewById(R.id.garrimex_iv_msg_retry).isShown());
        support.server.agentSays(uid, "Credited now.");
        waitOnMainLooper(() -> shows(messages, "Credited now."));
        assertTrue(shows(messages, "Credited now."));
    }

    /**
     * A message that failed while the support side was away, and a reconnect whose login brings an
     * answer of last month: the list stays in time order, last month's answer above the message.
     */
    @Test
    public void reconnectKeepsTimeOrder() throws Exception {
        signInAsVisitor(api.origin());
        String uid = SessionManager.getCurrentJid() + "_recharge_support";
        GarriMexActivity screen = SupportStandIns.openFromRechargeSupport().get();
        waitOnMainLooper(() -> chat(screen) != null && chat(screen).isResumed());
        View view = chat(screen).requireView();
        RecyclerView list = view.findViewById(R.id.garrimex_rv_msg_list);
        waitOnMainLooper(() -> list.getAdapter().getItemCount() > 0);

        // With the server stopped, the send below fails and its row shows the retry icon.
        support.server.stop();
        ((EditText) view.findViewById(R.id.garrimex_et_input)).setText("Anyone there?");
        view.findViewById(R.id.garrimex_btn_send).performClick();
        waitOnMainLooper(() -> row(list, "Anyone there?") != null && row(list, "Anyone there?").findViewById(R.id.garrimex_iv_msg_retry).isShown());
        List<ConversationMsg> rows = ((MessageListAdapter) list.getAdapter()).getDataList();
        // Takes the failed message's timestamp, relying on it being the last item of the adapter's
        // data.
        long sent = rows.get(rows.size() - 1).getTimeStamp();

        // Replaces the rule's server field, so every later support.server call reaches the new
        // instance, which is wired to the same broker port.
        support.server = new StandInSupportServer(0, support.broker.port());
        support.server.start();
        JSONObject old = new JSONObject();
        old.put("fromUser", false);
        old.put("msg", "Last month's answer");
        // 30L keeps the product a long: 30×24×3600×1000 is 2,592,000,000 ms, above int's
        // 2,147,483,647, so int arithmetic would overflow to a negative offset.
        old.put("timeStamp", sent - 30L * 24 * 3600 * 1000);
        support.server.history(uid).add(old);
        ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every registered network callback gets a loss and then a return of the current network,
        // as a reconnect would deliver.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onLost(manager.getActiveNetwork());
            callback.onAvailable(manager.getActiveNetwork());
        }
        // Polls the list object fetched above, so the wait ends only if the answer is added to
        // that same list.
        waitOnMainLooper(() -> rows.stream().anyMatch(m -> "Last month's answer".equals(m.getMsgContent())));
        List<String> texts = rows.stream().map(ConversationMsg::getMsgContent).collect(Collectors.toList());
        // indexOf gives -1 for a missing text, so a lost "Anyone there?" fails the check; the row
        // texts are the failure message.
        assertTrue(texts.toString(), texts.indexOf("Last month's answer") < texts.indexOf("Anyone there?"));
    }

    /**
     * Returns the first ConversationFragment the fragment manager holds, or null before one is
     * added; callers poll until it is non-null.
     */
    static ConversationFragment chat(GarriMexActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConversationFragment) {
                return (ConversationFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Looks only at the RecyclerView's current child views, so a row scrolled off or not yet laid
     * out yields null.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Matches by substring, so a longer text containing the searched string also counts.
     */
    static boolean shows(android.view.View list, String text) {
        return containsText(list, text);
    }

    /**
     * Depth-first search of the view tree that stops at the first TextView whose text contains the
     * string; any other view that is not a group gives false.
     */
    private static boolean containsText(android.view.View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
