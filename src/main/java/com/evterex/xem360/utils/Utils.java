package com.evterex.xem360.utils;

import java.util.Locale;

/**
 * Time helpers for the player and the subtitle parser.
 */
public class Utils {

    /**
     * 3723000 gives "01:02:03"; below one hour the hours are left out, so 123000 gives "02:03".
     */
    public static String getTimeFromMillis(long ms) {
        long totalSeconds = ms / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0)
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Parses a subtitle time "HH:MM:SS,mmm" (surrounding spaces allowed) into milliseconds, so
     * " 00:01:02,500 " gives 62500. Malformed text throws.
     */
    public static long getTimeStampFromString(String value) {
        String[] parts = value.trim().split("[:,]");
        long hours = Long.parseLong(parts[0]);
        long minutes = Long.parseLong(parts[1]);
        long seconds = Long.parseLong(parts[2]);
        long millis = Long.parseLong(parts[3]);
        return ((hours * 60 + minutes) * 60 + seconds) * 1000 + millis;
    }
}
