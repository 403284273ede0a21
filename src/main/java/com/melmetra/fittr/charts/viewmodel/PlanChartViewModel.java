/*
 * Loads the exercise charts for one client and order and exposes them as a MutableResponse. Both
 * fetch methods build the same URL with the timezone id from AppUtils and send it under request
 * code 1 with this object as listener. The reply is parsed with snake_case keys and its chart list
 * is posted as success; a missing list or an error reply posts an error instead.
 */
package com.melmetra.fittr.charts.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.enrolment.model.myplanmodel.PlanChart;
import com.melmetra.fittr.enrolment.model.myplanmodel.PlanTrainingCharts;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlanChartViewModel extends AndroidViewModel implements ResponseListener {
    private final Application application;
    private MutableResponse<ArrayList<PlanChart>> planCharts;

    public PlanChartViewModel(Application mContext) {
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.application = mContext;
        this.planCharts = new MutableResponse<ArrayList<PlanChart>>();
    }

    /**
     * Codes other than 1 are ignored.
     */
    @Override
    public void onResponse(int requestCode, JSONObject result) {
        switch (requestCode) {
            case 1:
                GsonBuilder res = new GsonBuilder();
                res.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                // A null result becomes the text "null", and Gson then returns null, which is
                // handled below like a reply without charts.
                PlanTrainingCharts planTrainingCharts = res.create().fromJson(String.valueOf(result), PlanTrainingCharts.class);
                MutableResponse<ArrayList<PlanChart>> mutableResponse = this.planCharts;
                ArrayList<PlanChart> exerciseCharts = planTrainingCharts == null ? null : planTrainingCharts.getExerciseCharts();
                // Without exercise charts this branch posts an error, so observers are still
                // notified.
                if (exerciseCharts == null) {
                    mutableResponse.postError();
                    break;
                }
                mutableResponse.postSuccess(exerciseCharts);
                break;
        }
    }

    @Override
    public void onError2(int requestCode, JSONObject result) {
        // A null error body throws here before planCharts is told of the failure.
        Intrinsics.checkNotNullParameter(result, "errorResponse");
        switch (requestCode) {
            case 1:
                planCharts.postError();
                break;
        }
    }

    @Override
    public void onArrayResponse(int id, JSONArray array) {

    }

    /**
     * Both ids must be non-null; with userId 5 and orderId 9 the query reads
     * client_id=5&order_id=9&timezone= followed by the zone id.
     */
    public final void fetchExerciseCharts(String userId, String orderId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        String timezoneId = AppUtils.getTimeZoneId();
        String url = "https://api.workout.example/v8/client/trainingtool/exercisecharts?client_id=" + userId + "&order_id=" + orderId + "&timezone=" + timezoneId;
        ApiClient.sendJsonRequest(this.application, 1, 0, url, null, (ResponseListener) this, false);
    }

    /**
     * Sends the same request as fetchExerciseCharts but does not check orderId, so a null orderId
     * is written into the query as the text null.
     */
    public final void fetchExerciseChartsByOrder(String userId, String orderId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        String timezoneId = AppUtils.getTimeZoneId();
        String url = "https://api.workout.example/v8/client/trainingtool/exercisecharts?client_id=" + userId + "&order_id=" + orderId + "&timezone=" + timezoneId;
        ApiClient.sendJsonRequest(this.application, 1, 0, url, null, (ResponseListener) this, false);
    }

    /**
     * Observers watch this for the chart list or an error.
     */
    public final MutableResponse<ArrayList<PlanChart>> getPlanCharts() {
        return planCharts;
    }
}
