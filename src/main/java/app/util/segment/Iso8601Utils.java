/*
 * Formats a Date as a UTC timestamp string with millisecond precision, writing each calendar field
 * with zero padding.
 */
package app.util.segment;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ISO 8601 formatting utility. Does not parse.
 */
public final class Iso8601Utils {

    /**
     * Shared by every format call. GMT has no offset, which matches the trailing Z.
     */
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    /**
     * Reads fields from a Gregorian calendar in GMT, so the output does not depend on the default
     * time zone. Calendar.MONTH counts from 0, hence the +1. For the epoch instant it returns
     * 1970-01-01T00:00:00.000Z, which is 24 characters, the builder's initial capacity.
     */
    public static String format(Date date) {
        Calendar calendar = new GregorianCalendar(GMT, Locale.US);
        calendar.setTime(date);
        StringBuilder str = new StringBuilder(24);
        // YYYY
        appendPadded(str, calendar.get(Calendar.YEAR), 4);
        str.append('-');
        // MM
        appendPadded(str, calendar.get(Calendar.MONTH) + 1, 2);
        str.append('-');
        // DD
        appendPadded(str, calendar.get(Calendar.DAY_OF_MONTH), 2);
        str.append('T');
        // HH
        appendPadded(str, calendar.get(Calendar.HOUR_OF_DAY), 2);
        str.append(':');
        // mm
        appendPadded(str, calendar.get(Calendar.MINUTE), 2);
        str.append(':');
        // ss
        appendPadded(str, calendar.get(Calendar.SECOND), 2);
        str.append('.');
        // sss
        appendPadded(str, calendar.get(Calendar.MILLISECOND), 3);
        str.append('Z');
        return str.toString();
    }

    /**
     * Left-pads with zeros up to the given number of digits and never truncates: 7 with 3 digits
     * gives 007, and 12345 with 4 digits gives 12345.
     */
    public static void appendPadded(StringBuilder builder, int value, int digits) {
        String intStr = Integer.toString(value);
        for (int i = digits - intStr.length(); i > 0; i--) {
            builder.append('0');
        }
        builder.append(intStr);
    }
}
