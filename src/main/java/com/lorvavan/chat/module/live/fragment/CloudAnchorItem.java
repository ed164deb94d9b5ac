/*
 * RecyclerView binder for anchor profile cards. Each bound item is forced to a fixed width, clicks
 * report the profile to the supplied listener, and the card shows the user's picture, name and
 * country name.
 */
package com.lorvavan.chat.module.live.fragment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.anchor.AnchorProfile;
import app.codec.ConversationService;
import app.databinding.AvatarItemBinding;

import co.weldania.core.dao.User;

import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;

public final class CloudAnchorItem extends BaseBinderAdapter<AnchorProfile, AvatarItemBinding> {
    public final int imageWidth;
    public final ItemClickListener<AnchorProfile> clickListener;

    public CloudAnchorItem(int imageWidth, ItemClickListener<AnchorProfile> clickListener) {
        this.imageWidth = imageWidth;
        this.clickListener = clickListener;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_item_cloud_anchor;
    }

    @Override
    public final void bind(BindingViewHolder<AvatarItemBinding> holder, AnchorProfile profile) {
        super.bind(holder, profile);
        AvatarItemBinding binding = holder.binding;
        // The cast assumes the root sits in a RecyclerView; when it has no params yet, new ones
        // are made with imageWidth and wrap-content height.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
        int imageWidth = this.imageWidth;
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = imageWidth;
        }
        binding.getRoot().setLayoutParams(layoutParams);
        // The click listener is attached before the user check, so a profile without a user is
        // still clickable, while its image and texts are left unchanged.
        binding.setClickListener(v -> clickListener.onItemClick(profile));

        User user = profile.user;
        if (user == null) {
            return;
        }
        // The first album image is preferred over the avatar
        String imageUrl = user.getAlbums() != null && user.getAlbums().size() > 0 ? user.getAlbums().get(0)
                : user.getAvatarURL();
        GlideUtils.loadNoAnimate(binding.avatarImage, imageUrl);

        // String.valueOf turns a null name into the text null.
        String name = String.valueOf(user.getName());
        binding.nameText.setText(name);
        // The country code is turned into a display name by ConversationService before it is shown
        // in timeText.
        String countryName = ConversationService.getCountryName(user.getCountryCode());
        binding.timeText.setText(countryName);
    }

}
