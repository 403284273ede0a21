/*
 * Lists reported users in a paged RecyclerView when opened with buddies_type "REPORTED"; any other
 * type shows an error banner and requests nothing. onViewCreated builds the list and requests page
 * 1, and the endless scroll listener requests later pages through loadPage. Responses with request
 * code 1 are parsed into Buddies, appended to blockedUsers and shown, and an empty-state view
 * appears when nothing has been loaded. When the page becomes visible, setUserVisibleHint sets up
 * the toolbar of the host settings screen.
 */
package com.melmetra.fittr.profile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.search.adapter.ReportedUsersAdapter;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.profile.model.myprofile.Buddie;
import com.melmetra.fittr.profile.model.myprofile.Buddies;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives request results through the ResponseListener callbacks; the error and array callbacks
 * do nothing, so a failed request leaves the list unchanged.
 */
public class ReportedUsersFragment extends BaseFragment implements ResponseListener {

    private RecyclerView recyclerView;
    private ReportedUsersAdapter adapter;
    private View rootView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Defaults to empty, so a fragment created without arguments takes the error-banner branch.
     */
    private String buddiesType = "";

    private Context context;

    /**
     * Holds all pages loaded so far; the adapter is handed this same list object.
     */
    private ArrayList<Buddie> blockedUsers = new ArrayList<>();
    private Buddies buddies;

    private LinearLayout emptyView;
    private LinearLayout blockedLayout;
    private EndlessScrollListener scrollListener;
    /**
     * Sent as the keyword query parameter; empty requests the unfiltered list.
     */
    private String keyword = "";

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_buddies_reported_users, container, false);

        return rootView;
    }

    /**
     * Reported users are the only list type, so every page goes to loadReportedUsers.
     */
    private void loadPage(int page) {
        loadReportedUsers(page);
    }

    /**
     * Must run after onCreateView, which sets rootView.
     */
    private void setupRecyclerView() {
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
        blockedLayout = (LinearLayout) rootView.findViewById(R.id.buddies_blocked_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.profile_blocked_list);

        adapter = new ReportedUsersAdapter(context, blockedUsers);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(com.facebook.FacebookSdk.getApplicationContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller =
                        new LinearSmoothScroller(com.facebook.FacebookSdk.getApplicationContext()) {
                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // 300 divided by screen density gives milliseconds per pixel; at
                                // 320 dpi that is about 0.94 ms, so a 1000-pixel scroll takes
                                // roughly 940 ms.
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
                // Page 1 is requested by onViewCreated, so the listener asks for the page after
                // its counter.
                loadPage(page + 1);
            }
        };
        // Adds the scroll listener to RecyclerView
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Expects the reported users in the response body and maps snake_case keys to camelCase
     * fields.
     */
    private void handleReportedUsersResponse(JSONObject response) {
        Gson gson;
        gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        buddies = gson.fromJson(response.toString(), Buddies.class);
        if (buddies.getReportedUsers().size() > 0) {
            blockedUsers.addAll(buddies.getReportedUsers());
        }
        adapter.setUsers(blockedUsers);
        adapter.notifyDataSetChanged();

        // Checked on the accumulated list, so the empty state appears only when no page has
        // returned anyone; an empty later page keeps the list visible.
        if (blockedUsers.size() <= 0) {

            blockedLayout.setVisibility(View.GONE);
            // The empty-state view is built from the context, so it is skipped when the fragment
            // is detached.
            if (isAdded() && context != null) {

                emptyView.setVisibility(View.VISIBLE);
                View empty_view = AppUtils.showNewEmptyView(context, emptyView, R.drawable.ic_empty_reported_user, ResourceUtils.getString(R.string.reported_user), ResourceUtils.getString(R.string.no_reported_users), null, false);
                emptyView.addView(empty_view);
            }
        } else {
            blockedLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override public void onResponse(int requestCode, JSONObject response) {
        // Only code 1 is handled; other codes are ignored.
        switch (requestCode) {
            case 1:
                handleReportedUsersResponse(response);
                break;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                buddiesType = getArguments().getString("buddies_type");
            }
            setupRecyclerView();

            if (buddiesType.equalsIgnoreCase("REPORTED")) {
                loadReportedUsers(1);
            } else {
                AppUtils.showBanner(view, context, ResourceUtils.getString(R.string.prompt_something_went_wrong), com.shasin.notificationbanner.Banner.ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadReportedUsers(int page) {
        HashMap<String, String> data = new HashMap<>();
        JSONObject json = new JSONObject(data);

        // Request code 1 with an empty JSON body; page and keyword go in the URL.
        ApiClient.sendJsonRequest(this.context, 1, 0, "https://api.fitnessapp.example/v8/superadmin/reportedusers/" + page + "?keyword=" + keyword, json, this, false);
    }

    /**
     * Adjusts the host toolbar only when the page becomes visible; if the host is not a
     * SettingsActivity, the cast throws, the error is printed and the toolbar is left as it was.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && context != null) {
            try {
                BaseActivity settingsActivity = (SettingsActivity) getContext();
                if (settingsActivity != null) {
                    settingsActivity.setBackButtonVisibility(true);
                    settingsActivity.setToolbarVisibility(true);
                    settingsActivity.setToolbarElevation(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override public void onErrorResponse(int requestCode, JSONObject response) {

    }

    @Override public void onArrayResponse(int requestCode, JSONArray response) {

    }
}
