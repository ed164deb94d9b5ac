/*
 * A right-to-left-capable pager with three pages, in this order: the conversation list, the liked
 * list and the liked-me list. Titles and fragments sit in parallel lists. init must run once with
 * the parent fragment before anything is shown; it fills both lists, builds the adapter on the
 * parent's child fragment manager, and attaches it. The scroll and unread-count setters only pass
 * their listener on to the conversation page, and destroy just clears that page's unread listener.
 */
package com.lorvavan.chat.module.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.like.ILikeListFragment;
import com.lorvavan.chat.module.like.LikeMeListFragment;
import com.lorvavan.chat.module.messages.converstions.MessageListFragment;
import com.lorvavan.chat.module.messages.converstions.ConversationListFragment;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

public class MessagesViewPager extends RtlViewPager {

    private PagerAdapter mPagerAdapter;

    /**
     * Parallel to mFragments: index i in each list describes the same page.
     */
    private List<String> mTitles = new ArrayList<>();

    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Null until init runs; kept so listeners can be forwarded to the first page.
     */
    private ConversationListFragment mConversationsFragment;

    private ILikeListFragment anchorsILikedFragment;
    private LikeMeListFragment anchorsLikeMeFragment;

    public MessagesViewPager(@NonNull Context context) {
        super(context);
    }

    public MessagesViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationListFragment getConversationsFragment() {
        return mConversationsFragment;
    }

    public void destroy() {
        if (mConversationsFragment != null) {
            mConversationsFragment.unreadCountListener = null;
        }
    }

    /**
     * Call once; each call appends three more entries to both lists.
     */
    public void init(Fragment parentFragment) {

        mTitles.add(getContext().getResources().getString(R.string.messages));
        mFragments.add((mConversationsFragment = new MessageListFragment()));

        mTitles.add(getContext().getResources().getString(R.string.likeship_Iliked_title));
        mFragments.add((anchorsILikedFragment = new ILikeListFragment()));

        mTitles.add(getContext().getResources().getString(R.string.likeship_likedme_title));
        mFragments.add((anchorsLikeMeFragment = new LikeMeListFragment()));

        // Using the parent's child fragment manager ties the page fragments to the parent
        // fragment's lifecycle.
        mPagerAdapter = new PagerAdapter(parentFragment.getChildFragmentManager());

        // With three pages, a limit of two keeps every page alive; for example, while page 0 is
        // shown, pages 1 and 2 are both retained.
        setOffscreenPageLimit(2);
        setAdapter(mPagerAdapter);
    }

    /**
     * Silently does nothing if init has not run yet.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        if (mConversationsFragment != null) {
            mConversationsFragment.scrollListener = onScrollListener;
        }
    }

    /**
     * Unlike setOnScrollListener, this throws NullPointerException if called before init.
     */
    public void withIMessageCountListener(MessagesFragment.UnreadMessageCountListener listener) {
        mConversationsFragment.unreadCountListener = listener;
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List<String> getTitles() {
        return mTitles;
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in init, so the adapter gets that same fragment back
            // each time it asks for a position.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be less than the number of titles, which is three after a single
            // init.
            return mTitles.get(position);
        }
    }
}
