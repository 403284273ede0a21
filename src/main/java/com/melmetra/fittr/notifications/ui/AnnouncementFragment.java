/*
 * Shows paged announcements in a list with pull-to-refresh, endless scrolling, and buttons that
 * mark all read or hide all. loadAnnouncements fetches a page under request id 1 and sends the
 * array reply to onArrayResponse. That method replaces the shared announcements list on page 1 or
 * appends later pages, then updateViewState switches between the list and the empty view.
 * markAllAsRead (id 2) and hideAllAnnouncements (id 3) reply through onResponse, which empties the
 * list and reloads page 1. Item taps arrive as EventBus events, so the fragment registers in
 * onAttach and unregisters in onDetach; setupViews must run before any load because every callback
 * uses the views, adapter and list it creates.
 */
package com.melmetra.fittr.notifications.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.notifications.adapters.AnnouncementAdapter;
import com.melmetra.fittr.notifications.adapters.EndlessScrollListener;
import com.melmetra.fittr.notifications.activity.AnnouncementDetailActivity;
import com.melmetra.fittr.notifications.model.AnnouncementDatum;
import com.melmetra.fittr.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class AnnouncementFragment extends BaseFragment implements ResponseListener {
    public RecyclerView recyclerView;
    public EndlessScrollListener scrollListener;
    public RecyclerView.LayoutManager layoutManager;
    public AnnouncementAdapter adapter;
    /**
     * Created in setupViews and handed to the adapter; reply handlers and button clicks change
     * this same instance rather than assigning a new one.
     */
    private ArrayList<AnnouncementDatum> announcements;
    private Context context;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page of the reply being handled; a value of 1 makes onArrayResponse replace the list instead
     * of appending.
     */
    private int currentPage;
    /**
     * Incremented by each page-1 load; a page reply is accepted only while this still holds the
     * value it had when that page was requested.
     */
    private int refreshGeneration;
    private LinearLayout noAnnouncementsView;
    private LinearLayout clearOptionsView;
    private View rootView;
    private TextView readAllButton, hideAllButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_announcement, container, false);
        return rootView;
    }

    @Override
    protected boolean hasLeftButton() {
        return true;
    }

    @Override
    protected int getLeftButtonIconRes() {
        return R.drawable.ic_menu_icon;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            setupViews();
            // Pages start at 1 here, while NotificationListFragment starts at 0.
            loadAnnouncements(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(int reqId, JSONObject response) {
        // Id 2 is the mark-all-read reply: items are flagged read and redrawn, then the list is
        // emptied and page 1 is fetched again.
        if (reqId == 2) {
            if (announcements != null) {
                for (AnnouncementDatum item : announcements) {
                    item.setIsRead(true);
                }
                adapter.notifyDataSetChanged();
                announcements.clear();
            }
            loadAnnouncements(1);
        }
        // Id 3 is the hide-all reply; the list is emptied and redrawn at once, so hidden items
        // vanish before page 1 comes back.
        if (reqId == 3) {
            if (announcements != null) {
                announcements.clear();
                adapter.notifyDataSetChanged();
            }
            loadAnnouncements(1);
        }
    }

    @Override
    public void onErrorResponse(int reqId, JSONObject response) {
        super.onErrorResponse(reqId, response);
        // Stops the pull-to-refresh spinner on a failed request instead of leaving it to the 4000
        // ms timer.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onArrayResponse(int reqId, JSONArray response) {
        // Only page replies (id 1) are handled here; other ids that reach this method are ignored.
        if (reqId == 1) {
            try {
                // LOWER_CASE_WITH_UNDERSCORES maps a field named isRead to the JSON key is_read,
                // and likewise for the other fields.
                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                ArrayList<AnnouncementDatum> array = gson.fromJson(response.toString(), new TypeToken<ArrayList<AnnouncementDatum>>() {
                }.getType());
                if (announcements != null) {
                    // A null or empty page changes nothing, so on page 1 the items already shown
                    // remain.
                    if (array != null && array.size() > 0) {
                        // The wrapper in loadAnnouncements has just set currentPage to this
                        // reply's page, so a page-1 reply replaces the list even if a later page
                        // was requested meanwhile.
                        if (currentPage == 1) {
                            announcements.clear();
                        }
                        announcements.addAll(array);
                    }
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Runs for empty pages too, so the empty view appears when nothing has loaded.
                updateViewState();
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    @Override
    public void onLeftButtonClick(View v) {
        // The drawer is toggled only when the host is HomeActivity; under any other host the click
        // does nothing.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).toggleDrawer();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Because the subscriber below is sticky, EventBus can hand it the most recent sticky
        // ItemClickEvent during this registration call.
        EventBus.getDefault().register(this);
    }

    /**
     * Handles an adapter tap on the main thread. Only an "ItemClick" action with a parcelable
     * announcement under "ExtraSerializable" is acted on; any other bundle is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void announcementAdapterCallBack(AnnouncementAdapter.ItemClickEvent event) {
        Bundle bundle = event.getBundle();
        if (bundle != null) {
            if (bundle.containsKey("Action")) {
                String action = bundle.getString("Action", "");
                if (!action.isEmpty() && action.equals("ItemClick")) {
                    if (bundle.containsKey("ExtraSerializable")) {
                        AnnouncementDatum announcement = bundle.getParcelable("ExtraSerializable");
                        if (announcement != null) {
                            // Sets the flag on the object taken from the bundle and redraws;
                            // nothing is sent to the server here.
                            announcement.setIsRead(true);
                            adapter.notifyDataSetChanged();
                            context.startActivity(AnnouncementDetailActivity.createIntent(context, announcement));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in onAttach so a detached fragment gets no further events.
        EventBus.getDefault().unregister(this);
    }

    private void setupViews() {
        // The one list instance that the adapter, both buttons and the reply handlers all share.
        announcements = new ArrayList<>();
        noAnnouncementsView = rootView.findViewById(R.id.no_announcements);
        clearOptionsView = rootView.findViewById(R.id.clear_options);
        readAllButton = rootView.findViewById(R.id.read_all_button);
        readAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (announcements != null) {
                    AnalyticsTracker.logEvent(context, "Notification", "M_Mark_Read_All_Click");
                    // Empties the list immediately, then sends the request; the list is refilled
                    // when onResponse handles id 2.
                    announcements.clear();
                    adapter.notifyDataSetChanged();
                }
                markAllAsRead();
            }
        });
        hideAllButton = rootView.findViewById(R.id.hide_all_button);
        hideAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike read-all, this does not empty the list first; onResponse id 3 clears it
                // after the server replies.
                AnalyticsTracker.logEvent(context, "Notification", "M_Clear_All_Click");
                hideAllAnnouncements();
            }
        });
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = rootView.findViewById(R.id.announcement_rv);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Loading page 1 bumps refreshGeneration, so replies to later pages requested
                // before the pull are dropped.
                loadAnnouncements(1);
                // The spinner is forced off after 4000 ms whether or not a reply came; the
                // no-argument Handler posts to the current thread's looper, here the main one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 4000);
            }
        });
        adapter = new AnnouncementAdapter(announcements, context);
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        scrollListener = new EndlessScrollListener((LinearLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Shifts the listener's page by one, so a page value of 1 requests page 2 and page
                // 1 is left to the first load and refreshes.
                page = page + 1;
                loadAnnouncements(page);
                String potentialItem = page + "";
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void loadAnnouncements(int page) {
        // Recorded before sending and again when the reply comes; onArrayResponse reads it to
        // decide between replace and append. A reply to a page asked for before the latest page 1
        // is dropped.
        currentPage = page;
        if (page == 1) {
            refreshGeneration++;
        }
        // Example: a refresh sets the counter to 1 and page 2 is sent carrying 1; a second pull
        // makes it 2, so the page-2 reply that arrives afterwards fails the check in
        // onArrayResponse.
        final int generation = refreshGeneration;
        final int requestPage = page;
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject(params);
        String url = "https://api.backend.example/v8/client/announcements/" + page;
        // A wrapper listener is passed instead of this, so page replies are checked against the
        // generation before they reach onArrayResponse.
        ApiClient.sendJsonRequestWithView(context, 1, 0, url, jsonObject, new ResponseListener() {
                    // Pages come as arrays (onResponse answers only ids 2 and 3), and errors are
                    // ignored, as with BaseFragment's empty onError2.
                    @Override
                    public void onResponse(int reqId, JSONObject resObject) {
                    }

                    @Override
                    public void onArrayResponse(int reqId, JSONArray resObjectArray) {
                        if (generation == refreshGeneration) {
                            // Restores this reply's page because a later request may have
                            // overwritten currentPage. Example: page 1 is sent, then page 2 before
                            // page 1 returns; without this the page-1 reply would be appended
                            // instead of replacing the list.
                            currentPage = requestPage;
                            AnnouncementFragment.this.onArrayResponse(reqId, resObjectArray);
                        }
                    }
                },
                false, rootView);
    }

    void hideAllAnnouncements() {
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject(params);
        // Id 3 routes the reply to onResponse, which clears the list and reloads page 1.
        ApiClient.sendJsonRequestWithView(context, 3, 2,
                "https://api.backend.example/v8/client/hideallannouncements", jsonObject, this,
                false, rootView);
    }

    void markAllAsRead() {
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject(params);
        // Id 2 routes the reply to the read-all branch of onResponse.
        ApiClient.sendJsonRequestWithView(context, 2, 2,
                "https://api.backend.example/v8/client/readallannouncements", jsonObject, this,
                false, rootView);
    }

    void updateViewState() {
        // Shows the list and clear options when the adapter reports items; otherwise it hides both
        // and shows the empty view.
        if (adapter.getAnnouncements().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noAnnouncementsView.setVisibility(View.GONE);
            clearOptionsView.setVisibility(View.VISIBLE);
            // Hands the shared list back to the adapter before redrawing.
            adapter.setAnnouncements(announcements);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            clearOptionsView.setVisibility(View.GONE);
            noAnnouncementsView.setVisibility(View.VISIBLE);
        }
    }
}
