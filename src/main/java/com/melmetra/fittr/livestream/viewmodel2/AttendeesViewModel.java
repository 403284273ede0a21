/*
 * Loads a session's attendee list page by page from the live-session API and exposes it as
 * LiveData. loadAttendees builds the URL and sends it through ApiClient with the stored context,
 * so setContext must be called first. The response callback parses the JSON, resets the
 * accumulated list when the page is 1, appends the new attendees and posts the whole list. The
 * page field tracks the last page whose response arrived.
 */
package com.melmetra.fittr.livestream.viewmodel2;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.livestream.model.Attendee;
import com.melmetra.fittr.livestream.model.SessionAttendeesModel;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AttendeesViewModel extends ViewModel {
    private Context context;
    /**
     * Set only in onResponse, before parsing, so a page whose body fails to parse still counts as
     * the current page.
     */
    private int page = 1;
    private MutableLiveData<ArrayList<Attendee>> attendeesData = new MutableLiveData<>();
    /**
     * Every post delivers this one list, so observers hold the same instance that later pages keep
     * growing.
     */
    private ArrayList<Attendee> attendees = new ArrayList<>();

    public static final int getPage(AttendeesViewModel attendeesViewModel) {
        return attendeesViewModel.page;
    }

    public static final void setPage(AttendeesViewModel attendeesViewModel, int page) {
        attendeesViewModel.page = page;
    }

    public final ArrayList<Attendee> getAttendees() {
        return this.attendees;
    }

    public final void loadAttendees(int page, String keyword, String sessionId) {
        // The keyword is encoded and a null keyword is sent empty; sessionId is concatenated as
        // given, so a null sessionId appears in the URL as the text null.
        String url = "https://api.workout.example/v8/live_session/attendees/" + page + "?session_id=" + sessionId + "&keyword=" + (keyword == null ? "" : Uri.encode(keyword));
        ApiClient.sendJsonRequest(this.context, page, 0, url, null, new ResponseListener() {
            @Override // com.melmetra.fittr.network.ResponseListener
            public void onArrayResponse(int requestPage, JSONArray array) {
            }

            @Override // com.melmetra.fittr.network.ResponseListener
            public void onErrorResponse(int requestPage, JSONObject errorResponse) {
                // A failed request leaves the list and page unchanged, and no error is posted.
                Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
            }

            @Override // com.melmetra.fittr.network.ResponseListener
            public void onResponse(int requestPage, JSONObject response) {
                try {
                    AttendeesViewModel.setPage(AttendeesViewModel.this, requestPage);
                    SessionAttendeesModel sessionAttendeesModel = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), SessionAttendeesModel.class);
                    // Example: pages 1, 2 and 3 arriving in that order give a list of all three
                    // pages' results; a later page-1 response wipes it and starts over.
                    if (AttendeesViewModel.getPage(AttendeesViewModel.this) == 1) {
                        AttendeesViewModel.this.getAttendees().clear();
                    }
                    AttendeesViewModel.this.getAttendees().addAll(sessionAttendeesModel.getAttendees());
                    // postValue allows this callback to run off the main thread; observers receive
                    // the list later on the main thread, and back-to-back posts may merge into one
                    // delivery.
                    AttendeesViewModel.this.getAttendeesData().postValue(AttendeesViewModel.this.getAttendees());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    public final MutableLiveData<ArrayList<Attendee>> getAttendeesData() {
        return this.attendeesData;
    }

    public final void setContext(Context context) {
        this.context = context;
    }
}
