/*
 * Shows a paged, searchable list of people chosen by the "buddies_type" argument: a profile's
 * network, pending follower requests, group members, challenge subgroup members or event
 * attendees. onViewCreated reads the arguments, builds the RecyclerView and requests page 1, and
 * loadPage sends later pages (from the endless scroll listener or a search) to the matching load
 * method. Each load method sends a request with a numeric code and this fragment as receiver, and
 * onResponse dispatches on that code to a handler. Each handler parses with Gson, appends to the
 * shared buddiesList, switches between list and empty view and refreshes the adapter. Typed search
 * text is debounced in onCreateOptionsMenu, and a new keyword clears buddiesList and starts again
 * at page 1.
 */
package com.melmetra.fittr.profile.fragment;

import android.app.SearchManager;
import android.content.Context;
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

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.search.adapter.BuddiesAdapter;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.profile.model.myprofile.Buddie;
import com.melmetra.fittr.profile.model.myprofile.Buddies;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.ResourceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every page is appended to the one buddiesList, and the adapter is handed that same list object,
 * so each handler only appends and then calls notifyDataSetChanged.
 */
public class BuddiesListFragment extends BaseFragment {

    /**
     * Set to true on every tick of the search countdown and back to false when it finishes, so it
     * is true only while a debounced search is pending.
     */
    boolean isTyping;

    private RecyclerView recyclerView;
    private BuddiesAdapter adapter;
    private View rootView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Compared ignoring case in loadPage and onViewCreated; any value that matches no known type
     * falls through to loadNetworkPage, which also sends it as list_type.
     */
    private String buddiesType;
    private EndlessScrollListener scrollListener;

    private Context context;

    /**
     * Last parsed response object, replaced on every response with code 1 or 4.
     */
    private Buddies buddies;
    private LinearLayout emptyView;

    /**
     * Read from the SELECTED_GROUP_ID argument; used as a path segment for group and subgroup
     * requests and logged as Challenge_Id in search analytics.
     */
    private String groupId;

    private String challengeName;
    /**
     * Read together with groupId and passed to the adapter through setGroupInfo.
     */
    private String isAdmin;

    private String eventId;

    /**
     * Search text actually sent to the server; empty means the unfiltered list. Appended
     * URL-encoded to every request.
     */
    private String keyword = "";

    /**
     * Latest typed text, not yet applied; the debounce timer copies it into keyword only once it
     * qualifies.
     */
    private String pendingKeyword = "";

    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;

    /**
     * Also compared with the signed-in user id to decide whether rows show actions.
     */
    private String profileId = null;

    /**
     * When set, loadNetworkPage uses it in the request path instead of profileId.
     */
    private String profileName = null;

    /**
     * Holds all pages loaded so far; cleared before each page-1 load so results for an old keyword
     * do not mix with new ones.
     */
    private ArrayList<Buddie> buddiesList = new ArrayList<>();

    /**
     * Created on the first text change and reused afterwards; each change restarts it.
     */
    private CountDownTimer searchDebounceTimer;

    /**
     * Needs rootView from onCreateView and buddiesType from the arguments, because the adapter is
     * built with buddiesType; onViewCreated calls it only after reading the arguments.
     */
    private void setupRecyclerView() {
        emptyView = (LinearLayout) rootView.findViewById(R.id.no_found);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.buddies_list_recycler);

