/*
 * Fetches the list of challenge join types and exposes it through a MutableResponse that observers
 * obtain from getJoinTypes. fetchJoinTypes sends request id 1 through ApiClient and registers this
 * view model as the listener. A JSON array reply for that id is parsed by Gson and posted as a
 * success, while an error for the same id posts an error. Replies carrying any other request id
 * are ignored, and plain object replies are ignored for every id.
 */
package com.melmetra.fittr.challengejoin.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.challenge.models.TcJoinType;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JoinTypesViewModel extends AndroidViewModel implements ResponseListener {
  private MutableResponse<ArrayList<TcJoinType>> joinTypesResponse = new MutableResponse<>();

  public JoinTypesViewModel(Application mContext) {
    super(mContext);
  }

  @Override
  public void onError2(int requestId, JSONObject errorResponse) {
    if (requestId == 1) {
      joinTypesResponse.postError();
    }
  }

  @Override
  public void onResponse(int requestId, JSONObject response) {
  }

  public final MutableResponse<ArrayList<TcJoinType>> getJoinTypes() {
    return joinTypesResponse;
  }

  public final void fetchJoinTypes(Context mContext) {
    ApiClient.sendJsonRequest(mContext, 1, 0, "https://api.fitness-app.example/v8/client/challenge/jointypes", new JSONObject(), this, false);
  }

  @Override
  public void onArrayResponse(int requestId, JSONArray response) {
    if (requestId == 1) {
      // This naming policy maps snake_case JSON keys onto camelCase fields of TcJoinType, so a key
      // user_id would fill a field named userId.
      Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
      ArrayList<TcJoinType> result = gson.fromJson(String.valueOf(response), new JoinTypeListToken().getType());
      joinTypesResponse.postSuccess(result);
    }
  }
}
