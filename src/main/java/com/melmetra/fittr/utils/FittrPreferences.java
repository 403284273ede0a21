/*
 * Keeps the signed-in user's profile, flags, counters, filters and cached JSON responses in one
 * private SharedPreferences file. A second private file holds tutorial and community-guideline
 * flags. The public setters and getters are thin wrappers over a few shared save and read helpers.
 * Those helpers open the file by name on every call, write synchronously with commit(), and skip
 * the write or return a fixed fallback when the context is null. Model objects are turned into
 * JSON with Gson on write and parsed back on read. logout wipes the local Realm data, the response
 * cache and the main file, but leaves the tutorial file as it is.
 */
package com.melmetra.fittr.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talvotra.MisaRelApplication;
import com.talvotra.service.ChatService;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.AppVersionInfo;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData;
import com.melmetra.fittr.feeds.models.ReportTypes;
import com.melmetra.fittr.home.model.GlobalSearchKey;
import com.melmetra.fittr.home.model.HomeModel;
import com.melmetra.fittr.tools.diettool.receiver.AlarmReceiver;
import com.melmetra.fittr.tools.model.ExerciseGroup;
import com.melmetra.fittr.tools.model.MacroCalculatorDetails;
import com.melmetra.fittr.tools.water_reminder.model.WaterReminderModel;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
import com.melmetra.fittr.widgets.WidgetUpdateTask;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static and the class holds no state of its own. Each value lives in one of the
 * two preference files and survives process restarts until logout or clearTutorialPrefs removes
 * it.
 */
public class FittrPreferences {

    /**
     * Main file used by every helper except the tutorial ones. logout clears all of its entries at
     * once.
     */
    private static final String PREF_NAME = "fittr_prefs";
    /**
     * Kept apart from PREF_NAME so tutorial and community-guideline flags survive logout, which
     * clears only the main file. In this class only clearTutorialPrefs empties it.
     */
    private static final String TUTORIAL_PREF_NAME = "fittr_tutorial_prefs";
    private static final String KEY_LOGIN_NAME = "login_name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_NAME = "name";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_UUID = "user_uuid";
    private static final String KEY_USER_ID_NAME = "user_id_name";
    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_PROFILE_PICTURE = "profile_picture";
    private static final String KEY_ANDROID_VERSION = "android_version";
    private static final String KEY_APP_STORE_ID = "app_store_id";
    private static final String KEY_IOS_VERSION = "ios_version";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_FIT_POINTS = "fit_points";
    private static final String KEY_NOTIFICATION_COUNT = "key_notification_count";
    private static final String KEY_ANNOUNCEMENT_COUNT = "key_announcement_count";
    private static final String KEY_FILTER = "filter";
    private static final String KEY_HOME_DASHBOARD = "home_dashboard";
    private static final String KEY_NUTRITION_PLAN = "nutrition_plan";
    private static final String KEY_IS_MOBILE_VERIFIED = "is_mobile_verified";
    private static final String KEY_CURRENT_VERSION = "key_current_version";
    private static final String KEY_IS_ADMIN = "is_admin";
    private static final String KEY_EVENT = "key_user_event";
    private static final String KEY_COMMON_DATA = "common_data";
    private static final String KEY_TRANSACTION_FILTER = "transaction_filter";
    private static final String KEY_FOOD_FILTER = "food_filter";
    private static final String KEY_RECIPE_FILTER = "recipe_filter";
    private static final String KEY_FITSHOP_FILTER = "fitshop_filter";
    private static final String KEY_ARTICLE_FILTER = "article_filter";
    /**
     * The key text begins with a space, so the stored entry can only be reached through this
     * constant, not through the plain text without it.
     */
    private static final String KEY_REPORT_TYPE = " report_type";
    private static final String KEY_SEARCH_FILTER = "search_filter";
    private static final String KEY_TRAINER_FILTER = "trainer_filter";
    private static final String KEY_EXERCISE_FILTER = "exercise_filter";
    /**
     * Has the same key text as KEY_FILTER. setFilterValue and setFilter therefore write one shared
     * entry, and getFilterValue and getFilter both read it, so a write through either replaces the
     * other's value.
     */
    private static final String KEY_FITPOINT_FILTER = "filter";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_COUNTRY_OBJECT = "country_obj";
    private static final String KEY_PROFILE_PICTURE_LOCAL = "profile_picture_local";
    private static final String KEY_WATER_INTAKE_MILLI = "key_water_intake_milli";
    private static final String KEY_PRIVATE = "is_private_account";
    private static final String KEY_SELECTED_PACKAGE = "selected_package";
    private static final String KEY_USER_PACKAGE_DATA = "user_package_data";
    private static final String KEY_BMR_CALCULATOR_DATA = "bmr_calculator_details";
    private static final String KEY_BODY_FAT_CALCULATOR_DATA = "body_fat_calculator_details";
    private static final String KEY_SELECTED_CLIENT_TAB = "key_selected_clients_tab";
    private static final String KEY_IS_KG_IN_LIST = "key_is_set_kg_in_list";
    private static final String KEY_IS_TRAINER = "is_personal_trainer";
    private static final String KEY_IS_COACH = "is_coach";
    private static final String KEY_INFOSHEET_RESPONSE = "user_infosheet_data";
    private static final String KEY_DEFAULT_DIET_TYPE = "key_default_diet_type";
    private static final String KEY_WATER_REMINDER = "key_water_reminder";
    private static final String KEY_CONSUMED_HINT_VISIBLE = "consumed_hint_visible";
    private static final String KEY_TARGET_HINT_VISIBLE = "target_hint_visible";
    private static final String KEY_SHOULD_FETCH_GOAL = "should_fetch_goal";
    private static final String KEY_REMINDER = "KEY_REMINDER";
    private static final String KEY_REFERRAL_CODE = "referral_code";
    private static final String KEY_SHOULD_SHOW_COMMUNITY_GUIDELINE = "key_should_show_community_guideline";
    private static final String KEY_IS_IGNORED = "key_is_ignored";
    private static final String KEY_TOTAL_CALORIES = "key_total_calories";
    private static final String KEY_PROTIEN_PER = "key_protien_per";
    private static final String KEY_CARBS_PER = "key_carbs_per";
    private static final String KEY_FATS_PER = "key_fats_per";
    private static final String KEY_DIET_TYPE = "key_diet_type";
    private static final String KEY_USER_PROFILE_DATA = "user_profile";
    private static final String KEY_ARTICLE_CATEGORIES = "article_categories_resp";
    private static final String KEY_RECIPE_REGION_RESP = "recipe_region_resp";
    private static final String KEY_USER_DETAILS = "key_user_details";
    private static final String KEY_USER_INFO = "user_info_json";
    private static final String KEY_UNIVERSAL_UNIT_PREF = "universal_unit_pref";
    private static final String KEY_GROUPS_JSON = "groups_json";
    private static final String KEY_LAST_HEALTH_UPDATED = "last_health_updated";
    private static final String KEY_FEEDS_SORT_INFO = "feeds_sort_info";
    private static final String KEY_CREDIT_VALUE = "credit_value";
    private static final String KEY_EXERCISE_GROUPS = "key_exercise_group";
    private static final String KEY_PENDING_DEEP_LINK = "pending_deep_link";
    private static final String KEY_LAST_CONTACT_SYNC_DATE = "last_contact_sync_date";
    private static final String KEY_CHAT_REQUEST_COUNT = "key_chat_request_count";
    private static final String KEY_PRELOADED_TT_FILTER = "key_preloaded_tt_filter";
    private static final String KEY_REVIEW_POSTED = "review_posted";
    private static final String KEY_ACTIVE_PKG_INVOICE_ID = "active_package_invoice_id";
    private static final String KEY_IS_PLAN_READY = "is_plan_ready";


