/*
 * Loads a coach list, the search filters and a call-back request, posting each parsed reply or
 * failure to its own response holder. Each request gets its own anonymous listener, so every call
 * passes code 0 and the callback itself knows which holder to fill. The filter request lives in a
 * static method that takes the target holder as an argument, which lets TrainerSearchViewModel
 * reuse the same request and parsing while posting to its own holder.
 */
package com.melmetra.fittr.charts.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.enrolment.model.CoachListData;
import com.melmetra.fittr.enrolment.model.RequestCallResponse;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.FiltersResp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CoachListViewModel extends AndroidViewModel {
   private final Application application;
   private MutableResponse<CoachListData> coachListResponse;
   private MutableResponse<FiltersResp> filtersResponse;
   private MutableResponse<RequestCallResponse> requestCallResponse;

   public CoachListViewModel(Application application) {
      super(application);
      this.application = application;
      this.coachListResponse = new MutableResponse();
      this.filtersResponse = new MutableResponse();
      this.requestCallResponse = new MutableResponse();
   }

   public final MutableResponse<CoachListData> getCoachListResponse() {
      return this.coachListResponse;
   }

   public final MutableResponse<FiltersResp> getFiltersResponse() {
      return this.filtersResponse;
   }

   public final MutableResponse<RequestCallResponse> getRequestCallResponse() {
      return this.requestCallResponse;
   }

   /**
    * filter becomes the last path segment, so 2 gives a path ending in /coaches/2, and
    * objectParams is sent as the request body unchanged.
    */
   public final void fetchCoaches(int filter, JSONObject objectParams) {
      ApiClient.sendJsonRequest(this.application, 0, 1, "https://fittr-api.squats.in/v8/client/coaches/" + filter, objectParams,
              new ResponseListener() {
               @Override
               public void onResponse(int requestCode, JSONObject response) {


                  // snake_case keys map onto camelCase fields of CoachListData, and a null
                  // response reaches Gson as the text null.
                  CoachListData coachListData = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), CoachListData.class);
                  // Posting through the outer getter means the anonymous listener keeps this view
                  // model reachable until the reply arrives.
                  getCoachListResponse().postSuccess(coachListData);
               }

               @Override
               public void onError2(int requestCode, JSONObject errorResponse) {
                  getCoachListResponse().postError();
               }

               @Override
               public void onArrayResponse(int requestCode, JSONArray response) {
               }
            }, false);
   }

   /**
    * The instance form simply targets this view model's own filtersResponse.
    */
   public final void fetchFilters() {
      fetchFilters(this.application, getFiltersResponse());
   }

   /** Posts the answer, or the error, to the given response; the trainer list asks through it too. */
   public static void fetchFilters(Application application, MutableResponse<FiltersResp> filtersResponse) {

      // Nothing here reads an instance field, so the reply goes only to the holder passed in;
      // application is used only to send the request.
      ApiClient.sendJsonRequest(application, 0, 0, "https://fittr-api.squats.in/v8/client/fetchAllFilters", null,new ResponseListener() {
         @Override
         public void onResponse(int requestCode, JSONObject response) {


            FiltersResp filtersResp = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), FiltersResp.class);
            filtersResponse.postSuccess(filtersResp);
         }

         @Override
         public void onError2(int requestCode, JSONObject errorResponse) {
            filtersResponse.postError();
         }

         @Override
         public void onArrayResponse(int requestCode, JSONArray response) {
         }
      },false);

   }

   /**
    * Sends no body or parameters, and the outcome is reported only through requestCallResponse,
    * with error bodies discarded.
    */
   public final void requestCallback() {
      ApiClient.sendJsonRequest(this.application, 0, 0, "https://fittr-api.squats.in/v8/client/requestcallback", null,
              new ResponseListener() {
               @Override
               public void onResponse(int requestCode, JSONObject response) {


                  RequestCallResponse responseObject = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), RequestCallResponse.class);
                  getRequestCallResponse().postSuccess(responseObject);
               }

               @Override
               public void onError2(int requestCode, JSONObject errorResponse) {
                  getRequestCallResponse().postError();
               }

               @Override
               public void onArrayResponse(int requestCode, JSONArray response) {
               }
            }, true);
   }


}
