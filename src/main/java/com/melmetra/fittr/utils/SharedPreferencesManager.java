package com.melmetra.fittr.utils;

import android.content.Context;

import com.melmetra.fittr.tools.model.ExerciseGroup;

import java.util.ArrayList;

/**
 * The stored account and app settings of FittrPreferences, under the name the plan and tool
 * screens use.
 */
public class SharedPreferencesManager extends FittrPreferences {

    public static ArrayList<ExerciseGroup> getExerciseGroup(Context context) {
        return getExerciseGroups(context);
    }

    /** "YES" or "NO" as the plan screen stored it; null until stored. */
    public static String getIsPlanReady(Context context) {
        return getPlanReady(context);
    }

    public static String getProfilePicFile(Context context) {
        return getProfilePictureLocal(context);
    }

    public static Boolean isConsumeHintVisible(Context context) {
        return isConsumedHintVisible(context);
    }
}
