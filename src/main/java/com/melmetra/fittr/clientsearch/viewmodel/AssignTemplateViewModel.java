/*
 * Builds one assignment request from a template and a client, and sends it with this view model as
 * the response listener. Template fields are copied into a create-template request and serialized
 * with Gson. The client id, order id, assign flag and date range are then added on top before
 * posting. Only a successful response does anything: it shows the server's message as a long
 * toast. The context starts as the Application, and initialize can replace it before
 * assignTemplate.
 */
package com.melmetra.fittr.clientsearch.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.melmetra.fittr.consultant.training_tool.model.request.TTCreateTemplateReq;
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate;
import com.melmetra.fittr.my_template.model.ActiveClient;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Assigns one of the coach's training templates to a client for a date range: the template is
 * copied as the client's chart (the same create-template request the training tool sends with
 * is_assign 1). The server's message is shown as a toast.
 */
public final class AssignTemplateViewModel extends AndroidViewModel implements ResponseListener {

    /**
     * Passed to ApiClient and returned in each callback; with only one request type, the callbacks
     * don't check it.
     */
    private static final int ASSIGN_REQUEST = 1;
    /**
     * Used both to send the request and to show the toast, so whatever initialize sets here is
     * also used in onResponse.
     */
    private Context context;

    public AssignTemplateViewModel(Application application) {
        super(application);
        context = application;
    }

    public final void initialize(Context context) {
        this.context = context;
    }

    public final void assignTemplate(Trainingtooltemplate template, long fromDate, long toDate, ActiveClient client) {
        TTCreateTemplateReq req = new TTCreateTemplateReq();
        req.setName(template.getName());
        req.setDays(template.getDays());
        req.setLevel(template.getLevel());
        req.setIsInjuries(template.getIsInjuries());
        req.setType(template.getType());
        req.setGender(template.getGender());
        req.setTemplateId(template.getId());
        try {
            // The request object is serialized first, and the assignment keys are then put onto
            // the resulting JSON object.
            JSONObject body = new JSONObject(new Gson().toJson(req));
            body.put("client_id", client.getUser_id());
            body.put("order_id", client.getOrder_id());
            body.put("is_assign", 1);
            // The from and to values are sent exactly as the caller passed them, with no unit
            // conversion or check that from comes before to.
            body.put("from_date", fromDate);
            body.put("to_date", toDate);
            ApiClient.sendJsonRequest(context, ASSIGN_REQUEST, 1,
                    "https://api.training-app.example/v8/client/trainingtool/createcoachtemplate", body, this, false);
        } catch (JSONException e) {
            // A JSONException here means the request was never sent, so no toast follows.
            AppUtils.logException(e);
        }
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) throws JSONException {
        // The body must hold result.message; if either key is missing, getJSONObject or getString
        // throws JSONException out of this callback.
        AppUtils.showLongToast(context, response.getJSONObject("result").getString("message"));
    }

    @Override
    public void onError2(int requestCode, JSONObject error) {
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {
    }
}
