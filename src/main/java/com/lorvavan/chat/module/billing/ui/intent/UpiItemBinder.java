/*
 * Binds a UpiOption to one row of a binder-based list. It shows the option's icon at 30dp square
 * and its label, marks the row selected from the option, and forwards row taps to the listener.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import app.databinding.AvatarBaseBinding;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;
import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;

public final class UpiItemBinder extends BaseBinderAdapter<UpiOption, AvatarBaseBinding> {

    public final ItemClickListener<UpiOption> listener;

    public UpiItemBinder(final ItemClickListener<UpiOption> listener) {
        this.listener = listener;
    }

    @Override
    public final int getLayoutId(){
        return R.layout.upi_item_select_layout;
    }

    @Override
    public final int getVariableId(){
        return 0;
    }

    @Override
    public final void bind(final BindingViewHolder<AvatarBaseBinding> holder, final UpiOption item) {
        super.bind(holder, item);
        final Drawable icon = item.icon;
        // A null icon or empty label leaves the avatar or name as the row already had it.
        if (icon != null) {
            RoundedImageView avatarView = holder.binding.avatarView;
            // The drawable gets explicit bounds of 30dp by 30dp, converted to pixels for this
            // screen.
            Rect rect = new Rect(0, 0, DeviceUtils.dpToPx(30), DeviceUtils.dpToPx(30));
            icon.setBounds(rect);
            avatarView.setImageDrawable(icon);
        }
        if (!TextUtils.isEmpty(item.label)) {
            holder.binding.nameView.setText(item.label);
        }
        holder.binding.getRoot().setSelected(item.selected);
        holder.binding.getRoot().setOnClickListener(v -> listener.onItemClick(item));
    }
}
