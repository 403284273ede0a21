/*
 * Holds the state of a macro calculator screen: a typed calorie amount, a chosen diet split of
 * carbs, protein and fat percentages, and a flag for using a target, all as LiveData. The
 * constructor builds a fixed chain of Transformations.map steps. The text input is parsed to a
 * float. That float is paired with the diet or the flag through CombinedLiveData and turned into
 * gram amounts, calorie sums and display strings. Callers change state by writing the exposed
 * mutable LiveData, by calling selectDietType or the setCustom methods, or by restoring values
 * through loadMacroDetails. Every derived value then recomputes through the chain without further
 * calls.
 */
package com.melmetra.fittr.diet.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.melmetra.fittr.tools.model.DietChartType;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.CombinedLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MacroViewModel extends AndroidViewModel {

    /**
     * Kept so the preference store can be read and written in loadMacroDetails and
     * saveMacroDetails.
     */
    private final Application application;
    /**
     * Preset diets built once in the constructor. The five fixed presets each have three
     * percentages that add up to 100 (60+25+15, 50+30+20, 40+30+30, 25+35+40, 5+35+60). The second
     * constructor number matches the case number in selectDietType.
     */
    private final DietChartType highCarbDiet;
    private final DietChartType moderateCarbDiet;
    private final DietChartType zoneDiet;
    private final DietChartType lowCarbDiet;
    private final DietChartType ketoDiet;
    /**
     * The one custom instance, shared for the life of the view model and changed in place by the
     * setCustom methods, loadMacroDetails and selectDietType case 6.
     */
    private final DietChartType customDiet;
    /**
     * Starts as true, so the three count values begin at 100 until a caller writes false.
     */
    private final androidx.lifecycle.MutableLiveData<Boolean> useTarget;
    /**
     * Root of every diet-based derived value; starts on the high carb preset.
     */
    private final androidx.lifecycle.MutableLiveData<com.melmetra.fittr.tools.model.DietChartType> selectedDietType;
    /**
     * Raw calorie text as typed, starting empty. It is the only source of totalCalories.
     */
    private final androidx.lifecycle.MutableLiveData<String> totalCaloriesInput;
    private final androidx.lifecycle.LiveData<Float> totalCalories;
    private final androidx.lifecycle.LiveData<Integer> carbCount;
    private final androidx.lifecycle.LiveData<Integer> proteinCount;
    private final androidx.lifecycle.LiveData<Integer> fatCount;
    private final androidx.lifecycle.LiveData<Float> macroCalories;
    private final androidx.lifecycle.LiveData<Float> fatPercent;
    private final androidx.lifecycle.LiveData<Float> carbsPercent;
    private final androidx.lifecycle.LiveData<Float> proteinPercent;
    private final androidx.lifecycle.LiveData<Float> fatGrams;
    private final androidx.lifecycle.LiveData<Float> carbGrams;
    private final androidx.lifecycle.LiveData<Float> proteinGrams;
    private final androidx.lifecycle.LiveData<String> proteinLabel;
    private final androidx.lifecycle.LiveData<String> carbsLabel;
    private final androidx.lifecycle.LiveData<String> fatsLabel;
    private final androidx.lifecycle.LiveData<String> remainingKcalLabel;
    private final androidx.lifecycle.LiveData<String> remainingLabel;
    private final androidx.lifecycle.LiveData<String> proteinPercentLabel;
    private final androidx.lifecycle.LiveData<String> carbsPercentLabel;
    private final androidx.lifecycle.LiveData<String> fatsPercentLabel;
    private final androidx.lifecycle.LiveData<String> dietTypeLabel;
    private final androidx.lifecycle.LiveData<Boolean> isCustom;
    private final androidx.lifecycle.LiveData<String> remainingPercentLabel;
    private final androidx.lifecycle.LiveData<String> totalCaloriesLabel;
    private final androidx.lifecycle.LiveData<Boolean> isBalanced;
    private final androidx.lifecycle.LiveData<String> targetCaloriesLabel;
    /**
     * Plain flags with getters and setters only. They are not LiveData, so changing them notifies
     * nobody and recomputes nothing.
     */
    private boolean hasTarget;
    private boolean dirty;
    private boolean loading;
    private boolean editing;

    /**
     * Each derived field is built from fields assigned earlier in this constructor, so the order
     * of the blocks matters. Moving a block above a source it reads, such as totalCalories or
     * macroCalories, would hand null to Transformations.map or CombinedLiveData.
     */
    public MacroViewModel(Application context) {
        super(context);

        // Initialize application
        application = context;

        // Initialize diet types
        highCarbDiet = new DietChartType("High Carb", 1, 60f, 25f, 15f);
        moderateCarbDiet = new DietChartType("Moderate Carb", 2, 50f, 30f, 20f);
        zoneDiet = new DietChartType("Zone Diet", 3, 40f, 30f, 30f);
        lowCarbDiet = new DietChartType("Low Carb", 4, 25f, 35f, 40f);
        ketoDiet = new DietChartType("Keto Diet", 5, 5f, 35f, 60f);
        customDiet = new DietChartType("Custom", 6, 0f, 0f, 0f);

        // Initialize using target calories as true
        useTarget = new androidx.lifecycle.MutableLiveData<>(true);

        // Selected diet type default
        selectedDietType = new androidx.lifecycle.MutableLiveData<>(highCarbDiet);

        // Total calories input
        totalCaloriesInput = new androidx.lifecycle.MutableLiveData<>("");

        // Parsed total calories
        LiveData<Float> caloriesData = Transformations.map(totalCaloriesInput, s -> {
            // Null or text that is not a number falls back to 0. For example "2000" gives 2000f,
            // while "" or "abc" give 0f, so nothing downstream has to handle a parse failure.
            if (s != null) {
                Float parsed = StringsKt.toFloatOrNull(s);
                if (parsed != null) {
                    return parsed;
                }
            }
            return 0f;
        });
        // Throws if the mapped LiveData is null, so later steps can rely on a non-null source.
        Intrinsics.checkNotNullExpressionValue(caloriesData, "Transformations.map(targ…FloatOrNull() ?: 0f\n    }");
        this.totalCalories = caloriesData;

        // Calculate carb count
        LiveData<Integer> carbCountData = Transformations.map(new CombinedLiveData<>(totalCalories, useTarget), pair -> {
            Float calories = pair.getFirst();
            Boolean useTarget = pair.getSecond();
            
            int totalCal = 0;
            if (calories != null) {
                totalCal = calories.intValue();
            }
            // While the target flag is true, the count is fixed at 100 whatever the calories are.
            // A null flag counts as not true and falls through to the division.
            if (Intrinsics.areEqual(useTarget, Boolean.TRUE)) {
                return 100;
            }
            // The calories are truncated to an int before an integer division. For example 2000.9
            // becomes 2000, and 2000 / 4 gives 500.
            int carbs = ((totalCal / 4));
            return carbs;
        });
        Intrinsics.checkNotNullExpressionValue(carbCountData, "Transformations.map(Doub…?.toInt() ?: 0) / 4\n    }");
        this.carbCount = carbCountData;

        // Calculate protein count
        LiveData<Integer> proteinCountData = Transformations.map(new CombinedLiveData<>(totalCalories, useTarget), pair -> {
            Float calories = pair.getFirst();
            Boolean useTarget = pair.getSecond();
            
            int totalCal = 0;
            if (calories != null) {
                totalCal = calories.intValue();
            }
            if (Intrinsics.areEqual(useTarget, Boolean.TRUE)) {
                return 100;
            }
            int protein = ((totalCal / 4));
            return protein;
        });
        Intrinsics.checkNotNullExpressionValue(proteinCountData, "Transformations.map(Doub…?.toInt() ?: 0) / 4\n    }");
        this.proteinCount = proteinCountData;

        // Calculate fat count
        LiveData<Integer> fatCountData = Transformations.map(new CombinedLiveData<>(totalCalories, useTarget), pair -> {
            Float calories = pair.getFirst();
            Boolean useTarget = pair.getSecond();
            
            int totalCal = 0;
            if (calories != null) {
                totalCal = calories.intValue();
            }
            if (Intrinsics.areEqual(useTarget, Boolean.TRUE)) {
                return 100;
            }
            // Divides by 9 instead of 4. For example 2000 / 9 gives 222 after integer truncation.
            int fat = ((totalCal / 9));
            return fat;
        });
        Intrinsics.checkNotNullExpressionValue(fatCountData, "Transformations.map(Doub…?.toInt() ?: 0) / 9\n    }");
        this.fatCount = fatCountData;

        // Calculate total macro calories
        LiveData<Float> macroCaloriesData = Transformations.map(new CombinedLiveData<>(totalCalories, selectedDietType), pair -> {
            Float calories = pair.getFirst();
            DietChartType diet = pair.getSecond();
            
            if (calories == null) return 0f;
            if (diet == null) return 0f;
            
            // Sums the calories covered by the three percentages, so the result equals the total
            // only when they add up to 100. For example 2000 kcal with a custom 40, 30 and 20
            // gives 800+600+400 = 1800.
            float carbs = calories * diet.getCarbs() / 100f;
            float protein = calories * diet.getProtein() / 100f;
            float fat = calories * diet.getFat() / 100f;
            return carbs + protein + fat;
        });
        Intrinsics.checkNotNullExpressionValue(macroCaloriesData, "Transformations.map(Doub…t / 100f)\n        }\n    }");
        this.macroCalories = macroCaloriesData;

        // Calculate fat percent
        fatPercent = Transformations.map(selectedDietType, DietChartType::getFat);
        Intrinsics.checkNotNullExpressionValue(fatPercent, "Transformations.map(selectedDietType) { it.fat }");

        // Calculate carbs percent
        carbsPercent = Transformations.map(selectedDietType, DietChartType::getCarbs);
        Intrinsics.checkNotNullExpressionValue(carbsPercent, "Transformations.map(selectedDietType) { it.carbs }");

        // Calculate protein percent
        proteinPercent = Transformations.map(selectedDietType, DietChartType::getProtein);
        Intrinsics.checkNotNullExpressionValue(proteinPercent, "Transformations.map(sele…dDietType) { it.protein }");

        // Calculate fat grams
        LiveData<Float> fatGramsData = Transformations.map(new CombinedLiveData<>(totalCalories, selectedDietType), pair -> {
            Float calories = pair.getFirst();
            DietChartType diet = pair.getSecond();
            
            if (calories == null) return 0f;
            if (diet == null) return 0f;
            
            // The fat share of the calories, divided by 9 kcal per gram. For example 2000 kcal at
            // 15 % gives 300 / 9 ≈ 33.33 g.
            return calories * diet.getFat() / 100f / 9;
        });
        Intrinsics.checkNotNullExpressionValue(fatGramsData, "Transformations.map(Doub…100f) / 9\n        }\n    }");
        this.fatGrams = fatGramsData;

        // Calculate carb grams
        LiveData<Float> carbGramsData = Transformations.map(new CombinedLiveData<>(totalCalories, selectedDietType), pair -> {
            Float calories = pair.getFirst();
            DietChartType diet = pair.getSecond();

            if (calories == null || diet == null) return 0f;

            // The carb share divided by 4. For example 2000 kcal at 60 % gives 1200 / 4 = 300 g.
            return calories * diet.getCarbs() / 100f / 4;
        });
        Intrinsics.checkNotNullExpressionValue(carbGramsData, "Transformations.map(Doub…100f) / 4\n        }\n    }");
        this.carbGrams = carbGramsData;

        // Calculate protein grams
        LiveData<Float> proteinGramsData = Transformations.map(new CombinedLiveData<>(totalCalories, selectedDietType), pair -> {
            Float calories = pair.getFirst();
            DietChartType diet = pair.getSecond();

            if (calories == null || diet == null) return 0f;

            // The protein share divided by 4. For example 2000 kcal at 25 % gives 500 / 4 = 125 g.
            return calories * diet.getProtein() / 100f / 4;
        });
        Intrinsics.checkNotNullExpressionValue(proteinGramsData, "Transformations.map(Doub…100f) / 4\n        }\n    }");
        this.proteinGrams = proteinGramsData;

        // Create Protein Label
        LiveData<String> proteinLabelData = Transformations.map(proteinGrams, grams -> formatWith(MacroViewModel.this, grams) + " gm");
        Intrinsics.checkNotNullExpressionValue(proteinLabelData, "Transformations.map(prot…\"${formatValue(it)} gm\" }");
        this.proteinLabel = proteinLabelData;

        // Create Carbs Label
        LiveData<String> carbsLabelData = Transformations.map(carbGrams, grams -> formatWith(MacroViewModel.this, grams) + " gm");
        Intrinsics.checkNotNullExpressionValue(carbsLabelData, "Transformations.map(carb…\"${formatValue(it)} gm\" }");
        this.carbsLabel = carbsLabelData;

        // Create Fats Label
        LiveData<String> fatsLabelData = Transformations.map(fatGrams, grams -> formatWith(MacroViewModel.this, grams) + " gm");
        Intrinsics.checkNotNullExpressionValue(fatsLabelData, "Transformations.map(fats…\"${formatValue(it)} gm\" }");
        this.fatsLabel = fatsLabelData;

        // Create Remaining Kcal Label
        LiveData<String> remainingKcalData = Transformations.map(new CombinedLiveData<>(totalCalories, macroCalories), pair -> {
            Float totalCalories = pair.getFirst();
            Float macroCalories = pair.getSecond();
            
            float calories = totalCalories != null ? totalCalories.floatValue() : 0f;
            float macros = macroCalories != null ? macroCalories.floatValue() : 0f;
            float remaining = calories - macros;
            
            // Shows the size of the gap only. The sign is carried separately by remainingLabel,
            // which reads the same two sources. For example 2000 total against 2200 in macros
            // gives -200, shown as 200.
            if (remaining < 0) {
                remaining = remaining * -1;
            }
            
            return formatWith(MacroViewModel.this, remaining) + " Kcal";
        });
        Intrinsics.checkNotNullExpressionValue(remainingKcalData, "Transformations.map(Doub…else result)} Kcal\"\n    }");
        this.remainingKcalLabel = remainingKcalData;

        // Create Remaining Label
        LiveData<String> remainingData = Transformations.map(new CombinedLiveData<>(totalCalories, macroCalories), pair -> {
            Float totalCal = pair.getFirst();
            Float macroCal = pair.getSecond();
            
            float calories = totalCal != null ? totalCal.floatValue() : 0f;
            float macros = macroCal != null ? macroCal.floatValue() : 0f;
            float remaining = calories - macros;
            
            // "More" means the percentages cover more calories than were entered, that is, they
            // add up to over 100. A difference of exactly 0 counts as "Remaining".
            if (remaining < 0) {
                return "More";
            } else {
                return "Remaining";
            }
        });
        Intrinsics.checkNotNullExpressionValue(remainingData, "Transformations.map(Doub…\" else \"Remaining\"\n\n    }");
        this.remainingLabel = remainingData;

        // Create Protein Percent Label
        LiveData<String> proteinPercentLabelData = Transformations.map(proteinPercent, percent -> formatWith(MacroViewModel.this, percent) + " %");
        Intrinsics.checkNotNullExpressionValue(proteinPercentLabelData, "Transformations.map(prot… \"${formatValue(it)} %\" }");
        this.proteinPercentLabel = proteinPercentLabelData;

        // Create Carbs Percent Label
        LiveData<String> carbsPercentLabelData = Transformations.map(carbsPercent, percent -> formatWith(MacroViewModel.this, percent) + " %");
        Intrinsics.checkNotNullExpressionValue(carbsPercentLabelData, "Transformations.map(carb… \"${formatValue(it)} %\" }");
        this.carbsPercentLabel = carbsPercentLabelData;

        // Create Fats Percent Label
        LiveData<String> fatsPercentLabelData = Transformations.map(fatPercent, percent -> formatWith(MacroViewModel.this, percent) + " %");
        Intrinsics.checkNotNullExpressionValue(fatsPercentLabelData, "Transformations.map(fats… \"${formatValue(it)} %\" }");
        this.fatsPercentLabel = fatsPercentLabelData;

        // Create Diet Label
        LiveData<String> dietTypeLabelData = Transformations.map(selectedDietType, dietType -> {
            // Custom is recognised by its title string, not by its instance or its number. Any
            // diet titled "Custom" gets the short label.
            if (!Intrinsics.areEqual(dietType.getTitle(), "Custom")) {
                String title = dietType.getTitle();
                // The int casts truncate each percentage. For example a diet titled "Zone Diet"
                // with carbs 40, protein 30 and fat 30 gives "Zone Diet (40:30:30)", and a
                // custom-like value of 33.9 would show as 33.
                return title + " (" + (int) dietType.getCarbs() + ":" + (int) dietType.getProtein() + ":" + (int) dietType.getFat() + ")";
            }

            return "Custom";
        });
        Intrinsics.checkNotNullExpressionValue(dietTypeLabelData, "Transformations.map(sele…oInt()})\"\n        }\n    }");
        this.dietTypeLabel = dietTypeLabelData;

        // Create if is a custom diet selected
        LiveData<Boolean> isCustomData = Transformations.map(selectedDietType, dietChartType -> {
            // Uses the same title test as dietTypeLabel, so the two always agree on which diet is
            // custom.
            return Intrinsics.areEqual(dietChartType.getTitle(), "Custom");
        });
        Intrinsics.checkNotNullExpressionValue(isCustomData, "Transformations.map(sele… { it.title == \"Custom\" }");
        this.isCustom = isCustomData;


        // Create label with the sum of all percentages of the diet
        LiveData<String> remainingPercentData = Transformations.map(selectedDietType, dietType -> {
            Float protein = dietType != null ? dietType.getProtein() : 0f;
            Float fat = dietType != null ? dietType.getFat() : 0f;
            Float carbs = dietType != null ? dietType.getCarbs() : 0f;
            // Despite the name, this is the total of the three percentages, not what is left of
            // 100. For example 40 + 30 + 20 is formatted as 90 followed by " %".
            float remaining = protein + fat + carbs;
            return formatWith(MacroViewModel.this, remaining) + " %";
        });
        Intrinsics.checkNotNullExpressionValue(remainingPercentData, "Transformations.map(sele…alue(remaining)} %\"\n    }");
        this.remainingPercentLabel = remainingPercentData;

        // Create Total Calories Label
        LiveData<String> totalCaloriesLabelData = Transformations.map(macroCalories, calories -> formatWith(MacroViewModel.this, calories) + " Kcal");
        Intrinsics.checkNotNullExpressionValue(totalCaloriesLabelData, "Transformations.map(tota…matValue(it)} Kcal\"\n    }");
        this.totalCaloriesLabel = totalCaloriesLabelData;

        // Create Is Balanced
        LiveData<Boolean> isBalancedData = Transformations.map(selectedDietType, dietType -> {
            Float protein = dietType != null ? dietType.getProtein() : 0f;
            Float fat = dietType != null ? dietType.getFat() : 0f;
            Float carbs = dietType != null ? dietType.getCarbs() : 0f;
            // An exact float comparison, so only a split whose sum evaluates to exactly 100f is
            // balanced. Every preset passes; a custom split that sums to 99.9 does not.
            float remaining = 100 - (protein + fat + carbs);
            return remaining == 0f;
        });
        Intrinsics.checkNotNullExpressionValue(isBalancedData, "Transformations.map(sele…    remaining == 0f\n    }");
        this.isBalanced = isBalancedData;

        // Create Target Calories Label
        LiveData<String> targetCaloriesData = Transformations.map(new CombinedLiveData<>(totalCalories, useTarget), pair -> {
            Float calories = pair.getFirst();
            Boolean useTarget = pair.getSecond();
            
            float cal = calories != null ? calories.floatValue() : 0f;
            // A null flag is treated as true here, unlike in the count mappings, where null falls
            // through to the calorie division.
            boolean shouldUseTarget = useTarget != null ? useTarget : true;
            
            if (shouldUseTarget) {
                return "Target Calories: " + formatWith(MacroViewModel.this, cal) + " Kcal";
            } else {
                return "Target Calories should be 100 %";
            }
        });
        Intrinsics.checkNotNullExpressionValue(targetCaloriesData, "Transformations.map(Doub…es should be 100 %\"\n    }");
        this.targetCaloriesLabel = targetCaloriesData;
    }

    /**
     * Formats through AppUtils.formatFloat and throws if that returns null, so every label built
     * on it is non-null.
     */
    private final String formatValue2(float value) {
        String formatValue = AppUtils.formatFloat(value);
        Intrinsics.checkNotNullExpressionValue(formatValue, "Utils.formatValue(value)");
        return formatValue;
    }

    /**
     * A static entry point taking the view model explicitly; each label lambda calls it with
     * MacroViewModel.this.
     */
    public static final String formatWith(MacroViewModel viewModel, float value) {
        return viewModel.formatValue2(value);
    }

    public final LiveData<String> getRemainingPercentLabel() {
        return remainingPercentLabel;
    }

    public final LiveData<Boolean> getIsBalanced() {
        return isBalanced;
    }

    public final boolean isEditing() {
        return editing;
    }

    public final LiveData<Boolean> getIsCustom() {
        return isCustom;
    }

    public final boolean hasTarget() {
        return hasTarget;
    }

    /**
     * Exposed as mutable so a view can write the flag directly; the counts and the target label
     * recompute on each write.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> getUseTarget() {
        return useTarget;
    }

    public final boolean isLoading() {
        return loading;
    }

    /**
     * Restores the last saved screen from preferences and does nothing if none is stored. The
     * calorie text is set before the diet, and each setValue pushes a new value through the
     * derived chain. Like any LiveData.setValue, it has to run on the main thread.
     */
    public final void loadMacroDetails() {

        final com.melmetra.fittr.tools.model.MacroCalculatorDetails macroCalculatorDetails =
                com.melmetra.fittr.utils.FittrPreferences.getMacroCalculatorDetails(application);

        if (macroCalculatorDetails != null) {
            final String totalCaloriesFinal = macroCalculatorDetails.getTotalCalories() == null ?
                    "" : macroCalculatorDetails.getTotalCalories();
            totalCaloriesInput.setValue(totalCaloriesFinal);

            final int dietType = macroCalculatorDetails.getDietType();

            // Number 6 restores the custom split from the three stored strings. Any null or
            // unparseable string becomes 0, and the custom instance is then selected directly.
            // Going through selectDietType(6) here would overwrite these values with the current
            // selection.
            if (dietType == 6) {
                Float protein = macroCalculatorDetails.getProtienPercentage() == null ? null :
                        StringsKt.toFloatOrNull(macroCalculatorDetails.getProtienPercentage());
                customDiet.setProtein(protein != null ? protein : 0f);
                Float carbs = macroCalculatorDetails.getCarbsPercentage() == null ? null :
                        StringsKt.toFloatOrNull(macroCalculatorDetails.getCarbsPercentage());
                customDiet.setCarbs(carbs != null ? carbs : 0f);
                Float fats = macroCalculatorDetails.getFatsOercentage() == null ? null :
                        StringsKt.toFloatOrNull(macroCalculatorDetails.getFatsOercentage());
                customDiet.setFat(fats != null ? fats : 0f);
                selectedDietType.setValue(customDiet);
            } else {
                // Any other number goes through the preset switch. Numbers outside 1 to 6 leave
                // the current selection unchanged.
                selectDietType(dietType);
            }


        }

    }

    /**
     * Writes the given details to preferences as they are. No LiveData is read or changed here, so
     * the caller has to assemble the values to store. A null argument is rejected with an
     * exception.
     */
    public final void saveMacroDetails(com.melmetra.fittr.tools.model.MacroCalculatorDetails macroDetails) {
        Intrinsics.checkNotNullParameter(macroDetails, "details");
        com.melmetra.fittr.utils.FittrPreferences.setMacroCalculatorDetails(application, macroDetails);
    }

    public final void setEditing(boolean editing) {
        this.editing = editing;
    }


    /**
     * Changes the shared custom instance in place. The change reaches observers only when custom
     * is the current selection.
     */
    public final void setCustomCarbs(float value) {
        customDiet.setCarbs(value);
        // Setting the same object again is what makes the derived percentages, grams and labels
        // recompute. Without it the new number would sit in the instance unseen.
        if (Intrinsics.areEqual(customDiet, selectedDietType.getValue())) {
            selectedDietType.setValue(customDiet);
        }
    }

    public final void setCustomFat(float value) {
        customDiet.setFat(value);
        if (Intrinsics.areEqual(customDiet, selectedDietType.getValue())) {
            selectedDietType.setValue(customDiet);
        }
    }

    public final void setCustomProtein(float value) {
        customDiet.setProtein(value);
        if (Intrinsics.areEqual(customDiet, selectedDietType.getValue())) {
            selectedDietType.setValue(customDiet);
        }
    }

    /**
     * Stores the flag only; nothing in this class reads hasTarget apart from its getter.
     */
    public final void setHasTarget(boolean hasTarget) {
        this.hasTarget = hasTarget;
    }

    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Maps 1 to 5 to the fixed presets and 6 to the custom instance. Any other number is ignored.
     */
    public final void selectDietType(int value) {

        switch (value) {
            case 1:
                selectedDietType.setValue(highCarbDiet);
                break;

            case 2:
                selectedDietType.setValue(moderateCarbDiet);
                break;

            case 3:
                selectedDietType.setValue(zoneDiet);
                break;

            case 4:
                selectedDietType.setValue(lowCarbDiet);
                break;

            case 5:
                selectedDietType.setValue(ketoDiet);
                break;

            case 6:
                // Custom starts as a copy of whatever was selected before, with all zeros if
                // nothing was selected. For example switching from a preset of 40, 30 and 30 gives
                // custom 40, 30 and 30. If custom was already selected, it copies itself and keeps
                // its values.
                DietChartType value1 = selectedDietType.getValue();
                customDiet.setFat(value1 != null ? value1.getFat() : 0f);
                customDiet.setProtein(value1 != null ? value1.getProtein() : 0f);
                customDiet.setCarbs(value1 != null ? value1.getCarbs() : 0f);
                selectedDietType.setValue(customDiet);
                break;

            // Unknown numbers, including ones read back from preferences, keep the previous
            // selection.
            default:
                break;
        }
    }

    public final androidx.lifecycle.LiveData<Float> getCarbGrams() {
        return carbGrams;
    }

    public final androidx.lifecycle.LiveData<String> getCarbsLabel() {
        return carbsLabel;
    }

    public final androidx.lifecycle.LiveData<String> getCarbsPercentLabel() {
        return carbsPercentLabel;
    }

    public final androidx.lifecycle.LiveData<String> getDietTypeLabel() {
        return dietTypeLabel;
    }

    public final androidx.lifecycle.LiveData<Float> getFatGrams() {
        return fatGrams;
    }

    public final androidx.lifecycle.LiveData<String> getFatsLabel() {
        return fatsLabel;
    }

    public final androidx.lifecycle.LiveData<String> getFatsPercentLabel() {
        return fatsPercentLabel;
    }

    public final boolean isDirty() {
        return dirty;
    }

    public final androidx.lifecycle.LiveData<Integer> getProteinCount() {
        return proteinCount;
    }

    public final androidx.lifecycle.LiveData<Integer> getFatCount() {
        return fatCount;
    }

    public final androidx.lifecycle.LiveData<Integer> getCarbCount() {
        return carbCount;
    }

    public final androidx.lifecycle.LiveData<Float> getProteinGrams() {
        return proteinGrams;
    }

    public final androidx.lifecycle.LiveData<String> getProteinLabel() {
        return proteinLabel;
    }

    public final androidx.lifecycle.LiveData<String> getProteinPercentLabel() {
        return proteinPercentLabel;
    }

    public final androidx.lifecycle.LiveData<String> getRemainingLabel() {
        return remainingLabel;
    }

    public final androidx.lifecycle.LiveData<String> getRemainingKcalLabel() {
        return remainingKcalLabel;
    }

    /**
     * Exposed as mutable, so writing any DietChartType here bypasses selectDietType and the copy
     * done for case 6.
     */
    public final androidx.lifecycle.MutableLiveData<DietChartType> getSelectedDietType() {
        return selectedDietType;
    }

    public final androidx.lifecycle.LiveData<String> getTargetCaloriesLabel() {
        return targetCaloriesLabel;
    }

    public final androidx.lifecycle.LiveData<Float> getTotalCalories() {
        return totalCalories;
    }

    /**
     * The writable entry point for the typed calories. Every calorie-based value in this class
     * derives from what is set here.
     */
    public final androidx.lifecycle.MutableLiveData<String> getCaloriesInput() {
        return totalCaloriesInput;
    }

    public final androidx.lifecycle.LiveData<String> getTotalCaloriesLabel() {
        return totalCaloriesLabel;
    }
}
