/*
 * Fetches plan, slot and group data through ApiClient and hands the parsed results to observers.
 * Requests sent with this object as listener are routed by request code in onResponse and
 * onError2: code 1 fills packagesResponse with a PTPackages, and code 3 fills slotsResponse with
 * an AttendanceList. Group-detail and unsubscribe requests use their own anonymous listeners that
 * post to SingleLiveEvent holders, so each result is delivered once. pageNumber and hasMore are
 * only stored here; callers read and advance them between page requests.
 */
package com.melmetra.fittr.viewmodel;

import android.app.Application;
import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.consultant.model.pt.PTClient;
import com.melmetra.fittr.consultant.model.pt.PTPackages;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.livedata.SingleLiveEvent;
import com.melmetra.fittr.time_slot.model.GetGroupDetailModel;
import com.melmetra.fittr.time_slot.model.AttendanceList;
import com.melmetra.fittr.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserPlanViewModel extends androidx.lifecycle.AndroidViewModel implements ResponseListener {
    private final String logTag;
    private final Application application;
    /**
     * Both holders are SingleLiveEvents, so an observer that resubscribes does not see an old
     * group detail or unsubscribe reply again.
     */
    private SingleLiveEvent<GetGroupDetailModel> groupDetailLiveData;
    private SingleLiveEvent<JSONObject> responseLiveData;
    /**
     * Page counter that starts at 1. fetchSlotWeekPage reads it, while the other pager requests
     * take the page as a parameter.
     */
    private int pageNumber;
    private boolean hasMore;
    /**
     * Each MutableResponse receives either postSuccess with a parsed model or postError, depending
     * on which callback ran.
     */
    private MutableResponse<PTPackages> packagesResponse;
    private MutableResponse<AttendanceList> slotsResponse;

    @Override
    public void onResponse(int req_Code, JSONObject response) {
        // Only codes 1 and 3 are handled; a reply with any other code is ignored.
        switch (req_Code) {
            case 1: {
                // The snake-case policy maps JSON keys onto camelCase fields; for example, a key
                // "user_id" fills a field named userId. A new Gson is built for every reply.
                PTPackages packages = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create().fromJson(String.valueOf(response), PTPackages.class);
                packagesResponse.postSuccess(packages);

                break;
            }
            case 3: {

                // Default Gson with no naming policy, so JSON keys are matched to AttendanceList
                // field names as written.
                Gson g = new GsonBuilder().create();
                AttendanceList result = g.fromJson(String.valueOf(response), AttendanceList.class);
                slotsResponse.postSuccess(result);

                break;
            }
        }
    }


    @Override
    public void onArrayResponse(int i, JSONArray jsonArray) {

    }

    @Override
    public void onError2(int req_Code, JSONObject response) {
        // Errors for codes 1 and 3 mark the matching MutableResponse as failed; other codes are
        // dropped.
        switch (req_Code) {
            case 1: {
                packagesResponse.postError();

                break;
            }
            case 3: {
                slotsResponse.postError();

                break;
            }

        }
    }


    public final SingleLiveEvent<GetGroupDetailModel> getGroupDetailLiveData() {
        return groupDetailLiveData;
    }


    public final void fetchGroupDetail(PTClient ptClient) {
        // Code 1 here never reaches this class's onResponse, because the request carries its own
        // listener. The reply goes to groupDetailLiveData, not packagesResponse.
        int REQUEST_GET_SINGLE_GROUP_DETAILS = 1;
        // Uses the Application stored by the constructor rather than a caller's Context. The
        // subscription id, the uuid and the time zone id from AppUtils go in as query parameters.
        ApiClient.sendJsonRequest(application, REQUEST_GET_SINGLE_GROUP_DETAILS, 0,
                "https://consult-api.example/api/ptcoach/single_group_details?ptsubs_id=" + ptClient.getPtsubsId() +
                        "&uuid=" + ptClient.getUuid() + "&timezone=" + AppUtils.getTimeZoneId(),
                null, new ResponseListener() {
                    @Override
                    public void onResponse(int i, JSONObject jSONObject) {
                        String tag = UserPlanViewModel.this.getLogTag();
                        String message = "CLIENT getGroupDetailsModelEvent " +
                                jSONObject;

                        Gson g = new GsonBuilder().create();
                        GetGroupDetailModel groupDetailModel = g.fromJson(jSONObject.toString(),
                                GetGroupDetailModel.class);
                        // postValue ends in SingleLiveEvent.setValue on the main thread, which
                        // raises the pending flag, so the model reaches an observer once.
                        UserPlanViewModel.this.getGroupDetailLiveData()
                                .postValue(groupDetailModel);
                    }

                    @Override
                    public void onArrayResponse(int i, JSONArray jSONArray) {
                    }

                    @Override
                    public void onError2(int i, JSONObject jSONObject) {
                        String tag = UserPlanViewModel.this.getLogTag();
                        String message = "CLIENT getSingleGroupDetails Error " +
                                i;
                    }
                }, true);
    }

    public final void fetchMyPlanSlots(Context mContext,
                                       int category, int page_number) {
        // Sent with code 1 and this object as listener, so the reply is parsed as PTPackages and
        // posted to packagesResponse, not to slotsResponse.
        int REQUEST_MYPLAN_SLOTS = 1;
        JSONObject arSendJsonObject = new JSONObject();
        arSendJsonObject.toString();
        ApiClient.sendJsonRequest(mContext, REQUEST_MYPLAN_SLOTS, 0,
                "https://consult-api.example/api/ptclient/myplan_slot_pager?category=" +
                        category + "&page_number=" + page_number + "&timezone=" + AppUtils.getTimeZoneId(),
                arSendJsonObject, this, false);
    }

    public final int getPageNumber() {
        return pageNumber;
    }

    public final MutableResponse<PTPackages> getPackagesResponse() {
        return packagesResponse;
    }

    public final MutableResponse<AttendanceList> getSlotsResponse() {
        return slotsResponse;
    }

    public final void fetchSlotWeekPage(Context mContext, int category, int slotId) {
        // The page comes from the pageNumber field, so set it with setPageNumber before calling;
        // with the default of 1, the first page is requested.
        int REQUEST_PTC_SUBS_SLOTS_PAGE_BY_WEEK = 3;
        ApiClient.sendJsonRequest(mContext, REQUEST_PTC_SUBS_SLOTS_PAGE_BY_WEEK,
                0, "https://consult-api.example/api/ptclient/myplan_slot_week_pager?category=" +
                        category + "&page_number=" + pageNumber + "&slot_id=" + slotId, null, this, false);
    }

    public final void fetchClientSlotWeek(Context mContext, int category,
                                          int slotId, String client_uuid, int page_number) {
        // Uses the same code 3 as fetchSlotWeekPage, so both replies land in slotsResponse. This
        // one takes the page and the client uuid as arguments instead of reading the field.
        int REQUEST_PTC_SUBS_SLOTS_PAGE_BY_WEEK = 3;
        ApiClient.sendJsonRequest(mContext, REQUEST_PTC_SUBS_SLOTS_PAGE_BY_WEEK, 0,
                "https://consult-api.example/api/ptcoach/single_client_slot_week_pager?category=" +
                        category + "&page_number=" + page_number + "&slot_id=" + slotId + "&uuid=" + client_uuid,
                null, this, false);
    }

    public final String getLogTag() {
        return logTag;
    }

    public final SingleLiveEvent<JSONObject> getResponseLiveData() {
        return responseLiveData;
    }

    public final boolean isHasMore() {
        return hasMore;
    }

    public final void setPageNumber(int page) {
        pageNumber = page;
    }

    public final void setHasMore(boolean more) {
        hasMore = more;
    }

    public final void unsubscribeSlot(Context context, String slotId) {
        try {
            // JSONObject.put declares a checked JSONException; the catch below rethrows anything
            // thrown through sneakyThrow.
            JSONObject body = new JSONObject();
            body.put("slot_id", slotId);
            ApiClient.sendJsonRequest(context, 1, 1, "https://app-api.example/v8/client/unsubscribeslot", body, new ResponseListener() {
                @Override
                public void onResponse(int requestCode, JSONObject response) {
                    // Only a successful reply reaches responseLiveData; the error callback posts
                    // nothing.
                    UserPlanViewModel.this.getResponseLiveData().postValue(response);
                }

                @Override
                public void onArrayResponse(int requestCode, JSONArray response) {
                }

                @Override
                public void onError2(int requestCode, JSONObject errorResponse) {
                }
            }, true);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword lets the compiler treat this path as
            // ending.
            throw sneakyThrow(thrown);
        }
    }

    public UserPlanViewModel(Application context) {
        super(context);

        // All holders read by the getters are created here and never reassigned, so those getters
        // do not return null after construction.
        groupDetailLiveData = new SingleLiveEvent();
        new SingleLiveEvent();
        responseLiveData = new SingleLiveEvent();
        // Paging starts at page 1, with more pages assumed to be available.
        pageNumber = 1;
        hasMore = true;
        packagesResponse = new MutableResponse<>();
        slotsResponse = new MutableResponse<>();
        application = context;
        logTag = "MyPlanFragmentNew UserProfileFragmentViewModel";
    }

    // Rethrows a checked exception unchanged, without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original Throwable is
        // thrown as is. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}
