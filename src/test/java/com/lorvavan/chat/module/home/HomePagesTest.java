/*
 * Tests home's secondary pages against the rule's server, mostly signed in as a visitor through
 * openHome, which also loads main info before HomeActivity is built. Robolectric does not start
 * activities, so each flow reads the intent a screen started off its shadow and builds the next
 * activity from it; nextScreen and anchorPage wrap the two common cases. RecyclerViews are
 * measured and laid out at 1000x2000 by hand, because findViewHolderForAdapterPosition returns
 * rows only after a layout pass. Flows that need chat start their own XMPP server and publish its
 * port in the xmpp.port system property, which is cleared and the server stopped at the end.
 * Several tests reset shared state first (preferences, session, config, like state) so the app
 * behaves as on the start each test describes.
 */
package com.lorvavan.chat.module.home;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.module.like.BaseLikeShipFragment;
import com.lorvavan.chat.module.guide.GuideFilterActivity;
import com.lorvavan.chat.module.like.LikeShipmentActivity;
import com.lorvavan.chat.module.like.LikeStateManager;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.module.mine.UserDetailAnchorFragment;
import com.lorvavan.chat.module.like.recommend.RecommendListActivity;
import com.lorvavan.chat.module.samecity.SameCityFragment;
import com.lorvavan.chat.module.splash.SplashActivity;
import com.lorvavan.chat.protocol.nano.VCProto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.databinding.MainBottomBinding;
import app.dialog2.MigrateSuccessDialog;
import app.dialog2.RetryDialog;
import app.dialog2.SkipDialog;
import app.databinding.RecyclerBinding;
import app.prefs.ConfigPreferences;
import permission.ui.PermissionDialog;
import recommend.RecommendDialog;
import stubs.xmpp.StandInXmppServer;
import app.model.anchor.AnchorProfile;
import billing2.LanveBexFragment;
import com.parau.pro.videochat.R;
import app.session.SessionManager;
import config.AppConfigHolder;

