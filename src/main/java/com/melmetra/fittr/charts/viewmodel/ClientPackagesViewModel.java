/*
 * Sends package and coach-template requests and republishes each parsed reply on one of two
 * response holders that screens read through the getters. The view model is its own listener, so
 * each request passes a code and the shared onResponse and onError2 route on it. Code 1 feeds
 * userPackagesResponse, and codes 2 and 3 both feed templateResponse, so observers of
 * templateResponse receive answers from create and update calls alike.
 */
package com.melmetra.fittr.charts.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClientPackagesViewModel extends AndroidViewModel  implements ResponseListener {

   private final Application application;
   private MutableResponse<UserPackageData> userPackagesResponse;
   private MutableResponse<JSONObject> templateResponse;

   public ClientPackagesViewModel(Application application) {
      super(application);
      this.application = application;
      this.userPackagesResponse = new MutableResponse();
      this.templateResponse = new MutableResponse();
   }

   public final MutableResponse<UserPackageData> getUserPackagesResponse() {
      return this.userPackagesResponse;
   }

   public final MutableResponse<JSONObject> getTemplateResponse() {
      return this.templateResponse;
   }

   /**
    * The id comes from client.getUserId(), and clientStatus is appended as given, so a null status
    * becomes the text null in the query. A null client throws NullPointerException before any
    * request is made.
    */
   public final void fetchClientPackages(Client client, Boolean isEnrolment, String clientStatus) {
      Application app = this.application;
      StringBuilder url = (new StringBuilder()).append("https://fittr-api.squats.in/v8/client/mypackages?client_id=");
      if (client == null) {
         throw new NullPointerException();
      } else {
         ApiClient.sendJsonRequest(app, 1, 0, url.append( client.getUserId()).append("&client_status=").append(clientStatus).toString(), null, this, true);
      }
   }

   /**
    * Uses the same path without query parameters and also answers under code 1, so its result
    * lands in userPackagesResponse just as fetchClientPackages's does.
    */
   public final void fetchPackages() {

      ApiClient.sendJsonRequest(this.application, 1, 0, "https://fittr-api.squats.in/v8/client/mypackages", null,this, false);
   }

   /**
    * The caller builds the whole body, and the reply is passed through untouched under code 2.
    */
   public final void createCoachTemplate(JSONObject jsonObject) {

      ApiClient.sendJsonRequest(this.application, 2, 1, "https://fittr-api.squats.in/v8/client/trainingtool/createcoachtemplate", jsonObject,this, false);

   }

   public final void updateTemplate(JSONObject jsonObject) {

      ApiClient.sendJsonRequest(this.application, 3, 1, "https://fittr-api.squats.in/v8/client/trainingtool/updatetemplate", jsonObject,this, false);

   }

   @Override
   public void onResponse(int requestCode, JSONObject response) {
      switch(requestCode) {
      case 1:
         // LOWER_CASE_WITH_UNDERSCORES maps snake_case keys such as user_id onto camelCase fields
         // such as userId. String.valueOf turns a null response into the text null rather than
         // throwing.
         UserPackageData userPackageData = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), UserPackageData.class);
         this.userPackagesResponse.postSuccess(userPackageData);
         break;
      case 2:
         // A null body on code 2 or 3 throws instead of posting, so templateResponse only ever
         // carries a non-null JSONObject on success.
         if (response == null) {
            throw new NullPointerException();
         }
         this.templateResponse.postSuccess(response);
         break;
      case 3:
         if (response == null) {
            throw new NullPointerException();
         }
         this.templateResponse.postSuccess(response);
      }

   }

   @Override
   public void onError2(int requestCode, JSONObject errorResponse) {
      // Error bodies are not read; only the matching holder learns that the request failed, and
      // codes other than 1 to 3 are ignored.
      switch(requestCode) {
      case 1:
         this.userPackagesResponse.postError();
         break;
      case 2:
         this.templateResponse.postError();
         break;
      case 3:
         this.templateResponse.postError();
         break;

      }

   }

   @Override
   public void onArrayResponse(int requestCode, JSONArray response) {
   }
}
