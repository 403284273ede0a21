/*
 * Shows one food item's nutrition in a bottom sheet and, under it, a paged list of recipes found
 * by searching the item's name. The Diet passed to newInstance is read in onViewCreated, which
 * calls populateViews to fill the texts, start the first recipe search and wire the list, scroll
 * and button listeners. Each search response is appended to the shared recipe adapter. When the
 * dialog shows, the sheet's behavior is captured and its peek height is set from the measured
 * details block; sliding the sheet then fades and shrinks that block as the recipe list takes
 * over. The add button opens MacroNutrientBottomSheet with the item's details.
 */
package com.melmetra.fittr.profile.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.adapters2.RecipeFeedAdapter;
import com.melmetra.fittr.databinding.AppBarFormBinding;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.search.adapter.EndlessScrollListener;
import com.melmetra.fittr.tools.fragment.MacroNutrientBottomSheet;
import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.tools.model.MicroFoodDetails;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lifecycle order matters here: onAttach stores the context and onCreateDialog stores the dialog,
 * and both are used later by onCreateView, onViewCreated and populateViews.
 */
public class FoodItemDetailsSheet extends BottomSheetDialogFragment {
    private static final String ARG_DIET = "ARG_DIET";

    /**
     * Set only in the dialog's show listener, so it is null until the sheet has first been shown;
     * the recipe list's scroll listener dismisses the dialog while it is null.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private Context context;
    /**
     * Height of the details block from its first layout pass; onSlide scales this value, so it
     * stays the full-size reference while the block itself shrinks.
     */
    private int contentHeight;
    private BottomSheetDialog dialog;
    private Diet diet;
    private AppBarFormBinding binding;
    /**
     * Replaced by each search response with that page's parsed posts; the adapter is created in
     * populateViews with whatever this list holds at that moment.
     */
    private List<Post> recipes = new ArrayList<>();
    private RecipeFeedAdapter recipeAdapter;
    /**
     * Copy of the diet's id, image, type, quantity, name and unit, built at the end of
     * populateViews and handed to the quantity sheet.
     */
    private MicroFoodDetails foodDetails;

    public FoodItemDetailsSheet() {
    }

    /**
     * The diet travels as a parcelable fragment argument so it survives fragment re-creation;
     * onViewCreated reads it back under ARG_DIET.
     */
    public static FoodItemDetailsSheet newInstance(Diet foodContent) {
        FoodItemDetailsSheet fragment = new FoodItemDetailsSheet();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DIET, foodContent);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies foodDetails and the current text of the quantity field into the arguments of a new
     * MacroNutrientBottomSheet and shows it from the host's fragment manager. It needs
     * populateViews to have set foodDetails, and the attached context must be a FragmentActivity
     * or the cast throws.
     */
    private void showQuantityDialog(){

        MacroNutrientBottomSheet macroNutrientBottomSheet = new MacroNutrientBottomSheet();
        Bundle data = new Bundle();
        data.putInt("item_id",foodDetails.getItem_id());
        data.putString("image",foodDetails.getImage());
        data.putString("foodType",foodDetails.getFoodType());
        data.putFloat("quantity",foodDetails.getQuantity());
        data.putString("name",foodDetails.getName());
        data.putString("unit",foodDetails.getUnit());
        if(binding.inputField.getText().toString()!=null){
            data.putString("quantiy1",binding.inputField.getText().toString());
        }
        macroNutrientBottomSheet.setArguments(data);
        macroNutrientBottomSheet.show(((FragmentActivity) context).getSupportFragmentManager(), macroNutrientBottomSheet.getTag());

    }

