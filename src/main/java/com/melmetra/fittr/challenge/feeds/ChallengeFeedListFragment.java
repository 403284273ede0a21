/*
 * Shows one challenge's posts in a paged, searchable, pull-to-refresh list filtered by a post
 * state. onViewCreated reads the challenge and state from the arguments, then setupFeeds wires the
 * views, adapter, refresh and endless scrolling and asks for page 1. fetchFeeds sends a request
 * tagged with code 1, and onResponse routes that reply to handleFeedsResponse, which appends to
 * the shared posts list and updates the count banner. Text typed in the options-menu SearchView is
 * debounced by a CountDownTimer that clears the list and reloads from page 1. Video playback in
 * the Container is turned on by delayed handler posts, and sticky EventBus events, registered from
 * onAttach to onDetach, update posts in the adapter.
 */
package com.melmetra.fittr.challenge.feeds;

import android.app.SearchManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.credit.model.FitcoinAwardedSuccess;
import com.melmetra.fittr.feeds.adapter.ChallengeFeedsAdapter;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.profile.model.profilefeeds.Posts;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengeFeedListFragment extends BaseFragment {
    public View rootView;
    /**
     * Holds every page received since the last clear. handleFeedsResponse appends to it, while the
     * refresh and search paths clear it before they request page 1 again.
     */
    private ArrayList<Post> posts = new ArrayList();
    private Context context;
    private Container feedsRecyclerView;
    private LinearLayout emptyView;
    private ChallengeFeedsAdapter feedsAdapter;
    private Challenge challenge;
    /**
     * Serves as the query filter and also as the word in the count label. The "challenge_type"
     * argument replaces the default in onViewCreated.
     */
    private String postState = "approved";
    private String postsCount;
    private TextView postCountView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EndlessScrollListener endlessScrollListener;
    /**
     * Sent with every request, including scroll-triggered pages, so paging stays inside the
     * current search. An empty string means no filter.
     */
    private String searchText = "";
    private SearchView searchView;
    private CountDownTimer searchTimer;
    private SearchView.OnQueryTextListener queryListener;
    private MenuItem searchMenuItem;
    /**
     * True while the search debounce timer is counting down, and false once it finishes.
     */
    boolean searching;
    /**
     * Read when a delayed runnable runs, not when it is posted, so the last value assigned before
     * the delay ends is the one applied.
     */
    PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    /**
     * Created with the fragment and used for all delayed player-selector posts, so onDestroyView
     * can cancel them together.
     */
    final Handler handler = new Handler();


    public ChallengeFeedListFragment() {
        searchView = null;
        searchMenuItem = null;
    }

    /**
     * Builds the list URL from the group value, page number, challenge id, state and search text,
     * so challenge and context must already be set. Uri.encode escapes the search text, so spaces
     * or '&' cannot split the query string.
     */
    private void fetchFeeds(int pageNumber) {

        String url = null;
        url = "https://api.example/v8/client/list_media/" + GroupEnum.CHALLENGE.getValue() + "/" + pageNumber + "?challenge_id=" + challenge.getId() + "&post_state=" + postState + "&search_text=" + Uri.encode(searchText) + "&show_order_feeds=1";

        // Request code 1 is the value onResponse checks to route the reply here. Passing this
        // makes the fragment the receiver of both the success and error callbacks.
        ApiClient.sendJsonRequest(context, 1, 0, url, null, this, true);

    }

    /**
     * Gson with LOWER_CASE_WITH_UNDERSCORES maps snake_case JSON keys onto camelCase fields, so a
     * key like posts_count fills postsCount.
     */
    private void handleFeedsResponse(JSONObject jsonObject) {
        final Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        Posts postsResponse = null;
        postsResponse = gson.fromJson(jsonObject.toString(), Posts.class);
        postsCount = postsResponse.getPostsCount();

        // Stops the pull-to-refresh spinner whatever the reply contains, so a refresh never stays
        // spinning after data arrives.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The banner changes only when a count is present. Its colour follows the state, and any
        // other state keeps the previous colour.
        if (postsCount != null && !postsCount.equalsIgnoreCase("")) {
            if (postState.equalsIgnoreCase("approved")) {
                postCountView.setBackgroundColor(context.getColor(R.color.light_green));
            } else if (postState.equalsIgnoreCase("pending")) {
                postCountView.setBackgroundColor(context.getColor(R.color.progress_carbs));
            } else if (postState.equalsIgnoreCase("rejected")) {
                postCountView.setBackgroundColor(context.getColor(R.color.color_red));
            }

            // Chooses singular or plural. For example, "1" gives "1 approved post", while "0" or
            // "3" give "0 pending posts" or "3 pending posts".
            if (Integer.parseInt(postsCount) == 1) {
                postCountView.setText(postsCount + " " + postState + " post");
            } else {
                postCountView.setText(postsCount + " " + postState + " posts");
            }
        }

        ArrayList<Post> challengeFeedsArrayList = postsResponse.getPosts();
        // Appends this page to the accumulated list, so earlier pages stay visible below the new
        // ones.
        posts.addAll(challengeFeedsArrayList);

        // The whole accumulated list is handed to the adapter, not just the new page. The empty
        // view appears when nothing has accumulated, or when the adapter was dropped in
        // onDestroyView.
        if (feedsAdapter != null && posts != null && posts.size() > 0) {
            feedsRecyclerView.setVisibility(View.VISIBLE);
            feedsAdapter.addPosts(posts, true);
            feedsAdapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.addView(AppUtils.showNewEmptyView(context, emptyView, R.drawable.ic_no_data, ResourceUtils.getString(R.string.group_challenge_edit_title), ResourceUtils.getString(R.string.challenge_empty_view_desc), null, false));
            emptyView.setVisibility(View.VISIBLE);
            feedsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after onCreateView because it looks up views in rootView, and it returns early when
     * no activity is attached. The adapter gets the state filter and challenge before it is
     * attached, and it also serves as the Container's cache manager.
     */
    public void setupFeeds() {

        if (getBaseActivity() == null) {
            return;
        }

        postCountView = rootView.findViewById(R.id.post_count);
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
        feedsRecyclerView = rootView.findViewById(R.id.feeds_recycler_view);

        feedsAdapter = new ChallengeFeedsAdapter(context, getBaseActivity().getSupportFragmentManager());
        feedsAdapter.setStatusFilter(postState);
        feedsAdapter.setChallenge(challenge);
        feedsRecyclerView.setAdapter(feedsAdapter);
        feedsRecyclerView.setCacheManager(feedsAdapter);
        feedsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        feedsRecyclerView.setLayoutManager(layoutManager);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resets the list, the paging counter and the search text before loading page 1.
                // This keeps the listener's page count and the query in step with the fresh list,
                // and the search field is collapsed to match the cleared text.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        posts.clear();
                        feedsAdapter.notifyDataSetChanged();
                        endlessScrollListener.resetToStartPage();
                        searchText = "";
                        fetchFeeds(1);

                        if(searchMenuItem != null) {
                            searchMenuItem.collapseActionView();
                        }
                    }
                });
            }
        });

        // Asks for the page after the one the listener reports. For example, a reported page 1
        // requests page 2, because setupFeeds has already loaded page 1.
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                fetchFeeds(page + 1);
            }
        };

        feedsRecyclerView.addOnScrollListener(endlessScrollListener);
        // Video playback is enabled only after a short delay
        feedsRecyclerView.setPlayerSelector(null);
        // After 500 ms this applies whatever selector the field holds by then, which may already
        // be NONE if setUserVisibleHint marked the page hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (feedsRecyclerView != null) {
                    feedsRecyclerView.setPlayerSelector(playerSelector);
                }
            }
        }, 500);
        // Loads the first page. Later pages come from the scroll listener.
        fetchFeeds(1);


    }

    /**
     * Only request code 1, the feed list, is handled here. Other codes go only to the base class.
     */
    @Override
    public void onResponse(int requestCode, JSONObject jsonObject) {
        super.onResponse(requestCode, jsonObject);
        if (requestCode == 1) {
            handleFeedsResponse(jsonObject);
        }
    }

    @Override
    public void onErrorResponse(int requestCode, JSONObject jsonObject) {
        super.onErrorResponse(requestCode, jsonObject);
    }

    /**
     * Keeps the context for requests, colours and inflating. It also registers for EventBus, which
     * is paired with the unregister call in onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Because the subscription is sticky, an event posted earlier is delivered when onAttach
     * registers. At that point the adapter does not exist yet, so the null check drops the event.
     */
    @Subscribe(sticky = true)
    public void onAwardSuccess(FitcoinAwardedSuccess fitcoinAwardedSuccess) {
        if (feedsAdapter != null) {
            feedsAdapter.updateFitcoinAwarded(fitcoinAwardedSuccess.getPost());
        }
    }


    /**
     * Inflates the search menu and binds the SearchView to the activity's searchable
     * configuration. The query listener built here drives every search-based reload.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        menuInflater.inflate(R.menu.menu_search, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getBaseActivity().getSystemService(Context.SEARCH_SERVICE);
        if (searchMenuItem != null) {
            searchView = (SearchView) searchMenuItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getBaseActivity().getComponentName()));
            searchView.setQueryHint(ResourceUtils.getString(R.string.search_user));

            queryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    try {
                        // The text is stored at once, so a scroll-triggered load that happens
                        // during the debounce already uses the new text.
                        searchText = s;
                        // Debounce typing before reloading the feed
                        if (searchTimer == null) {
                            // One timer is created and reused. It runs for 1000 − 400 = 600 ms
                            // with 1 ms ticks, and each keystroke cancels and restarts it, so a
                            // fetch happens only after 600 ms without typing.
                            searchTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(1) - TimeUnit.MILLISECONDS.toMillis(400), TimeUnit.MILLISECONDS.toMillis(1)) {

                                @Override
                                public void onTick(long l) {
                                    searching = true;
                                }

                                public void onFinish() {
                                    searching = false;
                                    // Blank text, such as "  ", becomes "" and reloads the
                                    // unfiltered list. A trimmed length of 3 or more, such as
                                    // "abc", reloads filtered results. Lengths 1–2, such as "ab",
                                    // trigger no fetch.
                                    if (searchText.trim().length() == 0) {
                                        searchText = "";
                                        if (posts != null && feedsAdapter != null) {
                                            posts.clear();
                                            feedsAdapter.notifyDataSetChanged();
                                        }
                                        fetchFeeds(1);
                                    } else if (searchText.trim().length() > 2) {
                                        if (posts != null) {
                                            posts.clear();
                                            feedsAdapter.notifyDataSetChanged();
                                        }
                                        fetchFeeds(1);
                                    }
                                    // Runs on every finish, including the 1–2 character case that
                                    // fetches nothing.
                                    endlessScrollListener.resetToStartPage();
                                }
                            };
                        }
                        if (searchTimer != null) {
                            searchTimer.cancel();
                            searchTimer.start();
                        }
                    } catch (Exception ex) {
                        // Any failure while typing is shown as a long toast instead of being
                        // thrown.
                        AppUtils.showLongToast(context, ex.getMessage());
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submitting does nothing extra, because reloads already follow from text
                    // changes.
                    return true;
                }
            };
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Returning false lets the SearchView apply its default close behaviour.
                    return false;
                }
            });

            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            searchView.setOnQueryTextListener(queryListener);
        }

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // setHasOptionsMenu makes the framework call onCreateOptionsMenu, which creates the search
        // field.
        rootView = layoutInflater.inflate(R.layout.fragment_challenge_type_feeds, viewGroup, false);

        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onArrayResponse(int i, JSONArray jsonArray) {
        super.onArrayResponse(i, jsonArray);
    }

    /**
     * Removes pending selector posts and cancels the debounce timer, so no fetch or player change
     * runs on views that are gone. Nulling the adapter makes handleFeedsResponse and
     * onAwardSuccess skip adapter work.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        feedsAdapter = null;
        playerSelector = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returning false for the search item lets the action view expand normally. Other items
     * reattach the query listener before deferring to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_search) {
            return false;
        } else {
            searchView.setOnQueryTextListener(queryListener);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // The challenge and state are read only when the EXTRA_GROUP_ID key is present. Any
        // exception, including one from setupFeeds, is printed and swallowed, so the fragment
        // stays up with partial setup.
        try {
            Bundle bundle2 = getArguments();
            if (bundle2 != null) {
                if (bundle2.containsKey("EXTRA_GROUP_ID")) {
                    bundle2.getString("EXTRA_GROUP_ID");
                    challenge = bundle2.getParcelable("challenge");
                    postState = bundle2.getString("challenge_type");

                }
            }
            setupFeeds();

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Chooses DEFAULT when the page becomes visible and NONE when it is hidden, then applies the
     * choice after 500 ms. If visible and hidden both arrive within that window, both runnables
     * apply NONE.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            playerSelector = PlayerSelector.DEFAULT;
        } else {
            playerSelector = PlayerSelector.NONE;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (feedsRecyclerView != null) {
                    feedsRecyclerView.setPlayerSelector(playerSelector);
                }
            }
        }, 500);
    }

    @Subscribe(sticky = true)
    public void onTabChangeEvent(ChallengeFeedsFragment.PageSelectedEvent pageSelectedEvent) {
    }
}
