/*
 * Holds the body-metrics form state (gender, height, weight, body-fat percent and tape
 * measurements) as LiveData text inputs, and derives validation messages and body-fat band flags
 * from them by mapping over those inputs. Range limits come from FittrConstants in kg and cm, and
 * pound and inch limits are derived once at construction. The same instance is the
 * ResponseListener for three network calls (interests list, profile fetch, profile save), and the
 * callbacks tell them apart by request code. Loading state and profile-saved notifications reach
 * the screen through isLoading and ProfileSaveListener.
 */
package com.melmetra.fittr.bodymetrics;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.getstarted.model.Interest;
import com.melmetra.fittr.getstarted.model.InterestsList;
import com.melmetra.fittr.login.model.UserStats;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.CombinedLiveData;
import com.melmetra.fittr.utils.FittrConstants;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every request this class sends names itself as listener, so every reply comes back through
 * onResponse or onError2 and is routed only by the integer request code.
 */
public final class BodyMetricsViewModel extends AndroidViewModel implements ResponseListener {
    private final Application application;
    /**
     * Request codes must stay distinct from each other and from REQUEST_INTERESTS, or replies
     * would be routed to the wrong branch of onResponse.
     */
    private final int REQUEST_PROFILE_GET = 2;
    private final int REQUEST_PROFILE_UPDATE = 3;
    private final int REQUEST_RESERVED = 4;

    /**
     * Inputs are kept as raw text from the form; numbers are parsed only inside the mappings, so a
     * half-typed value never throws.
     */
    private MutableLiveData<String> neckFat = new MutableLiveData<>();
    private MutableLiveData<String> waistFat = new MutableLiveData<>();
    private MutableLiveData<String> hipFat = new MutableLiveData<>();
    private MutableLiveData<String> gender = new MutableLiveData<>();

    // true (the default) means weights are entered in kg, false means pounds
    private MutableLiveData<Boolean> metricSystem;
    private LiveData<Boolean> isMaleGender;
    private LiveData<Boolean> isFemaleGender;
    private MutableLiveData<Boolean> imperialSystemDefault;
    private MutableLiveData<String> weightKg = new MutableLiveData<>();

    private MutableLiveData<String> heightCm = new MutableLiveData<>();
    private MutableLiveData<String> heightFeet = new MutableLiveData<>();
    private MutableLiveData<String> heightInch = new MutableLiveData<>();
    private MutableLiveData<String> bodyFatPercent = new MutableLiveData<>();

    /**
     * Starts with an empty list, so observers get an empty list rather than null before
     * fetchInterests completes.
     */
    private final MutableLiveData<ArrayList<InterestsList>> interestsList = new MutableLiveData<>(new ArrayList());

    /**
     * Only stored and exposed through isInitialized and setInitialized; nothing in this class
     * changes it.
     */
    private boolean initialized;

    /**
     * Base limits in kg and cm; the imperial fields below read them in their initializers, so
     * these must stay declared first.
     */
    private final Float maxWeight = FittrConstants.MAX_WEIGHT_KG;
    private final Float minWeight = FittrConstants.MIN_WEIGHT_KG;
    private final Float maxHeight = FittrConstants.MAX_HEIGHT_CM;
    private final Float minHeight = FittrConstants.MIN_HEIGHT_CM;

    /**
     * Pounds use the shared kg-to-pound factor, and heights are turned into total inches by
     * dividing by 2.54 cm per inch.
     */
    private final float imperialSystemMaxWeight = maxWeight * FittrConstants.kgToPoundConstant;
    private final float imperialSystemMinWeight = minWeight * FittrConstants.kgToPoundConstant;
    private final float imperialSystemMaxHeight = maxHeight / 2.54F;
    private final float imperialSystemMinHeight = minHeight / 2.54F;
    /**
     * Total inches are split for display: if the minimum were 150 cm, that is 59.06 inches, giving
     * feet 4 (59.06 / 12 truncated) and a remainder of 11.06 inches.
     */
    private final float imperialHeightFeetMin = (int) (imperialSystemMinHeight / 12.0F);
    private final float imperialHeightInchesMin = imperialSystemMinHeight % 12.0F;
    private final float imperialHeightFeetMax = (int) (imperialSystemMaxHeight / 12.0F);
    private final float imperialHeightInchesMax = imperialSystemMaxHeight % 12.0F;


