package net.garrimex.utils;

import android.content.res.Resources;
import android.text.format.DateUtils;

import androidx.core.os.ConfigurationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time rows of the chat: the time of day for today, else date and time.
 */
public class DateFormatUtil {
    public static String getProperDate(Resources resources, long timeMillis) {
        Locale locale = ConfigurationCompat.getLocales(resources.getConfiguration()).get(0);
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String pattern = DateUtils.isToday(timeMillis) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, locale).format(new Date(timeMillis));
    }
}
