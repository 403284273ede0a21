/*
 * Fetches one page of ingredients for a diet type and search text and posts the parsed
 * DietTypeResult, or an error, to one observable holder. fetchIngredients sends request code 1,
 * and both callbacks act only on that code.
 */
package com.melmetra.fittr.diet.viewmodel;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.tools.model.DietTypeResult;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DietTypeViewModel extends AndroidViewModel implements ResponseListener {
    private final Application application;
    @NotNull
    private MutableResponse<DietTypeResult> dietTypeResponse;

    public DietTypeViewModel(@NotNull Application mContext) {
        super(mContext);
        this.application = mContext;
        this.dietTypeResponse = new MutableResponse();
    }

    @NotNull
    public final MutableResponse<DietTypeResult> getDietTypeResponse() {
        return this.dietTypeResponse;
    }

    @Override
    public void onResponse(int requestCode, @Nullable JSONObject response) {
        if (requestCode == 1) {
            // Keys are read with underscores, so a field named totalCount fills from total_count.
            // A null answer posts a null result.
            Gson gson = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            DietTypeResult dietTypeResult = gson.fromJson(String.valueOf(response), DietTypeResult.class);
            MutableResponse<DietTypeResult> resultResponse = this.dietTypeResponse;
            resultResponse.postSuccess(dietTypeResult);
        }
    }

    @Override
    public void onArrayResponse(int requestCode, @Nullable JSONArray response) {
    }

    @Override
    public void onError2(int requestCode, @NotNull JSONObject errorResponse) {
        if (requestCode == 1) {
            this.dietTypeResponse.postError();
        }
    }

    public final void fetchIngredients(int pageNo, @NotNull String vegType, @NotNull String searchString, @NotNull String userId) {
        HashMap map = new HashMap();
        // The body is built from an empty map, so it is always the empty object {}.
        JSONObject requestJson = new JSONObject(map);
        String localVegType = vegType.toLowerCase();
        // The diet type is lowercased, so VEG becomes veg. Only the search text passes through
        // Uri.encode, so brown rice is sent as brown%20rice, while the page number and user id go
        // in as they are.
        String URL = "https://nutrition.example/v5/appingredients/?page=" + pageNo + "&filter_type=" + localVegType+ "&search=" + Uri.encode(searchString) + "&user_id=" + userId;
        ApiClient.sendJsonRequest(this.application, 1, 0, URL, requestJson, this, false);
    }
}
