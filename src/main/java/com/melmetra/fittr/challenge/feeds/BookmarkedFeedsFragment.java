/*
 * Shows bookmarked posts in a paged, scrolling feed with video playback. When the first page has
 * no posts, an empty-state panel replaces the feed. onViewCreated builds the adapter and list and
 * requests page 1, and the endless scroll listener asks for later pages. Every reply comes back to
 * onResponse, which parses it with Gson and either loads it as a first page or appends it to the
 * adapter's posts. A sticky event from the comments screen fetches one post, and the fresh copy is
 * swapped into the list in place. The adapter field is cleared when the view is destroyed, so page
 * requests and page updates are skipped after that.
 */
package com.melmetra.fittr.challenge.feeds;

import android.content.Context;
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
import com.melmetra.fittr.feeds.adapter.FeedsRecyclerViewAdapter;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.profile.fragment.CommentsFragment;
import com.melmetra.fittr.profile.model.profilefeeds.Posts;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import im.ene.toro.widget.Container;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class BookmarkedFeedsFragment extends BaseFragment {

    private Context context;
    private View rootView;
    /**
     * Last page number requested. handleFeedsResponse compares it with 1 to choose between a
     * first-page load and an append, so it must be set before the request goes out.
     */
    private int page = 1;
    private Container feedsContainer;
    private FeedsRecyclerViewAdapter feedsAdapter;
    private LinearLayout emptyView;
    /**
     * Kept in a field so that a visibility change arriving before the container exists is still
     * applied when onViewCreated sets up the list.
     */
    private im.ene.toro.PlayerSelector playerSelector = im.ene.toro.PlayerSelector.DEFAULT;

    /**
     * Builds the list URL for the given page and sends it with request code 1, so the reply
     * reaches onResponse on this fragment. It returns without a request while the adapter is null,
     * that is before onViewCreated or after onDestroyView.
     */
    private void loadFeeds(int page) {
        if (feedsAdapter == null)
            return;
        // Recorded before sending so the reply handler knows whether this reply is the first page.
        this.page = page;
        String url = ("https://api.app.example/v8/client/list_media/1/" + page + "?filter_follow_post=0" + "&filter_group_posts=[6,9,3,5,1]" + "&show_order_feeds=1" +
                "&show_bookmark_posts=1");
        ApiClient.sendJsonRequest(context, 1, 0, url, null, this, false);
    }

    // request code 1 is a page of bookmarked feeds, 2 a single refreshed post
    @Override
    public void onResponse(int requestCode, JSONObject jsonObject) {
        switch (requestCode) {
            case 1:
                handleFeedsResponse(jsonObject);
                break;
            // The reply's "posts" array is parsed into posts and only its first element is used as
            // the fresh copy.
            case 2: {
                try {
                    final GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                    Gson gson = gsonBuilder.create();
                    JSONArray jsonArray = jsonObject.getJSONArray("posts");
                    Type type = new TypeToken<List<Post>>() {
                    }.getType();
                    List<Post> post = gson.fromJson(jsonArray.toString(), type);
                    // An empty array makes get(0) throw, and the catch below absorbs it, leaving
                    // the list unchanged.
                    Post refreshPost = post.get(0);
                    List<Post> currentPosts = feedsAdapter.getPosts();
                    if (refreshPost != null && !currentPosts.isEmpty()) {
                        for (int i = 0; i < currentPosts.size(); i++) {
                            Post currentPost = currentPosts.get(i);

                            // Ids are compared with equals. The first match is replaced and the
                            // loop stops, so at most one entry changes. If no id matches, the list
                            // stays the same but the adapter is still notified.
                            if (refreshPost.getId().equals(currentPost.getId())) {
                                currentPosts.set(i, refreshPost);
                                break;
                            }
                        }
                        feedsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.toString();
                    e.printStackTrace();
                }
                break;
            }
        }
    }


    /**
     * Parses a page reply and updates the list. For example, page 1 with zero posts shows the
     * empty view and returns, while page 3 with zero posts keeps the feed visible and appends
     * nothing.
     */
    private void handleFeedsResponse(JSONObject jsonObject) {

        try {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            Gson gson = gsonBuilder.create();

            Posts utility = gson.fromJson(jsonObject.toString(), Posts.class);

            final JSONArray jsonArray = jsonObject.getJSONArray("posts");
            final Type type = new TypeToken<List<Post>>() {
            }.getType();

            List<Post> posts = gson.fromJson(jsonArray.toString(), type);

            // Only an empty first page counts as having no bookmarks. An empty later page is
            // simply the end of the list.
            if ((posts == null || posts.size() == 0) && page == 1) {
                toggleEmptyView(false);
                return;

            } else {
                toggleEmptyView(true);
            }

            // Page 1 passes true to addPosts and later pages pass false, so the adapter can tell a
            // first load from an appended page.
            if (page == 1 && feedsAdapter != null) {
                feedsAdapter.addPosts(posts, true);
                feedsAdapter.notifyDataSetChanged();
            } else {
                try {
                    if (feedsAdapter != null) {
                        feedsAdapter.addPosts(posts, false);
                        feedsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            if (page == 1) {
                toggleEmptyView(false);
            }
        }

    }

    /**
     * With true, the list is shown and the empty panel hidden. With false, it does the reverse and
     * adds a newly built empty-state view from AppUtils to the panel.
     */
    private void toggleEmptyView(boolean showFeeds) {
        if (showFeeds) {
            feedsContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            feedsContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            View noAppTextView = AppUtils.showNewEmptyView(context, emptyView, R.drawable.ic_empty_bookmarks, ResourceUtils.getString(R.string.bookmarks_empty_view_title), ResourceUtils.getString(R.string.bookmarks_empty_view_desc), null, false);
            emptyView.setVisibility(View.VISIBLE);
            feedsContainer.setVisibility(View.GONE);
            emptyView.addView(noAppTextView);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is used for requests, for the adapter and for building the empty view.
        this.context = context;
        // Registered here and unregistered in onDetach, so post-refresh events are received the
        // whole time the fragment is attached, even while it has no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bookmarked_feeds, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // With the adapter null, loadFeeds sends nothing and handleFeedsResponse leaves the list
        // alone for replies that arrive after the view is gone.
        feedsAdapter = null;
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, an event posted before registration in onAttach is still
     * delivered then. The post is fetched with request code 2, which onResponse handles by
     * swapping it into the list.
     */
    @Subscribe(sticky = true)
    public void onUpdateCountEvent(CommentsFragment.PostIdEvent postIdEvent) {
        fetchPost(2, postIdEvent.getPostId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a host activity there is no fragment manager to give the adapter, so setup and
        // the first load are skipped.
        if (getBaseActivity() == null)
            return;

        feedsContainer = view.findViewById(R.id.feeds_recycler_view);
        emptyView = view.findViewById(R.id.no_posts_text);

        feedsAdapter = new FeedsRecyclerViewAdapter(context, getBaseActivity().getSupportFragmentManager(), true);
        feedsAdapter.setShowFooter(true);
        feedsContainer.setAdapter(feedsAdapter);
        feedsContainer.setHasFixedSize(true);
        feedsContainer.setPlayerSelector(playerSelector);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        feedsContainer.setLayoutManager(layoutManager);

        // The page number the listener reports is increased by one before loading, so a report of
        // 1 requests page 2. Page 1 itself is requested directly below.
        EndlessScrollListener feedsScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                BookmarkedFeedsFragment.this.loadFeeds(page + 1);
            }
        };
        feedsContainer.addOnScrollListener(feedsScrollListener);
        loadFeeds(1);
        AnalyticsTracker.logEvent(context, "My_Bookmarks", "M_Page_View");
    }

    /**
     * Sends a request for a single post with an empty JSON object as the body. The request code is
     * echoed back to onResponse and is also written into the URL path.
     */
    public void fetchPost(int requestCode, String postId) {

        HashMap<String, String> hashMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject(hashMap);

        ApiClient.sendJsonRequest(context, requestCode, 0, "https://api.app.example/v8/client/post/" + requestCode + "?post_id=" + postId, jsonObject, BookmarkedFeedsFragment.this, false);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // only let the feed pick players to play while the page is visible
        if (isVisibleToUser) {
            playerSelector = im.ene.toro.PlayerSelector.DEFAULT;
        } else {
            playerSelector = im.ene.toro.PlayerSelector.NONE;
        }
        // The container is null before onViewCreated, and the stored selector is applied there
        // instead.
        if (feedsContainer != null) {
            feedsContainer.setPlayerSelector(playerSelector);
        }
    }
}
