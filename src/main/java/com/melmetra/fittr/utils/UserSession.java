package com.melmetra.fittr.utils;

import android.content.Context;

/**
 * The signed-in user's stored session: the accessors of FittrPreferences under the name most
 * screens use.
 */
public class UserSession extends FittrPreferences {

    /** A coach who is also a personal trainer offers the combined nutrition and training tab. */
    public static boolean isNutritionAndTrainingEnabled(Context context) {
        return isCoach(context) && isPersonalTrainer(context);
    }
}
