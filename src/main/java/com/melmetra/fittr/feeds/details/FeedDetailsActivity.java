/*
 * Opens the detail screen for one feed post and picks the fragment from the post's group id.
 * onCreate reads the intent extras, which are the post id, an optional challenge, the user-details
 * flag and an optional Post, and it always sends a groups request (type 2). onArrayResponse stores
 * that request's JSON array in preferences. The group id comes from the extra or from a deep link.
 * When the group id is known, openGroupFeed shows the matching fragment at once. When it is not,
 * fetchPost requests the post (type 1), and onResponse routes by the group id the server returns.
 * Parse failures show ErrorPostFragment, and request errors show an error banner.
 */
package com.melmetra.fittr.feeds.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.challenge.feeds.EventDetailsFragment;
import com.melmetra.fittr.chefdetails.RecipeDetailsFragment;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.AppResources;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedDetailsActivity extends BaseActivity implements ResponseListener {

    /**
     * Set from the intent, and can be replaced by a deep link's post_id; onResponse routes with
     * this field, not with the returned post's id.
     */
    private String postId;
    private Context context;
    /**
     * Passed on only to PostDetailFragment when the group is the challenge group; stays null when
     * the extra is absent.
     */
    private Challenge challenge;
    private boolean showUserDetails;
    private View rootView;
    /**
     * Given to FeedDetailFragment for groups that match no specific case, so the detail can start
     * from data the caller already has.
     */
    private Post post;

    private void loadGroups() {
        String url = "https://api.app.example/v8/client/groups";
        // Request type 2 has no body, and its reply arrives in onArrayResponse, which is the only
        // place type 2 is handled.
        ApiClient.sendJsonRequestWithFlags(context, 2, 0, url, null, this, false, false);
    }

    /**
     * The extra keys written by these factories are the ones onCreate reads back, so the two must
     * stay in step.
     */
    public static Intent createChallengeIntent(Context context, String postId, String groupId, Challenge challenge) {
        Intent intent = new Intent(context, FeedDetailsActivity.class);
        intent.putExtra("EXTRA_POST_ID", postId);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        intent.putExtra("EXTRA_CHALLENGE", challenge);
        return intent;
    }

    public static Intent createUserDetailsIntent(Context context, String postId, String groupId, boolean showUserDetails) {
        Intent intent = new Intent(context, FeedDetailsActivity.class);
        intent.putExtra("EXTRA_POST_ID", postId);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        intent.putExtra("EXTRA_SHOW_USER_DETAILS", showUserDetails);
        return intent;
    }

    public static Intent createPostDataIntent(Context context, String postId, String groupId, boolean showUserDetails, Post post) {
        Intent intent = new Intent(context, FeedDetailsActivity.class);
        intent.putExtra("EXTRA_POST_ID", postId);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        intent.putExtra("EXTRA_SHOW_USER_DETAILS", showUserDetails);
        intent.putExtra("EXTRA_POST_DATA", post);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreenView(this, this, "screen_feed_detail");
        context = this;

        postId = getIntent().getStringExtra("EXTRA_POST_ID");

        if (getIntent().hasExtra("EXTRA_CHALLENGE")) {
            challenge = getIntent().getParcelableExtra("EXTRA_CHALLENGE");
        }

        if (getIntent().hasExtra("EXTRA_SHOW_USER_DETAILS")) {
            showUserDetails = getIntent().getBooleanExtra("EXTRA_SHOW_USER_DETAILS", false);
        }

        if (getIntent().hasExtra("EXTRA_POST_DATA")) {
            post = getIntent().getParcelableExtra("EXTRA_POST_DATA");
        }

        // The groups request goes out on every path, before any routing decision.
        loadGroups();

        // An empty default sends routing to fetchPost unless an extra or a deep link supplies an
        // id.
        String groupId = "";
        if (getIntent().getStringExtra("EXTRA_GROUP_ID") != null) {
            groupId = getIntent().getStringExtra("EXTRA_GROUP_ID");
        }

        Uri data = getIntent().getData();
        if (getIntent() != null && data != null) {
            // The deep link takes effect only when both parameters are present; for example
            // ?selected_group=5&post_id=42 sets groupId "5" and postId "42", while a link with
            // just one of them is ignored.
            if (data.getQueryParameter("selected_group") != null && data.getQueryParameter("post_id") != null) {
                groupId = data.getQueryParameter("selected_group");
                postId = data.getQueryParameter("post_id");
            }
        }

        if (!TextUtils.isEmpty(groupId)) {
            openGroupFeed(postId, groupId);
        } else {
            // The literal 1 becomes the path segment of the post URL, and the reply is handled in
            // onResponse.
            fetchPost(1, postId);
        }

        if (getIntent().hasExtra("EXTRA_CHALLENGE")) {
            challenge = getIntent().getParcelableExtra("EXTRA_CHALLENGE");
        }

        // Looked up after routing; the banner paths check it for null before use.
        rootView = findViewById(R.id.root_container);
    }


    /**
     * Each group value from GroupEnum maps to its own fragment. Toolbar visibility is set to false
     * for articles, recipes and transformations, set to true for challenges, and left unchanged
     * for events and the fallback FeedDetailFragment.
     */
    private void openGroupFeed(String postId, String groupId) {
        // groupId must be a decimal integer string, otherwise the error fragment is shown.
        int group;
        try {
            group = Integer.parseInt(groupId);
        } catch (NumberFormatException e) {
            replaceFragment(new ErrorPostFragment(), false);
            return;
        }
        if (group == GroupEnum.EVENTS.getValue()) {
            replaceFragment(EventDetailsFragment.newInstance(postId), false);
        } else if (group == GroupEnum.ARTICLES.getValue()) {
            replaceFragment(ArticleDetailFragment.Factory.newInstance(postId, showUserDetails), false);
            setToolbarVisibility(false);
        } else if (group == GroupEnum.RECIPE.getValue()) {
            replaceFragment(RecipeDetailsFragment.Companion.newInstance(postId), false);
            setToolbarVisibility(false);
        } else if (group == GroupEnum.TRANSFORMATIONS.getValue()) {
            replaceFragment(TransformationDetailFragment.newInstance(postId, showUserDetails), false);
            setToolbarVisibility(false);
        } else if (group == GroupEnum.CHALLENGE.getValue()) {
            replaceFragment(PostDetailFragment.newInstance(postId, challenge), false);
            setToolbarVisibility(true);
        } else {
            replaceFragment(FeedDetailFragment.newInstanceWithPost(postId, post), false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is treated the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    private void storeGroupsJson(JSONArray jsonArray) {
        // Saves the whole array as one JSON string.
        FittrPreferences.setGroupsJson(context, jsonArray.toString());
    }

    @Override
    public void onResponse(int requestType, JSONObject response) {
        try {
            //Convert the data to Post object
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            JSONArray posts = response.getJSONArray("posts");
            Type listType = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postItems = gson.fromJson(posts.toString(), listType);

            // An empty posts array throws IndexOutOfBoundsException here, and the catch below
            // turns it into the error fragment.
            Post postItem = postItems.get(0);

            // Open the feed according to the groupId
            if (postItem != null) {
                String groupId = postItem.getGroupId();
                // An element without a group id cannot be routed, so the error screen is shown
                // instead.
                if (groupId != null && !groupId.isEmpty()) {
                    openGroupFeed(postId, groupId);
                } else {
                    replaceFragment(new ErrorPostFragment(), false);
                }
            } else if (rootView != null && context != null) {
                // Show the error message if no post is returned by the server
                replaceFragment(new ErrorPostFragment(), false);
                AppUtils.showBanner(rootView, this, AppResources.getString3(R.string.something_went_wrong_message), com.shasin.notificationbanner.Banner.ERROR);
            }

        } catch (Exception e) {
            // Any failure here, such as a missing "posts" key or malformed JSON, falls back to the
            // error fragment.
            e.printStackTrace();
            AppUtils.logException(e);
            replaceFragment(new ErrorPostFragment(), false);
        }
    }

    @Override
    public void onError(int requestType, JSONObject response) {
        // Only a banner is shown, so whatever fragment is current stays on screen; this runs for
        // failures of both the post and the groups requests.
        if (rootView != null && context != null) {
            AppUtils.showBanner(rootView, this, AppResources.getString3(R.string.something_went_wrong_message), com.shasin.notificationbanner.Banner.ERROR);
        }
    }

    /**
     * Builds the URL from the base, the group segment and the post id; for example groupId 1 and
     * postId "42" give .../post/1?post_id=42.
     */
    public void fetchPost(int groupId, String postId) {
        String url = "https://api.app.example/v8/client/post/";
        url += groupId;
        url += "?post_id=" + postId;

        HashMap<String, String> requestParams = new HashMap<>();
        // The empty map yields an empty JSON object as the request body.
        JSONObject jsonRequest = new JSONObject(requestParams);
        ApiClient.sendJsonRequest(this, 1, 0, url, jsonRequest, this, false);
    }

    @Override
    public void onArrayResponse(int requestType, JSONArray response) {
        // 2 is the groups request sent by loadGroups()
        if (requestType == 2) {
            try {
                // Responses of any other type are ignored, and a failed save is only printed, so
                // the screen keeps working without the stored groups.
                storeGroupsJson(response);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
