/*
 * Renders one payment channel row. It shows the radio state and name, and an icon that uses the
 * local resource at once and swaps in a remote image when a URL is present. A bonus-coin badge
 * appears only for a positive bonus. The row is rebound to a new item each time the RecyclerView
 * reuses it, and a tap on an unchecked row notifies the listener and checks the radio.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.databinding.RadioOptionBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.parau.pro.videochat.R;

import java.util.Locale;

/**
 * One row of the channel list, bound from a ChannelDisplayItem. Layout params are match_parent
 * width and wrap_content height.
 */
public class InvokeItemView extends FrameLayout {

    private RadioOptionBinding dataBinding;
    private ItemClickListener<ChannelDisplayItem> itemClickListener;
    private boolean isVip;
    private SimpleTarget<Drawable> iconTarget;

    public InvokeItemView(Context context, ItemClickListener<ChannelDisplayItem> itemClickListener, boolean isVip) {
        super(context);
        this.isVip = isVip;
        this.itemClickListener = itemClickListener;
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.invoke_item_layout, this, true);
    }

    public void updateView(ChannelDisplayItem item) {
        dataBinding.radioButton.setChecked(item.selected);
        dataBinding.radioButton.setText(item.name);

        // Clearing the previous target first stops a slow load for the item this recycled view
        // showed before from overwriting the new icon.
        Glide.with(dataBinding.arrow).clear(iconTarget);
        if (!TextUtils.isEmpty(item.iconUrl)) {
            // The resource icon stands in until the remote drawable arrives; an empty or null URL
            // uses only the resource.
            dataBinding.arrow.setImageResource(item.iconRes);
            RequestBuilder<Drawable> drawableTypeRequest = Glide.with(dataBinding.arrow).load(item.iconUrl);
            iconTarget = drawableTypeRequest.into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    dataBinding.arrow.setImageDrawable(drawable);
                }
            });
        } else
            dataBinding.arrow.setImageResource(item.iconRes);
        // The label text is set only for a positive bonus, e.g. 50 shows "+50"; otherwise label
        // and icon are hidden, so older text is never visible.
        if (item.bonusCoins > 0) {
            dataBinding.label.setText(String.format(Locale.US, "+%d", item.bonusCoins));
        }
        dataBinding.icon.setVisibility(item.bonusCoins > 0 ? View.VISIBLE : View.GONE);
        dataBinding.label.setVisibility(item.bonusCoins > 0 ? View.VISIBLE : View.GONE);

        dataBinding.getRoot().setOnClickListener(v -> {
            // Tapping an already checked row does nothing, so the listener fires only on a change
            // of selection.
            if (!dataBinding.radioButton.isChecked()) {
                itemClickListener.onItemClick(item);
                dataBinding.radioButton.setChecked(!dataBinding.radioButton.isChecked());
            }
        });
        dataBinding.divider.setVisibility(View.GONE);
        dataBinding.container.setVisibility(View.GONE);
    }
}
