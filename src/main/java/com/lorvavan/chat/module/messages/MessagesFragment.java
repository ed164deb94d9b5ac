/*
 * Hosts the messages screen. initView pads the title bar and history icon for the status bar,
 * wires the history button, and places a MessageListFragment in the container through the child
 * fragment manager. It also logs a show event and swaps the arrow icon for right-to-left layouts.
 * A parent must set messageCountListener before initView runs for the child list to receive it.
 */
package com.lorvavan.chat.module.messages;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsEvents;
import app.databinding.FragmentMessagesBinding;
import com.lorvavan.chat.module.live.fragment.CallClickListener;
import com.lorvavan.chat.module.messages.converstions.MessageListFragment;
import com.lorvavan.chat.module.messages.converstions.ConversationListFragment;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import ui.base.BaseBindingFragment;

public class MessagesFragment extends BaseBindingFragment<FragmentMessagesBinding> {

    public static final int DEFAULT_TAB = 0;

    /**
     * May be null, in which case the child list is given null.
     */
    public UnreadMessageCountListener messageCountListener;

    @Override
    public void initView() {
        UIHelper.fixStatusBar(binding.titleBar);
        UIHelper.fixStatusBar(binding.historyButton);
        int statusBarHeight = UIHelper.getStatusBarHeight(getContext());
        // Copies the root layout's constraints and sets one value on the history icon's entry to
        // the status bar height as its top margin. It then applies the constraints back to the layout.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.rootLayout);
        constraintSet.setMargin(R.id.iv_history, ConstraintSet.TOP, statusBarHeight);
        constraintSet.applyTo(binding.rootLayout);
        if (binding != null) {
            binding.historyButton.setOnClickListener(CallClickListener.HISTORY_LISTENER);
        }
        ConversationListFragment fragment = new MessageListFragment();
        // The listener is copied at this moment. A messageCountListener assigned after initView()
        // never reaches this fragment.
        fragment.unreadCountListener = messageCountListener;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so a repeated initView still
        // leaves a single list fragment there.
        transaction.replace(R.id.container, fragment, null);
        // commit only schedules the transaction, so the child fragment is not yet attached when
        // initView returns.
        transaction.commit();
        AnalyticsEvents.logEventWithDefaults("event_message_show");

        // Only the right-to-left case changes the icon; other layouts keep the drawable set in the
        // layout.
        if (UIHelper.isRTL(getContext())) {
            binding.arrowIcon.setImageResource(R.drawable.ic_me_arrow_rtl);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            // Clears the root layout's child views while the binding is still available, before
            // the base class runs its own teardown.
            binding.rootLayout.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_messages;
    }

    /**
     * Carries two counts, unread first and total second.
     */
    public interface UnreadMessageCountListener {
        void onUnreadMessageCountUpdate(int unreadCount, int totalCount);
    }
}
