/*
 * Shows a paged history list fetched from the server. setupViews builds the list with a slowed
 * smooth scroller, requests page 1, and attaches an endless-scroll listener that requests further
 * pages as the user scrolls. Each array response is parsed with Gson and appended to the shared
 * historyItems list that the adapter displays, while an empty first page swaps the list for an
 * empty-state view. Object responses and errors are ignored.
 */
package com.melmetra.fittr.tools.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.tools.adapter.RmHistoryAdapter;
import com.melmetra.fittr.tools.model.RmHistoryData;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RmHistoryFragment extends BaseFragment {
  private View rootView;
  private RecyclerView historyRecyclerView;
  private RmHistoryAdapter historyAdapter;
  private LinearLayout emptyView;
  private EndlessScrollListener scrollListener;
  private RecyclerView.LayoutManager layoutManager;
  /**
   * Accumulates every page received; the adapter is handed this same list, and entries are only
   * appended to it, never replaced.
   */
  private ArrayList<RmHistoryData> historyItems = new ArrayList<>();
  private Context context;
  /**
   * Page last requested by scrolling; it stays 1 until onLoadMore runs, and it decides whether an
   * empty result shows the empty view.
   */
  private int currentPage = 1;
  /**
   * Holds only the result of the latest response; each parse reassigns it.
   */
  private ArrayList<RmHistoryData> fetchedItems = new ArrayList<>();

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.rm_calculator_history_fragment, container, false);
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Any exception while wiring the views is printed and swallowed, which leaves the screen only
    // partly set up.
    try {
      setupViews();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setupViews() {
    historyRecyclerView = rootView.findViewById(R.id.rm_history_recycler_view);
    historyAdapter = new RmHistoryAdapter(historyItems, context);
    historyRecyclerView.setHasFixedSize(true);
    fetchHistory(1);
    layoutManager =
        new LinearLayoutManager(FacebookSdk.getApplicationContext()) {
          @Override
          public void smoothScrollToPosition(
              RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller smoothScroller =
                new LinearSmoothScroller(FacebookSdk.getApplicationContext()) {
                  @Override
                  protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Returns milliseconds per pixel scrolled: at 480 dpi it gives 300 / 480 =
                    // 0.625 ms, so a 1000-pixel scroll takes about 625 ms and looks about the same
                    // on any screen density.
                    return 300f / displayMetrics.densityDpi;
                  }
                };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
          }
        };
    historyRecyclerView.setLayoutManager(layoutManager);
    historyRecyclerView.setAdapter(historyAdapter);
    scrollListener =
        new EndlessScrollListener((LinearLayoutManager) layoutManager) {
          @Override
          public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            // Requests the page after the one reported, e.g. a reported page 1 fetches page 2.
            currentPage = page + 1;
            fetchHistory(currentPage);
          }
        };
    historyRecyclerView.addOnScrollListener(scrollListener);
    emptyView = rootView.findViewById(R.id.empty_view);
  }

  private void fetchHistory(int paginationId) {
    HashMap<String, String> params = new HashMap<>();
    // The body is an empty JSON object built from an empty map; the page number travels only in
    // the URL path.
    JSONObject jsonObject = new JSONObject(params);
    ApiClient.sendJsonRequest(
        context,
        1,
        0,
        "https://api.example/v8/client/userrm/read/" + paginationId,
        jsonObject,
        this,
        false);
  }

  @Override
  public void onArrayResponse(int requestType, JSONArray response) {
    try {
      fetchedItems.clear();
      // LOWER_CASE_WITH_UNDERSCORES maps a JSON key such as "some_value" onto a Java field named
      // someValue.
      Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
      fetchedItems =
          gson.fromJson(
              response.toString(), new TypeToken<ArrayList<RmHistoryData>>() {}.getType());
      // A non-empty page reveals the list and is appended to what is already shown.
      if (fetchedItems.size() > 0) {
        emptyView.setVisibility(View.GONE);
        historyRecyclerView.setVisibility(View.VISIBLE);
        historyItems.addAll(fetchedItems);
        historyAdapter.setItems(historyItems);
        historyAdapter.notifyDataSetChanged();
      } else if (currentPage == 1) {
        if (isAdded()) {
          if (context != null) {
            emptyView.addView(
                AppUtils.showNewEmptyView(
                    context,
                    emptyView,
                    R.drawable.ic_empty_templates,
                    AppResources.getString3(R.string.rm_tool_title),
                    AppResources.getString3(R.string.no_history),
                    null,
                    false));
            emptyView.setVisibility(View.VISIBLE);
          }
        }
        historyRecyclerView.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      // Parse or view errors are printed, and the list stays as it was.
      e.printStackTrace();
    }
  }

  @Override
  public void onResponse(int requestType, JSONObject response) {}

  /**
   * Failed page requests cause no visible change, so the list keeps the pages already loaded.
   */
  @Override
  public void onError2(int requestType, JSONObject error) {}
}
