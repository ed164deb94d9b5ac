/*
 * Shows an upgrade prompt dialog from the intent extras built by
 * UpgradeIntentService.startUpgradeDialog. onCreate copies the extras into fields. onResume checks
 * them, builds the dialog once, then shows it at full width with side padding. A forced upgrade
 * makes the dialog non-cancelable and hides the subtitle area. The two buttons use
 * UpgradeClickListener and IgnoreVersionClickListener, with this activity passed as their
 * UpgradeHost.
 */
package com.lorvavan.chat.module.upgrade;

import app.analytics.AnalyticsEvents;
import app.databinding.ShadowBinding;
import upgrade.ui.IgnoreVersionClickListener;
import upgrade.ui.UpgradeCancelListener;
import upgrade.ui.UpgradeClickListener;
import upgrade.ui.UpgradeHost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.LocaleSetter;
import com.parau.pro.videochat.R;

import java.util.Locale;

/**
 * Upgrade.
 */
public class UpgradeDialogActivity extends Activity implements UpgradeHost {

    public int versionCode;
    public String description, downUrl, title;
    public boolean isForceUpgrade;

    public AlertDialog dialog;

    @Override
    public void attachBaseContext(Context base) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale userLocale = LocaleSetter.getInstance().userLocale;
            if (userLocale == null) {
                userLocale = LocaleSetter.getInstance().currentLocale;
            }
            super.attachBaseContext(LocaleSetter.wrapContext(base, userLocale));
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        isForceUpgrade = intent.getBooleanExtra("update_info_isforceupgrade", false);
        description = intent.getStringExtra("update_info_description");
        downUrl = intent.getStringExtra("update_info_down_url");
        // A missing version extra reads as -1, which fails the check in onResume.
        versionCode = intent.getIntExtra("update_info_version_code", -1);
        title = intent.getStringExtra("update_info_title");
    }

    @Override
    public void onResume() {
        super.onResume();

        if (dialog == null || !dialog.isShowing()) {
            // Finishes without animation when there is no description or the version code is 31 or
            // less. For example, -1 from a missing extra closes the screen at once.
            if (TextUtils.isEmpty(description) || versionCode <= 31) {
                finish();
                overridePendingTransition(0, 0);
                return;
            }

            if (dialog == null) {
                final ShadowBinding mDialogBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(this), R.layout.upgrade_dialog_layout, null, false);
                mDialogBinding.startView.setText(title);
                mDialogBinding.titleTextView.setText(description);

                // Exceptions while building are swallowed and leave dialog null, so nothing is
                // shown or logged below.
                try {
                    dialog = new AlertDialog.Builder(this)
                            .setView(mDialogBinding.getRoot())
                            .setCancelable(!isForceUpgrade)
                            .setOnCancelListener(new UpgradeCancelListener(this))
                            .create();
                    mDialogBinding.titleTextView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                } catch (Exception ignored) {
                }

                // Forced upgrades hide this area, and setCancelable above blocks dismissal for
                // them.
                mDialogBinding.subtitleShadowLayout.setVisibility(isForceUpgrade ? View.GONE : View.VISIBLE);
                mDialogBinding.startViewFrame.setOnClickListener(new UpgradeClickListener(this, this));
                mDialogBinding.endViewFrame.setOnClickListener(new IgnoreVersionClickListener(this, this));
            }

            if (dialog != null) {
                dialog.show();

                try {
                    // Window changes are made after show, and any failure is ignored.
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(R.color.transparent);
                        // 24dp of padding on each side, with the width set to MATCH_PARENT, keeps
                        // a margin around the dialog.
                        window.getDecorView().setPadding(
                                DeviceUtils.dpToPx(24), 0,
                                DeviceUtils.dpToPx(24), 0
                        );
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                    }
                } catch (Exception ignored) {
                }

                // Logged on each show, including when the dialog is shown again after a resume.
                AnalyticsEvents.logEventWithDefaults("event_upgrade_dialog_show");
            }
        }
    }

}
