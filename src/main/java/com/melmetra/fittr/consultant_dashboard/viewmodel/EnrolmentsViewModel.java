/*
 * Loads a coach's settlements, enrolled clients and performance analytics through ApiClient and
 * publishes each result on its own MutableLiveData. Each load method builds a query URL and sends
 * it with a distinct request code; onResponse uses that code to pick the Gson model and the
 * LiveData to post to. Enrolment paging keeps state between calls: filterType is recorded at
 * request time and paired with the returned clients. hasMore blocks further enrolment requests
 * after a short page arrives, until setHasMore turns it back on.
 */
package com.melmetra.fittr.consultant_dashboard.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.consultant_enrolments.model.EnrolmentsListModel;
import com.melmetra.fittr.consultant_enrolments.model.PerformanceModel;
import com.melmetra.fittr.consultant_settlements.model.SettlementsModel;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import java.util.ArrayList;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EnrolmentsViewModel extends AndroidViewModel implements ResponseListener {
    private final Application application;
    /**
     * Starts true so the first enrolment page is requested; onResponse can only turn it off, and
     * only setHasMore turns it back on.
     */
    private boolean hasMore = true;

    public EnrolmentsViewModel(Application myapplication) {
        super(myapplication);
        this.application = myapplication;
    }

    /**
     * Codes handed to ApiClient and echoed back to onResponse; they must stay distinct so each
     * reply reaches the right parser.
     */
    private final int settlementsRequest = 1;
    private final int enrolmentsRequest = 2;
    private final int performanceRequest = 3;


    private final MutableLiveData<SettlementsModel> settlementsLiveData = new MutableLiveData<>();
    public final MutableLiveData<SettlementsModel> getSettlements() {
        return settlementsLiveData;
    }

    private final MutableLiveData<Pair<ArrayList<Client>, Integer>> enrolmentsLiveData = new MutableLiveData<>();
    /**
     * Cleared and refilled on each enrolment response, so it holds only the latest page, not an
     * accumulated list.
     */
    private final ArrayList<Client> clients = new ArrayList<>();

    public final MutableLiveData<Pair<ArrayList<Client>, Integer>> getEnrolments() {
        return enrolmentsLiveData;
    }

    private final MutableLiveData<PerformanceModel> performanceLiveData = new MutableLiveData<>();
    public final MutableLiveData<PerformanceModel> getPerformance() {
        return performanceLiveData;
    }

    /**
     * Filter from the most recent loadEnrolments call, read when the reply arrives and sent out
     * together with the clients.
     */
    private int filterType;

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        if (requestCode == settlementsRequest) {
            SettlementsModel settlementsModel = new Gson().fromJson(String.valueOf(response),
                    SettlementsModel.class);
            // postValue lets the network callback publish from any thread; observers receive the
            // value on the main thread.
            settlementsLiveData.postValue(settlementsModel);
        } else if (requestCode == enrolmentsRequest) {
            EnrolmentsListModel enrolmentsListModel = new Gson().fromJson(String.valueOf(response),
                    EnrolmentsListModel.class);
            clients.clear();
            clients.addAll(enrolmentsListModel.getClient());
            // A page with fewer than 10 clients is the last one
            if (enrolmentsListModel.getClient().size() < 10) {
                // For example, a page of 7 clients sets this false, so later loadEnrolments calls
                // send nothing; a page of exactly 10 keeps paging on until a later page, even an
                // empty one, comes back short.
                hasMore = false;
            }
            // Posts the parsed list itself, paired with the filter type, so observers can tell
            // which filter the page belongs to.
            enrolmentsLiveData.postValue(new Pair<>(enrolmentsListModel.getClient(), filterType));
        } else if (requestCode == performanceRequest) {
            PerformanceModel performanceModel = new Gson().fromJson(String.valueOf(response),
                    PerformanceModel.class);
            performanceLiveData.postValue(performanceModel);
        }
    }

    @Override
    public void onError2(int requestCode, JSONObject errorResponse) {
        String.valueOf(requestCode);
    }


    public final void handleIndex(Integer num) {
    }

    /**
     * Records the filter, appends the arguments to the enrolled-clients URL in the order shown,
     * and sends the request only while hasMore is true.
     */
    public final void loadEnrolments(String sDate, String timezone, String endDate, int filterType, int page_number) {
        this.filterType = filterType;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("https://api.backend.example/api/coach/enrolledclients?filter_type=");
        sb2.append(filterType);
        sb2.append("&start_date=");
        sb2.append(sDate);
        sb2.append("&timezone=");
        sb2.append(timezone);
        sb2.append("&end_date=");
        sb2.append(endDate);
        sb2.append("&page_number=");
        sb2.append(page_number);

        // When hasMore is false the call builds the URL but sends nothing; a new filter or date
        // range needs setHasMore(true) first to fetch anything.
        if (hasMore) {
            ApiClient.sendJsonRequest(application, enrolmentsRequest, 0,
                    sb2.toString(), null, this, false);
        }
    }

    public final void loadSettlements(String s_date, String timezone, String end_date) {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("https://api.backend.example/api/coach/settlements?start_date=");
        sb2.append(s_date);
        sb2.append("&timezone=");
        sb2.append(timezone);
        sb2.append("&end_date=");
        sb2.append(end_date);
        // Not gated by hasMore, so every call sends a request.
        ApiClient.sendJsonRequest(application, settlementsRequest, 0, sb2.toString(), null, this, false);
    }

    public final void loadPerformance(String timezone) {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("https://api.backend.example/api/analytics/performance?timezone=");
        sb2.append(timezone);
        ApiClient.sendJsonRequest(application, performanceRequest, 0, sb2.toString(), null, this, true);
    }

    /**
     * The only way to turn enrolment paging back on after a short page has arrived.
     */
    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray jsonArray) {
        String.valueOf(jsonArray);
    }
}
