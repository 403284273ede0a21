/*
 * Loads pages of partners, gathers them into one list and publishes that list through LiveData. A
 * page 1 call starts a new search and bumps a generation counter. Any reply from an earlier
 * generation is dropped, so late results from an old search never mix into the new one. The page
 * number is also the request code, so the page 1 reply clears the list before adding its partners,
 * while later pages append.
 */
package com.melmetra.fittr.partners.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.partners.model.Partner;
import com.melmetra.fittr.partners.model.PartnerList;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The type Partner view model.
 */
public final class PartnerViewModel extends AndroidViewModel {
    private final Application application;
    private ArrayList<Partner> partners = new ArrayList();
    private final MutableLiveData<ArrayList<Partner>> partnersLiveData = new MutableLiveData<>();
    /**
     * Each request captures this value when it is sent. volatile makes the increments visible to
     * whichever thread runs the response callbacks.
     */
    private volatile int searchGeneration;

    public PartnerViewModel(Application application) {
        super(application);
        this.application = application;
    }


    /**
     * Gets partners.
     *
     * @return the partners
     */
    public final ArrayList<Partner> getPartners() {
        return this.partners;
    }


    public final void fetchPartners(int page, String searchKey, String slotId) {
        String url = "https://api.partner-service.example/v8/client/partners/" + page + "?search_text=" + AppUtils.urlEncode(searchKey);
        // The search text is URL-encoded. slotId must not be null, and an empty slotId leaves out
        // the slot filter.
        if (!slotId.isEmpty()) {
            url = url + "&slot_id=" + slotId;
        }
        if (page == 1) {
            // For example, page 1 for "yo" sets the generation to 1, and page 2 of that search
            // also carries 1. Page 1 for "yog" then sets it to 2, so any late reply to either
            // earlier request is ignored.
            searchGeneration++;
        }
        final int requestGeneration = searchGeneration;
        // the page number is passed as the request code and comes back in the callbacks
        ApiClient.sendJsonRequest(this.application, page, 0, url, null, new ResponseListener() {
            @Override // com.melmetra.fittr.network.ResponseListener
            public void onArrayResponse(int requestCode, JSONArray jSONArray) {
            }

            @Override // com.melmetra.fittr.network.ResponseListener
            public void onResponse(int requestCode, JSONObject jSONObject) {
                if (requestGeneration != searchGeneration) {
                    return;
                }
                // Every current response is parsed, including the page 1 response that clears
                // the list below.
                PartnerList partnerList = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(jSONObject), PartnerList.class);
                if (requestCode == 1) {
                    getPartners().clear();
                }
                if (partnerList.getPartners() != null) {
                    ArrayList<Partner> partners1 = getPartners();
                    ArrayList<Partner> partnersData = partnerList.getPartners();
                    if (partnersData != null) {
                        partners1.addAll(partnersData);
                    } else {
                        throw new NullPointerException();
                    }
                }
                // Posts the same list object held in partners, so observers receive the live,
                // growing list. postValue may be called from a background thread.
                getPartnersLiveData().postValue(getPartners());
            }

            @Override
            public void onError2(int requestCode, JSONObject jSONObject) {
            }
        }, false);
    }

    /**
     * Gets partners live data.
     *
     * @return the partners live data
     */
    public final MutableLiveData<ArrayList<Partner>> getPartnersLiveData() {
        return this.partnersLiveData;
    }
}