    /**
     * Empty string means the input is blank or within range; any other value is the message to
     * show.
     */
    private final LiveData<String> heightFeetInchErrorMessage;
    private final LiveData<String> heightCmErrorMessage;
    private final LiveData<String> weightErrorMessage;

    /**
     * Unlike the other errors, this one uses null rather than an empty string for blank or valid
     * input.
     */
    private final LiveData<String> bodyFatErrorMessage;

    /**
     * Set true by fetchInterests and set back to false only by the interests branches of
     * onResponse and onError2.
     */
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final int REQUEST_INTERESTS = 1;
    /**
     * Each flag is true when the body-fat percent falls in one closed band whose bounds depend on
     * gender; the constructor defines the bands.
     */
    private LiveData<Boolean> athleticBodyFat;
    private LiveData<Boolean> lowBodyFat;
    private LiveData<Boolean> fitBodyFat;
    private LiveData<Boolean> recommendedBodyFat;
    private LiveData<Boolean> average;
    private LiveData<Boolean> aboveAverage;
    private LiveData<Boolean> overWeight;
    private LiveData<Boolean> obesity;
    private LiveData<Boolean> advancedObesity;
    /**
     * These three are created empty and only handed out through getters; this class never writes
     * them.
     */
    private MutableLiveData<Integer> bodyFatLevelLiveData;

    private MutableLiveData<String> bodyFatStatus;
    private MutableLiveData<String> weightUnit;

    /**
     * Held until replaced, and told only when a save request succeeds.
     */
    private ProfileSaveListener saveListener;



    /**
     * Builds every derived LiveData once. Each is a mapping over the input LiveData, so the inputs
     * must be final instances before the mappings are created.
     */
    public BodyMetricsViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        // The inputs are recreated here before any mapping is built, so the getters return the
        // same instances the mappings listen to.
        gender = new MutableLiveData<>();
        neckFat = new MutableLiveData<>();
        waistFat = new MutableLiveData<>();
        hipFat = new MutableLiveData<>();
        // Gender must never be set to null, because both mappings call equalsIgnoreCase on the
        // value; any text other than male or female makes both flags false.
        LiveData<Boolean> maleGender = Transformations.map(gender, value -> value.equalsIgnoreCase("male"));
        isMaleGender = maleGender;
        LiveData<Boolean> femaleGender = Transformations.map(gender, value -> value.equalsIgnoreCase("female"));
        isFemaleGender = femaleGender;
        heightCm = new MutableLiveData<>();
        heightFeet = new MutableLiveData<>();
        heightInch = new MutableLiveData<>();
        bodyFatPercent = new MutableLiveData<>();
        // Starts as true and is only exposed, never read, by this class.
        imperialSystemDefault = new MutableLiveData<>(true);
        weightKg = new MutableLiveData<>();

