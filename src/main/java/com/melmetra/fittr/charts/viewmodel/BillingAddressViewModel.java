/*
 * Backs the billing-address screen: it sends three requests through ApiClient with itself as
 * listener and posts each reply on its own LiveData. Request code 2 submits an address and its raw
 * reply becomes a message, code 3 fetches countries parsed into a CountryCodeList, and code 4
 * fetches verified mobile numbers parsed from a JSON array. Every request passes the context
 * stored by setContext. Replies are posted with postValue, so observers receive them on the main
 * thread whatever thread the listener runs on.
 */
package com.melmetra.fittr.charts.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.enrolment.model.billingaddress.BillingAddress;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCodeList;
import com.melmetra.fittr.enrolment.model.billingaddress.verified_mob_no.VerifiedMob;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillingAddressViewModel extends AndroidViewModel implements ResponseListener {
    /**
     * Null until setContext is called; it is the only context handed to ApiClient by this class.
     */
    private Context context;
    /**
     * Last parsed results, kept alongside the values posted to the LiveData fields below.
     */
    private CountryCodeList countryCodeList;
    private List<? extends VerifiedMob> verifiedMobiles;
    private MutableLiveData<String> messageLiveData;

    private MutableLiveData<CountryCodeList> countryCodesLiveData;
    private MutableLiveData<List<VerifiedMob>> verifiedMobilesLiveData;

    public BillingAddressViewModel(Application myApplication) {
        super(myApplication);
        messageLiveData = new MutableLiveData<String>();
        countryCodesLiveData = new MutableLiveData<CountryCodeList>();
        verifiedMobilesLiveData = new MutableLiveData<List<VerifiedMob>>();
    }

    /**
     * Parses with snake_case JSON keys mapped to camelCase fields, so a field named countryCode
     * reads the key country_code, then caches and posts the list. Any failure, including a null
     * parse result, is caught and printed, so observers get no update in that case.
     */
    private void handleCountryCodesResponse(JSONObject response) {
        try {
            GsonBuilder res = new GsonBuilder();
            res.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            countryCodeList = res.create().fromJson(response.toString(), CountryCodeList.class);
            CountryCodeList countryCodeList = this.countryCodeList;
            // A null parse result throws inside the try, so it is caught below like any parse
            // failure and nothing is posted.
            if (countryCodeList != null) {
                this.countryCodesLiveData.postValue(countryCodeList);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(int apiId, JSONArray response) {
        // Only code 4, the verified-numbers request, replies with an array; other codes are
        // ignored. There is no try here, so a parse failure is thrown out of this callback.
        if (apiId == 4) {
            GsonBuilder res = new GsonBuilder();
            res.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            // The type token keeps the element type, so Gson builds VerifiedMob objects instead of
            // generic maps.
            List<VerifiedMob> mobiles = res.create().fromJson(String.valueOf(response), new VerifiedMobListType().getType());
            verifiedMobiles = mobiles;
            verifiedMobilesLiveData.postValue(mobiles);
        }
    }

    @Override
    public void onResponse(int apiId, JSONObject response) {
        switch (apiId) {
            case 2:
                // The submit reply is not parsed; its JSON text is posted as is, and a null reply
                // becomes the text null.
                messageLiveData.postValue(String.valueOf(response));
                break;
            case 3:
                // A null country reply throws a NullPointerException out of this listener instead
                // of reaching the parser.
                if (response != null) {
                    handleCountryCodesResponse(response);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                break;

        }
    }

    /**
     * Failed requests post nothing, so no LiveData changes when any of the three requests fails.
     */
    @Override
    public void onError2(int apiId, JSONObject response) {
    }

    /**
     * Serializes the address with a plain Gson, so keys are the Java field names as declared, then
     * sends it wrapped as a billing_address member under code 2. If turning the JSON text into a
     * JSONObject fails, the exception is discarded and billingAdd stays null.
     */
    public final void submitBillingAddress(BillingAddress billingAddress) {
        Intrinsics.checkNotNullParameter(billingAddress, "billingAddress");
        Map<String, Object> params = new HashMap();
        Gson gson = new GsonBuilder().create();
        JSONObject billingAdd = null;
        try {
            billingAdd = new JSONObject(gson.toJson(billingAddress));
            // Dropping email_address keeps that key out of the request body.
            if(billingAdd.has("email_address"))
            {
                billingAdd.remove("email_address");
            }
        } catch (Exception e) {
            e.toString();
        }
        params.put("billing_address", billingAdd);
        JSONObject jsonObject = new JSONObject(params);
        String test = jsonObject.toString();
        ApiClient.sendJsonRequest(this.context, 2, 1, "https://api.workout.example/v8/client/billiingaddress", jsonObject, (ResponseListener)this, true);
    }

    /**
     * Sends an empty JSON object under code 3; the reply reaches handleCountryCodesResponse
     * through onResponse.
     */
    public final void fetchCountries() {
        HashMap<String, Object> params = new HashMap();
        JSONObject jsonObject = new JSONObject(params);
        ApiClient.sendJsonRequest(this.context, 3, 0, "https://api.workout.example/v8/client/getcountries", jsonObject, (ResponseListener)this, false);

    }

    public final MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    public final MutableLiveData<CountryCodeList> getCountryCodesLiveData() {
        return countryCodesLiveData;
    }

    public final MutableLiveData<List<VerifiedMob>>  getVerifiedMobilesLiveData() {
        return verifiedMobilesLiveData;
    }

    /**
     * Sends no body under code 4; the reply is handled in onArrayResponse as a JSON array.
     */
    public final void fetchVerifiedMobiles() {
        ApiClient.sendJsonRequest(this.context, 4, 0, "https://api.workout.example/v8/client/verifiednumbers", null, (ResponseListener)this, false);
    }

    /**
     * Supplies the context every request in this class passes to ApiClient.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

}
