/*
 * Sends JSON requests through the shared Volley queue and turns each reply into calls on a
 * ResponseListener. The four public entry points differ only in whether alerts can be switched off
 * and whether a View is given for banners, and each passes a fresh RequestInfo record with its
 * arguments to JsonRequestHandler.send. send checks connectivity, may show the shared progress
 * dialog, builds headers, queues the request and starts a per-URL timer in LoadingTimerRegistry. A
 * successful HTTP reply is routed by the integer "status" in its body, while Volley failures are
 * mapped to a JSON built by buildErrorJson before reaching onError. The static handler lets a new
 * delayed logout cancel one still waiting.
 */
package com.melmetra.fittr.network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.model.ApiErrorModel;
import com.melmetra.fittr.base.model.FittrError;
import com.melmetra.fittr.login.activity.LoginActivity;
import com.melmetra.fittr.utils.AnalyticsEvents;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.volley.models.LoadingTimer;

import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.shasin.notificationbanner.Banner;

public class ApiClient {
    private static Handler handler;

    /**
     * Alerts are on and no View is given, so alerts appear as dialogs or toasts rather than
     * banners.
     */
    public static void sendJsonRequest(Context context, int requestCode, int method, String url, JSONObject requestParams, ResponseListener listener, boolean showProgressBar) {
        JsonRequestHandler requestHandler = new JsonRequestHandler();
        RequestInfo requestInfo = requestHandler.createRequestInfo(requestCode, method, url, requestParams, listener, showProgressBar, true);
        requestHandler.send(context, requestCode, method, url, requestParams, listener, showProgressBar, true, null, requestInfo);
    }

    /**
     * Same as sendJsonRequest, but alerts raised by send and by the reply handlers appear as
     * banners on the given View.
     */
    public static void sendJsonRequestWithView(Context context, int requestCode, int method, String url, JSONObject requestParams, ResponseListener listener, boolean showProgressBar, View view) {
        JsonRequestHandler requestHandler = new JsonRequestHandler();
        RequestInfo requestInfo = requestHandler.createRequestInfo(requestCode, method, url, requestParams, listener, showProgressBar, true);
        requestHandler.send(context, requestCode, method, url, requestParams, listener, showProgressBar, true, view, requestInfo);
    }

    /**
     * Lets the caller switch alerts off. With no View, any alert that is on appears as a dialog or
     * toast.
     */
    public static void sendJsonRequestWithFlags(Context context, int requestCode, int method, String url, JSONObject requestParams, ResponseListener listener, boolean showProgressBar, boolean showAlert) {
        JsonRequestHandler requestHandler = new JsonRequestHandler();
        RequestInfo requestInfo = requestHandler.createRequestInfo(requestCode, method, url, requestParams, listener, showProgressBar, showAlert);
        requestHandler.send(context, requestCode, method, url, requestParams, listener, showProgressBar, showAlert, null, requestInfo);
    }

    /**
     * Most general form; each of the other three entry points is this call with showAlert fixed to
     * true, view fixed to null, or both.
     */
    public static void sendJsonRequestWithFlagsAndView(Context context, int requestCode, int method, String url, JSONObject requestParams, ResponseListener listener, boolean showProgressBar, boolean showAlert, View view) {
        JsonRequestHandler requestHandler = new JsonRequestHandler();
        RequestInfo requestInfo = requestHandler.createRequestInfo(requestCode, method, url, requestParams, listener, showProgressBar, showAlert);
        requestHandler.send(context, requestCode, method, url, requestParams, listener, showProgressBar, showAlert, view, requestInfo);
    }

