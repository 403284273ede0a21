/*
 * Sends the training tool's exercise, plan, copy, export and sequence requests, and publishes
 * their results as LiveData for observers. Every request goes through ApiClient.sendJsonRequest
 * with the context stored by setContext; until that is called the field is null. Most calls get
 * their own anonymous listener whose onResponse posts a value or shows a toast and whose error and
 * array callbacks are empty. The export call instead uses this class as its listener and is
 * matched by request code in onResponse and onError2. The two confirm methods build a dialog first
 * and send their delete request only when the positive button is pressed.
 */
package com.melmetra.fittr.training_tool_v2.exercise;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.consultant.training_tool.model.request.TTSequenceUpdateRequest;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.tools.model.model_diet_tool.ExportSuccess;
import com.melmetra.fittr.tools.model.model_training_tool.ExerciseData;
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrainingToolViewModel extends ViewModel implements ResponseListener {
    /**
     * Posted only when a load returns a non-empty list, so after an empty load it still holds the
     * previous list; observers should check hasExercises.
     */
    private MutableLiveData<ArrayList<UserExerciseData>> userExercises = new MutableLiveData<>();
    /**
     * Posted on every successful load: true with a non-empty list, otherwise false.
     */
    private MutableLiveData<Boolean> hasExercises = new MutableLiveData<>();
    private MutableLiveData<JSONObject> userExercisesResponse = new MutableLiveData<>();
    /**
     * Receives the caller's exercise object, not the reduced copy that saveUserExercise sends.
     */
    private MutableLiveData<UserExerciseData> savedExercise = new MutableLiveData<>();
    private MutableLiveData<JSONObject> deletedPlanResponse = new MutableLiveData<>();
    private MutableLiveData<UserExerciseData> deletedExercise = new MutableLiveData<>();
    /**
     * Set to success or error only by this class's own onResponse and onError2, and only for
     * request code successCode.
     */
    private MutableResponse<ExportSuccess> exportResult = new MutableResponse<>();
    /**
     * Read when each request or dialog is built, and by the anonymous listeners through getContext
     * when they run.
     */
    private Context context;
    // request code of the export call, matched in onResponse / onError2
    private final int successCode = 1;


    /**
     * The date and exercise are captured by the positive listener and used only if the user
     * confirms; the "No" button gets the shared no-op listener.
     */
    public final void confirmDeleteExercise(final long date, final UserExerciseData exercise) {
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(context);
        alertDialogHelper.setTitle(ResourceUtils.Companion.getString4(R.string.alert_title_delete_exercise));
        alertDialogHelper.setDescription(ResourceUtils.Companion.getString4(R.string.are_you_sure_you_want_to_delete_this_exercise));
        alertDialogHelper.setPositiveButton(ResourceUtils.Companion.getString4(R.string.action_yes), new AlertDialogHelper.PositiveListener() {
            @Override
            public final void onAction() {
                // Goes through the static helper, which only forwards to
                // sendDeleteExerciseRequest.
                TrainingToolViewModel.deleteExercise(TrainingToolViewModel.this, date, exercise);

            }
        });
        alertDialogHelper.setNegativeButton(ResourceUtils.Companion.getString4(R.string.action_no), EmptyDialogAction.INSTANCE);
        alertDialogHelper.show();
    }

    public static final void deleteExercise(final TrainingToolViewModel trainingToolViewModel, long date, UserExerciseData exercise) {

        trainingToolViewModel.sendDeleteExerciseRequest(date, exercise);
    }

    /**
     * Posts the exercise the caller passed to deletedExercise once the server answers; the
     * response body is ignored and errors are dropped.
     */
    private final void sendDeleteExerciseRequest(final long date, final UserExerciseData exercise) {

        JSONObject params = new JSONObject();
        // The catch is for any Exception, so a null exercise (NullPointerException from
        // getExercise_id) is printed instead of thrown.
        try {
            String url;
            TimeZone timeZone = TimeZone.getDefault();
            params.put("exercise_id", exercise.getExercise_id());
            params.put("timezone", timeZone.getID());
            // The date goes into the body as a number, whereas copyChart and confirmDeletePlan
            // send their dates as strings.
            params.put("date", date);
            params.put("is_template", exercise.getIsTemplate());

            url = "https://api.workout-platform.example/v8/client/trainingtool/deleteexercise";

            ApiClient.sendJsonRequest(context, 0, 1, url, params, new ResponseListener() {
                @Override
                @SuppressLint("ResourceAsColor")
                public void onResponse(int requestCode, JSONObject response) {
                    getDeletedExercise().postValue(exercise);
                }

                @Override
                public void onError2(int requestCode, JSONObject errorResponse) {
                }

                @Override
                public void onArrayResponse(int requestCode, JSONArray response) {
                }

            }, false);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    public final void loadUserExercises(long date) {
        TimeZone timeZone = TimeZone.getDefault();
        // Date and timezone are concatenated into the query as is, for example date 1700000000
        // gives "?date=1700000000&timezone=" followed by the device's default zone ID.
        String url = "https://api.workout-platform.example/v8/client/trainingtool/getuserhomeexercises" + "?date=" + date + "&timezone=" + timeZone.getID();


        ApiClient.sendJsonRequest(context, 1, 0, url, null, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) throws JSONException {


                // With a null response exerciseList stays null, Gson returns null for it, and the
                // false branch below runs.
                String exerciseList = null;
                if (response != null) {
                    // A missing "user_exercises" key makes getString throw JSONException out of
                    // this callback before anything is posted.
                    exerciseList = response.getString("user_exercises");
                }

                // The underscore policy maps Java field names to JSON keys, so a field bodyPartId
                // is read from "body_part_id" while exercise_id stays "exercise_id".
                ArrayList<UserExerciseData> result = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()
                        .fromJson(exerciseList, new ExerciseListTypeToken().getType());

                // The raw response is posted first, on both the empty and non-empty paths.
                getUserExercisesResponse().postValue(response);
                // A null result and an empty list both count as no exercises, and in that case
                // userExercises is left unchanged.
                if (result != null && result.size() > 0) {
                    getHasExercises().postValue(true);
                    getUserExercises().postValue(result);

                } else {
                    getHasExercises().postValue(false);
                }

            }


            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {

            }

            @Override
            public void onError2(int requestCode, JSONObject errorResponse) {
            }

        }, false);
    }

    /**
     * Copies the plan from one date to another on the server; on success only a long toast is
     * shown and no LiveData is posted.
     */
    public final void copyChart(long from, long to, boolean isTemplate) {
        JSONObject params;
        TimeZone timeZone = TimeZone.getDefault();
        try {
            params = new JSONObject();
            // from and to are sent as decimal strings, so 1700000000 becomes "1700000000".
            params.put("from", String.valueOf(from));
            params.put("to", String.valueOf(to));
            params.put("timezone", timeZone.getID());
            params.put("is_template", isTemplate);

            ApiClient.sendJsonRequest(context, 0, 1, "https://api.workout-platform.example/v8/client/trainingtool/copychart", params, new ResponseListener() {
                @Override
                public void onResponse(int requestCode, JSONObject response) {

                    AppUtils.showLongToast(getContext(), ResourceUtils.Companion.getString4(R.string.plan_copied_successfully));
                }

                @Override
                public void onError2(int requestCode, JSONObject errorResponse) {
                }

                @Override
                public void onArrayResponse(int requestCode, JSONArray response) {
                }
            }, true);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The Calendar is read only when "Yes" is pressed, not when the dialog is built, so changes
     * made to that same Calendar object in between change the date that is sent.
     */
    public final void confirmDeletePlan(final Calendar calSelectedDate, final boolean isTemplate) {
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(context);
        alertDialogHelper.setTitle(ResourceUtils.Companion.getString4(R.string.delete_plan));
        alertDialogHelper.setDescription(ResourceUtils.Companion.getString4(R.string.are_you_sure_you_want_to_delete_today_workout));
        alertDialogHelper.setPositiveButton(ResourceUtils.Companion.getString4(R.string.action_yes), new AlertDialogHelper.PositiveListener() {
            @Override
            public final void onAction() {
                JSONObject parameter;
                TimeZone timeZone = TimeZone.getDefault();
                try {
                    parameter = new JSONObject();
                    // The Calendar is converted with AppUtils.getUtcEpochSeconds and sent as a string.
                    parameter.put("date", String.valueOf(AppUtils.getUtcEpochSeconds(calSelectedDate).longValue()));
                    parameter.put("timezone", timeZone.getID());
                    parameter.put("is_template", isTemplate);

                    ApiClient.sendJsonRequest(getContext(), 0, 1, "https://api.workout-platform.example/v8/client/trainingtool/deleteexercises", parameter, new ResponseListener() {
                        @Override
                        public void onResponse(int requestCode, JSONObject response) {

                            // The raw server response is posted; observers read its content
                            // themselves.
                            getDeletedPlanResponse().postValue(response);

                        }

                        @Override
                        public void onError2(int requestCode, JSONObject errorResponse) {
                        }

                        @Override
                        public void onArrayResponse(int requestCode, JSONArray response) {

                        }
                    }, true);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }

            }
        });
        // A null negative listener is passed here, where confirmDeleteExercise passes
        // EmptyDialogAction.
        alertDialogHelper.setNegativeButton(ResourceUtils.Companion.getString4(R.string.action_no), null);
        alertDialogHelper.show();

    }

    /**
     * Sends a reduced copy of the exercise: a fresh object with is_selected set to 1 and only
     * sets, body part, exercise id and rest copied, wrapped as the single entry of an ExerciseData
     * with an empty message.
     */
    public final void saveUserExercise(Long date, final UserExerciseData mSelectedExercise) {
        JSONObject jsonObject;
        String url;
        ArrayList<UserExerciseData> selectedExercises = new ArrayList<>();
        UserExerciseData exerciseData = new UserExerciseData();
        exerciseData.setIs_selected(1);
        exerciseData.setSets(mSelectedExercise.getSets());
        exerciseData.setBodyPartId(mSelectedExercise.getBodyPartId());
        exerciseData.setExercise_id(mSelectedExercise.getExercise_id());
        exerciseData.setRest(mSelectedExercise.getRest());
        selectedExercises.add(exerciseData);
        ExerciseData data = new ExerciseData();
        data.setExercises(selectedExercises);
        data.setMessage("");
        data.setDate(date);
        // A default Gson uses the Java field names as keys without the underscore policy used for
        // parsing, and it leaves out null fields, so a null date produces no "date" key.
        Gson gson = new Gson();
        String json = gson.toJson(data);
        try {
            jsonObject = new JSONObject(json);
            // is_template and timezone are added to the top level of the serialized object, beside
            // the exercise list.
            jsonObject.put("is_template", mSelectedExercise.getIsTemplate());

            TimeZone timeZone = TimeZone.getDefault();
            jsonObject.put("timezone", timeZone.getID());
            String logStr = jsonObject.toString();

            url = "https://api.workout-platform.example/v8/client/trainingtool/saveuserexercise";

            ApiClient.sendJsonRequest(context, 0, 1, url, jsonObject, new ResponseListener() {
                @Override
                public void onResponse(int requestCode, JSONObject response) {

                    // The original mSelectedExercise is posted, not the copy built above.
                    getSavedExercise().postValue(mSelectedExercise);

                }

                @Override
                public void onError2(int requestCode, JSONObject errorResponse) {
                }

                @Override
                public void onArrayResponse(int requestCode, JSONArray response) {

                }
            }, false);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {


    }

    /**
     * Only request code successCode (1) is handled here. loadUserExercises also sends request code
     * 1, but it passes its own listener, so its responses do not arrive here.
     */
    @Override
    public void onResponse(int requestCode, JSONObject response) {
        if (requestCode == successCode) {
            // String.valueOf turns a null response into "null", which Gson parses to null, so
            // postSuccess then receives null.
            ExportSuccess exportSuccess = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), ExportSuccess.class);

            exportResult.postSuccess(exportSuccess);
        }
    }

    @Override
    public void onError2(int requestCode, JSONObject errorResponse) {
        if (requestCode == successCode) {
            // Signals failure without passing any detail from errorResponse.
            exportResult.postError();
        }
    }

    /**
     * With a null Calendar the current time is used, so the chart for today is exported.
     */
    public final void exportTrainingChart(Calendar calendarDate) {
        Long date = AppUtils.getUtcEpochSeconds(calendarDate == null ? Calendar.getInstance() : calendarDate);
        long dateStamp = date;
        TimeZone timeZone = TimeZone.getDefault();
        String url = "https://api.workout-platform.example/v8/client/trainingtool/exporttrainingchart" + "?date=" + dateStamp + "&timezone=" + timeZone.getID();

        // Passes this view model as the listener with successCode as the request code, so the
        // result arrives in onResponse or onError2 above.
        ApiClient.sendJsonRequest(context, successCode, 0, url, null, this, true);

    }

    /**
     * The request is serialized with a default Gson and reparsed into a JSONObject for ApiClient;
     * SequenceUpdateCallback ignores every result.
     */
    public final void updateSequence(TTSequenceUpdateRequest ttSequenceUpdateRequest) {
        try {
            JSONObject object = null;
            Gson gson = new Gson();
            String req = gson.toJson(ttSequenceUpdateRequest);
            object = new JSONObject(req);
            ApiClient.sendJsonRequest(context, 0, 1, "https://api.workout-platform.example/v8/client/trainingtool/updateusersequence", object, new SequenceUpdateCallback(), false);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    
    /**
     * These getters return the fields themselves, not copies, so callers can both observe and post
     * to them.
     */
    public final MutableLiveData<UserExerciseData> getDeletedExercise() {
        return this.deletedExercise;
    }

    
    public final MutableLiveData<JSONObject> getDeletedPlanResponse() {
        return this.deletedPlanResponse;
    }

    
    public final MutableLiveData<JSONObject> getUserExercisesResponse() {
        return this.userExercisesResponse;
    }

    
    public final MutableResponse<ExportSuccess> getExportResult() {
        return this.exportResult;
    }


    public final Context getContext() {
        return this.context;
    }

    
    public final MutableLiveData<UserExerciseData> getSavedExercise() {
        return this.savedExercise;
    }

    
    public final MutableLiveData<ArrayList<UserExerciseData>> getUserExercises() {
        return this.userExercises;
    }

    /**
     * Must be called before any request or dialog method, since each one reads this field when it
     * runs.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    
    public final MutableLiveData<Boolean> getHasExercises() {
        return this.hasExercises;
    }
}
