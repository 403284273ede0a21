/*
 * Runs an Android screen that collects gender, height and neck, waist and hip circumferences,
 * keeps them in one JSON preference entry, and computes a body fat percentage from them. Text
 * watchers turn each keystroke into working fields (height in centimetres, circumferences in
 * inches). They write those values through the save and update helpers to that preference entry,
 * and they clear a field and show an error banner when it passes a limit. The view-model's gender
 * value drives the title label, the isFemale flag and the gender string, and a unit-change event
 * from the unit sheet re-renders every field in the new unit from the stored entry. On the
 * calculate button, validateAndCalculate checks the working fields in a fixed order and, when all
 * pass, hands the two-decimal result to a result fragment. Lifecycle order matters: onViewCreated
 * loads units and binds listeners, onActivityCreated creates the view-model and then fills the
 * form from storage, and onPause writes the form back.
 */
package com.melmetra.fittr.tools.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.PlanSetupBinding;
import com.melmetra.fittr.databinding.RadioOptionsBinding;
import com.melmetra.fittr.diet.viewmodel.SelectionViewModel;
import com.melmetra.fittr.tools.activity.SetMacrosActivity;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;
import com.melmetra.fittr.tools.model.BodyFatDetailsBean;
import com.melmetra.fittr.units.UnitPreferenceSheet;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.UnitConversion;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.FormulaTextBuilder;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.utils.UnitConverter;
import com.melmetra.fittr.webview.WebViewActivity;

import com.shasin.notificationbanner.Banner;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own clicks and touches: onClick routes by view id and onTouch re-enables focus on
 * the inputs; bindListeners attaches both.
 */
