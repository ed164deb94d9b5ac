/*
 * Takes the measured aspect ratio of an activity image and builds a dialog that cannot be
 * cancelled. It inflates the layout, loads the entry's image into the icon with Glide, sets the
 * ratio on the dialog_title view through ActivityDialogs.applyTopMarginLayout, and shows the
 * stored message as the title. Button clicks go to a type-0 DialogClickListener, which reads this
 * object's holder to open the activity page. Errors from the measuring step are ignored, so in
 * that case no dialog appears.
 */
package home.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.databinding.DialogActionsBinding;
import com.bumptech.glide.Glide;
import com.lorvavan.chat.module.home.HomeActivity;
import com.parau.pro.videochat.R;

import db.BaseCardPresenter;

public final class ActivityDialogConsumer implements BaseCardPresenter.CardCallback {

    public final MainActivityEntry holder;
    public final Context context;
    public final String message;

    public ActivityDialogConsumer(MainActivityEntry dialogHistory, HomeActivity activity, String message) {
        this.holder = dialogHistory;
        this.context = activity;
        this.message = message;
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onSuccess(Object t) {
        // This cast assumes the caller delivers an AspectRatio, as
        // ActivityDialogs.showActivityDialog does.
        final ActivityDialogs.AspectRatio aspectRatio = (ActivityDialogs.AspectRatio) t;
        final LayoutInflater from = LayoutInflater.from(context);
        MainActivityEntry entry = holder;

        DialogActionsBinding viewDataBinding =
                (DialogActionsBinding) DataBindingUtil.inflate(from, R.layout.dialog_activity_message, null, false);

        // for icon
        Glide.with(context)
                .load(entry.getMainEntry().image)
                .into(viewDataBinding.iconView);

        // A null entry skips the status-bar margin branch, so the only change is the dimension
        // ratio on the dialog_title view.
        ActivityDialogs.applyTopMarginLayout(aspectRatio, viewDataBinding.rootLayout, R.id.dialog_title, null, null);

        viewDataBinding.titleView.setText(message);

        final Dialog dialog = new AlertDialog.Builder(context).setView(viewDataBinding.getRoot()).create();
        // 禁止点击，取消外侧返回事件
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        viewDataBinding.setClickListener(new DialogClickListener(0, this, dialog, context));

        // 背景透明
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The window is sized between create() and show() so the dialog fills the screen width. If
        // there is no window, the call throws here, sizing is skipped and the dialog is still
        // shown.
        try {
            final Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        } catch (Exception ignored) {
        }
        dialog.show();

        // Requests a fresh layout pass for the icon on the next frame, after the dialog has been
        // attached and shown.
        viewDataBinding.iconView.post(viewDataBinding.iconView::requestLayout);
    }
}
