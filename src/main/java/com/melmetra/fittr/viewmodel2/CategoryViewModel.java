/*
 * Fetches article categories as soon as the view model is constructed and publishes them through
 * LiveData. Only replies tagged with requestCode are handled: the categories array is parsed with
 * Gson into a List of Category and sent with postValue, which is safe from a background thread.
 * Array responses and errors do nothing, so on failure the LiveData keeps no value.
 */
package com.melmetra.fittr.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.createpost.model.Category;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryViewModel extends AndroidViewModel implements ResponseListener {
    private final MutableLiveData<List<Category>> categoriesLiveData = new MutableLiveData<>();
    /**
     * Tag for the fetch request; onResponse ignores replies carrying any other code.
     */
    private final int requestCode = 1;
    private final Application application;

    public CategoryViewModel(Application context) {
        super(context);
        this.application = context;
        fetchCategories();
    }

    public final MutableLiveData<List<Category>> getCategories() {
        return categoriesLiveData;
    }

    @Override
    public void onArrayResponse(int code, JSONArray response) {}

    @Override
    public void onResponse(int code, JSONObject response) {
        if (code == requestCode) {
            // A null body with the matching code throws instead of posting.
            if (response == null) {
                throw new NullPointerException();
            }
            parseCategories(response);
        }
    }

    private void parseCategories(JSONObject response) {
        try {
            // getJSONArray throws if the categories key is missing; the exception is caught and
            // printed, and nothing is posted.
            JSONArray jsonArray = response.getJSONArray("categories");
            Type categoryType = new TypeToken<ArrayList<Category>>() {}.getType();
            List<Category> list = new Gson().fromJson(jsonArray.toString(), categoryType);
            categoriesLiveData.postValue(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError2(int code, JSONObject errorResponse) {

    }

    public final void fetchCategories() {
        String url = "https://api.trainer.example/v8/client/getarticlecategories";
        // The request is sent with a null body.
        ApiClient.sendJsonRequest(application, requestCode, 0, url, null, this, false);
    }
}
