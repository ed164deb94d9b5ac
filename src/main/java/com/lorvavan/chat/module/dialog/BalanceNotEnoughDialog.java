/*
 * Shows a non-cancelable dialog for an insufficient coin balance, built from an inflated binding.
 * The close icon only dismisses it. The action button logs a click event, opens the coin store
 * with the caller's source when the view's activity qualifies, and then dismisses. An impression
 * event is logged once the dialog is shown.
 */
package com.lorvavan.chat.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;
import app.databinding.ButtonTextBinding;

import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public final class BalanceNotEnoughDialog {

    public static void show3(final Context context, final String source) {
        // Inflated with a null parent and without attaching, because the AlertDialog builder
        // provides the container through setView.
        final ButtonTextBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_balance_not_enough,
                null,
                false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(binding.getRoot());
        final Dialog dialog = builder.create();
        // A transparent window background lets the layout's own drawable define the visible shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back press and outside taps do nothing, so only the two click listeners can close the
        // dialog.
        dialog.setCancelable(false);
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logEventWithDefaults("event_chatroom_coins_insufficient_click_paid");
                Activity activity = UIHelper.getActivityFromView(v);
                // The store is shown only if the activity is still alive and can provide a support
                // FragmentManager; otherwise the click just dismisses.
                if (UIHelper.isActivityAlive(activity)
                        && activity instanceof AppCompatActivity) {
                    CoinStoreFragment.newInstance("coins_insufficient",
                            source).show(((AppCompatActivity) activity).getSupportFragmentManager(),
                            CoinStoreFragment.class.getSimpleName());
                }
                // Runs whether or not the store opened.
                dialog.dismiss();
            }
        });
        dialog.show();
        AnalyticsEvents.logEventWithDefaults("event_chatroom_coins_insufficient");
    }
}
