/*
 * Adds a per-minute coin check to the video chat presenter. checkCoinsAndCountDown works out how
 * many whole minutes the gem balance pays for at the per-minute price in maxItems. When
 * translation is off and three or fewer minutes remain, it clears enabled, shows a recharge dialog
 * if the activity is alive, and starts the fragment's countdown for those minutes. It always posts
 * handler message 2 for one minute later. handleMessage removes other queued copies of that
 * message before rerunning the check, which then posts the next one.
 */
package com.lorvavan.chat.module.live.present;

import app.databinding.ButtonTextBinding3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.session.AccountUtils;
import app.session.SessionManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.AlertDismissAndRunListener;
import com.lorvavan.chat.module.live.DialogCloseListener;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.fragment.InsufficientRechargeRunnable;
import com.lorvavan.chat.module.live.fragment.LiveVideoChatFragment;
import com.lorvavan.chat.module.live.view.InputEventListener;
import com.lorvavan.chat.ui.widgets.rangeseekbar.DensityUtils;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

import java.util.concurrent.TimeUnit;

public final class CoinCountDownPresent extends VideoChatPresenter
{
    public CoinCountDownPresent(final FragmentActivity fragmentActivity, final InputEventListener inputEventListener) {
        super(fragmentActivity, inputEventListener);
    }
    
    /**
     * The check runs only while enabled is set and the call is not a free first call; otherwise
     * the method only schedules the next tick.
     */
    public final void checkCoinsAndCountDown() {
        if (this.enabled && !this.helper.isFreeFirstCall()) {
            final int maxItems = this.maxItems;
            int n2;
            // A maxItems of zero means no per-minute cost and gives Integer.MAX_VALUE minutes,
            // which never reaches the warning threshold.
            if (maxItems == 0) {
                n2 = Integer.MAX_VALUE;
            } else {
                AccountUtils.getInstance();
                final long gemsBalance = AccountUtils.getGemsBalance();
                // For example, a balance of 250 with maxItems 100 gives 2 minutes by integer
                // division, and a balance of 0 gives 0 minutes.
                if (gemsBalance == 0L) {
                    n2 = 0;
                } else {
                    n2 = (int)(gemsBalance / maxItems);
                }
            }
            // The warning fires only when translation is disabled and n2 is at most 3. With
            // translation enabled, no dialog is shown and no countdown starts here.
            if (!(SessionManager.getInstance().isTranslateEnabled() || n2 > 3L)) {
                // The view is cast to LiveVideoChatFragment, so any other view type throws
                // ClassCastException at this point.
                final LiveVideoChatFragment fragment = (LiveVideoChatFragment)this.view;
                // Only the dialog depends on the activity being alive. The countdown below starts
                // either way.
                if (LiveHelper.isActivityAlive(fragment.getActivity())) {
                    final VideoChatPresenter presenter = fragment.presenter;
                    if (presenter != null) {
                        // Clearing enabled makes later minute ticks skip the whole check while
                        // the flag stays false.
                        presenter.enabled = false;
                    }
                    final Context context = fragment.getActivity();
                    final InsufficientRechargeRunnable rechargeRunnable = new InsufficientRechargeRunnable(fragment);
                    final ButtonTextBinding3 dialogBinding = (ButtonTextBinding3)DataBindingUtil.inflate(
                            LayoutInflater.from(context), R.layout.dialog_recharge_coins, null, false);
                    dialogBinding.subText.setText(R.string.insufficient_coins);
                    // The count n2 picks the plural form and also fills the number in the text.
                    final String description = context.getResources()
                            .getQuantityString(R.plurals.video_chat_recharge_dialog_desc, n2, Integer.valueOf(n2));
                    dialogBinding.titleText.setText(description);
                    final AlertDialog dialog = new AlertDialog.Builder(context, R.style.BaseDialog).setView(dialogBinding.getRoot()).create();
                    final AlertDismissAndRunListener rechargeListener = new AlertDismissAndRunListener(dialog, rechargeRunnable);
                    dialogBinding.actionButton.setOnClickListener(rechargeListener);
                    final DialogCloseListener closeListener = new DialogCloseListener(dialog);
                    dialogBinding.iconView.setOnClickListener(closeListener);
                    // This blocks only outside touches. Other ways of cancelling the dialog keep
                    // their default behaviour.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // The window is sized after show(). Width is the screen width minus 60dp.
                    dialog.getWindow()
                            .setLayout(DeviceUtils.getScreenWidth() - DensityUtils.dpToPx(App.instance, 60.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // For example, n2 = 2 starts a 120000 ms countdown, and n2 = 0 passes 0 ms.
                final long toMillis = TimeUnit.MINUTES.toMillis(n2);
                fragment.binding.countDownView.start(toMillis);
            }
        }
        // This runs even when the check is skipped, so the check repeats every minute for as long
        // as the handler delivers message 2.
        this.handler.sendEmptyMessageDelayed(2, TimeUnit.MINUTES.toMillis(1L));
    }

    @Override
    public final boolean handleMessage(final Message message) {
        // The superclass handles the message first, and its return value is ignored. Only what ==
        // 2 is claimed as handled here.
        super.handleMessage(message);
        if (message.what != 2) {
            return false;
        }
        this.handler.removeMessages(2);
        this.checkCoinsAndCountDown();
        return true;
    }
}
