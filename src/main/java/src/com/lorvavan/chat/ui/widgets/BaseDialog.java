/*
 * Base for full-screen dialogs whose content view is supplied by a subclass. The constructor
 * creates the AlertDialog and inflates a shared frame with an outside area and a content
 * container. It asks createContentView for the subclass's view, adds it to the container, and sets
 * the frame as the dialog's view. Tapping the outside area dismisses through dismissSafely when
 * shouldCancelOnTouchOutside allows it, while taps on the container are swallowed.
 * FreeEvaluateDialog instances are special-cased: they are not cancelable, not closed by outside
 * taps, and have their container background removed.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.module.live.FreeEvaluateDialog;
import com.parau.pro.videochat.R;

import app.databinding.DialogBaseBinding;

public abstract class BaseDialog {
    public Context context;
    public AlertDialog dialog;
    public DialogBaseBinding binding;

    public BaseDialog(Context context) {
        this.context = context;

        dialog = new AlertDialog.Builder(context).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(shouldCancelOnTouchOutside());
        // Back presses and other cancel requests are refused for FreeEvaluateDialog too, matching
        // shouldCancelOnTouchOutside.
        dialog.setCancelable(!(this instanceof FreeEvaluateDialog));

        binding = (DialogBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_base, null, false);

        binding.outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shouldCancelOnTouchOutside()) {
                    dismissSafely();
                }
            }
        });

        // block touch event
        binding.contentContainer.setOnClickListener(new BlockClickListener());

        // createContentView runs inside this constructor, before any subclass constructor body or
        // field initializer, so implementations must not rely on subclass fields already being
        // set.
        View view = createContentView(binding.contentContainer);
        binding.contentContainer.addView(view);

        if (this instanceof FreeEvaluateDialog) {
            binding.contentContainer.setBackground(null);
        }

        dialog.setView(binding.getRoot());
    }

    /**
     * Returns whether touch event on dialog's outside can cancel dialog or not
     *
     * @return whether touch event on dialog's outside can cancel dialog or not
     */
    public boolean shouldCancelOnTouchOutside() {
        return !(this instanceof FreeEvaluateDialog);
    }

    public abstract View createContentView(ViewGroup parent);

    /**
     * Returns window animation for initiating dialog
     *
     * @return window animation for dialog
     */
    public int getWindowAnimation() {
        return R.style.DialogWindowAnimation;
    }

    /**
     * Dismisses the dialog if it is showing, ignoring the state and argument errors
     * thrown when its window can no longer be removed.
     */
    public void dismissSafely() {
        if (isDialogShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalStateException | IllegalArgumentException ignored) {
                // ignored
            }
        }
    }

    public void show() {
        // Skips when already showing, so repeated calls neither re-show the dialog nor re-apply
        // the window settings.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();

            // Applied after show(): width and height become MATCH_PARENT with zero decor padding,
            // and the subclass's getWindowAnimation result is used.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            dialog.getWindow().setWindowAnimations(getWindowAnimation());
        }
    }

    public final boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Empty listener set on the content container so that taps there are consumed and never reach
     * the outside area's dismiss handler.
     */
    public static final class BlockClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // do nothing, block click event to dismiss the dialog
        }
    }
}
