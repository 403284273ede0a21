/*
 * Fetches the coach category list and exposes it as a MutableResponse. fetchCategories sends
 * request code 1 with this object as listener; onResponse parses the reply into PTCategorys with
 * snake_case keys and posts success, and onError2 posts an error for the same code.
 */
package com.melmetra.fittr.charts.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.consultant.model.pt.PTCategorys;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PtCategoryViewModel extends AndroidViewModel implements ResponseListener {
    private MutableResponse<PTCategorys> ptCategories;

    public PtCategoryViewModel(Application mContext) {
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        ptCategories = new MutableResponse<PTCategorys>();
    }

    @Override
    public void onResponse(int requestCode, JSONObject result) {
        // A null reply becomes the text null, Gson returns null for it, and that null is posted as
        // a success.
        if (requestCode == 1) {
            GsonBuilder res = new GsonBuilder();
            res.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            PTCategorys categories = res.create().fromJson(String.valueOf(result), PTCategorys.class);
            ptCategories.postSuccess(categories);
        }
    }

    @Override
    public void onError2(int requestCode, JSONObject result) {
        // A null error body throws here before the error is posted.
        Intrinsics.checkNotNullParameter(result, "errorResponse");
        if (requestCode == 1) {
            ptCategories.postError();
        }
    }

    @Override
    public void onArrayResponse(int id, JSONArray array) {

    }

    /**
     * The body is an empty JSON object; user_cats=1 and the timezone id from AppUtils go in the
     * query string.
     */
    public final void fetchCategories(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        JSONObject jsonObject = new JSONObject();
        String strData = jsonObject.toString();
        String timezoneId = AppUtils.getTimeZoneId();
        String url = "https://coaches.workout.example/api/ptcoach/list_category?user_cats=1&timezone=" + timezoneId;
        ApiClient.sendJsonRequest(mContext, 1, 0, url, jsonObject, (ResponseListener) this, false);
    }

    public final MutableResponse<PTCategorys> getPtCategories() {
        return ptCategories;
    }
}
