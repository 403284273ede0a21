package com.melmetra.fittr.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * requestCode comes back unchanged, so one listener can tell its requests apart.
 */
public interface ResponseListener {
    void onResponse(int requestCode, JSONObject response) throws JSONException;

    void onError(int requestCode, JSONObject error);

    void onArrayResponse(int requestCode, JSONArray response);
}
