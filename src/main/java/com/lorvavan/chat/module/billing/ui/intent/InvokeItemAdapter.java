/*
 * Binds each InvokeItem to a row of the upi_item_select_layout layout. A row shows the item's icon
 * and label when they are present, marks the root view selected to match the item's flag, and
 * forwards row clicks to the listener given to the constructor.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import android.graphics.Rect;
import android.text.TextUtils;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import app.databinding.AvatarBaseBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.lorvavan.chat.ui.widgets.OnItemClickListener;
import com.lorvavan.chat.utility.DensityUtils;
import com.parau.pro.videochat.R;

public final class InvokeItemAdapter extends BaseBinderAdapter<InvokeItem, AvatarBaseBinding> {

    public OnItemClickListener<InvokeItem> clickListener;

    public InvokeItemAdapter(OnItemClickListener<InvokeItem> clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.upi_item_select_layout;
    }

    @Override
    public final void bind(BindingViewHolder<AvatarBaseBinding> holder, InvokeItem entity) {
        super.bind(holder, entity);

        if (entity.icon != null) {
            RoundedImageView imageView = holder.binding.avatarView;
            // Before the drawable is set, its bounds are fixed to a 30dp square, converted to
            // pixels.
            entity.icon.setBounds(new Rect(0, 0, DensityUtils.dp2px(30), DensityUtils.dp2px(30)));
            imageView.setImageDrawable(entity.icon);
        }

        // An empty or null label leaves the name view's text as the base bind left it.
        if (!TextUtils.isEmpty(entity.label)) {
            holder.binding.nameView.setText(entity.label);
        }

        holder.binding.getRoot().setSelected(entity.selected);

        // Each bind installs a new click listener, so a recycled row always reports the item it
        // currently shows.
        holder.binding.getRoot().setOnClickListener(v -> clickListener.onItemClick(entity));
    }
}
