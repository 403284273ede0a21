/*
 * Loads the coach packages from the consultants endpoint and hands the parsed PackagesModel to
 * observers through LiveData. requestPackages sends the request tagged with request code 1 and
 * this view model as listener. A successful reply is parsed with Gson and posted, while an error
 * for the same code posts null, so observers must handle a null model as the failure signal.
 */
package com.melmetra.fittr.consultant.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.melmetra.fittr.consultant_package.model.PackagesModel;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CoachPackagesViewModel extends AndroidViewModel implements ResponseListener {
    private final Application application;

    private final int requestCode;

    private final MutableLiveData<PackagesModel> packagesLiveData;

    public CoachPackagesViewModel(
            Application myapplication
    ) {
        super(myapplication);

        this.application = myapplication;

        requestCode = 1;
        packagesLiveData = new MutableLiveData<>();
    }

    @Override
    public void onResponse(int i, JSONObject jSONObject) {
        // Only replies tagged 1, the same value requestCode holds, are parsed; replies for any
        // other code are ignored.
        if (i == 1) {
            PackagesModel packagesModel = new Gson().fromJson(String.valueOf(jSONObject), PackagesModel.class);

            // postValue can be called off the main thread; if several posts land before dispatch,
            // observers see only the last one.
            packagesLiveData.postValue(packagesModel);
        }
    }

    @Override
    public void onError2(int i, JSONObject jSONObject) {
        String s = String.valueOf(i);
        if (i == requestCode) {
            // Null is posted so an observer waiting on the request is told it failed instead of
            // waiting forever.
            packagesLiveData.postValue(null);
        }
    }

    @Override
    public void onArrayResponse(int i, JSONArray jSONArray) {
       }

    public final void requestPackages() {
        ApiClient.sendJsonRequest(application,requestCode,0,"https://consultants.fitness-app.example/api/coach/packages/"  ,null,this,false);
    }

    public final MutableLiveData<PackagesModel> getPackages() {
        return packagesLiveData;
    }
}