public class BodyFatFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Bundle keys written by newInstance and read in onViewCreated; they choose the host activity
     * type for the toolbar and the flag passed to showInActivity.
     */
    private static final String ARG_IS_LAUNCHED_FROM_BMR = "ARG_IS_LAUNCHED_FROM_BMR";
    private static final String ARG_IS_LAUNCHED_FROM_SET_MACRO_ACTIVITY = "ARG_IS_LAUNCHED_FROM_SET_MACRO_ACTIVITY";

    /**
     * Data-binding object for the form layout, set in onCreateView; every watcher and view updater
     * reads it, so none of them may run before that.
     */
    PlanSetupBinding binding;
    BottomSheetDialog genderBottomSheet;
    SelectionViewModel viewModel;
    public AlertDialog alertDialog;
    /**
     * Set once the view-model's gender value selects female; while it is set, validateAndCalculate
     * demands a hip value.
     */
    boolean isFemale = false;
    /**
     * Lets the view-model's flag open the gender sheet; cleared after a result is shown and set
     * again in onResume.
     */
    boolean isGenderSheetAllowed = true;
    /**
     * Raised around programmatic setText calls in updateHeightView so heightWatcher ignores those
     * changes instead of saving them back.
     */
    private boolean isUpdatingFields = false;
    private Context context;
    /**
     * Working height in centimetres whatever the length unit; heightWatcher and updateHeightView
     * write it and validateAndCalculate reads it.
     */
    private double height = 0;
    /**
     * Working hip, neck and waist circumferences in inches; in cm mode circumferenceWatcher
     * converts typed values before storing them here, and the view updaters convert back for
     * display.
     */
    private double hipValue = 0;
    private double neckValue = 0;
    private double waistValue = 0;
    private BodyFatDetailsBean bodyFatDetails;
    /**
     * Shared by every instance; bindListeners sets it to round down, so 5.999 is shown as 5.99
     * rather than 6.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private boolean isLaunchedFromBmr;
    private String gender;
    /**
     * Current length and measurement units, loaded in onViewCreated and replaced by onEvent when
     * the unit sheet reports a change; every watcher and view updater switches on its strings.
     */
    private UnitPreferences units;
    private boolean isLaunchedFromSetMacro;

    /**
     * Packs both launch flags into the arguments bundle so they survive with the fragment;
     * onViewCreated reads them back.
     */
    public static BodyFatFragment newInstance(boolean isLaunchedFromBmr, boolean isLaunchedFromSetMacro) {
        BodyFatFragment fragment = new BodyFatFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_LAUNCHED_FROM_BMR, isLaunchedFromBmr);
        args.putBoolean(ARG_IS_LAUNCHED_FROM_SET_MACRO_ACTIVITY, isLaunchedFromSetMacro);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * One watcher shared by the hip, neck and waist inputs, so each change must first work out
     * which field fired. An empty field counts as 0, and each accepted value is kept in inches in
     * the working field and written through the matching save helper.
     */
    private TextWatcher circumferenceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A unit string matching neither case falls through the switch and leaves the working
            // values unchanged.
            switch (units.getMeasurementUnit()) {
                case "cms":
                    // The field is identified by comparing hash codes of its current text with s
                    // and by requiring focus; the focus check keeps text set on an unfocused field
                    // from being taken as this field's input.
                    if (binding.secondInput.getText().hashCode() == s.hashCode() && binding.secondInput.hasFocus()) {
                        if (s.toString().isEmpty())
                            s = "0";

                        try {
                            // Hip typed in cm is stored in inches, e.g. 100 becomes about 39.37;
                            // the hip has no upper limit here, unlike waist and neck.
                            hipValue = Double.parseDouble(cmToInches(s.toString()));
                            saveHip(String.valueOf(hipValue));
                        } catch (Exception e) {
                            // An unparsable entry, for instance a lone '.', is logged and the
                            // previous working hip is kept.
                            e.printStackTrace();
                        }
                    }
                    if (binding.fourthInput.getText().hashCode() == s.hashCode() && binding.fourthInput.hasFocus()) {
                        if (s.toString().isEmpty()) {
                            s = "0";
                        }
                        try {
                            // The waist limit is checked after conversion to inches against
                            // MAX_INCHES, while the banner quotes the cm figure.
                            if (Float.parseFloat(cmToInches(s.toString())) > UnitConversion.MAX_INCHES) {
                                AppUtils.showBanner(binding.fourthInput, context, AppResources.getString(R.string.plz_enter_waist_value_below) + " " +
                                        AppUtils.formatFloat(UnitConversion.MAX_INCHES_CM) + " cm", Banner.ERROR);
                                s = "0";
                                // The listener is removed before clearing the field so that
                                // setText does not re-enter this watcher; it is added back right
                                // after, and the working waist is reset to 0.
                                binding.fourthInput.removeTextChangedListener(circumferenceWatcher);
                                binding.fourthInput.setText("");
                                binding.fourthInput.addTextChangedListener(circumferenceWatcher);
                                waistValue = Double.parseDouble(cmToInches("0".toString()));
                                saveWaist(String.valueOf(waistValue));
                            } else {
                                waistValue = Double.parseDouble(cmToInches(s.toString()));
                                saveWaist(String.valueOf(waistValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    if (binding.thirdInput.getText().hashCode() == s.hashCode() && binding.thirdInput.hasFocus()) {
                        if (s.toString().isEmpty())
                            s = "0";

                        try {
                            // The neck value is compared in raw centimetres against MAX_CHEST_CM
                            // before conversion, unlike the waist check above.
                            if (Float.parseFloat(s.toString()) > UnitConversion.MAX_CHEST_CM) {
                                AppUtils.showBanner(binding.thirdInput, context, AppResources.getString(R.string.plz_enter_neck_value_below) + " " +
                                        AppUtils.formatFloat(UnitConversion.MAX_CHEST_CM) + " cm", Banner.ERROR);
                                binding.thirdInput.removeTextChangedListener(circumferenceWatcher);
                                binding.thirdInput.setText("");
                                binding.thirdInput.addTextChangedListener(circumferenceWatcher);
                                neckValue = Double.parseDouble(cmToInches("0".toString()));
                                saveNeck(String.valueOf(neckValue));
                            } else {
                                neckValue = Double.parseDouble(cmToInches(s.toString()));
                                saveNeck(String.valueOf(neckValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                // In inch mode the typed numbers are stored as they are, with no conversion.
                case "inches":
                    if (binding.secondInput.getText().hashCode() == s.hashCode() && binding.secondInput.hasFocus()) {
                        if (s.toString().isEmpty())
                            s = "0";

                        try {
                            hipValue = Double.parseDouble(s.toString());
                            saveHip(String.valueOf(hipValue));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (binding.fourthInput.getText().hashCode() == s.hashCode() && binding.fourthInput.hasFocus()) {
                        if (s.toString().isEmpty()) {
                            s = "0";
                        }
                        try {
                            // A waist above MAX_INCHES clears the field and resets the working
                            // waist to 0, as in cm mode.
                            if (Float.parseFloat(s.toString()) > UnitConversion.MAX_INCHES) {
                                AppUtils.showBanner(binding.fourthInput, context, AppResources.getString(R.string.plz_enter_waist_value_below) + " " +
                                        AppUtils.formatFloat(UnitConversion.MAX_INCHES) + " in", Banner.ERROR);
                                s = "0";
                                binding.fourthInput.removeTextChangedListener(circumferenceWatcher);
                                binding.fourthInput.setText("");
                                binding.fourthInput.addTextChangedListener(circumferenceWatcher);
                                waistValue = Double.parseDouble("0".toString());
                                saveWaist(String.valueOf(waistValue));
                            } else {
                                waistValue = Double.parseDouble(s.toString());
                                saveWaist(String.valueOf(waistValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    if (binding.thirdInput.getText().hashCode() == s.hashCode() && binding.thirdInput.hasFocus()) {
                        if (s.toString().isEmpty())
                            s = "0";

                        try {
                            // In inch mode the neck is limited by CHEST_INCHES, with the same
                            // clear-and-reset steps as the waist.
                            if (Float.parseFloat(s.toString()) > UnitConversion.CHEST_INCHES) {
                                AppUtils.showBanner(binding.thirdInput, context, AppResources.getString(R.string.plz_enter_neck_value_below) + " " +
                                        AppUtils.formatFloat(UnitConversion.CHEST_INCHES) + " in", Banner.ERROR);
                                binding.thirdInput.removeTextChangedListener(circumferenceWatcher);
                                binding.thirdInput.setText("");
                                binding.thirdInput.addTextChangedListener(circumferenceWatcher);
                                neckValue = Double.parseDouble("0".toString());
                                saveNeck(String.valueOf(neckValue));
                            } else {
                                neckValue = Double.parseDouble(s.toString());
                                saveNeck(String.valueOf(neckValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Watches the single height input used for cm and metres and the feet-and-inches pair,
     * converting whichever is active to centimetres before saving. Exceeding HEIGHT_CM clears the
     * edited field, recomputes the height without it, and shows a banner in the current unit.
     */
    private TextWatcher heightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Skips changes made by updateHeightView while it fills the fields, so loading stored
            // data does not trigger saves.
            if (isUpdatingFields)
                return;
            switch (units.getLengthUnit()) {
                case "cms":
                    if (binding.firstInput.getText().hashCode() == s.hashCode() && binding.firstInput.hasFocus()) {
                        if (s.toString().isEmpty())
                            s = "0";

                        try {
                            // A cm entry is checked directly against HEIGHT_CM.
                            if (Double.parseDouble(s.toString()) > UnitConversion.HEIGHT_CM) {
                                AppUtils.showBanner(binding.fifthInput, context, AppResources.getString(R.string.height_below) + " " +
                                        AppUtils.formatFloat(UnitConversion.HEIGHT_CM) + " cm ", Banner.ERROR);
                                binding.firstInput.removeTextChangedListener(heightWatcher);
                                binding.firstInput.setText("");
                                binding.firstInput.addTextChangedListener(heightWatcher);
                                height = Double.parseDouble("0".toString());
                                saveHeight(String.valueOf(height));
                            } else {
                                height = Double.parseDouble(s.toString());
                                saveHeight(String.valueOf(height));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                // Feet and inches live in two inputs; the one that changed is combined with the
                // other's current text, so typing 5 with 10 already in the inch field gives the
                // height for 5 ft 10 in.
                case "finches":
                    if (binding.fifthInput.getText().hashCode() == s.hashCode() && binding.fifthInput.hasFocus()) {
                        if (s.toString().isEmpty())
                            s = "0";

                        // The over-limit test uses the combined height, so either field can push
                        // it past HEIGHT_CM, but only the field being edited is cleared.
                        if (UnitConverter.feetInchesToCm(s.toString(), binding.sixthInput.getText().toString()) > UnitConversion.HEIGHT_CM) {
                            AppUtils.showBanner(binding.fifthInput, context, AppResources.getString(R.string.height_below) + " " +
                                    AppUtils.formatFloat(UnitConversion.HEIGHT_FEET) + "'" + AppUtils.formatFloat(UnitConversion.HEIGHT_FEET_REMAINDER_INCHES), Banner.ERROR);
                            binding.fifthInput.removeTextChangedListener(heightWatcher);
                            binding.fifthInput.setText("");
                            binding.fifthInput.addTextChangedListener(heightWatcher);
                            // After clearing feet, the height is recomputed from 0 feet plus the
                            // existing inches.
                            height = UnitConverter.feetInchesToCm("0".toString(), binding.sixthInput.getText().toString());
                            saveHeight(String.valueOf(height));
                        } else {
                            height = UnitConverter.feetInchesToCm(s.toString(), binding.sixthInput.getText().toString());
                            saveHeight(String.valueOf(height));
                        }
                    } else if (binding.sixthInput.getText().hashCode() == s.hashCode() && binding.sixthInput.hasFocus()) {
                        if (s.toString().isEmpty())
                            s = "0";

                        if (UnitConverter.feetInchesToCm(binding.fifthInput.getText().toString(), s.toString()) > UnitConversion.HEIGHT_CM) {
                            AppUtils.showBanner(binding.fifthInput, context, AppResources.getString(R.string.height_below) + " " +
                                    AppUtils.formatFloat(UnitConversion.HEIGHT_FEET) + "'" + AppUtils.formatFloat(UnitConversion.HEIGHT_FEET_REMAINDER_INCHES), Banner.ERROR);
                            binding.sixthInput.removeTextChangedListener(heightWatcher);
                            binding.sixthInput.setText("");
                            binding.sixthInput.addTextChangedListener(heightWatcher);
                            height = UnitConverter.feetInchesToCm(binding.fifthInput.getText().toString(), "0".toString());
                            saveHeight(String.valueOf(height));
                        } else {
                            height = UnitConverter.feetInchesToCm(binding.fifthInput.getText().toString(), s.toString());
                            saveHeight(String.valueOf(height));
                        }
                    }
                    break;

                // Metre input is converted with metersToCm before the limit check, so the working
                // height stays in cm.
                case "meter":
                    if (binding.firstInput.getText().hashCode() == s.hashCode() && binding.firstInput.hasFocus()) {
                        if (s.toString().isEmpty())
                            s = "0";

                        try {
                            if (UnitConverter.metersToCm(s.toString()) > UnitConversion.HEIGHT_CM) {
                                AppUtils.showBanner(binding.fifthInput, context, AppResources.getString(R.string.height_below) + " " +
                                        AppUtils.formatFloat(UnitConversion.HEIGHT_M) + " metre ", Banner.ERROR);
                                binding.firstInput.removeTextChangedListener(heightWatcher);
                                binding.firstInput.setText("");
                                binding.firstInput.addTextChangedListener(heightWatcher);
                                height = UnitConverter.metersToCm("0".toString());
                                saveHeight(String.valueOf(height));
                            } else {
                                height = UnitConverter.metersToCm(s.toString());
                                saveHeight(String.valueOf(height));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Computes body fat from circumference strings in inches and a height string in cm, which it
     * divides by 2.54. Female uses log10 of waist plus hip minus neck; any other gender uses log10
     * of waist minus neck; both subtract a log10 term of height in inches and add a constant. The
     * log arguments must stay above zero, which is why validateAndCalculate first rejects waist
     * minus neck at or below 0. An unparsable waist, neck or height throws NumberFormatException
     * to the caller.
     */
    private double calculateBodyFat(String gender, String waist, String neck, String hipCircumference, String height) {

        double waistCircumference = Double.parseDouble(waist);
        double neckCircumference = Double.parseDouble(neck);
        double hip = 0;
        // Hip is parsed only for an exact 'Female'; otherwise it stays 0, and an unparsable hip is
        // logged and treated as 0.
        if ("Female".equals(gender)) {
            try {
                hip = Double.parseDouble(hipCircumference);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        double heightCircumference = Double.parseDouble(height);

        // Convert centimeters to inches
        double heightInInches = heightCircumference / 2.54;

        // Perform calculations based on the formula
        double bodyFat;
        // Example: waist 30, hip 38, neck 13 in and height 165.1 cm (65 in) give 163.205*log10(55)
        // - 97.684*log10(65) - 78.387, about 284.04 - 177.09 - 78.39 = 28.56.
        if (gender.equalsIgnoreCase("Female")) {
            bodyFat = 163.205 * Math.log10(waistCircumference + hip - neckCircumference) - 97.684 * Math.log10(heightInInches) - 78.387;
        } else {
            // Example: waist 34, neck 15 in and height 177.8 cm (70 in) give 86.010*log10(19) -
            // 70.041*log10(70) + 36.760, about 109.99 - 129.23 + 36.76 = 17.51.
            bodyFat = 86.010 * Math.log10(waistCircumference - neckCircumference) - 70.041 * Math.log10(heightInInches) + 36.760;
        }

        return bodyFat;
    }


    /**
     * Multiplies by 0.3937 inches per cm, so '100' returns about 39.37; text that does not parse
     * returns '0.0' after the trace is printed.
     */
    @SuppressLint("DefaultLocale")
    private String cmToInches(String cmString) {
        double cm = 0;
        try {
            cm = Double.parseDouble(cmString);
            cm = cm * 0.3937;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(cm);
    }

    /**
     * Inverse of cmToInches at 2.54 cm per inch, so '15' returns about 38.1; text that does not
     * parse returns '0.0'.
     */
    @SuppressLint("DefaultLocale")
    private String inchesToCm(String inchesString) {
        double inches = 0;
        try {
            inches = Double.parseDouble(inchesString);
            inches = inches * 2.54;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(inches);
    }


    /**
     * Wires the watchers, the click and touch listeners and the formula subtitle, then parses the
     * stored JSON into bodyFatDetails. Called once from onViewCreated after configureToolbar, so
     * it runs only if that call did not throw.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // The height watcher is attached to all three height inputs and tells them apart by text
        // and focus; updateHeightView decides which of them are visible.
        binding.firstInput.addTextChangedListener(heightWatcher);
        binding.fifthInput.addTextChangedListener(heightWatcher);
        binding.sixthInput.addTextChangedListener(heightWatcher);

        binding.secondInput.addTextChangedListener(circumferenceWatcher);
        binding.thirdInput.addTextChangedListener(circumferenceWatcher);
        binding.fourthInput.addTextChangedListener(circumferenceWatcher);

        binding.submitButton.setOnClickListener(this);

        binding.labelFour.setOnClickListener(this);
        binding.sixthInput.setOnTouchListener(this);
        binding.fifthInput.setOnTouchListener(this);
        binding.fourthInput.setOnTouchListener(this);
        binding.thirdInput.setOnTouchListener(this);
        binding.labelSix.setOnTouchListener(this);
        binding.firstInput.setOnTouchListener(this);
        binding.contentLayout.setOnClickListener(this);
        binding.secondInput.setOnTouchListener(this);
        binding.labelFive.setOnClickListener(this);

        // Setting the rounding mode here changes the shared decimalFormat for every later format
        // call, including calls from other instances.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);

        // LinkMovementMethod makes clickable spans in the built formula text respond to taps.
        binding.subtitleLabel.setMovementMethod(new LinkMovementMethod());
        binding.subtitleLabel.setText(FormulaTextBuilder.buildFormulaText(context),
                TextView.BufferType.SPANNABLE);

        // Gson returns null for an empty string, so bodyFatDetails may be null until
        // loadSavedDetails reparses the entry.
        String bodyFatCalculatorDetails = FittrPreferences.getBodyFatCalculatorDetails(context);
        Gson gson = new Gson();
        bodyFatDetails = gson.fromJson(bodyFatCalculatorDetails, BodyFatDetailsBean.class);
    }

    /**
     * Builds a new bean, lets updateHeightInBean set the height and persist it, then writes the
     * same bean's JSON again. An empty string returns without writing. saveHip, saveNeck and
     * saveWaist follow the same steps for their own field.
     */
    private void saveHeight(String h) {
        if (h.isEmpty()) {
            return;
        }

        BodyFatDetailsBean bodyFatDetails = new BodyFatDetailsBean();
        updateHeightInBean(bodyFatDetails, h);

        Gson gson = new GsonBuilder().create();
        String jsonData = gson.toJson(bodyFatDetails);
        FittrPreferences.setBodyFatCalculatorDetails(context, jsonData);
    }

    private void saveHip(String h) {
        if (h.isEmpty()) {
            return;
        }

        BodyFatDetailsBean bodyFatDetails = new BodyFatDetailsBean();
        updateHipInBean(bodyFatDetails, h);

        Gson gson = new GsonBuilder().create();
        String jsonData = gson.toJson(bodyFatDetails);
        FittrPreferences.setBodyFatCalculatorDetails(context, jsonData);
    }

    private void saveNeck(String n) {
        if (n.isEmpty()) {
            return;
        }

        BodyFatDetailsBean bodyFatDetails = new BodyFatDetailsBean();
        updateNeckInBean(bodyFatDetails, n);

        Gson gson = new GsonBuilder().create();
        String jsonData = gson.toJson(bodyFatDetails);
        FittrPreferences.setBodyFatCalculatorDetails(context, jsonData);
    }

    private void saveWaist(String w) {
        if (w.isEmpty()) {
            return;
        }

        BodyFatDetailsBean bodyFatDetails = new BodyFatDetailsBean();
        updateWaistInBean(bodyFatDetails, w);

        Gson gson = new GsonBuilder().create();
        String jsonData = gson.toJson(bodyFatDetails);
        FittrPreferences.setBodyFatCalculatorDetails(context, jsonData);
    }

    /**
     * Sets the height on the given bean and immediately persists that bean's whole JSON, so each
     * update*InBean call is also a full write of the shared preference entry; requireNonNull
     * throws NullPointerException on a null height.
     */
    private void updateHeightInBean(BodyFatDetailsBean bodyFatDetails, String h) {
        bodyFatDetails.setHeight(Objects.requireNonNull(h));
        String jsonData = new GsonBuilder().create().toJson(bodyFatDetails);
        FittrPreferences.setBodyFatCalculatorDetails(context, jsonData);
    }

    /**
     * Same write-through steps as updateHeightInBean, for the hip; the neck and waist variants
     * below differ only in the setter they call.
     */
    private void updateHipInBean(BodyFatDetailsBean bodyFatDetails, String h) {
        bodyFatDetails.setHipCircumference(h);
        String jsonData = new GsonBuilder().create().toJson(bodyFatDetails);
        FittrPreferences.setBodyFatCalculatorDetails(context, jsonData);
    }

    private void updateNeckInBean(BodyFatDetailsBean bodyFatDetails, String h) {
        bodyFatDetails.setNeck(h);
        String jsonData = new GsonBuilder().create().toJson(bodyFatDetails);
        FittrPreferences.setBodyFatCalculatorDetails(context, jsonData);
    }

    private void updateWaistInBean(BodyFatDetailsBean bodyFatDetails, String h) {
        bodyFatDetails.setWaistCircumference(h);
        String jsonData = new GsonBuilder().create().toJson(bodyFatDetails);
        FittrPreferences.setBodyFatCalculatorDetails(context, jsonData);
    }


    /**
     * Keeps the context for preferences, banners and dialogs, and registers for unit-change events
     * for as long as the fragment stays attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters to match the registration in onAttach; without it the bus would keep delivering
     * events to a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread when the unit sheet reports new preferences. It reloads the stored
     * entry, re-renders each field in the new unit (which also refreshes the working value from
     * storage) and writes that value back, one field at a time. With nothing stored, the units
     * change but the fields are left as they are.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(UnitPreferenceSheet.UnitChangedEvent event) {

        units = event.getPreferences();

        String bodyFatCalculatorDetails = FittrPreferences.getBodyFatCalculatorDetails(context);
        if (!bodyFatCalculatorDetails.isEmpty()) {
            Gson gson = new Gson();
            BodyFatDetailsBean bodyFatDetails = gson.fromJson(bodyFatCalculatorDetails, BodyFatDetailsBean.class);
            // Each view update must come before its matching bean update, because the view update
            // loads the working value from the bean and the bean update then writes that value.
            updateHeightView(bodyFatDetails);
            updateHeightInBean(bodyFatDetails, String.valueOf(height));
            updateHipView(bodyFatDetails);
            updateHipInBean(bodyFatDetails, String.valueOf(hipValue));
            updateWaistView(bodyFatDetails);
            updateWaistInBean(bodyFatDetails, String.valueOf(waistValue));
            updateNeckView(bodyFatDetails);
            updateNeckInBean(bodyFatDetails, String.valueOf(neckValue));
        }
    }

    /**
     * Fills the form from the stored entry, falling back to saveDefaultDetails when the entry is
     * empty or parses to null. It needs viewModel and units, so it runs at the end of
     * onActivityCreated, after onViewCreated has loaded units.
     */
    private void loadSavedDetails() {
        if (context != null) {
            String bodyFatCalculatorDetails = FittrPreferences.getBodyFatCalculatorDetails(context);
            Gson gson = new Gson();

            if (!bodyFatCalculatorDetails.isEmpty()) {
                bodyFatDetails = gson.fromJson(FittrPreferences.getBodyFatCalculatorDetails(context), BodyFatDetailsBean.class);
                if (bodyFatDetails != null) {
                    //update gender view
                    if (binding.titleLabel != null) {
                        // Gender 1 or 2 is pushed into the view-model so its observer sets the
                        // label, isFemale and gender; 0, the default, leaves gender unselected.
                        if (bodyFatDetails.getGender() == 1) {
                            viewModel.setIntValue(1);
                        } else if (bodyFatDetails.getGender() == 2) {
                            viewModel.setIntValue(2);
                        }
                        // The gender label is made non-focusable here; onTouch does not restore
                        // its focus.
                        binding.titleLabel.setFocusable(false);
                    }

                    updateHipView(bodyFatDetails);
                    updateHeightView(bodyFatDetails);
                    updateWaistView(bodyFatDetails);
                    updateNeckView(bodyFatDetails);
                } else {
                    // A stored string that parses to null is replaced with defaults, the same as
                    // an empty entry.
                    saveDefaultDetails();
                }
            } else {
                saveDefaultDetails();
            }
        }
    }

    /**
     * Stores an all-zero bean with gender 0 and shows those zeros in each field in the current
     * units, which also resets the working values to 0.
     */
    private void saveDefaultDetails() {
        Gson gson = new Gson();
        BodyFatDetailsBean bodyFatDetails = new BodyFatDetailsBean();
        bodyFatDetails.setGender(0);
        bodyFatDetails.setHeight("0");
        bodyFatDetails.setHipCircumference("0");
        bodyFatDetails.setNeck("0");
        bodyFatDetails.setWaistCircumference("0");
        bodyFatDetails.setWeight("0");

        updateHeightView(bodyFatDetails);
        updateHipView(bodyFatDetails);
        updateWaistView(bodyFatDetails);
        updateNeckView(bodyFatDetails);

        String json = gson.toJson(bodyFatDetails);
        FittrPreferences.setBodyFatCalculatorDetails(context, json);
    }

    /**
     * Sets both focus flags together so the view can take focus from touch as well as from keys.
     */
    private void setFocusableState(View view, boolean focusableState) {
        view.setFocusable(focusableState);
        view.setFocusableInTouchMode(focusableState);
    }

    // Function to update height view based on bodyFatDetails
    private void updateHeightView(BodyFatDetailsBean bodyFatDetails) {
        // Shows either the single input for cm and metres or the feet-and-inches pair for the
        // current length unit, sets the working height from the stored cm value, and fills the
        // visible inputs. isUpdatingFields brackets each setText so that heightWatcher skips these
        // changes.
        String heightUnit = units.getLengthUnit(); // e.g., "cms", "finches", "meter"
        updateHeightUnitLabel();

        switch (heightUnit) {
            case "cms":
                try {
                    binding.firstInput.setVisibility(View.VISIBLE);
                    binding.fifthInput.setVisibility(View.GONE);
                    binding.sixthInput.setVisibility(View.GONE);

                    height = Double.parseDouble(Objects.requireNonNull(bodyFatDetails.getHeight()));
                    isUpdatingFields = true;
                    binding.firstInput.setText(bodyFatDetails.getHeight());
                    isUpdatingFields = false;

                } catch (Exception e) {
                    // A null or unparsable stored height is logged; inputs already made visible
                    // stay visible.
                    e.printStackTrace();
                }
                break;

            // In feet-and-inches mode the stored cm height is split with cmToFeetInches, and the
            // inputs are filled only when that returns at least two parts, feet then inches.
            case "finches":
                try {
                    binding.firstInput.setVisibility(View.GONE);
                    binding.fifthInput.setVisibility(View.VISIBLE);
                    binding.sixthInput.setVisibility(View.VISIBLE);

                    ArrayList<Double> heightArray = UnitConverter.cmToFeetInches(bodyFatDetails.getHeight());
                    height = Double.parseDouble(Objects.requireNonNull(bodyFatDetails.getHeight()));

                    if (heightArray.size() > 1) {
                        isUpdatingFields = true;
                        // decimalFormat rounds down, so a fractional inch such as 9.996 is shown
                        // as 9.99.
                        binding.fifthInput.setText(String.valueOf(decimalFormat.format(heightArray.get(0))));
                        binding.sixthInput.setText(String.valueOf(decimalFormat.format(heightArray.get(1))));
                        isUpdatingFields = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "meter":
                try {
                    binding.firstInput.setVisibility(View.VISIBLE);
                    binding.fifthInput.setVisibility(View.GONE);
                    binding.sixthInput.setVisibility(View.GONE);

                    height = Double.parseDouble(Objects.requireNonNull(bodyFatDetails.getHeight()));
                    isUpdatingFields = true;
                    // In metre mode the stored cm height is shown through cmToMeters, while the
                    // working height stays in cm.
                    binding.firstInput.setText(decimalFormat.format(UnitConverter.cmToMeters(bodyFatDetails.getHeight())));
                    isUpdatingFields = false;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sets the unit label beside the height input; a unit string matching no case leaves the label
     * as it was.
     */
    private void updateHeightUnitLabel() {
        String heightUnit = units.getLengthUnit(); // e.g., cms or finches
        switch (heightUnit) {
            case "cms":
                binding.labelOne.setVisibility(View.VISIBLE);
                binding.labelOne.setText("cm");
                break;

            case "finches":
                binding.labelOne.setVisibility(View.VISIBLE);
                binding.labelOne.setText("ft/inches");
                break;
            case "meter":
                binding.labelOne.setVisibility(View.VISIBLE);
                binding.labelOne.setText("metre");
                break;
        }
    }


    // Function to update hip view based on bodyFatDetails
    private void updateHipView(BodyFatDetailsBean bodyFatDetails) {
        // Hip is stored in inches: inch mode shows it as is, and cm mode converts it, so 15 in is
        // shown as 38.1. The watcher is detached during setText so that showing the value does not
        // save it back, and both branches refresh hipValue from the bean.
        String unit = units.getMeasurementUnit(); // e.g., "cms", "inches"
        updateCircumferenceHints();
        switch (unit) {
            case "inches":
                try {
                    hipValue = Double.parseDouble(bodyFatDetails.getHipCircumference());
                    binding.secondInput.removeTextChangedListener(circumferenceWatcher);
                    binding.secondInput.setText(AppUtils.formatDouble(Double.parseDouble(bodyFatDetails.getHipCircumference())));
                    binding.secondInput.addTextChangedListener(circumferenceWatcher);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "cms":
                try {
                    hipValue = Double.parseDouble(bodyFatDetails.getHipCircumference());
                    binding.secondInput.removeTextChangedListener(circumferenceWatcher);
                    binding.secondInput.setText(AppUtils.formatDouble(Double.parseDouble(inchesToCm(bodyFatDetails.getHipCircumference()))));
                    binding.secondInput.addTextChangedListener(circumferenceWatcher);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Same steps as updateHipView, for the neck input and neckValue.
     */
    private void updateNeckView(BodyFatDetailsBean bodyFatDetails) {
        String unit = units.getMeasurementUnit(); // e.g., "cms", "inches"
        updateCircumferenceHints();
        switch (unit) {
            case "inches":
                try {
                    neckValue = Double.parseDouble(bodyFatDetails.getNeck());
                    binding.thirdInput.removeTextChangedListener(circumferenceWatcher);
                    binding.thirdInput.setText(AppUtils.formatDouble(Double.parseDouble(bodyFatDetails.getNeck())));
                    binding.thirdInput.addTextChangedListener(circumferenceWatcher);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "cms":
                try {
                    neckValue = Double.parseDouble(bodyFatDetails.getNeck());
                    binding.thirdInput.removeTextChangedListener(circumferenceWatcher);
                    binding.thirdInput.setText(AppUtils.formatDouble(Double.parseDouble(inchesToCm(bodyFatDetails.getNeck()))));
                    binding.thirdInput.addTextChangedListener(circumferenceWatcher);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Updates the unit labels and input hints for the circumference fields; each of the three
     * circumference view updaters calls it, so it runs three times on a full refresh.
     */
    private void updateCircumferenceHints() {
        String unit = units.getMeasurementUnit();

        switch (unit) {
            case "cms":
                //cm
                binding.footerLabel.setText("cm");
                binding.labelThree.setText("cm");
                binding.labelTwo.setText("cm");
                binding.fourthInput.setHint(R.string.enter_waist_in_cm_hint);
                binding.thirdInput.setHint(R.string.enter_neck_in_cm_label);
                binding.secondInput.setHint(R.string.enter_hip_in_cm_hint);
                break;
            case "inches":
                //inches
                binding.footerLabel.setText("in");
                binding.fourthInput.setHint(R.string.enter_wait_size_label);
                binding.labelThree.setText("in");
                binding.thirdInput.setHint(R.string.enter_neck_inches_label);
                binding.labelTwo.setText("in");
                binding.secondInput.setHint(R.string.enter_hip_inches_label);
                break;
        }
    }

    /**
     * The host activity must be a SetMacrosActivity when launched from set-macros and a
     * ToolDetailsActivity otherwise; any other host throws ClassCastException, which the catch in
     * onViewCreated absorbs before bindListeners runs.
     */
    private void configureToolbar() {
        if (isLaunchedFromSetMacro) {
            BaseActivity mainActivity = (SetMacrosActivity) getContext();
            if (mainActivity != null) {
                mainActivity.setBackButtonVisibility(true);
                mainActivity.setToolbarVisibility(true);
                mainActivity.setToolbarTitle(R.string.body_fat_calculator_lable);
                mainActivity.setToolbarElevation(true);
            }
        } else {
            BaseActivity mainActivity = (ToolDetailsActivity) getContext();
            if (mainActivity != null) {
                mainActivity.setBackButtonVisibility(true);
                mainActivity.setToolbarVisibility(true);
                mainActivity.setToolbarTitle(R.string.body_fat_calculator_lable);
                mainActivity.setToolbarElevation(true);
            }
        }
    }

    /**
     * Same steps as updateHipView, for the waist input and waistValue.
     */
    private void updateWaistView(BodyFatDetailsBean bodyFatDetails) {
        String unit = units.getMeasurementUnit(); // e.g., "cms", "inches"
        updateCircumferenceHints();
        switch (unit) {
            case "inches":
                try {
                    waistValue = Double.parseDouble(bodyFatDetails.getWaistCircumference());
                    binding.fourthInput.removeTextChangedListener(circumferenceWatcher);
                    binding.fourthInput.setText(AppUtils.formatDouble(Double.parseDouble(bodyFatDetails.getWaistCircumference())));
                    binding.fourthInput.addTextChangedListener(circumferenceWatcher);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "cms":
                try {
                    waistValue = Double.parseDouble(bodyFatDetails.getWaistCircumference());
                    binding.fourthInput.removeTextChangedListener(circumferenceWatcher);
                    binding.fourthInput.setText(AppUtils.formatDouble(Double.parseDouble(inchesToCm(bodyFatDetails.getWaistCircumference()))));
                    binding.fourthInput.addTextChangedListener(circumferenceWatcher);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Writes the current working values to storage before opening the unit sheet, so that onEvent
     * can re-render them in the new unit when the sheet reports a change. The context must be an
     * AppCompatActivity to supply the sheet's fragment manager.
     */
    private void showUnitConversion() {
        String bodyFatCalculatorDetails = FittrPreferences.getBodyFatCalculatorDetails(context);

        if (!bodyFatCalculatorDetails.isEmpty()) {
            Gson gson = new Gson();
            BodyFatDetailsBean bodyFatDetails = gson.fromJson(bodyFatCalculatorDetails, BodyFatDetailsBean.class);

            updateHeightInBean(bodyFatDetails, String.valueOf(height));
            updateHipInBean(bodyFatDetails, String.valueOf(hipValue));
            updateWaistInBean(bodyFatDetails, String.valueOf(waistValue));
            updateNeckInBean(bodyFatDetails, String.valueOf(neckValue));
        }

        UnitPreferenceSheet fragment = new UnitPreferenceSheet();
        fragment.show((((AppCompatActivity) context).getSupportFragmentManager()), fragment.getTag());
    }

    /**
     * Shows the gender disclaimer dialog and keeps it in alertDialog so the close icon can dismiss
     * it; getView() must be non-null when this runs.
     */
    private void showGenderDisclaimer() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.gender_disclaimer_dialog, (ViewGroup) getView().findViewById(R.id.gender_disclaimer_dialog));
        //init views of dialog

        ImageView close = view.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });

        builder.setView(view);
        builder.setTitle("");
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //dismiss the dialog
                dialog.dismiss();
            }
        });
        builder.create();

        // show() builds and displays the dialog; the rounded background is applied afterwards,
        // once the window exists.
        alertDialog = builder.show();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_rounded_background);
        }
    }

    /**
     * Checks run in a fixed order: gender, waist, neck, hip for women, waist above neck, then
     * height. A failing check shows a banner on the matching field, and body fat is calculated and
     * the result fragment shown only after every check. Waist, neck and hip arrive as inch strings
     * from the working fields, and the height check and calculation read the height field in cm.
     */
    private void validateAndCalculate(String gender, String waist, String neck, String height, String hip) {
        try {
            // gender stays null until the view-model reports a choice, so length() throws and the
            // catch shows the gender banner and stops.
            if (gender.length() == 0) {
                AppUtils.showBanner(binding.titleLabel, context, AppResources.getString(R.string.plz_select_valid_gender_type), Banner.ERROR);
            }
        } catch (Exception e) {
            AppUtils.showBanner(binding.titleLabel, context, AppResources.getString(R.string.plz_select_valid_gender_type), Banner.ERROR);
            return;
        }

        try {
            if (waist.length() == 0) {
                AppUtils.showBanner(binding.fourthInput, context, AppResources.getString(R.string.please_enter_waist_circumference), Banner.ERROR);
            } else {
                // A zero or unparsable waist stops with the greater-than-zero banner; the neck
                // check below follows the same rule.
                if (Double.parseDouble(waist) == 0) {
                    AppUtils.showBanner(binding.fourthInput, context, AppResources.getString(R.string.please_enter_waist_circumference_greater_than_Zero), Banner.ERROR);
                    return;
                }
            }
        } catch (Exception e) {
            AppUtils.showBanner(binding.fourthInput, context, AppResources.getString(R.string.please_enter_waist_circumference_greater_than_Zero), Banner.ERROR);
            return;
        }

        try {
            if (neck.length() == 0) {
                AppUtils.showBanner(binding.thirdInput, context, AppResources.getString(R.string.please_enter_neck_circumference), Banner.ERROR);
            } else {
                if (neck.length() != 0) {
                    if (Double.parseDouble(neck) == 0) {
                        AppUtils.showBanner(binding.thirdInput, context, AppResources.getString(R.string.please_enter_neck_circumference_greater_than_Zero), Banner.ERROR);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.showBanner(binding.thirdInput, context, AppResources.getString(R.string.please_enter_neck_circumference_greater_than_Zero), Banner.ERROR);
            return;
        }

        try {
            // Hip must be present and nonzero only while isFemale is set; for men it is not
            // checked.
            if (isFemale && hip.isEmpty()) {
                AppUtils.showBanner(binding.secondInput, context, AppResources.getString(R.string.please_enter_hip_circumference), Banner.ERROR);
                return;
            } else if (!hip.isEmpty() && Double.parseDouble(hip) == 0 && isFemale) {
                AppUtils.showBanner(binding.secondInput, context, AppResources.getString(R.string.please_enter_hip_circumference_greater_than_Zero), Banner.ERROR);
                return;
            }
        } catch (Exception e) {
            AppUtils.showBanner(binding.secondInput, context, AppResources.getString(R.string.please_enter_hip_circumference_greater_than_Zero), Banner.ERROR);
            return;
        }

        try {
            // Waist must exceed neck, so waist 14 and neck 15 give -1 and stop; this also keeps
            // the male formula's log argument positive.
            if (Float.parseFloat(waist) - Float.parseFloat(neck) <= 0) {
                AppUtils.showBanner(binding.fourthInput, context, AppResources.getString(R.string.neck_value_cannot_be_equal_or_greater_than_Waist_value), Banner.ERROR);
                return;
            }
        } catch (Exception e) {
            AppUtils.showBanner(binding.fourthInput, context, AppResources.getString(R.string.please_enter_valid_waist_circumference_and_neck_circumference), Banner.ERROR);
            return;
        }
        boolean isHeightAllowed = true;
        try {
            // A height of 0 means none was entered; otherwise it must lie within MIN_HEIGHT_CM and
            // MAX_HEIGHT_CM, and the banner shows that range in the current length unit.
            if (this.height == 0) {
                AppUtils.showBanner(binding.firstInput, context, AppResources.getString(R.string.enter_height), Banner.WARNING);
                return;
            } else if (this.height < UnitConversion.MIN_HEIGHT_CM || this.height > UnitConversion.MAX_HEIGHT_CM) {
                if (units.getLengthUnit().equalsIgnoreCase("cms")) {
                    AppUtils.showBanner(binding.firstInput, context, AppResources.getString(R.string.height_should_be_between) + " " + UnitConversion.MIN_HEIGHT_CM.intValue() +
                            " cm to " + UnitConversion.MAX_HEIGHT_CM.intValue() + " cm", Banner.WARNING);
                } else if (units.getLengthUnit().equalsIgnoreCase("meter")) {
                    // The metre range is the cm limits divided by 100.
                    float maxHeight = UnitConversion.MAX_HEIGHT_CM / 100.0f;
                    float minHeight = UnitConversion.MIN_HEIGHT_CM / 100.0f;
                    AppUtils.showBanner(binding.firstInput, context, AppResources.getString(R.string.height_should_be_between) + " " + minHeight +
                            " m to " + maxHeight + " m", Banner.WARNING);
                } else {
                    // These hold the limits in inches (cm divided by 2.54), split below into whole
                    // feet by /12 and remaining inches by %12; a 152.4 cm limit would give 60 in,
                    // shown as 5 and 0.
                    float maxFeet = UnitConversion.MAX_HEIGHT_CM / 2.54f;
                    float minFeet = UnitConversion.MIN_HEIGHT_CM / 2.54f;
                    String heightBetween = AppResources.getFormattedString(R.string.height_select_feet_error,
                            AppUtils.formatFloat((int) (minFeet / 12)), AppUtils.formatFloat(minFeet % 12),
                            AppUtils.formatFloat((int) (maxFeet / 12)), AppUtils.formatFloat(maxFeet % 12));
                    AppUtils.showBanner(binding.firstInput, context, heightBetween, Banner.WARNING);
                }
                return;
            }
        } catch (Exception e) {
            AppUtils.showBanner(binding.firstInput, context, AppResources.getString(R.string.enter_valid_height), Banner.WARNING);
            return;
        }

        // The height field in cm is turned into text for calculateBodyFat, which parses it back.
        String heightInput = String.valueOf(this.height);
        try {
            double bodyFat = calculateBodyFat(gender, waist, neck, hip, heightInput);
            // Formats to two decimals, so 17.513 becomes '17.51', and the string goes to the
            // result fragment under the key fat_percent.
            String result = String.format("%.2f", bodyFat);

            if (result != null) {
                Bundle bundle = new Bundle();
                bundle.putString("fat_percent", result);
                BodyFatResultFragment fragment = new BodyFatResultFragment();
                fragment.setArguments(bundle);

                // When launched from the BMR flow, showInActivity receives false for
                // isHeightAllowed.
                if (isLaunchedFromBmr) {
                    isHeightAllowed = false;
                }

                showInActivity((AppCompatActivity) context, fragment, isHeightAllowed);
                // Stops the view-model flag from reopening the gender sheet while the result is
                // shown; onResume re-enables it.
                isGenderSheetAllowed = false;

            } else {
                if (context != null && binding.getRoot() != null) {
                    AppUtils.showBanner(binding.getRoot(), context, AppResources.getString(R.string.something_went_wrong_message), Banner.ERROR);
                }
            }

            // The analytics event is logged only after the result fragment has been handed off.
            AppUtils.logAnalyticsEvent(context, "Body_fat_Calculate", null);

        } catch (Exception e) {
            // A failure in the calculation or navigation is logged and nothing is shown.
            e.printStackTrace();
        }
    }

    /**
     * Stores the whole form on pause: the gender from the label text, whether the single height
     * input is visible, and the four working values. Each update*InBean call writes the bean as it
     * grows, and the final write stores it with all four fields set.
     */
    private void saveFormState() {
        try {
            BodyFatDetailsBean bodyFatDetailsBean = new BodyFatDetailsBean();
            if (binding.titleLabel != null) {
                // Gender is read back from the label text; a label matching neither 'Male' nor
                // 'Female' leaves gender unset in the bean.
                if (binding.titleLabel.getText().toString().equalsIgnoreCase("Male")) {
                    bodyFatDetailsBean.setGender(1);
                } else if (binding.titleLabel.getText().toString().equalsIgnoreCase("Female")) {
                    bodyFatDetailsBean.setGender(2);
                }
            }

            // True for both cm and metre modes, since both use the single height input.
            bodyFatDetailsBean.setIsHeightInCm(binding.firstInput.getVisibility() == View.VISIBLE);

            updateHipInBean(bodyFatDetailsBean, String.valueOf(hipValue));
            updateHeightInBean(bodyFatDetailsBean, String.valueOf(height));
            updateWaistInBean(bodyFatDetailsBean, String.valueOf(waistValue));
            updateNeckInBean(bodyFatDetailsBean, String.valueOf(neckValue));

            Gson gson = new GsonBuilder().create();
            String jsonData = gson.toJson(bodyFatDetailsBean);
            FittrPreferences.setBodyFatCalculatorDetails(context, jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Opens the gender bottom sheet bound to the shared view-model with this fragment as lifecycle
     * owner; genderBottomSheet keeps the latest sheet so the intLive observer can close it 350 ms
     * after a choice.
     */
    public void showGenderSheet() {
        genderBottomSheet = new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);

        RadioOptionsBinding dialogBinding =
                (RadioOptionsBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.male_female_bottomsheet, null, false);

        genderBottomSheet.setContentView(dialogBinding.getRoot());
        dialogBinding.setLifecycleOwner(this);
        dialogBinding.setItem(viewModel);
        genderBottomSheet.show();
    }

    /**
     * Creates the fragment-scoped view-model, binds it to the layout and wires the two observers
     * before loading saved data; loadSavedDetails comes last because it sets the view-model value
     * that the gender observer reacts to.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SelectionViewModel.class);
        binding.setPlanSetup(viewModel);

        // flagLive uses the fragment as owner, which is why onDestroyView removes these observers;
        // otherwise each recreation of the view would add one more.
        viewModel.flagLive.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (isGenderSheetAllowed && aBoolean) {
                    showGenderSheet();
                }
            }
        });

        // intLive is tied to the view lifecycle owner, so this observer stops with the view.
        viewModel.intLive.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer aBoolean) {
                binding.titleLabel.setError(null);
                // A value of 1 selects male; any other value selects female, and setFlagTwo
                // mirrors the choice into the view-model.
                if (aBoolean == 1) {
                    isFemale = false;
                    binding.titleLabel.setText(AppResources.getString(R.string.promt_male));
                    viewModel.setFlagTwo(false);
                    gender = "Male";
                } else {
                    binding.titleLabel.setText(AppResources.getString(R.string.promt_female));
                    isFemale = true;
                    viewModel.setFlagTwo(true);
                    gender = "Female";
                }
                // The 350 ms delay leaves the sheet visible briefly after a choice, then closes it
                // if it is still showing.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ((genderBottomSheet != null) && genderBottomSheet.isShowing()) {
                            genderBottomSheet.dismiss();
                        }
                    }
                }, 350);
            }
        });
        //populate the views with the saved data
        loadSavedDetails();
    }

    /**
     * Dispatches by view id to hide the keyboard, show the gender disclaimer, run the calculation,
     * or open the formula reference.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_main: {
                AppUtils.hideKeyboard((AppCompatActivity) context);
                break;
            }
            case R.id.tv_gender_lable: {
                //show disclaimer with gender info disclaimer
                showGenderDisclaimer();
                break;
            }
            case R.id.btn_calculate: {
                // Passes the working circumference values as inch strings rather than the input
                // text, so cm entries arrive already converted.
                validateAndCalculate(gender, String.valueOf(waistValue), String.valueOf(neckValue), binding.firstInput.getText().toString(), String.valueOf(hipValue));
                break;
            }
            case R.id.tv_body_fat_ref: {
                AnalyticsTracker.logEvent(context, "Body_Fat_Calculator", "M_Ref_Click");
                // The formula reference document opens inside the app's web view after an
                // analytics click event is logged.
                Intent intent = WebViewActivity.createIntent(context, "https://www.army.mil/e2/downloads/rv7/r2/policydocs/r600_9.pdf", false);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Adds the unit-conversion menu and hides its done action on this screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_unit_conversion, menu);
        MenuItem doneMenu = menu.findItem(R.id.action_done);
        doneMenu.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The unit-conversion item opens the unit sheet; an exception there is logged and the item
     * still counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_menu_unit_conversion) {
            try {
                showUnitConversion();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the form through data binding and sets the fragment as lifecycle owner so that
     * bound LiveData updates reach the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (PlanSetupBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_new_body_fat_cal, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();

    }

    /**
     * Removes only the flagLive observers, which are tied to the fragment rather than to the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.flagLive.removeObservers(this);

    }

    /**
     * A touch on any view this listener is attached to makes all seven inputs and labels focusable
     * again; returning false lets the touched view still handle the event itself.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        setFocusableState(binding.thirdInput, true);
        setFocusableState(binding.fourthInput, true);
        setFocusableState(binding.labelSix, true);
        setFocusableState(binding.firstInput, true);
        setFocusableState(binding.fifthInput, true);
        setFocusableState(binding.sixthInput, true);
        setFocusableState(binding.secondInput, true);
        return false;
    }

    /**
     * Reads the launch flags, loads unit preferences, enables the options menu, then configures
     * the toolbar and binds listeners. Any exception is logged and the remaining steps are
     * skipped.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                isLaunchedFromBmr = getArguments().getBoolean(ARG_IS_LAUNCHED_FROM_BMR);
                isLaunchedFromSetMacro = getArguments().getBoolean(ARG_IS_LAUNCHED_FROM_SET_MACRO_ACTIVITY);
            }
            // A null preference falls back to a new UnitPreferences, so later switches on its
            // strings have an object to read.
            units = FittrPreferences.getUniversalUnitPref(context);
            if (units == null) {
                units = new UnitPreferences();
            }
            //update the toolbar title
            setHasOptionsMenu(true);
            configureToolbar();
            // Runs after configureToolbar, so listeners and the stored bean are set up only if the
            // host activity cast succeeded.
            bindListeners();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-allows the gender sheet after returning from the result screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        isGenderSheetAllowed = true;
    }

    /**
     * Saves the form on every pause, so the entered values are in storage when the screen is next
     * loaded.
     */
    @Override
    public void onPause() {
        super.onPause();
        //save the form state
        saveFormState();
    }


}
