/*
 * Fetches the exercise-specific labels each time loadLabels is called and posts the decoded
 * ExerciseLabelsResponse to the holder that getLabels returns. setContext must come first, because
 * the request is sent with that field. Error and array replies are ignored, so after a failure the
 * holder keeps its earlier value.
 */
package com.melmetra.fittr.training_tool_v2.exercise;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.training_tool_v2.model.ExerciseLabelsResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExerciseLabelsViewModel extends ViewModel {
    private Context context;
    private MutableLiveData<ExerciseLabelsResponse> labels = new MutableLiveData<>();

    public final MutableLiveData<ExerciseLabelsResponse> getLabels() {
        return labels;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void loadLabels() {
        ApiClient.sendJsonRequest(context, 0, 0, "https://api.example/v8/client/trainingtool/exercisespecificlebels", null, new ResponseListener() {
            @Override
            public void onArrayResponse(int i2, JSONArray jSONArray) {
            }

            @Override
            public void onError2(int i2, JSONObject jSONObject) {
            }

            @Override
            public void onResponse(int i2, JSONObject jSONObject) {
                // Gson maps lower_case_with_underscores JSON keys onto the camel-case fields of
                // the response class, so a key such as "display_name" fills a field named
                // displayName.
                ExerciseLabelsResponse exerciseLabelsResponse = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(jSONObject), ExerciseLabelsResponse.class);
                ExerciseLabelsViewModel.this.getLabels().postValue(exerciseLabelsResponse);
            }
        }, false);
    }
}
