/*
 * Captures ArrayList<TimezoneModel> as a generic type so Gson can deserialize timezone arrays.
 */
package com.melmetra.fittr.livestream.viewmodel2;

import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.livestream.model.TimezoneModel;

import java.util.ArrayList;

public final class TimezoneTypeToken extends TypeToken<ArrayList<TimezoneModel>> {
    TimezoneTypeToken() {
    }
}
