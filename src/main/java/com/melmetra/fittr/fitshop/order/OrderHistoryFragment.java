/*
 * Shows a paged list of shop orders fetched from a JSON endpoint. onViewCreated finds the views,
 * wires the list to an adapter that shares the fragment's orders list, and requests page 1.
 * Scrolling near the end of the list requests more pages through EndlessScrollListener. The
 * fragment passes itself to ApiClient as the callback: each response is parsed with Gson and
 * appended to orders, and then either the list or an empty view is shown. An error shows the empty
 * view only when no orders have loaded yet.
 */
package com.melmetra.fittr.fitshop.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.fitshop.adapter.FitShopOrderAdapter;
import com.melmetra.fittr.fitshop.model.FitShopOrder;
import com.melmetra.fittr.fitshop.model.FitShopOrderHistory;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OrderHistoryFragment
 *
 */
public final class OrderHistoryFragment extends BaseFragment {
    /**
     * recyclerViewOrders
     */
    private RecyclerView recyclerViewOrders;

    /**
     * orderListAdapter
     */
    private FitShopOrderAdapter orderListAdapter;

    /**
     * llEmptyView
     */
    private LinearLayout llEmptyView;

    private HashMap viewCache;

    /**
     * initialPage, passed to the request as its id
     */
    private final int initialPage;

    /**
     * The adapter shares this list by reference; responses append to it, so pages pile up in the
     * order they arrive.
     */
    private ArrayList<FitShopOrder> orders;

    /**
     * OrderHistoryFragment constructor
     */
    public OrderHistoryFragment() {
        /**
         * initialPage
         */
        initialPage = 1;

        /**
         * List orders
         */
        orders = new ArrayList<>();
    }

    /**
     * Fetch order
     *
     * @param page
     */
    private void fetchOrders(int page) {
        // The page number becomes the last path segment, so page 3 requests
        // .../shoporderhistory/3.
        String url = "https://api.shop.example/v8/client/shoporderhistory/" + page;
        // initialPage, which is always 1, is sent as the request id, so every page's response
        // comes back with the same id.
        ApiClient.sendJsonRequestWithFlags(
            getContext(),
            initialPage,
            0,
            url,
            null,
            this,
            false,
            false
        );
    }

    /**
     * bind to view
     */
    private void bindViews() {
        // Returns early when no view exists yet, which leaves both view fields unset.
        if (getView() == null) {
            return;
        }
        recyclerViewOrders = (RecyclerView) getView().findViewById(R.id.rv_fitshop_order_list);
        llEmptyView = (LinearLayout) getView().findViewById(R.id.empty_view);
    }

    /**
     * Set up recyclerView
     */
    private void setUpRecyclerView() {
        // The adapter receives the same orders list, so it sees each append made in onResponse.
        orderListAdapter = new FitShopOrderAdapter(orders, requireContextOrThrow());
        recyclerViewOrders.setAdapter(orderListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewOrders.setLayoutManager(linearLayoutManager);
        EndlessScrollListener scrollListener =
            new EndlessScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // The listener's page is raised by one before the request, so a callback with
                    // page 1 requests page 2.
                    fetchOrders(page + 1);
                }
            };

        recyclerViewOrders.addOnScrollListener(scrollListener);
    }

    /**
     * Behaves like requireContext but throws a plain NullPointerException when the fragment has no
     * context.
     */
    private android.content.Context requireContextOrThrow() {
        android.content.Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        return context;
    }

    @Override
    public void onResponse(int response, JSONObject jsonObject) {
        // String.valueOf turns the JSONObject back into JSON text, because Gson parses text and
        // not org.json objects.
        Gson gson = new Gson();
        FitShopOrderHistory fitShopOrderHistory =
            gson.fromJson(String.valueOf(jsonObject), FitShopOrderHistory.class);
        // Appends rather than replaces, so each page extends the list already shown.
        orders.addAll(fitShopOrderHistory.getOrders());
        // Passing the same list keeps the adapter in step. notifyDataSetChanged redraws every row
        // because the number of new rows is not tracked.
        orderListAdapter.setOrders(orders);
        orderListAdapter.notifyDataSetChanged();
        if (orders.size() > 0) {
            recyclerViewOrders.setVisibility(View.VISIBLE);

            llEmptyView.setVisibility(View.GONE);
        } else {
            recyclerViewOrders.setVisibility(View.GONE);
            // Building the empty view needs an attached fragment with a context for inflation and
            // resources.
            if (isAdded() && getContext() != null) {
                showEmptyOrders();
            }
        }
    }

    /** Shows the empty-orders view in place of the list. */
    private void showEmptyOrders() {
        llEmptyView.setVisibility(View.VISIBLE);
        ResourceUtils.Companion companion = ResourceUtils.Companion;
        // Each call adds another child view to llEmptyView.
        llEmptyView.addView(
            AppUtils.showNewEmptyView(
                getContext(), llEmptyView, R.drawable.ic_empty_my_order,
                companion.getString(R.string.fitshop_emptyview_title),
                companion.getString(R.string.order_emptyview_desc),
                null,
                false
            )
        );
    }

    /**
     * Override mthod
     *
     * @param response
     * @param errorResponse
     */
    @Override
    public void onError2(int response, JSONObject errorResponse) {
        // If no orders have arrived yet, the empty view is shown; otherwise the list stays as it was.
        String.valueOf(response);
        if (orders.isEmpty() && isAdded() && getContext() != null) {
            recyclerViewOrders.setVisibility(View.GONE);
            showEmptyOrders();
        }
    }

    @Override
    public void onArrayResponse(int response, JSONArray jsonArray) {
        String.valueOf(jsonArray);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_fitshop_order, container, false);
    }

    /**
     * Override method
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the views must be found before the adapter is attached, and the
        // adapter must exist before the first response arrives, because onResponse uses it.
        bindViews();
        setUpRecyclerView();
        fetchOrders(1);
    }

    /**
     * _$_clearFindViewByIdCache
     */
    public void _$_clearFindViewByIdCache() {
        // viewCache can be null here, so the clear is guarded.
        if (viewCache != null) viewCache.clear();
    }

    /**
     * Override method
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
