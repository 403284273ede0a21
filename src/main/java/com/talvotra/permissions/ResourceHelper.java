package com.talvotra.permissions;

import android.content.Context;

import com.talvotra.MisaRelApplication;

/**
 * Looks up resources through MisaRelApplication's context, so callers do not pass a Context.
 */
public class ResourceHelper {
    private static Context getContext() {
        return MisaRelApplication.getAppContext();
    }


    public static int getColor(int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    public static String getString(int strID) {
        return getContext().getString(strID);
    }
}
