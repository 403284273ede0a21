package com.melmetra.fittr.utils;

/**
 * The string getters of Resources2 under the name some screens call them by.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static String getString(int id) {
        return Resources2.getString(id);
    }
}
