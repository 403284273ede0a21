/*
 * Fetches replacement foods for a Diet and publishes them through a MutableResponse returned by
 * getDietsResponse. fetchReplacements builds a query URL from the diet's name, quantity, protein,
 * food type and calories, then sends it through ApiClient with this view model as the listener.
 * onResponse parses the JSON object into DietTypeResult and posts its list as a success, and
 * onError2 posts an error. Both callbacks ignore request types other than this model's own.
 */
package com.melmetra.fittr.replacefood.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.tools.model.DietTypeResult;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReplaceFoodViewModel extends AndroidViewModel implements ResponseListener {
    private final Application application;
    private final MutableResponse<ArrayList<Diet>> dietsResponse;
    /**
     * This tag is sent with the request and checked in each callback, so responses to other
     * requests are ignored.
     */
    private final int requestType = 1;

    public ReplaceFoodViewModel(Application myApplication) {
        super(myApplication);
        this.application = myApplication;
        this.dietsResponse = new MutableResponse<>();
    }

    public final MutableResponse<ArrayList<Diet>> getDietsResponse() {
        return this.dietsResponse;
    }

    public final void fetchReplacements(Diet diet) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://diet-api.example/v5/foodreplace/?name=");
        // Name and food type are URL-encoded. Quantity, protein and calories are appended in their
        // plain string form.
        builder.append(AppUtils.urlEncode(diet.getName()));
        builder.append("&quantity=");
        builder.append(diet.getQuantity());
        builder.append("&protein=");
        builder.append(diet.getProtein());
        builder.append("&diet_type=");
        builder.append(AppUtils.urlEncode(diet.getFoodType()));
        builder.append("&calories=");
        builder.append(diet.getCalories());
        String url = builder.toString();
        ApiClient.sendJsonRequest(this.application, this.requestType, 0, url, null, this, false);
    }

    @Override
    public void onArrayResponse(int requestType, JSONArray response) {
    }

    @Override
    public void onError2(int requestType, JSONObject errorResponse) {
        if (requestType == this.requestType) {
            this.dietsResponse.postError();
        }

    }

    @Override
    public void onResponse(int requestType, JSONObject response) {
        if (requestType == this.requestType) {
            // The field naming policy maps snake_case JSON keys to camelCase fields, for example a
            // key data_list to a field dataList. String.valueOf gives the JSONObject's JSON text.
            DietTypeResult dietTypeResult = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), DietTypeResult.class);
            ArrayList<Diet> dataList = dietTypeResult.getDataList();
            this.dietsResponse.postSuccess(dataList);
        }

    }
}
