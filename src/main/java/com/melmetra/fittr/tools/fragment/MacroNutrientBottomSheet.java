/*
 * Shows a bottom sheet with the nutrient breakdown of one food item. onCreate copies the food's
 * id, name, image, type, quantity and unit out of the fragment arguments. onCreateView inflates
 * the layout and fills the list with eighteen rows that all start at "0.0". onViewCreated fills
 * the header and requests the item's nutrient values over the network. The response callback
 * overwrites those rows in place in the shared items list and tells the adapter to redraw, so the
 * list must exist before any response arrives; on a failed request a toast is shown and the rows
 * keep their zero values.
 */
package com.melmetra.fittr.tools.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.FragmentBottomSheetMacroNutrientNewBinding;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.tools.adapter.MicroNutrientsAdapter;
import com.melmetra.fittr.tools.model.MicroNutrientsItem;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.AppResources;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MacroNutrientBottomSheet extends BottomSheetDialogFragment implements ResponseListener {
    /**
     * Passed as the request code for the nutrient request; none of the callbacks below check the
     * code they receive.
     */
    public static int requestType=10;
    /**
     * The eighteen rows shown in the list, built by createDefaultItems; applyNutrientValues writes
     * them by fixed index, so index i holds the row for position i + 1 of getMicroNutrientItem.
     */
    ArrayList<MicroNutrientsItem> items;
    MicroNutrientsAdapter adapter;
    Context context;
    /**
     * Filled from the fragment arguments in onCreate; these fields keep their Java defaults (0 or
     * null) when the fragment has no arguments bundle.
     */
    int itemId ;
    String imageUrl, foodType, quantity, quantityLabel;
    String foodName, unit;
    FragmentBottomSheetMacroNutrientNewBinding binding;

    /**
     * Creates a new MicroNutrientsItem with the given properties.
     *
     * @param key   The nutrient key
     * @param value The nutrient value
     * @param type  The nutrient type
     * @return A configured MicroNutrientsItem instance
     */
    private MicroNutrientsItem createItem(String key, String value, int type) {
        MicroNutrientsItem item = new MicroNutrientsItem();
        item.setKey(key);
        item.setValue(value);
        item.setType(type);
        return item;
    }

    /** Fetches micronutrient details from the API with the given itemId. */
    private void fetchMicroNutrients(int itemId) {
        // Both the user id and the food item id travel in the query string and no body is sent;
        // the result arrives in onResponse or onError2 of this fragment.
        ApiClient.sendJsonRequest(
                context,
                requestType,
                0,
                "https://diettool.example/v5/micronutrients/?user_id="
                        + FittrPreferences.getUserId(context)
                        + "&food_item_id="
                        + itemId,
                null,
                this,
                false);
    }

    /** Initializes RecyclerView with default items and applies layout manager */
    private void setupRecyclerView() {
// Initialize default items
        items = createDefaultItems();
// Set up RecyclerView if there are items
        if (items.size() > 0) {
// Create adapter with the items list
            adapter = new MicroNutrientsAdapter(context, items, quantity, quantityLabel);
// Create layout manager for the RecyclerView
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
// Apply layout manager and adapter to the RecyclerView
            binding.itemsList.setLayoutManager(layoutManager);
            // createDefaultItems always returns eighteen rows, so the adapter is always created
            // here, and applyNutrientValues relies on it when it calls notifyDataSetChanged.
            binding.itemsList.setAdapter(adapter);
        }
    }

    /** Populates the header views with the food details from the fragment arguments. */
    private void populateHeader() {
// Get food details from arguments and set to UI elements
        binding.titleText.setText(foodName);
        // The == test is true only when both fields hold the same String object; in every other
        // case the label read from the "quantiy1" argument is shown.
        if (quantity == quantityLabel) {
            binding.quantityText.setText(quantity);
        } else {
            binding.quantityText.setText(quantityLabel);
        }
        binding.unitText.setText(unit);
// Load image using Glide library with error handling
        Glide.with(context)
                .load(imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.recipe_default_image).centerCrop()
                        .error(R.drawable.recipe_default_image).centerCrop())
                .into(binding.rightIcon);
// Set food type icon
        if (foodType.contains("nonveg")) {
            // Any foodType containing "nonveg" gets the non-veg icon; every other value, including
            // an empty string, gets the veg icon.
            binding.leftIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_new_non_veg_type));
        } else {
            binding.leftIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_new_veg_type));
        }
    }

    /**
     * Called from onResponse for every JSON object result; all of the work is done in
     * applyNutrientValues.
     */
    private void onDataLoaded(JSONObject response) {
        applyNutrientValues(response);
    }

    /**
     * Creates default micronutrient items with initial values of "0.0".
     *
     * @return ArrayList of MicroNutrientsItem objects with default values
     */
    private ArrayList<MicroNutrientsItem> createDefaultItems() {
        // The loop covers positions 1 through 18 and stops when position reaches 19, giving
        // eighteen rows; no position in that range returns null from getMicroNutrientItem.
        ArrayList<MicroNutrientsItem> defaultItems = new ArrayList<>();
// Create items for each nutrient type from position 1 to 18
        for (int position = 1; position != 19; position++) {
            defaultItems.add(getMicroNutrientItem(position));
        }
        return defaultItems;
    }

    /**
     * Copies each JSON field into its row by fixed index, e.g. "calories" into index 0 and
     * "calcium" into index 14. An empty response object changes nothing and does not notify the
     * adapter. getString throws JSONException when a key is absent, which jumps to the catch, so
     * rows after that key keep their earlier values while the adapter is still notified.
     */
    private void applyNutrientValues(JSONObject response) {
        if (response.keys().hasNext()) {
            // Running vitamin total as text; it stays "0.0" when the vitamin C step does not run,
            // so the vitamin A step then adds to zero.
            String vitaminC = "0.0";
            try {
                if (items.get(0) != null && response.getString("calories") != null) {
                    items.get(0).setValue(response.getString("calories"));
                }
                if (items.get(1) != null && response.getString("fats") != null) {
                    items.get(1).setValue(response.getString("fats"));
                }
                if (items.get(2) != null && response.getString("monounsaturated_fat") != null) {
                    items.get(2).setValue(response.getString("monounsaturated_fat"));
                }
                if (items.get(3) != null && response.getString("polyunsaturated_fat") != null) {
                    items.get(3).setValue(response.getString("polyunsaturated_fat"));
                }
                if (items.get(4) != null && response.getString("trans_fat") != null) {
                    items.get(4).setValue(response.getString("trans_fat"));
                }
                if (items.get(5) != null && response.getString("saturated_fat") != null) {
                    items.get(5).setValue(response.getString("saturated_fat"));
                }
                if (items.get(6) != null && response.getString("carbs") != null) {
                    items.get(6).setValue(response.getString("carbs"));
                }
                if (items.get(7) != null && response.getString("fiber") != null) {
                    items.get(7).setValue(response.getString("fiber"));
                }
                if (items.get(8) != null && response.getString("protein") != null) {
                    items.get(8).setValue(response.getString("protein"));
                }
                if (items.get(9) != null && response.getString("cholesterol") != null) {
                    items.get(9).setValue(response.getString("cholesterol"));
                }
                if (items.get(10) != null && response.getString("potassium") != null) {
                    items.get(10).setValue(response.getString("potassium"));
                }
                if (items.get(11) != null && response.getString("sodium") != null) {
                    items.get(11).setValue(response.getString("sodium"));
                }
                if (items.get(12) != null && response.getString("sugar") != null) {
                    items.get(12).setValue(response.getString("sugar"));
                }
                if (items.get(13) != null && response.getString("iron") != null) {
                    items.get(13).setValue(response.getString("iron"));
                }
                if (items.get(14) != null && response.getString("calcium") != null) {
                    items.get(14).setValue(response.getString("calcium"));
                }
// The vitamin total at index 15 is the sum of vitamin C and vitamin A
                if (items.get(15) != null) {
                    // Resets the total row so it reflects only this response before the two
                    // vitamin values are added to it.
                    items.get(15).setValue("0.0");
                }
                if (items.get(16) != null && response.getString("vitamin_c") != null) {
                    vitaminC = response.getString("vitamin_c");
                    // Starts the total from zero: with vitamin_c "12.5" the sum is 0.0 + 12.5, so
                    // index 15 becomes "12.5" and index 16 shows "12.5".
                    float sumVitamin = Float.parseFloat("0.0") + Float.parseFloat(vitaminC);
                    vitaminC = "" + sumVitamin;
                    items.get(16).setValue(response.getString("vitamin_c"));
                    items.get(15).setValue(vitaminC);
                }
                if (items.get(17) != null && response.getString("vitamin_a") != null) {
                    String vitaminA = response.getString("vitamin_a");
                    // Adds vitamin A to the running total: with vitamin_c "12.5" and vitamin_a
                    // "3.0", index 15 becomes "15.5" and index 17 shows "3.0". parseFloat needs
                    // both values to be numeric text.
                    float sumVitamin = Float.parseFloat(vitaminC) + Float.parseFloat(vitaminA);
                    vitaminC = "" + sumVitamin;
                    items.get(15).setValue(vitaminC);
                    items.get(17).setValue(response.getString("vitamin_a"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Redraws the whole list, since any subset of the eighteen rows may have changed.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Array responses are ignored; the nutrient request is handled through onResponse.
     */
    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {}

    /**
     * Every JSON object response goes to the nutrient rows, whatever its request code.
     */
    @Override
    public void onResponse(int requestCode, JSONObject response) {
        String logMessage = "onApiResponseSuccess: " + response;
        onDataLoaded(response);
    }

    /**
     * On failure only a long toast is shown, and the rows keep their "0.0" defaults.
     */
    @Override
    public void onError2(int requestCode, JSONObject error) {
// Show error message to user
        Toast.makeText(
                        context,
                        AppResources.getString3(R.string.unable_to_fetch_details),
                        Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Maps a 1-based position to a row with its label from string resources, a starting value of
     * "0.0" and a type code of 1 or 2 that is passed on to the adapter. Positions outside 1 to 18
     * return null. Position 16 is the vitamin total row that applyNutrientValues fills from
     * vitamin C and vitamin A.
     */
    public MicroNutrientsItem getMicroNutrientItem(final int position) {
        switch (position) {
            case 1: // Calories
                return createItem(AppResources.getString3(R.string.calories), "0.0", 1);
            case 2: // Fats
                return createItem(AppResources.getString3(R.string.fats), "0.0", 1);
            case 3: // Monounsaturated Fat
                return createItem(AppResources.getString3(R.string.monounsaturated_fat), "0.0", 2);
            case 4: // Polyunsaturated Fat
                return createItem(AppResources.getString3(R.string.polyunsaturated_fat), "0.0", 2);
            case 5: // Trans Fat
                return createItem(AppResources.getString3(R.string.trans_fat), "0.0", 2);
            case 6: // Saturated Fat
                return createItem(AppResources.getString3(R.string.saturated_fat), "0.0", 2);
            case 7: // Carbohydrates
                return createItem(AppResources.getString3(R.string.carbohydrates_fat), "0.0", 1);
            case 8: // Fiber
                return createItem(AppResources.getString3(R.string.fiber), "0.0", 2);
            case 9: // Protein
                return createItem(AppResources.getString3(R.string.protien), "0.0", 1);
            case 10: // Cholesterol
                return createItem(AppResources.getString3(R.string.cholesterol), "0.0", 1);
            case 11: // Potassium
                return createItem(AppResources.getString3(R.string.potassium), "0.0", 1);
            case 12: // Sodium
                return createItem(AppResources.getString3(R.string.sodium), "0.0", 1);
            case 13: // Sugar
                return createItem(AppResources.getString3(R.string.sugar), "0.0", 1);
            case 14: // Iron
                return createItem(AppResources.getString3(R.string.iron), "0.0", 1);
            case 15: // Calcium
                return createItem(AppResources.getString3(R.string.calcium), "0.0", 1);
            case 16: // Vitamins ( Total one)
                return createItem(AppResources.getString3(R.string.vitamin), "0.0", 1);
            case 17: // Vitamin C
                return createItem(AppResources.getString3(R.string.vitamin_c), "0.0", 2);
            case 18: // Vitamin A
                return createItem(AppResources.getString3(R.string.vitamin_a), "0.0", 2);
            default:
                return null;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The stored context is used by the adapter, Glide, the request and the toast; it is set
        // here, before onCreateView, so setupRecyclerView can already use it.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            itemId = getArguments().getInt("item_id");
            imageUrl = getArguments().getString("image");
            foodType = getArguments().getString("foodType");
            // The float argument is turned into text, e.g. 2.5f gives "2.5" and a missing value
            // gives "0.0".
            quantity = "" + getArguments().getFloat("quantity", 0);
            quantity = "" + getArguments().getFloat("quantity", 0);
            foodName = getArguments().getString("name", "");
            unit = getArguments().getString("unit", "");
            // The label is read under the key "quantiy1" exactly as spelled, and defaults to an
            // empty string.
            quantityLabel = getArguments().getString("quantiy1", "");
            String logMessage = "onCreate: " + itemId;
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.fragment_bottom_sheet_macro_nutrient_new,
                        container,
                        false);
        // The default rows are built right after inflation, so the list and adapter exist before
        // the request is started in onViewCreated.
        setupRecyclerView();
// Inflate the layout for this fragment
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header needs the binding from onCreateView and the fields from onCreate; the fetch
        // comes last, so any response finds the rows already in place.
        populateHeader();
        fetchMicroNutrients(itemId);
    }
}
