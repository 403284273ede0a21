/*
 * Shows notifications in a paged list with pull-to-refresh, endless scrolling, and buttons that
 * mark all read or clear all, then refreshes badge counts after each load. loadNotifications
 * requests a page, starting at 0, under id 1 and passes array replies from the latest refresh to
 * onArrayResponse. That method replaces the list on page 0 or appends, sets the empty view and
 * mark-as-read button, and calls fetchBadgeCounts. hideAllNotifications (id 2) and markAllAsRead
 * (id 3) are sent after the list is emptied, and their array replies reload page 0. Hide events
 * from the adapter arrive through EventBus between attach and detach.
 */
package com.melmetra.fittr.notifications.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.home.model.BadgeCount;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.notifications.adapters.EndlessScrollListener;
import com.melmetra.fittr.notifications.adapters.NotificationAdapter;
import com.melmetra.fittr.notifications.model.Notification;
import com.melmetra.fittr.notifications.model.NotificationBadgeCountUpdateEvent;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationListFragment extends BaseFragment implements ResponseListener {
    public RecyclerView recyclerView;
    public EndlessScrollListener scrollListener;
    public RecyclerView.LayoutManager layoutManager;
    public NotificationAdapter adapter;
    private CustomFittrTextView clearAllButton;
    private CustomFittrTextView markAsReadButton;
    private LinearLayout actionContainer, noNotificationsView;
    /**
     * Shared with the adapter; setupViews replaces it with a fresh list before building the
     * adapter, and it is then changed in place.
     */
    private ArrayList<Notification> notifications = new ArrayList<>();
    /**
     * Holds only the last parsed page, whose items are appended to notifications.
     */
    private ArrayList<Notification> newNotifications = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page of the reply being handled; 0 means replace rather than append.
     */
    private int currentPage;
    /**
     * Incremented by each page-0 load; array replies carrying an older value are dropped.
     */
    private int refreshGeneration;
    private Context context;
    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notifications, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            setupViews();
            // Page 0 is the first page here, and it is also the value that bumps the generation
            // and triggers a replace.
            loadNotifications(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftButtonClick(View v) {
        ((HomeActivity) getActivity()).toggleDrawer();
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
    public void initToolbarViews() {
        super.initToolbarViews();
    }

    @Override
    public void onErrorResponse(int reqId, JSONObject response) {
        super.onErrorResponse(reqId, response);
        // Stops the spinner on a failed request instead of waiting for the 4000 ms timer.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onArrayResponse(int reqId, JSONArray response) {
        try {
            // Id 1 is a page reply, and ids 2 and 3 are the hide-all and read-all replies, which
            // reverses the ids AnnouncementFragment uses.
            if (reqId == 1) {
                newNotifications = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create().fromJson(response.toString(), new TypeToken<ArrayList<Notification>>() {
                        }.getType());
                // The wrapper in loadNotifications set currentPage to this reply's page, so a
                // page-0 reply clears first while later pages only append.
                if (currentPage == 0) {
                    notifications.clear();
                }
                notifications.addAll(newNotifications);
                // Chooses between the list with its action bar and the empty view from the
                // adapter's item count.
                if (adapter.getItemCount() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    actionContainer.setVisibility(View.GONE);
                    noNotificationsView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    actionContainer.setVisibility(View.VISIBLE);
                    noNotificationsView.setVisibility(View.GONE);
                }
                // The adapter receives the whole accumulated list, not just the new page.
                adapter.setNotifications(notifications);
                adapter.notifyDataSetChanged();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Example: flags "1", "0", "1" stop the loop at the second item and show the
                // button; if every flag is "1", the button is hidden.
                boolean showMarkAs = false;
                for (int i = 0; i < notifications.size(); i++) {
                    // The read flag is a string and "0" means unread; one unread item is enough to
                    // show the button. A null flag counts as read.
                    if ("0".equalsIgnoreCase(notifications.get(i).getIsRead())) {
                        showMarkAs = true;
                        break;
                    }
                }
                if (showMarkAs) {
                    markAsReadButton.setVisibility(View.VISIBLE);
                } else {
                    markAsReadButton.setVisibility(View.GONE);
                }
                // Fetch badge counts when notifications are loaded
                fetchBadgeCounts();
            } else if (reqId == 3) {
                // Read-all reply (id 3): reloads page 0 so read flags come from the server, and
                // refreshes counts.
                loadNotifications(0);
                fetchBadgeCounts();
            } else if (reqId == 2) {
                // Hide-all reply (id 2): reloads page 0 and counts the same way.
                loadNotifications(0);
                fetchBadgeCounts();
            }
        } catch (Exception e) {
            // A parse or view failure is printed, and the spinner is stopped so the screen is not
            // left refreshing.
            e.printStackTrace();
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    /**
     * In the AndroidX Fragment, super.onAttach(context) calls the Activity overload above when
     * there is a host activity, and EventBus registration happens there; the context field is set
     * only after that call returns.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registration made in onAttach(Activity).
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes the item carried by a sticky hide event. ArrayList.remove(Object) drops only the
     * first equal element and does nothing if none matches, and the sticky event is then removed
     * so a later registration does not replay it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHideEvent(NotificationAdapter.NotificationHideEvent event) {
        notifications.remove(event.getBundle());
        EventBus.getDefault().removeStickyEvent(event);
        // adapter is still null if the sticky event is delivered during registration in onAttach,
        // before setupViews has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupViews() {
        // Starts each view creation with an empty list, and the adapter built below receives this
        // instance.
        notifications = new ArrayList<>();
        noNotificationsView = rootView.findViewById(R.id.no_notifications);
        recyclerView = rootView.findViewById(R.id.notification_recycler_view);
        markAsReadButton = rootView.findViewById(R.id.mark_as_read_button);
        clearAllButton = rootView.findViewById(R.id.clear_all_button);
        actionContainer = rootView.findViewById(R.id.action_container);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        markAsReadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.logEvent(context, "Notification", "M_Mark_Read_All_Click");
                // Empties the list and adapter at once; the page-0 reload after the server reply
                // fills it again.
                notifications.clear();
                adapter.setNotifications(notifications);
                adapter.notifyDataSetChanged();
                markAllAsRead();
            }
        });
        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.logEvent(context, "Notification", "M_Clear_All_Click");
                // Same immediate clear as read-all, followed by the hide-all request.
                notifications.clear();
                adapter.setNotifications(notifications);
                adapter.notifyDataSetChanged();
                hideAllNotifications();
            }
        });
        adapter = new NotificationAdapter(notifications, context);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        scrollListener = new EndlessScrollListener((LinearLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Passes the listener's page through unchanged, whereas AnnouncementFragment adds
                // one.
                loadNotifications(page);
                String potentialItem = page + "";
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 0 bumps refreshGeneration, and the spinner is forced off after 4000 ms even
                // if no reply arrives.
                loadNotifications(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 4000);
            }
        });
        refreshActionBar();
    }

    private void refreshActionBar() {
        // getActivity() is null when detached, so the options menu is rebuilt only while attached.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    public void loadNotifications(int page) {
        currentPage = page;
        // Same generation scheme as AnnouncementFragment with page 0 in place of page 1. Example:
        // with the counter at 3, page 2 is sent carrying 3; a pull makes it 4, so the page-2 reply
        // is ignored.
        if (page == 0) {
            refreshGeneration++;
        }
        final int generation = refreshGeneration;
        final int requestPage = page;
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject(params);
        // Each page request carries the device time zone id as a query parameter.
        String url = "https://api.backend.example/v8/client/notifications/" + page + "?timezone=" + AppUtils.getTimeZoneId();
        // Object replies and errors are forwarded straight to the fragment; only array replies
        // pass through the generation check.
        ApiClient.sendJsonRequestWithView(context, 1, 0, url, jsonObject, new ResponseListener() {
                    @Override
                    public void onResponse(int reqId, JSONObject resObject) {
                        NotificationListFragment.this.onResponse(reqId, resObject);
                    }

                    @Override
                    public void onError(int reqId, JSONObject errObject) {
                        NotificationListFragment.this.onError(reqId, errObject);
                    }

                    @Override
                    public void onArrayResponse(int reqId, JSONArray resObjectArray) {
                        if (generation != refreshGeneration) {
                            return;
                        }
                        // Restores this reply's page because a later loadNotifications call may
                        // have overwritten currentPage, so a page-0 reply still clears the list.
                        currentPage = requestPage;
                        NotificationListFragment.this.onArrayResponse(reqId, resObjectArray);
                    }
                },
                false, rootView);
    }

    private void hideAllNotifications() {
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject(params);
        // Id 2 routes the reply to the hide-all branch of onArrayResponse.
        ApiClient.sendJsonRequestWithView(context, 2, 2,
                "https://api.backend.example/v8/client/notification/hideall", jsonObject, this,
                false, rootView);
    }

    private void markAllAsRead() {
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject(params);
        // Id 3 routes the reply to the read-all branch of onArrayResponse.
        ApiClient.sendJsonRequestWithView(context, 3, 2,
                "https://api.backend.example/v8/client/notification/readall", jsonObject, this,
                false, rootView);
    }

    private void fetchBadgeCounts() {
        // Skipped when no network is available, so the stored counts stay as they were.
        if (AppUtils.isNetworkAvailable(context)) {
            // Id 4 with a null body; the inner listener handles the reply, so onArrayResponse
            // never sees id 4.
            ApiClient.sendJsonRequestWithFlagsAndView(
                    context, 4, 0, "https://api.backend.example/v8/client/notification/badge/count", null,
                    new ResponseListener() {
                        @Override
                        public void onResponse(int reqId, JSONObject resObject) {
                            // Gson fills BadgeCount from the object reply, using the same
                            // underscore key mapping.
                            BadgeCount badgeCount = new GsonBuilder()
                                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                    .create().fromJson(resObject.toString(), BadgeCount.class);
                            // The session is written before posting because
                            // NotificationParentFragment re-reads the counts from FittrPreferences.
                            FittrPreferences.setNotificationCount(context, badgeCount.getNotificationCount());
                            FittrPreferences.setAnnouncementCount(context, badgeCount.getAnnouncementCount());
                            FittrPreferences.setChatRequestCount(context, badgeCount.getChatRequestCount());
                            
                            // Emit event to update UI components
                            NotificationBadgeCountUpdateEvent event = new NotificationBadgeCountUpdateEvent(
                                badgeCount.getNotificationCount(),
                                badgeCount.getAnnouncementCount(),
                                badgeCount.getChatRequestCount()
                            );
                            // Sent with post rather than postSticky, so only subscribers
                            // registered at this moment, such as an attached
                            // NotificationParentFragment, receive it.
                            EventBus.getDefault().post(event);
                        }

                        @Override
                        public void onErrorResponse(int reqId, JSONObject errObject) {
                        }

                        @Override
                        public void onArrayResponse(int reqId, JSONArray resObjectArray) {
                        }
                    }, false, false, rootView);
        }
    }
}
