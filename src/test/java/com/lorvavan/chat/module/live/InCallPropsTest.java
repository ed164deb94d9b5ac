/*
 * Tests buying and using the locked emoji category in a connected call. Before each test, the
 * server is told to offer emojis and the choreographer is paused. openEmojis then places the call
 * with a given coin balance through InCallTest.connectedCall, opens the panel, waits for its two
 * tabs, selects the second (locked) tab and asserts an unlock button shows. With 300 coins,
 * unlocking drops the balance to 200, hides the pay label and the tab's lock, and lets a heart
 * reach the anchor's inbox. With 60 coins, unlocking shows a dialog whose confirm button opens the
 * coin store, and the balance stays 60.
 */
package com.lorvavan.chat.module.live;

import static com.lorvavan.chat.module.live.InCallTest.advance;
import static com.lorvavan.chat.module.live.InCallTest.connectedCall;
import static com.lorvavan.chat.module.live.InCallTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.live.fragment.LiveVideoChatFragment;
import com.parau.pro.videochat.R;

import java.time.Duration;
import java.util.ArrayDeque;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.TabPagerBinding;
import app.prefs.ConfigPreferences;
import app.session.AccountUtils;
import app.session.SessionManager;
import config.AppConfigHolder;
import stubs.xmpp.StandInXmppServer;

/**
 * The emoji props in a connected call: the emoji button opens the panel with main_info's emoji
 * categories; the locked one (100 coins) is bought with vpb_deal from the account's coins, and
 * without the coins the call offers the coin store instead.
 */
@RunWith(RobolectricTestRunner.class)
public class InCallPropsTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;

    @Before
    public void startXmpp() throws Exception {
        xmpp = StandIns.xmppServer();
        ShadowChoreographer.setPaused(true);
        // Called before any test places its call, so the call starts with emojis on offer.
        server.server.props.offerEmojis();
    }

    @After
    public void stopXmpp() throws Exception {
        StandIns.stopXmpp(xmpp);
    }

    @Test
    public void lockedEmojisAreBoughtWithCoins() throws Exception {
        LiveVideoChatFragment fragment = openEmojis(300);
        unlockButton(fragment).performClick();
        // The locked category costs 100 coins, so 300 − 100 = 200 shows the purchase went through
        // on the server and was read back.
        idleUntil(() -> AccountUtils.getGemsBalance() == 200);
        advance(Duration.ofSeconds(1)); // the pages are bound again
        TabPagerBinding panel = (TabPagerBinding) fragment.binding.emojisView.binding;
        ViewGroup hearts = null;
        for (int i = 0; i < panel.viewPager.getChildCount(); i++) {
            View page = panel.viewPager.getChildAt(i);
            // The pager lays its pages side by side, so the page whose left edge equals the
            // pager's scroll offset is the one on screen. A later match replaces an earlier one.
            hearts = page.getLeft() == panel.viewPager.getScrollX() ? (ViewGroup) page : hearts;
        }
        assertFalse(hearts.findViewById(R.id.tv_pay).isShown()); // the hearts are the account's now
        // Tab 1 is the hearts tab that openEmojis selected.
        assertFalse(panel.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_tab_lock).isShown());
        ((View) hearts.findViewById(R.id.image).getParent()).performClick(); // a heart to the anchor
        idleUntil(() -> xmpp.anchors.inbox(InCallTest.ANCHOR).stream().anyMatch(body -> body.contains("heart")));
    }

    @Test
    public void withoutTheCoinsTheCoinStoreIsOffered() throws Exception {
        // 60 coins is below the 100 the locked category costs.
        LiveVideoChatFragment fragment = openEmojis(60);
        unlockButton(fragment).performClick();
        // One second of looper time lets the dialog come up before it is checked.
        advance(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick(); // to the coin store
        idleUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("CoinStoreFragment") != null);
        // Still 60, so going to the coin store charged nothing.
        assertEquals(60, AccountUtils.getGemsBalance());
    }

    /** a connected call with these coins, its emoji panel open on the locked hearts */
    private LiveVideoChatFragment openEmojis(int coins) throws Exception {
        LiveVideoChatFragment fragment = (LiveVideoChatFragment) connectedCall(server, coins).currentFragment;
        fragment.getActivity().findViewById(R.id.iv_emoji).performClick();
        TabPagerBinding panel = (TabPagerBinding) fragment.binding.emojisView.binding;
        // Two tabs mean the categories have been bound, and tab 1 exists before it is clicked.
        idleUntil(() -> panel.tabLayout.getTabCount() == 2);
        ((View) panel.tabLayout.getTabAt(1).view).performClick(); // the hearts
        advance(Duration.ofSeconds(1));
        // The hearts tab starts locked, so its unlock button must be showing.
        assertTrue(unlockButton(fragment) != null);
        return fragment;
    }

    /** the shown unlock button of the emoji panel, or null */
    private static View unlockButton(LiveVideoChatFragment fragment) {
        // Breadth-first walk from the emoji view. It returns the first tv_unlock that isShown, so
        // hidden copies on other pager pages are skipped.
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(fragment.binding.emojisView);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v.getId() == R.id.tv_unlock && v.isShown()) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        // Null when no visible unlock button remains, as after a purchase.
        return null;
    }

}
