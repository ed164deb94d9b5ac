/*
 * Builds a dialog that lists the given strings as tappable rows and reports which row was tapped.
 * The constructor inflates the dialog layout and binds itself as the layout's cancel callback. It
 * then adds one inflated TextView per string, each with an AnchorItemClickListener that reads this
 * object's listener and dialog fields. Nothing appears until show() is called; it then stretches
 * the window to full size with no padding or default background and applies the bottomDialogAnim
 * window animation.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

import java.util.List;

import callback.CancelCallback;
import app.databinding.ChatFooterBinding;

public final class BottomAnchorDialog implements CancelCallback {
    public Context context;
    public AlertDialog dialog;
    public ItemSelectListener listener;
    public ChatFooterBinding binding;

    public BottomAnchorDialog(Context context, List<String> texts, ItemSelectListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);

        binding = (ChatFooterBinding) DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.dialog_anchor_bottom, null, false);
        // Layout click bindings reach onCancel() through this CancelCallback.
        binding.setData(this);

        dialog.setView(binding.getRoot());

        // Clears whatever the layout already holds before the rows are added, so only the given
        // strings appear.
        binding.layout.removeAllViews();
        int i = 0;
        while (i < texts.size()) {
            String text = texts.get(i);
            TextView textView = (TextView) LayoutInflater.from(this.context)
                    .inflate(R.layout.dialog_anchor_bottom_text, binding.layout, false);
            // Passing the loop index lets a click report the row's position in texts; for example,
            // the first row reports 0 for texts.get(0).
            textView.setOnClickListener(new AnchorItemClickListener(this, i));
            textView.setText(text);
            binding.layout.addView(textView);
            i++;
        }
    }

    @Override
    public final void onCancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void show() {
        if (dialog != null) {
            dialog.show();
            // Copies the current window attributes and overrides only width and height, so other
            // attributes keep their values.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow()
                    .getDecorView()
                    .setPadding(0, 0, 0, 0);
            dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable());
            dialog.getWindow()
                    .setWindowAnimations(R.style.bottomDialogAnim);
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }
}
