package com.talvotra.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for building JSON request bodies sent to the server.
 */

public final class ApiUtils {

    private static final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * media type json , It will be send to server
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final String TAG = "ApiUtils";

    private ApiUtils() {
    }

    /**
     * A null list ends in the catch and returns null instead of an empty array.
     */
    public static JsonArray buildJsonArray(List<String> jsonArrayList) {
        try {
            JsonArray jsonArray = new JsonArray();
            for (Object jsonArrayObj : jsonArrayList) {
                jsonArray.add((String) jsonArrayObj);
            }
            return jsonArray;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String buildRequest(HashMap<String, Object> map) {
        return gson.toJson(map);
    }

    /**
     * @param request The string form of the json data should be  send in the server end
     * @return Request body carrying the json data
     */
    public static final RequestBody buildRequestBody(String request) {
        // Sets Content-Type to "application/json; charset=utf-8" and encodes the string as UTF-8.
        RequestBody body = RequestBody.create(JSON, request);
        body.contentType().toString();
        return body;
    }

    /**
     * Contruts the Request Body when key name is passed
     *
     * @param keyName Key Name for JSON Request Body
     * @param object  Object to be Parsed as Request Body
     * @return Request Body as String
     */
    public static String buildRequest(String keyName, List<? extends Object> object) {

        // For example, key "users" and ["a","b"] give {"users":["a","b"]}. JSONObject.toString is
        // compact, so Gson's pretty-print whitespace is dropped. On a JSONException the result is
        // null.
        String json = gson.toJson(object);
        String jsonText = null;
        try {
            JSONArray jsonArray = new JSONArray(json);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(keyName, jsonArray);
            jsonText = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonText;

    }
}
