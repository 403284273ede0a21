/*
 * Backs the feedback and rating screens. Each load or change method builds a URL from its
 * arguments and passes it to ApiClient.sendJsonRequest with a request code, and results come back
 * as posted SingleLiveEvent values. Paged list loads and rating loads use this object as the
 * listener, so onResponse routes them by request code. Profile, delete, submit and update calls
 * each pass their own anonymous listener. Both list loaders share the paging state (currentPage,
 * hasMore, feedbackList), and onResponse reads it when a response arrives, not when the request
 * was sent.
 */
package com.melmetra.fittr.rating.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.livedata.SingleLiveEvent;
import com.melmetra.fittr.enrolment.model.myplanmodel.PackageFeedback;
import com.melmetra.fittr.feedback.feedback_model.FeedbackListDataModel;
import com.melmetra.fittr.feedback.feedback_model.FeedbackModel;
import com.melmetra.fittr.feedback.feedback_model.FeedbackRatingsModel;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackViewModel extends AndroidViewModel implements ResponseListener {
    private final Application application;
    /**
     * Page of the latest list request. onResponse reads it to choose between refilling (1) and
     * appending (any other value), so it must be set before the response arrives, which both list
     * loaders do.
     */
    private Integer currentPage = 1;
    /**
     * Items accumulated across pages. getFeedbackList returns this same list without copying, so
     * callers see it change and their own changes affect paging.
     */
    private final ArrayList<FeedbackListDataModel> feedbackList = new ArrayList<>();
    private SingleLiveEvent<ArrayList<FeedbackListDataModel>> feedbackListLiveData = new SingleLiveEvent<>();
    /**
     * Set to false by onResponse once an appended page holds fewer than 10 items. Only setHasMore
     * turns it back on, and while it is false both list loaders send nothing.
     */
    private boolean hasMore = true;
    /**
     * Only codes 1 and 2 are handled by onResponse. Codes 3, 4 and 5 travel with their own
     * anonymous listeners, which ignore the code.
     */
    private final int listRequestCode = 1;
    private final int mutateRequestCode = 4;
    private final int profileRequestCode = 3;
    private SingleLiveEvent<ProfileDetails> profileLiveData = new SingleLiveEvent<>();
    private final int ratingRequestCode = 2;
    private SingleLiveEvent<FeedbackRatingsModel> ratingLiveData = new SingleLiveEvent<>();
    private SingleLiveEvent<JSONObject> responseLiveData = new SingleLiveEvent<>();
    private final int submitRequestCode = 5;

    public FeedbackViewModel(Application myapplication) {
        super(myapplication);
        this.application = myapplication;
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        if (requestCode == this.listRequestCode) {
            // Parsed with a plain Gson, so JSON keys must match FeedbackModel's field names or
            // their annotations.
            FeedbackModel feedbackObj = new Gson().fromJson(String.valueOf(response), FeedbackModel.class);
            Integer num = this.currentPage;
            // The first page refills the list; later pages append and a short page ends paging.
            if (num == null || num.intValue() != 1) {
                // Reached for a page other than 1 or a null page. For a null page, items are
                // appended only when the list is non-empty, so an empty list stays empty here.
                if (num != null || this.feedbackList.size() != 0) {
                    this.feedbackList.addAll(feedbackObj.getFeedbackListDataModel());
                    // Worked example: page 2 returns 7 items, and 7 < 10, so hasMore becomes false
                    // and a later loadFeedbackPage(3) sends no request. A full page of exactly 10
                    // keeps paging on.
                    if (feedbackObj.getFeedbackListDataModel().size() < 10) {
                        this.hasMore = false;
                    }
                }
            } else {
                // Page 1 clears before copying so a reload does not duplicate items. It leaves
                // hasMore unchanged, so a short first page still allows a request for page 2.
                this.feedbackList.clear();
                int n = feedbackObj.getFeedbackListDataModel().size();
                for (int i = 0; i < n; i++) {
                    this.feedbackList.add(feedbackObj.getFeedbackListDataModel().get(i));
                }
            }
            // Observers receive only this response's items, not the accumulated feedbackList. Use
            // getFeedbackList for the whole list.
            SingleLiveEvent<ArrayList<FeedbackListDataModel>> singleLiveEvent = this.feedbackListLiveData;
            ArrayList<FeedbackListDataModel> feedbackListDataModel = feedbackObj.getFeedbackListDataModel();
            singleLiveEvent.postValue(feedbackListDataModel);
        } else if (requestCode == this.ratingRequestCode) {
            // Code 2 serves both loadTrainerRating and loadFeedbackCount, so both responses are
            // parsed as FeedbackRatingsModel and land on ratingLiveData, where observers cannot
            // tell them apart.
            SingleLiveEvent<FeedbackRatingsModel> ratingEvent = this.ratingLiveData;
            Gson gson = new Gson();
            String str = String.valueOf(response);
            FeedbackRatingsModel fromJson = gson.fromJson(str, FeedbackRatingsModel.class);
            ratingEvent.postValue(fromJson);
        }
    }

    @Override
    public void onError2(int requestCode, JSONObject errorResponse) {
        String.valueOf(requestCode);
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {
    }

    /**
     * Builds the path with the skill segment before the rating id. On success it shows a toast and
     * posts the raw response to responseLiveData, the same event the other delete, submit and
     * update calls post to. The error callback is empty, so a failure posts no value.
     */
    public final void deleteFeedbackRating(String selectedSkill, String ratingId) {
        Application app = this.application;
        int requestCode = this.mutateRequestCode;
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.consultants.example/api/ptclient/feedback_ptrating/");
        sb.append(selectedSkill);
        sb.append("/");
        sb.append(ratingId);
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                String str = "response ==> " + String.valueOf(response);
                AppUtils.showLongToast(FeedbackViewModel.this.application, ResourceUtils.Companion.getString(R.string.feedback_removed));
                FeedbackViewModel.this.getResponseLiveData().postValue(response);
            }

            @Override
            public void onError2(int requestCode, JSONObject errorResponse) {
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {
            }
        };
        ApiClient.sendJsonRequest(app, requestCode, 3, sb.toString(), null, listener, true);
    }

    /**
     * Targets the same URL that loadTrainerRating reads, with trainerId appended as is. It passes
     * method code 3 and a listener whose success handling matches deleteFeedbackRating.
     */
    public final void deleteTrainerRating(String trainerId) {
        Application app = this.application;
        int requestCode = this.mutateRequestCode;
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.consultants.example/api/client/rating?trainer_id=");
        sb.append(trainerId);
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                String str = "response ==> " + String.valueOf(response);
                AppUtils.showLongToast(FeedbackViewModel.this.application, ResourceUtils.Companion.getString(R.string.feedback_removed));
                FeedbackViewModel.this.getResponseLiveData().postValue(response);
            }

            @Override
            public void onError2(int requestCode, JSONObject errorResponse) {
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {
            }
        };
        ApiClient.sendJsonRequest(app, requestCode, 3, sb.toString(), null, listener, true);
    }

    public final void loadFeedbackPage(int page, String trainerId) {
        // Stored before the hasMore check, so currentPage changes even when no request goes out.
        // The response reaches onResponse under code 1.
        this.currentPage = Integer.valueOf(page);
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.consultants.example/api/client/feedback?page_number=");
        sb.append(page);
        sb.append("&trainer_id=");
        sb.append(trainerId);
        String builder = sb.toString();
        if (this.hasMore) {
            ApiClient.sendJsonRequest(this.application, this.listRequestCode, 0, builder, null, this, false);
        }
    }

    public final ArrayList<FeedbackListDataModel> getFeedbackList() {
        return this.feedbackList;
    }

    public final SingleLiveEvent<ArrayList<FeedbackListDataModel>> getFeedbackListLiveData() {
        return this.feedbackListLiveData;
    }

    public final void loadTrainerRating(String trainerId) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.consultants.example/api/client/rating?trainer_id=");
        sb.append(trainerId);
        String url = sb.toString();
        ApiClient.sendJsonRequest(this.application, this.ratingRequestCode, 0, url, null, this, false);
    }

    public final SingleLiveEvent<FeedbackRatingsModel> getRatingLiveData() {
        return this.ratingLiveData;
    }

    /**
     * Works like loadFeedbackPage but for a coach and skill category, and adds the device time
     * zone id. It shares code 1, feedbackList and hasMore with loadFeedbackPage, so a false
     * hasMore left by one loader also blocks the other until setHasMore(true).
     */
    public final void loadPtFeedbackPage(int page, String coachId, String skillId) {
        this.currentPage = Integer.valueOf(page);
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.consultants.example/api/ptclient/list_feedback_ptrating?page_number=");
        sb.append(page);
        sb.append("&coach_id=");
        sb.append(coachId);
        sb.append("&category=");
        sb.append(skillId);
        sb.append("&timezone=");
        sb.append(AppUtils.getTimeZoneId());
        String builder = sb.toString();
        if (this.hasMore) {
            ApiClient.sendJsonRequest(this.application, this.listRequestCode, 0, builder, null, this, false);
        }
    }

    /**
     * Sends with code 2, so the result arrives on ratingLiveData parsed as FeedbackRatingsModel,
     * the same as loadTrainerRating.
     */
    public final void loadFeedbackCount(String coachId, String skillId) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.consultants.example/api/ptclient/count_feedback_ptrating?coach_id=");
        sb.append(coachId);
        sb.append("&category=");
        sb.append(skillId);
        sb.append("&timezone=");
        sb.append(AppUtils.getTimeZoneId());
        String builder = sb.toString();
        ApiClient.sendJsonRequest(this.application, this.ratingRequestCode, 0, builder, null, this, false);
    }

    public final Integer getCurrentPage() {
        return this.currentPage;
    }

    /**
     * Uses its own listener, so code 3 never reaches onResponse above. Only a successful response
     * posts to profileLiveData.
     */
    public final void loadProfile(String userId) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.main.example/v8/client/user/profile/");
        sb.append(userId);
        String url = sb.toString();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                // The naming policy matches snake_case JSON keys to camelCase fields, unless a
                // field carries its own @SerializedName. For example, a key first_name would fill
                // a field firstName.
                ProfileDetails profile1 = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), ProfileDetails.class);
                FeedbackViewModel.this.getProfileLiveData().postValue(profile1);
            }

            @Override
            public void onError2(int requestCode, JSONObject errorResponse) {
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {
            }
        };
        ApiClient.sendJsonRequest(this.application, this.profileRequestCode, 0, url, null, listener, true);
    }

    public final SingleLiveEvent<ProfileDetails> getProfileLiveData() {
        return this.profileLiveData;
    }

    public final SingleLiveEvent<JSONObject> getResponseLiveData() {
        return this.responseLiveData;
    }

    /**
     * A null page is allowed. With null, onResponse appends a later page only when feedbackList is
     * already non-empty.
     */
    public final void setCurrentPage(Integer num) {
        this.currentPage = num;
    }

    /**
     * The only way to re-enable paging after a short page. Call it with true before starting a
     * fresh list.
     */
    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final void submitPackageFeedback(PackageFeedback packageFeedback) throws JSONException {
        // Serializes through Gson to a string and reparses it as a JSONObject, so the body carries
        // Gson's field names. A JSONException from the reparse reaches the caller before any
        // request is sent.
        JSONObject mainObject = new JSONObject(new Gson().toJson(packageFeedback));
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                String str = "response ==> " + String.valueOf(response);
                AppUtils.showLongToast(FeedbackViewModel.this.application, ResourceUtils.Companion.getString(R.string.feedback_submitted_successfully));
                FeedbackViewModel.this.getResponseLiveData().postValue(response);
            }

            @Override
            public void onError2(int requestCode, JSONObject errorResponse) {
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {
            }
        };
        // Uses code 5 and a different host from the slot calls. Success shows the submitted toast
        // and posts to responseLiveData.
        ApiClient.sendJsonRequest(this.application, this.submitRequestCode, 1, "https://api.main.example/v8/client/feedback", mainObject, listener, true);
    }

    /**
     * Sends the caller's JSONObject as the body unchanged. It shares code 4 and responseLiveData
     * with the delete and update calls, so observers cannot tell which action a response answers.
     */
    public final void submitSlotFeedback(JSONObject feedback) {
        String feedbackSlot = "https://api.consultants.example/api/ptclient/feedback_slot_ptrating";
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                String str = "response ==> " + String.valueOf(response);
                AppUtils.showLongToast(FeedbackViewModel.this.application, ResourceUtils.Companion.getString(R.string.feedback_submitted_successfully));
                FeedbackViewModel.this.getResponseLiveData().postValue(response);
            }

            @Override
            public void onError2(int requestCode, JSONObject errorResponse) {
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {
            }
        };
        ApiClient.sendJsonRequest(this.application, this.mutateRequestCode, 1, feedbackSlot, feedback, listener, true);
    }

    /**
     * Follows the same flow as submitSlotFeedback, but with the update endpoint and the updated
     * toast.
     */
    public final void updateSlotFeedback(JSONObject params) {
        String feedbackSlot = "https://api.consultants.example/api/ptclient/update_feedback_slot_ptrating";
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                String str = "response ==> " + String.valueOf(response);
                AppUtils.showLongToast(FeedbackViewModel.this.application, ResourceUtils.Companion.getString(R.string.feedback_updated));
                FeedbackViewModel.this.getResponseLiveData().postValue(response);
            }

            @Override
            public void onError2(int requestCode, JSONObject errorResponse) {
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {
            }
        };
        ApiClient.sendJsonRequest(this.application, this.mutateRequestCode, 1, feedbackSlot, params, listener, true);
    }
}
