/*
 * Shows a paged feed of posts for the events group and keeps it in step with post changes made
 * elsewhere in the app. onViewCreated builds the list and adapter, registers with EventBus, clears
 * the accumulated posts and requests the first page. Replies arrive through onResponse with caller
 * id 1. They are parsed with Gson, appended to the shared posts list, and then either pushed into
 * the adapter or replaced by an empty-state view. An endless scroll listener requests further
 * pages, and a second scroll listener tells the home screen whether to show its fab menu. Sticky
 * subscribers patch likes, comments, awards and edited posts in the adapter, and need the register
 * in onViewCreated to be paired with the unregister in onDestroyView.
 */
package com.melmetra.fittr.challenge.feeds;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.credit.model.FitcoinAwardedSuccess;
import com.melmetra.fittr.event.LikeModifiedEvent;
import com.melmetra.fittr.event.MostUsefulCommentEvent;
import com.melmetra.fittr.event.PostCommentEvent;
import com.melmetra.fittr.event.PostUpdatedEvent;
import com.melmetra.fittr.feeds.adapter.FeedsRecyclerViewAdapter;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.AppResources;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventListFragment extends BaseFragment implements ResponseListener {

    private View rootView;
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayout noPostsLayout;
    private FeedsRecyclerViewAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * Events group id, used both in the request URL and in the cached group lookup.
     */
    private final int eventsGroupId = GroupEnum.EVENTS.getValue();
    /**
     * Checked by handlePostsResponse to choose first-page or later-page handling; loadPage uses
     * its own argument instead.
     */
    private int page = 1;
    /**
     * Holds every post parsed so far across responses. It is final, so it outlives view recreation
     * and is cleared in onViewCreated.
     */
    private final List<Post> posts = new ArrayList<>();

    /**
     * Builds the URL from group id and page, so page 2 becomes
     * .../list_media/<group>/2?show_order_feeds=1. It is sent with caller id 1 so that onResponse
     * routes the reply to handlePostsResponse.
     */
    private void loadPage(int page) {
        String url = "https://api.fitness-platform.example/v8/client/list_media/" + eventsGroupId + "/" + page + "?show_order_feeds=1";

        ApiClient.sendJsonRequestWithView(context, 1, 0, url, null, this, false, rootView);
    }

    /**
     * Scans the cached groups linearly and returns the first one whose id matches, or null when
     * the cache is null, empty or has no match.
     */
    @Nullable
    private Group findGroup(int g) {
        List<Group> groups = loadGroups();

        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++)
                if (groups.get(i).getGroupId() == g)
                    return groups.get(i);
        }
        return null;
    }

    private List<Group> loadGroups() {
        // The TypeToken lets Gson build a List<Group> from the cached groups JSON; the result may
        // be null, which findGroup checks for.
        String groupsJson = FittrPreferences.getGroupsJson(context);
        return new Gson().fromJson(groupsJson, new TypeToken<List<Group>>() {
        }.getType());
    }

    @Nullable
    private List<Post> parsePosts(JSONObject response) {
        // Reads the "posts" array, turns it back into a string and lets Gson map it to Post
        // objects. A missing key or a malformed entry switches to the empty state and returns
        // null.
        try {
            JSONArray postsArray = response.getJSONArray("posts");
            Gson gson = new Gson();
            Type postListType = new TypeToken<List<Post>>() {
            }.getType();
            return gson.fromJson(postsArray.toString(), postListType);
        } catch (JSONException | JsonSyntaxException e) {
            e.printStackTrace();
            setContentVisible(false);
        }
        return null;
    }

    @SuppressWarnings("ConstantConditions")
    private void setupRecyclerView() {
        // The adapter needs the activity's fragment manager, so setup stops here before any view
        // lookup when there is no activity.
        if (getBaseActivity() == null) return;

        noPostsLayout = rootView.findViewById(R.id.no_posts_layout);
        recyclerView = rootView.findViewById(R.id.event_list);
        adapter = new FeedsRecyclerViewAdapter(context, getBaseActivity().getSupportFragmentManager(), true);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // the fab menu stays visible unless the list is scrolled down
                HomeActivity.BundleHandler bundleHandler = new HomeActivity.BundleHandler();
                Bundle bundle = new Bundle();
                bundle.putString("action", "geb_button");
                // Each scroll callback posts a fresh bundle: dy of -8 or 0 sends true, and dy of
                // 15 sends false.
                bundle.putBoolean("is_fab_menu_visible", dy <= 0);
                bundleHandler.setBundle(bundle);
                EventBus.getDefault().post(bundleHandler);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Loads one page past the listener's count, so a callback with page 1 requests page 2.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadPage(page + 1);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void handlePostsResponse(JSONObject response) {

        List<Post> parsedPosts = parsePosts(response);
        // parsePosts has already shown the empty state on failure, so nothing more is done here.
        if (parsedPosts == null) {
            return;
        }
        posts.addAll(parsedPosts);

        // The list is shown when posts have accumulated or when not on the first page. An empty
        // first page falls to the empty-state branch.
        if ((posts != null && posts.size() != 0) || page != 1) {
            setContentVisible(true);
            if (page == 1) {
                // The whole accumulated list is passed, not only the posts from this response.
                adapter.addPosts(posts, true);
                adapter.notifyDataSetChanged();
            } else {
                try {
                    adapter.addPosts(posts, false);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            setContentVisible(false);
        }
    }

    private void showEmptyState() {
        // Skips the view work when the fragment is detached or has no context.
        if (!isAdded() || context == null)
            return;

        recyclerView.setVisibility(View.GONE);
        noPostsLayout.setVisibility(View.VISIBLE);
        // Builds the events empty view from the icon, title and subtitle strings and adds it to
        // the no-posts layout.
        noPostsLayout.addView(AppUtils.showNewEmptyView(context, noPostsLayout, R.drawable.ic_event_empty, AppResources.getString3(R.string.title_events),
                AppResources.getString3(R.string.event_empty_sub_title), null, false));
    }


    /**
     * true shows the list and hides the no-posts layout; false goes through showEmptyState and its
     * attachment guard.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            recyclerView.setVisibility(View.VISIBLE);
            noPostsLayout.setVisibility(View.GONE);
        } else {
            showEmptyState();
        }
    }


    @Override
    public void onResponse(int caller_id, JSONObject response) {
        // Only the list request uses caller id 1; replies with any other id are ignored.
        if (caller_id == 1) {
            handlePostsResponse(response);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for requests, preferences, the layout manager and analytics.
        this.context = context;
    }

    @Subscribe(sticky = true)
    public void onAwardSuccess(FitcoinAwardedSuccess event) {
        // Sticky events are delivered at registration, which happens after setupRecyclerView has
        // created the adapter.
        adapter.updateFitcoinAwarded(event.getPost());
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_event_list, container, false);
        return rootView;

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, so every recreated view registers exactly
        // once.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onEvent(PostCommentEvent event) {
        // Applies the new comment text and comment at the adapter position carried by the event.
        adapter.updateCommentCount(event.getText(), event.getPosition(), event.getComment());
    }

    @Subscribe(sticky = true)
    public void onMostUsefulEvent(MostUsefulCommentEvent event) {
        adapter.setMostUsefulComment(event.getPost(), event.getMostUsefulComment());
    }

    @Subscribe(sticky = true)
    public void onPostUpdated(PostUpdatedEvent event) {
        // Swaps the edited post into the adapter's data.
        adapter.replacePost(event.getPost());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before register so that sticky events delivered during registration find the
        // adapter already built.
        setupRecyclerView();
        // The subscriber methods below are sticky, so the latest event of each type is delivered
        // when it registers. It must be matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        findGroup(eventsGroupId);

        // Posts survive view recreation, so clearing them stops the first page from being appended
        // to an old list.
        posts.clear();
        loadPage(page);

        AnalyticsTracker.logEvent(context, "Events", "M_Page_View");
    }


    @Subscribe(sticky = true)
    public void onEvent(LikeModifiedEvent event) {
        // Updates the like count and liked state of the post with the event's id.
        adapter.updateLikes(event.getPostId(), event.getCount(), event.getLikedState());
    }

}
