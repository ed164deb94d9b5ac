/*
 * Keeps the app's locale in a lazily created singleton. A receiver tracks the system locale, a
 * user choice is read from the user_locale preference, and the user choice wins whenever it is
 * set. applyLocale pushes the chosen locale into the app's resources and announces it with an app
 * broadcast, while wrapContext builds a context for a given locale.
 */
package com.lorvavan.chat.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.prefs.ConfigPreferences;

import com.lorvavan.chat.App;

import java.util.Locale;
import java.util.Objects;

public final class LocaleSetter {

    public static volatile LocaleSetter instance;

    /**
     * This receiver is registered only when an App is passed to the constructor, so a singleton
     * created while App.instance is null never sees system locale changes.
     */
    public final BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                Locale current;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On Android N and later, the first entry of the user's locale list is taken
                    // as the system locale.
                    current = LocaleList.getDefault().get(0);
                } else {
                    current = Locale.getDefault();
                }
                currentLocale = current;
                current.getLanguage();
            }
        }
    };

    public Locale currentLocale;
    /**
     * Null when no language is saved, which makes getLocale fall back to currentLocale.
     */
    public Locale userLocale;

    public LocaleSetter(App app) {
        this.currentLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? LocaleList.getDefault().get(0) : Locale.getDefault();
        userLocale = loadSavedLocale();
        currentLocale.getLanguage();
        if (app != null) {
            IntentFilter localeFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            app.registerReceiver(localeReceiver, localeFilter);
        }
    }

    /**
     * Lazily creates the singleton under a lock on LocaleSetter.class, passing App.instance, which
     * may still be null at that point.
     */
    public static LocaleSetter getInstance() {
        if (instance == null) {
            synchronized (LocaleSetter.class) {
                if (instance == null) {
                    instance = new LocaleSetter(App.instance);
                }
            }
        }
        return instance;
    }

    public static Locale loadSavedLocale() {
        String savedLanguage = null;
        // A NullPointerException while reading preferences is printed and leaves the saved
        // language null.
        try {
            savedLanguage = ConfigPreferences.getInstance().readString("user_locale");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        Locale locale = null;
        if (!TextUtils.isEmpty(savedLanguage)) {
            // The whole saved string is treated as the language code, so es yields a locale with
            // language es and no country.
            locale = new Locale(savedLanguage);
        }

        if (locale != null) {
            locale.getLanguage();
        }
        return locale;
    }

    public static Context wrapContext(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        // This changes the Configuration object held by the given context's resources before the
        // new context is built from it.
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        }
        return context.createConfigurationContext(configuration);
    }

    public final Locale getLocale() {
        if (userLocale == null) {
            return currentLocale;
        }
        return userLocale;
    }

    public final void applyLocale() {
        // The preference is reread on each call, so clearing the saved value returns the app to
        // the system locale.
        Locale locale = loadSavedLocale();
        if (locale != null) {
            userLocale = locale;
        } else {
            locale = currentLocale;
            userLocale = null;
        }
        if (App.instance != null) {
            Resources res = App.instance.getResources();
            Configuration conf = res.getConfiguration();
            DisplayMetrics dm = res.getDisplayMetrics();
            conf.setLocale(locale);
            res.updateConfiguration(conf, dm);

            Intent localeChanged = new Intent("ACTION_APP_LANGUAGE_CHANGED");
            localeChanged.putExtra("EXTRA_LOCALE_LANGUAGE", locale.getLanguage());
            // Receivers get only the language code, such as es, and no country.
            App.instance.sendBroadcast(localeChanged);

            Objects.toString(conf.locale);
            locale.getLanguage();
        }
    }
}
