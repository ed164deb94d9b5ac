package net.garrimex.ui;

import static com.lorvavan.chat.StandIns.signInAsVisitor;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static net.garrimex.ui.SupportChatTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import com.lorvavan.chat.StandIns;
import com.parau.pro.videochat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.garrimex.SupportStandIns;
import net.garrimex.common.Const;
import net.garrimex.common.UserProfile;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.db.faq.pojo.DisplayFaq;
import net.garrimex.ui.adapter.FaqAlertAdapter;
import net.garrimex.core.net.mqtt.config.MqttConfig;
import net.garrimex.ui.cs.ElvaBotFragment;
import net.garrimex.ui.helper.ElvaBotHelper;
import net.garrimex.ui.widget.GarriMexBottomSheetDialog;
import net.garrimex.utils.LocalizeHelper;

/**
 * The support screen's bot: a question the local bot can't answer goes over MQTT to the support
 * server, whose answer is the FAQ entry it finds; the answer's link opens the FAQ page in the
 * bottom sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportBotTest {

    @Rule
    public final StandIns.Server api = new StandIns.Server();
    /**
     * Points the SDK at this test's broker and support server, so botQuestions below can read what
     * the bot sent.
     */
    @Rule
    public final SupportStandIns support = new SupportStandIns();

    @Test
    public void botAnswersFromFaq() throws Exception {
        signInAsVisitor(api.origin());
        GarriMexActivity screen = Robolectric.buildActivity(GarriMexActivity.class).setup().get();
        // The test needs a resumed bot fragment, whose view it reads, and a connected MQTT client,
        // over which the question reaches the support server.
        waitOnMainLooper(() -> bot(screen) != null && MqttConfig.getInstance().isConnected());
        View page = bot(screen).requireView();
        RecyclerView list = page.findViewById(R.id.garrimex_rv_msg_list);

        ((EditText) page.findViewById(R.id.garrimex_et_input)).setText("how can I recharge coins");
        page.findViewById(R.id.garrimex_btn_send).performClick();
        waitOnMainLooper(() -> shows(list, "Open the store from your profile"));
        // The support server records questions per user. The first one for UserProfile.USER_ID
        // must be the exact typed text, which shows the local bot passed it on.
        assertEquals("how can I recharge coins", support.server.botQuestions(UserProfile.USER_ID).get(0));
        assertTrue("the FAQ entry's answer", shows(list, "Open the store from your profile"));

        // The FAQ title found by text may not be clickable itself, so tap climbs to the nearest
        // clickable ancestor.
        tap(find(list, "How do I recharge coins?"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("FAQ sheet", sheet instanceof GarriMexBottomSheetDialog && sheet.isShowing());
    }

    /** the bot's story file gone while its folder still holds older files: every one is cleared */
    @Test
    public void missingStoryClearsAllStaleFiles() throws Exception {
        // Waits until the story file name is set and the file at its location has content, so the
        // delete below removes a real file.
        waitOnMainLooper(() -> !Const.STORY_FILE.isEmpty() && new File(LocalizeHelper.getFileLocation(LocalizeHelper.FLAG_STORY)).length() > 0);
        File story = new File(LocalizeHelper.getFileLocation(LocalizeHelper.FLAG_STORY));
        assertTrue(story.delete());
        // The two extra files act as older leftovers in the same folder as the deleted story.
        assertTrue(new File(story.getParentFile(), "old1.aiml").createNewFile());
        assertTrue(new File(story.getParentFile(), "old2.aiml").createNewFile());

        // With the story gone, isAIMLLocalized must return false and also empty the folder, which
        // the next line checks by a file count of zero.
        assertFalse(LocalizeHelper.isAIMLLocalized());
        assertEquals(0, story.getParentFile().list().length);
    }

    /** a FAQ hint whose title lowers to a longer text before the match highlights just the match */
    @Test
    public void faqHintHighlightsMatchAfterDottedCapitalI() {
        FaqAlertAdapter adapter = new FaqAlertAdapter(RuntimeEnvironment.getApplication(), null);
        // İ lowercases to two chars (i plus a combining dot), so in "İade ve ödeme" the keyword
        // starts at index 8 but at 9 in the lowercased text. The highlight must still land on the
        // original offsets.
        adapter.update(Collections.singletonList(new DisplayFaq(4, "1", "2", "İade ve ödeme", "ödeme")), true);
        ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        Spanned title = (Spanned) ((TextView) row.getView(R.id.garrimex_tv_faq_title)).getText();
        ForegroundColorSpan hit = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        // The first foreground span must cover exactly ödeme, indices 8 to 13 of the shown title.
        assertEquals("ödeme", title.subSequence(title.getSpanStart(hit), title.getSpanEnd(hit)).toString());
    }

    /** the local bot's answer with a single action is shown with that action, not sent to the server */
    @Test
    public void localAnswerWithOneAction() throws Exception {
        signInAsVisitor(api.origin());
        GarriMexActivity screen = Robolectric.buildActivity(GarriMexActivity.class).setup().get();
        waitOnMainLooper(() -> bot(screen) != null && MqttConfig.getInstance().isConnected()
                && !ElvaBotHelper.getDefaultReply().isBotStupid());
        // Writes a category in the target language's AIML folder: the pattern REFUND COINS answers
        // with one message and exactly one reply action.
        File aiml = new File(RuntimeEnvironment.getApplication().getFilesDir(), "AIML/" + Const.TARGET_LAN + "/refund.aiml");
        try (FileOutputStream out = new FileOutputStream(aiml)) {
            out.write(("<aiml><category><pattern>REFUND COINS</pattern><template><msgs><msg>Do you want a refund?</msg>"
                    + "<actions><action><action><reply>Refund now</reply></action></action></actions></msgs></template></category></aiml>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // The bot is initialised again so the file written above is among the rules it loads.
        ElvaBotHelper.initBot(RuntimeEnvironment.getApplication());
        View page = bot(screen).requireView();
        RecyclerView list = page.findViewById(R.id.garrimex_rv_msg_list);

        ((EditText) page.findViewById(R.id.garrimex_et_input)).setText("refund coins");
        page.findViewById(R.id.garrimex_btn_send).performClick();
        waitOnMainLooper(() -> shows(list, "Refund now"));
        assertTrue("the local answer's action", shows(list, "Do you want a refund?") && shows(list, "Refund now"));
    }

    /** the FAQ hints of text typed and cleared at once stay hidden */
    @Test
    public void hintsHiddenAfterInputCleared() throws Exception {
        signInAsVisitor(api.origin());
        GarriMexActivity screen = Robolectric.buildActivity(GarriMexActivity.class).setup().get();
        waitOnMainLooper(() -> bot(screen) != null);
        View page = bot(screen).requireView();
        EditText input = page.findViewById(R.id.garrimex_et_input);
        View hints = page.findViewById(R.id.garrimex_rv_faq_alert);
        input.setText("recharge");
        // Waiting for the hints to appear first shows they do come up for typed text, so the GONE
        // check at the end is meaningful.
        waitOnMainLooper(() -> hints.getVisibility() == View.VISIBLE);
        assertTrue("hints for typed text", hints.getVisibility() == View.VISIBLE);

        input.setText("recharge coins");
        input.setText("");
        // The real one-second sleep and the idle let any work queued by the two text changes run.
        // A late hint update from the non-empty text would then show before the check.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hints after clearing", View.GONE, hints.getVisibility());
    }

    /**
     * Returns the first resumed ElvaBotFragment, or null while none is resumed. The waits above
     * call it again and again until it appears.
     */
    static ElvaBotFragment bot(GarriMexActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ElvaBotFragment && fragment.isResumed()) {
                return (ElvaBotFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose whole text equals text. The first match in child
     * order wins, and null means no match anywhere below view.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** a tap on view: the click goes to it or to the nearest clickable view around it */
    static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
