/*
 * Lists the user's own challenges, with paged loading, pull-to-refresh, delayed search and live
 * updates. onViewCreated builds the views and requests page 1. Replies arrive through BaseFragment
 * callbacks, where onArrayResponse parses the JSON array with Gson, appends to the challenges list
 * and shows either the list or an empty view. A page 1 request clears the list first, so refresh,
 * search and post-added events restart it, while the endless scroll listener appends later pages.
 * The fragment is registered on the default EventBus from onAttach to onDetach, and sticky events
 * update likes or joined status or trigger a reload.
 */
package com.melmetra.fittr.challenge.list;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.articlepost.ChallengeCreatePostFragment.ExtrasHolder;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.challenge.adapter.ChallengeListAdapter;
import com.melmetra.fittr.event.LikeModifiedEvent;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity.Companion.Route;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.challenge.feeds.SubGroupInfoFragment;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.CustomSwipeToRefresh;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyChallengeListFragment extends BaseFragment {

    /**
     * Set on each timer tick and cleared when the timer finishes.
     */
    boolean searchPending;
    private RecyclerView recyclerView;
    private ChallengeListAdapter adapter;
    private View rootView;
    private CustomSwipeToRefresh swipeRefresh;
    private SearchView searchView = null;
    private LinearLayout emptyView;
    /**
     * The current search text, URL-encoded into every request. An empty string means no keyword
     * filter.
     */
    private String keyword = "";
    private EndlessScrollListener scrollListener;
    /**
     * Holds every page loaded so far. A page 1 request clears it, and each array response appends
     * to it.
     */
    private List<Challenge> challenges = new ArrayList<Challenge>();
    private Context context;
    private ShimmerFrameLayout shimmerView;
    private SearchView.OnQueryTextListener queryListener;
    private CountDownTimer searchTimer;

    public MyChallengeListFragment() {
        // Required empty public constructor
    }

    /**
     * Gson maps the array onto a list of Challenge. Any exception is printed and yields null,
     * which onArrayResponse treats as no new items.
     */
    private List<Challenge> parseChallenges(JSONArray data) {
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Challenge>>() {
            }.getType();
            return gson.fromJson(data.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void hideShimmer() {
        shimmerView.stopShimmer();
        shimmerView.setVisibility(View.GONE);
    }

    private void setupViews() {
        swipeRefresh = rootView.findViewById(R.id.refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 and stops the spinner at once, without waiting for the reply.
                // Exceptions are swallowed.
                try {
                    loadChallenges(1);
                    swipeRefresh.setRefreshing(false);
                } catch (Exception e) {
                }
            }
        });
        emptyView = rootView.findViewById(R.id.empty_view);
        shimmerView = rootView.findViewById(R.id.shimmer_view_container);
        showShimmer();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.challenge_list);
        // The list stays hidden until a response brings at least one item.
        recyclerView.setVisibility(View.GONE);
        adapter = new ChallengeListAdapter(context, Route.MY_CHALLENGES);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page number the listener reports is sent as page + 1. A report of 1 requests
                // page 2.
                loadChallenges(page + 1);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }


    private void trackSearch(String keyword) {
        HashMap<String, Object> props = new HashMap<>();
        props.put("User_Id", FittrPreferences.getUserId(context));
        props.put("Search_Keyword", keyword);
        props.put("Originating_Screen", "My Challange");
        AnalyticsTracker.logEventWithParams(context, "Challenges", "M_Challenges_Searched", props);
    }

    /**
     * Each call inflates another empty-state view and appends it to emptyView's existing children.
     */
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);

        View emptyView1 = AppUtils.showNewEmptyView(
                context, emptyView,
                R.drawable.ic_empty_challenge,
                ResourceUtils.getString3(R.string.group_challenge_edit_title),
                ResourceUtils.getString3(R.string.no_challenge_added_yet),
                null, false
        );
        emptyView.addView(emptyView1);
    }

    private void showShimmer() {
        shimmerView.setVisibility(View.VISIBLE);
        shimmerView.startShimmer();
    }

    public void loadChallenges(int page) {
        // Page 1 means a fresh result set, so the accumulated items are dropped before the
        // request.
        if (page == 1) {
            if (challenges != null)
                challenges.clear();
        }
        // The page number goes in the path. The query sets the my-challenges flag, the encoded
        // keyword, video_arr and the device time zone.
        String url = "https://api.service.example/v8/client/subgroups/" + page
                + "?is_my_challenges=1&keyword=" + AppUtils.urlEncode(keyword)
                + "&video_arr=1&timezone=" + AppUtils.getTimeZone();
        // This fragment is passed as the listener, so the reply comes back to onArrayResponse or
        // onError2.
        ApiClient.sendJsonRequestWithView(
                context,
                1,
                0,
                url,
                null,
                this,
                false, rootView
        );
    }

    @Override
    public void onResponse(int requestId, JSONObject response) {
        super.onResponse(requestId, response);
    }

    @Override
    public void onError2(int requestId, JSONObject response) {
        super.onError2(requestId, response);
        // On error only the shimmer stops. The list and the empty view keep their current state.
        hideShimmer();
    }

    @Override
    public void onArrayResponse(int requestId, JSONArray response) {
        // Ignores a response unless a context is set and getActivity() is non-null, not finishing and not
        // destroyed.
        if (context != null && getActivity() != null &&
                !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            // Rebuilds the list if it is null, so addAll has a target.
            if (challenges == null)
                challenges = new ArrayList<>();
            List<Challenge> tmp = parseChallenges(response);
            if (tmp != null)
                challenges.addAll(tmp);
            adapter.setChallenges(challenges, true);
            // The first reply attaches the adapter. Later replies only notify it.
            if (recyclerView.getAdapter() != adapter)
                recyclerView.setAdapter(adapter);
            else
                adapter.notifyDataSetChanged();
            // The adapter's count after the merge decides whether the list or the empty state is
            // shown.
            if (adapter.getItemCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                hideShimmer();
            } else {
                recyclerView.setVisibility(View.GONE);
                hideShimmer();
                if (context != null)
                    showEmptyView();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Paired with unregister in onDetach. Because the subscribers are sticky, events posted
        // before registration are still delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        loadChallenges(1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_challenge, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        if (searchMenuItem != null) {
            searchView = (SearchView) searchMenuItem.getActionView();
            View v = searchView.findViewById(R.id.search_plate);
            // Clears the search plate's background so the field blends with the toolbar.
            v.setBackgroundColor(Color.TRANSPARENT);
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
            searchView.setQueryHint(ResourceUtils.getString3(R.string.search_challenge));
            queryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    try {
                        keyword = s;
                        // Debounces typing: the search runs once the timer finishes
                        if (searchTimer == null) {
                            // A 600 ms timer with 1 ms ticks is created once and reused.
                            searchTimer = new CountDownTimer(600, 1) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    searchPending = true;
                                }

                                @Override
                                public void onFinish() {
                                    searchPending = false;
                                    // A blank keyword resets to "" and reloads everything. One or
                                    // two non-blank characters load nothing. More than two reload
                                    // and log the search.
                                    if (keyword.trim().length() == 0) {
                                        keyword = "";
                                        if (challenges != null) {
                                            challenges.clear();
                                            adapter.notifyDataSetChanged();
                                        }
                                        loadChallenges(1);
                                    } else if (keyword.trim().length() > 2) {
                                        if (challenges != null) {
                                            challenges.clear();
                                            adapter.notifyDataSetChanged();
                                        }
                                        loadChallenges(1);
                                        trackSearch(keyword);
                                    }
                                    // Resets paging on every finish, even when no request was
                                    // made.
                                    scrollListener.reset();
                                }

                            };
                        }

                        if (searchTimer != null) {
                            // Each keystroke cancels and restarts the timer, so the search runs
                            // 600 ms after typing stops. Typing "run" quickly restarts it three
                            // times and gives one request for "run".
                            searchTimer.cancel();
                            searchTimer.start();
                        }
                    } catch (Exception e) {
                        AppUtils.showLongToast(context, e.getMessage());
                    }

                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submit is consumed and ignored. Searching happens only through text changes.
                    return true;
                }
            };
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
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
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_challenge_list, container, false);
        // Needed for onCreateOptionsMenu, and with it the search view, to be called.
        setHasOptionsMenu(true);
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(sticky = true)
    public void onEvent(LikeModifiedEvent event) {
        // Events that arrive before setupViews has created the adapter are ignored.
        if (adapter == null) return;
        String eventString = "Event " + event;
        // The post id, count and liked state go to the adapter.
        adapter.updateLikes(event.getPostId(), event.getCount(), event.getLikedState());
    }

    // Marks the matching challenge as no longer joined
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubGroupInfoFragment.ChallengeRefreshEvent event) {
        // Stops at the first matching id. getId() must be non-null, because it is the receiver of
        // equals.
        if (adapter == null) return;
        // Walks the adapter's list, not the challenges field, and notifies after the first change
        // only.
        for (int i = 0; i < adapter.getChallenges().size(); i++) {
            if (event.getId().equals(adapter.getChallenges().get(i).getId())) {
                adapter.getChallenges().get(i).setJoinedStatus("not_joined");
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPostAdded(ExtrasHolder extras) {
        // Returns early when the view is gone or there is no Bundle. Only the action
        // "ADD_UPDATE_CHALLENGE" reloads page 1.
        if (getView() == null || extras == null || extras.getBundle() == null) return;
        Bundle bundle = extras.getBundle();
        if (bundle.containsKey("action")) {
            String action = bundle.getString("action");
            if (action != null && !action.isEmpty())
                switch (action) {
                    case "ADD_UPDATE_CHALLENGE":
                        loadChallenges(1);
                        break;
                }
        }
    }

}
