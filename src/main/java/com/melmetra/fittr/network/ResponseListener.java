package com.melmetra.fittr.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * requestCode comes back unchanged, so one listener can tell its requests apart.
 */
public interface ResponseListener {
    void onResponse(int requestCode, JSONObject response) throws JSONException;

    /** Implementers override one of the three error callbacks; each forwards to the next. */
    default void onError(int requestCode, JSONObject error) { onError2(requestCode, error); }

    default void onError2(int requestCode, JSONObject error) { onErrorResponse(requestCode, error); }

    default void onErrorResponse(int requestCode, JSONObject error) { }

    void onArrayResponse(int requestCode, JSONArray response);
}
