/*
 * Receives the reply to FitnessDataSync's health-data upload and acts on none of it: success and
 * array bodies are only turned into strings, and errors are dropped.
 */
package com.melmetra.fittr.fitnesssync;

import com.melmetra.fittr.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FitnessUploadCallback implements ResponseListener {
    FitnessUploadCallback() {
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        response.toString();
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {
        response.toString();

    }

    @Override
    public void onError2(int requestCode, JSONObject errorResponse) {
    }
}
