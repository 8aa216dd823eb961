/*
 * Converts dates between the forms the web player and the SDK exchange: epoch milliseconds in
 * event JSON or in numeric text, ISO 8601 text, a JavaScript Date expression, and a yyyy-MM-dd
 * calendar day.
 */
package com.valsafen.android.internal.util;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Dates as they pass between the web player and the SDK: events carry their date as milliseconds
 * since the epoch under "date"; other dates come as ISO 8601 text.
 */
public class DateUtils {

    private static final String[] ISO_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX"};

    /**
     * @return The date of a serialized event; the current time when it carries none.
     */
    public static Date extractEventDate(JSONObject eventJson) {
        if (eventJson != null && eventJson.has("date")) {
            // optLong gives 0, the epoch, when the value cannot be read as a number.
            return new Date(eventJson.optLong("date"));
        }
        return new Date();
    }

    /**
     * @return The date written in ISO 8601, or null for null or text that is not such a date.
     */
    @Nullable
    public static Date createDate(@Nullable String isoDate) {
        if (isoDate == null) {
            return null;
        }
        // The pattern with milliseconds is tried first, then the one without. Both end in X, so
        // the text must end in Z or an offset; text without one fails both and gives null.
        for (String format : ISO_FORMATS) {
            // A new formatter is made on each pass because SimpleDateFormat is not thread-safe.
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return dateFormat.parse(isoDate);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * @return The date given as milliseconds since the epoch, or null when the text is no number.
     */
    @Nullable
    public static Date parseDate(@Nullable String millis) {
        try {
            // The text is read as a double and truncated, so 1500.9 gives 1500 ms; null reaches
            // the catch as a NullPointerException.
            return new Date((long) Double.parseDouble(millis));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /**
     * @return A JavaScript expression that makes the same date.
     */
    public static String stringifyDate(Date date) {
        // A Date at 1000 ms gives new Date(1000).
        return "new Date(" + date.getTime() + ")";
    }

    /**
     * @return The calendar day written as yyyy-MM-dd, or null when the text is not such a day.
     */
    @Nullable
    public static Calendar parseSimpleDateStringToCalendar(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Uses the device's default time zone, so the calendar is midnight local time on that
            // day. The parser is lenient by default, so out-of-range fields roll over instead of
            // failing.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
            return calendar;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
