/*
 * Drives a support screen with two server calls: loadCountries fetches the country list, and
 * raiseTicket submits a support ticket. Both send through ApiClient.sendJsonRequest with this view
 * model as the listener. onResponse tells the replies apart by request id and parses each with
 * Gson. It then posts the result to the matching MutableResponse, which the screen reads through
 * getCountryCodes and getTicketResponse. The loading flag is only stored here, and callers set and
 * read it.
 */
package com.melmetra.fittr.support.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCodeList;
import com.melmetra.fittr.login.otp.support.model.SubmitOtpTicket;
import com.melmetra.fittr.login.otp.support.model.SubmitTicketData;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SupportViewModel extends AndroidViewModel implements ResponseListener {
    /**
     * These two ids are how the shared callbacks tell the requests apart, so they must stay
     * distinct (1 for countries, 2 for tickets).
     */
    private final int countriesRequestId;
    private final int ticketRequestId;
    private boolean loading;
    private final Application application;
    private MutableResponse<CountryCodeList> countryCodes;
    private MutableResponse<SubmitTicketData> ticketResponse;

    public SupportViewModel(Application application) {
        super(application);
        this.application = application;
        this.countriesRequestId = 1;
        this.ticketRequestId = 2;
        this.countryCodes = new MutableResponse<>();
        this.ticketResponse = new MutableResponse<>();
    }

    @Override
    public void onResponse(int requestId, JSONObject response) {
        if (requestId == this.countriesRequestId) {
            // With the underscore naming policy, a Java field such as countryId is filled from the
            // JSON key "country_id".
            Gson res = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            MutableResponse<CountryCodeList> codesResponse = this.countryCodes;
            CountryCodeList countryCodeList = res.fromJson(String.valueOf(response), CountryCodeList.class);
            codesResponse.postSuccess(countryCodeList);
        } else if (requestId == this.ticketRequestId) {
            Gson res = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            MutableResponse<SubmitTicketData> submitResponse = this.ticketResponse;
            SubmitTicketData ticketData = res.fromJson(String.valueOf(response), SubmitTicketData.class);
            submitResponse.postSuccess(ticketData);
        }

    }

    @Override
    public void onError2(int requestId, JSONObject error) {
        if (requestId == this.countriesRequestId) {
            this.countryCodes.postError();
        }

    }

    @Override
    public void onArrayResponse(int requestId, JSONArray response) {
    }

    public final void loadCountries() {
        // An empty map becomes the JSON body {}.
        HashMap params = new HashMap();
        JSONObject parameters = new JSONObject(params);
        ApiClient.sendJsonRequest(this.application, this.countriesRequestId, 0, "https://app-api.example/v8/client/getcountries", parameters, this, false);
    }

    public final MutableResponse<CountryCodeList> getCountryCodes() {
        return this.countryCodes;
    }

    public final MutableResponse<SubmitTicketData> getTicketResponse() {
        return this.ticketResponse;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void raiseTicket(String name, int countryId, String mobile, String email) {
        try {
            SubmitOtpTicket ticket = new SubmitOtpTicket();
            ticket.setEmail(email);
            ticket.setCountryId(countryId);
            ticket.setMobile(mobile);
            ticket.setName(name);
            // A default Gson with no naming policy builds the request, so the keys follow
            // SubmitOtpTicket's own field names. The text is then reparsed into a JSONObject
            // because sendJsonRequest takes one.
            Gson gson = new Gson();
            String requestJson = gson.toJson(ticket);
            JSONObject jsonRequest = new JSONObject(requestJson);
            ApiClient.sendJsonRequest(this.application, this.ticketRequestId, 1, "https://consult-api.example/api/common/raise_ticket", jsonRequest, (ResponseListener) this, false);
        } catch (JSONException e) {
            // A JSONException from reparsing is rethrown unchecked, so raiseTicket declares no
            // checked exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
