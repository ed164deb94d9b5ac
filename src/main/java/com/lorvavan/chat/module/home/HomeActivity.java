package com.lorvavan.chat.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.guide.GuideFilterActivity;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.parau.pro.videochat.R;

import app.analytics.AnalyticsEvents;
import app.callbacks2.MultiTaskCallback;
import app.codec.ConversationService;
import app.connection.ChatRequestContext;
import app.connection.LoginEvent;
import app.databinding.MainBottomBinding;
import app.dialog2.MigrateSuccessDialog;
import app.prefs.ConfigPreferences;
import app.session.MainInfoListener;
import app.session.SessionManager;
import com.lorvavan.chat.module.dialog.DialogManager;
import com.lorvavan.chat.protocol.nano.VCProto;

/**
 * The main screen: the pager with the match, show (when enabled), messages and mine pages, and the
 * bottom bar that switches them. Extras first/second/third_tab_index pick the page; userName and
 * channel, set after an account migration, show the migration dialog.
 */
public class HomeActivity extends VideoChatActivity<MainBottomBinding> implements HomeViewPager.MessageIconListener,
        BaseDialogFragment.LiveRoomCallback, MainInfoListener {

    /**
     * The match page is tab 256; the other pages keep their pager index.
     */
    public static final class TabNavigator {
        public int currentTab = 256;
    }

    public DialogFragment messageDialog;
    public boolean hasUnreadMessage;
    public boolean helpInitialized;
    public final TabNavigator tabNavigator = new TabNavigator();
    public final ActivityConfigLoader activityConfigLoader = new ActivityConfigLoader();
    public final MainEntryLoader mainEntryLoader = new MainEntryLoader();
    public final FriendRecommendManager friendRecommendManager = new FriendRecommendManager();
    /** whether the pages were built with the same-city page */
    public boolean sameCityShown;

    /** The message dialog closed: forget it. */
    @Override
    public void onDismiss() {
        messageDialog = null;
    }

    public static void start(Context context) {
        start(context, (Bundle) null);
    }

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // home is the task's root: the screens under it go
        context.startActivity(intent);
    }

    public static void start(Context context, int firstTab, int secondTab, int thirdTab) {
        Bundle extras = new Bundle();
        extras.putInt("first_tab_index", firstTab);
        extras.putInt("second_tab_index", secondTab);
        extras.putInt("third_tab_index", thirdTab);
        start(context, extras);
    }

    public static void startHome(Context context) {
        start(context);
    }

    public static void startHomeWithExtras(Context context, Bundle extras) {
        start(context, extras);
    }

    /**
     * Brings the running home screen to the front on the given tab, or starts it there.
     */
    public static void showHomeTab(Context context, int tab, int secondTab, int thirdTab) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("first_tab_index", tab);
        intent.putExtra("second_tab_index", secondTab);
        intent.putExtra("third_tab_index", thirdTab);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void onMigrateConfirmed() {
        AnalyticsEvents.logEvent("event_migrate_success_confirm", AnalyticsEvents.createBaseParams());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void init() {
        sameCityShown = HomeViewPager.isSameCityEnabled();
        binding.mainPager.init(ConfigPreferences.getInstance().readBoolean("is_show_tab_enabled"));
        binding.mainPager.setUpdateMessageIconListener(this);
        binding.mainPager.addOnPageChangeListener(new PageChangeListener(this));
        binding.mainPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabNavigator.currentTab = position == HomeViewPager.INDEX_DISCOVERY ? 256 : position;
            }
        });
        binding.bottomBar.init(new BottomBarListener(this));
        binding.bottomBar.checkAt(HomeViewPager.INDEX_DISCOVERY);
        selectTab(getIntent());

        activityConfigLoader.host = new MultiTaskCallback(this, 0);
        activityConfigLoader.loadActivity(activityConfigLoader.host, false);
        mainEntryLoader.loadEntry(null, false);
        // the friend recommendation flow (permission offer, profile check, recommendations)
        friendRecommendManager.context = this;
        friendRecommendManager.fragmentManager = getSupportFragmentManager();
        friendRecommendManager.advanceState();

        // a manager (system) message arriving on the chat stream shows its dialog here
        ConversationService.getInstance().sourceOnMain()
                .filter(event -> event instanceof ChatRequestContext && ((ChatRequestContext) event).event == LoginEvent.MessageAdded
                        && ((ChatRequestContext) event).message.getType() == 18)
                .compose(bindUntilDestroy())
                .subscribe(new MessageActionHandler(this), Throwable::printStackTrace);
        // the server's maintenance notice on the chat stream (message type 23) raises its dialog
        app.maintenance.MaintenanceStatusChecker.getInstance();
        // main info, kept or coming later (a first start fetches it at sign-in), may block the account or enable the same-city page
        SessionManager.getInstance().addMainInfoListener(this);
        DialogManager.getInstance().show(this);

        showMigrateDialog(getIntent());
        if (!ConfigPreferences.getInstance().readBoolean("agreed_to_terms_of_service")) {
            new TermsOfServiceDialog().show(getSupportFragmentManager(), TermsOfServiceDialog.class.getName());
        }
        String guideUrl = ConfigPreferences.getInstance().readString("guide_load_url");
        if (!TextUtils.isEmpty(guideUrl) && !ConfigPreferences.getInstance().readBoolean("has_show_guide_filter_page")) {
            startActivity(new Intent(this, GuideFilterActivity.class).putExtra("guideUrl", guideUrl));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent);
    }

    /** A Discover card opens the anchor's profile from this activity; its result goes back to the card page. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.mainPager.getDiscoverFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        friendRecommendManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        friendRecommendManager.onPause();
    }

    /** Finishing dismisses the recommendation dialog, whose callback schedules the next one, and the permission offer, whose close requests recommendations: both are stopped after that. */
    @Override
    public void onDestroy() {
        SessionManager.getInstance().removeMainInfoListener(this);
        super.onDestroy();
        friendRecommendManager.onPause();
        friendRecommendManager.disposables.clear();
        if (DialogManager.getInstance().dialog != null && DialogManager.getInstance().dialog.context == this) DialogManager.getInstance().dismiss(); // the block notice goes with its home
    }

    /** Shows the block notice while main info blocks the account; builds the pages again when it enables the same-city page after they were built. */
    @Override
    public void onMainInfoChanged(VCProto.MainInfoResponse mainInfo) {
        DialogManager.getInstance().show(this);
        if (!sameCityShown && HomeViewPager.isSameCityEnabled()) {
            sameCityShown = true;
            binding.mainPager.setAdapter(null); // the old pages go before init counts the new ones
            binding.mainPager.init(ConfigPreferences.getInstance().readBoolean("is_show_tab_enabled"));
            binding.bottomBar.reload(new BottomBarListener(this));
            binding.bottomBar.checkAt(HomeViewPager.INDEX_DISCOVERY);
        }
    }

    /**
     * The customer-service SDK is ready: the entries are loaded again so the help entry can show.
     */
    public void refreshHelpEntry() {
        if (helpInitialized && !isFinishing()) {
            mainEntryLoader.loadEntry(null, true);
        }
    }

    public void onMigrateDialogClosed() {
        getIntent().removeExtra("userName");
        getIntent().removeExtra("channel");
    }

    private void selectTab(Intent intent) {
        int tab = intent == null ? -1 : intent.getIntExtra("first_tab_index", -1);
        if (tab >= 0 && binding != null) {
            binding.bottomBar.checkAt(tab);
        }
    }

    private void showMigrateDialog(Intent intent) {
        String userName = intent == null ? null : intent.getStringExtra("userName");
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        MigrateSuccessDialog dialog = new MigrateSuccessDialog();
        Bundle arguments = new Bundle();
        arguments.putString("text1", userName);
        arguments.putString("text2", intent.getStringExtra("channel"));
        dialog.setArguments(arguments);
        dialog.confirmListener = new DialogDismissClickListener(this, dialog);
        dialog.callback = this::onMigrateDialogClosed;
        dialog.show(getSupportFragmentManager(), MigrateSuccessDialog.class.getName());
    }
}
