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
 * One day of a training template (TemplateDayFragment). Exercises are saved to the template day
 * with savetemplateexercise and reordered with updateusersequence. No request of the app returns
 * a template day's exercises (the template list and default template carry none), so the day
 * shows the exercises added to it here.
 */
public final class TemplateDayViewModel extends ViewModel {
    private Context context;
    private final ArrayList<UserExerciseData> dayExercises = new ArrayList<>();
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
        exercises.postValue(new ArrayList<>(dayExercises));
    }

    /** Saves the exercise to the template day and shows it in the day's list. */
    public final void addExercise(int day, int templateId, UserExerciseData userExerciseData) {
        ArrayList<UserExerciseData> list = new ArrayList<>();
        list.add(userExerciseData);
        ExerciseData exerciseData = new ExerciseData();
        exerciseData.setExercises(list);
        exerciseData.setMessage("");
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(exerciseData));
            jsonObject.put("template_id", templateId);
            jsonObject.put("day", day);
            saveExercise(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dayExercises.add(userExerciseData);
        exercises.postValue(new ArrayList<>(dayExercises));
    }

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
            JSONObject object = new JSONObject(new Gson().toJson(request));
            ApiClient.sendJsonRequest(context, 0, 1, "https://api.workout-platform.example/v8/client/trainingtool/updateusersequence", object, new SequenceUpdateCallback(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
