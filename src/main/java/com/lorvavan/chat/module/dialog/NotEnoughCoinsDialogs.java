/*
 * Builds the not-enough-coins bottom dialog. showCoinsDialog inflates and shows it, then fills the
 * title and wires three actions: the icon dismisses, the footer opens the coin store through
 * PaidMessageClickListener, and the title row opens the VIP sheet through
 * FreeMessageClickListener. showCoinsDialogWithFreeHint only picks the title text from the
 * session's free-message count before delegating.
 */
package com.lorvavan.chat.module.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;
import app.databinding.StatusCardBinding;
import app.session.SessionManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public final class NotEnoughCoinsDialogs {

    public static AlertDialog showCoinsDialog(Context context, String title, String paidSource) {
        // Returns null without building anything when an activity context is no longer alive;
        // non-activity contexts skip this check, so callers must handle null.
        if (context instanceof Activity && !LiveHelper.isActivityAlive((Activity) context)) {
            return null;
        }
        StatusCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_conis_not_enough, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.dialogBottomAnim);
        dialog.setCancelable(true);
        // Shown before its views are filled; a BadTokenException is swallowed and the dialog is
        // still set up and returned although it never appeared.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException ignored) {
        }

        binding.subtitleView.setText(title);
        binding.iconView.setOnClickListener(new DismissAlertClickListener(dialog));

        // The icon is bounded to a square of DensityUtils.toPx(22f); setCompoundDrawables uses
        // those bounds as given, and a null drawable leaves the title without an icon.
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_coin_not_enough, context.getTheme());
        if (drawable != null) {
            int size = DensityUtils.toPx(22f);
            drawable.setBounds(0, 0, size, size);
        }
        binding.titleView.setCompoundDrawables(drawable, null, null, null);
        // Footer and title both get the same dialog and paid source, and each listener dismisses
        // the dialog after its action.
        binding.footerView.setOnClickListener(new PaidMessageClickListener(context, paidSource, dialog));
        binding.titleView.setOnClickListener(new FreeMessageClickListener(dialog, paidSource));
        AnalyticsEvents.logEventWithDefaults("event_chatroom_sendmsg_coins_lack_show");
        UIHelper.setDialogSize(dialog, 30);
        return dialog;
    }

    /**
     * currentCoins plays no part in the text chosen here.
     */
    public static void showCoinsDialogWithFreeHint(Context context, int currentCoins, String paidSource) {
        String title;
        // Any count above zero selects the text with the free-message hint; zero or less selects
        // the other.
        if (SessionManager.getInstance().getFreeMsgs() > 0) {
            title = App.instance.getResources().getString(R.string.get_coin_or_vip);
        } else {
            title = App.instance.getResources().getString(R.string.get_coin_or_vip_no_free_msg);
        }
        showCoinsDialog(context, title, paidSource);
    }

}
