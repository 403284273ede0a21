package com.melmetra.fittr.utils;

/**
 * The string getters of Resources2 under the name some screens call them by.
 */
public final class StringResources {
    private StringResources() {
    }

    public static String getString(int id) {
        return Resources2.getString(id);
    }

    public static String getFormattedString(int id, Object... args) {
        return Resources2.getFormattedString(id, args);
    }
}
