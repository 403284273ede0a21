/*
 * Shows a paged, searchable list of challenges in a RecyclerView, with a shimmer placeholder until
 * the first reply arrives. Every load goes through loadChallenges: page 1 empties the list and
 * bumps listRequestId, and each request carries that id, so onArrayResponse can drop replies to
 * older loads and append the rest. Loads start from onResume, from the endless-scroll listener for
 * later pages, and from a 600 ms debounce timer driven by the search box. A sticky EventBus
 * refresh event, received between onAttach and onDetach, marks a matching challenge as not joined.
 */
package com.melmetra.fittr.challenge.list;

import android.app.SearchManager;
import android.content.Context;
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.challenge.adapter.ChallengeListAdapter;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsListActivity.Companion.Route;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.challenge.feeds.SubGroupInfoFragment;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExploreChallengeListFragment extends BaseFragment {
    private ShimmerFrameLayout shimmerView;
    private View rootView;
    private SearchView searchView = null;
    private RecyclerView recyclerView;
    private SearchView.OnQueryTextListener queryListener;
    private ChallengeListAdapter adapter;
    private LinearLayout emptyView;
    /**
     * Current search text; the timer's onFinish reads it, and loadChallenges sends it URL-encoded
     * as the keyword.
     */
    private String searchQuery = "";
    /**
     * Created once on the first keystroke and restarted on every later one.
     */
    private CountDownTimer searchTimer;
    private Context context;

    /**
     * Holds every page received since the last page-1 load; the adapter is given this same list
     * after each reply.
     */
    private List<Challenge> challenges = new ArrayList<>();
    private EndlessScrollListener scrollListener;
    /**
     * True while the debounce timer counts down, false once it finishes.
     */
    boolean loading;
    // Request id of the list's requests, new with each page-1 load.
    private int listRequestId = 1;
    /**
     * Maps the array to challenges with Gson; any parse failure is printed and gives null, which
     * onArrayResponse treats as a page with nothing in it.
     */
    private List<Challenge> parseChallenges(JSONArray jSONArray) {
        try {
            Gson gson = new Gson();
            Type type = (new TypeToken<List<Challenge>>() {
            }).getType();
            return gson.fromJson(jSONArray.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private void hideLoading() {
        this.shimmerView.stopShimmer();
        this.shimmerView.setVisibility(View.GONE);
    }
    /**
     * Requires rootView from onCreateView; the list stays hidden behind the shimmer until the
     * first reply chooses between the list and the empty view.
     */
    private void setupViews() {
        this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.empty_view);
        this.shimmerView = (ShimmerFrameLayout) this.rootView.findViewById(R.id.shimmer_view_container);
        showLoading();
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.challenge_list);
        this.recyclerView.setVisibility(View.GONE);
        this.adapter = new ChallengeListAdapter(this.context, Route.EXPLORE);
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 1, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int i, int i2, RecyclerView recyclerView) {
                // Asks for the page after i, sent with the current listRequestId so that its reply
                // counts as part of the same load.
                ExploreChallengeListFragment.this.loadChallenges(i + 1);
            }
        };
        this.adapter.setListener(this);
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }
    private void trackSearch(String str) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("User_Id", FittrPreferences.getUserId(this.context));
        hashMap.put("Search_Keyword", str);
        hashMap.put("Originating_Screen", "Explore");
        AnalyticsTracker.trackEventWithProperties(this.context, "Challenges", "M_Challenges_Searched", hashMap);
    }
    /**
     * Each call adds a newly built empty-state child to emptyView.
     */
    private void showEmptyState() {
        this.recyclerView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = this.emptyView;
        linearLayout.addView(AppUtils.createEmptyView(this.context, linearLayout, R.drawable.ic_empty_challenge, ResourceUtils.getString(R.string.group_challenge_edit_title), ResourceUtils.getString(R.string.no_challenge_added_yet), null, false));
    }

    private void showLoading() {
        this.shimmerView.setVisibility(View.VISIBLE);
        this.shimmerView.startShimmer();
    }
    /**
     * Removes the first equal entry from the list that later replies append to.
     */
    public void removeChallenge(Challenge challenge) {
        this.challenges.remove(challenge);
    }
    @Override
    public void onResponse(int i, JSONObject jSONObject) {
        super.onResponse(i, jSONObject);
    }
    @Override
    public void onError2(int i, JSONObject jSONObject) {
        super.onError2(i, jSONObject);

        // On an error the shimmer is stopped, and the list is left as it was.
        hideLoading();

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registered here and unregistered in onDetach; because the subscriber is sticky, a
        // refresh event posted earlier is delivered at registration.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_search_challenge, menu);
        MenuItem findItem = menu.findItem(R.id.action_search);
        // "search" is the SearchManager service name.
        SearchManager searchManager = (SearchManager) getHostActivity().getSystemService("search");
        if (findItem != null) {
            this.searchView = (SearchView) findItem.getActionView();
            // Color 0 is fully transparent, which clears the plate behind the query text.
            this.searchView.findViewById(R.id.search_plate).setBackgroundColor(0);
        }
        if (this.searchView != null) {

            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getHostActivity().getComponentName()));
            this.searchView.setQueryHint("Search challenge");
            this.queryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String str) {
                    try {
                        ExploreChallengeListFragment.this.searchQuery = str;
                        // Debounce typing: the search runs once the timer finishes without new input
                        if (ExploreChallengeListFragment.this.searchTimer == null) {
                            // A 600 ms window with a 1 ms tick, so onTick keeps loading true for
                            // the whole wait.
                            ExploreChallengeListFragment.this.searchTimer = new CountDownTimer(600, 1) {
                                @Override
                                public void onFinish() {
                                    ExploreChallengeListFragment.this.loading = false;
                                    // Blank text, spaces included, goes back to the full list;
                                    // text of 1 or 2 characters after trimming runs no load; 3 or
                                    // more runs a search. Example: "ab" loads nothing, while "abc"
                                    // clears the list and requests page 1 with keyword abc.
                                    if (ExploreChallengeListFragment.this.searchQuery.trim().length() == 0) {
                                        ExploreChallengeListFragment.this.searchQuery = "";
                                        if (ExploreChallengeListFragment.this.challenges != null) {
                                            ExploreChallengeListFragment.this.challenges.clear();
                                            ExploreChallengeListFragment.this.adapter.notifyDataSetChanged();
                                        }
                                        ExploreChallengeListFragment.this.loadChallenges(1);
                                    } else if (ExploreChallengeListFragment.this.searchQuery.trim().length() > 2) {
                                        if (ExploreChallengeListFragment.this.challenges != null) {
                                            ExploreChallengeListFragment.this.challenges.clear();
                                            ExploreChallengeListFragment.this.adapter.notifyDataSetChanged();
                                        }
                                        ExploreChallengeListFragment.this.loadChallenges(1);
                                        ExploreChallengeListFragment.this.trackSearch(ExploreChallengeListFragment.this.searchQuery);
                                    }
                                    // Runs for every outcome, including the 1-to-2-character case
                                    // that loads nothing.
                                    ExploreChallengeListFragment.this.scrollListener.reset();
                                }

                                @Override
                                public void onTick(long j) {
                                    ExploreChallengeListFragment.this.loading = true;
                                }
                            };
                        }
                        if (ExploreChallengeListFragment.this.searchTimer != null) {
                            // Cancelling and then starting restarts the full 600 ms window, so
                            // onFinish fires only after a pause in typing.
                            ExploreChallengeListFragment.this.searchTimer.cancel();
                            ExploreChallengeListFragment.this.searchTimer.start();
                        }
                    } catch (Exception e) {
                        // An exception here is shown to the user as a message rather than
                        // propagated.
                        AppUtils.showMessage(ExploreChallengeListFragment.this.context, e.getMessage());
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String str) {
                    // Returning true marks the submit as handled, so a search still runs only
                    // through the timer.
                    return true;
                }
            };
            this.searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Returning false leaves the SearchView's default close handling in place.
                    return false;
                }
            });
            this.searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            this.searchView.setOnQueryTextListener(this.queryListener);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_challenge_list_new, viewGroup, false);
        // Needed for onCreateOptionsMenu to be called and the search item to appear.
        setHasOptionsMenu(true);
        return this.rootView;
    }
    @Override
    public void onDestroyView() {
        if (this.searchTimer != null) {
            // Stops a pending countdown so that onFinish can't load into a view that is being
            // destroyed.
            this.searchTimer.cancel();
        }
        super.onDestroyView();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubGroupInfoFragment.ChallengeRefreshEvent challengeRefreshEvent) {
        if (this.adapter != null) {

            // Only the first challenge whose id equals the event id is changed, and then the
            // method returns; before the adapter exists the event is ignored.
            for (int index = 0; index < this.adapter.getChallenges().size(); index++) {
                if (challengeRefreshEvent.getId().equals(((Challenge) this.adapter.getChallenges().get(index)).getId())) {
                    ((Challenge) this.adapter.getChallenges().get(index)).setJoinedStatus("not_joined");
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
    @Override
    public void onResume() {
        // Each resume restarts from page 1, which drops earlier pages and takes a new request id.
        loadChallenges(1);
        // The scroll listener's paging restarts along with the list, as it does after a search.
        this.scrollListener.reset();
        super.onResume();
    }
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupViews();
    }
    @Override
    public void onArrayResponse(int i, JSONArray jSONArray) {
        // A reply to a request sent before the latest page-1 load is dropped, and every other array
        // reply is appended as a page. For page 1, loadChallenges cleared the list before the
        // request, so the results replace the old ones.
        if (i != this.listRequestId) {
            return;
        }
        List<Challenge> parseChallenges = parseChallenges(jSONArray);
        if (this.challenges == null) {
            this.challenges = new ArrayList<>();
        }
        // A failed parse adds nothing, but the adapter and view state below are still updated.
        if (parseChallenges != null) {
            this.challenges.addAll(parseChallenges);
        }
        this.adapter.setChallenges(this.challenges, true);
        // The first accepted reply attaches the adapter; later ones only notify it.
        if (this.recyclerView.getAdapter() != this.adapter) {
            this.recyclerView.setAdapter(this.adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
        if (this.adapter.getItemCount() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            hideLoading();
        } else {
            this.recyclerView.setVisibility(View.GONE);
            hideLoading();
            // The empty view is built only while attached, since it needs the context.
            if (this.context != null && isAdded()) {
                showEmptyState();
            }
        }
    }
    /**
     * Page 1 clears the list and takes a new request id, so replies still in flight for older
     * requests fail the id check in onArrayResponse; later pages reuse the current id and append.
     * Example: with listRequestId at 3, a search calls loadChallenges(1), the list empties, the id
     * becomes 4, and a page-2 reply tagged 3 is dropped.
     */
    public void loadChallenges(int i) {
        if (i == 1) {
            this.challenges.clear();
            this.listRequestId++;
        }
        // The page number goes into the path and the encoded searchQuery into the keyword
        // parameter; accepted replies are handled in onArrayResponse.
        ApiClient.sendJsonRequestWithView(this.context, this.listRequestId, 0, "https://api.backend.example/v8/client/subgroups/" + i + "?state=3&is_my_challenges=0&keyword=" + AppUtils.encodeUrl(this.searchQuery) + "&video_arr=1&timezone=" + AppUtils.getTimeZone(), null, this, false, this.rootView);
    }
}