    public static void setPhone(Context context, String phone) {
        savePreference(context, KEY_PHONE, phone);
    }

    public static void setEmail(Context context, String email) {
        savePreference(context, KEY_EMAIL, email);
    }

    public static void setReferralCode(Context context, String phone) {
        savePreference(context, KEY_REFERRAL_CODE, phone);
    }

    public static void setUserId(Context context, String userId) {
        savePreference(context, KEY_USER_ID, userId);
    }

    public static void setUserUuid(Context context, String userUuid) {
        savePreference(context, KEY_USER_UUID, userUuid);
    }

    public static void setUserIdName(Context context, String userId) {
        savePreference(context, KEY_USER_ID_NAME, userId);
    }

    public static void setName(Context context, String name) {
        savePreference(context, KEY_NAME, name);
    }

    public static void setAuthToken(Context context, String authToken) {
        savePreference(context, KEY_AUTH_TOKEN, authToken);
    }


    public static void setMessage(Context context, String message) {
        savePreference(context, KEY_MESSAGE, message);
    }

    public static void setAnnouncementCount(Context context, int count) {
        saveInt(context, KEY_ANNOUNCEMENT_COUNT, count);
    }

    public static void setFilterValue(Context context, String filterValue) {
        // Writes the entry shared with setFilter, as described at KEY_FITPOINT_FILTER.
        savePreference(context, KEY_FITPOINT_FILTER, filterValue);
    }

    /**
     * Stores the raw dashboard JSON unchanged. getGlobalSearchKeys parses it again on every call,
     * so the text must stay parseable as a HomeModel.
     */
    public static void setHomeDashboard(Context context, String json) {
        savePreference(context, KEY_HOME_DASHBOARD, json);
    }

    public static void setNutritionPlan(Context context, String json) {
        savePreference(context, KEY_NUTRITION_PLAN, json);
    }

    public static void setMobileVerified(Context context, boolean value) {
        saveBoolean(context, KEY_IS_MOBILE_VERIFIED, value);
    }

    /**
     * Stores the flag in the tutorial file under a key the caller chooses, so it persists through
     * logout. A null context drops the write without any error.
     */
    public static void setTutorialFlag(Context context, String key, boolean value) {
        saveTutorialBoolean(context, key, value);
    }

