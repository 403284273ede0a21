/*
 * Loads the clients of one status from the coach clients endpoint one page at a time.
 * onViewCreated takes the status from the arguments and loads page 1, and the scroll listener asks
 * for later pages while the last page was full. onResponse adds each page's rows. refreshClients
 * stores page, status and the category filter before each request, and onResponse reads page
 * afterwards, so a response is treated as the answer to the latest request. Reminder events reach
 * the page only between registerEventBus and unregisterEventBus, and they open
 * ClientNotificationDialog, whose success unticks the rows.
 */
package com.melmetra.fittr.clientactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.clients.adapter.ClientListAdapter;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.consultant.model.pt.PTCategory;
import com.melmetra.fittr.consultant_enrolments.model.EnrolmentsListModel;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of the coach's client list: the clients of one status (1 active, 3 expiring soon,
 * 2 expired), optionally only those of one PT category (filter mode). Only the page on screen is
 * registered on EventBus, so a row's reminder tap opens the reminder dialog once.
 */
public class ClientStatusListFragment extends BaseFragment {

    /**
     * onResponse ignores every other request code.
     */
    private static final int CLIENTS_REQUEST = 1;
    /** A page with fewer clients is the last one, as for the coach's enrolments (EnrolmentsViewModel). */
    private static final int PAGE_SIZE = 10;

    /**
     * Every row loaded so far, across pages. It feeds the empty check and clearSelection, while
     * the adapter gets only each new page.
     */
    private final ArrayList<Client> clients = new ArrayList<>();
    private ClientListAdapter adapter;
    private View emptyView;
    private RecyclerView recyclerView;
    private EndlessScrollListener scrollListener;
    /**
     * Stays 1 when the arguments carry no status.
     */
    private int clientStatus = 1;
    private boolean filterMode;
    private PTCategory category;
    private String categoryType;
    private int page = 1;
    /**
     * False until the first response, so scrolling asks for nothing before page 1 has arrived.
     */
    private boolean hasMore;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_client_list, container, false);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
        adapter = new ClientListAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemCount, RecyclerView view) {
                // After a short page, further scroll callbacks send nothing.
                if (hasMore) {
                    refreshClients(page, clientStatus);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().getString("clientStatus") != null) {
            // The status comes as a numeric string such as "3", and parseInt throws on anything
            // else. A status given here replaces one set earlier through setClientStatus.
            clientStatus = Integer.parseInt(getArguments().getString("clientStatus"));
        }
        refreshClients(1, clientStatus);
    }

    public ClientListAdapter getAdapter() {
        return adapter;
    }

    public void setClientStatus(int clientStatus) {
        this.clientStatus = clientStatus;
    }

    public void setFilterMode(boolean filterMode) {
        this.filterMode = filterMode;
    }

    /** Filters the page by the category and reloads it from page 1 (once the page has a context). */
    public void setCategoryFilter(PTCategory category, String categoryType) {
        this.category = category;
        this.categoryType = categoryType;
        refreshClients(1, clientStatus);
    }

    /** Loads the given page of the given status; page 1 replaces the rows shown. */
    public void refreshClients(int page, int status) {
        this.page = page;
        this.clientStatus = status;
        // Without a context nothing is sent, but page, status and category are already stored, so
        // the page-1 load in onViewCreated uses them.
        if (getContext() == null) {
            return;
        }
        StringBuilder url = new StringBuilder("https://api.backend.example/api/coach/clients?client_status=")
                .append(status).append("&page_number=").append(page);
        // The category is used only in filter mode. For status 3, page 2 with filter mode on, the
        // query is client_status=3&page_number=2&category=<id>&type=<type>.
        if (filterMode && category != null) {
            url.append("&category=").append(category.getId()).append("&type=").append(categoryType);
        }
        // The final flag is true only for page 1.
        ApiClient.sendJsonRequest(getContext(), CLIENTS_REQUEST, 0, url.toString(), null, this, page == 1);
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        if (requestCode != CLIENTS_REQUEST || response == null || adapter == null) {
            return;
        }
        EnrolmentsListModel model = new Gson().fromJson(response.toString(), EnrolmentsListModel.class);
        // A null model or a null client list counts as an empty page.
        ArrayList<Client> loaded = model != null && model.getClient() != null ? model.getClient() : new ArrayList<>();
        // A page-1 response replaces everything: stored rows are dropped and paging restarts.
        if (page == 1) {
            clients.clear();
            // The next page asked for on scrolling to the end is page 2.
            scrollListener.resetToStartPage();
        }
        clients.addAll(loaded);
        // With PAGE_SIZE 10, a page of 10 rows keeps paging on and a page of 7 stops it. The next
        // page-1 load decides again.
        hasMore = loaded.size() >= PAGE_SIZE;
        // The adapter gets only this page's rows, plus an offset from this page's size: page 3
        // with 10 rows gives 20.
        adapter.updateClients(loaded, page == 1, (page - 1) * loaded.size());
        // Emptiness is judged on all kept rows, not just this page.
        boolean empty = clients.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Unticks every selected client of this page. */
    public void clearSelection() {
        // Only rows this fragment holds are unticked, then the adapter redraws them all.
        for (Client client : clients) {
            client.setSelected(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void registerEventBus() {
        // EventBus throws if the same subscriber is registered twice, so repeated calls are
        // tolerated only through this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, as it shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendReminder(ClientListAdapter.SendReminderEvent event) {
        // An event without clients, or one that arrives after the fragment is detached, opens no
        // dialog.
        if (event.getClients() == null || !isAdded()) {
            return;
        }
        // The second list goes in empty. Of the four callbacks, only onSuccess acts: it unticks
        // every row of this page.
        ClientNotificationDialog.Factory.newInstance(event.getClients(), new ArrayList<>(), new ClientNotificationDialog.Callback() {
            @Override
            public void onSent() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onSuccess() {
                clearSelection();
            }
        }).show(getChildFragmentManager(), "ClientNotificationDialog");
    }
}
