/*
 * Registers three launcher shortcuts (diet log, training tool and plan) through ShortcutManager,
 * or later changes only where they lead. Both methods check login state through FittrPreferences
 * when they are called. A logged-in user gets an intent that opens the tool in a fresh task, and
 * anyone else gets a shared login intent. Call publishShortcuts first to create the shortcuts with
 * labels, icons and ranks. Call updateShortcuts afterwards, such as after login or logout, to
 * change only their intents.
 */
package com.melmetra.fittr.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.login.activity.LoginActivity;
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity;
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolV2Activity;

// Launcher shortcuts open the tools directly when logged in, otherwise the login screen.
public final class ShortcutHelper {
    /**
     * Single shared instance, created in the static initializer because the constructor is
     * private.
     */
    public static final ShortcutHelper instance;

    private ShortcutHelper() {
    }

    /**
     * Does nothing below API 25, where ShortcutManager is not available. setDynamicShortcuts
     * replaces the whole set of dynamic shortcuts, so repeated calls do not create duplicates.
     */
    public final void publishShortcuts(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            Intent loginIntent = (new Intent(context, LoginActivity.class)).setAction("android.intent.action.VIEW");
            boolean isLoggedIn = FittrPreferences.isLoggedIn(context);
            // FLAG_ACTIVITY_NEW_TASK together with CLEAR_TASK clears any existing task, so the
            // tool opens as the only activity. The login intent carries no flags. Ranks run 3, 2,
            // 1 in the order diet, training, plan.
            ShortcutInfo scDiet = (new ShortcutInfo.Builder(context, "SC_DIET_TOOL")).setShortLabel(ResourceUtils.Companion.getString(R.string.sc_diet_short_label)).setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_diet)).setIntent(isLoggedIn ? (new Intent(context, DietLogActivity.class)).setAction("android.intent.action.VIEW").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK) : loginIntent).setRank(3).build();
            ShortcutInfo scTraining = (new ShortcutInfo.Builder(context, "SC_TRAINING_TOOL")).setShortLabel(ResourceUtils.Companion.getString(R.string.sc_training_short_label)).setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_training)).setIntent(isLoggedIn ? (new Intent(context, TrainingToolV2Activity.class)).setAction("android.intent.action.VIEW").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK) : loginIntent).setRank(2).build();
            ShortcutInfo scMyPlan = (new ShortcutInfo.Builder(context, "SC_MY_PLAN")).setShortLabel(ResourceUtils.Companion.getString(R.string.sc_my_plan_short_label)).setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_plan)).setIntent(isLoggedIn ? (new Intent(context, PlanActivity.class)).setAction("android.intent.action.VIEW").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK) : loginIntent).setRank(1).build();
            shortcutManager.setDynamicShortcuts(kotlin.collections.CollectionsKt.listOf(new ShortcutInfo[]{scDiet, scTraining, scMyPlan}));
        }
    }

    /**
     * Builds shortcuts that set only an intent and reuse the same ids. The platform updates only
     * existing shortcuts with matching ids, so the labels and icons from publishShortcuts are
     * kept. If the shortcuts were never published, nothing is shown.
     */
    public final void updateShortcuts(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            Intent loginIntent = (new Intent(context, LoginActivity.class)).setAction("android.intent.action.VIEW");
            boolean isLoggedIn = FittrPreferences.isLoggedIn(context);
            ShortcutInfo scDiet = (new ShortcutInfo.Builder(context, "SC_DIET_TOOL")).setIntent(isLoggedIn ? (new Intent(context, DietLogActivity.class)).setAction("android.intent.action.VIEW").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK) : loginIntent).build();
            ShortcutInfo scTraining = (new ShortcutInfo.Builder(context, "SC_TRAINING_TOOL")).setIntent(isLoggedIn ? (new Intent(context, TrainingToolV2Activity.class)).setAction("android.intent.action.VIEW").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK) : loginIntent).build();
            ShortcutInfo scMyPlan = (new ShortcutInfo.Builder(context, "SC_MY_PLAN")).setIntent(isLoggedIn ? (new Intent(context, PlanActivity.class)).setAction("android.intent.action.VIEW").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK) : loginIntent).build();
            shortcutManager.updateShortcuts(kotlin.collections.CollectionsKt.listOf(new ShortcutInfo[]{scDiet, scTraining, scMyPlan}));
        }
    }

    static {
        // Runs once, when the class is first loaded.
        ShortcutHelper helper = new ShortcutHelper();
        instance = helper;
    }
}
