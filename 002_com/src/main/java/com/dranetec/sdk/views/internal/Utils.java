package com.dranetec.sdk.views.internal;

import android.support.annotation.Nullable;
import android.util.Log;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.temporal.ChronoUnit;

import java.util.Date;

/**
 * Conversions of the server's RFC 3339 timestamps.
 */
public class Utils {

    private static final String TAG = "Utils";

    /**
     * Null for a null or malformed timestamp.
     */
    @Nullable
    public static Date asJavaDate(@Nullable String timestamp) {
        Instant instant = parse(timestamp);
        return instant == null ? null : DateTimeUtils.toDate(instant);
    }

    /**
     * The timestamp of the moment the given number of seconds from now.
     */
    public static String getRfcTimestamp(int secondsFromNow) {
        return Instant.now().plusSeconds(secondsFromNow).toString();
    }

    /**
     * True when the timestamp lies more than the given number of minutes in the past.
     */
    public static boolean isTimestampEarlierThan(@Nullable String timestamp, int minutes) {
        Instant instant = parse(timestamp);
        return instant != null && instant.isBefore(Instant.now().minus(minutes, ChronoUnit.MINUTES));
    }

    @Nullable
    private static Instant parse(@Nullable String timestamp) {
        if (timestamp == null) {
            return null;
        }
        try {
            return Instant.parse(timestamp);
        } catch (DateTimeParseException e) {
            Log.w(TAG, "Can't parse timestamp " + timestamp, e);
            return null;
        }
    }
}
