/*
 * Shows a full-height bottom sheet that lists activities from a paged search endpoint and reports
 * the chosen one through an activity-scoped UserProfileViewModel. onViewCreated loads page 1, adds
 * an endless-scroll listener for later pages and sets up a search box debounced by 600 ms. Every
 * load goes through loadActivities, whose response callback either fills the adapter or shows the
 * empty state. The DEFAULT_CHECK_ID argument read in onCreate picks the row checked at start. The
 * pending search timer is shared state, cancelled when a newer edit or view teardown replaces it.
 */
package com.melmetra.fittr.tools.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.SearchInputBinding;
import com.melmetra.fittr.diet.viewmodel.UserProfileViewModel;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.tools.adapter.CaloriesActivityAdapter;
import com.melmetra.fittr.tools.model.CaloriesCalculatorActivityDataModel;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySelectBottomSheet extends BottomSheetDialogFragment {

    private ArrayList<CaloriesCalculatorActivityDataModel> allActivities = new ArrayList<>();

    /**
     * Id of the row the adapter marks as checked at start; stays 0 when there are no arguments or
     * the key is missing.
     */
    private int defaultCheckId;

    /**
     * Current search text, read when a debounced search fires and when the scroll listener asks
     * for more, so later pages keep the same filter.
     */
    private String searchQuery = "";
    /**
     * Created in onViewCreated and reset before every debounced reload.
     */
    private EndlessScrollListener scrollListener;
    private Context context;
    // Pending search debounce timer, cancelled when the text changes again
    private CountDownTimer searchTimer;
    SearchInputBinding binding;
    /**
     * Scoped to the host activity, so setCaloriesData here reaches any other fragment observing
     * the same activity's model.
     */
    UserProfileViewModel activityViewModel;
    CaloriesActivityAdapter adapter;
    private ArrayList<CaloriesCalculatorActivityDataModel> activities;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        activityViewModel = new ViewModelProvider(requireActivity()).get(UserProfileViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context =context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);

        if (getArguments() != null) {
            defaultCheckId = getArguments().getInt("DEFAULT_CHECK_ID", 0);
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_calories_select_activity_bottomsheet, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a debounce that is still counting from calling loadActivities
        // after the binding's views are gone.
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * The page is sent in the URL path and the URL-encoded query as the search parameter; the call
     * is asynchronous, and results arrive in the listener below.
     */
    private void loadActivities( int page, String query) {
        query = AppUtils.urlEncode(query);
        String url = "https://fittr-api.squats.in/v8/client/activities/" + page + "?search=" + query;

        // Request id 199 is echoed back to the listener, and onResponse ignores any other id.
        ApiClient.sendJsonRequest(context,199, 0,url, null, new ResponseListener() {
            @Override
            public void onArrayResponse(int requestId, JSONArray response) {

            }

            @Override
            public void onResponse(int requestId, JSONObject response) {
                if (requestId == 199) {
                    String log = "onApiResponseSuccess: " + response;

                    try {
                        // getJSONArray throws JSONException if the key is missing; that is caught
                        // below and leaves the views as they were.
                        JSONArray activitiesJson = response.getJSONArray("activities");
                        if (activitiesJson != null && activitiesJson.length() > 0) {
                            binding.emptyState.setVisibility(View.GONE);
                            binding.suggestionList.setVisibility(View.VISIBLE);
                            ArrayList<CaloriesCalculatorActivityDataModel> arrayList = new ArrayList<>();
                            for (int i = 0; i < activitiesJson.length(); i++) {
                                JSONObject jsonObject = activitiesJson.getJSONObject(i);
                                CaloriesCalculatorActivityDataModel DataModel = new CaloriesCalculatorActivityDataModel();
                                DataModel.setId(jsonObject.getInt("id"));
                                DataModel.setName(jsonObject.getString("name"));
                                DataModel.setValue(jsonObject.getString("met_value"));
                                DataModel.setEnable(false);
                                DataModel.setVisibilty(true);
                                arrayList.add(DataModel);
                            }
                            // Page 1 means a fresh load or a new search, so old rows are dropped
                            // before the new ones are added; later pages only append.
                            if (page == 1) {
                                adapter.clear();
                            }
                            activities = arrayList;
                            allActivities.addAll(arrayList);
                            adapter.addItems(arrayList);
                        } else if (page == 1) {
                            // An empty first page means nothing matched, so the empty state
                            // replaces the list; an empty later page only means no more rows, and
                            // the loaded rows stay visible.
                            binding.emptyState.setVisibility(View.VISIBLE);
                            binding.suggestionList.setVisibility(View.GONE);
                        } else {
                            binding.emptyState.setVisibility(View.GONE);
                            binding.suggestionList.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError2(int requestId, JSONObject error) {
                String errorMessage = "Error:  " + requestId;
                // Only a failed first page switches to the empty state; the binding check covers
                // an error that arrives after the view is destroyed.
                if (page == 1 && binding != null) {
                    binding.emptyState.setVisibility(View.VISIBLE);
                    binding.suggestionList.setVisibility(View.GONE);
                }
            }
        },false);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The framework's design_bottom_sheet container is stretched to full height so the
            // sheet can cover the screen.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        View contentView = getView();
        // Posted so the expansion runs after layout, when the content view has a parent carrying
        // the CoordinatorLayout params.
        contentView.post(() -> expandBottomSheet(contentView));
    }

    /**
     * Setting the peek height to the screen height makes even the collapsed state full height; the
     * parent container's background is made transparent.
     */
    private void expandBottomSheet(View contentView) {
        View view = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();
        behavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels);
        contentView.requestLayout();
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.emptyState.setVisibility(View.GONE);
        binding.suggestionList.setVisibility(View.VISIBLE);

        // The adapter gets defaultCheckId so the earlier choice can be pre-checked; a selection is
        // pushed into the shared view model instead of being returned directly.
        adapter = new CaloriesActivityAdapter(context, defaultCheckId);
        adapter.setListener(new CaloriesActivityAdapter.ActivitySelectionListener() {
            @Override
            public void onActivitySelected(CaloriesCalculatorActivityDataModel activity) {
                activityViewModel.setCaloriesData(activity);
            }

        });

        binding.suggestionList.setAdapter(adapter);
        // The first load uses page 1 and the empty query, so the unfiltered list appears before
        // any typing.
        loadActivities( 1,searchQuery);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.VERTICAL, false);
        binding.suggestionList.setLayoutManager(layoutManager);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int page, int totalItemsCount, RecyclerView recyclerView) {

            // The requested page is one more than the value the scroll listener passes, and
            // searchQuery keeps paging on the current filter.
            loadActivities(page+1,searchQuery);



            }
        };
        binding.suggestionList.addOnScrollListener(scrollListener);

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // The field is updated at once but only read when the timer finishes, so the
                // search always uses the latest text.
                searchQuery= editable.toString();

                try {
                    // 600 ms debounce: each edit builds a new timer and cancels the previous one,
                    // so typing run quickly fires a single search for run rather than three.
                    CountDownTimer timer = new CountDownTimer(600, 1) {
                        public void onFinish() {
                            scrollListener.reset();
                            // Empty or whitespace-only text reloads the full list, and two or more
                            // trimmed characters start a search. A single character such as r
                            // matches neither branch: the scroll listener is reset but the current
                            // results stay.
                            if (TextUtils.isEmpty(searchQuery.trim())) {
                                if (adapter != null) {
                                    adapter.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                loadActivities(1,searchQuery);
                            } else if (searchQuery.trim().length()> 1) {
                                if (adapter != null) {
                                    adapter.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                loadActivities(1,searchQuery);
                            }
                        }

                        public void onTick(long millisUntilFinished) {
                        }
                    };
                    if (searchTimer != null) {
                        searchTimer.cancel();
                    }
                    searchTimer = timer;
                    timer.start();
                } catch (Exception e) {
                    AppUtils.showLongToast(context,e.getMessage());
                }

            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The clear button is shown only while the trimmed text is non-empty.
                if (text.toString().trim().isEmpty()) {
                    binding.clearButton.setVisibility(View.GONE);
                } else {
                    binding.clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                // Setting empty text fires afterTextChanged, so clearing also schedules the
                // debounced reload of the unfiltered first page.
                binding.searchInput.setText("");
                binding.searchInput.clearFocus();
                searchQuery="";
            }
        });
    }
}
