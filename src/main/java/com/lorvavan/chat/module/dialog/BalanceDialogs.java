/*
 * Shows a dialog telling the user their coin balance is too low, built from a data-bound layout.
 * The close icon only dismisses it. The main button logs a click event, opens the coin store for
 * the given source when the hosting activity can host it, and then dismisses. An impression event
 * is logged each time the dialog is shown.
 */
package com.lorvavan.chat.module.dialog;

import app.databinding.ButtonTextBinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public final class BalanceDialogs {

    public static void show(Context mContext, final String source) {
        final ButtonTextBinding dlgBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_balance_not_enough, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dlgBinding.getRoot());
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the layout's own drawing show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside taps do not close the dialog, so only the two buttons can close
        // it.
        dialog.setCancelable(false);

        dlgBinding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dlgBinding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEvents.logEventWithDefaults("event_chatroom_coins_insufficient_click_paid");
                // The activity is taken from the clicked view. The store needs
                // getSupportFragmentManager, so it opens only for a live AppCompatActivity, and
                // otherwise is skipped while the dialog still closes.
                Activity activity = UIHelper.getActivityFromView(view);
                if (UIHelper.isActivityAlive(activity) && activity instanceof AppCompatActivity) {
                    // "coins_insufficient" and the caller's source go to the store, presumably to
                    // tag where the purchase came from.
                    CoinStoreFragment fragment = CoinStoreFragment.newInstance("coins_insufficient", source);

                    fragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), CoinStoreFragment.class.getSimpleName());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        AnalyticsEvents.logEventWithDefaults("event_chatroom_coins_insufficient");
    }
}
