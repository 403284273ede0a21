/*
 * Loads a client's info sheet and the questions for that client, unwrapping a named field from
 * each reply before parsing it and publishing the result on plain MutableLiveData. Both requests
 * share this object as listener and are told apart by code: 1 for the info sheet, 2 for the
 * questions. postValue lets the callback run off the main thread. A null reply posts nothing, and
 * a reply without the expected key throws JSONException out of onResponse.
 */
package com.melmetra.fittr.charts.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InfosheetViewModel extends AndroidViewModel implements ResponseListener {

   private final Application application;
   private MutableLiveData<InfosheetResponse> infosheetResponse;
   private MutableLiveData<ArrayList<AdditionalQuestionListResponse>> questionsResponse;

   public InfosheetViewModel(Application mContext) {
      super(mContext);
      this.application = mContext;
      this.infosheetResponse = new MutableLiveData();
      this.questionsResponse = new MutableLiveData();
   }

   public final MutableLiveData<InfosheetResponse> getInfosheetResponse() {
      return this.infosheetResponse;
   }

   /**
    * clientId is appended to the query exactly as given.
    */
   public final void fetchInfosheet(String clientId, boolean isIncomplete) {

      String baseUrl = "https://fittr-api.squats.in/v8/client/getinfosheet?client_id=";
      String url = baseUrl + clientId;

      ApiClient.sendJsonRequest(this.application, 1, 0, url, null,this, false);
   }

   public final void fetchQuestions(String clientId) {


      String baseUrl = "https://fittr-api.squats.in/v8/coach/questionsbyclient/";
      String url = baseUrl + clientId;
      ApiClient.sendJsonRequest(this.application, 2, 0, url, null,this, true);
   }

   public final MutableLiveData<ArrayList<AdditionalQuestionListResponse>> getQuestionsResponse() {
      return this.questionsResponse;
   }

   @Override
   public void onResponse(int requestCode, JSONObject response) throws JSONException {
      Gson res;

      switch(requestCode) {
      case 1:
         res = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

         // Only the nested infosheet object is parsed, not the whole reply. getJSONObject throws
         // JSONException when that key is absent or is not an object.
         JSONObject response1 = response != null ? response.getJSONObject("infosheet") : null;

         if (response1 != null) {
            String jsonStr = response1.toString();
            InfosheetResponse infosheetObject = (InfosheetResponse)res.fromJson(jsonStr, InfosheetResponse.class);
            this.infosheetResponse.postValue(infosheetObject);
         }
         break;
      case 2:
         res = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
         // As above, only the questions array is parsed, and getJSONArray throws when the key is
         // absent or is not an array.
         JSONArray questionsData = response != null ? response.getJSONArray("questions") : null;

         if (questionsData != null) {
            new ArrayList<>();
            // The TypeToken subclass keeps the full generic type at runtime, which Gson needs to
            // build AdditionalQuestionListResponse elements instead of generic maps.
            ArrayList<AdditionalQuestionListResponse> questionsObject = res.fromJson(questionsData.toString(), (new TypeToken<ArrayList<AdditionalQuestionListResponse>>() {
            }).getType());

            // An empty JSON array still posts an empty list; only a null parse result is skipped.
            if (questionsObject != null) {
               this.questionsResponse.postValue(questionsObject);
            }
         }
      }

   }

   @Override
   public void onError2(int requestCode, JSONObject errorResponse) {
   }

   @Override
   public void onArrayResponse(int requestCode, JSONArray response) {
   }
}
