/*
 * Fetches the default training template matching the signed-in user's gender and fitness level,
 * and publishes it through a LiveData. loadDefaultTemplate reads the stored user-info JSON and
 * decodes it with Gson, then builds the query. Its response listener decodes the reply and posts
 * the template to the holder that getTemplate returns. setContext must be called first, because
 * the preference read and the request both use that field.
 */
package com.melmetra.fittr.training_tool_v2.exercise;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate;
import com.melmetra.fittr.login.model.UserInfo;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.trainingtool.response.TrainingToolResponse;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DefaultTemplateViewModel extends ViewModel {
    private Context context;
    /**
     * Stays empty until a reply succeeds, because error and array callbacks do nothing.
     */
    private MutableLiveData<Trainingtooltemplate> template = new MutableLiveData<>();

    public final void setContext(Context context2) {
        this.context = context2;
    }

    public final void loadDefaultTemplate() {
        String userInfoJson = FittrPreferences.getUserInfoJson(this.context);
        UserInfo userInfo = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(userInfoJson, UserInfo.class);
        // The level defaults to 1: a null or blank fitness level gives 1, and a parsed 0 is also
        // replaced, so "0" sends level=1 while "3" sends level=3.
        int i2 = 1;
        int parseInt = (userInfo.getFitnessLevel() == null || userInfo.getFitnessLevel().toString().trim().length() == 0) ? 1 : Integer.parseInt(userInfo.getFitnessLevel().toString());
        if (parseInt != 0) {
            i2 = parseInt;
        }
        ApiClient.sendJsonRequest(this.context, 0, 0,"https://api.example/v8/client/trainingtool/getdefaulttemplate?gender=" + userInfo.getGender() + "&level=" + i2, null, new ResponseListener() {
            @Override
            public void onArrayResponse(int i2, JSONArray jSONArray) {
            }

            @Override
            public void onError2(int i2, JSONObject jSONObject) {
            }

            @Override
            public void onResponse(int i2, JSONObject jSONObject) {
                TrainingToolResponse trainingToolResponse = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(jSONObject), TrainingToolResponse.class);
                MutableLiveData<Trainingtooltemplate> templateData = DefaultTemplateViewModel.this.getTemplate();
                // postValue may be called from any thread; if several posts land before the main
                // thread runs, observers see only the last.
                templateData.postValue(trainingToolResponse.getTemplate());
            }
        }, true);
    }

    public final MutableLiveData<Trainingtooltemplate> getTemplate() {
        return this.template;
    }
}
