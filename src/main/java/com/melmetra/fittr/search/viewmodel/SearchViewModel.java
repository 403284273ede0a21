/*
 * A ViewModel that sends the global search, ingredient search, exercise list and lookup requests,
 * and receives every response itself as the ResponseListener. onResponse and onError2 branch on
 * the request code. Search-type results are parsed with Gson and posted to LiveData. Lookup
 * results (cuisines, article categories, exercise groups) are stored in FittrPreferences instead.
 * pendingRequests counts the search-type requests in flight: it goes up before each send and down
 * on a response or an error, never below zero. currentPage records the page of the latest search;
 * the ingredient searches store the page they actually send.
 */
package com.melmetra.fittr.search.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.feeds.models.FeedsRecipeFilterModel;
import com.melmetra.fittr.home.model.GlobalSearchKey;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.search_module.model.ArticleFilter;
import com.melmetra.fittr.search_module.model.SearchResponse;
import com.melmetra.fittr.tools.model.DietTypeResult;
import com.melmetra.fittr.tools.model.model_training_tool.ExerciseData;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchViewModel extends AndroidViewModel implements ResponseListener {

    // Request codes used to tell the responses apart.

    private final int GLOBAL_SEARCH;

    private final int INGREDIENT_SEARCH;

    private final int EXERCISE_LIST;

    private final int CUISINE_LIST;

    private final int ARTICLE_CATEGORIES;

    private final int EXERCISE_GROUPS;
    private final Application application;
    /**
     * Observers receive each parsed global search result; searchResponse keeps the latest one as
     * well.
     */
    private MutableLiveData<SearchResponse> searchLiveData;
    private SearchResponse searchResponse;

    private MutableLiveData<DietTypeResult> dietTypeLiveData;
    private MutableLiveData<ExerciseData> exerciseLiveData;
    // Number of search requests still waiting for a response.
    private MutableLiveData<Integer> pendingRequests;
    /**
     * Starts at 1; each search method overwrites it before sending.
     */
    private int currentPage;

    /**
     * A null value counts as 0, and Math.max keeps the count at zero or above: 3 becomes 2, and 0
     * stays 0. setValue requires the main thread.
     */
    private final void decrementPending() {
        Integer pending = this.pendingRequests.getValue();
        this.pendingRequests.setValue(Math.max(0, (pending == null ? Integer.valueOf(0) : pending).intValue() - 1));
    }

    private final void fetchArticleCategories() {
        String url = "https://api.service.example/v8/client/getarticlecategories";

        // No body is sent; the response is stored in preferences in onResponse and is not counted
        // in pendingRequests.
        ApiClient.sendJsonRequest(this.application, this.ARTICLE_CATEGORIES, 0, url, null, this, false);
    }

    private final void fetchExerciseGroups() {

        TimeZone timeZone = TimeZone.getDefault();
        // The date is the current time in UTC epoch seconds, and the timezone is the device's
        // default zone ID, such as "Europe/London".
        Long time = AppUtils.getUtcEpochSeconds(Calendar.getInstance());
        String url = "https://api.service.example/v8/client/trainingtool/exercisegroups?date=" + time + "&timezone=" + timeZone.getID();
        ApiClient.sendJsonRequest(this.application, this.EXERCISE_GROUPS, 0, url, null, this, false);
    }

    private final void fetchCuisines() {
        HashMap jsonParams = new HashMap();
        // An empty map gives the JSON body {}.
        JSONObject jsonObject = new JSONObject(jsonParams);
        String url = "https://api.service.example/v8/client/getcuisineslist";
        ApiClient.sendJsonRequest(this.application, this.CUISINE_LIST, 0, url, jsonObject, this, false);
    }

    private final void incrementPending() {
        Integer pending = this.pendingRequests.getValue();
        this.pendingRequests.setValue((pending == null ? Integer.valueOf(0) : pending).intValue() + 1);
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        try {
            // LOWER_CASE_WITH_UNDERSCORES maps a Java field such as foodItems to the JSON key
            // food_items.
            Gson gson = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            SearchResponse result;
            DietTypeResult dietTypeResult;
            ExerciseData exerciseData;
            if (requestCode == this.GLOBAL_SEARCH) {
                // Each search-type branch decrements the counter before parsing, so the count
                // drops even if parsing then throws.
                this.decrementPending();
                result = (SearchResponse) gson.fromJson(String.valueOf(response), (Class) SearchResponse.class);
                this.searchResponse = result;
                // postValue may run on any thread; if several posts arrive before the main thread
                // runs, observers see only the last one.
                this.searchLiveData.postValue(this.searchResponse);
            } else if (requestCode == this.INGREDIENT_SEARCH) {

                this.decrementPending();
                dietTypeResult = (DietTypeResult) gson.fromJson(String.valueOf(response), (Class) DietTypeResult.class);
                this.dietTypeLiveData.postValue(dietTypeResult);
            } else if (requestCode == this.EXERCISE_LIST) {

                this.decrementPending();
                exerciseData = (ExerciseData) gson.fromJson(String.valueOf(response), (Class) ExerciseData.class);
                this.exerciseLiveData.postValue(exerciseData);
            } else if (requestCode == this.CUISINE_LIST) {

                // Lookup responses are stored as raw JSON text; once stored, the matching
                // loadXIfMissing method skips the request.
                FittrPreferences.setRecipeRegionResp(this.application, String.valueOf(response));
            } else if (requestCode == this.ARTICLE_CATEGORIES) {

                FittrPreferences.setArticleCategories(this.application, String.valueOf(response));

            } else if (requestCode == this.EXERCISE_GROUPS) {


                // getJSONArray throws JSONException when the key is missing; the catch passes it
                // on unwrapped.
                JSONArray exerciseTypesArray = response.getJSONArray("exercisegroups");
                FittrPreferences.setExerciseGroups(this.application, exerciseTypesArray.toString());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final MutableLiveData<ExerciseData> getExerciseLiveData() {
        return this.exerciseLiveData;
    }

    public final MutableLiveData<DietTypeResult> getDietTypeLiveData() {
        return this.dietTypeLiveData;
    }

    public final MutableLiveData<SearchResponse> getSearchLiveData() {
        return this.searchLiveData;
    }

    public final MutableLiveData<Integer> getPendingRequestsLiveData() {
        return this.pendingRequests;
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {

    }

    @Override
    public void onError2(int requestCode, JSONObject errorResponse) {
        // Only the three counted request types decrement here, matching the increments; nothing is
        // posted to the LiveData on error, so result observers get no update.
        if (requestCode == this.EXERCISE_LIST || requestCode == this.INGREDIENT_SEARCH || requestCode == this.GLOBAL_SEARCH) {
            this.decrementPending();
        }

        String errorMessage = String.valueOf(requestCode);
    }

    public final void loadCuisinesIfMissing() {
        // The request is sent only when nothing has been stored yet, so the lookup is made once
        // and then reused from preferences.
        if (FittrPreferences.getRecipeRegionResp(this.application) == null) {
            this.fetchCuisines();
        }
    }

    public final void loadArticleCategoriesIfMissing() {
        if (FittrPreferences.getArticleCategories(this.application) == null) {
            this.fetchArticleCategories();
        }

    }

    public final void loadExerciseGroupsIfMissing() {
        if (FittrPreferences.getExerciseGroups(this.application) == null) {
            this.fetchExerciseGroups();
        }
    }

    public final void globalSearch(String searchKey, String searchText, int page) {
        // A null text, a null key or an empty key makes the call do nothing; no request is sent
        // and the counter does not change.
        if (searchKey != null && searchText != null && searchKey.length() > 0) {
            this.currentPage = page;
            searchKey = AppUtils.urlEncode(searchKey);
            // The text is percent-encoded, e.g. "chicken salad" becomes "chicken%20salad" and
            // "a&b" becomes "a%26b"; the key is URL-encoded in full.
            searchText = Uri.encode(searchText);
            this.incrementPending();
            StringBuilder url = new StringBuilder();
            // The page is part of the path; the text and key follow as query parameters.
            url.append("https://api.service.example/v8/client/globalsearch/" + page);
            url.append("?search_text=" + searchText);
            url.append("&search_key=" + searchKey);
            ApiClient.sendJsonRequest(this.application, GLOBAL_SEARCH, 1, url.toString(), null, this, false);
        }

    }

    /**
     * Sends the key, text and serialized filter in a JSON body, so nothing is URL-encoded;
     * org.json's put leaves out an entry whose value is null.
     */
    public final void globalSearchWithFeedsFilter(String searchKey, String searchText, int page, FeedsRecipeFilterModel filter) {
        try {
            Gson gson = new Gson();

            // A plain Gson serializes the filter with its field names as declared, not in
            // lowercase-with-underscores.
            JSONObject result = new JSONObject(gson.toJson(filter));
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("search_key", searchKey);
            jsonParams.put("search_text", searchText);
            jsonParams.put("filter_data", result);

            this.currentPage = page;



            StringBuilder url = new StringBuilder();
            url.append("https://api.service.example/v8/client/globalsearch/" + page);

            this.incrementPending();
            ApiClient.sendJsonRequest(this.application, GLOBAL_SEARCH, 1, url.toString(), jsonParams, this, false);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void globalSearchWithFilter(String searchKey, String searchText, int page, ArticleFilter filter) {
        try {
            Gson gson = new Gson();

            JSONObject result = new JSONObject(gson.toJson(filter));
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("search_key", searchKey);
            jsonParams.put("search_text", searchText);
            jsonParams.put("filter_data", result);

            this.currentPage = page;
            this.incrementPending();
            ApiClient.sendJsonRequest(this.application, GLOBAL_SEARCH, 1, "https://api.service.example/v8/client/globalsearch/" + page, jsonParams, this, false);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final void searchIngredients(String strSearchText, int page) {
        String searchText = null;
        this.currentPage = page;
        // The ingredient service gets a page one lower: page 1 requests 0, page 3 requests 2, and
        // page 0 or a negative page is sent unchanged. currentPage holds that sent value.
        if (page > 0) {
            this.currentPage = page - 1;
        }

        if (strSearchText != null) {
            searchText = Uri.encode(strSearchText);
        }

        String user_id = FittrPreferences.getUserId(this.application);

        HashMap jsonParams = new HashMap();
        // An empty map gives the JSON body {}.
        JSONObject jsonObject = new JSONObject(jsonParams);
        this.incrementPending();
        ApiClient.sendJsonRequestWithFlags(this.application, this.INGREDIENT_SEARCH, 0, "https://ingredients.service.example/v5/appingredients/?page=" + this.currentPage + "&filter_type=all&search=" + searchText + "&user_id=" + user_id, jsonObject, this, false, false);
    }

    public final void searchIngredientsByType(String strSearchText, int page, String foodType) {

        String searchText = null;
        this.currentPage = page;
        if (page > 0) {
            this.currentPage = page - 1;
        }

        if (strSearchText != null) {
            searchText = Uri.encode(strSearchText);
        }

        String user_id = FittrPreferences.getUserId(this.application);

        HashMap jsonParams = new HashMap();
        JSONObject jsonObject = new JSONObject(jsonParams);
        this.incrementPending();
        // foodType is inserted into the URL as given, without encoding, unlike the search text.
        ApiClient.sendJsonRequestWithFlags(this.application, this.INGREDIENT_SEARCH, 0, "https://ingredients.service.example/v5/appingredients/?page=" + this.currentPage + "&filter_type=" + foodType + "&search=" + searchText + "&user_id=" + user_id, jsonObject, this, false, false);
    }

    public final void searchExercises(int page, String strSearchText, boolean first) {
        // The page is used unchanged here, unlike the ingredient searches.
        this.currentPage = page;

        TimeZone timeZone = TimeZone.getDefault();
        // Unlike the ingredient searches, null text is not guarded here.
        String searchText = Uri.encode(strSearchText);
        String time = String.valueOf(AppUtils.getUtcEpochSeconds(Calendar.getInstance()));
        String url = "https://api.service.example/v8/client/trainingtool/getexerciselist/" + page + "?exercise_type=all&date=" + time + "&timezone=" + timeZone.getID() + "&search=" + searchText;
        this.incrementPending();
        ApiClient.sendJsonRequest(this.application, this.EXERCISE_LIST, 0, url, null, this, first);
    }

    public final void searchExercisesByGroups(int page, String strSearchText, boolean first, ArrayList<Integer> groups) {
        this.currentPage = page;


        TimeZone timeZone = TimeZone.getDefault();
        String searchText = Uri.encode(strSearchText);

        Long time = AppUtils.getUtcEpochSeconds(Calendar.getInstance());
        // Joins the group ids with commas: [3, 7] gives "3,7", and an empty list gives an empty
        // exercise_type.
        String exertype = TextUtils.join(",", groups);

        String url = "https://api.service.example/v8/client/trainingtool/getexerciselist/" + page + "?exercise_type=" + exertype + "&date=" + time + "&timezone=" + timeZone.getID() + "&search=" + searchText;
        this.incrementPending();
        ApiClient.sendJsonRequest(this.application, this.EXERCISE_LIST, 0, url, null, this, first);
    }

    /**
     * Returns the stored search keys; with includeDiscussion, the "All", "People" and "Posts" keys
     * are left out and a "Discussion" key is put first.
     */
    public final ArrayList<GlobalSearchKey> getGlobalSearchKeys(boolean includeDiscussion) {
        // Without includeDiscussion, the loop adds nothing and the stored list is returned as it
        // is. With it, a filtered new list is returned: stored [All, People, Posts, Recipes]
        // becomes [Discussion, Recipes]. No stored keys gives an empty list in both cases.
        ArrayList searchKeyInfos = FittrPreferences.getGlobalSearchKeys(this.application);
        ArrayList<GlobalSearchKey> globalsearchKeyList = new ArrayList<>();
        if (searchKeyInfos != null && !searchKeyInfos.isEmpty()) {
            Iterator iterator = searchKeyInfos.iterator();

            while (iterator.hasNext()) {
                GlobalSearchKey globalSearchKey = (GlobalSearchKey) iterator.next();
                if (includeDiscussion) {
                    String searchVal = globalSearchKey.getSearchVal();
                    if (!searchVal.equals("All")) {
                        searchVal = globalSearchKey.getSearchVal();
                        if (!searchVal.equals("People")) {
                            searchVal = globalSearchKey.getSearchVal();
                            if (!searchVal.equals("Posts")) {
                                globalsearchKeyList.add(globalSearchKey);
                            }
                        }
                    }
                }
            }
            if (includeDiscussion) {
                // The Discussion key is inserted at index 0, after filtering, so it is always
                // first.
                globalsearchKeyList.add(0, new GlobalSearchKey("query", "Discussion"));
                searchKeyInfos = globalsearchKeyList;
            }
            return searchKeyInfos;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Rethrows any throwable, checked or not, without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public SearchViewModel(Application application) {
        super(application);
        this.application = application;
        this.searchLiveData = new MutableLiveData<>();
        this.dietTypeLiveData = new MutableLiveData<>();
        this.exerciseLiveData = new MutableLiveData<>();
        // The counter starts at 0, not null, so observers see a defined value before any request
        // is sent.
        this.pendingRequests = new MutableLiveData<>(Integer.valueOf(0));
        // The request codes 1 to 6 are distinct, which the branch order in onResponse and onError2
        // relies on.
        this.GLOBAL_SEARCH = 1;
        this.INGREDIENT_SEARCH = 2;
        this.EXERCISE_LIST = 3;
        this.CUISINE_LIST = 4;
        this.ARTICLE_CATEGORIES = 5;
        this.EXERCISE_GROUPS = 6;
        this.currentPage = 1;
    }
}
