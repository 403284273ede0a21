/*
 * Fetches one live session's details and reports the outcome through a MutableResponse. The view
 * model passes itself to ApiClient as the listener and tags the request with code 1. Both
 * callbacks act only on that code: success parses the JSON with underscore field naming and posts
 * the result, and failure posts an error. Array responses are ignored.
 */
package com.melmetra.fittr.livestream.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.livestream.model.SessionDetailsMain;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class SessionDetailsViewModel extends AndroidViewModel implements ResponseListener {
    private final Application application;
    /**
     * Observers read both success and error from this single object; each load posts again into
     * the same one.
     */
    private MutableResponse<SessionDetailsMain> sessionDetails;

    public SessionDetailsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "mContext");
        this.application = application;
        this.sessionDetails = new MutableResponse<>();
    }

    @Override // com.melmetra.fittr.network.ResponseListener
    public void onArrayResponse(int requestCode, JSONArray array) {
    }

    @Override // com.melmetra.fittr.network.ResponseListener
    public void onErrorResponse(int requestCode, JSONObject errorResponse) {
        Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
        if (requestCode == 1) {
            this.sessionDetails.postError();
        }
    }

    @Override // com.melmetra.fittr.network.ResponseListener
    public void onResponse(int requestCode, JSONObject response) {
        if (requestCode == 1) {
            SessionDetailsMain sessionDetailsMain = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), SessionDetailsMain.class);
            MutableResponse<SessionDetailsMain> mutableResponse = this.sessionDetails;
            // If Gson yields null, this throws and nothing is posted, so observers see neither a
            // success nor an error.
            Intrinsics.checkNotNullExpressionValue(sessionDetailsMain, "result");
            mutableResponse.postSuccess(sessionDetailsMain);
        }
    }

    public final void loadSessionDetails(String sessionId) {
        // sessionId goes into the URL unencoded, followed by the timezone id from AppUtils.
        ApiClient.sendJsonRequest(this.application, 1, 0, "https://api.workout.example/v8/live_session/get_details?session_id=" + sessionId + "&timezone=" + AppUtils.getTimeZoneId(), null, this, true);
    }

    public final MutableResponse<SessionDetailsMain> getSessionDetails() {
        return this.sessionDetails;
    }
}
