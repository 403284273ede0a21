/*
 * Fetches a client's diet charts and a default info document, routing both replies through one
 * shared onResponse keyed by request code. Code 1 unwraps the nutrition chart list from the parsed
 * wrapper and posts just that list, while code 2 posts the parsed LearnDocsModel whole. Two entry
 * points issue code 1, one with a client_id parameter and one without, and both feed the same
 * dietChartsResponse, so observers cannot tell which call produced a list.
 */
package com.melmetra.fittr.charts.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.enrolment.model.myplanmodel.LearnDocsModel;
import com.melmetra.fittr.enrolment.model.myplanmodel.PlanChart;
import com.melmetra.fittr.enrolment.model.myplanmodel.PlanNutritionCharts;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DietChartViewModel extends AndroidViewModel implements ResponseListener {
   private final Application application;
   private MutableResponse<ArrayList<PlanChart>> dietChartsResponse;
   private MutableResponse<LearnDocsModel> learnDocsResponse;

   public DietChartViewModel(Application application) {
      super(application);

      this.application = application;
      this.dietChartsResponse = new MutableResponse<>();
      this.learnDocsResponse = new MutableResponse<>();
   }

   public final MutableResponse<ArrayList<PlanChart>> getDietChartsResponse() {
      return this.dietChartsResponse;
   }

   public final MutableResponse<LearnDocsModel> getLearnDocsResponse() {
      return this.learnDocsResponse;
   }



   /**
    * Values are joined into the query as given: userId 12, orderId 7 and client_id 3 give
    * user_id=12&order_id=7&client_id=3, followed by the time zone id from AppUtils.
    */
   public final void fetchDietCharts(String userId, String orderId,int client_id) {
      String baseUrl = "https://fittr-api.squats.in/v8/client/diettool/dietcharts?user_id=";
      String url = baseUrl + userId + "&order_id=" + orderId + "&client_id=" + client_id + "&timezone=" + AppUtils.getTimeZoneId();
      ApiClient.sendJsonRequest(this.application, 1, 0, url, null, this, false);
   }

   public final void fetchDefaultInfo() {
      String url = "https://fittr-api.squats.in/v8/client/diettool/defaultinfo";
      ApiClient.sendJsonRequest(this.application, 2, 0, url, null, this, false);
   }

   @Override
   public void onResponse(int requestCode, JSONObject response) {
      Gson res;
      PlanNutritionCharts charts;
      switch(requestCode) {
      case 1:
         res = (new GsonBuilder())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

         // A null response reaches Gson as the text null.
         charts = res.fromJson(String.valueOf(response), PlanNutritionCharts.class);
         MutableResponse<ArrayList<PlanChart>> chartsResponse = this.dietChartsResponse;
         // The wrapper is discarded and only its chart list is published. A missing list throws
         // NullPointerException instead of posting an empty success.
         ArrayList<PlanChart> nutritionCharts = charts.getNutritionCharts();
         if (nutritionCharts == null) {
            throw new NullPointerException();
         }

         chartsResponse.postSuccess(nutritionCharts);
         break;

      case 2:
         res = (new GsonBuilder())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

         LearnDocsModel docs = res.fromJson(String.valueOf(response),LearnDocsModel.class);

         MutableResponse<LearnDocsModel> docsResponse = this.learnDocsResponse;

         docsResponse.postSuccess(docs);
      }
   }

   @Override
   public void onError2(int requestCode, JSONObject errorResponse) {

      // Only codes 1 and 2 have holders, so any other code is ignored; error bodies are not read.
      switch(requestCode) {
      case 1:
         this.dietChartsResponse.postError();
         break;
      case 2:
         this.learnDocsResponse.postError();

      }
   }

   @Override
   public void onArrayResponse(int requestCode, JSONArray response) {
   }

   /**
    * Builds the same request as fetchDietCharts without client_id, answered under code 1 into the
    * same dietChartsResponse.
    */
   public final void fetchDietChartsForOrder(String userId, String orderId) {
      String baseUrl = "https://fittr-api.squats.in/v8/client/diettool/dietcharts?user_id=";
      String url = baseUrl + userId + "&order_id=" + orderId + "&timezone=" + AppUtils.getTimeZoneId();
      ApiClient.sendJsonRequest(this.application, 1, 0, url, null, this, false);
   }

}
