/*
 * Each static method forwards to the one Companion object, which fetches the application from
 * FittrApplication.getInstance on every call and reads the resource from it. getString3 and
 * getString4 return the same text as getString, and getColor4 the same value as getColor. The
 * varargs methods pass their array on, and Companion copies it before the resource call.
 */
package com.melmetra.fittr.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.melmetra.fittr.FittrApplication;

import java.util.Arrays;

/**
 * Static shortcuts that resolve resources through the application context, so no Activity is
 * needed. Theme-dependent values follow the application theme.
 */
public final class AppResources {
    /**
     * The private Companion constructor makes this the only instance.
     */
    public static final Companion Companion = new Companion();

    public static final int getColor(int i) {
        return Companion.getColor(i);
    }

    public static final Drawable getDrawable(int i) {
        return Companion.getDrawable(i);
    }

    public static final String getString(int i) {
        return Companion.getString(i);
    }

    /**
     * args is passed as the same array; Companion copies it, so a null args fails there on
     * args.length.
     */
    public static final String getFormattedString(int i, Object... args) {
        return Companion.getFormattedString(i, args);
    }

    public static final String getString3(int i) {
        return Companion.getString(i);
    }

    public static final String getString4(int i) {
        return Companion.getString(i);
    }

    public static final int getColor4(int i) {
        return Companion.getColor(i);
    }

    /**
     * quantity chooses the plural form (in English, 1 picks "one" and 5 picks "other"), and args
     * fill that form's placeholders.
     */
    public static final String getQuantityString(int i, int quantity, Object... args) {
        return Companion.getQuantityString(i, quantity, args);
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        /**
         * Looked up on every call rather than stored.
         */
        public final Context getContext() {
            FittrApplication application = FittrApplication.getInstance();

            return application;
        }

        public final int getColor(int i) {
            return this.getContext().getColor(i);
        }

        public final Drawable getDrawable(int i) {
            // Goes through ContextCompat rather than calling the context directly, with the same
            // application context as the other getters.
            return ContextCompat.getDrawable(this.getContext(), i);
        }

        public final String getQuantityString(int i, int quantity, Object... args) {
            // Arrays.copyOf hands the resources call its own copy of the arguments.
            String result = this.getContext().getResources().getQuantityString(i, quantity, Arrays.copyOf(args, args.length));

            return result;
        }

        public final String getString(int i) {
            String result = this.getContext().getString(i);

            return result;
        }

        /**
         * Same result as getString; it exists only under a second name.
         */
        public final String getString4(int i) {
            return getString(i);
        }

        public final String getFormattedString(int i, Object... args) {
            // args must be non-null, because its length is read for the copy.
            String result = this.getContext().getString(i, Arrays.copyOf(args, args.length));

            return result;
        }
    }
}
