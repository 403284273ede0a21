/*
 * Fetches the cuisine list when constructed and publishes it through LiveData. A matching reply is
 * mapped with Gson onto RecipeRegionResp, and its data list is posted. A matching error posts an
 * empty list, so observers always receive a value and can stop waiting.
 */
package com.melmetra.fittr.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.createpost.model.recipe.Cuisine;
import com.melmetra.fittr.createpost.model.recipe.RecipeRegionResp;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CuisineViewModel extends AndroidViewModel implements ResponseListener {
    private final MutableLiveData<List<Cuisine>> cuisinesLiveData = new MutableLiveData<>();
    private final int requestCode = 1;

    private final Application application;

    public CuisineViewModel(Application context) {
        super(context);
        this.application = context;
        fetchCuisines();
    }

    public final MutableLiveData<List<Cuisine>> getCuisines() {
        return cuisinesLiveData;
    }

    @Override
    public void onArrayResponse(int code, JSONArray response) {}

    @Override
    public void onResponse(int code, JSONObject response) {
        if (code == requestCode) {
            if (response == null) {
                throw new NullPointerException();
            }
            parseCuisines(response);
        }
    }

    private void parseCuisines(JSONObject response) {
        // The naming policy maps snake_case JSON keys to camelCase fields; for example, a key
        // region_name fills a field named regionName.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        // There is no try/catch here, so a Gson parse exception propagates to whoever invoked
        // onResponse.
        RecipeRegionResp recipeRegionResp = gson.fromJson(response.toString(), RecipeRegionResp.class);
        cuisinesLiveData.postValue(recipeRegionResp.getData());
    }


    @Override
    public void onError2(int code, JSONObject errorResponse) {
        if (code == requestCode) {
            // Posting an empty list rather than nothing lets observers render an empty state after
            // a failed fetch.
            cuisinesLiveData.postValue(new ArrayList<>());
        }
    }

    public final void fetchCuisines() {
        String url = "https://api.trainer.example/v8/client/getcuisineslist";
        HashMap<String, String> params = new HashMap<>();
        // An empty map produces an empty JSON object, so the request carries {} instead of a null
        // body.
        JSONObject jsonObject = new JSONObject(params);
        ApiClient.sendJsonRequest(application, requestCode, 0, url, jsonObject, this, false);
    }
}
