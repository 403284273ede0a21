/*
 * Builds diet-chart requests for the network client and turns their answers into posts on
 * observable response holders. Each action method builds a JSON body or a query URL and calls
 * ApiClient.sendJsonRequest with this object as listener and an integer request code. onResponse
 * and onError2 later switch on that code to pick which MutableResponse gets a success or an error.
 * Several codes share a holder: codes 1, 4 and 6 all post to dietChartResponse, and two methods
 * send code 9 to notesResponse. The two epoch fields link fetchAppDietChart to the handling of its
 * answer.
 */
package com.melmetra.fittr.diet.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.home.model.DietGoal;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.tools.model.model_diet_tool.CopyFoodItem;
import com.melmetra.fittr.tools.model.model_diet_tool.CopyToMultipleDays;
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay;
import com.melmetra.fittr.tools.model.model_diet_tool.ExportSuccess;
import com.melmetra.fittr.tools.model.model_diet_tool.Macros;
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Notes;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.AppUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DietChartViewModel extends AndroidViewModel implements ResponseListener {
    /**
     * Kept so that methods called without a Context still have one to pass to ApiClient and
     * FittrPreferences.
     */
    private final Application application;
    @NotNull
    private MutableResponse<DietChartDay> dietChartResponse;
    @NotNull
    private MutableResponse<String> macrosResponse;
    @NotNull
    private MutableResponse<String> deleteResponse;
    @NotNull
    private MutableResponse<String> draftResponse;
    @NotNull
    private MutableResponse<String> copyPrevResponse;
    @NotNull
    private MutableResponse<String> assignResponse;
    @NotNull
    private MutableResponse<ExportSuccess> exportResponse;
    @NotNull
    private MutableResponse<Notes> notesResponse;
    @NotNull
    private MutableResponse<Boolean> saveDraftResponse;
    @NotNull
    private MutableResponse<DietChartDay> templateResponse;
    @NotNull
    private MutableResponse<DietChartDay> pendingChartResponse;
    @NotNull
    private MutableResponse<String> copyDietChartResponse;
    @NotNull
    private MutableResponse<String> sequenceResponse;
    @NotNull
    private MutableResponse<String> copyDayTypeResponse;

    /** Epoch of the date last asked for, and of the date whose details were last loaded. */
    private String selectedDateEpoch;
    /**
     * Set only in the code 1 success branch, by copying selectedDateEpoch; it stays null until the
     * first day chart has loaded.
     */
    private String detailsEpoch;

    public final String getSelectedDateEpoch() {
        return selectedDateEpoch;
    }

    public final String getDetailsEpoch() {
        return detailsEpoch;
    }

    /**
     * Every holder is created here, so the getters never return null, even before any request is
     * made.
     */
    public DietChartViewModel(@NotNull Application mContext) {
        super(mContext);
        this.application = mContext;
        this.dietChartResponse = new MutableResponse();
        this.macrosResponse = new MutableResponse();
        this.deleteResponse = new MutableResponse();
        this.draftResponse = new MutableResponse();
        this.copyPrevResponse = new MutableResponse();
        this.assignResponse = new MutableResponse();
        this.exportResponse = new MutableResponse();
        this.notesResponse = new MutableResponse();
        this.saveDraftResponse = new MutableResponse();
        this.templateResponse = new MutableResponse();
        this.pendingChartResponse = new MutableResponse();
        this.copyDietChartResponse = new MutableResponse();
        this.sequenceResponse = new MutableResponse();
        this.copyDayTypeResponse = new MutableResponse();
    }

    @NotNull
    public final MutableResponse<Notes> getNotesResponse() {
        return this.notesResponse;
    }

    @NotNull
    public final MutableResponse<Boolean> getSaveDraftResponse() {
        return this.saveDraftResponse;
    }

    @NotNull
    public final MutableResponse<String> getMacrosResponse() {
        return this.macrosResponse;
    }

    /**
     * The chart is serialized with default Gson and reparsed into a JSONObject, so json_resp nests
     * as an object rather than a string. A JSONException from that parse is rethrown unchecked
     * through SneakyThrows. The request uses code 10, whose success posts true to
     * saveDraftResponse.
     */
    @SneakyThrows
    public final void saveDraftChart(
            @NotNull Context mContext,
            @NotNull DietChartDay dietChartDay,
            @NotNull String clientId,
            @NotNull String coachId)
    {
        JSONObject requestJson = new JSONObject();
        requestJson.put("json_resp", new JSONObject((new Gson()).toJson(dietChartDay)));
        requestJson.put("client_id", clientId);
        requestJson.put("coach_id", coachId);
        ApiClient.sendJsonRequest(mContext, 10, 1, "https://backend.example/v8/client/diettool/draftchart", requestJson, this, false);
    }

    /**
     * Sends the four macro values in a macros object nested inside params, so the body reads
     * {params: {timezone, date, user_id, macros: {fats, carbs, protein, totalCalories}}}, with the
     * camel-case key totalCalories beside lower-case keys. The request uses code 3.
     */
    public final void setMacros(@NotNull Macros macros, @NotNull Calendar calendar) {
        String userID = FittrPreferences.getUserId(this.application);
        Map params = new HashMap();
        params.put("user_id", userID);
        params.put("fats", macros.getFats());
        params.put("carbs", macros.getCarbs());
        params.put("protein", macros.getProtein());
        params.put("totalCalories", macros.getTotalCalories());
        // The calendar time is first formatted as a zoned date string and then turned into epoch
        // seconds. The date sent is therefore the value AppUtils derives from that string, not the
        // calendar's own milliseconds.
        String date = AppUtils.formatDateWithZone(calendar.getTime());
        Map map = new HashMap();
        String zoneId = AppUtils.getTimeZoneId();
        map.put("timezone", zoneId);
        Long timeStamp = AppUtils.getEpochSecondsForDate(date);
        map.put("date", timeStamp);
        map.put("user_id", userID);
        map.put("macros", params);
        Map map1 = new HashMap();
        map1.put("params", map);
        JSONObject requestJson = new JSONObject(map1);
        String jsonString = requestJson.toString();
        String URL = "https://nutrition.example/v5/setmacros/";
        ApiClient.sendJsonRequest(this.application, 3, 1, URL, requestJson, this, false);
    }

    // The request code tells which call the response belongs to.
    @Override
    public void onResponse(int requestCode, @Nullable JSONObject response) {
        Gson gson;
        switch (requestCode) {
            case 1:
                // Answers are read with LOWER_CASE_WITH_UNDERSCORES, so a Java field such as
                // templateId is filled from the key template_id. A null response becomes the text
                // null, which Gson reads as null, so the success is posted with a null chart.
                gson = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                DietChartDay chartDay = gson.fromJson(String.valueOf(response), DietChartDay.class);
                // Copied only here, after a code 1 answer, so detailsEpoch trails
                // selectedDateEpoch while a day-chart fetch is still awaiting its answer.
                detailsEpoch = selectedDateEpoch;
                MutableResponse<DietChartDay> chartResponse = this.dietChartResponse;
                chartResponse.postSuccess(chartDay);
                break;
            case 2:
                this.draftResponse.postSuccess("success");
                break;
            case 3:
                this.macrosResponse.postSuccess("success");
                break;
            case 4:
                gson = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                // Code 4 comes from fetchMyPlan and posts to the same holder as code 1, but it
                // leaves detailsEpoch unchanged.
                DietChartDay res = gson.fromJson(String.valueOf(response), DietChartDay.class);
                MutableResponse<DietChartDay> planResponse = this.dietChartResponse;
                planResponse.postSuccess(res);
                break;
            case 5:
                this.deleteResponse.postSuccess("success");
                break;
            case 6:
                gson = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                // Code 6, from fetchMyPlanByIds, also posts to dietChartResponse without touching
                // detailsEpoch.
                DietChartDay planChartDay = gson.fromJson(String.valueOf(response), DietChartDay.class);
                this.dietChartResponse.postSuccess(planChartDay);
                break;
            case 7:
                gson = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                ExportSuccess exportSuccess = gson.fromJson(String.valueOf(response), ExportSuccess.class);
                MutableResponse<ExportSuccess> exportResult = this.exportResponse;
                exportResult.postSuccess(exportSuccess);
                break;
            case 8:
                this.assignResponse.postSuccess("success");
                break;
            case 9:
                gson = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                // Both fetchDraftedNotes and fetchClientNotes send code 9, so their answers arrive
                // in notesResponse alike.
                Notes result = gson.fromJson(String.valueOf(response), Notes.class);
                MutableResponse<Notes> notesResult = this.notesResponse;
                notesResult.postSuccess(result);
                break;
            case 10:
                // This holder carries a Boolean, so success is signalled as true rather than the
                // text success used by the string holders.
                this.saveDraftResponse.postSuccess(true);
                break;
            case 11:
                gson = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                DietChartDay dietChartDay = gson.fromJson(String.valueOf(response), DietChartDay.class);
                MutableResponse<DietChartDay> templateResult = this.templateResponse;
                templateResult.postSuccess(dietChartDay);
                break;
            case 14:
                this.copyPrevResponse.postSuccess("success");
                break;
            case 15:
                this.copyDietChartResponse.postSuccess("success");
                break;
            case 16:
                this.sequenceResponse.postSuccess("success");
                break;
            case 17:
                // The switch has no default branch, so any code without a case, including 12,
                // posts nothing.
                this.copyDayTypeResponse.postSuccess("success");
        }
    }

    /**
     * Array answers are ignored for every request code.
     */
    @Override
    public void onArrayResponse(int requestCode, @Nullable JSONArray response) {
    }

    @Override
    public void onError2(int requestCode, @NotNull JSONObject errorResponse) {
        // Only the codes listed here post an error. Code 12 has no branch, so its observers never
        // get an error.
        switch(requestCode) {
            case 1:
                this.dietChartResponse.postError();
                break;
            case 3:
                this.macrosResponse.postError();
                break;
            case 4:
                this.dietChartResponse.postError();
                break;
            case 5:
                this.deleteResponse.postError();
                break;
            case 6:
                this.dietChartResponse.postError();
                break;
            case 7:
                this.exportResponse.postError();
                break;
            case 8:
                this.assignResponse.postError();
                break;
            case 9:
                this.notesResponse.postError();
                break;
            case 10:
                this.saveDraftResponse.postError();
                break;
            case 11:
                this.templateResponse.postError();
                break;
            case 14:
                this.copyPrevResponse.postError();
                break;
            case 15:
                this.copyDietChartResponse.postError();
                break;
            case 16:
                this.sequenceResponse.postError();
                break;
            case 17:
                this.copyDayTypeResponse.postError();
        }

    }

    /**
     * The chart itself becomes the whole body, serialized with default Gson so keys keep their
     * Java field names, unlike the underscore names used when reading answers. The request uses
     * code 8 and a final flag of true, which it shares only with generatePdf.
     */
    @SneakyThrows
    public final void assignDietChart(@NotNull DietChartDay assignDietChart, @NotNull Context context) {
        Gson gson = new Gson();
        String chartJson = gson.toJson(assignDietChart);
        JSONObject requestJson = new JSONObject(chartJson);
        String jsonString = requestJson.toString();
        String URL = "https://backend.example/v8/client/diettool/assigndietchart";
        ApiClient.sendJsonRequest(context, 8, 1, URL, requestJson, this, true);
    }

    /**
     * Sends the copy item as the body under code 17; the result reaches copyDayTypeResponse as the
     * text success or as an error.
     */
    @SneakyThrows
    public final void copyDayTypeFood(@NotNull CopyFoodItem copyFoodItem) {
        Gson gson = new Gson();
        String json = gson.toJson(copyFoodItem);
        JSONObject requestJson = new JSONObject(json);
        String URL = "https://backend.example/v8/client/diettool/copydaytypefood";
        ApiClient.sendJsonRequest(this.application, 17, 1, URL, requestJson, this, false);
    }

    public final void copyPrevChart(@Nullable Long from_date, @NotNull Calendar calendar) {
        Map map = new HashMap();
        String zoneId = AppUtils.getTimeZoneId();
        map.put("timezone", zoneId);
        // A null from_date throws NullPointerException before any request is sent.
        if (from_date == null) {
            throw new NullPointerException();
        }

        map.put("from_date", from_date);
        // Integer division drops the milliseconds, so 1700000000999 ms becomes 1700000000 seconds.
        map.put("to_date", calendar.getTimeInMillis() / 1000);
        JSONObject requestJson = new JSONObject(map);
        String URL = "https://backend.example/v8/client/diettool/copyprevchart";
        ApiClient.sendJsonRequest(this.application, 14, 1, URL, requestJson, this, false);
    }

    /**
     * The device time zone joins the source date, day count and target dates in one
     * CopyToMultipleDays object, which default Gson turns into the body. The request uses code 15.
     */
    @SneakyThrows
    public final void copyToMultipleDays(@NotNull String fromDate, int days, @NotNull List<String> toDates) {
        String zoneId = AppUtils.getTimeZoneId();
        CopyToMultipleDays copyDays = new CopyToMultipleDays(fromDate, days, zoneId, toDates);
        Gson convertedObject = new Gson();
        String json = convertedObject.toJson(copyDays);
        JSONObject requestJson = new JSONObject(json);
        String URL = "https://backend.example/v8/client/diettool/copydietchart";
        ApiClient.sendJsonRequest(this.application, 15, 1, URL, requestJson, this, false);
    }

    /**
     * The date string goes through the same epoch-seconds conversion as in setMacros, and the body
     * is wrapped under params. The answer posts to deleteResponse under code 5.
     */
    public final void deleteChart(@NotNull String userId, @NotNull String date) {
        Map params = new HashMap();
        params.put("user_id", userId);
        String zoneId = AppUtils.getTimeZoneId();
        params.put("timezone", zoneId);
        Long timeStamp = AppUtils.getEpochSecondsForDate(date);
        params.put("date", timeStamp);
        Map map = new HashMap();
        map.put("params", params);
        JSONObject requestJson = new JSONObject(map);
        String jsonString = requestJson.toString();
        String URL = "https://nutrition.example/v5/deletechart/";
        ApiClient.sendJsonRequest(this.application, 5, 1, URL, requestJson, this, false);
    }

    public final void deleteDraftedChart(@NotNull Context mContext, @NotNull String coachId, @NotNull String draftId) {
        // The coach and draft ids go into the path unencoded, and the call sends a null body.
        String URL = "https://backend.example/v8/client/diettool/deletedraftedchart/" + coachId + "/" + draftId;
        // Code 12 has no branch in onResponse either, so neither outcome of this call reaches any
        // holder.
        ApiClient.sendJsonRequest(mContext, 12, 3, URL, null, this, false);
    }

    /**
     * Builds the same kind of body as copyDayTypeFood but sends it with code 16 and a third
     * argument of 2, so its result lands in sequenceResponse.
     */
    @SneakyThrows
    public final void updateFoodSequence(@NotNull CopyFoodItem copyFoodItem) {
        Gson gson = new Gson();
        String json = gson.toJson(copyFoodItem);
        JSONObject requestJson = new JSONObject(json);
        String URL = "https://backend.example/v8/client/diettool/updatefoodsequence";
        ApiClient.sendJsonRequest(this.application, 16, 2, URL, requestJson, this, false);
    }

    @SneakyThrows
    public final void generatePdf(@NotNull DietChartDay dietChartDay, @NotNull Context context) {
        // A null or empty age is replaced with the text 0 on the caller's own object before
        // serialization, so the caller sees that change afterwards.
        CharSequence age = dietChartDay.getAge();
        if (age == null || age.length() == 0) {
            dietChartDay.setAge("0");
        }

        Gson gson = new Gson();
        String dietJson = gson.toJson(dietChartDay);
        JSONObject dietObject = new JSONObject(dietJson);
        Map params = new HashMap();
        params.put("params", dietObject);
        // The chart is wrapped under params, and the ExportSuccess parsed from the code 7 answer
        // goes to exportResponse.
        JSONObject requestJson = new JSONObject(params);
        String jsonString = requestJson.toString();
        String URL = "https://nutrition.example/v5/pdf/";
        ApiClient.sendJsonRequest(context, 7, 1, URL, requestJson, this, true);
    }

    @NotNull
    public final MutableResponse<String> getAssignResponse() {
        return this.assignResponse;
    }

    public final void fetchMyPlan(@NotNull Context mContext, @NotNull String userId) {
        // Any exception in this block, including one from a missing or unreadable saved plan, ends
        // the call with no request sent and an error posted to dietChartResponse.
        try {
            Gson gson = new Gson();
            String nutritionJson = FittrPreferences.getNutritionPlan(mContext);
            // The template id comes from the nutrition plan saved in preferences.
            DietGoal dietGoal = gson.fromJson(nutritionJson, DietGoal.class);
            String templateId;
            if (dietGoal.getTemplateId() != null) {
                templateId = dietGoal.getTemplateId();
            } else {
                // Without a saved template id the path uses 0 and setShouldFetchGoal is stored as
                // true, so for user 42 the path ends in 42/0/.
                templateId = "0";
                FittrPreferences.setShouldFetchGoal(mContext, true);
            }

            String URL = "https://nutrition.example/v5/myplan/" + userId + "/" + templateId + "/";
            ApiClient.sendJsonRequest(mContext, 4, 0, URL, null, this, false);
        } catch (Exception e) {
            this.dietChartResponse.postError();
        }

    }

    /**
     * Takes both ids as ints and reads no preferences, so unlike fetchMyPlan it never sets the
     * fetch-goal flag. Its answer arrives under code 6.
     */
    public final void fetchMyPlanByIds(int userId, int templateId) {
        String URL = "https://nutrition.example/v5/myplan/" + userId + "/" + templateId + "/";
        ApiClient.sendJsonRequest(this.application, 6, 0, URL, null, this, false);
    }

    @NotNull
    public final MutableResponse<String> getCopyDayTypeResponse() {
        return this.copyDayTypeResponse;
    }

    @NotNull
    public final MutableResponse<String> getCopyPrevResponse() {
        return this.copyPrevResponse;
    }

    @NotNull
    public final MutableResponse<String> getCopyDietChartResponse() {
        return this.copyDietChartResponse;
    }

    @NotNull
    public final MutableResponse<String> getDeleteResponse() {
        return this.deleteResponse;
    }

    @NotNull
    public final MutableResponse<DietChartDay> getPendingChartResponse() {
        return this.pendingChartResponse;
    }

    public final void fetchAppDietChart(@NotNull Context mContext, @NotNull String date, @NotNull String userId, @NotNull String timestamp) {
        String URL;
        // Recorded before sending so that the code 1 answer can copy it into detailsEpoch.
        selectedDateEpoch = timestamp;
        URL = "https://nutrition.example/v5/appdietchart/?date=" + timestamp + "&user_id=" + userId + "&timezone=" + AppUtils.getTimeZoneId();
        ApiClient.sendJsonRequest(mContext, 1, 0, URL, null, this, false);
    }

    @NotNull
    public final MutableResponse<DietChartDay> getDietChartResponse() {
        return this.dietChartResponse;
    }

    public final void fetchDraftedNotes(@NotNull Context mContext, @NotNull String mealType, @NotNull String clientId) {
        // Values go into the query string unencoded, and the answer is parsed into Notes under
        // code 9.
        String URL = "https://backend.example/v8/client/diettool/draftednotes?client_id=" + clientId + "&timezone=" + AppUtils.getTimeZoneId() + "&meal_type=" + mealType;
        ApiClient.sendJsonRequest(mContext, 9, 0, URL, null, this, false);
    }

    @NotNull
    public final MutableResponse<String> getSequenceResponse() {
        return this.sequenceResponse;
    }

    @NotNull
    public final MutableResponse<ExportSuccess> getExportResponse() {
        return this.exportResponse;
    }

    public final void fetchDraftedTemplate(@NotNull Context mContext, @NotNull String clientId, @NotNull String coachId) {
        // The answer is read as a DietChartDay and posted to templateResponse under code 11.
        String URL = "https://backend.example/v8/client/diettool/draftedtemplate?client_id=" + clientId + "&coach_id=" + coachId;
        ApiClient.sendJsonRequest(mContext, 11, 0, URL, null, this, false);
    }

    @NotNull
    public final MutableResponse<DietChartDay> getTemplateResponse() {
        return this.templateResponse;
    }

    public final void fetchClientNotes(@NotNull Context mContext, int planId, @NotNull String mealType, @NotNull String clientId, int templateId, @NotNull Calendar calendar) {
        // note_date is the calendar time as epoch seconds from AppUtils. The shared code 9 sends
        // the result to the same notesResponse that fetchDraftedNotes feeds.
        String URL = "https://backend.example/v8/client/diettool/clientnotes?note_date=" + AppUtils.getEpochSecondsString(calendar) + "&client_id=" + clientId + "&timezone=" + AppUtils.getTimeZoneId() + "&meal_type="+ mealType+"&template_id=" + templateId;
        ApiClient.sendJsonRequest(mContext,9, 0, URL, null, this, false);
    }
}
