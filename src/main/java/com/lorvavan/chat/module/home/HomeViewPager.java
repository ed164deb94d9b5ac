/*
 * Hosts the home screen's pages in a swipe-limited pager. init builds the fragment list in a fixed
 * order and rewrites the static INDEX_MESSAGE and INDEX_MINE to match the pages that are present.
 * selectPage switches pages, turns ChatManager off while the message page is showing, and may open
 * the language preference dialog. The pager also forwards unread-count updates to the bottom bar
 * badges of the HomeActivity set as icon listener.
 */
package com.lorvavan.chat.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import ui.base.BaseBindingFragment;
import app.chat.message.ChatManager;
import com.lorvavan.chat.module.match.MatchCardFragment;
import com.lorvavan.chat.module.messages.MessagesFragment;
import com.lorvavan.chat.module.mine.MineFragment;
import com.lorvavan.chat.module.samecity.SameCityFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;
import container.ActivityContainerFragment;
import app.language.preference.LanguagePreferenceDialog;
import app.language.preference.PagingState;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;
import app.show.ShowFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPager extends RtlViewPager implements MessagesFragment.UnreadMessageCountListener {

    /**
     * -100 matches no adapter position, since positions start at 0, so a rank index with this
     * value never selects a page.
     */
    public static final int USER_INDEX_RANK = -100;

    public static final int INDEX_DISCOVERY = 0;
    public static final int INDEX_SHOW = 1;

    /**
     * These mutable statics are shared by every instance and are correct only after init has run;
     * init rewrites them each time.
     */
    public static int INDEX_MESSAGE = 2;
    public static int INDEX_MINE = 3;
    public static int INDEX_RANK = USER_INDEX_RANK;


    private List<Fragment> mFragments;

    /**
     * Swiping is off until setCanScroll(true), so pages change only through code.
     */
    private boolean isCanScroll = false;
    private MatchCardFragment mDiscoverFragment;

    private MessagesFragment messagesFragment;
    public interface MessageIconListener {

    }

    private MessageIconListener mMessageIconListener;

    private ActivityContainerFragment activityContainerFragment;

    public ActivityContainerFragment getActivityContainerFragment() {
        return activityContainerFragment;
    }

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Fragment getCurrentFragment() {
        // Returns null before init; otherwise it indexes the list with the pager's current
        // position.
        return mFragments != null ? mFragments.get(getCurrentItem()) : null;
    }

    public MatchCardFragment getDiscoverFragment() {
        return mDiscoverFragment;
    }


    public MessagesFragment getMessagesFragment() {
        return messagesFragment;
    }

    /**
     * Pages are added in this order: discover, show (if enabled), same-city (if enabled),
     * messages, mine, and the activity container last. With show on and same-city on, the indexes
     * are 0, 1, 2, 3, 4, 5, so messages is 3 and mine is 4; with both off, messages is 1 and mine
     * is 2.
     */
    public void init(boolean showEnabled) {
        mFragments = new ArrayList<>();

        mDiscoverFragment = new MatchCardFragment();
        mFragments.add(mDiscoverFragment);

        if (showEnabled) {
            INDEX_MESSAGE = 2;
            INDEX_MINE = 3;
            mFragments.add(new ShowFragment());
        } else {
            INDEX_MESSAGE = 1;
            INDEX_MINE = 2;
        }

        // the same-city page, when the server enables it, comes before messages; PageChangeListener refreshes it on show
        if (isSameCityEnabled()) {
            mFragments.add(new SameCityFragment());
            INDEX_MESSAGE++;
            INDEX_MINE++;
        }

        messagesFragment = new MessagesFragment();
        messagesFragment.messageCountListener = this;
        mFragments.add(messagesFragment);

        mFragments.add(new MineFragment());

        // The activity container page is always last, so it never shifts the message or mine
        // index.
        activityContainerFragment = new ActivityContainerFragment();
        mFragments.add(activityContainerFragment);

        // The offscreen limit equals the page count, so every page's fragment is kept alive and
        // its binding stays reachable, which ActivityConfigLoader relies on.
        setOffscreenPageLimit(mFragments.size());
        // The context must be a HomeActivity, or this cast fails.
        setAdapter(new HomeAdapter(((HomeActivity) getContext()).getSupportFragmentManager()));
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both touch handlers short-circuit, so while scrolling is off the pager never intercepts
        // or consumes a touch.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isCanScroll && super.onTouchEvent(event);
    }

    @Override
    public void onUnreadMessageCountUpdate(int unreadMessageCount, int index) {
        // The icon listener must have been set to a HomeActivity before any update arrives.
        HomeActivity activity = (HomeActivity) mMessageIconListener;
        if (index == INDEX_MESSAGE) {
            // 只有消息页的角标由未读数决定
            activity.hasUnreadMessage = unreadMessageCount > 0;
            // Only the message page stores the unread flag; for any other index, the last stored
            // flag is applied to that tab's badge.
            activity.binding.bottomBar.setBadgeShow(index, activity.hasUnreadMessage);
        } else {
            activity.binding.bottomBar.setBadgeShow(index, activity.hasUnreadMessage);
        }
    }

    public void setCurrentItem(int item, int smoothScroll, int type) {
    }

    public void selectPage(int position) {
        super.setCurrentItem(position, false);
        // ChatManager is turned off while the message page is showing and back on for every other
        // page.
        ChatManager.getInstance().enabled = position != HomeViewPager.INDEX_MESSAGE;

        if (position == HomeViewPager.INDEX_DISCOVERY) {
            // The discover page skips the language preference check.
            return;
        }

        PagingState state = SessionManager.getInstance().getLanguageConfig();
        boolean isNeedRefresh = false;
        if (state.isLoading && !ConfigPreferences.getInstance().readBoolean("language_update")) {
            // The dialog opens only while the language state is loading, "language_update" is
            // false, and no more pages are marked. For example, total 3, page 2 and hasMore false
            // open it once; setting hasMore to true stops the next selection from opening it
            // again.
            if (!state.hasMore && state.total >= state.page) {
                isNeedRefresh = true;
                state.hasMore = true;
            }
        }
        if (isNeedRefresh) {
            LanguagePreferenceDialog.show((AppCompatActivity)getContext(), "match");
        }
    }

    /** whether the cached main info enables the same-city page (BottomBar gives it a tab) */
    public static boolean isSameCityEnabled() {
        // Returns false until main info is cached, so an init run before that omits the same-city
        // page.
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().mainInfoCache;
        return mainInfo != null && mainInfo.enableSameCity;
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public class HomeAdapter extends FragmentStatePagerAdapter {

        public HomeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports zero pages before init.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the adapter treat every page as changed on a data-set change, so
            // all pages are rebuilt.
            return PagerAdapter.POSITION_NONE;
        }
    }


    public void setUpdateMessageIconListener(MessageIconListener mMessageIconListener) {
        this.mMessageIconListener = mMessageIconListener;
    }
}
