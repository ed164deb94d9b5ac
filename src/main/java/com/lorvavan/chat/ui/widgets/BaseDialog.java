/*
 * Wraps an AlertDialog in a full-screen frame. The constructor inflates dialog_base, asks the
 * subclass for its content through createContentView, places that content in the frame container
 * and sets the frame as the dialog view. Taps on the overlay dismiss the dialog when
 * isCancelOnTouchOutside allows it, and the content container is given a click handler of its own.
 * show() stretches the window to fill its parent and applies getAnimationStyle().
 * FreeEvaluateDialog instances cannot be cancelled, are not dismissed by outside taps, and their
 * container has no background.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.FrameViewBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.module.live.FreeEvaluateDialog;
import com.parau.pro.videochat.R;

/**
 * Base Dialog
 */
public abstract class BaseDialog {

    /**
     * Gives the content container a click handler that does nothing, so the container is clickable
     * and taps on it are consumed without action.
     */
    public static final class DialogNoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    public final AlertDialog dialog;

    /**
     * Root of dialog_base; it supplies overlayView and the frameContainer that holds the subclass
     * content.
     */
    public final FrameViewBinding binding;
    public final Context context;

    /**
     * Called from the BaseDialog constructor, before the subclass's field initialisers and
     * constructor body run. The returned view must have no parent, because it is passed to
     * addView.
     */
    public abstract View createContentView(FrameLayout overlay);

    public int getAnimationStyle() {
        return R.style.DialogWindowAnimation;
    }

    /**
     * Also called from the constructor, so an override must not depend on subclass fields.
     */
    public boolean isCancelable() {
        return !(this instanceof FreeEvaluateDialog);
    }

    public boolean isCancelOnTouchOutside() {
        return !(this instanceof FreeEvaluateDialog);
    }

    /**
     * Does nothing when the dialog is already showing. Otherwise it re-applies full-screen size,
     * zero decor padding, an empty background and the animation style on every show.
     */
    public void show() {
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps every field other than width and height
            // unchanged.
            layoutParams.copyFrom(this.dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            this.dialog.getWindow().setAttributes(layoutParams);
            this.dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            // A ColorDrawable created with no colour draws nothing, so only the dialog_base layout
            // is visible.
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            this.dialog.getWindow().setWindowAnimations(getAnimationStyle());
        }
    }

    /**
     * Only a showing dialog is dismissed. IllegalStateException and IllegalArgumentException from
     * dismiss() are caught and ignored, so this call never throws either of them.
     */
    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            try {
                this.dialog.dismiss();
            } catch (IllegalStateException e) {
            } catch (IllegalArgumentException e2) {
            }
        }
    }

    public BaseDialog(Context context) {
        this.context = context;
        // requestFeature is called before setView and show, because window features must be
        // requested before content is added.
        this.dialog = new AlertDialog.Builder(this.context).create();
        if (this.dialog.getWindow() != null) {
            this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // These calls reach subclass overrides before the subclass constructor body runs.
        this.dialog.setCanceledOnTouchOutside(isCancelOnTouchOutside());
        this.dialog.setCancelable(isCancelable());
        this.binding = DataBindingUtil.inflate(
                LayoutInflater.from(this.context),
                R.layout.dialog_base,
                null,
                false);
        this.binding.overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at click time, so it always follows the current override.
                if (BaseDialog.this.isCancelOnTouchOutside()) {
                    BaseDialog.this.dismissDialog();
                }
            }
        });
        DialogNoOpClickListener dialogNoOpClickListener = new DialogNoOpClickListener();
        FrameLayout contentView = this.binding.frameContainer;
        contentView.setOnClickListener(dialogNoOpClickListener);
        // createContentView runs here, while the subclass is still being constructed.
        contentView.addView(createContentView(contentView));
        if (this instanceof FreeEvaluateDialog) {
            contentView.setBackground(null);
        }
        this.dialog.setView(this.binding.getRoot());
    }
}
