/*
 * Logs in with stored credentials: reads "username" and "password" from SharedPreferenceManager,
 * posts them as a form body to the base URL plus "login" through ApiService, and takes the reply
 * in onApiResponse as that task's listener. On success the token is stored under "authToken" and
 * onLoginSuccess runs. Every other outcome calls onLoginFailure, with a toast when the network is
 * down, the response is null or the server sends an error message.
 */
package com.talvotra.utils;

import android.content.Context;

import com.talvotra.MessageSender;
import com.talvotra.views.ToastUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class AuthenticationUtils implements ApiService.OnTaskCompleted {

    private OnLoginResponse onLoginResponse;
    private Context context;


    public AuthenticationUtils(Context context, OnLoginResponse onLoginResponse) {
        this.onLoginResponse = onLoginResponse;
        this.context = context;
    }

    public void loginAccount() {
        if (MessageSender.isNetworkAvailable(context)) {
            SharedPreferenceManager prefs = SharedPreferenceManager.instance;
            String password = prefs.getStringFromPreference("password");
            String email = prefs.getStringFromPreference("username");
            FormBody formBody = new FormBody.Builder().add("username", email)
                    .add("password", password).build();
            // "login" matches no entry of ApiService's open list, so this request goes through the
            // token interceptor and authenticator.
            ApiService apiService = new ApiService(context, false);
            apiService.setOnTaskCompletionListener(this);
            apiService.setRequestBody(formBody);
            // execute returns at once; onApiResponse runs later on the main thread.
            apiService.execute(Constants.getBaseUrl(context) + "login");
        } else {
            onLoginResponse.onLoginFailure();
            ToastUtils.showToast(context, "Please check your network connection and try again later");
        }
    }

    /**
     * Expects {"error":bool,"response":{...}}. "response" is read before "error" is checked. A
     * missing key or invalid JSON throws, is logged and reported as a login failure.
     */
    @Override
    public void onApiResponse(String response) {
        try {
            if (response != null) {
                String result = Utils.returnEmptyStringIfNull(response);
                JSONObject jsonObject = new JSONObject(result);
                JSONObject objResponse = jsonObject.getJSONObject("response");
                if (!jsonObject.getBoolean("error")) {
                    // The token is stored before onLoginSuccess runs, so the callback can rely on
                    // it.
                    String token =  objResponse.getString("token");
                    SharedPreferenceManager.instance.storeStringInPreference("authToken", token);
                    onLoginResponse.onLoginSuccess();
                } else {
                    ToastUtils.showToast(context, objResponse.getString("message"));
                    onLoginResponse.onLoginFailure();
                }
            } else {
                ToastUtils.showToast(context, "Server error, kindly try again later");
                onLoginResponse.onLoginFailure();
            }
        } catch (Exception e) {
            LogMessage.e(e);
            onLoginResponse.onLoginFailure();
        }
    }

    public interface OnLoginResponse{
        void onLoginSuccess();
        void onLoginFailure();
    }

}
