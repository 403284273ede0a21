/*
 * Returns the app-private SharedPreferences named io.agora.openlive for the given context.
 */
package com.melmetra.fittr.agora.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static SharedPreferences getAgoraPreferences(Context ctx) {
        return ctx.getSharedPreferences("io.agora.openlive", Context.MODE_PRIVATE);
    }
}
