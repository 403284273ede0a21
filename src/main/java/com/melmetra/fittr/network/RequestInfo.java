/*
 * Mutable record of one call, filled by createRequestInfo, send and the reply handlers and read by
 * the logging helpers.
 */
package com.melmetra.fittr.network;

import org.json.JSONObject;

// Class to hold request information
class RequestInfo {
    String fileName = "";
    String filePath = "";
    int method = 0;
    int requestCode = 0;
    String url = "";
    boolean showProgressBar = false;
    boolean showAlert = false;
    String errorJson;
    String authToken = "";
    JSONObject requestParams;
    JSONObject response;
}