        adapter = new BuddiesAdapter(buddiesList, context, this, buddiesType);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(com.facebook.FacebookSdk.getApplicationContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller =
                        new LinearSmoothScroller(com.facebook.FacebookSdk.getApplicationContext()) {
                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // Milliseconds per pixel is 300 divided by screen density; at 480
                                // dpi that is 0.625 ms per pixel, so a 1000-pixel smooth scroll
                                // takes about 625 ms.
                                return 300f / displayMetrics.densityDpi;
                            }
                        };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        scrollListener = new EndlessScrollListener((LinearLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Requests page + 1 because page 1 is always requested directly, by onViewCreated
                // or the search paths, so the listener only asks for what follows.
                loadPage(page + 1);
            }
        };
        // Adds the scroll listener to RecyclerView
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Logs a challenge participant search with user, challenge id, challenge name and keyword;
     * only loadSubgroupMembers calls it.
     */
    private void trackSearch(String keyword) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("User_Id", FittrPreferences.getUserId(context));
        params.put("Challenge_Id", groupId);
        params.put("Challenge_Name", challengeName);
        params.put("Search_Keyword", keyword);
        AnalyticsTracker.logEventWithParams(context, "Challenges", "M_Challenge_Partipants_Searched", params);
    }

    /**
     * profile_name and user_name are stored only when profileId is non-null. No group, challenge
     * or event keys are set here, and onViewCreated reads those only when they are present.
     */
    public static BuddiesListFragment newInstance(String profileId, String profileName, String buddiesType, String userName) {

        Bundle args = new Bundle();
        if (profileId != null) {
            args.putString("profile_id", profileId);
            args.putString("profile_name", profileName);
            args.putString("user_name", userName);
        }
        args.putString("buddies_type", buddiesType);

        BuddiesListFragment fragment = new BuddiesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles code 1, which is shared by pending requests and the network list.
     * LOWER_CASE_WITH_UNDERSCORES maps a camelCase field such as userList to the JSON key
     * user_list.
     */
    private void handleBuddiesResponse(JSONObject response) {
        Gson gson;
        gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        buddies = gson.fromJson(response.toString(), Buddies.class);
        if (buddies.getUserList().size() > 0) {
            buddiesList.addAll(buddies.getUserList());
        }
        if (buddiesList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            // Builds a fresh empty-state view each time and swaps it in after removeAllViews, so
            // repeated empty responses do not stack views.
            View view = AppUtils.showNewEmptyView(context, emptyView, R.drawable.ic_empty_followers, ResourceUtils.getString(R.string.buddies), ResourceUtils.getString(R.string.no_buddies_found), null, false);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyView.removeAllViews();
            emptyView.addView(view);
        }
        adapter.setBuddies(buddiesList);

        // Row actions are shown only when the list belongs to the signed-in user, compared
        // ignoring case; a null profileId hides them.
        if (profileId != null && profileId.equalsIgnoreCase(FittrPreferences.getUserId(context))) {
            adapter.setActionsVisible(true);
        } else {
            adapter.setActionsVisible(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The members come as a bare array under subgroup_members_list, so a TypeToken supplies the
     * generic List<Buddie> type that Gson cannot infer. A missing key or malformed JSON is caught
     * and printed, and the list is left as it was.
     */
    private void handleSubgroupMembersResponse(JSONObject response) {
        try {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            JSONArray profilesJson = response.getJSONArray("subgroup_members_list");

            Type listType = new TypeToken<List<Buddie>>() {
            }.getType();

            List<Buddie> buddies = gson.fromJson(profilesJson.toString(), listType);

            if (buddies.size() > 0) {
                buddiesList.addAll(buddies);
            }
            if (buddiesList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                // Here the empty case only toggles visibility and builds no empty-state content,
                // unlike handleBuddiesResponse.
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.setBuddies(buddiesList);
            adapter.setGroupInfo(groupId, isAdmin);
            adapter.setActionsVisible(false);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the same Buddies shape as code 1, but always hides row actions and gives the adapter
     * the group info.
     */
    private void handleEventAttendeesResponse(JSONObject response) {
        try {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            buddies = gson.fromJson(response.toString(), Buddies.class);
            if (buddies.getUserList().size() > 0) {
                buddiesList.addAll(buddies.getUserList());
            }
            if (buddiesList != null && buddiesList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.setBuddies(buddiesList);
            adapter.setGroupInfo(groupId, isAdmin);
            adapter.setActionsVisible(false);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the group_users array; unlike the other handlers it never calls setActionsVisible, so
     * the adapter keeps whatever setting it last had.
     */
    private void handleGroupUsersResponse(JSONObject response) {
        try {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            JSONArray profilesJson = response.getJSONArray("group_users");

            Type listType = new TypeToken<List<Buddie>>() {
            }.getType();

            List<Buddie> buddies = gson.fromJson(profilesJson.toString(), listType);
            if (buddies.size() > 0) {
                buddiesList.addAll(buddies);
            }
            if (buddiesList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.setBuddies(buddiesList);
            adapter.setGroupInfo(groupId, isAdmin);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes a page request by buddiesType; only the event branch checks its id before sending.
     */
    private void loadPage(int page) {
        if (buddiesType.equalsIgnoreCase("PENDING_REQUEST")) {
            loadPendingRequests(page);
        } else if (buddiesType.equalsIgnoreCase("GROUP_MEMBERS")) {
            loadGroupMembers(page);
        } else if (buddiesType.equalsIgnoreCase("BUDDIES_CHALLENGES_PARTICIPATE_REQUEST")) {
            loadSubgroupMembers(page);
        } else if (buddiesType.equalsIgnoreCase("BUDDIES_EVENT_ATTENDEES_REQUEST")) {
            if (eventId != null && !eventId.isEmpty()) {
                loadEventAttendees(page);
            }
        } else {
            loadNetworkPage(page);
        }
    }

    /**
     * Analytics is logged only for page 1 with a non-empty keyword, so scrolling through later
     * pages of the same search logs nothing more.
     */
    public void loadSubgroupMembers(int page) {
        HashMap<String, String> data = new HashMap<>();
        // The request body is an empty JSON object; the page and keyword travel in the URL.
        JSONObject json = new JSONObject(data);

        // Request code 5 comes back to onResponse; Uri.encode escapes the keyword, so "john doe"
        // is sent as "john%20doe".
        ApiClient.sendJsonRequest(context, 5, 0, "https://api.fitnessapp.example/v8/client/subgroups/members/" + groupId + "/" + page + "?keyword=" + Uri.encode(keyword), json, this, false);
        if (page == 1 && !keyword.isEmpty()) {
            trackSearch(keyword);
        }
    }

    public void loadEventAttendees(int page) {
        HashMap<String, String> data = new HashMap<>();
        JSONObject json = new JSONObject(data);

        // Request code 4 is answered by handleEventAttendeesResponse.
        ApiClient.sendJsonRequest(context, 4, 0, "https://api.fitnessapp.example/v8/client/post/eventattendees/" + eventId + "/" + page + "?keyword=" + Uri.encode(keyword), json, this, false);
    }

    public void loadPendingRequests(int page) {
        HashMap<String, String> data = new HashMap<>();
        JSONObject json = new JSONObject(data);

        // Request code 1 is answered by handleBuddiesResponse, the same handler used by
        // loadNetworkPage.
        ApiClient.sendJsonRequest(context, 1, 0, "https://api.fitnessapp.example/v8/client/follower/request/" + page + "?keyword=" + Uri.encode(keyword), json, this, false);
    }

    public void loadGroupMembers(int page) {
        HashMap<String, String> data = new HashMap<>();
        JSONObject json = new JSONObject(data);

        // Request code 3 is answered by handleGroupUsersResponse.
        ApiClient.sendJsonRequest(context, 3, 0, "https://api.fitnessapp.example/v8/client/memberlist/" + groupId + "/" + page + "?keyword=" + Uri.encode(keyword), json, this, false);
    }

    // Request codes match the ones passed to ApiClient by the load methods
    @Override public void onResponse(int requestCode, JSONObject response) {
        // A code without a case is ignored.
        switch (requestCode) {
            case 1:
                handleBuddiesResponse(response);
                break;

            case 3:
                handleGroupUsersResponse(response);
                break;

            case 5:
                handleSubgroupMembersResponse(response);
                break;

            case 4:
                handleEventAttendeesResponse(response);
                break;
        }
    }

    @Override
    public boolean onFragmentOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Always returns false, so no menu item is handled here.
        return false;
    }

    /**
     * Keeps the host context, which the load methods, handlers and analytics use; it is set before
     * onViewCreated runs.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Sets the keyword directly with no debounce and no length check, then reloads from page 1.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        buddiesList.clear();
        loadPage(1);
    }

    /**
     * Called because onCreateView enables the options menu; wires the search action to the
     * debounced listener.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_challenge, menu);
        MenuItem searchViewItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getHostActivity().
                getSystemService(Context.SEARCH_SERVICE);
        if (searchViewItem != null) {
            searchView = (SearchView) searchViewItem.getActionView();
        }
        if (searchView != null) {
            // Assumes current activity is the searchable activity
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getHostActivity().getComponentName()));
            searchView.setQueryHint(ResourceUtils.getString(R.string.search_people));
            queryTextListener = new SearchView.OnQueryTextListener() {
                // Each call stores the text in pendingKeyword and restarts a 600 ms countdown. A load
                // happens only after the text has stayed unchanged that long.
                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        pendingKeyword = newText;
                        // instantiate it if it not exists
                        if (searchDebounceTimer == null) {
                            // The countdown lasts 600 ms with a 1 ms tick interval. onFinish reads
                            // pendingKeyword at that moment, so the most recent text is the one
                            // searched.
                            searchDebounceTimer = new CountDownTimer(600, 1) {
                                public void onTick(long millisUntilFinished) {
                                    isTyping = true;
                                }

                                public void onFinish() {
                                    isTyping = false;
                                    // Blank or whitespace-only text resets to the unfiltered list.
                                    // One or two non-space characters do nothing and keep the
                                    // current results. Three or more run a search; for example
                                    // "ab" is ignored and "abc" is searched, with keyword stored
                                    // untrimmed.
                                    if (pendingKeyword.trim().length() == 0) {
                                        keyword = "";
                                        buddiesList.clear();
                                        loadPage(1);
                                        // Reset after clearing so the endless listener starts
                                        // counting again for the new result set.
                                        scrollListener.reset();

                                    } else if (pendingKeyword.trim().length() > 2) {
                                        keyword = pendingKeyword;
                                        buddiesList.clear();
                                        loadPage(1);
                                        scrollListener.reset();
                                    }
                                }
                            };
                        }
                        // restart the countdown on every change
                        if (searchDebounceTimer != null) {
                            // cancel then start restarts the full 600 ms, so when keys are typed
                            // 200 ms apart the load fires 600 ms after the last one.
                            searchDebounceTimer.cancel();
                            searchDebounceTimer.start();
                        }
                    } catch (Exception e) {
                        // Any failure while handling the change is shown as a long toast with the
                        // exception message.
                        AppUtils.showLongToast(context, e.getMessage());
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning true marks submit as handled, so pressing search does nothing
                    // beyond the debounced load.
                    return true;
                }

            };
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Returning false leaves the SearchView's default close behaviour in place.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_buddies_list, container, false);

        // Enables onCreateOptionsMenu, which adds the search field.
        setHasOptionsMenu(true);

        return rootView;
    }

    /**
     * The whole setup runs inside one try block; for example, a missing buddies_type leaves
     * buddiesType null, equalsIgnoreCase throws, the stack trace is printed and nothing is loaded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                buddiesType = getArguments().getString("buddies_type");
            }
            if (bundle != null && bundle.containsKey("profile_id")) {
                profileId = getArguments().getString("profile_id");
            }
            if (bundle != null && bundle.containsKey("profile_name")) {
                profileName = getArguments().getString("profile_name");
            }
            if (bundle != null && bundle.containsKey("user_name")) {
                String userName = getArguments().getString("user_name");
            }
            // IS_ADMIN is read only when a group id is present.
            if (bundle != null && bundle.containsKey("SELECTED_GROUP_ID")) {
                groupId = getArguments().getString("SELECTED_GROUP_ID");
                isAdmin = getArguments().getString("IS_ADMIN");
            }

            if (bundle != null && bundle.containsKey("SELECTED_CHALLANGE_NAME")) {
                challengeName = getArguments().getString("SELECTED_CHALLANGE_NAME");
            }

            if (bundle != null && bundle.containsKey("EVENT_ID")) {
                eventId = getArguments().getString("EVENT_ID");
            }
            setupRecyclerView();
            // The fragment can outlive its view, so entries from an earlier view are dropped
            // before the first load.
            buddiesList.clear();

            // Same routing as loadPage, except the subgroup branch also requires a non-empty
            // groupId here.
            if (buddiesType.equalsIgnoreCase("PENDING_REQUEST")) {
                loadPendingRequests(1);
            } else if (buddiesType.equalsIgnoreCase("GROUP_MEMBERS")) {
                loadGroupMembers(1);
            } else if (buddiesType.equalsIgnoreCase("BUDDIES_CHALLENGES_PARTICIPATE_REQUEST")) {
                if (groupId != null && !groupId.isEmpty()) {
                    loadSubgroupMembers(1);
                }
            } else if (buddiesType.equalsIgnoreCase("BUDDIES_EVENT_ATTENDEES_REQUEST")) {
                if (eventId != null && !eventId.isEmpty()) {
                    loadEventAttendees(1);
                }
            } else {
                loadNetworkPage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean hostIsBaseActivity = getHostActivity() instanceof BaseActivity;
    }

    /**
     * profileName is preferred over profileId in the path; buddiesType goes unencoded into
     * list_type, and the response uses code 1.
     */
    public void loadNetworkPage(int page) {
        HashMap<String, String> data = new HashMap<>();
        JSONObject json = new JSONObject(data);
        if (profileName != null) {
            ApiClient.sendJsonRequest(context, 1, 0, "https://api.fitnessapp.example/v8/client/network/" + profileName + "/" + page + "?list_type=" + buddiesType + "&keyword=" + Uri.encode(keyword), json, this, false);
        } else {
            ApiClient.sendJsonRequest(context, 1, 0, "https://api.fitnessapp.example/v8/client/network/" + profileId + "/" + page + "?list_type=" + buddiesType + "&keyword=" + Uri.encode(keyword), json, this, false);
        }
    }
}
