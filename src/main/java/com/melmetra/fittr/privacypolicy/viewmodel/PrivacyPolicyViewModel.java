/*
 * Loads one CMS page for the privacy policy screen and publishes it through LiveData.
 * fetchPrivacyPolicy sets loading to true and sends a request whose key is the type set through
 * setPolicyType; this object is also the ResponseListener. onResponse parses the JSON with Gson
 * and publishes the first page's content and title. The error and array callbacks only clear the
 * loading flag. MutableLiveData.setValue must be called on the main thread, so every listener
 * callback has to arrive there.
 */
package com.melmetra.fittr.privacypolicy.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.privacypolicy.model.PrivacyPolicyModel;
import com.melmetra.fittr.privacypolicy.model.PrivacyPolicyResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ViewModel class for Privacy policy screen
 */
public final class PrivacyPolicyViewModel extends AndroidViewModel implements ResponseListener {
    private final MutableLiveData<Boolean> isLoading;
    /**
     * Despite its name, this holds the first page's title and is exposed through getPolicyTitle.
     */
    private final MutableLiveData<String> errorLiveData;
    private final MutableLiveData<String> contentLiveData;
    private final int requestType;
    private final Application application;

    public PrivacyPolicyViewModel(Application context) {
        super(context);
        this.application = context;
        // Fixed value passed with every request this view model sends.
        this.requestType = 1;
        // Starts as true, so an observer sees loading before any fetch completes.
        this.isLoading = new MutableLiveData<>(true);
        this.contentLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
    }

    /**
     * Handling api response
     */
    @Override
    public void onResponse(int requestType, JSONObject jsonObject) {
        Gson gson = new Gson();
        // A null JSONObject becomes the string "null", which Gson parses to null; the checks below
        // turn that case into null content.
        PrivacyPolicyResponse privacyPolicyResponse =
                gson.fromJson(String.valueOf(jsonObject),
                        PrivacyPolicyResponse.class);

        // firstOrNull gives null for an empty list, so "cmscontent": [] publishes null content,
        // which the fragment ignores.
        PrivacyPolicyModel contentModel = (privacyPolicyResponse != null) && (privacyPolicyResponse.getContents() != null) ?
                CollectionsKt.firstOrNull(privacyPolicyResponse.getContents()) : null;
        contentLiveData.setValue(contentModel != null ? contentModel.getContent() : null);

        // Reads the same first page again, this time for its title.
        PrivacyPolicyModel titleModel = (privacyPolicyResponse != null) && (privacyPolicyResponse.getContents() != null) ?
                CollectionsKt.firstOrNull(privacyPolicyResponse.getContents()) : null;
        errorLiveData.setValue(titleModel != null ? titleModel.getPageTitle() : null);

        isLoading.setValue(false);
    }

    @Override
    public void onError2(int requestType, JSONObject errorResponse) {
        // Only the loading flag changes; content and title keep their earlier values.
        isLoading.setValue(false);
    }

    @Override
    public void onArrayResponse(int requestType, JSONArray jsonArray) {
        // An array reply is not parsed; it only ends the loading state.
        isLoading.setValue(false);
    }

    public final MutableLiveData<String> getContentLiveData() {
        return this.contentLiveData;
    }

    /**
     * Sets loading to true before checking type, so a missing type throws
     * UninitializedPropertyAccessException while the flag is already true.
     */
    public final void fetchPrivacyPolicy() {
        this.isLoading.setValue(true);
        if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
        }
        // The type is appended as-is, with no URL encoding.
        String path = "https://api.example/v8/web/getcms?key=" + type;
        ApiClient.sendJsonRequest(application, this.requestType, 0, path, null,
                this, false);
    }

    public final MutableLiveData<String> getPolicyTitle() {
        return this.errorLiveData;
    }

    public final MutableLiveData<Boolean> getLoadingLiveData() {
        return isLoading;
    }

    /**
     * Null until setPolicyType runs; fetchPrivacyPolicy throws while it is null.
     */
    public String type;

    /**
     * Must be called before fetchPrivacyPolicy, on the same activity-scoped instance the fragment
     * uses.
     */
    public final void setPolicyType(String type) {
        this.type = type;
    }
}
