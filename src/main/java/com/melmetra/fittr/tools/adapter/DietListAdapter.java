/*
 * Binds a list of Diet foods into swipeable rows and, for a tapped row, opens a bottom sheet that
 * rescales the food's macros to a typed amount and pages in matching recipes. A row tap either
 * hands the Diet back to the calling activity in select mode or calls showFoodDetails, while the
 * select and favourite buttons change the Diet in place and then post a DietSelectedEvent or send
 * a favourite request. showFoodDetails stores its binding, a MicroFoodDetails copy, the recipe
 * adapter and the unit amounts in fields. onResponse, openFoodDetailFragment and the sheet
 * listeners read those fields, so they act on the sheet opened most recently. Recipe pages come
 * from searchRecipes, whose replies arrive at this adapter's own onResponse.
 */
package com.melmetra.fittr.tools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.SwipeRevealLayout;
import com.melmetra.fittr.databinding.AppBarFormBinding;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.filter.sheet.ReportFoodBottomSheet;
import com.melmetra.fittr.adapters2.RecipeFeedAdapter;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.FoodType;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.tools.fragment.MacroNutrientBottomSheet;
import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.tools.model.MicroFoodDetails;
import com.melmetra.fittr.tools.model.model_diet_tool.FavoriteItem;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.UnitConversion;
import com.melmetra.fittr.utils.UnitConverter;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DietListAdapter extends RecyclerView.Adapter<DietListAdapter.DietViewHolder> implements ResponseListener {
    /**
     * Given to the RecipeFeedAdapter when a sheet opens, then replaced by each page that
     * onResponse parses.
     */
    List<Post> posts = new ArrayList<>();
    private ArrayList<Diet> diets = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean hideActions = false;
    private AppCompatActivity activity;
    private boolean selectMode;
    private Context context;
    /**
     * Static, so every instance shares it; onBindViewHolder sets its rounding to DOWN, which also
     * governs the lbs and ounces values the sheet writes.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Base amount for the ml/ounces toggle; it is set from the field when the sheet opens and
     * updated as the user types.
     */
    private double fluidOunces = 0;
    /**
     * Base amount for the gm/lbs toggle; it holds the typed grams, or the scaleByWeightFactor
     * result while lbs is checked, and the radio listener converts it back.
     */
    private double pounds = 0;
    /**
     * Binding of the sheet opened most recently; each showFoodDetails call replaces it, and
     * onResponse and openFoodDetailFragment write to or read from it.
     */
    private AppBarFormBinding detailsBinding;
    private MicroFoodDetails selectedFood;
    private RecipeFeedAdapter recipeAdapter;
    /**
     * Measured header height in pixels; it sets the peek height and is the full height the header
     * shrinks from in onSlide.
     */
    private int sheetHeight;
private ReportFoodBottomSheet portionDialog;

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so the recycled view pool only gives a holder back
        // to the same position; onCreateViewHolder ignores the type and always inflates the same
        // cell.
        return position;
    }

    /** Carries the food whose selection was toggled. */
    public static class DietSelectedEvent {
        public Diet diet;

        /**
         * Fills the event before postDietSelected sends it on the default EventBus.
         */
        public void onDietSelected(Diet diet) {
            this.diet = diet;
        }
    }

    /**
     * Deleted foods are unselected before the list is kept, so a deleted item never starts with
     * its selected icon.
     */
    public DietListAdapter(Context context, ArrayList<Diet> diets) {
        this.context = context;
        for (Diet diet : diets) {
            if (diet.isDeleted()) {
                diet.setSelected(false);
            }
        }
        // The caller's list is kept by reference, so later changes to it show up here once the
        // adapter is notified.
        this.diets = diets;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Builds a fresh sheet for one food on every call. Input must parse as a number, and any
     * exception during setup is caught and shown as a generic toast instead of opening the sheet.
     */
    private void showFoodDetails(Diet diet, int position, DietViewHolder viewHolder) {

        try {
            BottomSheetDialog dialog = new BottomSheetDialog(context,R.style.CustomBottomSheetDialogTheme);
            detailsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.food_item_details_bottom_sheet, null, false);
            detailsBinding.unitText.setSelected(true);
            dialog.setContentView(detailsBinding.getRoot());
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) detailsBinding.getRoot().getParent());
            // The header has no height until it is laid out, so the peek height is set in a
            // one-shot layout callback that removes itself on its first run.
            detailsBinding.headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    detailsBinding.headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    sheetHeight = detailsBinding.headerLayout.getHeight();
                    // Peek height is the header height plus 30dp in pixels, so the collapsed sheet
                    // shows the whole header with a strip of the recipe area under it.
                    behavior.setPeekHeight(sheetHeight + (int) com.fxn.utility.Utility.convertDpToPixel(30.0f, context));
                }
            });
            detailsBinding.recipesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The sheet closes when the recipe list scrolls while the behavior reports
                    // state 1.
                    if (behavior == null) {
                        dialog.dismiss();
                        return;
                    }
                    if (behavior != null && behavior.getState() == 1) {
                        dialog.dismiss();
                    }
                }
            });

            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int newState) {
                    String state = "State " + newState;

                    // Collapsing brings the header back, hiding closes the dialog, and expanding
                    // shows the expanded view only while the soft keyboard is closed.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        detailsBinding.headerLayout.setVisibility(View.VISIBLE);

                    } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dialog.dismiss();
                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        if (!net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible((Activity) context)) {
                            detailsBinding.expandedView.setVisibility(View.VISIBLE);
                        }
                    }

                }

                @Override
                public void onSlide(@NonNull View view, float v) {

                    // Only runs once recipes are loaded and the keyboard is closed. The slide
                    // offset v moves from 0 when collapsed to 1 when expanded.
                    if (recipeAdapter.getItemCount() > 0) {
                        if (!net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible((Activity) context)) {
                            // Fade and shrink the header as the sheet slides up
                            detailsBinding.headerLayout.setAlpha(1 - v);

                            // Example: with sheetHeight 400 and v 0.25, the header becomes 300 px
                            // tall at alpha 0.75, and at v 1 it has no height.
                            detailsBinding.headerLayout.getLayoutParams().height = (int) (sheetHeight * (1 - v));
                            detailsBinding.headerLayout.requestLayout();
                            // Nested scrolling is allowed only once the list has moved off its
                            // top. At the top it is turned off, so an upward drag moves the sheet
                            // and not the list.
                            if (detailsBinding.recipesRecycler.computeVerticalScrollOffset() > 0) {
                                if (behavior != null && behavior.getState() != 1) {
                                    detailsBinding.recipesRecycler.setNestedScrollingEnabled(true);
                                } else if (behavior == null) {
                                    dialog.dismiss();
                                }
                            } else {
                                detailsBinding.recipesRecycler.setNestedScrollingEnabled(false);
                            }
                        }
                    }

                }
            });

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Recomputes the four macro figures on every edit as value times the food's
                    // macro divided by its stored quantity. Example: quantity 100, protein 20 and
                    // typed 150 give 20 * 150 / 100 = 30.
                    try {
                        String value = s.toString();
                        if (!value.isEmpty()) {

                            // The lbs path applies only while the unit choice is visible and lbs
                            // is checked; otherwise the typed number is used directly as grams or
                            // ml.
                            if (detailsBinding.optionsGroup.getVisibility() == View.VISIBLE
                                    && detailsBinding.optionsGroup.getCheckedRadioButtonId() == R.id.lbs_button) {
                                if (detailsBinding.secondaryUnitButton.getText() == "lbs") {
                                    // Entries above 100 lbs are rejected. The field is cleared
                                    // with the watcher detached so clearing does not fire this
                                    // method again, and the figures are computed from 0.
                                    if (Float.parseFloat(s.toString()) > Float.parseFloat("100")) {

                                        detailsBinding.inputField.setError(ResourceUtils.getString(R.string.food_quantity_should_not_exceed_100_pounds));
                                        detailsBinding.inputField.removeTextChangedListener(this);
                                        detailsBinding.inputField.setText("");
                                        detailsBinding.inputField.addTextChangedListener(this);

                                        value = "0";
                                    } else {
                                        value = UnitConverter.scaleByWeightFactor(value);
                                    }
                                    // The converted lbs amount becomes the base value the gm
                                    // button later restores.
                                    pounds = Double.parseDouble(value);
                                } else if (detailsBinding.secondaryUnitButton.getText() == "ounces") {
                                    // Ounce entries are turned into a base ml string before
                                    // scaling, and that amount is stored for the unit toggle.
                                    value = UnitConverter.volumeToBaseString(detailsBinding.inputField.getText().toString(), "f_ounces");
                                    fluidOunces = Double.parseDouble(value);
                                }
                            } else {
                                if (detailsBinding.primaryUnitButton.getText() == "gm") {

                                    pounds = Double.parseDouble(value);
                                } else if (detailsBinding.primaryUnitButton.getText() == "ml") {

                                    fluidOunces = Double.parseDouble(value);

                                }

                            }
                            Float protein =
                                    (diet.getProtein() * Float.parseFloat(value)) / diet.getQuantity();
                            Float carbs = (diet.getCarbs() * Float.parseFloat(value)) / diet.getQuantity();
                            Float fat = (diet.getFats() * Float.parseFloat(value)) / diet.getQuantity();

                            Float calories =
                                    (diet.getCalories() * Float.parseFloat(value))
                                            / diet.getQuantity();

                            detailsBinding.proteinText.setText(AppUtils.formatDecimal(protein.toString(), 1));
                            detailsBinding.subtitleText.setText(AppUtils.formatDecimal(carbs.toString(), 1));
                            detailsBinding.fatsText.setText(AppUtils.formatDecimal(fat.toString(), 1));
                            detailsBinding.titleText.setText(AppUtils.formatDecimal(calories.toString(), 1));
                        } else {
                            detailsBinding.proteinText.setText("0");
                            detailsBinding.subtitleText.setText("0");
                            detailsBinding.fatsText.setText("0");
                            detailsBinding.titleText.setText("0");
                        }
                    } catch (Exception e) {
                        // Unparseable text such as a lone "." is swallowed here, leaving the
                        // previous figures on screen.
                        e.printStackTrace();
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            // The watcher is attached before the field is filled, so the setText below runs it
            // once and the figures start at the food's own quantity.
            detailsBinding.inputField.addTextChangedListener(watcher);

            // Snapshot of the food used later by openFoodDetailFragment; it is replaced every time
            // a sheet opens.
            selectedFood = new MicroFoodDetails();
            selectedFood.setItem_id(diet.getId());
            selectedFood.setImage(diet.getImage());
            selectedFood.setFoodType(diet.getFoodType());
            selectedFood.setQuantity(diet.getQuantity());
            selectedFood.setName(diet.getName());
            selectedFood.setUnit(diet.getUnit());
            detailsBinding.foodNameText.setText(diet.getName());
            detailsBinding.unitText.setText(diet.getUnit());

            detailsBinding.titleText.setText(AppUtils.formatDecimal(diet.getCalories().toString(), 1));
            // Loads page 1 of recipes for this food's name; the reply fills the list through
            // onResponse.
            searchRecipes(diet.getName(), 1);
            detailsBinding.proteinText.setText(AppUtils.formatDecimal(diet.getProtein().toString(), 1));
            detailsBinding.subtitleText.setText(AppUtils.formatDecimal(diet.getCarbs().toString(), 1));
            detailsBinding.fatsText.setText(AppUtils.formatDecimal(diet.getFats().toString(), 1));

            if (diet.getUnit().equalsIgnoreCase("Scoop")) {
                detailsBinding.inputField.setText(AppUtils.formatDecimal(diet.getQuantity().toString(), 1));
            } else {
                detailsBinding.inputField.setText(AppUtils.formatDecimal(diet.getQuantity().toString(), 1));
            }

            // Gram foods get a gm/lbs choice and ml foods get an ml/ounces choice; any other unit
            // shows its unit label and no choice. Each chosen branch records the starting amount
            // for the toggle.
            if (diet.getUnit().equalsIgnoreCase("gm") || diet.getUnit().equalsIgnoreCase("grams")) {
                detailsBinding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                detailsBinding.unitText.setVisibility(View.GONE);
                detailsBinding.optionsGroup.setVisibility(View.VISIBLE);
                detailsBinding.primaryUnitButton.setText("gm");
                detailsBinding.secondaryUnitButton.setText("lbs");
                pounds = Double.parseDouble(detailsBinding.inputField.getText().toString());
            } else if (diet.getUnit().equalsIgnoreCase("ml")) {
                detailsBinding.optionsGroup.setVisibility(View.VISIBLE);
                detailsBinding.primaryUnitButton.setText("ml");
                detailsBinding.secondaryUnitButton.setText("ounces");
                detailsBinding.unitText.setVisibility(View.GONE);
                fluidOunces = Double.parseDouble(detailsBinding.inputField.getText().toString());

            } else {
                detailsBinding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                detailsBinding.unitText.setVisibility(View.VISIBLE);
                detailsBinding.optionsGroup.setVisibility(View.GONE);
            }


            // The primary unit is checked before the change listener is attached, so this initial
            // check does not convert the field.
            detailsBinding.primaryUnitButton.setChecked(true);

            detailsBinding.optionsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Each switch rewrites the field from the stored base amount with the watcher
                    // detached. Without the detach, onTextChanged would take the converted text as
                    // a new entry and overwrite pounds or fluidOunces.
                    switch (i) {
                        case R.id.lbs_button:
                            if (detailsBinding.secondaryUnitButton.getText() == "lbs") {
                                // Example: lbs shows pounds / LB_TO_GRAMS through the "#.##"
                                // formatter, which rounds down, so 0.5519 appears as 0.55 and 1.0
                                // as 1.
                                double poundsToText = pounds / UnitConversion.LB_TO_GRAMS;
                                detailsBinding.inputField.removeTextChangedListener(watcher);
                                detailsBinding.inputField.setText(decimalFormat.format(poundsToText));
                                detailsBinding.inputField.addTextChangedListener(watcher);
                            } else if (detailsBinding.secondaryUnitButton.getText() == "ounces") {
                                double ozInMl = fluidOunces * UnitConversion.ML_TO_FLOZ;

                                detailsBinding.inputField.removeTextChangedListener(watcher);
                                detailsBinding.inputField.setText(decimalFormat.format(ozInMl));
                                detailsBinding.inputField.addTextChangedListener(watcher);
                            }
                            break;
                        case R.id.gm_button:
                            // Switching back restores the stored base amount to one decimal, so
                            // repeated toggles start from the same stored value and not from
                            // rounded text.
                            if (detailsBinding.primaryUnitButton.getText() == "gm" || detailsBinding.primaryUnitButton.getText() == "grams") {
                                detailsBinding.inputField.removeTextChangedListener(watcher);
                                detailsBinding.inputField.setText(AppUtils.formatDecimal(String.valueOf(pounds), 1));
                                detailsBinding.inputField.addTextChangedListener(watcher);
                            } else if (detailsBinding.primaryUnitButton.getText() == "ml") {
                                detailsBinding.inputField.removeTextChangedListener(watcher);
                                detailsBinding.inputField.setText(AppUtils.formatDecimal(String.valueOf(fluidOunces), 1));
                                detailsBinding.inputField.addTextChangedListener(watcher);
                            }

                            break;


                    }
                }


            });


            detailsBinding.recipesRecycler.setHasFixedSize(true);
            detailsBinding.recipesRecycler.setLayoutManager(new LinearLayoutManager(this.context));
            recipeAdapter = new RecipeFeedAdapter(context, posts, new RecipeFeedAdapter.RecipeActionListener() {


            });
            detailsBinding.recipesRecycler.setAdapter(recipeAdapter);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });

            // Replaces the layout manager set above. Smooth scrolls take SPEED / densityDpi
            // milliseconds per pixel, for example 300 / 480 = 0.625 ms at a density of 480 dpi.
            LinearLayoutManager llm = new LinearLayoutManager(context) {
                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
                        private static final float SPEED = 300f;

                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            return SPEED / displayMetrics.densityDpi;
                        }
                    };

                    smoothScroller.setTargetPosition(position);
                    startSmoothScroll(smoothScroller);
                }
            };

            detailsBinding.recipesRecycler.setLayoutManager(llm);

            EndlessScrollListener scrollListener = new EndlessScrollListener(llm) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Asks for the page after the listener's page counter, since page 1 was
                    // already requested when the sheet opened.
                    searchRecipes(diet.getName(), page + 1);
                }


            };
            detailsBinding.macroDetailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFoodDetailFragment();
                }
            });


            detailsBinding.recipesRecycler.addOnScrollListener(scrollListener);

            // Shown last, after every listener is wired, so no layout, slide or text event fires
            // before its handler exists.
            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, ResourceUtils.getString(R.string.something_went_wrong_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns an empty list when "posts" is missing or Gson fails, so addPosts never receives
     * null.
     */
    private List<Post> parsePosts(JSONObject response) {
        try {
            JSONArray postsArray = response.getJSONArray("posts");
            Gson gson = new Gson();
            Type productListType = new TypeToken<List<Post>>() {
            }.getType();
            return gson.fromJson(postsArray.toString(), productListType);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        return new ArrayList<>();
    }

    /**
     * The local flag is flipped before the request and is restored by the error callback. The
     * icon changes only on a successful response. The payload is the serialized FavoriteItem
     * wrapped as {"params": {...}}.
     */
    private void toggleFavorite(Diet diet, DietViewHolder holder) {
        // The serialized FavoriteItem is nested under the "params" key by wrapping it in a map and
        // building a second JSONObject from that map.
        Map<String, JSONObject> params = new HashMap<>();
        JSONObject jsonObject = null;
        try {
            diet.setFavorite(!diet.isFavorite());
            FavoriteItem fav = new FavoriteItem();
            fav.setUserId(FittrPreferences.getUserId(context));
            fav.setDiet(diet);
            String string = new Gson().toJson(fav);
            jsonObject = new JSONObject(string);
            params.put("params", jsonObject);
            jsonObject = new JSONObject(params);
            jsonObject.toString();
        } catch (Exception e) {
            e.toString();
        }

        ApiClient.sendJsonRequest(context, 1, 1, "https://diettool.api.example/v5/appingredients/", jsonObject, new ResponseListener() {
            @Override
            public void onResponse(int statusCode, JSONObject jsonResponse) {

                // Update the icon based on the new state
                if (diet.isFavorite()) {
                    holder.favouriteIcon.setImageResource(R.drawable.ic_new_fav_food_fill);

                } else {
                    holder.favouriteIcon.setImageResource(R.drawable.ic_new_fav_food);
                }

            }

            @Override
            public void onErrorResponse(int statusCode, JSONObject jsonResponse) {
                // Undoes the earlier flip, so the model matches the icon, which was never changed.
                diet.setFavorite(!diet.isFavorite());
            }

            @Override
            public void onArrayResponse(int statusCode, JSONArray jsonResponse) {
            }
        }, false);


    }

    /**
     * The food id is given to the report sheet. The context must be a FragmentActivity, since the
     * sheet is shown through its fragment manager.
     */
    private void showPortionDialog(int foodId){
         portionDialog = ReportFoodBottomSheet.factory.newInstance(foodId);
         portionDialog.show(((FragmentActivity) this.context).getSupportFragmentManager(), portionDialog.getTag());
    }
    /**
     * Passes the latest sheet's food and the text currently in its amount field, under the key
     * "quantiy1", to the macro sheet. It must only run after showFoodDetails has set selectedFood
     * and detailsBinding.
     */
    private void openFoodDetailFragment() {

        MacroNutrientBottomSheet macroNutrientBottomSheet = new MacroNutrientBottomSheet();

        Bundle bundle = new Bundle();
        bundle.putInt("item_id", selectedFood.getItem_id());
        bundle.putString("image", selectedFood.getImage());
        bundle.putString("foodType", selectedFood.getFoodType());
        bundle.putFloat("quantity", selectedFood.getQuantity());
        bundle.putString("name", selectedFood.getName());
        bundle.putString("unit", selectedFood.getUnit());
        if (detailsBinding.inputField.getText().toString() != null) {
            bundle.putString("quantiy1", detailsBinding.inputField.getText().toString());

        }
        macroNutrientBottomSheet.setArguments(bundle);
        macroNutrientBottomSheet.show(((FragmentActivity) this.context).getSupportFragmentManager(), macroNutrientBottomSheet.getTag());


    }

    @Override
    public DietViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.diet_list_cell, parent, false);
        return new DietViewHolder(itemView);
    }

    /**
     * Needed before any row is tapped in select mode, because only that path uses the activity to
     * return a result and finish.
     */
    public void setActivity(AppCompatActivity activity) {this.activity = activity;    }

    /**
     * Applies the same deleted-means-unselected rule as the constructor. It does not notify the
     * RecyclerView, so callers must do that for the rows to refresh.
     */
    public void updateDiets(ArrayList<Diet> diets) {
        for (Diet diet : diets) {
            if (diet.isDeleted()) {
                diet.setSelected(false);
            }
        }
        this.diets = diets;
    }

    public void setHideActions(boolean hideActions) {this.hideActions = hideActions;    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public int getItemCount() {
        return diets.size();
    }

    /**
     * Any EventBus subscriber for DietSelectedEvent gets the Diet whose selection just changed.
     */
    public void postDietSelected(Diet diet) {
        DietSelectedEvent dietEvent = new DietSelectedEvent();
        dietEvent.onDietSelected(diet);
        EventBus.getDefault().post(dietEvent);
    }

    /**
     * Holds the cell's views, looked up once per holder, so binding sets content and listeners
     * without further searches.
     */
    class DietViewHolder extends RecyclerView.ViewHolder {
    public CustomFittrTextView nameText;
private LinearLayout dietLayout;
    private LinearLayout viewDetails;
    private ImageView selectView,foodTypeIcon,favouriteIcon;
    private LinearLayout favouriteLayout,selectLayout,reportOption;
    public CustomFittrTextView caloriesText;
    private ImageView foodImage;
    private SwipeRevealLayout swipeLayout;


    public DietViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.diet_name);
        dietLayout = itemView.findViewById(R.id.diet_layout);
        viewDetails = itemView.findViewById(R.id.view_details);
        selectView = itemView.findViewById(R.id.select_view);
        foodTypeIcon = itemView.findViewById(R.id.food_type);
        favouriteIcon=itemView.findViewById(R.id.favourite);
        favouriteLayout = itemView.findViewById(R.id.favourite_layout);
        selectLayout = itemView.findViewById(R.id.select_view_layout);
        caloriesText = itemView.findViewById(R.id.calories);
        foodImage = itemView.findViewById(R.id.iv_food_image);
        reportOption = itemView.findViewById(R.id.report_food_option);
        swipeLayout = itemView.findViewById(R.id.swipe_reveal_layout);
    }
}


    @Override
    public void onResponse(int statusCode, JSONObject jsonResponse) {
       // Only status 1 is handled. The parsed page is appended to the recipe adapter, and the
       // status line shows the no-recipes text when the list is still empty and the swipe-up
       // prompt otherwise.
       if (statusCode==1) {
            posts = parsePosts(jsonResponse);
            recipeAdapter.addPosts(posts);
            View emptyView = detailsBinding.recipesStatusText;
            if (emptyView != null && recipeAdapter != null && recipeAdapter.getItemCount() == 0) {
                detailsBinding.recipesStatusText.setText(ResourceUtils.getString(R.string.no_recipes_str));
                detailsBinding.swipeUpIndicator.setVisibility(View.GONE);

            } else {
                detailsBinding.recipesStatusText.setText(ResourceUtils.getString(R.string.action_swipe_up));
                detailsBinding.swipeUpIndicator.setVisibility(View.VISIBLE);
            }
        }

    }
    @Override
    public void onErrorResponse(int statusCode, JSONObject jsonResponse) {

    }

    @Override
    public void onArrayResponse(int statusCode, JSONArray jsonResponse) {

    }

    /**
     * The page number goes in the path and the URL-encoded name in the query. For example, "peanut
     * butter" becomes "peanut+butter". If encoding fails, spaces are swapped for %20 instead.
     * Replies come back to this adapter's onResponse.
     */
    void searchRecipes(String ingredientName, int page) {
        String encondedIngredientName = "";
        StringBuilder RECIPE_SEARCH = new StringBuilder("https://recipes.api.example/v8/client/search/recipe/" + page + "?search_text=");


        try {
            encondedIngredientName = URLEncoder.encode(ingredientName, "UTF-8");
            RECIPE_SEARCH.append(encondedIngredientName);
        } catch (UnsupportedEncodingException e) {
            encondedIngredientName = ingredientName.replaceAll(" ", "%20");
            RECIPE_SEARCH.append(encondedIngredientName);
            e.printStackTrace();
        }

        ApiClient.sendJsonRequest(context, 1, 0, RECIPE_SEARCH.toString(), null, this, false);

    }