        metricSystem = new MutableLiveData<>(true);
        new UserStats();
        // Recomputes whenever either height field changes, working in total inches.
        LiveData<String> errorHeightFeetInch = Transformations.map(new CombinedLiveData<>(heightFeet, heightInch), listSourceInput -> {
            String heightFeet = listSourceInput.getFirst();
            // A blank or non-numeric field counts as zero, so 5 feet with an empty inches field
            // gives 60 inches.
            float heightFeetData = parseFloatOrZero(heightFeet) * 12;

            String heightInch = listSourceInput.getSecond();
            float totalHeightInInch = heightFeetData + parseFloatOrZero(heightInch);
            String feet = listSourceInput.getFirst();
            // No message is shown only when both fields are blank; one blank field is still
            // checked as zero.
            if (feet == null || feet.isEmpty()) {
                String inch = listSourceInput.getSecond();
                if (inch == null || inch.isEmpty()) {
                    return "";
                }
            }
            // The check uses unrounded total inches, while the message shows the split feet and
            // remainder inches.
            float minHeight = getMinHeightInches();
            float maxHeight = getMaxHeightInches();
            return totalHeightInInch >= minHeight && totalHeightInInch <= maxHeight ? "" : (ResourceUtils.Companion.
                            getString(R.string.enter_height_between))
                    + " " + (formatValue(getMinHeightFeet()) + "'" + formatValue(getMinHeightRemainderInches()) + "\" to "
                    + formatValue(getMaxHeightFeet()) + "'" + formatValue(getMaxHeightRemainderInches()) + "\"");
        });
        heightFeetInchErrorMessage = errorHeightFeetInch;
        // Blank input gives no message; anything else is parsed and checked against the cm limits.
        LiveData<String> errorHeightCm = Transformations.map(heightCm, value -> {
            if (value != null && !value.isEmpty()) {
                Float minHeight = this.getMinHeightCm();
                float min = minHeight;
                Float maxHeight = this.getMaxHeightCm();
                float max = maxHeight;
                // Non-numeric text parses as zero, so it always fails the range check and shows
                // the message instead of throwing.
                float cm = parseFloatOrZero(value);
                return cm >= min && cm <= max ? "" : (ResourceUtils.Companion.
                        getString(R.string.enter_height_between)) + " " + formatValue(this.getMinHeightCm())
                        + " cm to " + formatValue(this.getMaxHeightCm()) + " cm";
            }
            return "";
        });
        heightCmErrorMessage = errorHeightCm;
        // The unit flag decides whether the text is checked as kg or as pounds.
        LiveData<String> errorWeight = Transformations.map(new CombinedLiveData<>(weightKg, metricSystem), value -> {
            // Only an explicit false selects pounds; a null flag falls back to kg.
            boolean isImperialUnits = Boolean.FALSE.equals(value.getSecond());
            if (!isImperialUnits) {
                if (value.getFirst() != null && !value.getFirst().isEmpty()) {
                    Float minWeight = this.getMinWeightKg();
                    float min = minWeight;
                    Float maxWeight = this.getMaxWeightKg();
                    float max = maxWeight;
                    float kg = parseFloatOrZero(value.getFirst());
                    return kg >= min && kg <= max ? "" : (ResourceUtils.Companion.
                            getString(R.string.enter_weight_between)) + " " + formatValue(this.getMinWeightKg())
                            + " kg to " + formatValue(this.getMaxWeightKg()) + " kg";

                }
                return "";
            }
            if (value.getFirst() != null && !value.getFirst().isEmpty()) {
                float minWeight = getMinWeightPounds();
                float maxWeight = getMaxWeightPounds();
                // The pound limits are the kg limits times the conversion factor, so both units
                // accept the same real range.
                float pounds = parseFloatOrZero(value.getFirst());
                return pounds >= minWeight && pounds <= maxWeight ? "" : (ResourceUtils.Companion.
                        getString(R.string.enter_weight_between)) + " " + formatValue(this.getMinWeightPounds())
                        + " pounds to " + formatValue(this.getMaxWeightPounds()) + " pounds";
            }
            return "";
        });
        weightErrorMessage = errorWeight;
        // Listens to gender through isFemaleGender, so changing gender rechecks an already entered
        // percent.
        LiveData<String> bodyFatError = Transformations.map(new CombinedLiveData<>(bodyFatPercent, isFemaleGender), value -> {
            float max = 100.0F;
            // Female uses its own minimum and everything else, including unknown gender, uses the
            // male minimum; the maximum is always 100.
            Float min = Boolean.TRUE.equals(value.getSecond()) ? FittrConstants.MIN_BODY_FAT_FEMALE : FittrConstants.MIN_BODY_FAT_MALE;
            if (value.getFirst() == null || value.getFirst().isEmpty()) {
                return null;
            }
            float percent = parseFloatOrZero(value.getFirst());
            float max1 = max;
            return percent >= min && percent <= max1 ? null : (ResourceUtils.Companion.
                    getString(R.string.body_fat_should_be_between)) + " " + formatValue(min)
                    + "% to " + formatValue(max1) + "%";
        });
        bodyFatErrorMessage = bodyFatError;
        // Each band flag maps the same pair. Bounds are whole numbers and inclusive, so for a
        // male, 8 is athletic, 9 is fit, and 8.5 is in no band.
        LiveData<Boolean> athleticBodyFat = Transformations.map(new CombinedLiveData<>(bodyFatPercent, isFemaleGender), value -> {
            float r = parseFloatOrZero(value.getFirst());
            // A blank percent parses to zero, so every band is false for both genders until a
            // value is entered.
            return Boolean.TRUE.equals(value.getSecond()) ? r >= 10f && r <= 14f : r >= 5f && r <= 8f;
        });
        this.athleticBodyFat = athleticBodyFat;
        LiveData<Boolean> leanBodyFat = Transformations.map(new CombinedLiveData<>(bodyFatPercent, isFemaleGender), value -> {
            float r = parseFloatOrZero(value.getFirst());
            return Boolean.TRUE.equals(value.getSecond()) ? r >= 15f && r <= 17f : r >= 9f && r <= 12f;
        });
        fitBodyFat = leanBodyFat;
        LiveData<Boolean> lowBodyFat = Transformations.map(new CombinedLiveData<>(bodyFatPercent, isFemaleGender), value -> {
            float r = parseFloatOrZero(value.getFirst());
            return Boolean.TRUE.equals(value.getSecond()) ? r >= 18f && r <= 20f : r >= 13f && r <= 15f;
        });
        this.lowBodyFat = lowBodyFat;
        LiveData<Boolean> recommendedBodyFat = Transformations.map(new CombinedLiveData<>(bodyFatPercent, isFemaleGender), value -> {
            float r = parseFloatOrZero(value.getFirst());
            return Boolean.TRUE.equals(value.getSecond()) ? r >= 21f && r <= 23f : r >= 16f && r <= 18f;
        });
        this.recommendedBodyFat = recommendedBodyFat;
        LiveData<Boolean> average = Transformations.map(new CombinedLiveData<>(bodyFatPercent, isFemaleGender), value -> {
            float r = parseFloatOrZero(value.getFirst());
            return Boolean.TRUE.equals(value.getSecond()) ? r >= 24f && r <= 26f : r >= 19f && r <= 23f;
        });
        this.average = average;
        LiveData<Boolean> aboveAverage = Transformations.map(new CombinedLiveData<>(bodyFatPercent, isFemaleGender), value -> {
            float r = parseFloatOrZero(value.getFirst());
            return Boolean.TRUE.equals(value.getSecond()) ? r >= 27f && r <= 30f : r >= 24f && r <= 28f;
        });
        this.aboveAverage = aboveAverage;
        LiveData<Boolean> overWeight = Transformations.map(new CombinedLiveData<>(bodyFatPercent, isFemaleGender), value -> {
            float r = parseFloatOrZero(value.getFirst());
            return Boolean.TRUE.equals(value.getSecond()) ? r >= 31f && r <= 38f : r >= 29f && r <= 33f;
        });
        this.overWeight = overWeight;
        LiveData<Boolean> obesity = Transformations.map(new CombinedLiveData<>(bodyFatPercent, isFemaleGender), value -> {
            float r = parseFloatOrZero(value.getFirst());
            return Boolean.TRUE.equals(value.getSecond()) ? r >= 39f && r <= 45f : r >= 34f && r <= 40f;
        });
        this.obesity = obesity;
        LiveData<Boolean> advancedObesity = Transformations.map(new CombinedLiveData<>(bodyFatPercent, isFemaleGender), value -> {
            float r = parseFloatOrZero(value.getFirst());
            // The top band is open up to 100, the same ceiling the error check allows.
            return Boolean.TRUE.equals(value.getSecond()) ? r >= 46f && r <= 100f : r >= 41f && r <= 100f;
        });
        this.advancedObesity = advancedObesity;

