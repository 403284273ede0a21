package com.talvotra;

import java.util.Arrays;
import java.util.List;

/**
 * DelimitedStringList.java class is used to join a list of strings with a delimiter and split it back
 */
public class DelimitedStringList {

    /**
     * Stores the string separator
     */
    private static String delimiter = "#!&";

    /**
     * Convert List<String> to String, appending the delimiter after each entry.
     *
     * @param multirecipient String List
     * @return Delimited String
     */
    public String toDelimitedString(List<String> multirecipient) {
        if (multirecipient == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        for (final String recipient : multirecipient) {
            sb.append(recipient);
            // The delimiter follows every entry, including the last, so ["a","b"] becomes
            // "a#!&b#!&". An entry containing "#!&" splits apart when read back.
            sb.append(delimiter);
        }
        return sb.toString();
    }

    /**
     * Convert the String to List<String> by splitting on the delimiter.
     *
     * @param multirecipient Delimited String
     * @return List<String>
     */
    public List<String> fromDelimitedString(String multirecipient) {
        if (multirecipient == null) {
            return null;
        }
        // split keeps trailing empty strings; the empty piece after the final delimiter is
        // dropped, so it adds no entry. The returned list is fixed-size.
        final String[] parts = multirecipient.split(delimiter, -1);
        final int count = parts[parts.length - 1].isEmpty() ? parts.length - 1 : parts.length;
        return Arrays.asList(Arrays.copyOf(parts, count));
    }

}
