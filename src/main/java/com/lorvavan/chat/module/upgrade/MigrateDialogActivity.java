/*
 * Shows a dialog that cannot be cancelled and asks the user to move to another app, described by
 * package, scheme, name, description and download URL extras. onCreate reads the extras and
 * initialises MigrateViewModel with the package name. onResume checks whether that package is
 * installed and updates the view model, then either shows the existing dialog again or builds it.
 * Observers of the view model's installed and status LiveData drive the dialog content. The retry
 * area opens the target app's scheme with the current status value as migrate_code, and Installer
 * starts the download of the target app.
 */
package com.lorvavan.chat.module.upgrade;

import app.analytics.AnalyticsEvents;
import app.databinding.LoadingStateBinding;
import upgrade.ui.MigrateStatusObserver;
import upgrade.ui.UpgradeButtonObserver;
import navigation.UpgradeNavigator;
import com.lorvavan.chat.module.samecity.ClickActionListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lorvavan.chat.module.upgrade.migrate.MigrateViewModel;
import com.lorvavan.chat.utility.LocaleSetter;
import com.parau.pro.videochat.R;

import java.util.Locale;

/**
 * Migrate.
 */
public class MigrateDialogActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public String packageName, scheme, appName, description, downUrl;

    public MigrateViewModel viewModel;
    /**
     * One per activity. startInstall reads downUrl when it is called, so there is a URL only after
     * onCreate has run.
     */
    public final Installer installer = new Installer();
    public AlertDialog dialog;

    @Override
    public void attachBaseContext(Context base) {
        // On Android N and later, the base context is wrapped with the user's chosen locale, or
        // the current locale if none was chosen, so strings resolve in the app language. Older
        // versions use the context unchanged.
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

        viewModel = new ViewModelProvider(this).get(MigrateViewModel.class);
        packageName = intent.getStringExtra("update_info_pkgname");
        // init must run before onResume, which reads installed and status and throws if either is
        // still null.
        viewModel.init(this, packageName);

        scheme = intent.getStringExtra("update_info_scheme");
        appName = intent.getStringExtra("update_info_appname");
        description = intent.getStringExtra("update_info_description");
        downUrl = intent.getStringExtra("update_info_down_url");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Does nothing while the dialog is already showing. The install check therefore runs only
        // on the first resume or when the dialog is hidden.
        if (dialog == null || !dialog.isShowing()) {
            // Mark the target app as installed once the package manager knows it
            PackageInfo packageInfo = null;
            try {
                // getPackageInfo throws when the package is not installed. The exception is
                // swallowed and packageInfo stays null.
                packageInfo = viewModel.context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception ignored) {
            }
            if (packageInfo != null) {
                viewModel.installed.setValue(Boolean.TRUE);
                viewModel.onAppInstalled();
            }

            // A built but hidden dialog is shown again, with the observers and listeners attached
            // when it was first built.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            } else {
                final LoadingStateBinding mDialogBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(this), R.layout.migrate_dialog, null, false);
                mDialogBinding.setMessage(description);

                String progressInfo = getString(
                        R.string.upgrade_progress_one, appName);
                mDialogBinding.leftText.setText(progressInfo);

                mDialogBinding.titleText.setText(getString(R.string.migrate_hint, appName));

                LiveData installedData = viewModel.installed;
                if (installedData == null) {
                    throw new RuntimeException("Call init before");
                }
                // The observers are tied to this activity's lifecycle, so they stop when it is
                // destroyed.
                installedData.observe(this,
                        new UpgradeButtonObserver(this, mDialogBinding));
                LiveData statusData = viewModel.status;
                if (statusData == null) {
                    throw new RuntimeException("Call init before");
                }
                statusData.observe(this,
                        new MigrateStatusObserver(this, mDialogBinding));

                mDialogBinding.contentLayout.setOnClickListener(
                        new ClickActionListener(this, mDialogBinding, 1));
                mDialogBinding.retryLayout.setOnClickListener(v -> {
                    // Installed: the new app is opened through its scheme with the migrate code.
                    try {
                        // A null scheme makes Uri.parse throw. The catch block only logs this, so
                        // a tap then does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme).buildUpon()
                                .appendQueryParameter("migrate_code", viewModel.status.getValue()).build()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // Cannot be cancelled, so back cannot dismiss it. The show event is logged only
                // when the dialog is first built.
                dialog = new AlertDialog.Builder(this).setView(mDialogBinding.getRoot())
                        .setCancelable(false).create();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                AnalyticsEvents.logEventWithDefaults("event_upgrade_force_dialog_show");
            }
        }
    }

    /** Fetches the new app from its download URL. */
    public final class Installer {
        /**
         * Starts the download intent built from the downUrl extra.
         */
        public void startInstall() {
            startActivity(UpgradeNavigator.buildDownloadIntent(downUrl));
        }
    }
}
