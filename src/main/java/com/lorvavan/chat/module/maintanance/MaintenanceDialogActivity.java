/*
 * Shows a MaintenanceDialog fragment inside its own activity, so a maintenance notice can be
 * raised from code that holds no activity. launch starts this activity from the application
 * context with a title and a description, but returns early if MaintenanceStatusChecker's
 * maintenanceShown flag is already true. onCreate copies both strings into the dialog's arguments
 * and shows the dialog. onDestroy clears the flag so that a later launch can show the notice
 * again.
 */
package com.lorvavan.chat.module.maintanance;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.maintenance.MaintenanceDialog;
import app.maintenance.MaintenanceStatusChecker;

import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.LocaleSetter;
import com.parau.pro.videochat.R;

import java.util.Locale;

public class MaintenanceDialogActivity extends AppCompatActivity {

    public static void launch(String title, String desc) {

        if (MaintenanceStatusChecker.getInstance().maintenanceShown.get()) {
            return;
        }

        Intent intent = new Intent(App.instance, MaintenanceDialogActivity.class);
        // Required because the intent is started from the application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        App.instance.startActivity(intent);
    }

    @Override
    public void attachBaseContext(Context base) {
        // On Android N and later the base context is wrapped with the user's locale, falling back
        // to currentLocale when no user locale is set. Older versions use the base context
        // unchanged.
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
        setContentView(R.layout.activity_maintanance_dialog);

        Intent intent = getIntent();
        String maintenanceTitle = intent.getStringExtra("title");
        String maintenanceDesc = intent.getStringExtra("desc");

        MaintenanceDialog dialog = new MaintenanceDialog();

        Bundle bundle = new Bundle();
        bundle.putString("title", maintenanceTitle);
        bundle.putString("desc", maintenanceDesc);
        dialog.setArguments(bundle);

        try {
            // The tag check prevents a second dialog, for example when the activity is recreated
            // and the fragment manager restores the first one. Any exception thrown while showing
            // is dropped.
            if (getSupportFragmentManager().findFragmentByTag(MaintenanceDialog.class.getName()) == null) {
                dialog.show(getSupportFragmentManager(), MaintenanceDialog.class.getName());
            }
        } catch (Exception ignore) {
            // ignore
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MaintenanceStatusChecker checker = MaintenanceStatusChecker.getInstance();
        synchronized (checker) {
            // Clearing the flag when the activity is destroyed lets launch start it again.
            checker.maintenanceShown.set(false);
        }
    }
}
