/*
 * Loads data for building a post from the backend and exposes each result as LiveData. Each fetch
 * method sends an ApiClient request with an integer request code, and the shared onResponse switch
 * uses that code to pick the parser: 1 cuisines, 3 link preview, 4 categories, 5 packages, 6 post.
 * Mention searches pass their own listeners, which also track paging and the current keyword.
 * Every request passes the context field, which stays null until setContext is called, and results
 * arrive through postValue, so observers get them later on the main thread.
 */
package com.melmetra.fittr.articlepost;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.createpost.model.Category;
import com.melmetra.fittr.createpost.model.recipe.Cuisine;
import com.melmetra.fittr.createpost.model.recipe.RecipeRegionResp;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.SharedLink;
import com.melmetra.fittr.mentions.model.MentionSearchResult;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PostDataViewModel extends ViewModel implements ResponseListener {

    private MutableLiveData<List<Cuisine>> cuisinesLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Category>> categoriesLiveData = new MutableLiveData<>();
    private MutableLiveData<UserPackageData> userPackageLiveData = new MutableLiveData<>();
    private MutableLiveData<MentionSearchResult> mentionResultLiveData = new MutableLiveData<>();
    private MutableLiveData<SharedLink> sharedLinkLiveData = new MutableLiveData<>();
    private MutableLiveData<Post> postLiveData = new MutableLiveData<>();
    /**
     * Starts as an empty list, so getValue is non-null before the first search; searchMentions
     * replaces it on page 1 and posts a grown copy on later pages.
     */
    private final MutableLiveData<ArrayList<Person>> mentionList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Latest mention entries sent to mentionList, kept here because a posted value reaches
     * mentionList only later.
     */
    private final ArrayList<Person> pendingMentions = new ArrayList<>();
    /**
     * Current search text; nothing in this class sets it, so callers update it through getKeyword,
     * and searchMentions drops any response whose keyword no longer matches it.
     */
    private final MutableLiveData<String> keywordLiveData = new MutableLiveData<>();
    /**
     * Last mention page loaded by loadMentionPage, starting at 1; its callback writes the page
     * number back once a response arrives.
     */
    private int page = 1;

    /**
     * Last cuisine list from handleRecipeRegions; its wildcard type is why the value is cast
     * before posting.
     */
    private List<? extends Cuisine> cuisines;
    private Context context;

    /**
     * Request code 4 routes the reply to case 4 of onResponse, which posts it through
     * postCategories.
     */
    public final void fetchArticleCategories() {
        ApiClient.sendJsonRequest(context, 4, 0, "https://backend-host.example/v8/client/getarticlecategories", null, this, false);
    }

    public final int getPage() {
        return page;
    }

    /**
     * Fetch link preview by sending get request to the server
     *
     * @param link shared link string
     */
    public final void fetchLinkPreview(String link) {
        // Encoding keeps characters such as & or ? inside the url parameter instead of splitting
        // the query; code 3 routes the reply to case 3.
        ApiClient.sendJsonRequest(context, 3, 0, "https://backend-host.example/v8/client/link_preview?url=" + AppUtils.urlEncode(link), null, this, false);
    }

    public final MutableLiveData<ArrayList<Person>> getMentionList() {
        return mentionList;
    }

    public final MutableLiveData<ArrayList<Category>> getCategories() {
        return categoriesLiveData;
    }

    public final MutableLiveData<UserPackageData> getUserPackage() {
        return userPackageLiveData;
    }

    public final MutableLiveData<Post> getPost() {
        return postLiveData;
    }

    public final MutableLiveData<SharedLink> getSharedLink() {
        return sharedLinkLiveData;
    }

    public final MutableLiveData<List<Cuisine>> getCuisines() {
        return cuisinesLiveData;
    }

    public final MutableLiveData<MentionSearchResult> getMentionSearchResult() {
        return mentionResultLiveData;
    }

    public final MutableLiveData<String> getKeyword() {
        return keywordLiveData;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Search mentions and request server for the list
     *
     * @param keyword string to be searched
     */
    public final void searchMentions(String keyword, int pageNumber) {
        // An empty keyword sends no request and leaves every LiveData unchanged.
        if (keyword.length() == 0) {
            return;
        }

        String encodedKeyword = AppUtils.urlEncode(keyword);
        // This call has its own listener, so its reply never reaches the shared onResponse switch,
        // where code 2 has no handling anyway.
        ApiClient.sendJsonRequest(context, 2, 0, "https://backend-host.example/v8/client/mentions?search_text=" + encodedKeyword + "&page_number=" + pageNumber, null, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                try {
                    // Ignore results for a keyword that is no longer the current one
                    if (!keyword.equals(getKeyword().getValue())) {
                        return;
                    }
                    // The underscore policy maps a JSON key like user_name onto a Java field named
                    // userName.
                    Gson gson = new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

                    MentionSearchResult mentionSearchResult = gson.fromJson(String.valueOf(response), MentionSearchResult.class);
                    // The raw result is posted before the list merge below, so observers get it
                    // even if the merge throws.
                    getMentionSearchResult().postValue(mentionSearchResult);
                    // Page 1 starts a new list: pendingMentions is reset to the returned users and
                    // those users are posted; without a users list, pendingMentions ends empty and
                    // mentionList receives null.
                    if (pageNumber == 1) {
                        pendingMentions.clear();
                        if (mentionSearchResult.getUsers() != null) {
                            pendingMentions.addAll(mentionSearchResult.getUsers());
                        }
                        getMentionList().postValue(mentionSearchResult.getUsers());
                    } else {
                        // The latest entries are extended, then a copy is posted so observers are
                        // notified and never see the list change.
                        pendingMentions.addAll(mentionSearchResult.getUsers());
                        // Example: 10 users on page 1 and 8 on page 2 leave 18 in pendingMentions
                        // and a fresh 18-entry list is posted; a null users list here throws in
                        // addAll and is caught below.
                        getMentionList().postValue(new ArrayList<>(pendingMentions));
                    }

                } catch (Exception e) {
                    // Any failure, including a Gson parse error, is only printed; LiveData posted
                    // before the failing step keeps its new value.
                    e.printStackTrace();
                }
            }

            // Array and error callbacks are empty, so a failed search leaves the mention LiveData
            // unchanged.
            @Override
            public void onArrayResponse(int requestCode, JSONArray array) {

            }

            @Override
            public void onErrorResponse(int requestCode, JSONObject errorResponse) {
            }
        }, false);
    }

    /**
     * Fetch a single post for link sharing
     *
     * @param postId post id
     */
    public final void fetchPost(String postId) {
        // The body is built from an empty map, so the server receives {} and the post id travels
        // only in the query string; code 6 routes the reply to case 6.
        Map<String, Object> postMap = new HashMap<>();

        JSONObject data = new JSONObject(postMap);
        ApiClient.sendJsonRequest(context, 6, 0, "https://backend-host.example/v8/client/post/1?post_id=" + postId, data, this, false);
    }


    /**
     * Fetch all available cuisines
     */
    public final void fetchCuisines() {
        // Same empty body as fetchPost; code 1 routes the reply to case 1.
        Map<String, Object> postMap = new HashMap<>();

        JSONObject data = new JSONObject(postMap);
        ApiClient.sendJsonRequest(context, 1, 0, "https://backend-host.example/v8/client/getcuisineslist", data, this, false);
    }


    /**
     * Failed requests from the fetch methods are ignored, so their LiveData keeps its previous
     * value.
     */
    @Override
    public void onErrorResponse(int requestCode, JSONObject errorResponse) {
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray array) {
    }


    /**
     * Response listener interface is implemented to get json object in a callback.
     */
    @Override
    public void onResponse(int requestCode, JSONObject response) {


        // Each case matches one fetch method's request code; e.g. fetchCuisines sends 1, so its
        // reply is parsed as RecipeRegionResp.
        switch (requestCode) {
            case 1:

                RecipeRegionResp recipeRegionResponse = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                        .fromJson(String.valueOf(response), RecipeRegionResp.class);
                handleRecipeRegions(recipeRegionResponse);

                break;

            // No fetch method passes this listener with code 2.
            case 2:

                break;

            case 3:

                SharedLink sharedLink;
                try {
                    // A null response builds a SharedLink from null; a response without a result
                    // object throws JSONException, which is caught, and nothing is posted.
                    sharedLink = new SharedLink(response != null ? response.getJSONObject("result") : null);
                    sharedLinkLiveData.postValue(sharedLink);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case 4:

                try {
                    // A response without a categories array throws JSONException, caught below, so
                    // no categories are posted.
                    JSONArray categoriesJson = response != null ? response.getJSONArray("categories") : null;
                    Gson gson = new Gson();
                    // The TypeToken subclass keeps the generic ArrayList<Category> type at
                    // runtime, so Gson creates Category objects rather than maps.
                    Type type = new CategoryListTypeToken().getType();
                    ArrayList<Category> categories = gson.fromJson(String.valueOf(categoriesJson), type);
                    postCategories(categories);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 5:

                // The whole response body, not a nested key, is parsed as UserPackageData.
                UserPackageData userPackageData = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                        .fromJson(String.valueOf(response), UserPackageData.class);
                userPackageLiveData.postValue(userPackageData);
                break;

            case 6:

                try {
                    Gson gson = new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

                    JSONArray postsJson = response != null ? response.getJSONArray("posts") : null;
                    Type type = new PostListTypeToken().getType();
                    List<Post> posts = gson.fromJson(postsJson.toString(), type);
                    // Only the first post is published; an empty or null list returns without
                    // posting.
                    if (posts == null || posts.isEmpty()) return;
                    postLiveData.postValue(posts.get(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    public final void setPage(int page) {
        this.page = page;
    }


    /**
     * Stores the response data as the current cuisines and posts it only when non-null, so a reply
     * without data leaves cuisinesLiveData unchanged.
     */
    @SuppressWarnings("unchecked")
    public final void handleRecipeRegions(RecipeRegionResp recipeRegionResponse) {
        cuisines = recipeRegionResponse.getData();

        ArrayList<String> cuisineList = new ArrayList<>();
        if (this.cuisines != null) {
            for (Cuisine cuisine : cuisines) {
                cuisineList.add(cuisine.getName());
            }
            // Unchecked because the field holds a List<? extends Cuisine>.
            cuisinesLiveData.postValue((List<Cuisine>) cuisines);
        }
    }

    /**
     * Unlike searchMentions, this accepts a null keyword as an empty search_text, skips the
     * current-keyword check and updates only mentionSearchResult and page, not mentionList.
     */
    public final void loadMentionPage(String keyword, int page) {
        String encodedKeyword = "";
        if (keyword != null) {
            encodedKeyword = AppUtils.urlEncode(keyword);
        }

        // The page number doubles as the request code, so the callback can store it
        ApiClient.sendJsonRequest(context, page, 0, "https://backend-host.example/v8/client/mentions?search_text=" + encodedKeyword + "&page_number=" + page, null, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                try {
                    // The page is stored before parsing, so it advances even if parsing then
                    // fails; e.g. a reply for page 3 sets page to 3.
                    setPage(requestCode);
                    Gson gson = new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

                    MentionSearchResult mentionSearchResult = gson.fromJson(String.valueOf(response), MentionSearchResult.class);
                    getMentionSearchResult().postValue(mentionSearchResult);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray array) {

            }

            @Override
            public void onErrorResponse(int requestCode, JSONObject errorResponse) {
            }
        }, false);
    }

    private void postCategories(ArrayList<Category> categories) {
        ArrayList<String> categoryList = new ArrayList<>();
        for (Category category : categories) {
            categoryList.add(category.getName());
        }
        categoriesLiveData.postValue(categories);
    }

    public final void fetchPackages() {
        // Code 5 routes the reply to case 5, which posts UserPackageData.
        ApiClient.sendJsonRequest(context, 5, 0, "https://backend-host.example/v8/client/packages", null, this, true);
    }
}
