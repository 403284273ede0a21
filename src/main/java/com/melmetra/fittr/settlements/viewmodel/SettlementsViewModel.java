/*
 * Fetches a settlement summary, a paged settlement list and an invoice preview through ApiClient,
 * registering itself as the ResponseListener for all three. Each request carries a distinct
 * request code (1, 2, 3), and onResponse routes on that code. It parses the JSON with Gson and
 * posts the result to the matching LiveData for observers. The hasMorePages flag gates further
 * list requests; a short page clears it and setHasMorePages restores it.
 */
package com.melmetra.fittr.settlements.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.melmetra.fittr.consultant_settlements.model.GenerateInvoicePreviewRequestModel;
import com.melmetra.fittr.consultant_settlements.model.GenerateInvoiceResponseModel;
import com.melmetra.fittr.consultant_settlements.model.InvoiceDetails;
import com.melmetra.fittr.consultant_settlements.model.Settlement;
import com.melmetra.fittr.consultant_settlements.model.SettlementsListModel;
import com.melmetra.fittr.consultant_settlements.model.SettlementsModel;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SettlementsViewModel extends AndroidViewModel implements ResponseListener {
    private final int invoiceRequestCode;
    private SettlementsModel settlementsModel;
    private final MutableLiveData<SettlementsModel> settlementsModelLiveData;
    private final Application application;
    private final MutableLiveData<GenerateInvoiceResponseModel> invoiceLiveData;
    private final MutableLiveData<SettlementsListModel> settlementsListLiveData;
    private final ArrayList<Settlement> loadedSettlements;
    private boolean hasMorePages;
    private final int settlementsRequestCode;
    private final int settlementsListRequestCode;

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        GenerateInvoiceResponseModel responseModel;
        SettlementsListModel listResponseModel;
        if (requestCode == settlementsRequestCode) {
            Object m = new Gson().fromJson(String.valueOf(response), SettlementsModel.class);
            settlementsModel = (SettlementsModel) m;
            MutableLiveData<SettlementsModel> liveData = this.settlementsModelLiveData;
            // postValue can be called from any thread and delivers the value on the main thread,
            // so this works whichever thread ApiClient calls back on.
            liveData.postValue(this.settlementsModel);
        } else if (requestCode == settlementsListRequestCode) {
            Gson gson = new Gson();
            listResponseModel = (SettlementsListModel) gson.fromJson(String.valueOf(response), SettlementsListModel.class);
            // Only a response whose isProfessionalInfoUpdated equals 1 updates loadedSettlements
            // and the paging state. The parsed model is posted either way.
            if (listResponseModel.isProfessionalInfoUpdated() == 1) {
                loadedSettlements.clear();
                loadedSettlements.addAll(listResponseModel.getSettlements());
                // A page with fewer than 10 entries is the last one
                if (listResponseModel.getSettlements().size() < 10) {
                    // For example, a page of 7 clears the flag, and later fetchSettlementsList
                    // calls send nothing until setHasMorePages(true).
                    hasMorePages = false;
                }
            }
            settlementsListLiveData.postValue(listResponseModel);
        } else if (requestCode == invoiceRequestCode) {
            Gson gson = new Gson();
            responseModel = gson.fromJson(String.valueOf(response), GenerateInvoiceResponseModel.class);
            this.invoiceLiveData.postValue(responseModel);
        }
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {
        String.valueOf(response);
    }

    /**
     * No LiveData is posted on an error, so observers see no change for a failed request.
     */
    @Override
    public void onError(int requestCode, JSONObject errorResponse) {
        String.valueOf(requestCode);
    }

    public final void fetchInvoicePreview(Integer settlementId, Integer invoiceId,
                                          String timezone) {
        // settlementId and invoiceId must be non-null, since unboxing a null Integer throws
        // NullPointerException.
        int settlementIdValue = settlementId;

        int invoiceIdValue = invoiceId;
        GenerateInvoicePreviewRequestModel requestModel = new GenerateInvoicePreviewRequestModel(
                new InvoiceDetails(settlementIdValue, invoiceIdValue, timezone));
        JSONObject requestBody = (JSONObject)null;

        // Gson serializes the request model to a JSON string, which is reparsed into a JSONObject.
        // If parsing fails, the body becomes null and the request is still sent.
        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(requestModel);
            requestBody = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            requestBody = null;
        }

        String.valueOf(requestBody);
        // The response arrives in onResponse under invoiceRequestCode and is posted to
        // invoiceLiveData.
        ApiClient.sendJsonRequest(this.application, this.invoiceRequestCode, 1,
                "https://main-api.example/v8/client/fetchinvoicepreview", requestBody, this,
                true);
    }

    public final void onInvoiceIdChanged(Integer invoiceId) {
        ;
    }

    public final MutableLiveData<GenerateInvoiceResponseModel> getInvoiceLiveData() {
        return this.invoiceLiveData;
    }

    public final void fetchSettlementsList(String sTimestamp, String timezone,
                                           String endDate, int pageNumber) {
        String url = "https://coach-api.example/api/coach/settlementlist?"
                + "start_date=" + sTimestamp + "&timezone=" + timezone
                + "&end_date=" + endDate + "&page_number=" + pageNumber;
        // No request is made once hasMorePages is false, though the URL is still built.
        if (this.hasMorePages) {
            ApiClient.sendJsonRequest(this.application, this.settlementsListRequestCode, 0,
                    url, null, this, false);
        }
    }

    public final void fetchSettlements(String sTimestamp, String timezone,
                                       String endDate) {
        String url = "https://coach-api.example/api/coach/settlements?start_date="
                + sTimestamp + "&timezone=" + timezone + "&end_date=" + endDate;

        // Unlike the list request, this one is not gated by hasMorePages and is sent on every
        // call.
        ApiClient.sendJsonRequest(this.application, this.settlementsRequestCode, 0, url,
                null, this, true);
    }

    public final MutableLiveData<SettlementsListModel> getSettlementsListLiveData() {
        return this.settlementsListLiveData;
    }

    public final MutableLiveData<SettlementsModel> getSettlementsModelLiveData() {
        return this.settlementsModelLiveData;
    }

    public final void setHasMorePages(boolean hasMorePages) {
        this.hasMorePages = hasMorePages;
    }

    public SettlementsViewModel(Application application
    ) {
        super(application);
        this.application = application;
        // The three request codes must stay distinct, since onResponse tells the responses apart
        // only by them.
        this.invoiceRequestCode = 3;
        // Paging starts enabled, so the first list request is always sent.
        this.hasMorePages = true;
        this.settlementsModelLiveData = new MutableLiveData<>();
        this.invoiceLiveData = new MutableLiveData<>();
        this.settlementsListLiveData = new MutableLiveData<>();
        this.loadedSettlements = new ArrayList();
        this.settlementsRequestCode = 1;
        this.settlementsListRequestCode = 2;
    }
}
