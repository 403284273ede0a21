/*
 * Loads co-host candidates page by page, and a list of timezones, exposing each through its own
 * LiveData. loadCoHosts and loadTimezones both send their requests through ApiClient with the
 * stored context, so setContext must come first. Co-host responses are parsed with underscore
 * field naming, merged into one growing coaches list that resets on page 1, and posted. The
 * timezone list arrives as a JSON array and is posted as a new list each time.
 */
package com.melmetra.fittr.livestream.viewmodel2;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.livestream.model.Coach;
import com.melmetra.fittr.livestream.model.CoachModel;
import com.melmetra.fittr.livestream.model.TimezoneModel;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CoHostViewModel extends ViewModel {
    private Context context;
    private MutableLiveData<ArrayList<Coach>> coachesData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<TimezoneModel>> timezonesData = new MutableLiveData<>();
    private ArrayList<Coach> coaches = new ArrayList<>();
    private int page;

    public static final void setPage(CoHostViewModel coHostViewModel, int page) {
        coHostViewModel.page = page;
    }

    public final void loadCoHosts(int page, String hostId, String keyword) {
        // A null hostId throws here before any request is sent; the keyword may be null.
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        // hostId is concatenated without encoding, unlike the keyword.
        String url = "https://api.workout.example/v8/live_session/cohosts/" + page + "?host_id=" + hostId;
        boolean isEmpty = true;
        // The keyword parameter is added only when it is non-null and non-empty. Example: page 2,
        // hostId h1 and keyword "yoga mat" give .../cohosts/2?host_id=h1&keyword=yoga%20mat, while
        // a null or empty keyword leaves the URL ending after host_id.
        if (keyword != null) {
            if (keyword.length() != 0) {
                isEmpty = false;
            }
            if (!isEmpty) {
                url = url + "&keyword=" + Uri.encode(keyword);
            }
        }
        ApiClient.sendJsonRequest(this.context, page, 0, url, null, new ResponseListener() {
            @Override // com.melmetra.fittr.network.ResponseListener
            public void onArrayResponse(int requestPage, JSONArray array) {
            }

            @Override // com.melmetra.fittr.network.ResponseListener
            public void onErrorResponse(int requestPage, JSONObject errorResponse) {
                Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
            }

            @Override // com.melmetra.fittr.network.ResponseListener
            public void onResponse(int requestPage, JSONObject response) {
                try {
                    setPage(CoHostViewModel.this, requestPage);
                    CoachModel coachModel = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), CoachModel.class);
                    // Uses requestPage, the page this response belongs to, to decide the reset;
                    // any other page appends to whatever is already held.
                    if (requestPage == 1) {
                        CoHostViewModel.this.getCoaches().clear();
                    }
                    // Posts the same list instance each time, so observers see later appends in
                    // that same object.
                    CoHostViewModel.this.getCoaches().addAll(coachModel.getUser_list());
                    CoHostViewModel.this.getCoachesData().postValue(CoHostViewModel.this.getCoaches());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    public final ArrayList<Coach> getCoaches() {
        return this.coaches;
    }

    public final MutableLiveData<ArrayList<Coach>> getCoachesData() {
        return this.coachesData;
    }

    public final MutableLiveData<ArrayList<TimezoneModel>> getTimezonesData() {
        return this.timezonesData;
    }

    public final void loadTimezones() {
        ApiClient.sendJsonRequest(this.context, 0, 0, "https://api.workout.example/v8/client/trainingtool/timezonelist", null, new ResponseListener() {
            @Override // com.melmetra.fittr.network.ResponseListener
            public void onArrayResponse(int requestPage, JSONArray array) {
                // Gson needs the type captured by TimezoneTypeToken because ArrayList.class alone
                // cannot carry the TimezoneModel element type; without it the elements would be
                // generic maps.
                ArrayList<TimezoneModel> timezones = new Gson().fromJson(String.valueOf(array), new TimezoneTypeToken().getType());
                // Unlike the coaches list, each post here is a fresh list that replaces the
                // earlier timezones instead of adding to them.
                CoHostViewModel.this.getTimezonesData().postValue(timezones);
            }

            @Override // com.melmetra.fittr.network.ResponseListener
            public void onErrorResponse(int requestPage, JSONObject errorResponse) {
                Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
            }

            @Override // com.melmetra.fittr.network.ResponseListener
            public void onResponse(int requestPage, JSONObject response) {
                try {
                    setPage(CoHostViewModel.this, requestPage);
                    CoachModel coachModel = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), CoachModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    public final void setContext(Context context) {
        this.context = context;
    }
}