        bodyFatLevelLiveData = new MutableLiveData<>();
        bodyFatStatus = new MutableLiveData<>();

        weightUnit = new MutableLiveData<>();
    }

    // Blank or non-numeric input counts as zero
    private static float parseFloatOrZero(String text) {
        // Kotlin's toFloatOrNull returns null for text that is not a valid float, and the null
        // check keeps a null input from reaching it.
        Float parsed = text != null ? StringsKt.toFloatOrNull(text) : null;
        return parsed != null ? parsed : 0.0F;
    }

    /**
     * Returns total inches, not a remainder; compare getMinHeightRemainderInches.
     */
    public final float getMinHeightInches() {
        return this.imperialSystemMinHeight;
    }

    /**
     * The inches left over after whole feet, used only in the feet and inches error text.
     */
    public final float getMinHeightRemainderInches() {
        return this.imperialHeightInchesMin;
    }

    public final Float getMinWeightKg() {
        return minWeight;
    }

    public final float getMinWeightPounds() {
        return this.imperialSystemMinWeight;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Requests the profile with an empty user_profile object; the reply comes back to onResponse
     * under REQUEST_PROFILE_GET.
     */
    public final void fetchProfile() {
        // The anonymous HashMap fills itself in its initializer, and JSONObject copies that map
        // into the request body.
        JSONObject jsonObject = new JSONObject(new HashMap<String, JSONObject>() {
            {
                put("user_profile", new JSONObject());
            }
        });
        ApiClient.sendJsonRequest(this.application, this.REQUEST_PROFILE_GET, 1, "https://api.trainer.example/v8/client/user/profile", jsonObject, this, true);
    }

    /**
     * The reply is handled according to the request code it came back with; codes without a branch
     * are ignored.
     */
    @Override
    public void onResponse(int requestCode, JSONObject response) {
        if (requestCode == this.REQUEST_INTERESTS) {
            // Snake-case JSON keys are mapped onto camel-case model fields.
            Gson gson = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            // A null response becomes the text null, which Gson parses to null, and that case is
            // caught just below.
            Interest modelClass = gson.fromJson(String.valueOf(response), Interest.class);
            if (modelClass == null) {
                return;
            }
            // postValue is safe to call from any thread, so these updates are not bound to
            // whichever thread runs the callback.
            this.interestsList.postValue(modelClass.getInterests());
            this.isLoading.postValue(false);
            return;
        } else if (requestCode == REQUEST_PROFILE_GET) {
            Gson gson = new Gson();
            UserStats stats = gson.fromJson(String.valueOf(response), UserStats.class);

        } else if (requestCode == REQUEST_PROFILE_UPDATE) {
            // The listener is optional; without one, a successful save has no visible effect here.
            if (this.saveListener != null) {
                this.saveListener.onProfileSaved();
            }
        }
    }

    /**
     * Array replies are ignored for every request code.
     */
    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {
    }

    public final MutableLiveData<String> getWeightInput() {
        return this.weightKg;
    }

    @NonNull
    public final LiveData<String> getWeightError() {
        return this.weightErrorMessage;
    }

    @NonNull
    public final MutableLiveData<String> getStatusMessage() {
        return this.bodyFatStatus;
    }

    /**
     * Only the interests request clears the loading flag on failure.
     */
    @Override
    public void onError2(int requestCode, @NonNull JSONObject errorResponse) {
        if (requestCode == this.REQUEST_INTERESTS) {
            this.isLoading.postValue(false);
        }
    }

    public final LiveData<Boolean> getAthleticBodyFat() {
        return this.athleticBodyFat;
    }

    /**
     * Returns the flag for the 13–15% male or 18–20% female band.
     */
    public final LiveData<Boolean> getLeanBodyFat() {
        return this.lowBodyFat;
    }

    public final LiveData<Boolean> getFitBodyFat() {
        return this.fitBodyFat;
    }

    /**
     * Returns the flag for the 16–18% male or 21–23% female band.
     */
    public final LiveData<Boolean> getHighBodyFat() {
        return this.recommendedBodyFat;
    }

    public final LiveData<Boolean> getAboveAverageBodyFat() {
        return this.aboveAverage;
    }

    public final LiveData<Boolean> getAverageBodyFat() {
        return this.average;
    }

    public final LiveData<Boolean> getOverweightBodyFat() {
        return this.overWeight;
    }

    public final LiveData<Boolean> getVeryHighBodyFat() {
        return this.advancedObesity;
    }

    public final LiveData<Boolean> getObeseBodyFat() {
        return this.obesity;
    }

    public final LiveData<Boolean> getFemale() {
        return this.isFemaleGender;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.isLoading;
    }

    public final MutableLiveData<Boolean> getUsesImperialUnitsDefault() {
        return this.imperialSystemDefault;
    }

    public final LiveData<Boolean> getMale() {
        return this.isMaleGender;
    }

    /**
     * Returns metricSystem itself, so writing false through it switches the weight check to
     * pounds.
     */
    public final MutableLiveData<Boolean> getUsesImperialUnits() {
        return this.metricSystem;
    }

    /**
     * Serializes the stats with Gson and sends them under user_profile; success reaches the
     * listener through the REQUEST_PROFILE_UPDATE branch.
     */
    public final void saveProfile(UserStats userStats) {
        JSONObject jsonObject = new JSONObject((Map) (new HashMap<String, JSONObject>() {
            {
                try {
                    // The Gson text is parsed back into a JSONObject so it nests as an object in
                    // the body rather than as a quoted string.
                    this.put("user_profile", new JSONObject((new Gson()).toJson(userStats)));
                } catch (Exception e) {
                    // If that parse fails, the key is not added and the request is still sent,
                    // with an empty body object.
                    e.printStackTrace();
                }

            }
        }));
        ApiClient.sendJsonRequest(this.application, this.REQUEST_PROFILE_UPDATE, 1, "https://api.trainer.example/v8/client/user/profile", jsonObject, this, true);
    }

    /**
     * Each preset level N writes a value inside the Nth band in order: level 1 gives 12 for a
     * female, within 10–14, and 6.5 for a male, within 5–8.
     */
    public final void applyBodyFatLevel1() {
        // When isFemaleGender has no value yet, for example before gender is set or while nothing
        // observes it, Boolean.TRUE.equals is false and the male value is used.
        this.bodyFatPercent.setValue(Boolean.TRUE.equals(this.isFemaleGender.getValue()) ? "12" : "6.5");
    }

    public final void applyBodyFatLevel3() {
        this.bodyFatPercent.setValue(Boolean.TRUE.equals(this.isFemaleGender.getValue()) ? "19" : "14");
    }

    public final void applyBodyFatLevel2() {
        this.bodyFatPercent.setValue(Boolean.TRUE.equals(this.isFemaleGender.getValue()) ? "16" : "10.5");
    }

    /**
     * All limits in error messages go through this, so bounds look the same in every unit.
     */
    public final String formatValue(float value) {
        String formattedValue = AppUtils.formatFloat(value);
        return formattedValue;
    }

    public final void applyBodyFatLevel4() {
        this.bodyFatPercent.setValue(Boolean.TRUE.equals(this.isFemaleGender.getValue()) ? "22" : "17");
    }

    @NonNull
    public final MutableLiveData<Integer> getSelectedLevel() {
        return this.bodyFatLevelLiveData;
    }

    /**
     * Level 6 gives 28.5 for a female (27–30) and 26 for a male (24–28).
     */
    public final void applyBodyFatLevel6() {
        this.bodyFatPercent.setValue(Boolean.TRUE.equals(this.isFemaleGender.getValue()) ? "28.5" : "26");
    }

    public final MutableLiveData<String> getNeckInput() {
        return this.neckFat;
    }

    public final void applyBodyFatLevel5() {
        this.bodyFatPercent.setValue(Boolean.TRUE.equals(this.isFemaleGender.getValue()) ? "25" : "21");
    }

    public final MutableLiveData<String> getWaistInput() {
        return this.waistFat;
    }

    public final void applyBodyFatLevel7() {
        // Level 7 gives 34.5 for a female (31–38) and 31 for a male (29–33).
        this.bodyFatPercent.setValue(Boolean.TRUE.equals(this.isFemaleGender.getValue()) ? "34.5" : "31");
    }

    public final MutableLiveData<String> getHipInput() {
        return this.hipFat;
    }

    public final void applyBodyFatLevel9() {
        // Level 9 gives the lower edge of the open top band: 46 for a female and 41 for a male.
        this.bodyFatPercent.setValue(Boolean.TRUE.equals(this.isFemaleGender.getValue()) ? "46" : "41");
    }

    @NonNull
    public final LiveData<String> getBodyFatError() {
        return this.bodyFatErrorMessage;
    }

    public final void applyBodyFatLevel8() {
        this.bodyFatPercent.setValue(Boolean.TRUE.equals(this.isFemaleGender.getValue()) ? "42" : "37");
    }

    @NonNull
    public final MutableLiveData<String> getBodyFatPercent() {
        return this.bodyFatPercent;
    }

    /**
     * Replaces any earlier listener; only one is told when a save succeeds.
     */
    public final void setListener(ProfileSaveListener listener) {
        this.saveListener = listener;
    }

    @NonNull
    public final MutableLiveData<String> getUnitLabel() {
        return this.weightUnit;
    }


    public final void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    @NonNull
    public final MutableLiveData<String> getGender() {
        return this.gender;
    }

    @NonNull
    public final MutableLiveData<String> getHeightCmInput() {
        return this.heightCm;
    }


    @NonNull
    public final LiveData<String> getHeightCmError() {
        return this.heightCmErrorMessage;
    }

    @NonNull
    public final LiveData<String> getHeightFeetInchesError() {
        return this.heightFeetInchErrorMessage;
    }

    @NonNull
    public final MutableLiveData<String> getHeightFeetInput() {
        return this.heightFeet;
    }

    @NonNull
    public final MutableLiveData<String> getHeightInchesInput() {
        return this.heightInch;
    }

    @NonNull
    public final MutableLiveData<ArrayList<InterestsList>> getInterestsList() {
        return this.interestsList;
    }

    /**
     * The loading flag is raised before the request so the UI shows progress at once; the
     * interests branches of onResponse and onError2 clear it.
     */
    public final void fetchInterests() {
        isLoading.postValue(true);
        // Sends no request body, unlike the profile calls, which always wrap their payload under
        // user_profile.
        ApiClient.sendJsonRequestWithFlags(application, REQUEST_INTERESTS, 0, "https://api.trainer.example/v8/client/interestslist", null, this, false, false);
    }


    /**
     * Whole feet of the maximum height, with the fraction truncated.
     */
    public final float getMaxHeightFeet() {
        return this.imperialHeightFeetMax;
    }

    @NonNull
    public final Float getMaxHeightCm() {
        return maxHeight;
    }

    public final float getMaxHeightInches() {
        return this.imperialSystemMaxHeight;
    }

    public final float getMaxHeightRemainderInches() {
        return this.imperialHeightInchesMax;
    }

    @NonNull
    public final Float getMaxWeightKg() {
        return maxWeight;
    }

    public final float getMaxWeightPounds() {
        return this.imperialSystemMaxWeight;
    }

    /**
     * Whole feet of the minimum height; combined with getMinHeightRemainderInches, it gives the
     * lower bound shown in the feet and inches message.
     */
    public final float getMinHeightFeet() {
        return this.imperialHeightFeetMin;
    }

    @NonNull
    public final Float getMinHeightCm() {
        return minHeight;
    }

    /**
     * Callback for a successful profile save, registered through setListener.
     */
    public interface ProfileSaveListener {
        void onProfileSaved();
    }
}
