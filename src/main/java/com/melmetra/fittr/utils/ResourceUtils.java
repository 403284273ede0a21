/*
 * Each static forwards to the nested Companion, which in turn calls AppResources.Companion, so
 * every lookup ends on the application context. getString, getString3, getString4, string and
 * getStringResource all return the same text. getColor3 skips this Companion and calls
 * AppResources.Companion directly.
 */
package com.melmetra.fittr.utils;

import android.graphics.drawable.Drawable;

/**
 * The resource getters of AppResources under the names most screens call, as statics and through
 * Companion. Every lookup goes through the application context.
 */
public final class ResourceUtils {
    /**
     * The private Companion constructor leaves this as the only Companion object.
     */
    public static final Companion Companion = new Companion();
    public static final ResourceUtils instance = new ResourceUtils();

    private ResourceUtils() {
    }

    public static String getString(int id) {
        return Companion.getString(id);
    }

    public static String getString3(int id) {
        return Companion.getString(id);
    }

    public static String getString4(int id) {
        return Companion.getString(id);
    }

    public static String string(int id) {
        return Companion.getString(id);
    }

    public static String getStringResource(int id) {
        return Companion.getString(id);
    }

    /**
     * args goes on unchanged; AppResources copies it, and a null args fails there on args.length.
     */
    public static String getFormattedString(int id, Object... args) {
        return Companion.getFormattedString(id, args);
    }

    public static int getColor3(int id) {
        return AppResources.Companion.getColor(id);
    }

    public static Drawable getDrawable(int id) {
        return Companion.getDrawable(id);
    }

    public static final class Companion {
        private Companion() {
        }

        public String getString(int id) {
            return AppResources.Companion.getString(id);
        }

        /**
         * getString4 and resolveString both route through getString, so all three give identical
         * text.
         */
        public String getString4(int id) {
            return getString(id);
        }

        public String resolveString(int id) {
            return getString(id);
        }

        public String getFormattedString(int id, Object... args) {
            return AppResources.Companion.getFormattedString(id, args);
        }

        /**
         * quantity picks the plural form and args fill its placeholders, both passed through to
         * AppResources.
         */
        public String getQuantityString(int id, int quantity, Object... args) {
            return AppResources.Companion.getQuantityString(id, quantity, args);
        }

        public Drawable getDrawable(int id) {
            return AppResources.Companion.getDrawable(id);
        }
    }
}
