/*
 * Binds one prop to a list row: its gem price with a small gem icon, its title, lock and open
 * flags, a selection marker, and a remote icon loaded with Glide. Tapping a row passes its prop to
 * the click listener. When a position map is given, each bind records the prop's id against the
 * row's adapter position, so a prop's row can be looked up by id.
 */
package com.lorvavan.chat.module.live.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.adapter.EmojiDownloadAdapter;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.EmptyMarker;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

import app.databinding.ToggleIconBinding;

import prop.PropUtils;

public final class PropItemBinder extends BaseBinderAdapter<VCProto.VPBProp, ToggleIconBinding> {
    public final ItemClickListener<VCProto.VPBProp> itemClickListener;
    public final EmptyMarker positionMap;
    public final int imageSize;
    /**
     * Colour for the price text, applied on every bind; it stays 0, which Android draws as fully
     * transparent, until a caller sets it (descColor works the same way).
     */
    public int priceColor;
    public int descColor;

    /**
     * positionMap is stored as an EmptyMarker but cast back to EmojiDownloadAdapter in
     * onBindViewHolder, so it must be that type or null.
     */
    public PropItemBinder(ItemClickListener<VCProto.VPBProp> itemClickListener, EmojiDownloadAdapter positionMap, int imageSize) {
        this.itemClickListener = itemClickListener;
        this.positionMap = positionMap;
        this.imageSize = imageSize;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_prop_item;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return super.onCreateViewHolder(inflater, parent);
    }

    public BindingViewHolder<ToggleIconBinding> createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return super.onCreateViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ToggleIconBinding> vh, VCProto.VPBProp item) {
        super.onBindViewHolder(vh, item);
        final ToggleIconBinding binding = vh.binding;
        final VCProto.VPBProp prop = item;
        final boolean isSelectedProp = LiveHelper.isSelectedProp(prop);
        View view = binding.getRoot();
        Resources resources = view.getResources();
        // The gem drawable is resolved again and sized to 12 dp on each bind; setCompoundDrawables
        // uses the drawable's own bounds, so setBounds is needed for it to show. If the lookup
        // returns null, the title simply has no left icon.
        Drawable gemIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_gems_small, view.getContext().getTheme());
        if (gemIcon != null) {
            int gemSize = DensityUtils.dpToPx(12.0F);
            gemIcon.setBounds(0, 0, gemSize, gemSize);
        }
        binding.titleText.setCompoundDrawables(gemIcon, null, null, null);
        binding.subtitleText.setTextColor(descColor);
        binding.titleText.setTextColor(priceColor);

        // A selected prop shows firstIcon and always hides thirdIcon. Otherwise firstIcon is
        // hidden and thirdIcon appears only when obtainMethod is 1; for example, an unselected
        // prop with obtainMethod 0 hides both.
        if (isSelectedProp) {
            binding.firstIcon.setVisibility(View.VISIBLE);
            binding.thirdIcon.setVisibility(View.GONE);
        } else {
            binding.firstIcon.setVisibility(View.GONE);
            binding.thirdIcon.setVisibility((prop.obtainMethod == 1) ? View.VISIBLE : View.GONE);
        }

        binding.titleText.setText(String.valueOf(prop.gemsPrice));
        binding.subtitleText.setText(prop.title);
        // A prop is shown locked only when it needs unlocking and the shared lock state still
        // reports it locked; a prop that needs no unlock is never shown locked.
        binding.setLocked(PropUtils.needsUnlock(prop) && PropUtils.lockState.isLocked(prop));
        binding.setSelected(PropUtils.isOpen(prop));

        RequestBuilder<Drawable> request = Glide.with(view).load(PropUtils.getIconUrl(prop));
        // The options belong to this binder, so each binder keeps its own placeholder drawable.
        RequestOptions options = new RequestOptions().placeholder(imageSize).error(imageSize);
        request.apply(options).into(binding.secondIcon);
        // The listener captures this bind's prop, so a recycled row reports the prop it was last
        // bound to; a null itemClickListener makes taps do nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(prop);
                }
            }
        });
        // Each bind overwrites the entry for this prop id with the row's current adapter position.
        if (this.positionMap != null) {
            String propId = PropUtils.getPropId(prop);
            int adapterPosition = vh.getAdapterPosition();
            ((EmojiDownloadAdapter) this.positionMap).positions.put(propId, adapterPosition);
        }
    }

}
