/*
 * Runs one HTTP call off the main thread as an AsyncTask and passes the response body string, or
 * null on failure, to the listener. The URL is params[0]. If its last path segment starts with an
 * entry of open, the call goes through responseWithoutAuthentication, which posts the body if one
 * is set. Otherwise the call adds RequestTokenInterceptor and TokenAuthenticator, 60-second
 * timeouts and the chosen method. Setters must run before execute, since doInBackground reads
 * requestBody and httpMethod.
 */
package com.talvotra.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiService extends AsyncTask<String, Void, String> {

    private HTTP_METHOD httpMethod = HTTP_METHOD.POST;

    public static final String CONNECT_TIMEOUT = "60000";
    public static final String READ_TIMEOUT = "60000";
    public static final String WRITE_TIMEOUT = "6000";
    public static final String TAG = ApiService.class.getSimpleName();
    private OnTaskCompleted taskCompletedListener;
    Response response;

    /**
     * Matched by prefix, so a segment such as "registerUser" also skips authentication.
     */
    protected static final String[] open = {"info","requestotp","register"};


    private boolean isSecure(String url) {
        for (String path : open) {
            // Example: ".../requestotp" has last segment "requestotp", which matches, so the
            // method returns false and the unauthenticated path is taken.
            if (Uri.parse(url).getLastPathSegment().startsWith(path)) {
                return false;
            }
        }
        return true;
    }

    public ApiService(Context mContext, boolean showProgressDialog) {
    }

    private RequestBody requestBody;



    @FunctionalInterface
    public interface OnTaskCompleted {
        void onApiResponse(String response);
    }

    public void setHttpMethod(HTTP_METHOD httpMethod) {
        this.httpMethod = httpMethod;
    }


    public enum HTTP_METHOD {
        POST, PUT, DELETE
    }

    public void setOnTaskCompletionListener(OnTaskCompleted onTaskCompletion) {
        this.taskCompletedListener = onTaskCompletion;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }


    @Override
    protected String doInBackground(final String... params) {
        String result = null;
        try {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // set your desired log level
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpClientBuilder.addInterceptor(interceptor);
            if (isSecure(params[0])) {
                LogMessage.i(TAG, "secureapi");
                Request.Builder builder = new Request.Builder();
                builder.url(params[0]);
                // With no body the builder keeps OkHttp's default GET, whatever httpMethod is.
                if (requestBody != null) {
                    RequestBody postBody =  requestBody;
                    switch (httpMethod) {
                        case PUT:
                            builder.put(postBody);
                            break;
                        case POST:
                            builder.post(postBody);
                            break;
                        case DELETE:
                            builder.delete(postBody);
                            break;
                        default:
                            builder.post(postBody);
                    }
                }
                // The logging interceptor was added first, so it runs before
                // RequestTokenInterceptor on each request.
                OkHttpClient okHttpClient = httpClientBuilder.addInterceptor(new RequestTokenInterceptor()).authenticator(
                        new TokenAuthenticator()).addNetworkInterceptor(new StethoInterceptor()).
                        readTimeout(60L, TimeUnit.SECONDS).
                        writeTimeout(60L, TimeUnit.SECONDS).
                        connectTimeout(60L, TimeUnit.SECONDS).
                build();
                // Runs the call synchronously on this worker thread while Firebase Performance
                // records its network metrics.
                response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(builder.build()));
                result = response.body().string();
            }else{
                httpClientBuilder.addNetworkInterceptor(new StethoInterceptor());
                OkHttpClient okHttpClient = httpClientBuilder.build();
                result = responseWithoutAuthentication(okHttpClient,params[0]);
            }
        } catch (Exception e) {
            // Any exception, including one from reading the body, leaves result null for the
            // listener.
            LogMessage.e(e);
        }
        return result;
    }


    private String responseWithoutAuthentication(OkHttpClient httpClient,String params) {
        Request.Builder builder ;
        String result;
        builder = new Request.Builder();
        LogMessage.v(TAG,"::"+params);
        builder.url(params);
        if (null != requestBody)
            builder.post(requestBody);
        try {
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(builder.build()));
            result = (params+response.code());
            result = response.body().string();
            return result;
        } catch (IOException e) {
            result = "" + "Exception :" + e.getMessage();
            return null;
        }
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        LogMessage.v(TAG,"::"+s);
        if (taskCompletedListener != null) {
            taskCompletedListener.onApiResponse(s);
        }
    }

}
