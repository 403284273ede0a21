package com.melmetra.fittr.utils;

import android.content.Context;

import com.melmetra.fittr.home.model.GlobalSearchKey;

import java.util.ArrayList;

/**
 * The stored account and app settings of FittrPreferences, under the name the sign-in and search
 * screens use.
 */
public class AppPreferences extends FittrPreferences {

    public static ArrayList<GlobalSearchKey> getGlobalSearchKeys2(Context context) {
        return getGlobalSearchKeys(context);
    }

    /** A first sign-in starts with every tutorial and the community guideline unseen. */
    public static void onFirstLogin(Context context) {
        clearTutorialPrefs(context);
    }
}
