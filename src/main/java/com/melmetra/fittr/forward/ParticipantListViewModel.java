/*
 * Requests one page of users by posting a JSON body of recent user UUIDs, an optional search text
 * and a page number to a fixed endpoint. A JSON object response is parsed with Gson into
 * ParticipantListModel and posted to a SingleLiveEvent that observers reach through
 * getParticipants. Error and array responses are ignored, and any exception thrown while building
 * the request is rethrown unchecked.
 */
package com.melmetra.fittr.forward;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.chat.model.ParticipantListModel;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.SingleLiveEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

 public final class ParticipantListViewModel extends AndroidViewModel {

     private final Application application;
     private SingleLiveEvent<ParticipantListModel> participants;
     /**
      * Fixed at 1 in the constructor and passed through unchanged as the first int argument of
      * ApiClient.sendJsonRequest.
      */
     private final int requestType;

     public ParticipantListViewModel(Application application) {
         super(application);
         this.application = application;
         participants = new SingleLiveEvent<>();
         requestType = 1;
     }

     public final void loadForwardUserList(int pageNumber,ArrayList<String> userUUid,String query) {
         try {
             JSONObject jsonObject = new JSONObject();
             jsonObject.put("recent_user_uuids", new JSONArray(userUUid));
             // search_text is left out of the body entirely when the query is null or empty.
             if (query != null && !query.isEmpty()) {
                 jsonObject.put("search_text", query);
             }

             jsonObject.put("page_number", pageNumber);

             ApiClient.sendJsonRequest(application, requestType, 1, "https://api.app.example/v8/client/getforwarduserlist", jsonObject, new ResponseListener() {
                 @Override
                 public void onResponse(int requestCode, JSONObject response) {
                     // LOWER_CASE_WITH_UNDERSCORES maps snake_case keys in the response, such as
                     // "page_number", onto camelCase fields such as pageNumber.
                     Gson gson = new GsonBuilder()
                             .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                             .create();
                     ParticipantListModel participantList = gson.fromJson(String.valueOf(response), ParticipantListModel.class);
                     // postValue is used rather than setValue, so the value can be delivered even
                     // when this callback runs off the main thread.
                     getParticipants().postValue(participantList);
                 }

                 // On an error response, observers receive no value at all.
                 @Override
                 public void onError2(int requestCode, JSONObject errorResponse) {
                 }

                 @Override
                 public void onArrayResponse(int requestCode, JSONArray responseArray) {

                 }
             }, true);
         } catch (Throwable throwable)
         {
             // JSONObject.put can throw a checked JSONException. sneakyThrow rethrows it unchanged
             // without a throws clause, and its RuntimeException return type exists only so that
             // this "throw" compiles.
             throw sneakyThrow(throwable);
         }
     }


     public final SingleLiveEvent<ParticipantListModel> getParticipants() {
        return participants;
    }

    // Rethrows the given throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    }
