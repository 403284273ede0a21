package com.melmetra.fittr.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * The checks of the sign-up, sign-in and profile forms.
 */
public final class EmailValidator {
    /** The sign-in form asks for at least this many characters. */
    private static final int MIN_PASSWORD_LENGTH = 6;

    private EmailValidator() {
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.trim().length() >= MIN_PASSWORD_LENGTH;
    }

    /** A person's name: letters, spaces and the marks names use (. ' -). */
    public static boolean isValid(String name) {
        return name != null && name.matches("^[\\p{L} .'-]+$");
    }
}