    /**
     * Deserializes the response's posts array into Post objects with Gson; the TypeToken keeps the
     * generic list type. Any failure, such as a missing posts key, is printed and null is
     * returned, and searchRecipes stores and passes on that null unchanged.
     */
    private List<Post> parseRecipes(JSONObject responseJson) {

        try {
            JSONArray filesData = responseJson.getJSONArray("posts");
            Gson gson = new Gson();
            Type listType = new TypeToken<List<Post>>() {
            }.getType();
            return gson.fromJson(filesData.toString(), listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Requests one page of recipes for the given query and appends the parsed posts to the
     * adapter. The query is URL-encoded as UTF-8, so "peanut butter" becomes "peanut+butter"; if
     * encoding fails, only spaces are replaced by %20.
     */
    private void searchRecipes(String query, int page) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://api.recipes.example/v8/client/search/recipe/" + page + "?search_text=");
        try {
            builder.append(URLEncoder.encode(query, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            builder.append(query.replaceAll(" ", "%20"));
            e.printStackTrace();
        }

        // The callback acts only for request id 1, the value passed here. Array responses and
        // errors are ignored, which leaves the list and the message text as they were.
        ApiClient.sendJsonRequest(context, 1, 0, builder.toString(), null, new ResponseListener() {
            @Override
            public void onResponse(int requestId, JSONObject responseJson) {
                if (requestId == 1) {
                    recipes = parseRecipes(responseJson);
                    if (recipeAdapter != null) {
                        recipeAdapter.addPosts(recipes);
                    }
                    // If the adapter is still empty after appending, the no-recipes message is
                    // shown and the recipes block is hidden. Otherwise the swipe-up hint is shown
                    // and the block is made visible.
                    if (binding.messageText != null && (recipeAdapter != null && recipeAdapter.getItemCount() == 0)) {
                        binding.messageText.setText("No Recipes");
                        binding.recipesLayout.setVisibility(View.GONE);
                    } else {
                        binding.messageText.setText(ResourceUtils.getString(R.string.action_swipe_up));
                        binding.recipesLayout.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onArrayResponse(int requestId, JSONArray responseArray) {
            }

            @Override
            public void onError(int requestId, JSONObject errorResponse) {
            }
        }, false);
    }

    /**
     * Runs once from onViewCreated. It needs diet to be set and the dialog to exist, and
     * DialogFragment creates the dialog before the view. The page-1 search starts before the
     * adapter is built, and the response handler tolerates a null adapter.
     */
    private void populateViews() {
        searchRecipes(diet.getName(), 1);
        // The field is disabled, so it only displays the diet's quantity here.
        binding.inputField.setEnabled(false);

        binding.foodNameText.setText(diet.getName());
        binding.unitText.setText(diet.getUnit());
        // Calories go into titleText and carbs into subtitleText. Each value passes through
        // AppUtils.formatDecimal with 1 as its second argument.
        binding.titleText.setText( AppUtils.formatDecimal(diet.getCalories().toString(),1));
        binding.proteinText.setText(AppUtils.formatDecimal(diet.getProtein().toString(),1));
        binding.subtitleText.setText( AppUtils.formatDecimal(diet.getCarbs().toString(),1));
        binding.fatsText.setText(AppUtils.formatDecimal(diet.getFats().toString(),1));

        if(diet.getUnit().equalsIgnoreCase("Scoop")){
            binding.inputField.setText(AppUtils.formatDecimal(diet.getQuantity().toString(),1));
        }
        else{
            binding.inputField.setText(AppUtils.formatDecimal(diet.getQuantity().toString(),1));
        }

        if(diet.getUnit().equalsIgnoreCase("gm"))
            binding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        else
            binding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        binding.recyclerView.setHasFixedSize(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recipeAdapter = new RecipeFeedAdapter(this.context, recipes,
                new RecipeFeedAdapter.RecipeActionListener() {
                });

        binding.recyclerView.setAdapter(recipeAdapter);

        // Replaces any dismiss listener on the dialog so that closing it still reaches this
        // fragment's onDismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                FoodItemDetailsSheet.this.onDismiss(dialog);
            }
        });

        // This manager replaces the one set above, and it is the one the endless-scroll listener
        // tracks.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                // Speed is 300 divided by densityDpi milliseconds per pixel. At 420 dpi one pixel
                // takes about 0.71 ms, so a 1000-pixel scroll takes about 714 ms; denser screens
                // cover more pixels per millisecond.
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Scroll speed: milliseconds per pixel
                        return 300f / displayMetrics.densityDpi;
                    }
                };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        this.binding.recyclerView.setLayoutManager(manager);

        // Each load-more call asks for the page after the one the listener reports, so page 2
        // yields a search for page 3. Page 1 is requested directly by populateViews.
        EndlessScrollListener scrollListener = new EndlessScrollListener(manager) {

            @Override
            public void onLoadMore(final int page, int totalItemsCount, RecyclerView view) {
                searchRecipes(diet.getName(), page + 1);
            }
        };

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQuantityDialog();
            }
        });

        binding.recyclerView.addOnScrollListener(scrollListener);
        foodDetails = new MicroFoodDetails();
        foodDetails.setItem_id(diet.getId());
        foodDetails.setImage(diet.getImage());
        foodDetails.setFoodType(diet.getFoodType());
        foodDetails.setQuantity(diet.getQuantity());
        foodDetails.setName(diet.getName());
        foodDetails.setUnit(diet.getUnit());

    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Stored before super.onAttach; it is used later to inflate the view, build the adapter
        // and send requests.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the created dialog so populateViews can set its dismiss listener and the sheet
        // callbacks can dismiss it.
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation uses the context stored in onAttach instead of the supplied inflater. No
        // parent is passed, so the layout root's own size parameters are dropped.
        LayoutInflater themedInflater = LayoutInflater.from(context);

        binding = (AppBarFormBinding) DataBindingUtil.inflate(themedInflater, R.layout.food_item_details_bottom_sheet, null, false);


        // The sheet's behavior can only be found once the dialog shows, so all sheet wiring
        // happens in this show listener, which finds the sheet by the Material design_bottom_sheet
        // id.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                binding.detailsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the peek height comes from the
                        // first layout only, and the later height changes made in onSlide never
                        // feed back into contentHeight.
                        binding.detailsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        contentHeight = binding.detailsLayout.getHeight();
                        // Uses the measured details height plus Utility.convertDpToPixel(30.0F, context), e.g. 600 px
                        // plus that result.
                        bottomSheetBehavior.setPeekHeight(contentHeight + (int) com.fxn.utility.Utility.convertDpToPixel(30.0F, context));

                    }
                });

                binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Scrolling the recipe list while the sheet is being dragged, or before
                        // its behavior is known, closes the dialog.
                        if (null == bottomSheetBehavior) {
                            FoodItemDetailsSheet.this.dialog.dismiss();

                        } else {
                            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_DRAGGING) {
                                FoodItemDetailsSheet.this.dialog.dismiss();
                            }
                        }
                    }
                });

                // setBottomSheetCallback replaces any callback set earlier on this behavior.
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                        // Runs only when recipes exist and the check on requireActivity() is false.
                        if (recipeAdapter.getItemCount() > 0 && !net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(FoodItemDetailsSheet.this.requireActivity())) {
                            // slideOffset runs from 0 when collapsed to 1 when expanded. With a
                            // 600 px block, an offset of 0.25 gives alpha 0.75 and height 450, and
                            // full expansion gives height 0. Negative offsets toward hidden make
                            // the height exceed contentHeight: -0.5 gives 900.
                            binding.detailsLayout.setAlpha(1 - slideOffset);
                            binding.detailsLayout.getLayoutParams().height = (int) (contentHeight * (1 - slideOffset));
                            binding.detailsLayout.requestLayout();

                            // Nested scrolling is turned on only once the list has scrolled away
                            // from its top and the sheet is not being dragged; at the top it is
                            // turned off.
                            if (binding.recyclerView.computeVerticalScrollOffset() > 0) {
                                if (bottomSheetBehavior != null && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_DRAGGING) {
                                    binding.recyclerView.setNestedScrollingEnabled(true);
                                } else if (null == bottomSheetBehavior) {
                                    FoodItemDetailsSheet.this.dialog.dismiss();
                                }

                            } else {
                                binding.recyclerView.setNestedScrollingEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        String str = "State " + newState;
                        switch (newState) {
                            // Collapsing shows the details block again, and reaching the hidden
                            // state dismisses the dialog.
                            case BottomSheetBehavior.STATE_COLLAPSED:
                                binding.detailsLayout.setVisibility(View.VISIBLE);
                                break;
                            case BottomSheetBehavior.STATE_HIDDEN:
                                FoodItemDetailsSheet.this.dialog.dismiss();
                                break;
                        }

                        // On full expansion the footer is shown unless the soft keyboard is
                        // visible.
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            if (!net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(FoodItemDetailsSheet.this.requireActivity())) {
                                binding.footerLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        });


        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            Bundle bundle = getArguments();
            // Without ARG_DIET, diet stays null and populateViews stops at its first use of diet.
            // That exception, like any other thrown while populating, is only printed.
            if (bundle != null && bundle.containsKey(ARG_DIET)) {
                diet = bundle.getParcelable(ARG_DIET);
            }
            populateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
