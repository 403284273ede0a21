/*
 * Sends two kinds of client action to a backend: a notification to the selected clients and their
 * partners, and a change of priority level. Each outcome is exposed through its own response
 * holder. Both send methods turn a model into a JSONObject with Gson and pass it to ApiClient,
 * with this view model as the listener. The request code (2 for a notification, 1 for a priority)
 * is what routes each callback to the matching holder. A success posts the response object and an
 * error posts a bare error. An exception while the body is being built is printed and swallowed,
 * and neither holder is updated.
 */
package com.melmetra.fittr.clientactions;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.consultant.model.SendNotification;
import com.melmetra.fittr.consultant.model.SetPriority;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClientActionViewModel extends AndroidViewModel implements ResponseListener {
    private final Application application;
    private MutableResponse<JSONObject> priorityResponse;
    private MutableResponse<JSONObject> notificationResponse;

    public ClientActionViewModel(Application context) {
        super(context);
        application = context;
        priorityResponse = new MutableResponse<>();
        notificationResponse = new MutableResponse<>();
    }

    public final MutableResponse<JSONObject> getPriorityResponse() {
        return priorityResponse;
    }

    public final MutableResponse<JSONObject> getNotificationResponse() {
        return notificationResponse;
    }

    /**
     * Collects user ids from both lists, clients first and then partners, without removing
     * duplicates. The type goes in the URL path, so notificationType 3 is sent to
     * ".../sendnotificationbytype/3". Empty lists still send a request with an empty id list.
     */
    public final void sendNotification(
            String message,
            ArrayList<Client> selectedClientList,
            ArrayList<Client> selectedClientPartnerList,
            int notificationType
    ) {
        try {
            SendNotification modalObject = new SendNotification();
            modalObject.setReminderText(message);
            ArrayList<Integer> ids = new ArrayList<>();

            for (Client c : selectedClientList) {
                ids.add(c.getUserId());
            }

            for (Client c : selectedClientPartnerList) {
                ids.add(c.getUserId());
            }

            modalObject.setSelectedClients(ids);
            JSONObject jsonObject = new JSONObject(new Gson().toJson(modalObject));
            // The 2 here matches case 2 in onResponse and onError2, which is how the reply reaches
            // notificationResponse.
            ApiClient.sendJsonRequest(application, 2, 1,
                    "https://backend-a.example/v8/client/sendnotificationbytype/" + notificationType,
                    jsonObject, this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike sendNotification, this serialises the whole Client objects of both lists, not just
     * their user ids. The result lands in priorityResponse through request code 1.
     */
    public final void setClientPriority(
            ArrayList<Client> selectedClientList,
            ArrayList<Client> selectedClientPartnerList,
            int priority
    ) {
        try {
            SetPriority modalObject = new SetPriority();
            ArrayList<Client> clients = new ArrayList<>();
            for (Client c : selectedClientList) {
                clients.add(c);
            }

            for (Client c : selectedClientPartnerList) {
                clients.add(c);
            }

            modalObject.setSelectedClients(clients);
            modalObject.setPriorityLevel(priority);
            JSONObject jsonObject = new JSONObject(new Gson().toJson(modalObject));
            ApiClient.sendJsonRequest(application, 1, 1,
                    "https://backend-b.example/api/client/priority",
                    jsonObject, this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        // A null response throws NullPointerException instead of posting anything. Request codes
        // other than 1 and 2 are ignored.
        switch (requestCode) {
            case 1:
                MutableResponse<JSONObject> priority = priorityResponse;
                if (response == null) {
                    throw new NullPointerException();
                }
                priority.postSuccess(response);

                break;
            case 2:
                MutableResponse<JSONObject> notification = notificationResponse;
                if (response == null) {
                    throw new NullPointerException();
                }
                notification.postSuccess(response);
        }

    }

    /**
     * Array responses are ignored, because neither request here is handled as an array.
     */
    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {
    }

    @Override
    public void onError2(int requestCode, JSONObject errorResponse) {
        // The error body is not used; only the holder for the matching request code is told that
        // the request failed.
        switch (requestCode) {
            case 1:
                priorityResponse.postError();

                break;
            case 2:
                notificationResponse.postError();
        }

    }
}
