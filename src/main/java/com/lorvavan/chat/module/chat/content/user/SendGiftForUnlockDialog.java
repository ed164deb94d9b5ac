/*
 * Offers to unlock content by sending one gift. It shows the prop's icon and gem price and runs
 * unlockAction when the card is tapped. Callers must set productId and unlockAction before showing
 * the dialog; if either is missing, the dialog dismisses itself.
 */
package com.lorvavan.chat.module.chat.content.user;

import app.databinding.StatusLayoutBinding;
import prop.PropUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

public class SendGiftForUnlockDialog extends BaseDialogFragment {

    public StatusLayoutBinding binding;

    public String productId;

    /**
     * Runs once when the user taps the gift card, just before the dialog dismisses.
     */
    public Runnable unlockAction;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run by this point, so a missing value closes a dialog whose
        // view is already built.
        if (productId == null
                || unlockAction == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareDialog();
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_send_gift_for_unlock, null, false);

        VCProto.VPBProp prop = LiveHelper.findProp(productId);
        // When no prop matches productId, no click listeners are set and the layout shows without
        // an icon or price.
        if (prop != null) {
            GlideUtils.loadNoAnimate(binding.iconView, PropUtils.getIconUrl(prop));
            // The title shows the gem price as a bare number.
            binding.titleView.setText(String.valueOf(prop.gemsPrice));
            binding.bottomLayout.setSelected(true);
            binding.container.setOnClickListener(view -> {
                unlockAction.run();
                dismissAllowingStateLoss();
            });
            binding.overlay.setOnClickListener(new DismissDialogClickListener(this));
        }

        return binding.getRoot();
    }

}
