/*
 * Turns millisecond timestamps and lengths into display strings. formatRelative places a timestamp
 * as today, yesterday, older or in the future by comparing it with local midnights, then passes it
 * to one of two Formatter strategies. dateFormatter shows only the time for today and a date
 * otherwise, while dateTimeFormatter adds the time in every case. The length helpers format in
 * GMT, so the result reads as an elapsed time with no zone offset added. getAge works out an age
 * from years alone.
 */
package com.lorvavan.chat.utility;

import com.lorvavan.chat.App;
import com.lorvavan.chat.model.UserProfile;
import com.parau.pro.videochat.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormatter {

    /**
     * These are read once when the class loads, so App.instance must already be set before any
     * member of this class is first used.
     */
    public static final String todayText = App.instance.getString(R.string.today);
    public static final String yesterdayText = App.instance.getString(R.string.yesterday);

    public static final Formatter dateFormatter = new Formatter() {
        @Override
        public String formatToday(long time) {
            // A new SimpleDateFormat is made on each call because that class is not thread-safe
            // and these formatters are shared statics.
            return new SimpleDateFormat("HH:mm").format(new Date(time));
        }

        @Override
        public String formatYesterday(long time) {
            return yesterdayText;
        }

        @Override
        public String formatFuture(long time) {
            return new SimpleDateFormat("MM/dd/yyyy").format(new Date(time));
        }

        @Override
        public String formatOlder(long time) {
            return new SimpleDateFormat("MM/dd/yyyy").format(new Date(time));
        }
    };

    public static final Formatter dateTimeFormatter = new Formatter() {
        @Override
        public String formatToday(long time) {
            return todayText + " " + new SimpleDateFormat("HH:mm").format(new Date(time));
        }

        @Override
        public String formatYesterday(long time) {
            return yesterdayText + " " + new SimpleDateFormat("HH:mm").format(new Date(time));
        }

        @Override
        public String formatFuture(long time) {
            return new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date(time));
        }

        @Override
        public String formatOlder(long time) {
            return new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date(time));
        }
    };

    public static int getAge(long tzTime, UserProfile.Birthday birthday) {
        if (birthday == null) {
            return 0;
        }

        // A time of 0 stands for the current moment.
        if (tzTime == 0) {
            tzTime = System.currentTimeMillis();
        }

        // Only the years are subtracted, using the default zone: a birth year ten below the
        // current one gives 10 even before the birthday has passed.
        return Integer.valueOf(new SimpleDateFormat("yyyy").format(new Date(tzTime))) - birthday.year;
    }

    public interface Formatter {
        String formatToday(long time);

        String formatYesterday(long time);

        String formatFuture(long time);

        String formatOlder(long time);
    }

    /**
     * @param time         timestamp
     * @param timeFormater format time by time type
     */
    public static String formatRelative(long time, Formatter timeFormater) {

        String text = "";
        long now = System.currentTimeMillis();
        long timeDiff = now - time;

        // A zero or positive difference means now or the past, and a timestamp ahead of the clock
        // goes to formatFuture.
        if (timeDiff >= 0) {

            // today
            Calendar todayCal = Calendar.getInstance();
            // This is the local midnight that starts today, and anything at or after it counts as
            // today.
            todayCal.set(Calendar.HOUR_OF_DAY, 0);
            todayCal.set(Calendar.MINUTE, 0);
            todayCal.set(Calendar.SECOND, 0);
            todayCal.set(Calendar.MILLISECOND, 0);
            long todayTime = todayCal.getTimeInMillis();
            if (time >= todayTime) {
                // A null formatter yields an empty string in every branch.
                text = timeFormater != null ? timeFormater.formatToday(time) : "";
                return text;
            }

            // yesterday
            Calendar yesterdayCal = Calendar.getInstance();
            // This is the midnight that starts yesterday. The check is strict, so a timestamp
            // exactly at that midnight is formatted as older.
            yesterdayCal.add(Calendar.DATE, -1);
            yesterdayCal.set(Calendar.HOUR_OF_DAY, 0);
            yesterdayCal.set(Calendar.MINUTE, 0);
            yesterdayCal.set(Calendar.SECOND, 0);
            yesterdayCal.set(Calendar.MILLISECOND, 0);
            long yesterdayTime = yesterdayCal.getTimeInMillis();
            if (time > yesterdayTime) {
                text = timeFormater != null ? timeFormater.formatYesterday(time) : "";
                return text;
            }

            text = timeFormater != null ? timeFormater.formatOlder(time) : "";

        } else if (timeDiff < 0) {
            text = timeFormater != null ? timeFormater.formatFuture(time) : "";
        }

        return text;
    }

    public static String formatAudioDuration(long timeLength) {
        // Zero or negative lengths give an empty string.
        if (timeLength <= 0) {
            return "";
        }

        // under 60s
        if (timeLength < 60 * 1000) {
            // Under a minute the result is the seconds followed by a double quote, so 45000 gives
            // 45 and the quote.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return simpleDateFormat.format(
                    timeLength) + "\"";

        } else if (timeLength < 60 * 60 * 1000) {
            // Under an hour 125000 gives 02:05.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return simpleDateFormat.format(
                    timeLength);
        } else {
            // HH is the hour of the day, so lengths of 24 hours or more wrap around: 25 hours
            // gives 01:00:00.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return simpleDateFormat.format(
                    timeLength);
        }
    }

    public static String formatElapsed(long timeLength) {
        if (timeLength <= 0) {
            return "";
        }

        // There are always three fields, so 3723000 gives 01:02:03, with the same wrap after 24
        // hours.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(
                timeLength);
    }

    /**
     * The length in milliseconds written with pattern, in GMT so no zone offset is added: 3723000
     * with "H:mm:ss" gives 1:02:03.
     */
    public static String format(long timeLength, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(timeLength);
    }
}
