/*
 * Sends a new session's details to the schedule endpoint and exposes the raw JSON reply as
 * LiveData. scheduleSession serializes the model with Gson, wraps the result as a JSONObject body
 * and sends it through ApiClient with the stored context, so setContext must be called first.
 */
package com.melmetra.fittr.livestream.viewmodel2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.melmetra.fittr.livestream.model.AddSessionModel;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class SessionScheduleViewModel extends ViewModel {
    private Context context;
    private MutableLiveData<JSONObject> scheduleResult = new MutableLiveData<>();

    public final void scheduleSession(AddSessionModel addSessionModel) {
        try {
            Intrinsics.checkNotNullParameter(addSessionModel, "addSessionModel");
            // Default Gson naming keeps the Java field names as JSON keys, unlike the underscore
            // policy other view models use when parsing; a JSONException raised here goes to the
            // catch below.
            JSONObject jsonBody = new JSONObject(new Gson().toJson(addSessionModel));
            ApiClient.sendJsonRequest(this.context, 0, 1, "https://api.workout.example/v8/live_session/schedule", jsonBody, new ResponseListener() {
                @Override // com.melmetra.fittr.network.ResponseListener
                public void onResponse(int requestCode, JSONObject response) {
                    try {
                        // The reply is posted without parsing; error replies post nothing.
                        SessionScheduleViewModel.this.getScheduleResult().postValue(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override // com.melmetra.fittr.network.ResponseListener
                public void onErrorResponse(int requestCode, JSONObject errorResponse) {
                    Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
                }

                @Override // com.melmetra.fittr.network.ResponseListener
                public void onArrayResponse(int requestCode, JSONArray array) {
                }
            }, true);
        } catch (Throwable thrown) {
            // rethrow never returns, but writing throw here tells the compiler the method ends at
            // this point, while the original exception, checked or not, reaches the caller
            // unchanged.
            throw rethrow(thrown);
        }
    }

    public final MutableLiveData<JSONObject> getScheduleResult() {
        return this.scheduleResult;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
