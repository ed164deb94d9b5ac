/*
 * Binds a received demand-gift chat row. It looks up the requested prop whose id matches the
 * message's name and copies its price, title and icon URL into the message. It then hands the
 * message to the data binding and wires click and long-press forwarding.
 */
package chat.gift;

import app.databinding.ItemSelectBinding;

import chat.message.binder.BaseMessageViewHolder;

import app.chat.message2.MediaMessage;

import android.text.TextUtils;

import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;


import app.binding.BindingViewHolder;

import prop.PropUtils;

public final class DemandGiftViewHolder extends BaseMessageViewHolder<MediaMessage, ItemSelectBinding> {
    public DemandGiftViewHolder(AbsMessageFragment messageFragment) {
        super(messageFragment);
    }

    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_demand_gift;
    }

    @Override
    public final void bind(BindingViewHolder<ItemSelectBinding> holder, MediaMessage item) {
        super.bind(holder, item);

        // Linear scan over all props where the first id equal to item.name wins. With no match,
        // size, path and mimeType keep whatever values they already held.
        for (VCProto.VPBProp mProp : LiveHelper.getAllProps()) {
            if (TextUtils.equals(item.name, mProp.id)) {
                item.size = mProp.gemsPrice;
                item.path = mProp.title;
                item.mimeType = PropUtils.getIconUrl(mProp);
                break;
            }
        }

        ItemSelectBinding binding = holder.binding;
        binding.setItem(item);
        // Clicks are taken only from tvFirst, while long presses come from the whole root layout.
        binding.tvFirst.setOnClickListener(new DemandGiftClickListener(this, item));
        binding.clRoot.setOnLongClickListener(new DemandGiftLongClickListener(this, item));

        BaseMessageViewHolder.setBubbleBackground(binding.clRoot, item, false);
        applyBubblePadding(binding.flContainer, item);
    }
}
