package com.lorvavan.chat.module.setting;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.dialog.RatingDialog;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.home.HomeViewPager;
import com.lorvavan.chat.module.match.MatchCardFragment;
import com.lorvavan.chat.module.match.MatchState;
import com.lorvavan.chat.module.mine.MineFragment;
import com.lorvavan.chat.module.setting.about.AboutUsActivity;
import com.lorvavan.chat.module.setting.contact.ContactUsActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.newcard.CardPanelLayout;
import com.parau.pro.videochat.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.AboutUsBinding2;
import app.session.SessionManager;

/**
 * The settings entries as a person reaches them: home, the Me tab, its Setting entry, then a tap
 * on each row (the links of About us too); and the rating dialog sending its stars and feedback
 * with app_rating.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingEntriesTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        StandIns.signInAsVisitor(server.origin());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StandIns.agreeToTermsIfAsked(home);
        ((View) home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MINE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        // The Setting entry is taken as the last position of menuItems, so adding or reordering
        // menu items can move it.
        View settingEntry = mine.binding.recyclerView.findViewHolderForAdapterPosition(mine.menuItems.size() - 1).itemView;
        ((ViewGroup) settingEntry).getChildAt(0).performClick(); // the cell's layout, which fills it
        // Read straight after the click, without idling the looper, so the row has to start its
        // screen within the click itself.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        assertOpens(settings, settings.binding.feedbackItem, ContactUsActivity.class.getName());
        assertOpens(settings, settings.binding.blockListItem, BlackListActivity.class.getName());
        // Rate us is checked only by the package its intent targets, the Play Store app.
        assertEquals("com.android.vending", tap(settings, settings.binding.rateUsItem).getPackage());
        assertEquals(server.origin() + "/web/privacy", tap(settings, settings.binding.privacyItem).getDataString());
        assertEquals(server.origin() + "/web/terms", tap(settings, settings.binding.serviceItem).getDataString());
        Intent about = assertOpens(settings, settings.binding.aboutItem, AboutUsActivity.class.getName());

        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The activity's binding field is cast to AboutUsBinding2 to reach that layout's rows.
        AboutUsBinding2 rows = (AboutUsBinding2) aboutUs.binding;
        assertEquals(server.origin() + "/web/terms", tap(aboutUs, rows.serviceItem).getDataString());
        assertEquals(server.origin() + "/web/privacy", tap(aboutUs, rows.privacyItem).getDataString());
        Intent contact = assertOpens(aboutUs, rows.contactItem, ContactUsActivity.class.getName());
        ContactUsActivity contactUs = Robolectric.buildActivity(ContactUsActivity.class, contact).setup().get();
        assertEquals(contactUs.getString(R.string.email_address), contactUs.binding.subtitleView.getText().toString());
    }

    /**
     * the match page asks for a rating after main info's count of left swipes (a card dragged to
     * the left); a low star opens the feedback part, submit sends the stars and the text
     */
    @Test
    public void ratingDialogSendsStarsAndFeedback() throws Exception {
        StandIns.signInAsVisitor(server.origin());
        // The main info carries the swipe count that the rating check reads, so it has to be
        // cached before home is built.
        SessionManager.getInstance().fetchMainInfo(null); // as SessionManager does on the sign-in
        waitOnMainLooper(() -> SessionManager.getInstance().mainInfoCache != null);
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIns.agreeToTermsIfAsked(host);
        MatchCardFragment discover = host.binding.mainPager.getDiscoverFragment();
        discover.binding.coverLayout.findViewById(R.id.tv_start).performClick();
        // Cards can only be dragged once matching has reached MATCH_RESULT.
        waitOnMainLooper(() -> discover.matchState.getValue() == MatchState.MATCH_RESULT);
        CardPanelLayout panel = discover.binding.panel;
        int swipes = 0;
        // Capped at 10 drags. While the dialog is absent, swipes++ runs before each drag, and the
        // check on the dialog short-circuits once it appears. So after k drags swipes equals k.
        // For example, with ratingAfterSwipes of 3 the dialog shows after 2 drags.
        while (host.getSupportFragmentManager().findFragmentByTag("RatingFragment") == null && swipes++ < 10) {
            long t = SystemClock.uptimeMillis();
            float x = panel.getWidth() / 2f, y = panel.getHeight() / 2f;
            for (int step = 0; step <= 4; step++) { // down, three moves to the left, up
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                // Events are 20 ms apart, and x shrinks by half the start point at each step. With
                // x = 200 the points run 200, 100, 0, -100, -200: a drag from the centre past the
                // left edge.
                panel.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, action, x - step * x / 2, y, 0));
            }
            // The top index before the drag. It grows only once the dragged card has left the
            // panel.
            int top = panel.getTopDataIndex();
            // the screen's frames: each runs the panel's computeScroll, which settles the card out
            waitOnMainLooper(() -> { panel.computeScroll(); return panel.getTopDataIndex() > top; });
        }
        RatingDialog rating = (RatingDialog) host.getSupportFragmentManager().findFragmentByTag("RatingFragment");
        // main info's count of left swipes; the first drag counts twice (its start and its swipe)
        assertEquals(server.server.setting.ratingAfterSwipes - 1, swipes);
        rating.binding.micIcon.performClick(); // the second star
        // The send icon gains its listener only once the star pick has opened the feedback part,
        // so typing waits for it.
        waitOnMainLooper(() -> rating.binding.sendIcon.hasOnClickListeners());
        rating.binding.inputField.setText("More people online, please");
        TextView submit = rating.binding.titleText; // a tap on the word Submit reaches the button under it
        assertEquals(rating.getString(R.string.rating_submit), submit.getText().toString());
        // The centre of the Submit text, in the coordinates given by its left, right, top and
        // bottom.
        float x = (submit.getLeft() + submit.getRight()) / 2f, y = (submit.getTop() + submit.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at one point, 50 ms apart, are sent through the root view, so the tap
        // goes to whatever view handles touches there.
        rating.binding.getRoot().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rating.binding.getRoot().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        String jid = SessionManager.getCurrentJid();
        waitOnMainLooper(() -> !server.server.setting.ratings(jid).isEmpty());
        List<VCProto.RatingRequest> sent = server.server.setting.ratings(jid);
        assertEquals(1, sent.size());
        // 2 is the second star tapped on micIcon.
        assertEquals(2, sent.get(0).rating);
        assertEquals("More people online, please", sent.get(0).feedback);
        waitOnMainLooper(() -> host.getSupportFragmentManager().findFragmentByTag("RatingFragment") == null); // closed on the server's answer
        assertNull("closed", host.getSupportFragmentManager().findFragmentByTag("RatingFragment"));
    }

    /**
     * Returns null when the tap started no activity.
     */
    private static Intent tap(Activity activity, View row) {
        row.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the intent, so the caller can build the screen it opens.
     */
    private static Intent assertOpens(Activity activity, View row, String screen) {
        Intent intent = tap(activity, row);
        assertEquals(screen, intent.getComponent().getClassName());
        return intent;
    }
}
