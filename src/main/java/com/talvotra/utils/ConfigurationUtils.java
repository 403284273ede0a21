package com.talvotra.utils;

import android.content.Context;

import com.talvotra.ResourceIds;
import com.talvotra.StringResourceIds;
import com.talvotra.data.DataManager;
import com.talvotra.model.Status;

/**
 * Seeds the chat settings a fresh install needs: the stock profile and busy statuses and the
 * user's current status texts.
 */
public final class ConfigurationUtils {

    private ConfigurationUtils() {
    }

    /** Stores the stock profile statuses once, the default one selected. */
    public static void insertDefaultStatus(Context context) {
        insertStatuses(context, "user_status", ResourceIds.default_status_values, StringResourceIds.default_status);
    }

    /** Stores the stock busy statuses once, the default one selected. */
    public static void insertDefaultBusyStatus(Context context) {
        insertStatuses(context, "user_busy_status", ResourceIds.default_busy_status_values,
                StringResourceIds.default_busy_status);
    }

    /** Gives the user's profile and busy status their default texts while none is set. */
    public static void setDefaultValues(Context context) {
        SharedPreferenceManager preferences = SharedPreferenceManager.instance;
        if (preferences.getStringFromPreference("user_status").isEmpty()) {
            preferences.storeStringInPreference("user_status", context.getString(StringResourceIds.default_status));
        }
        if (preferences.getStringFromPreference("user_busy_status").isEmpty()) {
            preferences.storeStringInPreference("user_busy_status",
                    context.getString(StringResourceIds.default_busy_status));
        }
    }

    private static void insertStatuses(Context context, String type, int valuesId, int defaultId) {
        if (DataManager.receiptManager.countStatusesByType(type) > 0) {
            return;
        }
        String selected = context.getString(defaultId);
        for (String value : context.getResources().getStringArray(valuesId)) {
            Status status = new Status();
            status.setType(type);
            status.setStatus(value);
            status.setIsSelected(value.equals(selected));
            DataManager.receiptManager.saveStatus(status);
        }
    }
}
