/*
 * Shows a two-button prompt inside the BaseDialog frame. One frame dismisses and starts a call
 * through LiveActivity built from the three evaluate fields; the other only dismisses. The fields
 * are read on click and dismissListener on show, so they should be set before then.
 */
package com.lorvavan.chat.module.live;

import app.databinding.ThreeFrameBinding;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.ui.widgets.BaseDialog;
import com.parau.pro.videochat.R;

/**
 * 免费评价弹窗
 */
public final class FreeEvaluateDialog extends BaseDialog {
    public ThreeFrameBinding contentBinding;
    public DialogInterface.OnDismissListener dismissListener;
    public String evaluateTitle;
    public String evaluateSubtitle;
    public String evaluateContent;

    public FreeEvaluateDialog(Context context) {
        super(context);
    }

    @Override
    public final View createContentView(FrameLayout contentLayout) {
        // Inflated with attachToRoot false; the root view is returned to the caller rather than
        // added here.
        contentBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.free_evaluate_dialog_layout,
                contentLayout, false);
        initView();
        return contentBinding.getRoot();
    }

    private void initView() {
        // Wires the two frame clicks. contentBinding must already be inflated, which createContentView
        // guarantees.
        contentBinding.avatarFrame3.setOnClickListener(v -> {
            dismissDialog();
            LiveActivity.startCall(context, evaluateTitle, evaluateSubtitle, null, evaluateContent, false, -1);
        });
        contentBinding.avatarFrame2.setOnClickListener(v -> dismissDialog());
    }

    @Override
    public final void show() {
        super.show();
        // The listener is attached after super.show(), and only when dialog is non-null.
        if (dialog != null) {
            this.dialog.setOnDismissListener(dismissListener);
        }
    }
}