@Override
public void onBindViewHolder(DietViewHolder holder, int position) {

    final Diet diet = diets.get(position);
    try {
        // Sets the shared formatter to round down each time a row is bound, before any sheet uses
        // it for lbs or ounces.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        // Each tagged view records its adapter position at bind time.
        holder.dietLayout.setTag(position);
        holder.nameText.setTag(position);
        holder.caloriesText.setTag(position);
        holder.selectView.setTag(position);
        holder.favouriteIcon.setTag(position);
        holder.nameText.setText(diet.getName());
        if (diet.getUnit().equalsIgnoreCase("Scoop")) {
            // Quantity prints raw and calories use "##.#", so 100 gm at 123.46 kcal reads
            // "Quantity: 100.0 gm  Calories: 123.5".
            holder.caloriesText.setText("Quantity: "+ diet.getQuantity()  +" "+diet.getUnit()+ "  Calories: "+new DecimalFormat("##.#").format(diet.getCalories()));
        } else {
            holder.caloriesText.setText("Quantity: "+ diet.getQuantity() +" "+diet.getUnit() + "  Calories: "+ new DecimalFormat("##.#").format(diet.getCalories()));
        }

        if (diet.isSelected()) {
            holder.selectView.setImageResource(R.drawable.selected_diet);
        } else {
            holder.selectView.setImageResource(R.drawable.ic_new_add_food);
        }
        Glide.with(this.context).load(diet.getImage()).apply(new RequestOptions().placeholder(R.drawable.ic_new_default_recipe).centerCrop().error(R.drawable.ic_new_default_recipe).centerCrop()).into(holder.foodImage);

        if (diet.isFavorite()) {
            holder.favouriteIcon.setImageResource(R.drawable.ic_new_fav_food_fill);
        } else {
            holder.favouriteIcon.setImageResource(R.drawable.ic_new_fav_food);
        }

        holder.viewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode a tap ends the activity with this Diet in the "data" extra;
                // otherwise it opens the food's detail sheet.
                if (selectMode){
                    Intent intent = new Intent();
                    intent.putExtra("data", diet);
                    activity.setResult(Activity.RESULT_OK, intent); // Return the chosen diet to the caller
                    activity.finish(); // Close activity
                }else {
                    showFoodDetails(diet, position, holder);

                }
            }
        });
        // Only an exact nonVeg match, ignoring case, gets the non-veg marker; every other food
        // type shows the veg marker.
        if (diet.getFoodType().equalsIgnoreCase(FoodType.nonVeg.getValue())) {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.non_veg, 0);
        } else {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.veg_type, 0);
        }
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The flag changes in the shared Diet, and the icon is updated on the spot, so no
              // rebind is needed before the event is posted.
              diet.setSelected(!diet.isSelected());
                if (diet.isSelected()){
                    holder.selectView.setImageResource(R.drawable.selected_diet);
                }else {
                    holder.selectView.setImageResource(R.drawable.ic_new_add_food);
                }
                postDietSelected(diet);
            }
        });

        holder.favouriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite(diet,holder);
            }
        });

        // Favourite and select buttons are hidden or shown together, and both branches set
        // visibility because holders may be rebound.
        if (hideActions){
            holder.favouriteLayout.setVisibility(View.GONE);
            holder.selectLayout.setVisibility(View.GONE);
        }else {
            holder.favouriteLayout.setVisibility(View.VISIBLE);
            holder.selectLayout.setVisibility(View.VISIBLE);
        }

        holder.reportOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swiped row closes with animation first, and only foods whose getIsShow() is
                // 1 open the report sheet; others get a toast.
                holder.swipeLayout.close(true);
                if (diet.getIsShow()!=1) {
                    AppUtils.showLongToast(context,ResourceUtils.getString(R.string.unable_to_report_this_food));

                } else {
                    showPortionDialog(diet.getId());
                }
            }
        });

    } catch (NumberFormatException e) {
        e.printStackTrace();
    }
}
}
