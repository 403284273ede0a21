/*
 * Lists transformation posts page by page, either across all coaches or for one coach, and
 * refreshes single posts after they change elsewhere. onViewCreated sets up the host toolbar and
 * the recycler view, then picks the feed from the profile_id and profile_name arguments and
 * requests page 1; the endless scroll listener requests further pages. onResponse routes request
 * code 1 to onPostsLoaded, which appends to the shared posts list and refreshes the adapter, and
 * code 2 to updatePost, which swaps one post in place. Sticky EventBus events for edited posts or
 * comments trigger those single-post fetches.
 */
package com.melmetra.fittr.enrolment.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.enrolment.activity.CoachTestimonialsActivity;
import com.melmetra.fittr.event.PostUpdatedEvent;
import com.melmetra.fittr.feeds.adapter.FeedsRecyclerViewAdapter;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.profile.fragment.CommentsFragment;
import com.melmetra.fittr.profile.model.profilefeeds.Posts;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import com.shasin.notificationbanner.Banner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoachTestimonialsFragment extends BaseFragment {
    private Context context;
    private View rootView;
    private RecyclerView testimonialsRecyclerView;
    private FeedsRecyclerViewAdapter adapter;
    private EndlessScrollListener scrollListener;
    private LinearLayout emptyView;
    /**
     * The page most recently requested; onPostsLoaded reads it to tell an empty first page from an
     * empty later one.
     */
    private int page;
    private Posts testimonialPosts = new Posts();
    private String profileId = "";
    private String profileName = null;
    /**
     * Every loaded page is appended here, and the adapter is always given this whole list rather
     * than just the latest page.
     */
    private List<Post> posts = new ArrayList<>();
    private boolean isGlobalFeed = false;


    /**
     * Parses the groups JSON stored in preferences on every call and returns the first group with
     * the given id. Returns null when nothing parses or no id matches.
     */
    private Group findGroup(int groupId) {

        String groupsJson = FittrPreferences.getGroupsJson(context);
        List<Group> groups = new Gson().fromJson(groupsJson, new TypeToken<List<Group>>() {
        }.getType());
        if (groups == null) {
            return null;
        }

        for (Group group : groups) {
            if (group.getGroupId() == groupId) {
                return group;
            }
        }

        return null;
    }

    /**
     * Reads the posts array with a plain Gson, so JSON keys must match field names exactly;
     * returns null when the response has no posts array.
     */
    private List<Post> parsePosts(JSONObject response) {
        try {
            JSONArray posts = response.getJSONArray("posts");
            Gson gson = new Gson();
            Type type = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postList = gson.fromJson(posts.toString(), type);
            return postList;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    private void setupRecyclerView() {

        // Without an activity, the recycler view, adapter and empty view are left unset.
        if (getBaseActivity() == null) {
            return;
        }

        testimonialsRecyclerView = rootView.findViewById(R.id.testimonials_recycler_view);
        emptyView = (LinearLayout) rootView.findViewById(R.id.ll_empty_view);
        adapter = new FeedsRecyclerViewAdapter(context, getBaseActivity().getSupportFragmentManager(), true);

        testimonialsRecyclerView.setAdapter(adapter);
        testimonialsRecyclerView.setHasFixedSize(true);
        testimonialsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        testimonialsRecyclerView.setLayoutManager(layoutManager);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Requests the page after the one the listener reports, through the same loadPage
                // path as the first page.
                loadPage(page + 1);
            }
        };
        testimonialsRecyclerView.addOnScrollListener(scrollListener);


    }

    private void loadPage(int page) {

        this.page = page;
        // Three URL forms: the global feed by page only; a coach feed by Uri-encoded profile name,
        // used whenever a name is present; otherwise a coach feed by profile id, added without
        // encoding. All three use request code 1.
        if (isGlobalFeed) {
            ApiClient.sendJsonRequestWithView(context, 1, 0, "https://api.coaching-app.example/v8/client/list_media/" + GroupEnum.TRANSFORMATIONS.getValue() + "/" + page, null,
                    this, false, rootView);
        } else {

            if (profileName != null) {

                ApiClient.sendJsonRequestWithView(context, 1, 0, "https://api.coaching-app.example/v8/client/list_media/" + GroupEnum.TRANSFORMATIONS.getValue() +
                        "/" + page + "?coach_id=" + Uri.encode(profileName) + "&show_order_feeds=1", null, this, false, rootView);
            } else {
                ApiClient.sendJsonRequestWithView(context, 1, 0, "https://api.coaching-app.example/v8/client/list_media/" + GroupEnum.TRANSFORMATIONS.getValue() +
                        "/" + page + "?coach_id=" + profileId + "&show_order_feeds=1", null, this, false, rootView);
            }
        }
    }

    private void onPostsLoaded(JSONObject response) {

        Posts testimonialPosts;
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = builder.create();
        testimonialPosts = gson.fromJson(response.toString(), Posts.class);
        List<Post> postList = new ArrayList<>();
        postList = parsePosts(response);
        // A null result from parsePosts appends nothing, but the list below is still redrawn.
        if (postList != null) {
            posts.addAll(postList);
        }
        if (posts != null) {
            // Only an empty first page shows the empty panel; an empty later page redraws the
            // posts already held. For example, page 1 with 0 posts shows the panel, while page 3
            // with 0 posts keeps the list.
            if (page == 1 && posts.isEmpty()) {
                testimonialsRecyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                testimonialsRecyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.addPosts((List<Post>) posts, true);
                // The group is looked up again from preferences on each response.
                adapter.setGroup(findGroup(GroupEnum.TRANSFORMATIONS.getValue()));
                adapter.setShowAds(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Takes the first post in the response and replaces the held post with the same id at the same
     * index, so list order is kept. The loop stops at the first match, and no match leaves the
     * list untouched. Unlike parsePosts, this Gson uses the underscore naming policy.
     */
    private void updatePost(JSONObject response) {

        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = builder.create();

        JSONArray posts = null;
        try {
            posts = response.getJSONArray("posts");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Type type = new TypeToken<List<Post>>() {
        }.getType();
        // A missing or empty posts array changes nothing.
        if (posts != null && posts.length() > 0) {

            List<Post> postList1 = gson.fromJson(posts.toString(), type);
            Post post = postList1.get(0);
            if (post != null) {
                Post currentPost;
                for (int i = 0; i < this.posts.size(); i++) {
                    currentPost = this.posts.get(i);
                    if (post.getId().equals(currentPost.getId())) {
                        this.posts.remove(i);
                        this.posts.add(i, post);
                        adapter.addPosts(this.posts,true);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registered only while attached; sticky events posted earlier arrive as soon as
        // registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {

        // Code 1 is a feed page from loadPage, and code 2 is a single post from fetchPost.
        switch (requestCode) {
            case 1:
                onPostsLoaded(response);
                break;
            case 2:
                updatePost(response);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coach_testimonials, container, false);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The sticky event is removed once handled, so it is not delivered again on a later
     * registration. With no thread mode given, it runs on the posting thread.
     */
    @Subscribe(sticky = true)
    public void onEvent(CommentsFragment.PostIdEvent event) {
        fetchPost(1, event.getPostId());
        EventBus.getDefault().removeStickyEvent(event);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CoachTestimonialsActivity) getContext()).setToolbarTitle(R.string.transformation);
        ((CoachTestimonialsActivity) getContext()).setBackButtonVisibility(true);
        ((CoachTestimonialsActivity) getContext()).setToolbarElevation(true);
        // The recycler view and adapter are set up before any page is requested, so onPostsLoaded
        // finds them ready.
        setupRecyclerView();
        profileId = getArguments().getString("profile_id");
        profileName = getArguments().getString("profile_name");
        // No profile_id means the global feed; an empty one only shows an error banner and loads
        // nothing; any other value loads that coach's feed.
        if (profileId != null) {

            if (!profileId.equalsIgnoreCase("")) {
                isGlobalFeed = false;
                loadPage(1);
            } else {
                AppUtils.showBanner(view, context, context.getString(R.string.profile_id_not_found), Banner.ERROR);
            }
        } else {
            isGlobalFeed = true;
            loadPage(1);
        }
    }

    /**
     * Uses request code 2 so the reply goes to updatePost; patchId goes in the path, and the post
     * id is appended as a query value without encoding.
     */
    public void fetchPost(int patchId, String postId) {
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject(params);
        ApiClient.sendJsonRequest(context, 2, 0, "https://api.coaching-app.example/v8/client/post/" + patchId + "?post_id=" + postId, jsonObject,
                this, false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PostUpdatedEvent event) {
        // Runs on the main thread and, like the other handler, removes the sticky event after
        // requesting the post again.
        fetchPost(1, event.getPost().getId());
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onError2(int requestCode, JSONObject errorResponse) {

    }
}
