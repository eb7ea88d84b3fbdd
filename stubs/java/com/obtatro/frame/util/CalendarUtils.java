// Stand-in for the maker's frame library (com.obtatro.frame.util), written from its callers.
package com.obtatro.frame.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "HH:mm";

    /** Millis of a "yyyy-MM-dd" date or a "HH:mm" time of today; now when the text is neither. */
    public static long transShortTimeToMillis(String text) {
        Date date = parse(text, DATE);
        if (date != null) return date.getTime();
        Date time = parse(text, TIME);
        if (time == null) return System.currentTimeMillis();
        Date today = parse(format(new Date(), DATE), DATE);
        return today.getTime() + time.getTime() - parse("00:00", TIME).getTime();
    }

    /** Compares two "yyyy-MM-dd" dates: negative, zero or positive as a is before, on or after b. */
    public static int compare(String a, String b) {
        Date da = parse(a, DATE);
        Date db = parse(b, DATE);
        if (da == null || db == null) return String.valueOf(a).compareTo(String.valueOf(b));
        return da.compareTo(db);
    }

    public static String getNowDataTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /** A duration in millis as "mm:ss". */
    public static String getShortMoreDate(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static Date parse(String text, String pattern) {
        if (text == null) return null;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