    /**
     * The context argument is never used; the tutorial file is opened through MisaRelApplication
     * instead, so even a null context still stores the flag. apply() writes to disk in the
     * background, unlike the blocking commit() used elsewhere. A null isShown throws on unboxing.
     */
    public static void setCommunityGuidelineShown(Context context, Boolean isShown) {
        SharedPreferences communityGuidelinePrefs = MisaRelApplication.getAppContext().getSharedPreferences(TUTORIAL_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = communityGuidelinePrefs.edit();
        editor.putBoolean(KEY_SHOULD_SHOW_COMMUNITY_GUIDELINE, isShown);
        editor.apply();
    }

    /**
     * The version text and the ignored flag are written by two separate commits. A null context
     * skips both, but a null appVersionInfo throws a NullPointerException at the first getter
     * call.
     */
    public static void setCurrentVersion(Context context, AppVersionInfo appVersionInfo) {
        if (context != null) {
            savePreference(context, KEY_CURRENT_VERSION, appVersionInfo.getCurrentVersion());
            saveBoolean(context, KEY_IS_IGNORED, appVersionInfo.isIgnored());
        }
    }

    /**
     * All five macro fields go into one editor and one commit, so they are applied together. There
     * is no null guard here, unlike the shared helpers, so a null context or a null details object
     * throws.
     */
    public static void setMacroCalculatorDetails(Context context, MacroCalculatorDetails macroCalculatorDetails) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_TOTAL_CALORIES, macroCalculatorDetails.getTotalCalories());
        editor.putString(KEY_PROTIEN_PER, macroCalculatorDetails.getProtienPercentage());
        editor.putString(KEY_CARBS_PER, macroCalculatorDetails.getCarbsPercentage());
        editor.putString(KEY_FATS_PER, macroCalculatorDetails.getFatsOercentage());
        // Diet type is stored as an int while the other four fields are strings. Reading any of
        // these keys back with a different type throws ClassCastException.
        editor.putInt(KEY_DIET_TYPE, macroCalculatorDetails.getDietType());
        editor.commit();
    }

    /**
     * Missing entries come back as empty strings and diet type 0, so a fresh install gets an
     * object with blank fields rather than null. A null context throws here.
     */
    public static MacroCalculatorDetails getMacroCalculatorDetails(Context context) {
        MacroCalculatorDetails macroCalculatorDetails = new MacroCalculatorDetails();
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        macroCalculatorDetails.setTotalCalories(pref.getString(KEY_TOTAL_CALORIES, ""));
        macroCalculatorDetails.setProtienPercentage(pref.getString(KEY_PROTIEN_PER, ""));
        macroCalculatorDetails.setCarbsPercentage(pref.getString(KEY_CARBS_PER, ""));
        macroCalculatorDetails.setFatsOercentage(pref.getString(KEY_FATS_PER, ""));
        macroCalculatorDetails.setDietType(pref.getInt(KEY_DIET_TYPE, 0));
        return macroCalculatorDetails;
    }

    public static void setAdmin(Context context, int admin) {
        saveInt(context, KEY_IS_ADMIN, admin);
    }

    public static void setPrivateAccount(Context context, int isPrivate) {
        saveInt(context, KEY_PRIVATE, isPrivate);
    }

    public static void setUserProfile(Context context, String json) {
        savePreference(context, KEY_USER_PROFILE_DATA, json);
    }

    public static void setArticleFilter(Context context, String articleFilter) {
        savePreference(context, KEY_ARTICLE_FILTER, articleFilter);
    }

    public static void setUserEvent(Context context, String event) {
        savePreference(context, KEY_EVENT, event);
    }

    public static void setCommonData(Context context, String commonData) {
        savePreference(context, KEY_COMMON_DATA, commonData);
    }


    public static void setTransactionFilter(Context context, String transactionFilter) {
        savePreference(context, KEY_TRANSACTION_FILTER, transactionFilter);
    }

    public static void setFoodFilter(Context context, String foodFilter) {
        savePreference(context, KEY_FOOD_FILTER, foodFilter);
    }

    public static void setRecipeFilter(Context context, String recipeFilter) {
        savePreference(context, KEY_RECIPE_FILTER, recipeFilter);
    }

    public static void setFitshopFilter(Context context, String fitshopFilter) {
        savePreference(context, KEY_FITSHOP_FILTER, fitshopFilter);
    }

    /**
     * Written with a default Gson, while getReportType parses it with the
     * lower-case-with-underscores policy, so the JSON key names must suit both. A null model is
     * stored as the text null, which parses back to null.
     */
    public static void setReportType(Context context, ReportTypes reportTypes) {
        Gson gson = new Gson();
        savePreference(context, KEY_REPORT_TYPE, gson.toJson(reportTypes));
    }

    public static void setSearchFilter(Context context, String searchFilter) {
        savePreference(context, KEY_SEARCH_FILTER, searchFilter);
    }

    public static void setTrainerFilter(Context context, String trainerFilter) {
        savePreference(context, KEY_TRAINER_FILTER, trainerFilter);
    }

    public static void setExerciseFilter(Context context, String exerciseFilter) {
        savePreference(context, KEY_EXERCISE_FILTER, exerciseFilter);
    }

    /**
     * getCountryCode does not read this plain string entry; it parses the separate object stored
     * by setCountryObject under KEY_COUNTRY_OBJECT.
     */
    public static void setCountryCode(Context context, String countrycode) {
        savePreference(context, KEY_COUNTRY_CODE, countrycode);
    }

    /**
     * Stores the whole object as JSON. This is the entry getCountryCode parses back.
     */
    public static void setCountryObject(Context context, CountryCode countryObject) {
        Gson gson = new Gson();
        savePreference(context, KEY_COUNTRY_OBJECT, gson.toJson(countryObject));
    }

    public static void setProfilePictureLocal(Context context, String profilePicture) {
        savePreference(context, KEY_PROFILE_PICTURE_LOCAL, profilePicture);
    }

    /**
     * Kept as a string. getWaterIntakeMilli falls back to the text "0" when nothing is stored.
     */
    public static void setWaterIntakeMilli(Context context, String waterValue) {
        savePreference(context, KEY_WATER_INTAKE_MILLI, waterValue);
    }

    public static void setFilter(Context context, String filter) {
        savePreference(context, KEY_FILTER, filter);
    }

    public static void setAndroidVersion(Context context, String androidVersion) {
        savePreference(context, KEY_ANDROID_VERSION, androidVersion);
    }

    public static void setArticleCategories(Context context, String json) {
        savePreference(context, KEY_ARTICLE_CATEGORIES, json);
    }

    public static void setRecipeRegionResp(Context context, String json) {
        savePreference(context, KEY_RECIPE_REGION_RESP, json);
    }

    /**
     * Written and later parsed with a default Gson on both sides, so field names map directly.
     */
    public static void setUserPackageData(Context context, UserPackageData userPackageData) {
        Gson gson = new Gson();
        savePreference(context, KEY_USER_PACKAGE_DATA, gson.toJson(userPackageData));
    }

    public static void setBmrCalculatorDetails(Context context, String json) {
        savePreference(context, KEY_BMR_CALCULATOR_DATA, json);
    }

    public static void setBodyFatCalculatorDetails(Context context, String json) {
        savePreference(context, KEY_BODY_FAT_CALCULATOR_DATA, json);
    }

    public static void setAppStoreId(Context context, String appStoreId) {
        savePreference(context, KEY_APP_STORE_ID, appStoreId);
    }

    public static void setIosVersion(Context context, String iosVersion) {
        savePreference(context, KEY_IOS_VERSION, iosVersion);
    }

    public static void setFitPoints(Context context, int fitPoints) {
        saveInt(context, KEY_FIT_POINTS, fitPoints);
    }

    public static void setNotificationCount(Context context, int notificationCount) {
        saveInt(context, KEY_NOTIFICATION_COUNT, notificationCount);
    }

    public static void setProfilePicture(Context context, String filePath) {
        savePreference(context, KEY_PROFILE_PICTURE, filePath);
    }

    public static void setSelectedPackage(Context context,String selectedPackage){
        savePreference(context,KEY_SELECTED_PACKAGE,selectedPackage);
    }

    public static void saveClientTabPosition(Context context, int selectedClientsTab) {
        saveInt(context, KEY_SELECTED_CLIENT_TAB, selectedClientsTab);
    }

    /**
     * getKgInList is not used for reading; isKgInList reads this flag and defaults to true when it
     * was never set.
     */
    public static void setKgInList(Context context, boolean isKg) {
        saveBoolean(context, KEY_IS_KG_IN_LIST, isKg);
    }

    /**
     * Written with a default Gson. getInfosheetResponse reads it back the same way, so no naming
     * policy has to match.
     */
    public static void setUserInfosheetData(Context context, InfosheetResponse infosheetResponse) {
        Gson gson = new Gson();
        savePreference(context, KEY_INFOSHEET_RESPONSE, gson.toJson(infosheetResponse));
    }

    public static void setCoach(Context context, boolean isCoach) {
        saveBoolean(context, KEY_IS_COACH, isCoach);
    }

    public static void setPersonalTrainer(Context context, boolean isPersonalTrainer) {
        saveBoolean(context, KEY_IS_TRAINER, isPersonalTrainer);
    }

    public static void setDefaultDietType(Context context, String dietTypeJson) {
        savePreference(context, KEY_DEFAULT_DIET_TYPE, dietTypeJson);
    }

    /**
     * The flag is kept as a string, not a boolean, and getPlanReady returns null when it was never
     * stored.
     */
    public static void setPlanReady(Context context, String planReady) {
        savePreference(context, KEY_IS_PLAN_READY, planReady);
    }

    public static String getPlanReady(Context context) {
        return getString(context, KEY_IS_PLAN_READY, null);
    }

    public static void setLoginName(Context context, String loginName) {
        savePreference(context, KEY_LOGIN_NAME, loginName);
    }

    public static String getLoginName(Context context) {
        return getString(context, KEY_LOGIN_NAME, null);
    }

    public static String getEmail(Context context) {
        return getString(context, KEY_EMAIL, null);
    }

    public static String getPhone(Context context) {
        return getString(context, KEY_PHONE, null);
    }

    public static String getReferralCode(Context context) {
        return getString(context, KEY_REFERRAL_CODE, null);
    }

    public static String getUserId(Context context) {
        return getString(context, KEY_USER_ID, null);
    }

    public static String getUserUuid(Context context) {
        return getString(context, KEY_USER_UUID, null);
    }


    public static String getUserIdName(Context context) {
        return getString(context, KEY_USER_ID_NAME, null);
    }

    public static String getName(Context context) {
        return getString(context, KEY_NAME, null);
    }

    public static String getAuthToken(Context context) {
        return getString(context, KEY_AUTH_TOKEN, null);
    }

    /**
     * Logged in means the auth token is non-empty. A null context makes getString return an empty
     * string, so the result is false. After logout clears the main file the token is gone, and the
     * result is also false.
     */
    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getAuthToken(context));
    }

    public static String getProfilePicture(Context context) {
        return getString(context, KEY_PROFILE_PICTURE, null);
    }

    public static String getAndroidVersion(Context context) {
        return getString(context, KEY_ANDROID_VERSION, null);
    }

    public static String getAppStoreId(Context context) {
        return getString(context, KEY_APP_STORE_ID, null);
    }

    public static String getIosVersion(Context context) {
        return getString(context, KEY_IOS_VERSION, null);
    }

    public static String getMessage(Context context) {
        return getString(context, KEY_MESSAGE, null);
    }

    /**
     * Unlike most string getters this falls back to an empty string. Callers therefore cannot tell
     * an absent entry from a stored empty one.
     */
    public static String getUserDetails(Context context) {
        return getString(context, KEY_USER_DETAILS, "");
    }

    public static void setUserDetails(Context context, String userDetails) {
        savePreference(context, KEY_USER_DETAILS, userDetails);
    }

    public static void setUserInfoJson(Context context, String userDetails) {
        savePreference(context, KEY_USER_INFO, userDetails);
    }

    public static String getUserInfoJson(Context context) {
        return getString(context, KEY_USER_INFO, "");
    }

    /**
     * Returns 0 when the entry is absent, but -1 for a null context, because getInt ignores the
     * default in that case.
     */
    public static int getFitPoints(Context context) {
        return getInt(context, KEY_FIT_POINTS, 0);
    }

    public static int getNotificationCount(Context context) {
        return getInt(context, KEY_NOTIFICATION_COUNT, 0);
    }

    public static int getAnnouncementCount(Context context) {
        return getInt(context, KEY_ANNOUNCEMENT_COUNT, 0);
    }

    /**
     * The admin flag is an int, as written by setAdmin, and reads as 0 when it was never set or
     * after logout.
     */
    public static int getIsAdmin(Context context) {
        return getInt(context, KEY_IS_ADMIN, 0);
    }


    public static String getFilterValue(Context context) {
        return getString(context, KEY_FITPOINT_FILTER, null);
    }

    public static String getHomeDashboard(Context context) {
        return getString(context, KEY_HOME_DASHBOARD, null);
    }

    public static String getNutritionPlan(Context context) {
        return getString(context, KEY_NUTRITION_PLAN, null);
    }

    public static boolean isMobileVerified(Context context) {
        return getBoolean(context, KEY_IS_MOBILE_VERIFIED, false);
    }

    /**
     * Same steps as savePreference, but against the tutorial file, so these flags are not touched
     * by logout.
     */
    private static void saveTutorialBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(TUTORIAL_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Defaults to false, so a flag counts as set only after setTutorialFlag stored true under the
     * same key.
     */
    public static boolean isTutorialFlagSet(Context context, String key) {
        return getTutorialBoolean(context, key, false);
    }

    /**
     * Rebuilds the object from the two entries setCurrentVersion writes. Missing entries give an
     * empty version and not-ignored. A null context returns null rather than an empty object.
     */
    public static AppVersionInfo getCurrentVersion(Context context) {
        if (context != null) {
            AppVersionInfo appVersionInfo = new AppVersionInfo();
            appVersionInfo.setCurrentVersion(getString(context, KEY_CURRENT_VERSION, ""));
            appVersionInfo.setIgnored(getBoolean(context, KEY_IS_IGNORED, false));
            return appVersionInfo;
        } else {
            return null;
        }
    }

    /**
     * Gson returns null for null input, so this returns null when nothing is stored. With a null
     * context, getString hands back an empty string, which Gson also parses to null.
     */
    public static UnitPreferences getUniversalUnitPref(Context context) {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(getString(context, KEY_UNIVERSAL_UNIT_PREF, null), UnitPreferences.class);
    }

    public static String getCommonData(Context context) {
        return getString(context, KEY_COMMON_DATA, "");
    }


    public static String getFilter(Context context) {
        return getString(context, KEY_FILTER, null);
    }

    public static String getArticleFilter(Context context) {
        return getString(context, KEY_ARTICLE_FILTER, null);
    }

    public static String getUserProfile(Context context) {
        return getString(context, KEY_USER_PROFILE_DATA, null);
    }

    public static String getArticleCategories(Context context) {
        return getString(context, KEY_ARTICLE_CATEGORIES, null);
    }

    public static String getRecipeRegionResp(Context context) {
        return getString(context, KEY_RECIPE_REGION_RESP, null);
    }

    public static String getTransactionFilter(Context context) {
        return getString(context, KEY_TRANSACTION_FILTER, null);
    }

    public static String getFoodFilter(Context context) {
        return getString(context, KEY_FOOD_FILTER, null);
    }

    public static String getRecipeFilter(Context context) {
        return getString(context, KEY_RECIPE_FILTER, null);
    }

    public static String getFitshopFilter(Context context) {
        return getString(context, KEY_FITSHOP_FILTER, null);
    }

    public static ReportTypes getReportType(Context context) {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(getString(context, KEY_REPORT_TYPE, null), ReportTypes.class);
    }

    /**
     * Reads the JSON written by setUserInfosheetData. A missing entry yields null, so callers must
     * check for it.
     */
    public static InfosheetResponse getInfosheetResponse(Context context) {
        String infoSheetData = FittrPreferences.getString(context, FittrPreferences.KEY_INFOSHEET_RESPONSE, null);
        return new Gson().fromJson(infoSheetData, InfosheetResponse.class);
    }

    /** The search keys of the stored home dashboard (see getGlobalSearchKeys); null when none is stored. */
    public static ArrayList<GlobalSearchKey> getSearchPreference(Context context) {
        return getGlobalSearchKeys(context);
    }

    public static String getTrainerFilter(Context context) {
        return getString(context, KEY_TRAINER_FILTER, null);
    }

    public static String getExerciseFilter(Context context) {
        return getString(context, KEY_EXERCISE_FILTER, null);
    }

    /**
     * An absent entry is read as an empty string, which Gson parses to null. Callers must
     * therefore handle a null CountryCode.
     */
    public static CountryCode getCountryCode(Context context) {
        String countryObj = FittrPreferences.getString(context, FittrPreferences.KEY_COUNTRY_OBJECT, "");
        return new Gson().fromJson(countryObj, CountryCode.class);
    }

    public static String getProfilePictureLocal(Context context) {
        return getString(context, KEY_PROFILE_PICTURE_LOCAL, "");
    }

    /**
     * The "0" default lets a fresh install parse as zero. A null context still returns an empty
     * string, because getString ignores the default then.
     */
    public static String getWaterIntakeMilli(Context context) {
        return getString(context, KEY_WATER_INTAKE_MILLI, "0");
    }

    public static String getSelectedPackage(Context context){
        return getString(context,KEY_SELECTED_PACKAGE,"");
    }

    public static String getBmrCalculatorDetails(Context context) {
        return getString(context, KEY_BMR_CALCULATOR_DATA, "");
    }

    public static String getBodyFatCalculatorDetails(Context context) {
        return getString(context, KEY_BODY_FAT_CALCULATOR_DATA, "");
    }

    /**
     * Returns null when no package data has been stored yet or after logout cleared it.
     */
    public static UserPackageData getUserPackageData(Context context) {
        String userPackageDataString = FittrPreferences.getString(context, FittrPreferences.KEY_USER_PACKAGE_DATA, null);
        return new Gson().fromJson(userPackageDataString, UserPackageData.class);
    }

    public static String getDefaultDietType(Context context) {
        return getString(context, KEY_DEFAULT_DIET_TYPE, "");
    }

    /**
     * Reads the tutorial file through the application context and ignores the argument. The
     * default is true, so the guideline counts as due until a value is stored under the same key.
     * A stored value survives logout.
     */
    public static Boolean shouldShowCommunityGuideline(Context context) {
        SharedPreferences communityGuidelinePrefs = MisaRelApplication.getAppContext().getSharedPreferences(TUTORIAL_PREF_NAME, Context.MODE_PRIVATE);
        Boolean shouldShowCommunityGuideline = communityGuidelinePrefs.getBoolean(KEY_SHOULD_SHOW_COMMUNITY_GUIDELINE, true);
        return shouldShowCommunityGuideline;
    }

    public static boolean isCoach(Context context) {
        return getBoolean(context, KEY_IS_COACH, false);
    }

    public static boolean isPersonalTrainer(Context context) {
        return getBoolean(context, KEY_IS_TRAINER, false);
    }

    /** A coach who is also a personal trainer offers the combined nutrition and training tab. */
    public static boolean isNutritionAndTrainingEnabled(Context context) {
        return isCoach(context) && isPersonalTrainer(context);
    }


    /**
     * Central string writer. It opens the main file, writes one key and commits synchronously, so
     * a read right after sees the value. Under the SharedPreferences contract, putting a null
     * value removes the key.
     */
    private static void savePreference(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private static void saveBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Public, unlike the other save helpers, so code outside this class can store any int key in
     * the main file.
     */
    public static void saveInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * In this class only setCreditValue calls it.
     */
    private static void saveFloat(Context context, String key, float value) {
        if (context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(key, value);
        editor.commit();
    }


    /**
     * A null context returns an empty string rather than defaultValue, so getters that pass null
     * as default can still return "". Reading a key stored with another type throws
     * ClassCastException.
     */
    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return "";
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    /**
     * A null context returns -1 whatever default is passed. For example, getNotificationCount then
     * gives -1, not 0.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) {
            return -1;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getInt(key, defaultValue);
    }

    /**
     * A null context returns false even when the default is true. isKgInList and the hint getters
     * therefore read false without a context.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return false;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    /**
     * Same null rule as getBoolean, but reads the tutorial file instead of the main one.
     */
    public static boolean getTutorialBoolean(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return false;
        }
        SharedPreferences pref = context.getSharedPreferences(TUTORIAL_PREF_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    /**
     * A null context returns -1 regardless of the default, so getCreditValue can return -1 as well
     * as the stored value or 0.
     */
    public static float getFloat(Context context, String key, float defaultValue) {
        if (context == null) {
            return -1;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getFloat(key, defaultValue);
    }

    /**
     * The Boolean is unboxed when passed to saveBoolean, so null throws a NullPointerException.
     */
    public static void setTargetHintVisible(Context context, Boolean visible) {
        saveBoolean(context, KEY_TARGET_HINT_VISIBLE, visible);
    }

    public static void setConsumedHintVisible(Context context, Boolean visible) {
        saveBoolean(context, KEY_CONSUMED_HINT_VISIBLE, visible);
    }

    /**
     * Defaults to true, so the hint shows until false is stored. A null context makes it false.
     */
    public static Boolean isTargetHintVisible(Context context) {
        return getBoolean(context, KEY_TARGET_HINT_VISIBLE, true);
    }

    public static Boolean isConsumedHintVisible(Context context) {
        return getBoolean(context, KEY_CONSUMED_HINT_VISIBLE, true);
    }


    /**
     * Unlike the helper-based getters this has no null-context guard and throws on null. It
     * returns true until something stores false.
     */
    public static boolean shouldFetchGoal(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(KEY_SHOULD_FETCH_GOAL, true);
    }

    /**
     * Also unguarded, so a null context throws instead of being skipped.
     */
    public static void setShouldFetchGoal(Context context, boolean fetchGoal) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_SHOULD_FETCH_GOAL, fetchGoal);
        editor.commit();
    }

    /**
     * Written with a default Gson but read back in getUniversalUnitPref with the
     * lower-case-with-underscores policy, so the stored key names must work for both.
     */
    public static void setUniversalUnitPref(Context context, UnitPreferences unitPreferences) {
        savePreference(context, KEY_UNIVERSAL_UNIT_PREF, new Gson().toJson(unitPreferences));
    }

    /**
     * Runs in a fixed order: sticky events and alarms first, then the chat, widget and service
     * steps, then the Realm data, then the response cache, and the main preference file last. The
     * tutorial file is a different file and is kept.
     */
    public static void logout(Context context) {
        // Sticky events are delivered again to any subscriber that registers later. Removing them
        // all keeps screens opened after logout from receiving events the previous session posted.
        EventBus.getDefault().removeAllStickyEvents();
        cancelAlarmManager(context);
        // A throw from any of these three calls is printed and swallowed. It stops the rest of
        // this block, but not the data wipe that follows.
        try {
            new ChatLogoutHelper().logoutFromChat();
            new WidgetUpdateTask(context.getApplicationContext(), true, true).execute();
            context.stopService(new Intent(context, ChatService.class));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Wipe the local Realm database
        Realm realm = Realm.getDefaultInstance();
        // deleteAll must run inside a write transaction. Closing in finally releases this Realm
        // instance even if the transaction throws.
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.deleteAll();
                }
            });
        } finally {
            realm.close();
        }
        new ApiResponseCache(context).clearCache();
        // clear() plus commit() removes every entry in the main file, including the auth token, so
        // isLoggedIn returns false afterwards.
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }


    /**
     * Has no null guard. After it runs, isTutorialFlagSet reads false and
     * shouldShowCommunityGuideline reads true again for every key.
     */
    public static void clearTutorialPrefs(Context context) {
        SharedPreferences pref = context.getSharedPreferences(TUTORIAL_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    private static void cancelAlarmManager(Context context) {
        // Builds the alarm setter for this context and cancels its alarm. logout calls it before
        // any stored data is wiped.
        AlarmReceiver.AlarmSetter.AlarmSetterFactory.create(context).cancelAlarm(context);
    }

    public static String getGroupsJson(Context context) {
        return getString(context, KEY_GROUPS_JSON, "");
    }

    public static String getLastHealthUpdated(Context context) {
        return getString(context, KEY_LAST_HEALTH_UPDATED, null);
    }

    public static void setLastHealthUpdated(Context context, String lastHealthUpdated) {
        savePreference(context, KEY_LAST_HEALTH_UPDATED, lastHealthUpdated);
    }

    public static void setGroupsJson(Context context, String groupJson) {
        savePreference(context, KEY_GROUPS_JSON, groupJson);
    }

    public static String getFeedsSortInfo(Context context) {
        return getString(context, KEY_FEEDS_SORT_INFO, "");
    }

    public static void setFeedsSortInfo(Context context, String feedSortInfo) {
        savePreference(context, KEY_FEEDS_SORT_INFO, feedSortInfo);
    }

    /**
     * Stored as a float through saveFloat. getCreditValue returns 0 when unset and -1 for a null
     * context.
     */
    public static void setCreditValue(Context context, float value) {
        FittrPreferences.saveFloat(context, FittrPreferences.KEY_CREDIT_VALUE, value);
    }

    public static float getCreditValue(Context context) {
        return FittrPreferences.getFloat(context, FittrPreferences.KEY_CREDIT_VALUE, 0);
    }

    public static String getUserEvent(Context context) {
        return getString(context, KEY_EVENT, null);
    }

    /**
     * The TypeToken passes the generic list type to Gson, which builds an ArrayList for a List
     * type, and the cast relies on that. Returns null when nothing is stored. setExerciseGroups
     * saves raw caller JSON, which must be an array of ExerciseGroup objects.
     */
    public static ArrayList<ExerciseGroup> getExerciseGroups(Context context) {
        String exerciseGroups = getString(context, KEY_EXERCISE_GROUPS, null);
        return (ArrayList<ExerciseGroup>) new Gson().fromJson(exerciseGroups, new TypeToken<List<ExerciseGroup>>() {}.getType());
    }

    public static void setExerciseGroups(Context context, String exerciseGroups) {
        savePreference(context, KEY_EXERCISE_GROUPS, exerciseGroups);
    }

    public static String getPendingDeepLink(Context context) {
        return getString(context, KEY_PENDING_DEEP_LINK, "");
    }

    public static void setPendingDeepLink(Context context, String deepLink) {
        savePreference(context, KEY_PENDING_DEEP_LINK, deepLink);
    }

    /**
     * Parsed with the lower-case-with-underscores policy, although setWaterReminder writes with a
     * default Gson. Returns null when nothing is stored.
     */
    public static WaterReminderModel getWaterReminder(Context context) {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(getString(context, KEY_WATER_REMINDER, null), WaterReminderModel.class);
    }

    public static void setWaterReminder(Context context, WaterReminderModel waterReminderModel) {
        Gson gson = new Gson();
        savePreference(context, KEY_WATER_REMINDER, gson.toJson(waterReminderModel));
    }

    public static void setLastContactSyncDate(Context context, String date) {
        savePreference(context, KEY_LAST_CONTACT_SYNC_DATE, date);
    }

    public static String getLastContactSyncDate(Context context) {
        return getString(context, KEY_LAST_CONTACT_SYNC_DATE, null);
    }

    public static String getKeyReminder(Context context) {
        return getString(context, KEY_REMINDER, null);
    }

    public static void setKeyReminder(Context context, String keyReminder) {
        savePreference(context, KEY_REMINDER, keyReminder);
    }

    public static void setChatRequestCount(Context context, int count) {
        saveInt(context, KEY_CHAT_REQUEST_COUNT, count);
    }

    public static String getPreloadedTtFilter(Context context) {
        return getString(context, KEY_PRELOADED_TT_FILTER, null);
    }

    public static void setPreloadedTtFilter(Context context, String preloadedTTFilter) {
        savePreference(context, KEY_PRELOADED_TT_FILTER, preloadedTTFilter);
    }

    public static void setReviewPosted(Context context, int reviewPosted) {
        saveInt(context, KEY_REVIEW_POSTED, reviewPosted);
    }

    public static String getActivePackageInvoiceId(Context context) {
        return getString(context, KEY_ACTIVE_PKG_INVOICE_ID, null);
    }

    public static void setActivePackageInvoiceId(Context context, String activePackageId) {
        savePreference(context, KEY_ACTIVE_PKG_INVOICE_ID, activePackageId);
    }

    /**
     * Defaults to true, so a user who never chose a unit is treated as using kilograms.
     */
    public static boolean isKgInList(Context context) {
        return getBoolean(context, KEY_IS_KG_IN_LIST, true);
    }


    /**
     * Parses the cached dashboard JSON on each call and returns its search keys. With no dashboard
     * stored, Gson yields null and the getter call throws. That exception is caught and printed,
     * and null is returned, the same result as for a null context.
     */
    public static ArrayList<GlobalSearchKey> getGlobalSearchKeys(Context context) {
        try {
            if (context != null) {
                HomeModel homeModel = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(getHomeDashboard(context), HomeModel.class);
                return homeModel.getGlobalSearchKeys();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
