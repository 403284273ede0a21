package com.talvotra.utils;

import java.util.Locale;

/**
 * Formats a transfer speed given in bytes per second.
 */
public final class TransferRateUtils {

    private TransferRateUtils() {
    }

    /** "12.3 KB/s", or "98.4 Kb/s" when shown in bits. */
    public static String parseSpeed(double bytesPerSecond, boolean inBits) {
        double value = inBits ? bytesPerSecond * 8 : bytesPerSecond;
        String unit = inBits ? "b/s" : "B/s";
        String[] prefixes = {"", "K", "M", "G"};
        int index = 0;
        while (value >= 1024 && index < prefixes.length - 1) {
            value /= 1024;
            index++;
        }
        return String.format(Locale.US, "%.1f %s%s", value, prefixes[index], unit);
    }
}
