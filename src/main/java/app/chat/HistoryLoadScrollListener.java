/*
 * Starts loading older chat history when the user stops scrolling with the first item in view.
 * onScrolled keeps firstVisiblePosition current. When a stop lands at the top,
 * onScrollStateChanged puts a loading placeholder row at position 0, scrolls to it and asks the
 * fragment to fetch more. Both callbacks cast the layout manager, so the list must use a
 * LinearLayoutManager.
 */
package app.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.message.binder.ChatMessageAdapter;

import com.lorvavan.chat.module.chat.content.AbsMessageFragment;

import app.chat.model.MessageType;

import app.chat.message2.EmptyMessage;

public final class HistoryLoadScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Must be an AbsMessageFragment, since onScrollStateChanged casts it to reach the adapter and
     * the list.
     */
    public LoadMoreCallback callback;
    public int firstVisiblePosition;
    /**
     * Set to true here before fetching and never cleared in this class; while it is true, further
     * stops at the top start nothing.
     */
    public boolean isLoading = false;
    /**
     * Starts false, so nothing loads until another class sets it.
     */
    public boolean hasMore = false;

    public interface LoadMoreCallback {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        final int firstPosition =
                ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && firstPosition == 0 && !this.isLoading) {
            // should trigger load more
            if (callback != null && hasMore) {
                this.isLoading = true;
                AbsMessageFragment messageFragment = (AbsMessageFragment) callback;
                ChatMessageAdapter adapter = messageFragment.messageAdapter;
                // The placeholder is created once and reused for every later load.
                if (messageFragment.footerItem == null) {
                    messageFragment.footerItem = new EmptyMessage();
                    messageFragment.footerItem.type = MessageType.Load;
                }
                EmptyMessage loadingMsg = messageFragment.footerItem;
                adapter.getItems().add(0, loadingMsg);
                adapter.notifyItemInserted(0);
                messageFragment.messageList.smoothScrollToPosition(0);
                messageFragment.startChatStream();
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
    }

}
