package app.messages.list;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import app.chat.thread.PrivateConversationItem;
import app.databinding.HistoryItemBinding;

import com.lorvavan.chat.module.live.fragment.CallClickListener;
import com.parau.pro.videochat.R;

/**
 * The list's first row (PrivateConversationItem, kept first by ThreadComparator): the call history
 * entry, item_all_history. A tap opens the call history.
 */
public final class AllHistoryItemBinder extends BaseBinderAdapter<PrivateConversationItem, HistoryItemBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.item_all_history;
    }

    @Override
    public int getVariableId() {
        return 10;
    }

    @Override
    public void bind(BindingViewHolder<HistoryItemBinding> holder, PrivateConversationItem item) {
        super.bind(holder, item);
        holder.binding.getRoot().setOnClickListener(CallClickListener.HISTORY_LISTENER);
    }
}
