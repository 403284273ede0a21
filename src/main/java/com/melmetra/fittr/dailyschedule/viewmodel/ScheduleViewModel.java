/*
 * Creates, updates and deletes coach schedules on the server and publishes the results as
 * LiveData. Create and update serialize the Schedule, optionally add the client's uuid, and send
 * it tagged with createRequestCode or updateRequestCode; onResponse uses that code to decide
 * whether the parsed Schedule goes to createdSchedule or updatedSchedule. Deletion first asks the
 * user to confirm in a dialog, then sends its request with its own listener, which broadcasts the
 * deleted schedule's calendar id on EventBus and sets deleteResult.
 */
package com.melmetra.fittr.dailyschedule.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.event.ValueHolder;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.schedule_module.model.Schedule;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScheduleViewModel extends AndroidViewModel implements ResponseListener {
    private final MutableLiveData<Schedule> createdSchedule;
    private final MutableLiveData<Schedule> updatedSchedule;
    /**
     * Holds the raw JSON body of a successful delete, set by deleteSchedule's own listener rather
     * than by onResponse.
     */
    private final MutableLiveData<JSONObject> deleteResult;
    private final int createRequestCode = 1;
    private final int updateRequestCode = 2;


    public ScheduleViewModel(Application myApplication) {
        super(myApplication);
        createdSchedule = new MutableLiveData<Schedule>();
        updatedSchedule = new MutableLiveData<Schedule>();
        deleteResult = new MutableLiveData<JSONObject>();

    }

    @Override
    public void onResponse(int requestCode, JSONObject body) {

        if (requestCode == createRequestCode) {
            // The snake-case policy reads a field such as startTime from the JSON key start_time.
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            Schedule schedule = gson.fromJson(String.valueOf(body), Schedule.class);
            createdSchedule.postValue(schedule);
        } else if (requestCode == updateRequestCode) {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            Schedule schedule = gson.fromJson(String.valueOf(body), Schedule.class);
            updatedSchedule.postValue(schedule);
        }
    }


    /**
     * Serializes the schedule with a default Gson, so keys keep the Java field names; client_uuid
     * is added only when both client and its uuid are non-null.
     */
    public final void createSchedule(Schedule schedule, Client client, final Context mContext) {
        String API_SCHEDULE = "https://api.scheduling.example/api/coach/schedule?timezone=" + AppUtils.getTimeZoneId();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(schedule));
            if (client != null && client.getUuid() != null) {
                jsonObject.put("client_uuid", client.getUuid());
            }

            // Request code 1 brings the reply back to the createdSchedule branch of onResponse.
            ApiClient.sendJsonRequest(mContext, createRequestCode, 1, API_SCHEDULE, jsonObject, this, false);
        } catch (JSONException e) {
            // A JSONException from building or editing the object is rethrown unchecked; the throw
            // keyword only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    public final MutableLiveData<Schedule> getCreatedSchedule() {
        return this.createdSchedule;
    }

    public final MutableLiveData<Schedule> getUpdatedSchedule() {
        return this.updatedSchedule;
    }

    public final MutableLiveData<JSONObject> getDeleteResult() {
        return this.deleteResult;
    }

    @Override
    public void onError2(int requestCode, JSONObject errorResponse) {
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray body) {
    }

    /**
     * Same steps as createSchedule, but tagged with updateRequestCode so the parsed reply lands in
     * updatedSchedule.
     */
    public final void updateSchedule(Schedule schedule, Client client, final Context mContext) {
        String API_SCHEDULE = "https://api.scheduling.example/api/coach/schedule?timezone=" + AppUtils.getTimeZoneId();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(schedule));
            if (client != null && client.getUuid() != null) {
                jsonObject.put("client_uuid", client.getUuid());
            }
            ApiClient.sendJsonRequest(mContext, updateRequestCode, 2, API_SCHEDULE, jsonObject, this, false);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void deleteSchedule(final Context context, final Schedule schedule) {
        final String SCHEDULE_API = "https://api.scheduling.example/api/coach/schedule";
        // With a null context or schedule, no dialog appears and nothing is sent.
        if (context != null && schedule != null) {
            AlertDialogHelper alertDialogHelper = new AlertDialogHelper(context);



            alertDialogHelper.setTitle(ResourceUtils.Companion.getString(R.string.delete_schedule));
            alertDialogHelper.setDescription(ResourceUtils.Companion.getString(R.string.are_you_sure_you_want_to_delete_this_schedule));

            AlertDialogHelper.PositiveListener positiveListener = new AlertDialogHelper.PositiveListener() {
                @Override
                public void onAction() {
                    // Runs only after the user taps Yes, with the schedule id in the query string.
                    // The separate anonymous listener means this request code 1 never reaches this
                    // class's onResponse, so it cannot be taken for a create.
                    ApiClient.sendJsonRequest(context, 1, 3, SCHEDULE_API + "?schedule_id=" + schedule.getId(), null, new ResponseListener() {
                        @Override
                        public void onResponse(int requestCode, JSONObject body) {
                            ValueHolder valueHolder = new ValueHolder();
                            valueHolder.setValue(schedule.getAndroidCalendarId());
                            // EventBus subscribers receive a ValueHolder carrying the deleted
                            // schedule's Android calendar id.
                            EventBus.getDefault().post(valueHolder);
                            getDeleteResult().setValue(body);
                        }

                        @Override
                        public void onError2(int requestCode, JSONObject errorResponse) {
                        }

                        @Override
                        public void onArrayResponse(int requestCode, JSONArray body) {
                        }

                    }, false);
                }
            };
            alertDialogHelper.setPositiveButton(ResourceUtils.Companion.getString(R.string.action_yes), positiveListener);


            // Tapping No runs an empty action, so no delete request is sent.
            NoOpDialogListener noOpDialogListener = NoOpDialogListener.INSTANCE;
            alertDialogHelper.setNegativeButton(ResourceUtils.Companion.getString(R.string.action_no), noOpDialogListener);
            alertDialogHelper.show();

        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
