/*
 * Loads a client's appointment history for the device's time zone and exposes the result through
 * one MutableResponse that observers get from getAppointments. fetchAppointments starts the
 * request with this view model as the listener. For request code 1, onResponse parses the JSON
 * into MyAppointments and posts success, and onError2 posts an error.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.enrolment.model.myplanmodel.MyAppointments;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppointmentsViewModel extends AndroidViewModel implements ResponseListener {
    private final Application application;
    /**
     * Created once in the constructor and returned by getAppointments, so observers keep the same
     * instance across repeated fetches.
     */
    private MutableResponse<MyAppointments> appointmentsResponse;

    @Override // com.melmetra.fittr.network.ResponseListener
    public void onArrayResponse(int i, JSONArray jSONArray) {
    }

    public AppointmentsViewModel(Application application2) {
        super(application2);
        this.application = application2;
        this.appointmentsResponse = new MutableResponse<>();
    }

    /**
     * The argument is appended as-is as a path segment, followed by the device time zone id as a
     * query parameter. The result arrives later in onResponse or onError2.
     */
    public final void fetchAppointments(String str) {
        ApiClient.sendJsonRequest(this.application, 1, 0, "https://api.coach-plans.example/v8/client/appointmenthistory/" + str + "?timezone=" + AppUtils.getTimeZoneId(), null, this, false);
    }

    @Override // com.melmetra.fittr.network.ResponseListener
    public void onResponse(int i, JSONObject jSONObject) {
        if (i == 1) {
            // LOWER_CASE_WITH_UNDERSCORES maps snake_case JSON keys onto camelCase fields, so a
            // field named startTime would read the key start_time.
            MyAppointments myAppointments = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(jSONObject), MyAppointments.class);
            MutableResponse<MyAppointments> mutableResponse = this.appointmentsResponse;
            mutableResponse.postSuccess(myAppointments);
        }
    }

    @Override // com.melmetra.fittr.network.ResponseListener
    public void onError2(int i, JSONObject jSONObject) {
        if (i == 1) {
            this.appointmentsResponse.postError();
        }
    }

    public final MutableResponse<MyAppointments> getAppointments() {
        return this.appointmentsResponse;
    }
}
