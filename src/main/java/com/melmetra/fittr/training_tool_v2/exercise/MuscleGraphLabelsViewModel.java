/*
 * Same pattern for the muscle-graph labels. loadLabels requests them, and the listener decodes the
 * reply into MuscleGraphLabelsResponse and posts it to the holder from getLabels. The context must
 * be set through setContext beforehand, and failed or array replies post nothing.
 */
package com.melmetra.fittr.training_tool_v2.exercise;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.training_tool_v2.model.MuscleGraphLabelsResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MuscleGraphLabelsViewModel extends ViewModel {
    private Context context;
    /**
     * Empty until the first successful reply; each later success replaces the value.
     */
    private MutableLiveData<MuscleGraphLabelsResponse> labels = new MutableLiveData<>();

    public final MutableLiveData<MuscleGraphLabelsResponse> getLabels() {
        return labels;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void loadLabels() {
        ApiClient.sendJsonRequest(context, 0, 0, "https://api.example/v8/client/trainingtool/musclegraphlebels", null, new ResponseListener() {
            @Override
            public void onArrayResponse(int i2, JSONArray jSONArray) {
            }

            @Override
            public void onError2(int i2, JSONObject jSONObject) {
            }

            @Override
            public void onResponse(int i2, JSONObject jSONObject) {
                MuscleGraphLabelsResponse muscleGraphLabelsResponse = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(jSONObject), MuscleGraphLabelsResponse.class);
                // postValue lets this callback run on any thread; if two replies post before the
                // main thread handles them, observers see only the later one.
                MuscleGraphLabelsViewModel.this.getLabels().postValue(muscleGraphLabelsResponse);
            }
        }, false);
    }
}