/** Home's other pages, signed in as a visitor against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    /**
     * Supplies the HTTP server whose origin every sign-in, config fetch and page url here is built
     * from.
     */
    @Rule
    public final StandIns.Server server = new StandIns.Server();

    /** signs in as a visitor, loads the main info as the session does, and opens home */
    private HomeActivity openHome() throws Exception {
        StandIns.signInAsVisitor(server.origin());
        // Clearing main info first and fetching it again means the cache checked on the next line
        // comes from this test's account.
        SessionManager.getInstance().updateMainInfo(null);
        SessionManager.getInstance().fetchMainInfo(null);
        // Home is built only once main info is cached, so its pages are created with it already
        // present.
        waitOnMainLooper(() -> SessionManager.getInstance().mainInfoCache != null);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** the same-city tab: the region picker lists the server's regions; picking one lists its anchors, whose row's Chat opens her chat */
    @Test
    public void sameCityRegionAndAnchors() throws Exception {
        HomeActivity home = openHome();
        MainBottomBinding binding = home.binding;
        // The bottom bar's children follow the tab order, so index INDEX_MESSAGE - 1 is the tab
        // just before messages.
        binding.bottomBar.getChildAt(com.lorvavan.chat.module.home.HomeViewPager.INDEX_MESSAGE - 1).performClick(); // the same-city tab, before messages
        SameCityFragment page = (SameCityFragment) binding.mainPager.getCurrentFragment();

        // The region dialog's list fills once the server's regions arrive; the click below needs
        // at least one row.
        waitOnMainLooper(() -> page.regionDialog.adapter.getItemCount() > 0);
        RecyclerView regions = page.regionDialog.binding.recyclerView;
        // Without an exact measure and layout the RecyclerView creates no view holders, and the
        // row lookup below would return null.
        regions.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        regions.layout(0, 0, 1000, 2000);
        int india = -1;
        // Scans all regions for the one with id IN; if none matched, india would stay -1 and the
        // row lookup would give null.
        for (int i = 0; i < page.regionDialog.regionSelection.regions.length; i++) {
            if ("IN".equals(page.regionDialog.regionSelection.regions[i].regionId)) {
                india = i;
            }
        }
        regions.findViewHolderForAdapterPosition(india).itemView.performClick();

        // Picking a region closes the dialog, which clears regionDialog, and then the region's
        // anchors load into the list.
        waitOnMainLooper(() -> page.regionDialog == null && !page.recyclerLayout.items.isEmpty());
        assertEquals("India", page.binding.tvName.getText().toString());
        assertFalse(page.recyclerLayout.items.isEmpty());
        // Every listed anchor must carry the picked region's country code, not just the first.
        for (Object anchor : page.recyclerLayout.items) {
            assertEquals("IN", ((VCProto.AnchorInfo) anchor).vcard.countryCode);
        }
        RecyclerView rows = page.recyclerLayout.recyclerView; // the first row's Chat opens her chat
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        // iv_message is the row's Chat button, clicked on the first anchor's row.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_message).performClick();
        // nextScreen passes over notification request screens, so the intent read is the chat's.
        Intent chat = nextScreen(home);
        assertEquals(com.lorvavan.chat.module.chat.MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the same anchor whose row was tapped, matched by jid.
        assertEquals(((VCProto.AnchorInfo) page.recyclerLayout.items.get(0)).jid, chat.getStringExtra("TARGET_JID"));
    }

    /**
     * The likes lists: a like tapped on an anchor's page puts the anchor in "I liked", which the
     * Discover page's link opens; the row opens the anchor's page again, where a second tap takes the
     * like back and the list drops the anchor. "Liked me" is empty for a new account, whose offer
     * there is VIP (a tap opens the VIP sheet).
     */
    @Test
    public void likesListsAndVipGate() throws Exception {
        String anchor = "anchor_20002@vshow.local";
        HomeActivity home = openHome();
        StandIns.agreeToTermsIfAsked(home);
        LikeStateManager.getInstance().likeStatusMap.remove(anchor); // what an earlier test's account liked (the app keeps it in memory)
        // A bare Activity serves as the starting screen, so the intent startWithJid starts can be
        // read from its shadow.
        android.app.Activity row = Robolectric.buildActivity(android.app.Activity.class).setup().get(); // a list row opens the page
        UserDetailActivity.startWithJid(row, anchor, "local", "discovery", -1);
        UserDetailAnchorFragment profile = anchorPage(shadowOf(row).getNextStartedActivity());
        // The like state turns false only after the page has asked the server, so the click below
        // starts from a known not-liked state.
        waitOnMainLooper(() -> Boolean.FALSE.equals(LikeStateManager.getInstance().likeStatusMap.get(anchor))); // the server's relation: not liked
        // The same view toggles the like: this first click likes, the click on the second page
        // takes it back.
        profile.binding.animationView.performClick();
        waitOnMainLooper(() -> Boolean.TRUE.equals(LikeStateManager.getInstance().likeStatusMap.get(anchor)));

        // The title view in Discover's cover layout is the link that opens the likes list.
        home.binding.mainPager.getDiscoverFragment().binding.coverLayout.findViewById(R.id.tv_title).performClick();
        Intent likes = shadowOf(home).getNextStartedActivity();
        // This intent carries launch_type 0; the "Liked me" list further down is opened with
        // launch_type 1.
        assertEquals(0, likes.getIntExtra("launch_type", -1));
        LikeShipmentActivity liked = Robolectric.buildActivity(LikeShipmentActivity.class, likes).setup().get();
        BaseLikeShipFragment list = (BaseLikeShipFragment) liked.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitOnMainLooper(() -> list.hasItems());
        // The first item in the list must be the anchor just liked, matched by entityId.
        assertEquals(anchor, ((AnchorProfile) BaseLikeShipFragment.getItemsOf(list).get(0)).entityId);

        // The rows sit in an inner RecyclerView found by rv_wrapper inside the fragment's recycler
        // layout.
        RecyclerView rows = list.binding.recyclerView.findViewById(R.id.rv_wrapper);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_icon).performClick();
        // The avatar tap starts from the likes activity, so its shadow holds the intent for the
        // anchor's page.
        UserDetailAnchorFragment again = anchorPage(shadowOf(liked).getNextStartedActivity());
        again.binding.animationView.performClick();
        // The test does not reload the list itself; the anchor must drop out after the like is
        // taken back on the second page.
        waitOnMainLooper(() -> !list.hasItems());
        assertFalse(list.hasItems());

        LikeShipmentActivity likedMe = Robolectric.buildActivity(LikeShipmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LikeShipmentActivity.class).putExtra("launch_type", 1)).setup().get();
        BaseLikeShipFragment likers = (BaseLikeShipFragment) likedMe.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The binding is checked first because the fragment's view may not exist yet when polling
        // starts.
        waitOnMainLooper(() -> likers.binding != null && likers.binding.likeShipEmptyView.getVisibility() == View.VISIBLE);
        TextView offer = likers.binding.likeShipEmptyView.findViewById(R.id.naviTV);
        assertEquals(likedMe.getString(R.string.vip_free_trial_tip), offer.getText().toString());
        likers.binding.likeShipEmptyView.findViewById(R.id.naviLayout).performClick();
        // The VIP sheet is added under its class's simple name as tag, which the wait polls for.
        waitOnMainLooper(() -> likedMe.getSupportFragmentManager().findFragmentByTag(LanveBexFragment.class.getSimpleName()) != null);
        assertTrue(likedMe.getSupportFragmentManager().findFragmentByTag(LanveBexFragment.class.getSimpleName()) != null);
    }

    /**
     * Friend recommendations: on a first start home offers the permissions (one granted already), then (after "not now")
     * recommends the server's anchors; following them all closes the dialog, and after the rule's
     * interval the next recommendation opens RecommendListActivity.
     */
    @Test
    public void friendRecommendations() throws Exception {
        // Removing these two keys makes home treat this as a first start for both the permission
        // offer and the recommendations; commit writes them at once.
        ConfigPreferences.getInstance().prefs.edit().remove("friend_recommend_info").remove("has_show_permission_dialog").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA"); // its row shows as granted
        StandInXmppServer xmpp = new StandInXmppServer(0, "vshow.local"); // the chat server, which keeps the follows
        xmpp.start();
        // The XMPP server's port is published as xmpp.port before home is opened and the app signs
        // in to chat.
        System.setProperty("xmpp.port", String.valueOf(xmpp.port()));
        HomeActivity home = openHome();
        java.util.concurrent.atomic.AtomicBoolean signedIn = new java.util.concurrent.atomic.AtomicBoolean(); // isAuthenticated() alone reads an earlier test's connection, still signed in until this login replaces it
        // A failed chat login throws from onFail, failing the test instead of leaving the wait to
        // time out.
        app.dialog2.LoginHelper.loginXmpp(null, SessionManager.getCurrentJid(), SessionManager.getInstance().getUserInfo().vcToken, new com.lorvavan.chat.module.api.ApiCallback<Void>() { // as the splash screen signs in to chat
            @Override public void onFail(String message) { throw new AssertionError(message); }
            @Override public void onSuccess(Void result) { signedIn.set(true); }
        });
        waitOnMainLooper(signedIn::get);
        // The permission dialog is looked up by its class's full name, which is its tag.
        waitOnMainLooper(() -> home.getSupportFragmentManager().findFragmentByTag(PermissionDialog.class.getName()) != null);
        PermissionDialog permissions = (PermissionDialog) home.getSupportFragmentManager().findFragmentByTag(PermissionDialog.class.getName());
        // btn_close is the "not now" that lets home go on to the recommendations.
        permissions.getView().findViewById(R.id.btn_close).performClick();

        String tag = RecommendDialog.class.getSimpleName();
        waitOnMainLooper(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        RecommendDialog dialog = (RecommendDialog) home.getSupportFragmentManager().findFragmentByTag(tag);
        waitOnMainLooper(() -> dialog.binding != null);
        assertTrue(((RecyclerBinding) dialog.binding).listView.getAdapter().getItemCount() > 0);
        // The count offered is kept so the server's follows can be compared with it.
        int offered = ((RecyclerBinding) dialog.binding).listView.getAdapter().getItemCount();
        ((RecyclerBinding) dialog.binding).rootLayout.performClick();
        waitOnMainLooper(() -> home.getSupportFragmentManager().findFragmentByTag(tag) == null);
        // The roster kept on the XMPP server for this account must reach one entry per offered
        // anchor.
        waitOnMainLooper(() -> xmpp.kept(SessionManager.getCurrentJid(), "jabber:iq:roster").size() == offered);
        assertEquals("each one followed on the server", offered, xmpp.kept(SessionManager.getCurrentJid(), "jabber:iq:roster").size());

        long end = System.currentTimeMillis() + 30_000; // the rule's interval runs on the clock
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            // Both clocks move: idleFor advances the main looper's clock by 200 ms and the sleep
            // lets 50 ms of real time pass. Started intents other than RecommendListActivity are
            // read and dropped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            Intent started = shadowOf(home).getNextStartedActivity();
            if (started != null && RecommendListActivity.class.getName().equals(started.getComponent().getClassName())) {
                next = started;
            }
        }
        RecommendListActivity list = Robolectric.buildActivity(RecommendListActivity.class, next).setup().get();
        // The list screen shows the recommendation dialog again, under the same tag as on home.
        waitOnMainLooper(() -> list.getSupportFragmentManager().findFragmentByTag(tag) != null);
        assertTrue(list.getSupportFragmentManager().findFragmentByTag(tag) != null);
        System.clearProperty("xmpp.port");
        xmpp.stop();
    }

    /** a recommendation row used again for an anchor without a card shows none of the earlier anchor's name, country or age */
    @Test
    public void recommendRowReusedForAnchorWithoutCard() {
        // The binder is used on its own, with no adapter or list around it.
        recommend.RecommendItemBinder binder = new recommend.RecommendItemBinder();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // A FrameLayout stands in as the row's parent, enough to inflate the row's layout.
        app.binding.BindingViewHolder<app.databinding.TextCardBinding> row = binder.onCreateViewHolder(
                android.view.LayoutInflater.from(context), new android.widget.FrameLayout(context));
        VCProto.AnchorInfo mira = new VCProto.AnchorInfo();
        mira.vcard = new VCProto.VCard();
        mira.vcard.nickName = "Mira";
        mira.vcard.countryCode = "IN";
        binder.bind(row, mira);
        assertEquals("Mira", row.binding.nameView.getText().toString());
        // This anchor carries no vcard, so binding it to the same row must clear each text the
        // earlier anchor set.
        binder.bind(row, new VCProto.AnchorInfo());
        assertEquals("", row.binding.nameView.getText().toString());
        assertEquals("", row.binding.titleView.getText().toString());
        assertEquals("", row.binding.descView.getText().toString());
    }

    /**
     * The guide page: a first start goes from the splash screen to home, which opens the login's
     * guide url; the page's result (ClientJs) goes back home and is kept, so the guide shows once.
     */
    @Test
    public void guidePageResultGoesHome() throws Exception {
        StandInXmppServer xmpp = new StandInXmppServer(0, "vshow.local");
        xmpp.start();
        System.setProperty("xmpp.port", String.valueOf(xmpp.port()));
        try {
            // Wiping preferences, user info and config makes the splash screen run as on a first
            // start.
            ConfigPreferences.getInstance().prefs.edit().clear().commit();
            SessionManager.getInstance().updateUserInfo(null);
            AppConfigHolder.getInstance().config = null;
            Intent home = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            // Home is built from the splash screen's own intent, and on a first start it opens the
            // guide page.
            Intent guide = nextScreen(Robolectric.buildActivity(HomeActivity.class, home).setup().get());
            assertEquals(GuideFilterActivity.class.getName(), guide.getComponent().getClassName());
            assertEquals(server.origin() + "/page/guide", guide.getStringExtra("guideUrl"));

            GuideFilterActivity page = Robolectric.buildActivity(GuideFilterActivity.class, guide).setup().get();
            // The guide url is loaded with a lang query appended.
            assertTrue(shadowOf(page.binding.webView).getLastLoadedUrl().startsWith(server.origin() + "/page/guide?lang="));
            ((GuideFilterActivity.GuideJsBridge) shadowOf(page.binding.webView).getJavascriptInterface("ClientJs")).guideResult("continue");
            // The page's result sends the user back to home.
            assertEquals(HomeActivity.class.getName(), nextScreen(page).getComponent().getClassName());
            // The shown flag is kept in preferences, which is what stops the guide showing again.
            assertTrue(ConfigPreferences.getInstance().readBoolean("has_show_guide_filter_page"));
            // A second home start must open no screen at all, guide included.
            assertEquals(null, shadowOf(Robolectric.buildActivity(HomeActivity.class).setup().get()).getNextStartedActivity());
        } finally {
            System.clearProperty("xmpp.port");
            xmpp.stop();
        }
    }

    /**
     * Account migration: the older app's migration code, handed to a fresh install as the splash
     * screen's migrateJson, signs in to the same account and opens home with the migration dialog;
     * a used-up code sends the user to the migration login.
     */
    @Test
    public void migrationSignsInToTheAccount() throws Exception {
        StandInXmppServer xmpp = new StandInXmppServer(0, "vshow.local");
        xmpp.start();
        System.setProperty("xmpp.port", String.valueOf(xmpp.port()));
        try {
            // Signing in first gives an account and its jid, the one the migration must end up in
            // again.
            String jid = StandIns.signInAsVisitor(server.origin()).userInfo.jid;
            // The migration code is asked of the server for the signed-in account and taken from
            // the first emitted answer.
            String code = ApiProvider.requestMigrate().blockingFirst().migrateCode;
            // Wiping local state afterwards makes the app a fresh install, while the account
            // remains on the server.
            ConfigPreferences.getInstance().prefs.edit().clear().commit();
            SessionManager.getInstance().updateUserInfo(null);
            AppConfigHolder.getInstance().config = null;
            // userName is carried along and shows later in the migration dialog's text.
            String json = "{\"migrateCode\":\"" + code + "\",\"channel\":4,\"userName\":\"Old friend\",\"pkg\":\""
                    + RuntimeEnvironment.getApplication().getPackageName() + "\"}";
            Intent splash = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("migrateJson", json);

            Intent home = nextScreen(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            // After the splash screen the session's jid is the migrated account's jid.
            assertEquals(jid, SessionManager.getCurrentJid());
            HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
            String tag = MigrateSuccessDialog.class.getName();
            waitOnMainLooper(() -> homeActivity.getSupportFragmentManager().findFragmentByTag(tag) != null);
            MigrateSuccessDialog dialog = (MigrateSuccessDialog) homeActivity.getSupportFragmentManager().findFragmentByTag(tag);
            // The dialog's text formats the userName from the JSON and the string visitor.
            assertEquals(homeActivity.getString(R.string.migrate_success_desc, "Old friend", "visitor"), dialog.binding.tvDiamond.getText().toString());
            // This click closes the dialog, which the next wait checks by its tag disappearing.
            dialog.binding.tvSubTitle.performClick();
            waitOnMainLooper(() -> homeActivity.getSupportFragmentManager().findFragmentByTag(tag) == null);
            // The userName extra is no longer on home's intent once the dialog was closed.
            assertEquals(null, homeActivity.getIntent().getStringExtra("userName"));

            // The same intent is used again, so the migration code has already been used once.
            Robolectric.buildActivity(SplashActivity.class, splash).setup();
            // peekNextStartedActivity looks without taking, so the intent is still there for the
            // next line to take.
            waitOnMainLooper(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals("migrateLogin", login.getStringExtra("source"));
            LoginActivity loginPage = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
            Spanned policy = (Spanned) loginPage.binding.countText.getText(); // its two links
            // The login's policy text holds two clickable spans, one per link.
            assertEquals(2, policy.getSpans(0, policy.length(), ClickableSpan.class).length);
            RetryDialog retry = (RetryDialog) loginPage.getSupportFragmentManager().findFragmentByTag("RetryDialog");
            retry.binding.secondText.performClick(); // Retry: the used-up code fails again, the dialog comes back
            // The dialog counts as back only when a RetryDialog is present that is a different
            // instance from the one clicked.
            waitOnMainLooper(() -> loginPage.getSupportFragmentManager().findFragmentByTag("RetryDialog") != retry
                    && loginPage.getSupportFragmentManager().findFragmentByTag("RetryDialog") != null);
            ((RetryDialog) loginPage.getSupportFragmentManager().findFragmentByTag("RetryDialog")).binding.thirdText.performClick();
            // The third button leads from the retry dialog to the skip dialog.
            waitOnMainLooper(() -> loginPage.getSupportFragmentManager().findFragmentByTag("SkipDialog") != null);
            ((SkipDialog) loginPage.getSupportFragmentManager().findFragmentByTag("SkipDialog")).binding.firstText.performClick(); // Quit
            // Quit closes the retry dialog, and the page is left no longer migrating.
            waitOnMainLooper(() -> loginPage.getSupportFragmentManager().findFragmentByTag("RetryDialog") == null);
            assertFalse(loginPage.migrating);
        } finally {
            System.clearProperty("xmpp.port");
            xmpp.stop();
        }
    }

    /** a profile card reads the saved info again on the bus's event; a card whose screen (here a dialog) was closed no longer does */
    @Test
    public void closedMineCardLeavesTheBus() throws Exception {
        StandIns.signInAsVisitor(server.origin());
        com.lorvavan.chat.module.api.RequestParams name = com.lorvavan.chat.module.api.RequestParams.create();
        name.put("nick_name", "Mira");
        // Saving the nickname on the server first means both cards read Mira when they load.
        ApiProvider.updateUserInfoV2(name).blockingFirst();
        android.app.Activity shown = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // One card sits in a shown activity, the other in a dialog that is closed later.
        shown.setContentView(new com.lorvavan.chat.module.mine.item.ParaMineInfoView(shown));
        android.app.Dialog closed = new android.app.Dialog(shown);
        closed.setContentView(new com.lorvavan.chat.module.mine.item.ParaMineInfoView(closed.getContext()));
        closed.show();
        TextView shownName = shown.findViewById(R.id.user_name);
        TextView closedName = closed.findViewById(R.id.user_name);
        waitOnMainLooper(() -> "Mira".contentEquals(shownName.getText()) && "Mira".contentEquals(closedName.getText()));
        assertEquals("Mira", closedName.getText().toString());

        // The dialog is dismissed before the second change, so only the shown card should react to
        // the bus event.
        closed.dismiss();
        name.put("nick_name", "Nina");
        ApiProvider.updateUserInfoV2(name).blockingFirst();
        // The posted object is the same params the save used; the shown card refetches on it and
        // reads Nina.
        bus.RxBus.post(name); // as the profile screen does once the info is saved
        waitOnMainLooper(() -> "Nina".contentEquals(shownName.getText()));
        assertEquals("Nina", shownName.getText().toString());
        // Runs the looper and real time for 2 s, long enough for any refetch by the closed card to
        // land before it is checked.
        long end = System.currentTimeMillis() + 2_000; // a refetch of the closed card would land meanwhile
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The closed card keeps the older name Mira.
        assertEquals("Mira", closedName.getText().toString());
    }

    /** the like query for a jid the server knows no anchor by: its status 0 reaches the caller as a failure */
    @Test
    public void refusedRelationQueryFails() throws Exception {
        StandIns.signInAsVisitor(server.origin());
        AtomicReference<String> failure = new AtomicReference<>();
        // The query's result goes to onSuccess or onFail; a success throws with the status, so
        // only a failure message passes.
        com.lorvavan.chat.module.api.ApiHelper.requestQueryAnchorRelationShip(null, "nobody@vshow.local",
                new com.lorvavan.chat.module.api.ApiCallback<VCProto.QueryAnchorRelationShipResponse>() {
                    @Override public void onSuccess(VCProto.QueryAnchorRelationShipResponse response) { throw new AssertionError("status " + response.status); }
                    @Override public void onFail(String message) { failure.set(message); }
                });
        // The failure message is all the test needs; its text is not checked.
        waitOnMainLooper(() -> failure.get() != null);
        assertTrue(failure.get() != null);
    }

    /** runs the main looper until the activity starts another screen (10 s at most) */
    private static Intent nextScreen(android.app.Activity activity) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitOnMainLooper(() -> {
            // Each poll takes the next started intent off the activity's shadow.
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Intents for NotifyRequestDialogActivity are read and dropped, so the screen returned
            // is the next other one.
            while (started != null && started.getComponent() != null
                    && started.getComponent().getClassName().endsWith("NotifyRequestDialogActivity")) {
                started = shadowOf(activity).getNextStartedActivity();
            }
            next.set(started);
            // The poll ends on the first remaining intent, which is kept in next.
            return started != null;
        });
        return next.get();
    }

    /** opens the anchor's page the intent names and waits until it has loaded */
    private static UserDetailAnchorFragment anchorPage(Intent intent) throws InterruptedException {
        // The intent must name UserDetailActivity before it is built.
        assertEquals(UserDetailActivity.class.getName(), intent.getComponent().getClassName());
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        UserDetailAnchorFragment page = (UserDetailAnchorFragment) detail.contentFragment;
        // The page counts as loaded once its overlay is gone and its top bar is visible.
        waitOnMainLooper(() -> page.binding.overlayFrame.getVisibility() == View.GONE && page.binding.topBar.getVisibility() == View.VISIBLE);
        return page;
    }
}
