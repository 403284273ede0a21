/*
 * Fetches a user profile, stores its fields in FittrPreferences and broadcasts the badge counts.
 * It also offers a separate LiveData pipeline for calories calculator data. fetchProfile sends
 * request code 2 with this object as the listener, and onResponse hands the JSON to saveUserInfo
 * whatever the code. getCaloriesLive must run before setCaloriesData, because it creates the
 * source that setCaloriesData writes to. Each call to it replaces that source and its mapped
 * LiveData.
 */
package com.melmetra.fittr.diet.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.feeds.models.FeedsFilterModel;
import com.melmetra.fittr.login.model.UserInfo;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.notifications.model.NotificationBadgeCountUpdateEvent;
import com.melmetra.fittr.tools.model.CaloriesCalculatorActivityDataModel;
import com.melmetra.fittr.utils.FittrPreferences;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public final class UserProfileViewModel extends AndroidViewModel implements ResponseListener {

    private final Application appContext;
    private LiveData<CaloriesCalculatorActivityDataModel> caloriesLive;
    private MutableLiveData<CaloriesCalculatorActivityDataModel> caloriesSource;

    /**
     * Parses the JSON into UserInfo, mapping snake_case names, and writes nothing when the result
     * is null. For example, a null json becomes the string "null", Gson returns null for it, and
     * the whole block is skipped. The raw JSON is stored twice, once as user info JSON and once as
     * user details.
     */
    public final void saveUserInfo(JSONObject json) {
        UserInfo userInfo = new GsonBuilder().setFieldNamingPolicy(
                FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(String.valueOf(json), UserInfo.class);

        if (userInfo != null) {
            FittrPreferences.setUserInfoJson(appContext, String.valueOf(json));
            FittrPreferences.setEmail(appContext, userInfo.getEmail());
            FittrPreferences.setUserId(appContext, userInfo.getUserId());
            FittrPreferences.setUserUuid(appContext, userInfo.getUuid());
            FittrPreferences.setName(appContext, userInfo.getName());
            FittrPreferences.setProfilePicture(appContext, userInfo.getProfilePicture());
            FittrPreferences.setFitPoints(appContext, userInfo.getFitPoints());
            FittrPreferences.setAdmin(appContext, userInfo.getIsAdmin());
            FittrPreferences.setCreditValue(appContext, userInfo.getCreditValue());
            FittrPreferences.setReferralCode(appContext, userInfo.getReferralCode());
            FittrPreferences.setAppStoreId(appContext, userInfo.getAppStoreId());
            FittrPreferences.setAndroidVersion(appContext, userInfo.getAndroidVersion());
            FittrPreferences.setIosVersion(appContext, userInfo.getIosVersion());
            FittrPreferences.setUserIdName(appContext, userInfo.getUserName());
            FittrPreferences.setLastHealthUpdated(appContext, userInfo.getLastHealthUpdated());
            FittrPreferences.setUserDetails(appContext, String.valueOf(json));
            FittrPreferences.setUniversalUnitPref(appContext, userInfo.getUnitPref());
            FeedsFilterModel filterModel = new FeedsFilterModel();
            filterModel.setFilterFollowPost(userInfo.getFilterFollowPost());
            filterModel.setFilterGroupPosts(userInfo.getFilterGroupPosts());
            FittrPreferences.setFeedsSortInfo(appContext, new Gson().toJson(filterModel));
            // getBadgeCount() is dereferenced without a check. A profile with no badge count
            // object throws here, after the earlier fields have already been stored.
            FittrPreferences.setNotificationCount(appContext, userInfo.getBadgeCount().getNotificationCount());
            FittrPreferences.setAnnouncementCount(appContext, userInfo.getBadgeCount().getAnnouncementCount());
            FittrPreferences.setChatRequestCount(appContext, userInfo.getBadgeCount().getChatRequestCount());
            // The event carries the same three counts just stored in FittrPreferences.
            NotificationBadgeCountUpdateEvent info = new NotificationBadgeCountUpdateEvent(userInfo.getBadgeCount().getNotificationCount(), userInfo.getBadgeCount().getAnnouncementCount(), userInfo.getBadgeCount().getChatRequestCount());
            // postSticky keeps the event, so subscribers that register later still receive the
            // latest counts.
            EventBus.getDefault().postSticky(info);
            // The coach and personal trainer flags arrive as integers, and only 1 counts as true,
            // so 0, 2 or any other value stores false.
            int isCoach = userInfo.getIsCoach();
            FittrPreferences.setCoach(appContext, isCoach == 1);
            FittrPreferences.setPersonalTrainer(appContext, userInfo.getIsPersonalTrainer() == 1);
        }
    }

    /**
     * The map function in getCaloriesLive uses this static helper. It runs identityModel and
     * returns the model unchanged.
     */
    public static final CaloriesCalculatorActivityDataModel passThrough(UserProfileViewModel viewModel, CaloriesCalculatorActivityDataModel model) {
        viewModel.identityModel(model);
        return model;
    }

    @Override
    public void onArrayResponse(int n, JSONArray jsonArray) {

    }

    @Override
    public void onError2(int requestCode, JSONObject response) {

    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        // The request code is not checked, so any object response for this listener is treated as
        // a profile.
        saveUserInfo(response);
    }

    public final void fetchProfile() {
        // The response comes back through onResponse. Errors and array responses are dropped,
        // which leaves the stored preferences unchanged.
        ApiClient.sendJsonRequest(appContext, 2, 0, "https://api.example/v8/client/myuserprofile", null, this, false);
    }

    /**
     * Builds a fresh source and a fresh mapped LiveData on every call, so observers of an earlier
     * result stop receiving values written by setCaloriesData. The null checks cannot fail,
     * because both values come from a constructor and from Transformations.map.
     */
    public final LiveData<CaloriesCalculatorActivityDataModel> getCaloriesLive() {
        MutableLiveData liveSource = new MutableLiveData<>();
        caloriesSource = liveSource;
        if (liveSource != null) {
            LiveData transformed = Transformations.map(liveSource, new Function<CaloriesCalculatorActivityDataModel, CaloriesCalculatorActivityDataModel>() {
                @Override
                public CaloriesCalculatorActivityDataModel apply(CaloriesCalculatorActivityDataModel data) {
                    passThrough(UserProfileViewModel.this, data);
                    return data;
                }
            });
            caloriesLive = transformed;
            if (transformed != null) {
                return transformed;
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    /**
     * Throws NullPointerException if getCaloriesLive has not run yet. setValue also requires the
     * main thread.
     */
    public final void setCaloriesData(CaloriesCalculatorActivityDataModel value) {
        MutableLiveData<CaloriesCalculatorActivityDataModel> source = caloriesSource;
        if (source == null) {
            throw new NullPointerException();
        }
        source.setValue(value);
    }

    private final CaloriesCalculatorActivityDataModel identityModel(CaloriesCalculatorActivityDataModel model) {
        return model;
    }

    /**
     * caloriesSource and caloriesLive stay null until getCaloriesLive is called.
     */
    public UserProfileViewModel(Application context) {
        super(context);
        appContext = context;
    }
}
