/*
 * Holds one training template day's exercises in LiveData and talks to the server for that day.
 * init must run first, because every request passes the stored context to ApiClient.
 * loadTemplateDay posts the parsed list, or an empty one on any failure path. addExercise wraps
 * one exercise in an ExerciseData body and hands it to saveExercise, and updateSequence sends a
 * reorder request.
 */
package com.melmetra.fittr.training_tool_v2.exercise;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.melmetra.fittr.consultant.training_tool.model.request.TTSequenceUpdateRequest;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.tools.model.model_training_tool.ExerciseData;
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One day of a training template (TemplateDayFragment). The day's exercises are read with
 * gettemplateexercises (result.data.exercises, in the form savetemplateexercise sends them), saved
 * to the day with savetemplateexercise and reordered with updateusersequence. An error or an empty
 * answer shows the day empty.
 */
public final class TemplateDayViewModel extends ViewModel {
    private Context context;
    /**
     * Written with postValue, so the request callbacks can update it from any thread.
     */
    private final MutableLiveData<ArrayList<UserExerciseData>> exercises = new MutableLiveData<>();
    private final MutableLiveData<UserExerciseData> exerciseRemoved = new MutableLiveData<>();

    public final void init(Context context) {
        this.context = context;
    }

    public final MutableLiveData<ArrayList<UserExerciseData>> getExercises() {
        return exercises;
    }

    public final MutableLiveData<UserExerciseData> getExerciseRemoved() {
        return exerciseRemoved;
    }

    public final void loadTemplateDay(int templateId, int day) {
        String url = "https://api.example/v8/client/trainingtool/gettemplateexercises" + "?template_id=" + templateId + "&day=" + day;
        ApiClient.sendJsonRequest(context, 0, 0, url, null, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                // optJSONArray gives null when the exercises key is absent or not an array, and
                // that ends in an empty list.
                JSONArray list = response.optJSONArray("exercises");
                ArrayList<UserExerciseData> result = list == null ? null
                        : new Gson().fromJson(list.toString(), new ExerciseListTypeToken().getType());
                exercises.postValue(result != null ? result : new ArrayList<>());
            }

            @Override
            public void onError2(int requestCode, JSONObject errorResponse) {
                exercises.postValue(new ArrayList<>());
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {
                // A reply that is a bare JSON array is not read, and the day shows empty.
                exercises.postValue(new ArrayList<>());
            }
        }, false);
    }

    /** Saves the exercise to the template day; the day shows it when it is next read from the server. */
    public final void addExercise(int day, int templateId, UserExerciseData userExerciseData) {
        // The body always carries a list, here holding one exercise.
        ArrayList<UserExerciseData> list = new ArrayList<>();
        list.add(userExerciseData);
        ExerciseData exerciseData = new ExerciseData();
        exerciseData.setExercises(list);
        exerciseData.setMessage("");
        try {
            // Gson writes exercises and message, and omits date because it is null. template_id
            // and day are then added, because ExerciseData has no fields for them.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(exerciseData));
            jsonObject.put("template_id", templateId);
            jsonObject.put("day", day);
            saveExercise(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both callbacks are empty, so the reply is not read and exercises does not change. The day
     * shows a saved exercise only after loadTemplateDay runs again.
     */
    public final void saveExercise(JSONObject jsonObject) {
        ApiClient.sendJsonRequest(context, 1, 1, "https://api.example/v8/client/trainingtool/savetemplateexercise", jsonObject, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {
            }
        }, false);
    }

    public final void updateSequence(TTSequenceUpdateRequest request) {
        try {
            // Gson turns the whole request into JSON, and SequenceUpdateCallback receives the
            // reply.
            JSONObject object = new JSONObject(new Gson().toJson(request));
            ApiClient.sendJsonRequest(context, 0, 1, "https://api.workout-platform.example/v8/client/trainingtool/updateusersequence", object, new SequenceUpdateCallback(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
