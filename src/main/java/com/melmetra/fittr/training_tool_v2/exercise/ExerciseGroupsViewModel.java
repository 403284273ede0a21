/*
 * Loads the exercise groups for a date and saves single exercises, publishing each result through
 * its own LiveData. loadExerciseGroups reads the "exercisegroups" array from the reply and decodes
 * it with ExerciseGroupListType into the groups holder. saveExercise sends a caller-built JSON
 * body to one of two endpoints and posts the raw reply to saveResponse. Both methods use the
 * context from setContext, so it must be set first.
 */
package com.melmetra.fittr.training_tool_v2.exercise;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.tools.model.ExerciseGroup;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExerciseGroupsViewModel extends ViewModel {
    private Context context;
    /**
     * Error replies leave both holders unchanged, so observers keep their previous values.
     */
    private MutableLiveData<ArrayList<ExerciseGroup>> groups = new MutableLiveData<>();
    private MutableLiveData<JSONObject> saveResponse = new MutableLiveData<>();

    public final MutableLiveData<ArrayList<ExerciseGroup>> getGroups() {
        return this.groups;
    }

    public final MutableLiveData<JSONObject> getSaveResponse() {
        return this.saveResponse;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * The date is sent unchanged, together with the device's default time zone ID.
     */
    public final void loadExerciseGroups(long date) {
        TimeZone timeZone = TimeZone.getDefault();
        ApiClient.sendJsonRequest(this.context, 1, 0, "https://api.example/v8/client/trainingtool/exercisegroups?date=" + date + "&timezone=" + timeZone.getID(), null, new ResponseListener() {
            @Override
            public void onArrayResponse(int i2, JSONArray jSONArray) {
            }

            @Override
            public void onError2(int i2, JSONObject jSONObject) {
            }

            @Override
            public void onResponse(int i2, JSONObject jSONObject) {
                try {
                    // A reply without an "exercisegroups" array throws JSONException. It is caught
                    // and printed, so nothing is posted.
                    JSONArray jsonArray = jSONObject.getJSONArray("exercisegroups");
                    // For a List type Gson builds an ArrayList by default, which lets the result
                    // be used as ArrayList<ExerciseGroup>.
                    ArrayList<ExerciseGroup> list = new Gson().fromJson(jsonArray.toString(), new ExerciseGroupListType().getType());
                    ExerciseGroupsViewModel.this.getGroups().postValue(list);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }, false);
    }

    public final void saveExercise(JSONObject jSONObject, boolean z) {
        String str;
        // z picks the endpoint: true saves a template exercise, false a user exercise. The same
        // body is sent either way.
        if (!z) {
            str = "https://api.example/v8/client/trainingtool/saveuserexercise";
        } else {
            str = "https://api.example/v8/client/trainingtool/savetemplateexercise";
        }
        try {
            // The catch covers only exceptions thrown while the request is being sent; the reply
            // callback runs later, outside it.
            ApiClient.sendJsonRequest(this.context, 1, 1, str, jSONObject, new ResponseListener() {
                @Override
                public void onArrayResponse(int i2, JSONArray jSONArray) {
                }

                @Override
                public void onError2(int i2, JSONObject errorResponse) {
                }

                @Override
                public void onResponse(int i2, JSONObject response) {
                    // The reply is posted unparsed, so observers read whatever fields the endpoint
                    // returns.
                    ExerciseGroupsViewModel.this.getSaveResponse().postValue(response);
                }
            }, false);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
