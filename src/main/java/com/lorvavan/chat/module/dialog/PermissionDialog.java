/*
 * Match-screen holder that asks for camera access: the main button requests the permission, the
 * left text dismisses, and the left image shows the match's picture when an item is given.
 */
package com.lorvavan.chat.module.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.databinding.ButtonLayoutBinding2;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

public final class PermissionDialog extends MatchDialogHolder<ButtonLayoutBinding2> {

    public PermissionDialog(FragmentActivity activity, View root, VCProto.MatchAnchorItem mMatchAnchorItem) {
        super(activity, root);

        binding.buttonView.setOnClickListener(new CameraPermissionClickListener(this));
        binding.buttonLeftText.setOnClickListener(new NotNowClickListener(this));

        // With a null item the image keeps whatever the layout gives it.
        if (mMatchAnchorItem != null) {
            ImageView iconView = binding.buttonLeftImageView;
            VCProto.VCard vcard = mMatchAnchorItem.vcard;
            // Prefers the first album photo, then vcard.avatarUrl, and falls back to an empty
            // string when vcard is null; for example a vcard with no albums but an avatar loads
            // the avatar.
            String avatarUrl = vcard != null && vcard.albums != null && vcard.albums.length > 0 ? vcard.albums[0]
                    : vcard != null ? vcard.avatarUrl : "";
            GlideUtils.loadResized(iconView, avatarUrl, R.drawable.default_head_bg, 60, 3);
        }
    }
}
