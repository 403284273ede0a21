package com.talvotra.utils;

import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the contact and image pickers.
 */
public final class ImagePopUpUtils {

    private ImagePopUpUtils() {
    }

    /** A copy of the contacts sorted by shown name, ignoring case; contacts without a name come last. */
    public static List<Roster> sortRosterList(List<Roster> rosters) {
        List<Roster> sorted = new ArrayList<>(rosters);
        Collections.sort(sorted, (first, second) -> {
            String firstName = nameOf(first);
            String secondName = nameOf(second);
            if (firstName.isEmpty() != secondName.isEmpty()) {
                return firstName.isEmpty() ? 1 : -1;
            }
            return firstName.compareTo(secondName);
        });
        return sorted;
    }

    private static String nameOf(Roster roster) {
        Vcard vcard = roster.getVcard();
        String name = vcard == null ? null : vcard.getNickName();
        return name == null ? "" : name.toLowerCase(Locale.getDefault());
    }

    /** Copies the whole input to the output; neither is closed. */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }
}
