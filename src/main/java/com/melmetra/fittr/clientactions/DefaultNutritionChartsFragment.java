/*
 * Shows a paged list of preloaded nutrition chart templates for one client profile, fetched from a
 * remote service either as a filtered list or as a text search. Filter choices for diet type, food
 * type and gender are made in a bottom sheet and kept in a ChartsFilter. That filter is serialized
 * to JSON as the list request body and also saved as a preference, and the saved copy is restored
 * into the sheet's toggles each time the sheet reopens. Typing in the toolbar search view is
 * debounced and switches the fragment into search mode, so infinite scroll then requests further
 * search pages instead of list pages. Chart arrays returned by either request are parsed in
 * onArrayResponse, which fills the adapter or shows the empty view.
 */
package com.melmetra.fittr.clientactions;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.clients.adapter.NutritionChartAdapter;
import com.melmetra.fittr.consultant.activity.PreloadedNutritionChartsActivity;
import com.melmetra.fittr.consultant.model.ChartsFilter;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.consultant.model.PreloadedNutritionChart;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;
import com.melmetra.fittr.login.model.UserInfo;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.profile.model.FoodType;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FitterTextChecked;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultNutritionChartsFragment extends BaseFragment {
    /**
     * Numeric string from the arguments; it is parsed into the filter's user id and also sent as
     * the user_id query parameter of a search.
     */
    public String profileId = null;
    public String orderId = null;
    public RecyclerView recyclerView;
    public NutritionChartAdapter chartsAdapter;
    public String searchQuery = "";
    public AlertDialog genderDisclaimerDialog;
    public Context context;
    /**
     * Holds the last page parsed in onArrayResponse; each new response replaces it.
     */
    public ArrayList<PreloadedNutritionChart> chartList = new ArrayList<>();


    private SearchView searchView = null;
    private LinearLayout emptyView;
    private View rootView;
    /**
     * True while the search debounce timer is counting down, and false once it fires.
     */
    boolean isSearching;
    private CountDownTimer searchTimer;
    private Client client;
    private UserPackage userPackage;
    /**
     * Page number of the most recent request, so onArrayResponse can tell a first page (1) from a
     * later one.
     */
    private int currentPage;
    private GridLayoutManager gridLayoutManager;
    private EndlessScrollListener scrollListener;
    /**
     * Shared by the sheet, the list request body and the saved preference; showFilterSheet and
     * resetFilters may swap in a freshly deserialized instance.
     */
    private ChartsFilter chartsFilter = new ChartsFilter();
    private Gson gson = new Gson();
    /**
     * These three lists are reused across applies: applyFilters clears and refills them each time
     * instead of allocating new ones.
     */
    private ArrayList<String> foodTypeFilters = new ArrayList<>();
    private ArrayList<String> dietTypeFilters = new ArrayList<>();
    private ArrayList<String> genderList = new ArrayList<>();
    private BottomSheetDialog filterSheet; //bottom sheet dialog
    private BottomSheetBehavior sheetBehavior;
    private FitterTextChecked vegFilter, nonVegFilter, veganFilter, jainFilter, eggetarianFilter, lowCarbFilter, moderateCarbFilter, highCarbFilter, highProteinFilter, ketoFilter;
    /**
     * Either "" (no gender restriction), "male" or "female", as set by the gender selectors and
     * read by applyFilters.
     */
    private String genderFilter = "";
    private TextView resetButton, applyButton;
    private CustomFittrTextView maleText, femaleText, otherText;
    private SearchView.OnQueryTextListener queryListener;
    /**
     * Highlights the third gender option and greys the other two, then sets genderFilter to "" so
     * applyFilters adds no gender entry and the request covers every gender.
     */
    private void selectGenderAll() {
        try {
            maleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male_inactive, 0, 0, 0);
            femaleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female_inactive, 0, 0, 0);
            otherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_both_active, 0, 0, 0);
            maleText.setTextColor(getResources().getColor(R.color.unselected_grey));
            femaleText.setTextColor(getResources().getColor(R.color.unselected_grey));
            otherText.setTextColor(getResources().getColor(R.color.coach_filter_color));
            genderFilter = "";
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the other selectors: only the female option gets its active icon and filter
     * colour, and genderFilter becomes "female".
     */
    private void selectGenderFemale() {
        try {
            maleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male_inactive, 0, 0, 0);
            femaleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female_active, 0, 0, 0);
            otherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_both_inactive, 0, 0, 0);
            maleText.setTextColor(getResources().getColor(R.color.unselected_grey));
            femaleText.setTextColor(getResources().getColor(R.color.coach_filter_color));
            otherText.setTextColor(getResources().getColor(R.color.unselected_grey));
            genderFilter = "female";
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks male as the only active option and records "male", which applyFilters later sends as
     * the single gender entry.
     */
    private void selectGenderMale() {
        try {
            maleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male_active, 0, 0, 0);
            femaleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female_inactive, 0, 0, 0);
            otherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_both_inactive, 0, 0, 0);
            maleText.setTextColor(getResources().getColor(R.color.coach_filter_color));
            femaleText.setTextColor(getResources().getColor(R.color.unselected_grey));
            otherText.setTextColor(getResources().getColor(R.color.unselected_grey));
            genderFilter = "male";
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after onCreateView has set rootView, and before any load, because loadTemplates
     * resets scrollListener and onArrayResponse writes into chartsAdapter.
     */
    private void setupRecyclerView() {
        setHasOptionsMenu(true);
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        chartsAdapter = new NutritionChartAdapter(context);
        recyclerView.setHasFixedSize(true);
        // A span count of one lays the grid out as a single-column list.
        int spanCount = 1;

        // Overrides smoothScrollToPosition only to plug in a scroller with a custom speed;
        // positioning itself is left to LinearSmoothScroller.
        gridLayoutManager = new GridLayoutManager(FacebookSdk.getApplicationContext(), spanCount) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(FacebookSdk.getApplicationContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel scaled by screen density: at 480 dpi this gives
                        // 0.625 ms per pixel, so a 1000 px scroll takes about 625 ms at any
                        // density.
                        return 300f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };


        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(chartsAdapter);
        // Fetches the next page when scrolling nears the end, choosing the endpoint from
        // isSearchMode at the moment of the callback.
        scrollListener = new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                String x = page + "";
                // The page requested is one more than the page the listener reports, so a callback
                // with page 1 requests page 2.
                page = page + 1;
                if (isSearchMode) {
                    searchTemplates(page);
                } else {
                    loadTemplates(page);
                }
            }
        };

        // Adds the scroll listener to RecyclerView
        recyclerView.addOnScrollListener(scrollListener);
    }
    /**
     * Packs the inputs under the keys "client", "profile_id", "order_id" and "package", which
     * onViewCreated reads back by the same strings.
     */
    public static DefaultNutritionChartsFragment newInstance(Client client, String profileId, String orderId, UserPackage userPackage) {
        DefaultNutritionChartsFragment fragment = new DefaultNutritionChartsFragment();
        Bundle args = new Bundle();
        args.putParcelable("client", client);
        args.putString("profile_id", profileId);
        args.putString("order_id", orderId);
        args.putParcelable("package", userPackage);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Unchecks the five diet-type toggles; the null checks let it run before bindViews has found
     * the views.
     */
    private void clearDietTypeChecks() {
        if (lowCarbFilter != null) {
            lowCarbFilter.setChecked(false);
        }
        if (moderateCarbFilter != null) {
            moderateCarbFilter.setChecked(false);
        }
        if (highCarbFilter != null) {
            highCarbFilter.setChecked(false);
        }
        if (highProteinFilter != null) {
            highProteinFilter.setChecked(false);
        }
        if (ketoFilter != null) {
            ketoFilter.setChecked(false);
        }
    }

    /**
     * Unchecks the five food-type toggles, skipping any not yet bound.
     */
    private void clearFoodTypeChecks() {
        if (vegFilter != null) {
            vegFilter.setChecked(false);
        }
        if (nonVegFilter != null) {
            nonVegFilter.setChecked(false);
        }
        if (veganFilter != null) {
            veganFilter.setChecked(false);
        }
        if (eggetarianFilter != null) {
            eggetarianFilter.setChecked(false);
        }
        if (jainFilter != null) {
            jainFilter.setChecked(false);
        }
    }

    /**
     * Unlike selectGenderAll, greys all three gender options including the third; both leave
     * genderFilter as "".
     */
    private void clearGenderChecks() {
        try {
            maleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male_inactive, 0, 0, 0);
            femaleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female_inactive, 0, 0, 0);
            otherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_both_inactive, 0, 0, 0);
            maleText.setTextColor(getResources().getColor(R.color.unselected_grey));
            femaleText.setTextColor(getResources().getColor(R.color.unselected_grey));
            otherText.setTextColor(getResources().getColor(R.color.unselected_grey));
            genderFilter = "";
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds an empty filter for this profile and loads page 1 unfiltered; the saved preference is
     * not read here, only when the sheet opens.
     */
    private void initFilters() {
        try {
            // A null or non-numeric profileId throws here, the catch below swallows it, and no
            // first load is made.
            chartsFilter.setUserId(Integer.parseInt(profileId));
            ArrayList<String> dietTypeArray = new ArrayList<>();
            chartsFilter.setDietType(dietTypeArray);
            ArrayList<String> foodTypeArray = new ArrayList<>();
            chartsFilter.setFoodType(foodTypeArray);
            ArrayList<String> genderArray = new ArrayList<>();
            chartsFilter.setGender(genderArray);
            loadTemplates(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Set by any search text change; cleared by closing the search view or pressing apply. It
     * decides which request onLoadMore sends.
     */
    private boolean isSearchMode = false;
    /**
     * Each call builds a new sheet with freshly inflated, unchecked toggles, so restoring the
     * saved filter by simulated clicks turns on exactly the saved options.
     */
    private void showFilterSheet() {
        filterSheet = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        View filterSheetView = getLayoutInflater().inflate(R.layout.bottom_preloaded_templates_filter, null);
        filterSheet.setContentView(filterSheetView);
        // Binding must come before restoreFilterSelections, which clicks the toggles and gender
        // views stored in the fields by bindViews.
        bindViews(filterSheetView);
        String filter = FittrPreferences.getFilter(context);
        if (filter != null) {
            // The saved filter replaces chartsFilter whole, including the country id from its
            // last save; the user id is set back to this profile.
            chartsFilter = gson.fromJson(filter, ChartsFilter.class);
            chartsFilter.setUserId(Integer.parseInt(profileId));
            restoreFilterSelections(chartsFilter);
        }
        // Shown before the behavior lookup because the sheet's content parent is only in place
        // once the dialog has its content set up.
        filterSheet.show();
        // Tapping the gender label opens the gender disclaimer instead of changing a selection.
        TextView title = filterSheetView.findViewById(R.id.tv_gender_label);
        if (title != null) {
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGenderDisclaimer();
                }
            });
        }

        // set sheet behavior
        sheetBehavior = BottomSheetBehavior.from((View) filterSheetView.getParent());
        // Opened fully expanded so every filter group is visible without dragging the sheet up.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }

    /**
     * Replaces the list with a centred empty-state message; onArrayResponse calls it when a
     * response is empty and the adapter holds no items.
     */
    private void showEmptyView() {
        View v = AppUtils.showNewEmptyView(context, emptyView, R.drawable.ic_empty_templates,
                AppResources.getString3(R.string.template),
                AppResources.getString3(R.string.template_not_found), null, false);
        // The image's layout params are replaced so it is centred horizontally within the empty
        // view.
        final ImageView ivEmptyLibrary = v.findViewById(R.id.empty_view_image);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        ivEmptyLibrary.setLayoutParams(params);
        ivEmptyLibrary.requestLayout();
        emptyView.addView(v);
    }
    /**
     * Builds a dialog from a custom layout whose close icon dismisses the shown dialog through the
     * genderDisclaimerDialog field.
     */
    private void showGenderDisclaimer() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is looked up in rootView; if that id is not there, the inflater gets a null
        // root and the view is inflated without a parent.
        final View disclaimerView = inflater.inflate(R.layout.gender_disclaimer_dialog, (ViewGroup) rootView.findViewById(R.id.gender_disclaimer_dialog));
        ImageView closeImage = (ImageView) disclaimerView.findViewById(R.id.close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (genderDisclaimerDialog != null) {
                    genderDisclaimerDialog.dismiss();
                }
            }
        });
        builder.setView(disclaimerView);
        builder.setTitle("");
        // A positive button with an empty label that only dismisses the dialog.
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create();
        genderDisclaimerDialog = builder.show();
        // The rounded background is applied after show, once the dialog has a window to apply it
        // to.
        if (genderDisclaimerDialog.getWindow() != null) {
            genderDisclaimerDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_rounded_background);
        }

    }


    /**
     * Object responses with id 1, the id both chart requests are sent with, are routed to
     * handleTemplatesResponse; chart arrays are handled in onArrayResponse.
     */
    @Override
    public void onResponse(int requestId, JSONObject response) {
        switch (requestId) {
            case 1:
                handleTemplatesResponse(response);
                break;
        }
    }

    /**
     * Leaves error handling to the base fragment.
     */
    @Override
    public void onError2(int requestCode, JSONObject response) {
        super.onError2(requestCode, response);
    }

    private void handleTemplatesResponse(JSONObject response) {
    }

    /**
     * Reads the sheet's toggles into the three filter lists, saves the filter as JSON in
     * preferences, reloads page 1 and closes the sheet. Example: keto and veg checked with female
     * selected gives dietType ["keto diet"], foodType [veg value], gender ["female"]. If the sheet
     * has not been bound, the first toggle read throws and the outer catch skips all of this.
     */
    public void applyFilters() {
        try {


            // The diet labels must match the strings restoreFilterSelections compares against,
            // after trimming and ignoring case.
            if (!dietTypeFilters.isEmpty()) {
                dietTypeFilters.clear();
            }
            if (lowCarbFilter.isChecked()) {
                dietTypeFilters.add("low carb");
            }
            if (moderateCarbFilter.isChecked()) {
                dietTypeFilters.add("moderate carb");
            }
            if (highCarbFilter.isChecked()) {
                dietTypeFilters.add("high carb");
            }
            if (highProteinFilter.isChecked()) {
                dietTypeFilters.add("high protein");
            }
            if (ketoFilter.isChecked()) {
                dietTypeFilters.add("keto diet");
            }
            chartsFilter.setDietType(dietTypeFilters);

            // Food types use the FoodType enum values, so the saved strings and the restore
            // comparisons agree.
            if (foodTypeFilters != null) {
                foodTypeFilters.clear();
                if (vegFilter.isChecked()) {
                    foodTypeFilters.add(FoodType.veg.getValue());
                }
                if (nonVegFilter.isChecked()) {
                    foodTypeFilters.add(FoodType.nonVeg.getValue());
                }
                if (veganFilter.isChecked()) {
                    foodTypeFilters.add(FoodType.vegan.getValue());
                }
                if (jainFilter.isChecked()) {
                    foodTypeFilters.add(FoodType.jain.getValue());
                }
                if (eggetarianFilter.isChecked()) {
                    foodTypeFilters.add(FoodType.eggetarian.getValue());
                }

            } else {
                foodTypeFilters = new ArrayList<>();
            }
            chartsFilter.setFoodType(foodTypeFilters);
            // An empty genderFilter ("all") adds nothing, so the gender list stays empty and
            // restoring it later clears every gender highlight.
            if (genderList != null) {
                genderList.clear();
                if (genderFilter != null && (!genderFilter.isEmpty())) {
                    genderList.add(genderFilter);
                }
            } else {
                genderList = new ArrayList<>();

            }
            chartsFilter.setGender(genderList);

            try {
                // The same JSON that becomes the preference is what showFilterSheet and
                // resetFilters deserialize back into a ChartsFilter.
                String search = gson.toJson(chartsFilter);

                FittrPreferences.setFilter(context, search);
                loadTemplates(1);
                // The sheet is dismissed only if saving and the request call both succeed; on an
                // exception it stays open.
                filterSheet.dismiss();
            } catch (Exception e) {
                e.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches by free text for this profile, sending the page in the path and user_id, search and
     * country_code as query parameters, with no body.
     */
    public void searchTemplates(int page) {
        String country_code = "";
        try {
            // User details are stored with snake_case field names, so this parser maps them onto
            // UserInfo's camelCase fields.
            Gson gson_ = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            if (!FittrPreferences.getUserDetails(context).isEmpty()) {
                UserInfo userInfoDetails = gson_.fromJson(FittrPreferences.getUserDetails(context), UserInfo.class);
                // With no stored user details the country code stays "" and is still sent as an
                // empty parameter.
                country_code = userInfoDetails.getCountryCodeObj().getId();
            }
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
        // Recorded before the request so the array response can tell whether it is page 1.
        currentPage = page;
        String encodedQuery = searchQuery;
        try {
            // Encodes the query for a URL, so "low fat" is sent as "low+fat"; if encoding fails,
            // the raw query is used.
            encodedQuery = URLEncoder.encode(searchQuery, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        ApiClient.sendJsonRequest(context, 1, 0, "https://diettool.example/v5/searchtemplate/" + page +
                "?user_id=" + profileId + "&search=" + encodedQuery + "&country_code=" + country_code, null, this, false);
    }

    /**
     * Requests a page of the filtered list, posting chartsFilter as a JSON body with the current
     * country id filled in.
     */
    public void loadTemplates(int page) {
        currentPage = page;

        // A first-page load restarts the endless scroll counting so later callbacks page on from
        // 1.
        if (page == 1) {
            if (scrollListener != null) {
                scrollListener.reset();
            }
        }
        JSONObject object = null;
        try {
            String country_code = "";
            try {
                Gson gson_ = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                // The country id is looked up again on every call, so a change in stored user
                // details takes effect on the next load.
                if (!FittrPreferences.getUserDetails(context).isEmpty()) {
                    UserInfo userInfoDetails = gson_.fromJson(FittrPreferences.getUserDetails(context), UserInfo.class);
                    country_code = userInfoDetails.getCountryCodeObj().getId();
                }
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
            }
            chartsFilter.setCountryId(country_code);
            Gson gson = new Gson();
            // If conversion fails, object stays null and the request below is still made with a
            // null body.
            object = new JSONObject(gson.toJson(chartsFilter));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        ApiClient.sendJsonRequest(context, 1, 1, "https://diettool.example/v5/getdiettemplatelist/" + page + "/", object, this, false);
    }

    /**
     * Finds the sheet's controls in the given view and wires their clicks; it must be called for
     * each new sheet before restoring or applying filters.
     */
    void bindViews(View view) {
        resetButton = view.findViewById(R.id.tv_reset_btn);
        applyButton = view.findViewById(R.id.tv_apply_btn);
        maleText = view.findViewById(R.id.text_male);
        femaleText = view.findViewById(R.id.text_female);
        otherText = view.findViewById(R.id.text_other);
        // Apply empties the current list, leaves search mode and rewinds the scroll listener
        // before applyFilters reloads page 1, so the new results are not appended to the old list
        // or paging.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chartsAdapter != null) {
                    chartsAdapter.clearCharts();
                }
                if (isSearchMode) {
                    isSearchMode = false;

                }
                if (chartList != null) {
                    chartList.clear();
                    chartsAdapter.notifyDataSetChanged();
                }
                if (scrollListener != null) {
                    scrollListener.resetToStartPage();
                }
                applyFilters();


            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               resetFilters();
            }
        });
        // The three gender views work as a single choice: each click runs a selector that
        // activates one and greys the other two.
        maleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectGenderMale();
            }
        });
        femaleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectGenderFemale();
            }
        });
        otherText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectGenderAll();
            }
        });
        // Each food and diet toggle flips its own checked state on click; restoreFilterSelections
        // relies on this by calling performClick.
        vegFilter = view.findViewById(R.id.food_type_veg);
        vegFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vegFilter.setChecked(!vegFilter.isChecked());
            }
        });
        nonVegFilter = view.findViewById(R.id.food_type_non_veg);
        nonVegFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nonVegFilter.setChecked(!nonVegFilter.isChecked());
            }
        });
        veganFilter = view.findViewById(R.id.food_type_vegan);
        veganFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                veganFilter.setChecked(!veganFilter.isChecked());
            }
        });
        eggetarianFilter = view.findViewById(R.id.food_type_eggetarian);
        eggetarianFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eggetarianFilter.setChecked(!eggetarianFilter.isChecked());
            }
        });
        jainFilter = view.findViewById(R.id.food_type_jain);
        jainFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jainFilter.setChecked(!jainFilter.isChecked());
            }
        });
        lowCarbFilter = view.findViewById(R.id.filter_categories_low_carb);
        lowCarbFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lowCarbFilter.setChecked(!lowCarbFilter.isChecked());
            }
        });
        moderateCarbFilter = view.findViewById(R.id.categories_moderate_carb);
        moderateCarbFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moderateCarbFilter.setChecked(!moderateCarbFilter.isChecked());
            }
        });
        highCarbFilter = view.findViewById(R.id.categories_high_carb);
        highCarbFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highCarbFilter.setChecked(!highCarbFilter.isChecked());
            }
        });
        highProteinFilter = view.findViewById(R.id.categories_high_protein);
        highProteinFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highProteinFilter.setChecked(!highProteinFilter.isChecked());
            }
        });
        ketoFilter = view.findViewById(R.id.categories_keto);
        ketoFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ketoFilter.setChecked(!ketoFilter.isChecked());
            }
        });
    }

    /**
     * Clears the list, saves an empty filter for this profile, reads it back into the sheet so
     * every toggle and gender option clears, then reloads page 1; the sheet stays open.
     */
    public void resetFilters() {
        try {
            if (chartsAdapter != null) {
                chartsAdapter.clearCharts();
            }
            // As in initFilters, a bad profileId ends the reset here with nothing saved or
            // reloaded.
            chartsFilter.setUserId(Integer.parseInt(profileId));
            ArrayList<String> dietTypeArray = new ArrayList<>();
            chartsFilter.setDietType(dietTypeArray);
            ArrayList<String> foodTypeArray = new ArrayList<>();
            chartsFilter.setFoodType(foodTypeArray);
            ArrayList<String> genderArray = new ArrayList<>();
            chartsFilter.setGender(genderArray);

            // The empty filter is saved first so the next opening of the sheet also starts
            // cleared.
            try {
                FittrPreferences.setFilter(context, gson.toJson(chartsFilter));
            } catch (Exception e) {
                e.toString();
            }

            // Reading back the just-saved filter drives restoreFilterSelections with empty lists,
            // which takes the clear branch for all three groups.
            String filter = FittrPreferences.getFilter(context);
            if (filter != null) {
                chartsFilter = gson.fromJson(filter, ChartsFilter.class);
                restoreFilterSelections(chartsFilter);
            }

            loadTemplates(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays saved selections as clicks on the bound views, so the toggles must start unchecked,
     * as they do on a freshly inflated sheet; each click flips a toggle, so a listed value turns
     * it on. An empty list for a group clears that group instead. The three lists must be
     * non-null.
     */
    public void restoreFilterSelections(ChartsFilter filters) {
        if (filters.getGender().size() == 0) {
            clearGenderChecks();
        } else {
            for (String gender : filters.getGender()) {
                if (gender.equalsIgnoreCase("male")) {
                    maleText.performClick();
                } else if (gender.equalsIgnoreCase("female")) {
                    femaleText.performClick();
                } else if (gender.equalsIgnoreCase("")) {
                    otherText.performClick();
                }
            }
        }
        if (filters.getDietType().size() == 0) {
            clearDietTypeChecks();
        } else {
            // Diet values are compared after trimming and ignoring case; food and gender values
            // are compared without trimming.
            for (String dietType : filters.getDietType()) {
                if (dietType.trim().equalsIgnoreCase("low carb")) {
                    lowCarbFilter.performClick();
                }
                if (dietType.trim().equalsIgnoreCase("moderate carb")) {
                    moderateCarbFilter.performClick();
                }
                if (dietType.trim().equalsIgnoreCase("high carb")) {
                    highCarbFilter.performClick();
                }

                if (dietType.trim().equalsIgnoreCase("high protein")) {
                    highProteinFilter.performClick();
                }
                if (dietType.trim().equalsIgnoreCase("keto diet")) {
                    ketoFilter.performClick();
                }
            }
        }
        if (filters.getFoodType().size() == 0) {
            clearFoodTypeChecks();
        } else {
            for (String foodType : filters.getFoodType()) {
                if (foodType.equalsIgnoreCase(FoodType.veg.getValue())) {
                    vegFilter.performClick();
                } else if (foodType.equalsIgnoreCase(FoodType.nonVeg.getValue())) {
                    nonVegFilter.performClick();
                } else if (foodType.equalsIgnoreCase(FoodType.vegan.getValue())) {
                    veganFilter.performClick();
                } else if (foodType.equalsIgnoreCase(FoodType.jain.getValue())) {
                    jainFilter.performClick();
                } else if (foodType.equalsIgnoreCase(FoodType.eggetarian.getValue())) {
                    eggetarianFilter.performClick();
                }
            }
        }
    }

    public void onQueryChanged(String s) {
    }

    /**
     * Keeps the host context for building dialogs, adapters and requests.
     */
    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
        this.context = context1;
    }

    /**
     * Sets up the toolbar search view; only typing triggers searches, through the debounced query
     * listener.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.coach_menu_toolbar, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(
                Context.SEARCH_SERVICE);

        if (null != searchItem) {
            searchView = (SearchView) searchItem.getActionView();
            // Clears the search field's underline plate so it blends into the toolbar.
            searchView.findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
        }

        if (null != searchView) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity()
                    .getComponentName()));
            searchView.setQueryHint(AppResources.getString3(R.string.search_templates));
            // Every change of text records the latest query and enters search mode, even when no
            // request follows.
            queryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(final String query) {
                    try {
                        searchQuery = query;
                        isSearchMode = true;
                        // Debounce typing before firing the search request
                        if (searchTimer == null) {
                            // Runs for 600 ms with a tick every 1 ms; the timer is built once and
                            // reused, and onFinish reads the searchQuery field, so it always
                            // searches the latest text.
                            searchTimer = new CountDownTimer(600, 1) {
                                @Override
                                public void onTick(long l) {
                                    isSearching = true;
                                }

                                @Override
                                public void onFinish() {
                                    isSearching = false;
                                    // Whitespace-only text is reset to "" and page 1 is searched
                                    // with an empty query; one or two characters send nothing;
                                    // three or more, after trimming, search page 1. Example: "ab"
                                    // sends nothing, "abc" searches.
                                    if (searchQuery.trim().length() == 0) {
                                        searchQuery = "";
                                        if (chartList != null) {
                                            chartList.clear();
                                            chartsAdapter.notifyDataSetChanged();
                                        }
                                        searchTemplates(1);
                                    } else if (searchQuery.trim().length() > 2) {
                                        if (chartList != null) {
                                            chartList.clear();
                                            chartsAdapter.notifyDataSetChanged();
                                        }
                                        searchTemplates(1);
                                    }
                                    // The scroll listener is rewound after every pause in typing,
                                    // including when no request was sent.
                                    scrollListener.resetToStartPage();
                                }
                            };
                        }
                        // Restarting on each keystroke means the search fires only 600 ms after
                        // the last change.
                        if (searchTimer != null) {
                            searchTimer.cancel();
                            searchTimer.start();
                        }
                    } catch (Exception ex) {
                        AppUtils.showLongToast(context, ex.getMessage());
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    return true;
                }
            };
            // Closing the search view returns to list mode so later scrolling loads list pages;
            // returning false lets the search view finish closing.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    isSearchMode = false;
                    return false;
                }
            });
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Submitting does nothing extra, as the debounced text listener already handles
            // searches.
            searchView.setOnQueryTextListener(queryListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The inflated view is kept in rootView, which setupRecyclerView and showGenderDisclaimer look
     * up views in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_preloaded_nutrition_charts, container, false);
        return rootView;
    }

    /**
     * The filter item collapses any open search before showing the sheet; failures, such as a
     * missing search view, are printed and the item still counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Click on Filter item.
        if (item.getItemId() == R.id.toolbar_menu_filter) {
            try {
                if (!searchView.isIconified()) {
                    toolbar.collapseActionView();
                }
                showFilterSheet();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The casts below require the host to be PreloadedNutritionChartsActivity, and the toolbar
        // title, back button and elevation are set through it.
        super.onViewCreated(view, savedInstanceState);
        ((PreloadedNutritionChartsActivity) getContext()).setToolbarTitle(R.string.title_templates);
        ((PreloadedNutritionChartsActivity) getContext()).setBackButtonVisibility(true);
        ((PreloadedNutritionChartsActivity) getContext()).setToolbarElevation(false);
        setHasOptionsMenu(true);
        // Runs before initFilters so the adapter and scroll listener exist when the first load
        // resets paging and its response arrives.
        setupRecyclerView();
        // Without arguments no profile id is known, so no initial load is made.
        if (getArguments() != null) {
            profileId = getArguments().getString("profile_id");
            orderId = getArguments().getString("order_id");
            client = (Client) getArguments().getParcelable("client");
            userPackage = (UserPackage) getArguments().getParcelable("package");
            initFilters();
        }
    }

    /**
     * Parses a chart page with snake_case field mapping and hands it to the adapter together with
     * the client, profile, order and package details.
     */
    @Override
    public void onArrayResponse(int requestId, JSONArray dataString) {
        Gson gson_ = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        Type listType = new TypeToken<ArrayList<PreloadedNutritionChart>>() {
        }.getType();
        chartList = gson_.fromJson(dataString.toString(), listType);
        // A non-empty page is passed to the adapter with a flag that is true only when the request
        // was for page 1, and the list is shown.
        if (chartList.size() > 0) {
            chartsAdapter.setClient(client);
            chartsAdapter.setDietSource(profileId);
            chartsAdapter.setDietTitle(orderId);
            chartsAdapter.setUserPackage(userPackage);
            chartsAdapter.replaceCharts(chartList, currentPage == 1);
            chartsAdapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (chartsAdapter.getItemCount() <= 0) {
            showEmptyView();
        }
    }
}
