/*
 * Reads the device's contacts off the main thread, then posts them to the backend's contacts
 * endpoint and reports the outcome through a one-method callback. doInBackground fills
 * deviceContacts, and onPostExecute, back on the main thread, starts the upload. ApiService then
 * calls onApiResponse, which parses the reply and passes it to handleSyncResponse. Each branch
 * shown ends by calling onSyncFinished, with true only for a status of "200".
 */
package com.misarel.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.misarel.StringResourceIds;
import com.talvotra.MisaRelApplication;
import com.talvotra.MessageSender;
import com.talvotra.models.LocalContact;
import com.talvotra.utils.ApiService;
import com.talvotra.utils.ApiUtils;
import com.talvotra.utils.Constants;
import com.talvotra.utils.ContactSelection;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;
import com.talvotra.views.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Async task that collects device contacts and synchronizes them with the backend.
 *
 */
public class ContactSyncTask extends AsyncTask<Message, Void, Boolean>
        implements ApiService.OnTaskCompleted {

    /**
     * Held weakly so a pending task does not keep the caller's context alive; the network check,
     * request and toasts use the application context instead.
     */
    private final WeakReference<Context> contextRef;
    private final ContactSyncCallback callback;
    /**
     * Starts as an empty list, so if the context is gone before doInBackground runs, an empty
     * contact list is what gets sent.
     */
    private List<LocalContact> deviceContacts;

    public ContactSyncTask(Context context, ContactSyncCallback callback) {
        contextRef = new WeakReference<>(context);
        this.callback = callback;
        deviceContacts = new ArrayList<>();
    }

    @Override
    protected Boolean doInBackground(Message... params) {
        if (contextRef.get() != null) {
            deviceContacts = ContactSelection.getDeviceContact(contextRef.get());
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Runs on the main thread after doInBackground has finished, so deviceContacts is already
        // filled when it is put into the request body.
        requestContactSync();
    }

    private void requestContactSync() {
        if (MessageSender.isNetworkAvailable(MisaRelApplication.getAppContext())) {
            LogMessage.v("Requested for contact sync::::::", "contacts");
            ApiService apiService = new ApiService(MisaRelApplication.getAppContext(), false);
            // Registering this task as the listener routes the server reply to onApiResponse.
            apiService.setOnTaskCompletionListener(this);
            apiService.setRequestBody(ApiUtils.buildRequestBody(ApiUtils.buildRequest("contacts", deviceContacts)));
            apiService.execute(Constants.getBaseUrl(MisaRelApplication.getAppContext()) + "contacts/");
        } else {
            ToastUtils.showToast(MisaRelApplication.getAppContext(), MisaRelApplication.getAppContext()
                    .getString(StringResourceIds.msg_no_internet));
            // With no network, no request is made and the caller learns of the failure at once.
            callback.onSyncFinished(false);
        }
    }

    private void handleSyncResponse(JSONObject json) {
        try {
            // Status is compared as a string, and a reply without a "status" key throws, so the
            // catch reports failure.
            if ("200".equals(json.getString("status"))) {
                callback.onSyncFinished(true);
                SharedPreferenceManager.instance.storeStringInPreference("mobile_name", "");
            } else if ("401".equals(json.getString("status"))) {
                LogMessage.e("ContactSync", "Token refresh error");
                callback.onSyncFinished(false);
            } else {
                // A response without "message" throws here; the catch logs it and reports failure.
                ToastUtils.showToast(MisaRelApplication.getAppContext(), json.getString("message"));
                callback.onSyncFinished(false);
            }
        } catch (Exception e) {
            LogMessage.e(e);
            callback.onSyncFinished(false);
        }
    }

    @Override
    public void onApiResponse(String response) {
        try {
            if (response != null) {
                String s = Utils.returnEmptyStringIfNull(response);
                // A body that is not valid JSON throws here and ends in the catch, which reports
                // failure.
                JSONObject json = new JSONObject(s);
                handleSyncResponse(json);
            } else {
                ToastUtils.showToast(MisaRelApplication.getAppContext(), "Server error, kindly try again later");
                callback.onSyncFinished(false);
            }
        } catch (Exception e) {
            LogMessage.e(e);
            callback.onSyncFinished(false);
        }
    }

    @FunctionalInterface
    public interface ContactSyncCallback {
        void onSyncFinished(boolean success);
    }
}
