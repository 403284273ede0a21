/*
 * Response listener whose three callbacks all ignore their input. updateSequence passes it to
 * ApiClient, so the sequence update is sent but no result, error or array response reaches the
 * view model or its LiveData.
 */
package com.melmetra.fittr.training_tool_v2.exercise;

import com.melmetra.fittr.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SequenceUpdateCallback implements ResponseListener {
    SequenceUpdateCallback() {
    }

    @Override // com.melmetra.fittr.network.ResponseListener
    public void onResponse(int requestCode, JSONObject response) {
    }

    @Override // com.melmetra.fittr.network.ResponseListener
    public void onError2(int requestCode, JSONObject errorResponse) {
    }

    @Override // com.melmetra.fittr.network.ResponseListener
    public void onArrayResponse(int requestCode, JSONArray response) {
    }
}
