/*
 * Fetches a coach's schedules for one date and page and exposes them as LiveData. loadSchedules
 * sends the request tagged with dateFetchCode, and the network client answers through onResponse,
 * which picks the target LiveData by request code. Both branches parse the body with a snake-case
 * Gson into ConsultantSchedule and post its schedule list.
 */
package com.melmetra.fittr.dailyschedule.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.schedule_module.model.ConsultantSchedule;
import com.melmetra.fittr.schedule_module.model.Schedule;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConsultantScheduleViewModel extends AndroidViewModel implements ResponseListener {

    private final Application application;
    /**
     * Request codes route responses: 1 fills schedules and 2 fills otherSchedules.
     */
    private final int dateFetchCode;
    private final int otherFetchCode;

    public ConsultantScheduleViewModel(Application myApplication) {
        super(myApplication);
        this.application = myApplication;
        this.dateFetchCode = 1;
        this.otherFetchCode = 2;
        this.schedules = new MutableLiveData<>();
        this.otherSchedules = new MutableLiveData<>();
    }

    public final void loadSchedules(int pageNo, String searchKey, String timeZone, String dateStr) {
        // The query is built from timezone, date and page number as passed, e.g. page 2 ends the
        // URL with page_number=2.
        String API = "https://api.scheduling.example/api/coach/schedule?timezone=" + timeZone + "&date=" + dateStr + "&page_number=" + pageNo;
        ApiClient.sendJsonRequest(this.application, this.dateFetchCode, 0, API, null,  this, false);
    }

    private MutableLiveData<ArrayList<Schedule>> schedules;

    public final MutableLiveData<ArrayList<Schedule>> getSchedules() {
        return this.schedules;
    }

    private MutableLiveData<ArrayList<Schedule>> otherSchedules;

    @Override
    public void onResponse(int requestCode, JSONObject body) {
        if (requestCode == this.dateFetchCode) {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            ConsultantSchedule consultantSchedule = gson.fromJson(String.valueOf(body), ConsultantSchedule.class);
            // postValue lets the network callback deliver from any thread; observers receive the
            // list on the main thread.
            this.schedules.postValue(consultantSchedule.getSchedules());
        } else if (requestCode == this.otherFetchCode){
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            ConsultantSchedule consultantSchedule = gson.fromJson(String.valueOf(body), ConsultantSchedule.class);
            this.otherSchedules.postValue(consultantSchedule.getSchedules());
        }
    }

    /**
     * Errors and array bodies produce no value, so observers of schedules receive nothing on
     * failure.
     */
    @Override
    public void onError2(int requestCode, JSONObject errorResponse) {
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray body) {
    }
}
