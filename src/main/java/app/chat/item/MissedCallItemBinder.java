package app.chat.item;

import com.parau.pro.videochat.R;

import app.binding.BindingViewHolder;
import app.chat.adapter.BaseChatAdapter;
import app.chat.message2.PlaceholderMessage;
import app.databinding.ListItemLayoutBinding;
import app.image2.StickerItemListener;

public final class MissedCallItemBinder extends BaseChatAdapter<PlaceholderMessage, ListItemLayoutBinding> {
    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_video_call;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final void bind(BindingViewHolder<ListItemLayoutBinding> holder, PlaceholderMessage item) {
        super.bind(holder, item);

        // The title is always the missed-calls string, whatever the item holds.
        holder.binding.titleText.setText(holder.itemView.getContext().getResources().getString(R.string.missed_calls));
        // Fresh listeners on every bind keep a recycled row tied to its current item for click and
        // long press.
        holder.binding.itemsLayout.setOnClickListener(new ItemClickListener(this, item));
        holder.binding.itemsLayout.setOnLongClickListener(new ItemLongClickListener(this, item));

        bindContentView(holder.binding.itemsLayout, item, false);
        bindSideView(holder.binding.container, item);
    }

    public MissedCallItemBinder(StickerItemListener listener) {
        super(listener);
    }
}
