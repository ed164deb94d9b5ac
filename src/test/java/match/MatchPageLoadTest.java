package match;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.dialog.ReportDialog;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.like.LikeShipmentActivity;
import com.lorvavan.chat.module.match.MatchCardFragment;
import com.lorvavan.chat.module.match.MatchState;
import com.lorvavan.chat.module.match.cover.CardAvatarView;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.module.mine.UserDetailAnchorFragment;
import com.parau.pro.videochat.R;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import resource.BaseLoader;
import resource.Resource;

/**
 * The discover page against the stand-in server: the match count, the tap on start that brings a
 * page of anchor cards (in the page's age range), the free swipes left; a card's profile whose like
 * comes back as the card's like dialog, and a card's own like button: each like uses up a swipe, takes
 * the anchor out of the count, and the next card can be swiped by hand; the next page repeats none of
 * the cards (the stand-in's list ended); the own camera, started 2 s after the cards, is a small window
 * beside the card's name, picture and Like; the report icon, unseen under the start and Search-again covers,
 * opens the report with the shown card's picture at a real size, the first reason marked and both buttons whole on a 360x640 phone;
 * the searching screen's title and the cover's words read on its background, beside the searching animation; with every card
 * dragged away, the Search-again cover shows Search again and I liked: Search again brings a new page whose top card is shown and
 * swipes by hand, and on the next empty cover I liked opens the I-liked list, the cover back at its start without Search again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MatchPageLoadTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void loadCardsAndLikeOne() throws Exception {
        StandIns.signInAsVisitor(server.origin());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA"); // no camera overlay over the cards
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo()); // the phone's front camera

        int count = load(new MatchCountRepository());
        // home opens on the discover page; a tap on its start button brings the cards
        org.robolectric.android.controller.ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        StandIns.agreeToTermsIfAsked(home);
        MatchCardFragment discover = home.binding.mainPager.getDiscoverFragment();
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // a card's 12 s like countdown runs on the looper's clock
        assertReportIconUnseen(discover); // the start screen's cover hides it
        discover.binding.coverLayout.findViewById(R.id.tv_start).performClick();
        TextView searching = discover.binding.coverLayout.findViewById(R.id.search_text); // the searching screen's title, white in the code
        waitOnMainLooper(() -> searching.isShown() && searching.getAlpha() == 1f);
        assertEquals(home.getString(R.string.match_searching), searching.getText().toString());
        int cover = ((android.graphics.drawable.ColorDrawable) discover.binding.coverLayout.getBackground()).getColor();
        for (int id : new int[] {R.id.search_text, R.id.tv_num, R.id.tv_num_desc, R.id.tv_title, R.id.tv_retry}) { // the cover's words read on it
            TextView word = discover.binding.coverLayout.findViewById(id);
            double contrast = androidx.core.graphics.ColorUtils.calculateContrast(androidx.core.graphics.ColorUtils.compositeColors(word.getCurrentTextColor(), cover), cover);
            assertTrue(word.getResources().getResourceEntryName(id) + " \"" + word.getText() + "\" at contrast " + contrast, contrast >= 4.5);
        }
        com.airbnb.lottie.LottieAnimationView animation = discover.binding.coverLayout.findViewById(R.id.lottie_loop); // the searching animation, seen while the page searches
        waitOnMainLooper(() -> animation.isShown() && animation.getAlpha() * animation.getImageAlpha() == 255 && animation.getComposition() != null && animation.getWidth() * animation.getHeight() > 0);
        assertTrue("searching animation " + animation.getComposition() + " " + animation.getWidth() + "x" + animation.getHeight() + " alpha " + animation.getAlpha() + "/" + animation.getImageAlpha(), animation.isShown() && animation.getAlpha() * animation.getImageAlpha() == 255 && animation.getComposition() != null && animation.getWidth() * animation.getHeight() > 0);
        long end = System.currentTimeMillis() + 30_000; // the page keeps its search shown for 6 s at least
        while (discover.matchState.getValue() != MatchState.MATCH_RESULT && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("cards shown", MatchState.MATCH_RESULT, discover.matchState.getValue());
        List<VCProto.MatchAnchorItem> cards = MatchCardFragment.getMatchResultList();
        assertFalse(cards.isEmpty());
        for (VCProto.MatchAnchorItem card : cards) {
            int age = UIHelper.getAge(card.vcard.dateOfBirth);
            assertTrue(card.vcard.nickName + " " + age, age >= 18 && age <= 30);
        }
        waitOnMainLooper(() -> discover.cameraView != null && discover.cameraView.getWidth() > 0); // the camera starts 2 s after the cards show
        assertEquals("camera started", discover.binding.root, discover.cameraView.getParent());
        Rect camera = new Rect(), info = new Rect(); // the own camera's small window leaves the card's name, picture and Like seen
        discover.binding.root.getGlobalVisibleRect(camera);
        assertTrue(discover.binding.panel.getTopView().findViewById(R.id.anchor_content).getGlobalVisibleRect(info));
        assertFalse("the camera window covers the card " + camera, Rect.intersects(camera, info));
        int swipes = load(new RemainingSwipeRepository());
        assertTrue(swipes > 0);

        // a card opens her profile; its like comes back to the page, which opens the like dialog for the card
        discover.binding.panel.getTopView().performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult profile = shadowOf(home).getNextStartedActivityForResult();
        screen.pause(); // the page's timers stop while her profile is on
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, profile.intent).setup().get();
        UserDetailAnchorFragment page = (UserDetailAnchorFragment) detail.contentFragment;
        waitOnMainLooper(() -> page.binding.overlayFrame.getVisibility() == View.GONE && page.binding.topBar.getVisibility() == View.VISIBLE);
        page.binding.animationView.performClick();
        waitOnMainLooper(detail::isFinishing);
        shadowOf(home).receiveResult(profile.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        screen.resume();
        assertTrue("like dialog", discover.matchLikeDialog.dialog.isShowing());
        waitOnMainLooper(() -> discover.binding.panel.getTopDataIndex() == 1); // the dialog closes, the card goes
        // the next card's like button: its dialog, then the card after it swipes by hand
        discover.binding.panel.getTopView().findViewById(R.id.btn_like).performClick();
        waitOnMainLooper(() -> discover.binding.panel.getTopDataIndex() == 2);

        assertEquals(swipes - 2, (int) load(new RemainingSwipeRepository()));
        assertEquals(count - 2, (int) load(new MatchCountRepository()));
        MatchAnchorRepository next = new MatchAnchorRepository(); // the list ended with the shown page: no page repeats it
        next.load(next.requestCounter.incrementAndGet());
        waitOnMainLooper(() -> next.getValue() != null);
        assertEquals("data is null, server status is 1", next.getValue().message);

        // the report icon (laid out to be tapped) snapshots the shown card into the report dialog
        assertTrue(discover.binding.iconImage.getWidth() > 0);
        assertEquals(View.VISIBLE, discover.binding.panel.getTopView().findViewById(R.id.like_layout).getVisibility()); // the card is shown
        discover.binding.iconImage.performClick();
        waitOnMainLooper(() -> discover.getParentFragmentManager().findFragmentByTag("ReportFragment") != null);
        ReportDialog report = (ReportDialog) discover.getParentFragmentManager().findFragmentByTag("ReportFragment");
        assertEquals(discover.getTopMatchItem().jid, report.selectedTargets.get(0).a);
        assertEquals(discover.binding.panel.getTopView().getWidth(), report.selectedTargets.get(0).bitmap.getWidth());
        View picture = report.requireView().findViewById(R.id.iv_icon);
        waitOnMainLooper(() -> picture.getHeight() > 0);
        assertTrue("the report's picture is larger than a thumbnail: " + picture.getHeight(), picture.getHeight() > DeviceUtils.dpToPx(64));
        assertTrue("the preselected reason is marked", report.binding.rvList.getChildAt(ReportDialog.DEFAULT_INDEX).findViewById(R.id.iv_report_check).isShown());
        for (int id : new int[] {R.id.view_report, R.id.view_report_and_block}) { // the buttons, whole on the screen with their words
            TextView button = report.requireView().findViewById(id);
            Rect seen = new Rect();
            int[] at = new int[2];
            boolean whole = button.getGlobalVisibleRect(seen) && seen.height() == button.getHeight();
            button.getLocationOnScreen(at);
            assertTrue(button.getText() + " seen " + seen + " of " + button.getHeight() + " at " + at[1], whole && button.getHeight() > 0
                    && at[1] + button.getHeight() <= button.getResources().getDisplayMetrics().heightPixels);
            assertFalse(button.getText().toString().isEmpty());
        }
        report.dismiss();
        // every card dragged away, Search again brings a new page on top
        dragEveryCardAway(discover);
        assertReportIconUnseen(discover); // the Search-again cover hides it
        TextView liked = discover.binding.coverLayout.findViewById(R.id.tv_title); // its "I liked" line, seen as before the first start
        assertTrue("I liked shown at alpha " + liked.getAlpha(), liked.isShown() && liked.getAlpha() == 1f);
        assertEquals(home.getString(R.string.likeship_Iliked_title), liked.getText().toString());
        TextView again = discover.binding.coverLayout.findViewById(R.id.tv_retry); // and its Search again, with its word
        assertTrue("Search again shown on the empty cover", again.isShown());
        assertEquals(home.getString(R.string.no_card_btn), again.getText().toString());
        again.performClick();
        waitOnMainLooper(() -> discover.matchState.getValue() == MatchState.MATCH_LOADING); // the searching screen
        assertFalse("Search again shown while searching", again.isShown());
        View shown = discover.binding.panel.getTopView().findViewById(R.id.like_layout); // the top card's like button
        waitOnMainLooper(shown::isShown);
        assertTrue("the new page's top card is shown", shown.isShown());

        View top = discover.binding.panel.getTopView();
        int left = top.getLeft(), x = left + top.getWidth() / 2, y = top.getTop() + top.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        discover.binding.panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dx = 10; dx <= 100; dx += 10) {
            discover.binding.panel.dispatchTouchEvent(MotionEvent.obtain(t, t + dx, MotionEvent.ACTION_MOVE, x - dx, y, 0));
        }
        assertTrue("the card follows the finger", top.getLeft() < left - 50);
        discover.binding.panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 100, y, 0));
        dragEveryCardAway(discover); // this page's cards too: the empty cover again
        assertTrue("the empty cover again", again.isShown() && liked.isShown());
        liked.performClick(); // opens the I-liked list and sets the cover back to its start
        assertEquals(LikeShipmentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue("I liked shown on the start cover", liked.isShown() && liked.getAlpha() == 1f);
        assertFalse("Search again shown on the start cover", again.isShown());
    }

    /** the match cover's avatars, cancelled while on screen, drop their own finish but no other view's posted work */
    @Test
    public void avatarCoverCancelKeepsOtherViews() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CardAvatarView avatars = new CardAvatarView(activity);
        activity.setContentView(avatars);
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] ran = new boolean[2];
        avatars.moveToCenter(() -> ran[0] = true);
        activity.getWindow().getDecorView().postDelayed(() -> ran[1] = true, 100);
        avatars.cancelAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("the cover's finish ran after cancelAll", ran[0]);
        assertTrue("the other view's posted work was dropped", ran[1]);
    }

    /** drags each card to the left off the panel until none is left */
    private static void dragEveryCardAway(MatchCardFragment discover) throws InterruptedException {
        while (discover.hasCard()) {
            int index = discover.binding.panel.getTopDataIndex();
            long t = SystemClock.uptimeMillis();
            int x = discover.binding.panel.getWidth() / 2, y = discover.binding.panel.getHeight() / 2;
            for (int step = 0; step <= 3; step++) { // down, two moves to the left, up
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                discover.binding.panel.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, action, x - step * x / 2, y, 0));
            }
            waitOnMainLooper(() -> { discover.binding.panel.computeScroll(); return discover.binding.panel.getTopDataIndex() > index; });
        }
    }

    /** the report icon is hidden, or the shown cover (opaque, over the page) hides it */
    private static void assertReportIconUnseen(MatchCardFragment discover) {
        View cover = discover.binding.coverLayout;
        assertTrue("the report icon is seen", !discover.binding.iconImage.isShown()
                || cover.isShown() && cover.getBackground() != null && cover.getBackground().getOpacity() == PixelFormat.OPAQUE);
    }

    /** runs one load of the page's repository and returns its data, which must be a SUCCESS */
    private static <T> T load(BaseLoader<T> repository) throws InterruptedException {
        repository.load(repository.requestCounter.incrementAndGet());
        waitOnMainLooper(() -> repository.getValue() != null);
        Resource<T> result = repository.getValue();
        assertEquals(String.valueOf(result == null ? null : result.message), Resource.Status.SUCCESS, result.status);
        return result.data;
    }
}
