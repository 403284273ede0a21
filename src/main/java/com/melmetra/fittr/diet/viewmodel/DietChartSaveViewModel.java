/*
 * Sends one diet chart day to the server and reports the outcome through a MutableResponse that
 * callers read with getResponse. saveDietChart serializes the day with Gson, adds the stored user
 * id, wraps the result under a params key and sends it with request code 1. The ResponseListener
 * callbacks then post success or error for that code only.
 */
package com.melmetra.fittr.diet.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DietChartSaveViewModel extends AndroidViewModel implements ResponseListener {
    private final Application appContext;
    private MutableResponse<String> responseBox;

    public final MutableResponse<String> getResponse() {
        return responseBox;
    }

    @Override
    public void onArrayResponse(final int n, final JSONArray jsonArray) {
    }

    @Override
    public void onError2(final int requestCode, final JSONObject jsonObject) {
        // Other request codes are ignored, so only the save request drives the response box.
        if (requestCode == 1) {
            responseBox.postError();
        }
    }

    @Override
    public void onResponse(final int requestCode, final JSONObject jsonObject) {
        if (requestCode == 1) {
            responseBox.postSuccess("success");
        }
    }

    public final void saveDietChart(DietChartDay tempChartDay) {
        JSONObject params = null;
        try {
            // If the Gson round trip or the put throws, the exception is swallowed and params
            // stays null, which leads to the NullPointerException at the end of the method.
            params = new JSONObject(new Gson().toJson(tempChartDay));
            params.put("user_id", FittrPreferences.getUserId(appContext));
        }
        catch (Exception ex) {
            ex.toString();
        }
        final HashMap<String, JSONObject> m = new HashMap<String, JSONObject>();
        if (params != null) {
            m.put("params", params);
            // The body has the shape {"params": {day fields..., "user_id": stored id}}.
            final JSONObject body = new JSONObject((Map)m);
            ApiClient.sendJsonRequest(appContext, 1, 1, "https://meals.example/v5/appstorefooditems/", body, (ResponseListener)this, false);
            return;
        }
        throw new NullPointerException();
    }

    public DietChartSaveViewModel(final Application appContext) {
        super(appContext);
        responseBox = new MutableResponse<String>();
        this.appContext = appContext;
    }
}
