/*
 * Searches trainers, loads filters, checks whether a slot is already booked and registers slot
 * notifications, each request with its own anonymous listener and response holder. The
 * trainer-search body is built by plain Gson from a parameter object, while replies are parsed
 * with snake_case naming, so the two directions follow different field naming. Checked exceptions
 * from building bodies are rethrown unchanged through rethrow rather than wrapped. The filter
 * request is delegated to the static one in CoachListViewModel.
 */
package com.melmetra.fittr.charts.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.enrolment.model.TrainerCoachParams;
import com.melmetra.fittr.enrolment.model.trainer_coach.TrainerCoachResp;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.FiltersResp;
import com.melmetra.fittr.ptselectslot.model.TimeSlot;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TrainerSearchViewModel extends AndroidViewModel {
   private final Application application;
   private MutableResponse<TrainerCoachResp> trainerListResponse;
   private MutableResponse<FiltersResp> filtersResponse;
   private MutableResponse<JSONObject> notifyMeResponse;

   private MutableResponse<JSONObject> slotCheckResponse;

   public TrainerSearchViewModel(Application mContext) {
      super(mContext);
      this.application = mContext;
      this.trainerListResponse = new MutableResponse<>();
      this.filtersResponse = new MutableResponse<>();
      this.notifyMeResponse = new MutableResponse<>();
      this.slotCheckResponse = new MutableResponse<>();
   }

   public final MutableResponse<TrainerCoachResp> getTrainerListResponse() {
      return this.trainerListResponse;
   }

   public final MutableResponse<FiltersResp> getFiltersResponse() {
      return this.filtersResponse;
   }

   public final MutableResponse<JSONObject> getNotifyMeResponse() {
      return this.notifyMeResponse;
   }

   public final MutableResponse<JSONObject> getSlotCheckResponse() {
      return this.slotCheckResponse;
   }

   public final void fetchTrainers(int shortCode, TrainerCoachParams params) {
      try {
         // Plain Gson keeps TrainerCoachParams field names exactly as declared. The JSONObject
         // constructor can throw JSONException, which the catch passes on unchanged.
         JSONObject requestObject = new JSONObject((new Gson()).toJson(params));
         // shortCode only picks the path segment here; the request code is always 0.
         ApiClient.sendJsonRequest(this.application,0,1,"https://fittr-api.squats.in/v8/client/gettrainers/" + shortCode,requestObject,new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {


               TrainerCoachResp coachListData = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), TrainerCoachResp.class);
               getTrainerListResponse().postSuccess(coachListData);

            }

            @Override
            public void onError2(int requestCode, JSONObject errorResponse) {
               getTrainerListResponse().postError();
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {
            }
         },false);
      } catch (Throwable throwable) {
         // rethrow never returns because it throws itself; the outer throw only makes this branch
         // visibly end the method.
         throw rethrow(throwable);
      }
   }

   // The same GET fetchAllFilters the coach list sends; its answer, or its error, is posted to filtersResponse.
   public final void fetchFilters() {
      CoachListViewModel.fetchFilters(this.application, this.filtersResponse);
   }

   public final void checkSlotBooked(String slotTime, TimeSlot timeSlot) {

      // Takes the device's default zone id, for example Europe/Berlin, rather than the AppUtils
      // value the diet chart request uses.
      TimeZone tz = TimeZone.getDefault();

      // A null timeSlot throws NullPointerException before the request is sent.
      String url = "https://fittr-api.squats.in/v8/client/checkslotbooked?slot_time=" + slotTime + "&timezone=" + tz.getID() + "&slot_id=" + timeSlot.getId();
      ApiClient.sendJsonRequest(this.application, 0, 0, url, null,
              new ResponseListener() {
               @Override
               public void onResponse(int requestCode, JSONObject response) {
                  if (response == null) {
                     throw new NullPointerException();
                  }
                  slotCheckResponse.postSuccess(response);
               }

               @Override
               public void onError2(int requestCode, JSONObject errorResponse) {
                  slotCheckResponse.postError();
               }

               @Override
               public void onArrayResponse(int requestCode, JSONArray response) {
               }
            }, true);
   }

   public final void requestNotifyMe(String slotId, String coachId, int trainerSkillId,int removeNotify) {

      try {
         String url = "https://fittr-api.squats.in/v8/client/trainernotifyme";
         JSONObject requestObject = new JSONObject();
         // A slotId of "-1" becomes null, and JSONObject.put with a null value removes the key, so
         // slot_id is left out of the body entirely.
         requestObject.put("slot_id", "-1".equals(slotId)?null:slotId);
         requestObject.put("coach_id", coachId);

         requestObject.put("skill_id", trainerSkillId);

         // Only exactly 1 adds remove_notify; 0, -1 or any other value leaves the key out, which
         // the three-argument overload relies on.
         if(removeNotify == 1){
            requestObject.put("remove_notify", removeNotify);

         }

         ApiClient.sendJsonRequest(application, 0, 1, url, requestObject, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
               if (response == null) {
                  throw new NullPointerException();
               }
               notifyMeResponse.postSuccess(response);
            }

            @Override
            public void onError2(int requestCode, JSONObject errorResponse) {
               notifyMeResponse.postError();
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {
               // An array reply counts as success and posts an empty JSONObject, so observers get
               // no data from it.
               notifyMeResponse.postSuccess(new JSONObject());
            }
         }, false);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   public final void requestNotifyMe(String slotId, String coachId, int trainerSkillId) {
      // Mask 8 has the checked bit set, so the 0 passed here is replaced by -1, and since -1 is
      // not 1 the body carries no remove_notify key.
      requestNotifyMe$default(this, slotId, coachId, trainerSkillId, 0, 8, null);
   }

   // Applies the default value of removeNotify when bit 8 of the mask is set
   public static void requestNotifyMe$default(TrainerSearchViewModel viewModel, String slotId, String coachId, int trainerSkillId,int removeNotify, int mask, Object marker) {
      if ((mask & 8) != 0) {
         removeNotify = -1;
      }

      viewModel.requestNotifyMe(slotId, coachId,trainerSkillId,removeNotify);
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original Throwable, checked or not, propagates as is. At
      // each call site T is inferred as RuntimeException, so callers need no throws clause.
      throw (T) thrown;
   }
}
