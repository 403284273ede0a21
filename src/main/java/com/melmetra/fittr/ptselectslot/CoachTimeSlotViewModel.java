/*
 * Fetches a coach's available time slots and publishes the outcome through a MutableResponse that
 * callers read through getCoachTimeSlotResponse. setContext has to be called first, because
 * fetchTrainerSlots hands the stored context to ApiClient. A request sends the skill id, the
 * device's default time zone id and the coach id as query parameters. An object reply is parsed
 * into CoachTimeSlotResp and posted as success, and an error posts an error.
 */
package com.melmetra.fittr.ptselectslot;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.ptselectslot.model.CoachTimeSlotResp;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CoachTimeSlotViewModel extends AndroidViewModel {
    private Context context;
    private MutableResponse<CoachTimeSlotResp> coachTimeSlotResponse = new MutableResponse<>();

    public CoachTimeSlotViewModel(Application myApplication) {
        super(myApplication);
        ArrayList coachTimeSlot = new ArrayList();
        MutableLiveData coachTimeSlotsResponseLiveData = new MutableLiveData();
    }

    // Applies the default value of refresh when its bit is set in mask.
    public static void fetchTrainerSlots$default(CoachTimeSlotViewModel viewModel, String coachId, int skillId,
            boolean refresh, int mask, Object marker) {
        // For example, mask 4 or 5 has the bit of value 4 set, so refresh becomes false whatever
        // was passed, while mask 0 or 3 keeps the caller's value.
        if ((mask & 4) != 0) {
            refresh = false;
        }
        viewModel.fetchTrainerSlots(coachId, skillId, refresh);
    }

    public final MutableResponse<CoachTimeSlotResp> getCoachTimeSlotResponse() {
        return this.coachTimeSlotResponse;
    }

    public final void fetchTrainerSlots(String coachId,
            int skillId, boolean refresh) {
        // The zone id, such as Europe/London, goes into the timezone query parameter.
        TimeZone currentTimeZone = TimeZone.getDefault();
        String trainerSlotsUrl =
                "https://api.trainer-platform.example/v8/client/gettrainerslots?skill_id=" + skillId + "&timezone="
                        + currentTimeZone.getID() + "&coach_id=" + coachId;
        Context requestContext = this.context;
        ApiClient.sendJsonRequest(requestContext, 0, 0, trainerSlotsUrl, null,
                (ResponseListener) (new ResponseListener() {
                    // Array replies are ignored; only object replies and errors reach the response
                    // holder.
                    @Override
                    public void onArrayResponse(int statusCode, JSONArray response) {
                    }

                    @Override
                    public void onError2(int statusCode, JSONObject errorResponse) {
                        coachTimeSlotResponse.postError();
                    }

                    @Override
                    public void onResponse(int statusCode, JSONObject response) {
                        // The naming policy maps camelCase fields of CoachTimeSlotResp to
                        // snake_case keys, so a field named startTime would read the key
                        // start_time.
                        CoachTimeSlotResp coachTimeSlotResp =
                                (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), CoachTimeSlotResp.class);
                        MutableResponse<CoachTimeSlotResp> timeSlotResponse = coachTimeSlotResponse;
                        timeSlotResponse.postSuccess(coachTimeSlotResp);
                    }
                }), refresh);
    }

    public final void setContext(Context context) {
        this.context = context;
    }
}
