/*
 * Shows a list of strings in an AlertDialog, with one inflated TextView per entry in list order.
 * Each row gets a DialogItemClickListener that carries the row's index. That listener reports the
 * index to the ItemClickListener and then dismisses the dialog. show() displays the dialog and
 * applies the bottom animation. The instance is passed to the layout binding as its data, and
 * onCancel closes the dialog if it is showing.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.ChatFooterBinding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import callback.CancelCallback;

import com.parau.pro.videochat.R;

import java.util.List;

public final class BottomListDialog implements CancelCallback {
    public final Context context;
    public final AlertDialog dialog;
    public final ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * strList must not be null. An empty list leaves the container empty. If listener2 is null,
     * tapping a row only closes the dialog.
     */
    public BottomListDialog(Context context, @NonNull List<String> strList, ItemClickListener listener2) {
        this.context = context;
        this.listener = listener2;
        LayoutInflater inflateView = LayoutInflater.from(context);
        this.dialog = new AlertDialog.Builder(context).create();
        this.dialog.setCanceledOnTouchOutside(true);
        ChatFooterBinding binding = DataBindingUtil.inflate(inflateView, R.layout.dialog_anchor_bottom, null, false);
        binding.setData(this);
        this.dialog.setView(binding.getRoot());
        ViewGroup layout = binding.layout;
        // Removes any views the layout declares, so only the generated rows remain.
        layout.removeAllViews();
        for (int i = 0; i < strList.size(); i++) {
            String s = strList.get(i);
            // Inflated against layout with attachToRoot false, so the row gets layout params from
            // the parent but is attached only by the addView below.
            TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.dialog_anchor_bottom_text, layout, false);
            // Each row keeps its own index. For example, the third string gets index 2, which is
            // the value onItemClick later receives.
            textView.setOnClickListener(new DialogItemClickListener(this, i));
            textView.setText(s);
            layout.addView(textView);
        }
    }

    public final void show() {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.show();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            // After show() the window fills the screen with no padding and
            // a transparent background.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            alertDialog.getWindow().setAttributes(layoutParams);
            alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            alertDialog.getWindow().setWindowAnimations(R.style.bottomDialogAnim);
        }
    }

    @Override
    public final void onCancel() {
        // Guards against dismissing a dialog that is not showing.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
