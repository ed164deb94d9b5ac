/*
 * Runs a once-a-minute coin check driven by message 2 on the presenter's handler. handleMessage
 * clears any queued copy and calls checkCoinsAndPrompt, which always queues the next check, so one
 * pending message keeps the loop alive. When enabled and canUseFilter rejects the current slot
 * count, the check disables the fragment's video presenter, shows a recharge dialog and starts the
 * fragment's count-down for that many minutes.
 */
package com.lorvavan.chat.module.live.present;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.DialogDismissListener;
import com.lorvavan.chat.module.live.AlertDismissAndRunListener;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.fragment.InsufficientRechargeRunnable;
import com.lorvavan.chat.module.live.fragment.LiveVideoChatFragment;
import com.lorvavan.chat.module.live.view.KeyboardChangeCallback;
import com.lorvavan.chat.ui.widgets.rangeseekbar.SeekBarUtils;
import com.lorvavan.chat.utility.DensityUtils;
import com.parau.pro.videochat.R;

import java.util.concurrent.TimeUnit;

import app.databinding.ButtonTextBinding3;

public final class CoinRechargeHandler extends LiveVideoPresenter {

    public CoinRechargeHandler(Context context, KeyboardChangeCallback view) {
        super(context, view);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // The base class sees every message first; this override returns true only for what 2, so
        // other codes return false even if super acted on them.
        super.handleMessage(msg);

        switch (msg.what) {
            case 2:
                // Dropping queued copies before rechecking stops repeated calls from stacking
                // several one-minute timers.
                handler.removeMessages(2);
                checkCoinsAndPrompt();
                return true;
        }
        return false;
    }

    public final void checkCoinsAndPrompt() {
        if (enabled) {
            int minutes = getSlotCount();
            if (!canUseFilter(minutes)) {
                // Assumes the view is a LiveVideoChatFragment; any other view throws
                // ClassCastException here.
                LiveVideoChatFragment fragment = (LiveVideoChatFragment) view;
                if (LiveHelper.isActivityAlive(fragment.getActivity())) {
                    LiveVideoPresenter presenter = fragment.videoPresenter;
                    if (presenter != null) {
                        // Clears enabled on the fragment's video presenter, so checkCoinsAndPrompt
                        // on that presenter skips its prompt until the flag is set again.
                        presenter.enabled = false;
                    }
                    Context activity = fragment.getActivity();
                    InsufficientRechargeRunnable rechargeRunnable = new InsufficientRechargeRunnable(fragment);
                    ButtonTextBinding3 dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                            R.layout.dialog_recharge_coins, null, false);
                    dialogBinding.subText.setText(R.string.insufficient_coins);
                    // minutes is both the plural selector and the format argument, so 1 and 3 pick
                    // different plural forms and print as 1 and 3.
                    dialogBinding.titleText.setText(activity.getResources()
                            .getQuantityString(R.plurals.video_chat_recharge_dialog_desc, minutes, minutes));
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BaseDialog);
                    builder.setView(dialogBinding.getRoot());
                    AlertDialog dialog = builder.create();
                    dialogBinding.actionButton.setOnClickListener(new AlertDismissAndRunListener(dialog, rechargeRunnable));
                    dialogBinding.iconView.setOnClickListener(new DialogDismissListener(dialog));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // Width is the screen width less a margin of 60 converted by dp2px; it is set
                    // after show() so it overrides the size the dialog takes when shown.
                    dialog.getWindow().setLayout(DensityUtils.getScreenWidth() - SeekBarUtils.dp2px(App.instance, 60.0f),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                ((LiveVideoChatFragment) view).binding.countDownView.start(TimeUnit.MINUTES.toMillis(minutes));
            }
        }
        // 每分钟检查一次
        handler.sendEmptyMessageDelayed(2, TimeUnit.MINUTES.toMillis(1));
    }
}
