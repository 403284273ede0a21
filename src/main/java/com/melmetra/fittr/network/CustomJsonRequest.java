/*
 * Volley JSON request that sends a header map fixed when it is built and redirects its URL to the
 * configured server. The constructor passes the URL through VolleyManager.toServer, so callers may
 * use full URLs with any host. The body is stored only so toString can describe the request.
 */
package com.melmetra.fittr.network;

import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomJsonRequest extends JsonObjectRequest {
    // Custom headers for the request
    private HashMap<String, String> headers = new HashMap<>();
    // Store the request body
    private JSONObject requestBody;

    CustomJsonRequest(int method, String url, JSONObject jsonRequest, HashMap<String, String> headers, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, VolleyManager.toServer(url), jsonRequest, listener, errorListener);
        this.headers = headers;
        requestBody = jsonRequest;
    }

    /**
     * Returns the same map object on every call, retries included, so header values stay as built.
     */
    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }

    @Override
    public String toString() {
        // Describes the URL, method, body and headers of the request
        return "CustomJSONObjectRequest:- URL: " + getUrl() + " method: " + getMethod() + " JSON request object: " + requestBody + " Headers: " + headers.toString();
    }

}