    /**
     * After 2000 ms it drops every queued request, clears the stored session and starts
     * LoginActivity. FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
     * FLAG_ACTIVITY_NEW_TASK, so the login screen becomes the root of a fresh task. A null context
     * does nothing.
     */
    private static void logoutAndRedirect(Context context, AppCompatActivity activity) {
        if (context != null) {
            // Removes a logout still waiting from an earlier call, so two rejected replies in
            // quick succession open the login screen once.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            // A Handler built with no arguments binds to the calling thread's looper. Volley
            // delivers its callbacks on the main thread, so the logout runs there.
            handler = new Handler();
            handler.postDelayed(() -> {
                // The filter accepts every request, so calls started by other screens are dropped
                // too, and Volley gives a cancelled request's listener no callback.
                VolleyManager.getInstance(context).getRequestQueue().cancelAll(request -> true);
                FittrPreferences.logout(context);
                Intent loginIntent = new Intent(context, LoginActivity.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(loginIntent);
                if (activity != null) {
                    activity.finish();
                }
            }, 2000);
        }
    }

    /**
     * Builds a new map for each send. CustomJsonRequest returns this same map on every getHeaders
     * call, so a retry carries the values built here.
     */
    private static HashMap<String, String> buildHeaders(Context context) {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Content-Type", "application/json");
        // The stored token is read on every call, so a token saved after login applies to the next
        // request without other changes.
        String finalToken = "Bearer " + FittrPreferences.getAuthToken(context);
        // The token the SDK already holds, read without waiting. It is null until the SDK's first
        // fetch completes; the SDK starts that fetch itself when it holds none.
        final String[] token = {FirebaseInstanceId.getInstance().getToken()};
        final String[] tokendevice = {""};
        tokendevice[0] += token[0];
        final String deviceTokenRtnVal = token[0];
        // ANDROID_ID is the platform's per-device identifier string, read from secure settings.
        String device_udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        headerParams.put("Authorization", finalToken);
        // Holds null when the SDK has no token yet; HashMap accepts the null value.
        headerParams.put("device-token", deviceTokenRtnVal);
        headerParams.put("device-type", "android");
        headerParams.put("app_code", AppUtils.getAppCode());
        headerParams.put("app_ver", AppUtils.getAppVersion());
        headerParams.put("device_udid", device_udid);
        headerParams.put("package_name", AppUtils.getAppPackageName(context));
        headerParams.put("app_certificate_value", String.valueOf(AppUtils.getSignatureHash(context)));
        // Epoch seconds taken when the headers are built; because the map is reused, the single
        // allowed retry resends this same value.
        headerParams.put("timestamp", AppUtils.getEpochSecondsString(Calendar.getInstance()));
        headerParams.put("timezone", AppUtils.getTimeZoneId());
        return headerParams;
    }

    /**
     * A new instance is made for each call and holds no fields, so everything about one request
     * lives in RequestInfo and in the lambdas created in send.
     */
    public static class JsonRequestHandler {
        /**
         * Fills the record the log helpers read. The names come from the listener's class, so an
         * anonymous listener gives an empty simple name and a binary name such as Outer$1. A null
         * listener makes getClass throw after the flags are set; the catch returns the record with
         * both names still empty.
         */
        private RequestInfo createRequestInfo(int requestCode, int method, String url, JSONObject requestParams, ResponseListener listener, boolean showProgressBar, boolean showAlert) {
            RequestInfo requestInfo = new RequestInfo();
            try {
                requestInfo.url = url;
                requestInfo.method = method;
                requestInfo.requestCode = requestCode;
                requestInfo.requestParams = requestParams;
                requestInfo.showProgressBar = showProgressBar;
                requestInfo.showAlert = showAlert;
                requestInfo.fileName = listener.getClass().getSimpleName();
                Class<?> parentClass = listener.getClass();
                requestInfo.filePath = parentClass.getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestInfo;
        }

        /**
         * Returns with no callback at all when context is null. Otherwise either an offline error
         * reaches the listener at once, or the request is queued and its outcome later reaches
         * onSuccess or onFailure.
         */
        public void send(Context context, int requestCode, int method, String url, JSONObject requestParams, final ResponseListener listener, final boolean showProgressBar, final boolean showAlert, final View view, RequestInfo requestInfo) {
            if (context == null) {
                return;
            }
            // Kept only for the log records; the header sent on the wire is built separately in
            // buildHeaders.
            requestInfo.authToken = "Bearer " + FittrPreferences.getAuthToken(context);
            // Check network availability
            if (!AppUtils.isNetworkAvailable(context)) {
                if (listener != null) {
                    listener.onError(requestCode, buildErrorJson(ResourceUtils.getString(R.string.internet_connection_error_msg), String.valueOf(3)));
                }
                // With a View the message is a banner on it; without one AppUtils shows its
                // no-internet dialog.
                if (showAlert) {
                    if (view != null) {
                        AppUtils.showBanner(view, context, ResourceUtils.getString(R.string.internet_connection_error_msg), Banner.ERROR);
                    } else {
                        AppUtils.showNoInternetDialog(context);
                    }
                }
                return;
            }

            if (showProgressBar) {
                // Posting to the main looper lets send run on any thread, but the dialog can then
                // appear after the request is already queued.
                new Handler(Looper.getMainLooper()).post(() -> {
                    ProgressHelper.showProgress(context);
                });
            }

            RequestQueue queue = VolleyManager.getInstance(context).getRequestQueue();
            String requestType = context.getClass().getSimpleName();

            // The lambdas capture requestInfo and the call's arguments, so the reply is handled
            // with the flags and View the call was made with, and the View is held until the reply
            // arrives.
            Response.Listener<JSONObject> onSuccess = response -> {
                onSuccess(requestInfo, context, requestCode, listener, showAlert, view, url, response);
            };

            Response.ErrorListener onFailure = error -> {
                onFailure(requestInfo, context, showAlert, view, listener, requestCode, url, error);
            };

            // CustomJsonRequest rewrites the URL to the configured server; the headers are built
            // here once for the request's whole life.
            CustomJsonRequest request = new CustomJsonRequest(method, url, requestParams, buildHeaders(context), onSuccess, onFailure);
            // DefaultRetryPolicy takes (timeout ms, max retries, backoff). 180000 ms is 180 s.
            // One retry is allowed, and backoff 1.0 doubles the timeout for it, to 360,000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.MILLISECONDS.toMillis(180000L), 1, 1.0f));
            String requestText = "JSON object request  " + request;
            // The timer is added only after queueing. A reply handled before this add would find
            // no entry, and takeElapsedTime would report 0.
            queue.add(request);
            // Timers are keyed only by URL. With two requests to the same URL in flight, each
            // success or failure takes the oldest entry.
            LoadingTimerRegistry.getInstance(context).getTimers().add(new LoadingTimer(url, System.currentTimeMillis()));
        }

        /**
         * Runs for any HTTP success. The app-level outcome comes from the body's integer "status":
         * 1 delivers data, 0 handles a server error, 2 logs the user out, and any other value
         * calls nothing yet still records timing.
         */
        private void onSuccess(RequestInfo requestInfo, Context context, int requestCode, ResponseListener listener, boolean showAlert, View view, String url, JSONObject response) {
            requestInfo.response = response;
            logRequestDetailsWithResponse(requestInfo);
            // The dialog is a single shared instance, so this reply dismisses it even while other
            // requests that showed it are still running.
            ProgressHelper.dismissProgress(context);
            try {
                int status = response.getInt("status");
                if (status == 1) { // Success
                    handleSuccessResponse(context, requestCode, response, listener, showAlert, view);
                } else if (status == 0) { // Handle errors
                    handleErrorResponse(context, url, requestCode, response, listener);
                } else if (status == 2) { // Handle session conflict
                    // The toast uses the application context because logoutAndRedirect may finish
                    // this activity. Only an AppCompatActivity context is passed on to be
                    // finished.
                    Toast.makeText(context.getApplicationContext(), ResourceUtils.getString(R.string.account_already_logged_in_error), Toast.LENGTH_SHORT).show();
                    AppCompatActivity activity = null;
                    if (context instanceof AppCompatActivity) activity = (AppCompatActivity) context;
                    logoutAndRedirect(context, activity);
                }
                // Taking the timer removes this URL's oldest entry whatever the status. Example:
                // started at 1,000 ms and read at 7,400 ms gives 6,400 ms, which toSeconds
                // truncates to 6 and which is reported since 6 > 5. A gap of 5,999 ms gives 5 and
                // is not reported.
                long elapsedTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(LoadingTimerRegistry.getInstance(context).takeElapsedTime(url));
                if (elapsedTimeSeconds > 5) {
                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("Time", elapsedTimeSeconds);
                    eventParams.put("Url", url);
                    AnalyticsTracker.logEventWithParams(context, AnalyticsEvents.apiCall, AnalyticsEvents.apiSuccessTime, eventParams);
                }
                String time = elapsedTimeSeconds + " : " + url;
            } catch (JSONException e) {
                AppUtils.logException(e);
                e.printStackTrace();
                if (showAlert) {
                    if (view != null) {
                        AppUtils.showBanner(view, context, e.getLocalizedMessage(), Banner.ERROR);
                    } else {
                        Toast.makeText(context, ResourceUtils.getString(R.string.something_went_wrong_message), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        /**
         * Handles timeouts, connection failures and HTTP error statuses from Volley. It maps each
         * to a coded error JSON, raises an alert if asked, then tells the listener.
         */
        private void onFailure(RequestInfo requestInfo, Context context, boolean showAlert, View view, ResponseListener listener, int requestCode, String url, VolleyError error) {
            String errorJson = null;
            try {
                // Volley leaves networkResponse null when no server reply arrived, such as on a
                // timeout, so a raw body exists only for HTTP error replies.
                if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                    errorJson = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
                e.printStackTrace();
            }
            requestInfo.errorJson = errorJson;
            logRequestDetails(requestInfo);
            ProgressHelper.dismissProgress(context);
            // Called only to remove the URL's timer entry; failures do not report elapsed time.
            LoadingTimerRegistry.getInstance(context).takeElapsedTime(url);
            JSONObject errorJsonObject = null;
            if (error != null) {
                // Volley's basic network raises AuthFailureError for HTTP 401 and 403. Such a
                // reply logs the user out after the same 2000 ms delay as a status-2 reply and
                // gets code 2.
                if (error instanceof AuthFailureError) {
                    AppCompatActivity activity = null;
                    if (context instanceof AppCompatActivity) activity = (AppCompatActivity) context;
                    logoutAndRedirect(context, activity);
                    errorJsonObject = buildErrorJson(ResourceUtils.getString(R.string.account_already_logged_in_error), String.valueOf(2));
                } else if (error.getCause() instanceof SSLException) {
                    errorJsonObject = buildErrorJson(ResourceUtils.getString(R.string.ssl_exception), String.valueOf(4));
                } else if (error.getCause() instanceof UnknownHostException) {
                    errorJsonObject = buildErrorJson(ResourceUtils.getString(R.string.unknown_host_exception), String.valueOf(5));
                } else {
                    errorJsonObject = buildErrorJson(ResourceUtils.getString(R.string.default_error), String.valueOf(6));
                }
            }
            if (showAlert) {
                if (view != null && error != null) {
                    String errorMessage = error.getLocalizedMessage();
                    // An error built from a cause takes cause.toString() as its message, e.g.
                    // "java.net.UnknownHostException: Unable to resolve host ...", so a failed
                    // host lookup shows the slow-internet text instead of that raw message.
                    if (!TextUtils.isEmpty(errorMessage) && errorMessage != null && errorMessage.contains("java.net.UnknownHostException")) {
                        AppUtils.showBanner(view, context, ResourceUtils.getString(R.string.internet_slow_message), Banner.ERROR);
                    } else {
                        // Any other message is shown on the banner as it is.
                        AppUtils.showBanner(view, context, error.getLocalizedMessage(), Banner.ERROR);
                    }
                } else if (error.getCause() instanceof SSLException || error.getCause() instanceof UnknownHostException) {
                    Toast.makeText(context, ResourceUtils.getString(R.string.internet_connection_error_msg), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, ResourceUtils.getString(R.string.something_went_wrong_message), Toast.LENGTH_SHORT).show();
                }
            }
            // The listener gets the mapped JSON after the alert; that JSON is null only when error
            // itself was null.
            if (listener != null) {
                listener.onError(requestCode, errorJsonObject);
            }
            // Analytics are recorded last, after the listener has been told.
            logError(context, url, errorJsonObject, error);
        }

        /**
         * Picks a reason for the analytics event: the "message" of the first error entry, whether
         * "error" holds an array or an object, else Volley's own message. Any exception, such as a
         * null JSON or a missing "error" key, is caught and no event is sent.
         */
        private void logError(Context context, String url, JSONObject errorJsonObject, VolleyError error) {
            try {
                String logError = "";
                Object errorObject = errorJsonObject.get("error");
                JSONObject errorArray = null;
                if (errorObject instanceof JSONArray) {
                    JSONArray errorArrays = (JSONArray) errorObject;
                    // isNull is also true for an index past the end, so an empty array [] yields
                    // no entry and the reason falls back to Volley's message.
                    if (!errorArrays.isNull(0)) {
                        errorArray = (JSONObject) errorArrays.get(0);
                    }
                } else if (errorObject instanceof JSONObject) {
                    errorArray = (JSONObject) errorObject;
                }
                if (errorArray != null) {
                    logError = errorArray.getString("message");
                }
                // Volley's message is used only when the JSON gave no reason text.
                if (logError.isEmpty() && error.getLocalizedMessage() != null && !error.getLocalizedMessage().isEmpty()) {
                    logError = error.getLocalizedMessage();
                } else if (logError.isEmpty() && error.getMessage() != null && !error.getMessage().isEmpty()) {
                    logError = error.getLocalizedMessage();
                }
                HashMap<String, Object> errorValues = new HashMap<>();
                errorValues.put("Reason", logError);
                errorValues.put("Url", url);
                AnalyticsTracker.logEventWithParams(context, AnalyticsEvents.apiCall, AnalyticsEvents.apiFailure, errorValues);
            } catch (Exception e) {
                AppUtils.logException(e);
                e.printStackTrace();
            }
        }

        /**
         * Each formatting step sits inside the try, so a malformed record cannot interrupt the
         * failure path that calls this.
         */
        private void logRequestDetails(RequestInfo requestInfo) {
            try {
                String fileName = String.format("File Name       : %s", requestInfo.fileName);
                String filePath = String.format("File Path       : %s", requestInfo.filePath);
                String requestCode = String.format("Request code    : %d", requestInfo.requestCode);
                String requestUrl = String.format("Request URL     : %s", requestInfo.url);
                String requestType = String.format("Request Method  : %s", getMethodName(requestInfo.method));
                String showAlert = String.format("showAlert       : %b", requestInfo.showAlert);
                String showProgressBar = String.format("showProgressBar : %b", requestInfo.showProgressBar);
                String authToken = String.format("Auth Token      : %s", requestInfo.authToken);
                String params = String.format("Request Params  : %s", requestInfo.requestParams != null ? requestInfo.requestParams.toString() : "No Params");
                String error = String.format("Error Json      : %s", requestInfo.errorJson != null ? requestInfo.errorJson : "Error json issue");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called before the status is read, so it runs even for replies whose body later fails to
         * parse.
         */
        private void logRequestDetailsWithResponse(RequestInfo requestInfo) {
            try {
                String fileName = String.format("File Name       : %s", requestInfo.fileName);
                String filePath = String.format("File Path       : %s", requestInfo.filePath);
                String requestCode = String.format("Request Code    : %d", requestInfo.requestCode);
                String requestUrl = String.format("Request URL     : %s", requestInfo.url);
                String requestType = String.format("Request Method  : %s", getMethodName(requestInfo.method));
                String showAlert = String.format("showAlert       : %b", requestInfo.showAlert);
                String showProgressBar = String.format("showProgressBar : %b", requestInfo.showProgressBar);
                String authToken = String.format("Auth Token      : %s", requestInfo.authToken);
                String params = String.format("Request Params  : %s", requestInfo.requestParams != null ? requestInfo.requestParams.toString() : "No Params");
                logResponse(requestInfo.response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Maps Volley's Request.Method constants to their names. A value outside the switch, such
         * as Request.Method.DEPRECATED_GET_OR_POST, gives an empty string.
         */
        private String getMethodName(int method) {
            String methodName = "";
            switch (method) {
                case Request.Method.DELETE:
                    methodName = "DELETE";
                    break;
                case Request.Method.GET:
                    methodName = "GET";
                    break;
                case Request.Method.POST:
                    methodName = "POST";
                    break;
                case Request.Method.PUT:
                    methodName = "PUT";
                    break;
                case Request.Method.HEAD:
                    methodName = "HEAD";
                    break;
                case Request.Method.OPTIONS:
                    methodName = "OPTIONS";
                    break;
                case Request.Method.TRACE:
                    methodName = "TRACE";
                    break;
                case Request.Method.PATCH:
                    methodName = "PATCH";
                    break;
            }
            return methodName;
        }

        static void logResponse(JSONObject response) {
            if (response != null) {
                String responseText = response.toString();
                if (responseText.length() > 4000) {
                    String.format("Response Json   : %s", responseText);
                    logLongString(responseText.substring(4000));
                } else {
                    String.format("Response Json   : %s", responseText);
                }
            } else {
                String.format("Response Json   : ", "No Response");
            }
        }

        // Walks a long text in chunks of 4000 characters
        static void logLongString(String str) {
            if (str.length() > 4000) {
                str.substring(0, 4000);
                logLongString(str.substring(4000));
            }
        }
    }

    /**
     * When body.result.data exists only that value is delivered: an array goes to onArrayResponse
     * and an object to onResponse. When result or data is absent, the whole body goes to
     * onResponse. Example: {"status":1,"result":{"data":[...]}} reaches onArrayResponse with the
     * array, and {"status":1,"result":{}} reaches onResponse with the full body. Any other kind of
     * data, such as a string or JSON null, calls no listener method.
     */
    private static void handleSuccessResponse(Context context, int requestCode, JSONObject response, ResponseListener listener, boolean showAlert, View view) {
        try {
            if (response.has("result")) {
                // getJSONObject throws when result is not an object, and the listener is then not
                // called.
                JSONObject result = response.getJSONObject("result");
                if (result.has("data")) {
                    Object dataObject = result.get("data");
                    if (dataObject instanceof JSONArray) {
                        JSONArray dataArray = (JSONArray) dataObject;
                        if (listener != null) {
                            listener.onArrayResponse(requestCode, dataArray);
                        }
                    } else if (dataObject instanceof JSONObject) {
                        JSONObject dataObjectResponse = (JSONObject) dataObject;
                        if (listener != null) {
                            listener.onResponse(requestCode, dataObjectResponse);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onResponse(requestCode, response);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onResponse(requestCode, response);
                }
            }
        } catch (JSONException e) {
            AppUtils.logException(e);
            e.printStackTrace();
            if (showAlert) {
                if (view != null) {
                    AppUtils.showBanner(view, context, e.getLocalizedMessage(), Banner.ERROR);
                } else {
                    Toast.makeText(context, ResourceUtils.getString(R.string.something_went_wrong_message), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Handles status 0: it shows the first error message, posts it on the default EventBus, passes
     * the raw body to onError and records analytics. A body without "error" throws on the first
     * lookup, so onError is skipped for it.
     */
    private static void handleErrorResponse(Context context, String url, int requestCode, JSONObject response, ResponseListener listener) {
        try {
            String message = "";
            Object errorObject = response.get("error");
            JSONObject errorArray = null;
            if (errorObject instanceof JSONArray) {
                JSONArray errorArrays = (JSONArray) errorObject;
                if (!errorArrays.isNull(0)) {
                    errorArray = (JSONObject) errorArrays.get(0);
                }
            } else if (errorObject instanceof JSONObject) {
                errorArray = (JSONObject) errorObject;
            }
            if (errorArray != null) {
                message = errorArray.getString("message");
                // The toast appears whenever a message is found; this method does not receive
                // showAlert.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                ErrorMessage errorMessageEvent = new ErrorMessage();
                errorMessageEvent.setMessage(message);
                EventBus.getDefault().post(errorMessageEvent);
            }
            if (listener != null) {
                // The listener gets the server's raw body here, not an object from buildErrorJson.
                listener.onError(requestCode, response);
            }
            HashMap<String, Object> errorValues = new HashMap<>();
            errorValues.put("Reason", message);
            errorValues.put("Url", url);
            AnalyticsTracker.logEventWithParams(context, AnalyticsEvents.apiCall, AnalyticsEvents.apiFailure, errorValues);
        } catch (JSONException e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
    }

    // Utility method to build error JSON
    private static JSONObject buildErrorJson(String message, String errorCode) {
        // Wraps the code and message in an ApiErrorModel with status "0" and passes it through
        // Gson text, so the JSON keys follow Gson's naming of those model classes. Returns null if
        // that text fails to parse.
        ApiErrorModel errorModel = new ApiErrorModel();
        errorModel.setStatus(String.valueOf(0));
        FittrError fittrError = new FittrError();
        fittrError.setCode(errorCode);
        fittrError.setMessage(message);
        errorModel.setError(fittrError);
        JSONObject errorJson = null;
        try {
            errorJson = new JSONObject(new Gson().toJson(errorModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorJson;
    }

    /**
     * Event that handleErrorResponse posts on the default EventBus, carrying the server's error
     * text to any subscriber.
     */
    public static class ErrorMessage {
        String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
