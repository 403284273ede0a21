/*
 * Shows a paged list of preloaded nutrition chart templates, either the full list or search
 * results, inside PreloadedNutritionChartsActivity. onViewCreated builds the RecyclerView and its
 * endless scroll listener, reads the arguments and requests page 1. Further pages come from the
 * scroll listener, which chooses between search and list by the searching flag that fetchTemplates
 * and searchTemplates set. Both requests use request code 1 with no body, and the array replies
 * reach onArrayResponse. That method parses them with snake_case field names and hands them to the
 * adapter along with the client, profileId, orderId and package. The shared page field ties each
 * reply to the most recent request.
 */
package com.melmetra.fittr.clientactions;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.clients.adapter.DeletableNutritionChartAdapter;
import com.melmetra.fittr.consultant.activity.PreloadedNutritionChartsActivity;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.consultant.model.PreloadedNutritionChart;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;
import com.melmetra.fittr.login.model.UserInfo;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.ResourceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreloadedNutritionChartsFragment extends BaseFragment {
    public Context context;
    public String profileId = null;
    public String orderId = null;

    private Client client;
    private UserPackage userPackage;
    private LinearLayout emptyView;
    private int page;
    private View rootView;
    public RecyclerView recyclerView;
    public DeletableNutritionChartAdapter adapter;
    private EndlessScrollListener scrollListener;
    private GridLayoutManager layoutManager;
    public String searchQuery = "";
    private boolean searching = false;
    public ArrayList<PreloadedNutritionChart> charts = new ArrayList<>();

    /**
     * Needs rootView from onCreateView and context from onAttach, so it can only run once both
     * have happened.
     */
    private void setupRecyclerView() {
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        adapter = new DeletableNutritionChartAdapter(context);
        recyclerView.setHasFixedSize(true);
        // A one-column grid whose smooth scrolls use a slower, density-scaled speed.
        layoutManager = new GridLayoutManager(FacebookSdk.getApplicationContext(), 1) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(FacebookSdk.getApplicationContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel: at 480 dpi this is 300 / 480 = 0.625 ms, so a
                        // 1000 px scroll takes about 625 ms.
                        return 300f / (float) displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                String pageNum = page + "";
                page++;
                if (searching) {
                    searchTemplates(page);
                } else {
                    fetchTemplates(page);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * The argument keys set here are the ones onViewCreated reads back.
     */
    public static PreloadedNutritionChartsFragment newInstance(Client client, String profileId, String orderId, UserPackage pack) {
        PreloadedNutritionChartsFragment fragment = new PreloadedNutritionChartsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("client", client);
        arguments.putString("profile_id", profileId);
        arguments.putString("order_id", orderId);
        arguments.putParcelable("package", pack);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_preloaded_my_nutrition_charts, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The three casts below require the host to be PreloadedNutritionChartsActivity; any other
        // host throws ClassCastException.
        super.onViewCreated(view, savedInstanceState);
        ((PreloadedNutritionChartsActivity) getContext()).setToolbarTitle(R.string.title_templates);
        ((PreloadedNutritionChartsActivity) getContext()).setBackButtonVisibility(true);
        ((PreloadedNutritionChartsActivity) getContext()).setToolbarElevation(false);
        setupRecyclerView();
        // Without arguments nothing is fetched, and client, userPackage, profileId and orderId
        // stay null for the adapter.
        if(getArguments() != null){
            profileId = getArguments().getString("profile_id");
            orderId = getArguments().getString("order_id");
            client = getArguments().getParcelable("client");
            userPackage = getArguments().getParcelable("package");
            fetchTemplates(1);
        }
    }

    /**
     * Clears searching, so later scroll pages keep listing rather than searching. The user id
     * comes from stored preferences, whereas a search uses profileId. Page 2 requests
     * ".../getcoachdiettemplatelist/2/?user_id=<id>".
     */
    public void fetchTemplates(int newPage) {
        page = newPage;
        searching = false;
        ApiClient.sendJsonRequest(context, 1, 0, "https://backend-c.example/v5/getcoachdiettemplatelist/" + page + "/" + "?user_id=" + FittrPreferences.getUserId(context), null, this, false);
    }

    /**
     * The country code comes from the stored user details, parsed with snake_case names. It stays
     * empty when no details are stored or the JSON is malformed. searchQuery is URL-encoded, so
     * "low carb" is sent as "low%20carb".
     */
    public void searchTemplates(int newPage) {
        String countryCode = "";
        try {
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();
            if (!FittrPreferences.getUserDetails(context).isEmpty()) {
                UserInfo userInfo = gson.fromJson(FittrPreferences.getUserDetails(context), UserInfo.class);
                countryCode = userInfo.getCountryCodeObj().getId();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        page = newPage;
        searching = true;
        ApiClient.sendJsonRequest(context, 1, 0, "https://backend-c.example/v5/searchtemplate/" + page + "?user_id=" + profileId + "&search=" + Uri.encode(searchQuery) + "&country_code=" + countryCode, null, this, false);
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {
        Type listType = new TypeToken<ArrayList<PreloadedNutritionChart>>() {}.getType();
        // charts holds only the page just received, not the combined list.
        charts = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().fromJson(response.toString(), listType);
        // An empty reply for a later page leaves the list as it is, and only an empty page 1 shows
        // the empty state.
        if (charts.size() > 0) {
            adapter.setClient(client);
            adapter.setDietSource(profileId);
            adapter.setDietTitle(orderId);
            adapter.setUserPackage(userPackage);
            // page == 1 tells the adapter whether to replace the current charts or add to them. It
            // uses the page of the latest request, not the page of the reply.
            adapter.replaceCharts(charts, page == 1);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        } else if (page == 1) {
            showEmptyState();
        }
    }

    /**
     * Builds the empty-state view through AppUtils, centres its image and adds it to emptyView.
     * The RecyclerView stays visible behind it.
     */
    private void showEmptyState() {
        View layout = AppUtils.showNewEmptyView(context, emptyView, R.drawable.ic_empty_search_item,
                ResourceUtils.getString3(R.string.search_session_title),
                ResourceUtils.getString3(R.string.tutorials_result_not_found_msg),
                null, false);
        ImageView emptyImage = (ImageView) layout.findViewById(R.id.empty_view_image);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        emptyImage.setLayoutParams(params);
        emptyImage.requestLayout();
        emptyView.addView(layout);
    }

    private void handleChartsResponse(JSONObject chartsObject) {

    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        switch (requestCode) {
            case 1:
                handleChartsResponse(response);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError2(int requestCode, JSONObject error) {
        // Errors are left entirely to BaseFragment's handling.
        super.onError2(requestCode, error);
    }


    /**
     * The context saved here is the one the adapter, the empty state and every request use.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
