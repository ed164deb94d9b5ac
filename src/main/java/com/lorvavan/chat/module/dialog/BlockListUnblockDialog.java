/*
 * Supplies the content view for a BaseDialog opened from the block list, inflating the unblock
 * layout through data binding and keeping the binding in a public field so callers can reach its
 * views.
 */
package com.lorvavan.chat.module.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.FrameWidgetBinding;

import com.lorvavan.chat.module.setting.BlackListActivity;
import com.lorvavan.chat.ui.widgets.BaseDialog;
import com.parau.pro.videochat.R;

public final class BlockListUnblockDialog extends BaseDialog {

    public FrameWidgetBinding binding;

    public BlockListUnblockDialog(BlackListActivity activity) {
        super(activity);
    }

    @Override
    public final View createContentView(FrameLayout parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so the root is only returned here and BaseDialog decides where it
        // goes.
        binding = (FrameWidgetBinding) DataBindingUtil
                .inflate(inflater, R.layout.dialog_unblock, parent, false);
        return binding.getRoot();
    }
}
