/*
 * Shows a paged, searchable list of blocked users: the user's own blocklist, or a group's blocked
 * members when the "buddies_type" argument is "GROUP_BLOCKED_MEMBERS". onViewCreated reads the
 * arguments, builds the RecyclerView with an endless scroll listener and requests page 1. Later
 * pages come from the scroll listener through loadPage. Typed search text is debounced by a 600 ms
 * timer, then clears the list and reloads page 1 with a keyword. Requests go through ApiClient
 * with this fragment as listener, and onResponse routes by request id into handlers that append to
 * the shared blockedUsers list the adapter shows; the adapter can also post a sticky EventBus
 * event asking for the empty view.
 */
package com.melmetra.fittr.profile.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.myprofile.Buddie;
import com.melmetra.fittr.profile.model.myprofile.Buddies;
import com.melmetra.fittr.search.adapter.BlockedUsersAdapter;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class BlockedBuddiesFragment extends BaseFragment implements ResponseListener {

    private View rootView;
    private Context context;
    private Buddies buddies;
    private BlockedUsersAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    private LinearLayout emptyView;
    private LinearLayout blockedLayout;
    /**
     * Picks the endpoint in onViewCreated and loadPage: "GROUP_BLOCKED_MEMBERS" (any case) selects
     * the group blocklist, and any other value selects the personal one.
     */
    private String buddiesType = "";
    private String groupId = "";
    /**
     * One list owned by the fragment and handed to the adapter; page responses append to it, and
     * it is cleared before each page-1 load so results never mix across searches.
     */
    private ArrayList<Buddie> blockedUsers = new ArrayList<>();
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;
    /**
     * Created lazily on the first keystroke and reused, so every later keystroke restarts the same
     * countdown.
     */
    private CountDownTimer searchTimer;
    /**
     * True while the debounce countdown runs and reset when it finishes.
     */
    boolean searching;
    /**
     * Set on any text change and cleared when the SearchView closes.
     */
    private boolean searchActive;
    /**
     * The applied search term, sent URL-encoded in every request; pendingKeyword holds the latest
     * typed text until the debounce accepts it.
     */
    private String keyword = "";
    private String pendingKeyword = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_buddies_blocked, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                buddiesType = getArguments().getString("buddies_type");
                groupId = getArguments().getString("SELECTED_GROUP_ID");
            }
            setupList();
            setHasOptionsMenu(true);
            // The list field outlives the view, so it is emptied before page 1 is requested;
            // otherwise a recreated view would show old rows followed by the same rows again.
            blockedUsers.clear();
            if (buddiesType.equalsIgnoreCase("GROUP_BLOCKED_MEMBERS"))
                fetchGroupBlockedList(groupId, 1);
            else
                fetchBlockedList(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registration here is paired with unregister in onDetach, so events reach the fragment
        // only while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && context != null) {
            try {
                // The host is cast to SettingsActivity; under any other host the
                // ClassCastException is caught and printed, and the toolbar is left unchanged.
                BaseActivity context = (SettingsActivity) getContext();
                if (context != null) {
                    context.setBackButtonVisibility(true);
                    context.setToolbarVisibility(true);
                    context.setToolbarElevation(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sticky delivery hands over an event posted before registration, and MAIN mode keeps the view
     * changes on the UI thread. Only "EMPTY_VIEW_SHOW" acts; a bundle without "action" falls back
     * to "" and is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlockedUsersAdapter.EmptyViewEvent event) {
        Bundle bundle = event.getBundle();
        if (bundle != null) {
            switch (bundle.getString("action", "")) {
                case "EMPTY_VIEW_SHOW":
                    showEmptyView();
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear(); // remove items in menu first before inflating new item
        inflater.inflate(R.menu.menu_faq, menu);

        MenuItem item = menu.findItem(R.id.action_search);

        SearchManager searchManager = (SearchManager) getHostActivity().getSystemService(Context.SEARCH_SERVICE);
        if (item != null) {
            searchView = (SearchView) item.getActionView();

            View searchEditPlate = searchView.findViewById(R.id.search_plate);
            searchEditPlate.setBackgroundColor(Color.TRANSPARENT);
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getHostActivity().getComponentName()));
            searchView.setQueryHint("Search");
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    searchActive = true;
                    try {
                        pendingKeyword = s;

                        if (searchTimer == null) {
                            // Runs 600 ms with a 1 ms tick interval; only onFinish does work, so a
                            // load starts 600 ms after the last keystroke.
                            searchTimer = new CountDownTimer(600, 1) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    searching = true;
                                }

                                @Override
                                public void onFinish() {

                                    searching = false;

                                    // Trimmed length decides: empty text drops the keyword and
                                    // reloads unfiltered. Three or more characters, for example
                                    // "joh", become the keyword; one or two, like "jo", do nothing
                                    // and keep the previous results. The stored keyword is the
                                    // untrimmed text.
                                    if (pendingKeyword.trim().length() == 0) {
                                        keyword = "";
                                        if (adapter != null) {
                                            blockedUsers.clear();
                                            adapter.notifyDataSetChanged();
                                        }
                                        loadPage(1);
                                        // Restarts the listener's page count to match the fresh
                                        // list; without it the next scroll would request a page
                                        // number carried over from the old results.
                                        scrollListener.reset();
                                    } else if (pendingKeyword.trim().length() > 2) {
                                        keyword = pendingKeyword;
                                        if (adapter != null) {
                                            blockedUsers.clear();
                                            adapter.notifyDataSetChanged();
                                        }
                                        loadPage(1);
                                        scrollListener.reset();
                                    }
                                }
                            };
                        }

                        if (searchTimer != null) {
                            // Cancel then start restarts the 600 ms window, which makes the timer
                            // a debounce rather than a periodic trigger.
                            searchTimer.cancel();
                            searchTimer.start();
                        }
                    } catch (Exception e) {
                        // Any failure while setting up or restarting the timer is shown to the
                        // user as a toast instead of crashing.
                        AppUtils.showLongToast(context, e.getMessage());
                    }

                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submit is consumed and does nothing; searching relies only on the debounced
                    // text changes.
                    return true;
                }
            };

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    searchActive = false;
                    // Returning false lets the SearchView carry out its normal close handling.
                    return false;
                }
            });

            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            searchView.setOnQueryTextListener(queryTextListener);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Mirrors the endpoint choice in onViewCreated; pages are numbered from 1.
     */
    private void loadPage(int page) {
        if (buddiesType.equalsIgnoreCase("GROUP_BLOCKED_MEMBERS"))
            fetchGroupBlockedList(groupId, page);
        else
            fetchBlockedList(page);

    }

    private void setupList() {
        AppUtils.hideKeyboardForView(context, getView());

        emptyView = rootView.findViewById(R.id.empty_view);
        blockedLayout = rootView.findViewById(R.id.buddies_blocked_layout);
        recyclerView = rootView.findViewById(R.id.profile_blocked_list);
        adapter = new BlockedUsersAdapter(context, blockedUsers);
        recyclerView.setHasFixedSize(true);

        // Built on the FacebookSdk application context rather than the fragment's context, so it
        // holds no reference to the activity.
        layoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                final float spacingInPixels = 300.0F;
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(FacebookSdk.getApplicationContext()) {
                    ;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel is 300 / densityDpi, compared with the library
                        // default of 25 per inch. At 480 dpi that gives 0.625 ms per pixel, so a
                        // 1000 px scroll takes about 625 ms, twelve times slower than the default.
                        return spacingInPixels / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Retain an instance so that we can call `reset()` for fresh searches
        scrollListener = new EndlessScrollListener((LinearLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Requests the listener's page number plus one; page 1 itself is always requested
                // outside the listener.
                loadPage(page + 1);
            }
        };
        // Adds the scroll listener to RecyclerView
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void handleBuddiesResponse(JSONObject response) {

        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

        // The underscore naming policy maps snake_case JSON keys onto camelCase fields, for
        // example user_list onto userList.
        buddies = gson.fromJson(response.toString(), Buddies.class);

        // New users are appended rather than replacing the list, so successive pages accumulate.
        if (buddies.getUserList().size() > 0)
            blockedUsers.addAll(buddies.getUserList());

        adapter.setBuddies(blockedUsers);
        adapter.notifyDataSetChanged();
        // The check covers the whole accumulated list, so an empty later page does not hide rows
        // that are already shown.
        if (blockedUsers.size() <= 0) {
            blockedLayout.setVisibility(View.GONE);
            // A response can arrive after the fragment is detached; the list is hidden, but
            // building the empty view needs a live context, so it stops here.
            if (!isAdded() || context == null) return;
            emptyView.setVisibility(View.VISIBLE);
            emptyView.removeAllViews();
            emptyView.addView(AppUtils.showNewEmptyView(context, emptyView, R.drawable.ic_blocked_user,
                    ResourceUtils.getString(R.string.blocked_user_title), ResourceUtils.getString(R.string.no_blocked_users), null, false));

        } else {
            blockedLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the blocked-members field of the same Buddies model and passes the group id to the
     * adapter; unlike handleBuddiesResponse, it changes neither the empty view nor the list's
     * visibility.
     */
    private void handleGroupResponse(JSONObject response) {

        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

        buddies = gson.fromJson(response.toString(), Buddies.class);

        if (buddies.getBlockedUserList().size() > 0)
            blockedUsers.addAll(buddies.getBlockedUserList());

        adapter.setBuddies(blockedUsers);
        adapter.setGroupId(groupId);
        adapter.notifyDataSetChanged();
    }

    private void showEmptyView() {
        if (blockedLayout != null)
            blockedLayout.setVisibility(View.GONE);
        if (!isAdded() || context == null) return;
        emptyView.setVisibility(View.VISIBLE);
        emptyView.removeAllViews();
        emptyView.addView(AppUtils.showNewEmptyView(context, emptyView, R.drawable.ic_blocked_user,
                ResourceUtils.getString(R.string.blocked_user_title), ResourceUtils.getString(R.string.no_blocked_users), null, false));
    }

    /**
     * loadMore is the page number; page 1 empties the list first. The request goes out with an
     * empty JSON body under id 1, which onResponse sends to handleBuddiesResponse.
     */
    public void fetchBlockedList(int loadMore) {

        if (loadMore == 1)
            blockedUsers.clear();

        JSONObject jsonObject = new JSONObject(new HashMap());
        String url = "https://api.app.example/v8/client/blocklist/" + loadMore + "?keyword=" + Uri.encode(keyword);
        ApiClient.sendJsonRequest(context, 1, 0, url, jsonObject, this, false);

    }

    /**
     * Does not clear the list itself; onViewCreated and search() clear it before asking for page
     * 1. Responses return under id 2 to handleGroupResponse.
     */
    public void fetchGroupBlockedList(String groupId, int page) {

        JSONObject jsonObject = new JSONObject(new HashMap());
        String url = "https://api.app.example/v8/client/group/blocklist/" + groupId + "/" + page + "?keyword=" + Uri.encode(keyword);
        ApiClient.sendJsonRequest(context, 2, 0, url, jsonObject, this, false);

    }

    /**
     * Applies the query at once, with no debounce or three-character minimum, and leaves the
     * scroll listener's page count as it was.
     */
    public void search(String query) {
        keyword = query;
        blockedUsers.clear();
        loadPage(1);
    }

    @Override
    public void onResponse(int api, JSONObject response) {
        switch (api) {
            case 1:
                handleBuddiesResponse(response);
                break;
            case 2:
                handleGroupResponse(response);
                break;
        }
    }

    @Override
    public void onArrayResponse(int api, JSONArray response) {

    }

    @Override
    public void onError(int api, JSONObject response) {

    }
}
