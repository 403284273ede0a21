/*
 * Fetches a member's diet, progress, appointment and schedule data and publishes each result to
 * its own observable holder. Each fetch method builds a URL, sends it with
 * ApiClient.sendJsonRequest under a distinct request code and passes itself as the
 * ResponseListener. onResponse matches that code, parses the JSON with Gson into a model and posts
 * it to the matching MutableLiveData or MutableResponse, which observers read through the getters.
 * Only the MutableResponse holders receive failures, through onError2, so the MutableLiveData
 * holders are simply not updated when a request fails.
 */
package com.melmetra.fittr.home.feed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.consultant.model.pt.PTSchedules;
import com.melmetra.fittr.consultant.model.pt.PTTrainerSchedules;
import com.melmetra.fittr.home.model.WeightProgress;
import com.melmetra.fittr.home.model.appointmet_slot.AppointmentSlot;
import com.melmetra.fittr.home.model.appointmet_slot.AppointmetSlots;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.schedule_module.model.ConsultantSchedule;
import com.melmetra.fittr.schedule_module.model.Schedule;
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FitnessDataViewModel extends AndroidViewModel implements ResponseListener {
   /**
    * Request codes that tie each response to the fetch that sent it. The dispatch in onResponse
    * and onError2 depends on all of them being distinct: 1, 3, 4, 5, 6, 7 and 8, as set in the
    * constructor.
    */
   private final int DIET_CHART_REQUEST;
   private final int COACH_SCHEDULE_REQUEST;
   private final int PROGRESS_DETAIL_REQUEST;
   private final int APPOINTMENT_SLOTS_REQUEST;
   private final int PT_SLOTS_REQUEST;
   private final int PT_TRAINER_SCHEDULE_REQUEST;
   private final int WEIGHT_PROGRESS_REQUEST;
   /**
    * These plain LiveData holders carry only successful results, and no error value is ever posted
    * to them.
    */
   private MutableLiveData<DietChartDay> dietChart;
   private MutableLiveData<JSONObject> progressDetail;
   private MutableLiveData<ArrayList<Schedule>> coachSchedules;
   private MutableLiveData<ArrayList<AppointmentSlot>> appointmentSlots;
   /**
    * The MutableResponse holders get postSuccess with the parsed model, or postError from
    * onError2.
    */
   private MutableResponse<PTSchedules> ptSchedules;
   private MutableResponse<PTTrainerSchedules> ptTrainerSchedules;
   private MutableResponse<WeightProgress> weightProgress;
   private final Application application;

   public final MutableLiveData<DietChartDay> getDietChart() {
      return this.dietChart;
   }

   public final MutableLiveData<JSONObject> getProgressDetail() {
      return this.progressDetail;
   }

   public final MutableLiveData<ArrayList<Schedule>> getCoachSchedules() {
      return this.coachSchedules;
   }

   public final MutableLiveData<ArrayList<AppointmentSlot>> getAppointmentSlots() {
      return this.appointmentSlots;
   }

   public final MutableResponse<PTSchedules> getPtSchedules() {
      return this.ptSchedules;
   }

   public final MutableResponse<PTTrainerSchedules> getPtTrainerSchedules() {
      return this.ptTrainerSchedules;
   }

   @Override
   public void onResponse(int requestType, JSONObject response) {
      try {
         // postValue can be called off the main thread. If several values are posted before the
         // main thread runs, observers see only the last one.
         if (requestType == this.DIET_CHART_REQUEST) {
            String json = String.valueOf(response);
            // String.valueOf gives the JSON text for Gson. LOWER_CASE_WITH_UNDERSCORES maps Java
            // field names to snake_case keys, so a field startTime reads the key start_time, and
            // every parsed type uses the same policy.
            DietChartDay dietChartDay = (DietChartDay)(new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(json, DietChartDay.class);
            this.dietChart.postValue(dietChartDay);
         } else if (requestType == this.PROGRESS_DETAIL_REQUEST) {
            // Passed through unparsed, so observers read the raw JSONObject.
            this.progressDetail.postValue(response);
         } else if (requestType == this.APPOINTMENT_SLOTS_REQUEST) {
            String json = String.valueOf(response);
            AppointmetSlots slots = (AppointmetSlots)(new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(json, AppointmetSlots.class);
            // Only the slot list is published, not the wrapper object.
            this.appointmentSlots.postValue(slots.getSlots());
         } else if (requestType == this.COACH_SCHEDULE_REQUEST) {
            String json = String.valueOf(response);
            ConsultantSchedule consultantSchedule = (ConsultantSchedule)(new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(json, ConsultantSchedule.class);
            MutableLiveData<ArrayList<Schedule>> schedulesData = this.coachSchedules;
            ArrayList<Schedule> schedules = consultantSchedule.getSchedules();
            schedulesData.postValue(schedules);
         } else if (requestType == this.PT_SLOTS_REQUEST) {
            String json = String.valueOf(response);
            PTSchedules ptSchedules = (PTSchedules)(new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(json, PTSchedules.class);
            MutableResponse<PTSchedules> schedulesResponse = this.ptSchedules;
            schedulesResponse.postSuccess(ptSchedules);
         } else if (requestType == this.PT_TRAINER_SCHEDULE_REQUEST) {
            String json = String.valueOf(response);
            PTTrainerSchedules ptSchedules = (PTTrainerSchedules)(new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(json, PTTrainerSchedules.class);
            MutableResponse<PTTrainerSchedules> trainerSchedulesResponse = this.ptTrainerSchedules;
            trainerSchedulesResponse.postSuccess(ptSchedules);
         } else if (requestType == this.WEIGHT_PROGRESS_REQUEST) {
            // Only the nested weight_progress object is parsed. getJSONObject throws JSONException
            // if that key is missing or is not an object, and the catch below rethrows it.
            JSONObject progressObject = response.getJSONObject("weight_progress");
            String json = progressObject.toString();
            WeightProgress weightProgressData = (WeightProgress)(new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(json, WeightProgress.class);
            MutableResponse<WeightProgress> progressResponse = this.weightProgress;
            progressResponse.postSuccess(weightProgressData);
         }
      } catch (Throwable thrown) {
         // Any failure, checked or unchecked, leaves the method as the original throwable rather
         // than a wrapped one, and nothing is posted for that request.
         throw sneakyThrow(thrown);
      }

   }

   @Override
   public void onArrayResponse(int requestType, JSONArray response) {
   }

   @Override
   public void onError2(int requestType, JSONObject errorResponse) {
      Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
      // The errorResponse body is not examined. Only the request code decides which holder gets
      // postError, and any other code is ignored.
      if (requestType == this.PT_SLOTS_REQUEST) {
         this.ptSchedules.postError();
      } else if (requestType == this.PT_TRAINER_SCHEDULE_REQUEST) {
         this.ptTrainerSchedules.postError();
      } else if (requestType == this.WEIGHT_PROGRESS_REQUEST) {
         this.weightProgress.postError();
      }

   }

   public final void fetchDietChart(String date, String userId) {
      Intrinsics.checkNotNullParameter(date, "date");
      Intrinsics.checkNotNullParameter(userId, "userId");
      // Arguments go into the query string exactly as passed, and the timezone comes from
      // AppUtils.getTimeZoneId on every call.
      String url = "https://meal-planner.example/v5/appdietchart/?date=" + date + "&user_id=" + userId + "&timezone=" + AppUtils.getTimeZoneId();
      // Returns before the result exists. The response later reaches onResponse or onError2 with
      // DIET_CHART_REQUEST as its code.
      ApiClient.sendJsonRequest(this.application, this.DIET_CHART_REQUEST, 0, url, (JSONObject)null, (ResponseListener)this, false);
   }

   public final void fetchProgressDetail(String date) {
      Intrinsics.checkNotNullParameter(date, "date");
      String url = "https://member-service.example/v8/client/progressdetail?date=" + date + "&timezone=" + AppUtils.getTimeZoneId();
      ApiClient.sendJsonRequest(this.application, this.PROGRESS_DETAIL_REQUEST, 0, url, (JSONObject)null, (ResponseListener)this, false);
   }

   public final void fetchTodayAppointments(String timeStamp) {
      Intrinsics.checkNotNullParameter(timeStamp, "timeStamp");
      String url = "https://member-service.example/v8/client/gettodayappointment?timestamp=" + timeStamp + "&timezone=" + AppUtils.getTimeZoneId();
      ApiClient.sendJsonRequest(this.application, this.APPOINTMENT_SLOTS_REQUEST, 0, url, (JSONObject)null, (ResponseListener)this, false);
   }

   public final void fetchPtSlots(Calendar calendar) {
      Intrinsics.checkNotNullParameter(calendar, "calendar");
      String timeZone = AppUtils.getTimeZoneId();
      // The timestamp is the string AppUtils.getEpochSecondsString builds from the calendar, so
      // callers choose the day by how they set the calendar.
      String url = "https://member-service.example/v8/client/gettodayptslots?timestamp=" + AppUtils.getEpochSecondsString(calendar) + "&timezone=" + timeZone;
      ApiClient.sendJsonRequest(this.application, this.PT_SLOTS_REQUEST, 0, url, (JSONObject)null, (ResponseListener)this, false);
   }

   public final void fetchPtTrainerSchedules(Calendar calendar) {
      Intrinsics.checkNotNullParameter(calendar, "calendar");
      String timeZone = AppUtils.getTimeZoneId();
      String url = "https://coaching-service.example/api/ptcoach/list_schedule?timestamp=" + AppUtils.getEpochSecondsString(calendar) + "&timezone=" + timeZone;
      ApiClient.sendJsonRequest(this.application, this.PT_TRAINER_SCHEDULE_REQUEST, 0, url, (JSONObject)null, (ResponseListener)this, false);
   }

   public final void fetchCoachSchedule(Calendar calendar) {
      Intrinsics.checkNotNullParameter(calendar, "calendar");
      // Always requests page_number=1; no later page is requested from here.
      String url = "https://coaching-service.example/api/coach/schedule?timezone=" + AppUtils.getTimeZoneId() + "&date=" + AppUtils.getEpochSecondsString(calendar) + "&page_number=1";
      ApiClient.sendJsonRequest(this.application, this.COACH_SCHEDULE_REQUEST, 0, url, (JSONObject)null, (ResponseListener)this, false);
   }

   public FitnessDataViewModel(Application myApplication) {
      super(myApplication);
      Intrinsics.checkNotNullParameter(myApplication, "myApplication");
      this.application = myApplication;
      this.DIET_CHART_REQUEST = 1;
      this.COACH_SCHEDULE_REQUEST = 5;
      this.PROGRESS_DETAIL_REQUEST = 3;
      this.APPOINTMENT_SLOTS_REQUEST = 4;
      this.PT_SLOTS_REQUEST = 6;
      this.PT_TRAINER_SCHEDULE_REQUEST = 7;
      this.WEIGHT_PROGRESS_REQUEST = 8;
      this.dietChart = new MutableLiveData<>();
      this.progressDetail = new MutableLiveData<>();
      new MutableLiveData();
      this.coachSchedules = new MutableLiveData<>();
      this.appointmentSlots = new MutableLiveData<>();
      this.ptSchedules = new MutableResponse<>();
      this.ptTrainerSchedules = new MutableResponse<>();
      this.weightProgress = new MutableResponse<>();
   }

   // Rethrows checked exceptions such as JSONException without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure makes the cast to T unchecked at run time, so the original throwable is thrown
      // unchanged. The RuntimeException return type only lets callers write throw sneakyThrow(...)
      // so the compiler sees that branch end.
      throw (T) thrown;
   }
}
