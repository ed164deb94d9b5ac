package com.lorvavan.chat.module.messages.converstions;

import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.chat.content.ChatCallbackDispatcher;
import com.lorvavan.chat.module.home.HomeViewPager;
import com.lorvavan.chat.module.messages.MessagesFragment;
import com.parau.pro.videochat.R;

import com.drakeet.multitype.MultiTypeAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import app.chat.thread.ConversationItem;
import app.databinding.RecyclerEmptyBinding;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import presence.OnlineUser;
import ui.base.BaseBindingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list of the messages tab. Subclasses load the conversations and supply the
 * adapter; this class shows the list, counts the unread messages for the tab badge and refreshes
 * the online states of the listed users.
 */
public abstract class ConversationListFragment extends BaseBindingFragment<RecyclerEmptyBinding> {

    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_CODE = 0;

    /** Told the unread count each time it is counted again. */
    public MessagesFragment.UnreadMessageCountListener unreadCountListener;

    public MultiTypeAdapter adapter;

    /** Set by the pager before the view exists; added to the list in initView. */
    public RecyclerView.OnScrollListener scrollListener;

    /** When the unread count and online states were last loaded. */
    public long lastLoadTime;

    public PopupWindow menuPopup;
    public ViewDataBinding popupBinding;

    public abstract MultiTypeAdapter getConversationAdapter();

    public abstract void loadConversations();

    public abstract void onConversationEvent(Object object);

    public abstract void showDeleteMenu(View attachTo, OnlineUser item);

    /** Hook for subclasses to start listening for changes once the list is shown. */
    public void registerEventListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(getConversationAdapter());
        if (scrollListener != null) {
            binding.recyclerView.addOnScrollListener(scrollListener);
        }
        registerEventListener();
        loadConversations();
    }

    /** Redraws the list; the empty view shows while there is no conversation. */
    public void refreshList() {
        if (binding == null || adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        boolean empty = adapter.getItems().isEmpty();
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void showLoadFailed() {
        dismissLoading();
        if (binding != null) {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public List getConversationSource() {
        return adapter == null ? new ArrayList() : adapter.getItems();
    }

    public final <T> LifecycleTransformer<T> getLifecycleTransformer() {
        return destroyObservable();
    }

    /**
     * Sums the unread messages of all conversations for the tab badge, then reloads the online
     * states of the listed users and redraws the list when they changed.
     */
    public void loadUnreadCount() {
        lastLoadTime = System.currentTimeMillis();
        int count = 0;
        List<OnlineUser> users = new ArrayList<>();
        for (Object item : getConversationSource()) {
            if (item instanceof ConversationItem) {
                count += ((ConversationItem) item).unreadCount;
                users.add((OnlineUser) item);
            }
        }
        if (unreadCountListener != null) {
            unreadCountListener.onUnreadMessageCountUpdate(count, HomeViewPager.INDEX_MESSAGE);
        }
        Observable.just(users)
                .flatMap(new ChatCallbackDispatcher(this, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatCallbackDispatcher(this, 2), error -> {
                });
    }
}
