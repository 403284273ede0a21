/*
 * Loads pages of live sessions, either for a date or by keyword search, and gathers them into one
 * list exposed as LiveData. loadSessions chooses the URL and sends it through ApiClient with the
 * application context. The response callback parses the JSON with underscore field naming, clears
 * the list on page 1, appends the new sessions and posts the list. Error and array responses
 * change nothing.
 */
package com.melmetra.fittr.livestream.viewmodel2;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.livestream.model.Session;
import com.melmetra.fittr.livestream.model.SessionList;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class SessionListViewModel extends AndroidViewModel {
    private final Application application;
    private MutableLiveData<ArrayList<Session>> sessionListData;
    private ArrayList<Session> sessions;

    public SessionListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "mContext");
        this.application = application;
        this.sessionListData = new MutableLiveData<>();
        this.sessions = new ArrayList<>();
    }

    /**
     * date and searchKey must both be non-null even when only one of them is used; a null throws
     * before any request is sent.
     */
    public final void loadSessions(int page, String date, int isMine, String searchKey) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(searchKey, "searchKey");
        // A non-empty searchKey takes priority: the URL then carries only the timezone and the
        // encoded keyword, and date and isMine are dropped. Example: page 1 with an empty
        // searchKey and isMine 1 gives .../list/1?date=<date>&timezone=<tz>&is_mine=1, with the
        // date unencoded.
        String url = (searchKey.length() > 0 ? 1 : 0) != 0 ? "https://api.workout.example/v8/live_session/list/" + page + "?timezone=" + AppUtils.getTimeZoneId() + "&keyword=" + Uri.encode(searchKey) : "https://api.workout.example/v8/live_session/list/" + page + "?date=" + date + "&timezone=" + AppUtils.getTimeZoneId() + "&is_mine=" + isMine;
        ApiClient.sendJsonRequest(this.application, page, 0, url, null, new ResponseListener() {
            @Override // com.melmetra.fittr.network.ResponseListener
            public void onArrayResponse(int requestPage, JSONArray array) {
            }

            @Override // com.melmetra.fittr.network.ResponseListener
            public void onErrorResponse(int requestPage, JSONObject errorResponse) {
                Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
            }

            @Override // com.melmetra.fittr.network.ResponseListener
            public void onResponse(int requestPage, JSONObject response) {
                SessionList sessionList = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), SessionList.class);
                // Any page-1 response replaces the list, and every other page appends, so pages
                // are added in the order their responses arrive.
                if (requestPage == 1) {
                    SessionListViewModel.this.getSessions().clear();
                }
                SessionListViewModel.this.getSessions().addAll(sessionList.getSessionList());
                SessionListViewModel.this.getSessionListData().postValue(SessionListViewModel.this.getSessions());
            }
        }, false);
    }

    public final ArrayList<Session> getSessions() {
        return this.sessions;
    }

    public final MutableLiveData<ArrayList<Session>> getSessionListData() {
        return this.sessionListData;
    }
}
