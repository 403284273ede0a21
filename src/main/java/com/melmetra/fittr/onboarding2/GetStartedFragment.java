/*
 * Runs a nine-page onboarding pager that collects date of birth, gender, weight, height, body fat,
 * exercise frequency, fitness level, food preference and interests, with every answer held in an
 * activity-scoped BodyMetricsViewModel. onCreateView gets the view model and registers this
 * fragment as its save listener. onViewCreated then copies the skip flag from the arguments into
 * the model, binds the views and builds the pager, in that order. The arrow buttons page back and
 * forth, and pressing the right arrow on the last page runs submitOnboarding, which validates the
 * answers, jumps to the page of the first check that fails, or else builds a UserStats and asks
 * the model to save it. When the model reports the save through onProfileSaved,
 * FollowPeopleActivity is started in a fresh task.
 */
package com.melmetra.fittr.onboarding2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.ViewIds;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.getstarted.activity.FollowPeopleActivity;
import com.melmetra.fittr.getstarted.model.InterestsList;
import com.melmetra.fittr.login.model.UserStats;
import com.melmetra.fittr.v.adapters.PagerFragmentAdapter;
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.UnitConversion;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import com.shasin.notificationbanner.Banner;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Plays three roles: click listener for both arrows, page-change listener for the pager, and
 * ProfileSaveListener for the view model. bindViews wires up the first two and onCreateView the
 * third.
 */
public final class GetStartedFragment extends BaseFragment implements View.OnClickListener,
        BodyMetricsViewModel.ProfileSaveListener, ViewPager.OnPageChangeListener {
    /**
     * The shared way to create instances with the skip-to-interests argument already set. Its
     * constructor is private, so this field is the only instance the shown code creates.
     */
    public static final GetStartedFactory factory = new GetStartedFactory();

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private PagerFragmentAdapter pagerAdapter;
    /**
     * Created lazily by _$_findCachedViewById and emptied in onDestroyView; it maps view ids to
     * views of the current view hierarchy.
     */
    private HashMap viewCache;
    /**
     * Obtained in onCreateView. Every value that submitOnboarding reads and checks comes from this
     * model.
     */
    private BodyMetricsViewModel viewModel;

    /**
     * The arrows and the page counter are found in bindViews. onPageScrolled dereferences them
     * without null checks, so it relies on the layout containing all three.
     */
    private ImageView leftArrow;
    private ImageView rightArrow;
    private CustomFittrTextView startCount;
    /**
     * Stored in onAttach and used as the context for error banners, the view-tracking analytics
     * event and the follow-people intent.
     */
    private Context attachedContext;

    /**
     * Converts feet plus inches to centimetres at 30.48 cm per foot and 2.54 cm per inch, and
     * counts any part that does not parse as 0. For example, "5" and "10" give 152.4 + 25.4 =
     * 177.8, while "5" and "" give 152.4.
     */
    private final float feetInchesToCm(String feet, String inches) {
        Double feetVal = StringsKt.toDoubleOrNull(feet);
        double feetDouble = (feetVal != null ? feetVal.doubleValue() : 0.0) * 30.48;
        Double inchVal = StringsKt.toDoubleOrNull(inches);
        return (float) (feetDouble + (inchVal != null ? inchVal.doubleValue() : 0.0) * 2.54);
    }

    /**
     * Parses the text and divides it by UnitConversion.KG_TO_LB, so that factor is used as pounds
     * per kilogram. Text that does not parse gives 0, and the Float constant is unboxed, so it
     * must be non-null.
     */
    private final float poundsToKg(String pounds) {
        Double poundDouble = StringsKt.toDoubleOrNull(pounds);
        double weight = poundDouble != null ? poundDouble.doubleValue() : 0.0;
        Float kgToLb = UnitConversion.KG_TO_LB;
        return (float) (weight / kgToLb.floatValue());
    }

    /**
     * Looks up the pager, tab strip, arrows and page counter in the inflated layout, then
     * registers this fragment as click and page-change listener. It must run after onCreateView
     * has returned the layout, because getView is null before that. It must also run before
     * setupPager, which reads the fields set here. Any lookup made while there is no root view
     * leaves its field null.
     */
    private final void bindViews() {
        View rootView = this.getView();
        this.viewPager = rootView != null ? (ViewPager) rootView.findViewById(R.id.get_started_view_pager) : null;
        rootView = this.getView();
        this.tabLayout = rootView != null ? (TabLayout) rootView.findViewById(R.id.tab_layout) : null;
        rootView = this.getView();
        this.leftArrow = rootView != null ? (ImageView) rootView.findViewById(R.id.iv_left_arrow_getstarted) : null;
        rootView = this.getView();
        this.rightArrow = rootView != null ? (ImageView) rootView.findViewById(R.id.iv_right_arrow_getstarted) : null;
        rootView = this.getView();
        this.startCount = rootView != null ? (CustomFittrTextView) rootView.findViewById(R.id.start_count) : null;
        rootView = this.getView();
        if (rootView != null) {
            CustomFittrTextView endCount = (CustomFittrTextView) rootView.findViewById(R.id.end_count);
        }
        // Both arrows share onClick, which tells them apart by view id.
        if (this.leftArrow != null) {
            this.leftArrow.setOnClickListener(this);
        }

        if (this.rightArrow != null) {
            this.rightArrow.setOnClickListener(this);
        }

        // Page-change callbacks drive the left-arrow visibility, the page counter and the offline
        // banner.
        if (this.viewPager != null) {
            this.viewPager.addOnPageChangeListener(this);
        }

    }

    /**
     * Builds the adapter with nine slides in a fixed order. submitOnboarding passes the indices 0
     * to 8 of this order to setCurrentItem when a check fails, and onClick compares against the
     * last index to decide when to submit.
     */
    private final void setupPager() {
        // The child fragment manager ties the slide fragments to this fragment's lifecycle rather
        // than the activity's.
        this.pagerAdapter = new PagerFragmentAdapter(this.getChildFragmentManager());
        DobFragment dobFragment = new DobFragment();
        GenderFragment genderFragment = new GenderFragment();
        WeightSlideFragment weightFragment = new WeightSlideFragment();
        HeightSlideFragment heightFragment = new HeightSlideFragment();
        CurrentBodyFatFragment bodyFatFragment = new CurrentBodyFatFragment();
        ExerciseFrequencyFragment exerciseFrequencyFragment = new ExerciseFrequencyFragment();
        CurrentFitnessLevelFragment fitnessLevelFragment = new CurrentFitnessLevelFragment();
        FoodPreferenceSlideFragment foodPreferenceFragment = new FoodPreferenceSlideFragment();
        NewInterestFragment interestFragment = new NewInterestFragment();
        // The order matters: DOB is 0, gender 1, weight 2, height 3, body fat 4, exercise
        // frequency 5, fitness level 6, food preference 7 and interests 8.
        this.pagerAdapter.addFragment(dobFragment, "");
        this.pagerAdapter.addFragment(genderFragment, "");
        this.pagerAdapter.addFragment(weightFragment, "");
        this.pagerAdapter.addFragment(heightFragment, "");
        this.pagerAdapter.addFragment(bodyFatFragment, "");
        this.pagerAdapter.addFragment(exerciseFrequencyFragment, "");
        this.pagerAdapter.addFragment(fitnessLevelFragment, "");
        this.pagerAdapter.addFragment(foodPreferenceFragment, "");
        this.pagerAdapter.addFragment(interestFragment, "");

        if (this.viewPager != null) {
            this.viewPager.setAdapter(this.pagerAdapter);
        }

        // Linking the tabs to the pager gives each page a tab and keeps the selected tab in step
        // with the current page.
        if (this.tabLayout != null) {
            this.tabLayout.setupWithViewPager(this.viewPager);
        }

        BodyMetricsViewModel model = this.viewModel;
        // isInitialized reflects the ShouldSkipToInterestScreen argument, which onViewCreated
        // stores in the model just before it calls this method.
        if (model != null && model.isInitialized()) {
            // Jump straight to the interests page and hide the back arrow
            PagerFragmentAdapter adapter = this.pagerAdapter;
            Integer interestPage = null;
            // Scans pages from 0 up to, but not including, the count for the first
            // NewInterestFragment instead of hard-coding its index. With the order above, the scan
            // stops at 8. If no page matches, interestPage stays null and the pager stays where it
            // is.
            Iterator<Integer> pages = RangesKt.until(0, adapter != null ? adapter.getCount() : 0).iterator();
            while (pages.hasNext()) {
                Integer page = pages.next();
                int index = page.intValue();
                PagerFragmentAdapter currentAdapter = this.pagerAdapter;
                if ((currentAdapter != null ? currentAdapter.getItem(index) : null) instanceof NewInterestFragment) {
                    interestPage = page;
                    break;
                }
            }

            if (interestPage != null) {
                int index = interestPage.intValue();
                if (this.viewPager != null) {
                    this.viewPager.setCurrentItem(index);
                }
            }

            // onPageScrolled makes this arrow visible again for any position other than 0.
            if (this.leftArrow != null) {
                this.leftArrow.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Reads every answer from the view model and converts weight and height to numbers. Unless the
     * model is marked initialized, it then checks the answers in page order. Each failing check
     * shows an error banner, moves the pager to the page holding that answer, logs an
     * M_Return_For_Validation event with the message under Alert_Message, and returns without
     * saving. The interest check runs in both modes, so in skip mode the saved UserStats carries
     * only the interests and the profile-update flag. Nothing happens if the view model is null.
     */
    private final void submitOnboarding() {
        UserStats userStats = new UserStats();
        BodyMetricsViewModel model = this.viewModel;
        if (model != null) {
            // The three birth-date parts come from getNeckInput, getWaistInput and getHipInput in
            // that order. The checks and the formatted DOB below treat them as day, month and
            // year.
            CharSequence userDodDay = (String) model.getNeckInput().getValue();
            CharSequence userDodMonth = (String) model.getWaistInput().getValue();
            CharSequence userDodYear = (String) model.getHipInput().getValue();
            String gender = (String) model.getGender().getValue();
            String weight = (String) model.getWeightInput().getValue();
            String heightCm = (String) model.getHeightCmInput().getValue();
            String heightFeet = (String) model.getHeightFeetInput().getValue();
            String heightInches = (String) model.getHeightInchesInput().getValue();
            String bfp = (String) model.getBodyFatPercent().getValue();
            // Exercise frequency is read from getStatusMessage and food preference from
            // getUnitLabel. The checks below send failures on these to pages 5 and 7.
            String exerciseFreq = (String) model.getStatusMessage().getValue();
            Integer selectedFitnessLevel = (Integer) model.getSelectedLevel().getValue();
            String foodPref = (String) model.getUnitLabel().getValue();
            // Collects the names of interests marked selected, in list order. A null list yields
            // no names, and a selected interest with a null name throws NullPointerException.
            ArrayList<String> selectedInterests = new ArrayList<>();
            ArrayList<InterestsList> interests = (ArrayList<InterestsList>) model.getInterestsList().getValue();
            if (interests != null) {
                for (InterestsList interest : interests) {
                    if (interest.isSelected()) {
                        String name = interest.getName();
                        if (name == null) {
                            throw new NullPointerException();
                        }
                        selectedInterests.add(name);
                    }
                }
            }

            float weightCalc;
            // When getUsesImperialUnits is TRUE, the weight text is used as parsed; when it is
            // FALSE or null, the text goes through poundsToKg. Missing or unparseable text ends as
            // 0 either way; for example, a null weight becomes "0" and then 0.
            if (Boolean.TRUE.equals((Boolean) model.getUsesImperialUnits().getValue())) {
                Float parsedWeight = weight != null ? StringsKt.toFloatOrNull(weight) : null;
                weightCalc = parsedWeight != null ? parsedWeight : 0.0F;
            } else {
                weightCalc = this.poundsToKg(weight != null ? weight : "0");
            }

            float heightCalc;
            // Height follows the same pattern, keyed on getUsesImperialUnitsDefault. TRUE reads
            // the centimetre text directly, while FALSE or null combines feet and inches, with
            // missing parts taken as "0". For example, feet "6" with null inches gives 182.88.
            if (Boolean.TRUE.equals((Boolean) model.getUsesImperialUnitsDefault().getValue())) {
                Float parsedHeight = heightCm != null ? StringsKt.toFloatOrNull(heightCm) : null;
                heightCalc = parsedHeight != null ? parsedHeight : 0.0F;
            } else {
                heightCalc = this.feetInchesToCm(heightFeet != null ? heightFeet : "0", heightInches == null ? "0" : heightInches);
            }

            BodyMetricsViewModel currentModel = this.viewModel;
            // In skip mode, when the model is initialized, every check from date of birth through
            // food preference is bypassed. Only the interest check after this block then applies.
            if (currentModel == null || !currentModel.isInitialized()) {
                // A missing day, month or year sends the user to page 0, where DobFragment sits.
                if (userDodDay == null || userDodDay.length() == 0) {
                    String warningText = ResourceUtils.Companion.getString4(R.string.select_day_of_birth_msg);
                    // The banner is anchored on the view that _$_findCachedViewById returns for
                    // ViewIds.iv_right_arrow_getstarted.
                    AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(0);
                    }

                    HashMap<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("Alert_Message", warningText);
                    AnalyticsTracker.Events events = AnalyticsTracker.events;
                    FragmentActivity activity = this.getActivity();
                    // Analytics needs the hosting activity. If the fragment has no activity, this
                    // throws NullPointerException instead of logging.
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                    // Returning here means each press of the right arrow reports only the first
                    // failing check.
                    return;
                }

                if (userDodMonth == null || userDodMonth.length() == 0) {
                    String warningText = ResourceUtils.Companion.getString4(R.string.select_month_of_birth_msg);
                    AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(0);
                    }

                    HashMap<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("Alert_Message", warningText);
                    AnalyticsTracker.Events events = AnalyticsTracker.events;
                    FragmentActivity activity = this.getActivity();
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                    return;
                }

                if (userDodYear == null || userDodYear.length() == 0) {
                    String warningText = ResourceUtils.Companion.getString4(R.string.select_year_of_birth_msg);
                    AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(0);
                    }

                    HashMap<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("Alert_Message", warningText);
                    AnalyticsTracker.Events events = AnalyticsTracker.events;
                    FragmentActivity activity = this.getActivity();
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                    return;
                }

                // Gender lives on page 1.
                if (gender == null || gender.length() == 0) {
                    String warningText = ResourceUtils.Companion.getString4(R.string.select_gender_msg);
                    AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(1);
                    }

                    HashMap<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("Alert_Message", warningText);
                    AnalyticsTracker.Events events = AnalyticsTracker.events;
                    FragmentActivity activity = this.getActivity();
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                    return;
                }

                // An empty weight goes to page 2. This tests the raw text, not the converted
                // weightCalc.
                if (weight == null || weight.length() == 0) {
                    String warningText = ResourceUtils.Companion.getString4(R.string.select_weight);
                    AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(2);
                    }

                    HashMap<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("Alert_Message", warningText);
                    AnalyticsTracker.Events events = AnalyticsTracker.events;
                    FragmentActivity activity = this.getActivity();
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                    return;
                }

                BodyMetricsViewModel weightModel = this.viewModel;
                LiveData<String> weightErrorData;
                CharSequence weightError;
                // The view model's own weight error decides the range check. A null model,
                // LiveData or value counts as no error.
                if (weightModel == null || (weightErrorData = weightModel.getWeightError()) == null || (weightError = weightErrorData.getValue()) == null) {
                    weightError = "";
                }

                if (weightError.length() > 0) {
                    BodyMetricsViewModel errorModel = this.viewModel;
                    LiveData<String> messageData;
                    String message;
                    if (errorModel == null || (messageData = errorModel.getWeightError()) == null || (message = messageData.getValue()) == null) {
                        // This fallback is used only if the second read of the error yields null.
                        // Its limits are cast to int, so a limit such as 30.5 would show as 30.
                        message = "Please enter weight between " + (int) UnitConversion.MIN_WEIGHT_KG.floatValue() + " kg to "
                                + (int) UnitConversion.MAX_WEIGHT_KG.floatValue() + " kg";
                    }

                    AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, message, Banner.ERROR);
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(2);
                    }

                    HashMap<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("Alert_Message", message);
                    AnalyticsTracker.Events events = AnalyticsTracker.events;
                    FragmentActivity activity = this.getActivity();
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                    return;
                }

                // Height passes this check if either the centimetre text or the feet text is
                // non-empty; inches alone are not enough.
                if ((heightCm == null || heightCm.length() == 0) && (heightFeet == null || heightFeet.length() == 0)) {
                    String warningText = ResourceUtils.Companion.getString4(R.string.select_height);
                    AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(3);
                    }

                    HashMap<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("Alert_Message", warningText);
                    AnalyticsTracker.Events events = AnalyticsTracker.events;
                    FragmentActivity activity = this.getActivity();
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                    return;
                }

                BodyMetricsViewModel heightUnitModel = this.viewModel;
                LiveData<Boolean> heightUnitData;
                Boolean heightUnit;
                if (heightUnitModel != null && (heightUnitData = heightUnitModel.getUsesImperialUnitsDefault()) != null) {
                    heightUnit = heightUnitData.getValue();
                } else {
                    heightUnit = null;
                }

                // A TRUE or null unit flag checks the centimetre error here. Only an explicit
                // FALSE checks the feet-and-inches error below, so a given flag value selects just
                // one of the two.
                if (!Boolean.FALSE.equals(heightUnit)) {
                    BodyMetricsViewModel cmErrorModel = this.viewModel;
                    LiveData<String> cmErrorData;
                    CharSequence cmError;
                    if (cmErrorModel == null || (cmErrorData = cmErrorModel.getHeightCmError()) == null || (cmError = cmErrorData.getValue()) == null) {
                        cmError = "";
                    }

                    if (cmError.length() > 0) {
                        BodyMetricsViewModel errorModel = this.viewModel;
                        LiveData<String> messageData;
                        String message;
                        if (errorModel == null || (messageData = errorModel.getHeightCmError()) == null || (message = messageData.getValue()) == null) {
                            // The fallback message uses the same centimetre limits, truncated to
                            // int, as the feet-and-inches fallback below.
                            message = ResourceUtils.Companion.getString4(R.string.enter_height_between) + " " + (int) UnitConversion.MIN_HEIGHT_CM.floatValue()
                                    + " cm to " + (int) UnitConversion.MAX_HEIGHT_CM.floatValue() + " cm";
                        }

                        AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, message, Banner.ERROR);
                        if (this.viewPager != null) {
                            this.viewPager.setCurrentItem(3);
                        }

                        HashMap<String, Object> extraInfo = new HashMap<>();
                        extraInfo.put("Alert_Message", message);
                        AnalyticsTracker.Events events = AnalyticsTracker.events;
                        FragmentActivity activity = this.getActivity();
                        if (activity == null) {
                            throw new NullPointerException();
                        }
                        events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                        return;
                    }
                }

                BodyMetricsViewModel feetUnitModel = this.viewModel;
                LiveData<Boolean> feetUnitData;
                Boolean feetUnit;
                if (feetUnitModel != null && (feetUnitData = feetUnitModel.getUsesImperialUnitsDefault()) != null) {
                    feetUnit = feetUnitData.getValue();
                } else {
                    feetUnit = null;
                }

                if (Boolean.FALSE.equals(feetUnit)) {
                    BodyMetricsViewModel feetErrorModel = this.viewModel;
                    LiveData<String> feetErrorData;
                    CharSequence feetError;
                    // The model's feet-and-inches error is read the same way as the other errors:
                    // a null model, LiveData or value counts as no error.
                    if (feetErrorModel == null || (feetErrorData = feetErrorModel.getHeightFeetInchesError()) == null || (feetError = feetErrorData.getValue()) == null) {
                        feetError = "";
                    }

                    if (feetError.length() > 0) {
                        BodyMetricsViewModel errorModel = this.viewModel;
                        LiveData<String> messageData;
                        String message;
                        if (errorModel == null || (messageData = errorModel.getHeightFeetInchesError()) == null || (message = messageData.getValue()) == null) {
                            message = ResourceUtils.Companion.getString4(R.string.enter_height_between) + " " + (int) UnitConversion.MIN_HEIGHT_CM.floatValue()
                                    + " cm to " + (int) UnitConversion.MAX_HEIGHT_CM.floatValue() + " cm";
                        }

                        AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, message, Banner.ERROR);
                        if (this.viewPager != null) {
                            this.viewPager.setCurrentItem(3);
                        }

                        HashMap<String, Object> extraInfo = new HashMap<>();
                        extraInfo.put("Alert_Message", message);
                        AnalyticsTracker.Events events = AnalyticsTracker.events;
                        FragmentActivity activity = this.getActivity();
                        if (activity == null) {
                            throw new NullPointerException();
                        }
                        events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                        return;
                    }
                }

                // Body fat lives on page 4. Empty text stops here, before any parsing.
                if (bfp == null || bfp.length() == 0) {
                    String warningText = ResourceUtils.Companion.getString4(R.string.select_fat);
                    AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(4);
                    }

                    HashMap<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("Alert_Message", warningText);
                    AnalyticsTracker.Events events = AnalyticsTracker.events;
                    FragmentActivity activity = this.getActivity();
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                    return;
                }

                // Every user, female users included, must first reach the male minimum.
                // Unparseable text counts as 0 and is compared against that minimum.
                Float parsedFat = StringsKt.toFloatOrNull(bfp);
                float bodyFat = parsedFat != null ? parsedFat.floatValue() : 0.0F;
                Float maleMinBodyFat = UnitConversion.MALE_MIN_BODY_FAT;
                if (bodyFat < maleMinBodyFat) {
                    StringBuilder builder = new StringBuilder()
                            .append(ResourceUtils.Companion.getString4(R.string.body_fat_should_not_be_less_than)).append(' ');
                    String formattedMin = AppUtils.formatFloat(maleMinBodyFat);
                    // If formatFloat returns null, the literal "5" is shown in place of the
                    // formatted minimum.
                    String warningText = builder.append(formattedMin == null ? "5" : formattedMin).toString();
                    AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(4);
                    }

                    HashMap<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("Alert_Message", warningText);
                    AnalyticsTracker.Events events = AnalyticsTracker.events;
                    FragmentActivity activity = this.getActivity();
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                    return;
                }

                Float parsedFatAgain = StringsKt.toFloatOrNull(bfp);
                // Values above 100 are rejected, while exactly 100 passes.
                if ((parsedFatAgain != null ? parsedFatAgain.floatValue() : 0.0F) > 100) {
                    String warningText = ResourceUtils.Companion.getString4(R.string.body_fat_percentage_should_not_greater_than_msg);
                    AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(4);
                    }

                    HashMap<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("Alert_Message", warningText);
                    AnalyticsTracker.Events events = AnalyticsTracker.events;
                    FragmentActivity activity = this.getActivity();
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                    return;
                }

                BodyMetricsViewModel genderModel = this.viewModel;
                LiveData<Boolean> femaleData;
                Boolean isFemale;
                if (genderModel != null && (femaleData = genderModel.getFemale()) != null) {
                    isFemale = femaleData.getValue();
                } else {
                    isFemale = null;
                }

                // Female users are then also checked against FEMALE_MIN_BODY_FAT. A null female
                // flag skips this check.
                if (Boolean.TRUE.equals(isFemale)) {
                    Float parsedFemaleFat = StringsKt.toFloatOrNull(bfp);
                    float femaleBodyFat = parsedFemaleFat != null ? parsedFemaleFat.floatValue() : 0.0F;
                    Float femaleMinBodyFat = UnitConversion.FEMALE_MIN_BODY_FAT;
                    if (femaleBodyFat < femaleMinBodyFat) {
                        String lessThanText = ResourceUtils.Companion.getString4(R.string.body_fat_should_not_be_less_than);
                        String warningText = lessThanText + " " + AppUtils.formatFloat(femaleMinBodyFat);
                        AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                        if (this.viewPager != null) {
                            this.viewPager.setCurrentItem(4);
                        }

                        HashMap<String, Object> extraInfo = new HashMap<>();
                        extraInfo.put("Alert_Message", warningText);
                        AnalyticsTracker.Events events = AnalyticsTracker.events;
                        FragmentActivity activity = this.getActivity();
                        if (activity == null) {
                            throw new NullPointerException();
                        }
                        events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                        return;
                    }
                }

                // Exercise frequency only has to be non-null, so an empty string passes, unlike
                // the other text answers.
                if (exerciseFreq == null) {
                    String warningText = ResourceUtils.Companion.getString4(R.string.select_exercise_frequency_msg);
                    AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(5);
                    }

                    HashMap<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("Alert_Message", warningText);
                    AnalyticsTracker.Events events = AnalyticsTracker.events;
                    FragmentActivity activity = this.getActivity();
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                    return;
                }

                // The fitness level is the selected Integer on page 6, and any non-null value
                // passes.
                if (selectedFitnessLevel == null) {
                    String warningText = ResourceUtils.Companion.getString4(R.string.select_current_fitness_level_msg);
                    AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(6);
                    }

                    HashMap<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("Alert_Message", warningText);
                    AnalyticsTracker.Events events = AnalyticsTracker.events;
                    FragmentActivity activity = this.getActivity();
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                    return;
                }

                // Food preference lives on page 7 and must be non-empty.
                if (foodPref == null || foodPref.length() == 0) {
                    String warningText = ResourceUtils.Companion.getString4(R.string.select_food_pref_msg);
                    AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(7);
                    }

                    HashMap<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("Alert_Message", warningText);
                    AnalyticsTracker.Events events = AnalyticsTracker.events;
                    FragmentActivity activity = this.getActivity();
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                    return;
                }

                // The DOB is built from the profile_dob string resource with the arguments year,
                // month and day, in that order. Weight and height take the values converted before
                // validation, and body fat is parsed again with Float.parseFloat.
                userStats.setDob(ResourceUtils.Companion.getFormattedString(R.string.profile_dob, userDodYear, userDodMonth, userDodDay));
                userStats.setGender(gender);
                userStats.setWeight(weightCalc);
                userStats.setHeight(heightCalc);
                userStats.setFat(Float.parseFloat(bfp));
                // The exercise frequency and the decimal form of the fitness level are stored as
                // strings.
                userStats.setWorkoutInWeek(exerciseFreq.toString());
                userStats.setFitnessLevel(String.valueOf(selectedFitnessLevel.intValue()));
                userStats.setMeal(foodPref);
            }

            // This check runs in both modes, after the other checks. At least one selected
            // interest is required, and a failure goes to page 8.
            if (selectedInterests.size() < 1) {
                String warningText = ResourceUtils.Companion.getString4(R.string.select_atleast_one_interest_msg);
                AppUtils.showBanner((ImageView) this._$_findCachedViewById(ViewIds.iv_right_arrow_getstarted), this.attachedContext, warningText, Banner.ERROR);
                if (this.viewPager != null) {
                    this.viewPager.setCurrentItem(8);
                }

                HashMap<String, Object> extraInfo = new HashMap<>();
                extraInfo.put("Alert_Message", warningText);
                AnalyticsTracker.Events events = AnalyticsTracker.events;
                FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    throw new NullPointerException();
                }
                events.trackEventWithParams(activity, "Onboarding", "M_Return_For_Validation", extraInfo);
                return;
            }

            userStats.setInterests(selectedInterests);
            userStats.setProfileUpdate(Boolean.TRUE);
            // The save outcome does not come back here; it arrives through onProfileSaved when the
            // model calls its listener.
            model.saveProfile(userStats);
        }
    }

    /**
     * Called by the view model through the listener set in onCreateView. The guard skips
     * navigation when the fragment has lost its activity or is no longer added, because starting
     * an activity needs an attached fragment. CLEAR_TASK together with NEW_TASK finishes the
     * activities already in the task, so pressing back does not return to onboarding.
     */
    @Override
    public void onProfileSaved() {
        if (this.getActivity() != null && this.isAdded()) {
            Intent intent = new Intent(this.attachedContext, FollowPeopleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.getContext() != null) {
            Context context = this.getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        }
    }

    /**
     * Runs before onCreateView, so attachedContext is already set when onViewCreated logs
     * analytics with it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    /**
     * The left arrow moves back one page. The right arrow moves forward one page, or submits when
     * on the last page.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_left_arrow_getstarted) {
            // currentItem is captured before any move. For example, pressing the left arrow on
            // page 3 ends on page 2.
            int currentItem = this.viewPager != null ? this.viewPager.getCurrentItem() : 0;
            if (this.viewPager.getCurrentItem() == 0) {
                this.viewPager.setCurrentItem(1);
            }

            if (this.viewPager != null) {
                this.viewPager.setCurrentItem(currentItem - 1);
            }
        } else if (id == R.id.iv_right_arrow_getstarted) {
            int currentItem = this.viewPager != null ? this.viewPager.getCurrentItem() : 0;
            // With nine pages the last index is 8, so the right arrow on page 8 calls
            // submitOnboarding instead of advancing. With a null adapter the last index is -1, so
            // no page matches and the pager simply advances.
            if (currentItem == (this.pagerAdapter != null ? this.pagerAdapter.getCount() : 0) - 1) {
                this.submitOnboarding();
            } else if (this.viewPager != null) {
                this.viewPager.setCurrentItem(currentItem + 1);
            }
        }
    }

    /**
     * Gets BodyMetricsViewModel from the activity's ViewModelProvider, so the instance outlives
     * this fragment's view and is shared with anything else that asks the same activity for it.
     * This fragment registers as save listener before the layout is inflated, and onDestroyView
     * removes it. Throws NullPointerException if there is no activity. The layout is inflated
     * without attaching it to the container, because the fragment manager adds the view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        BodyMetricsViewModel model = new ViewModelProvider(activity).get(BodyMetricsViewModel.class);
        this.viewModel = model;
        if (model != null) {
            model.setListener(this);
        }

        return inflater.inflate(R.layout.fragment_new_getstarted, container, false);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // i is the index of the leftmost visible page while scrolling. The left arrow is hidden
        // only at index 0, and the right arrow is always shown.
        if (i == 0) {
            this.leftArrow.setVisibility(View.GONE);
        } else {
            this.leftArrow.setVisibility(View.VISIBLE);
        }

        this.rightArrow.setVisibility(View.VISIBLE);
        TextView countText = this.startCount;
        // The counter is 1-based, so it shows "1" on the first page and "9" on the last.
        countText.setText(String.valueOf(i + 1));
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // While offline, this shows an error banner once per page change.
        if (!AppUtils.isNetworkAvailable(this.getContext())) {
            AppUtils.showBanner(this.getView(), this.getContext(), ResourceUtils.Companion.getString4(R.string.internet_connection_error_msg), Banner.ERROR);
        }
    }

    /**
     * Turns off the toolbar elevation when the host is a BaseActivity. The skip flag must reach
     * the model before setupPager reads isInitialized, and bindViews must come before setupPager
     * because the pager setup uses the views it finds. Missing arguments mean no skip. The slider
     * view event is logged last, and this throws NullPointerException if onAttach never stored a
     * context.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = this.getContext();
        BaseActivity act = context instanceof BaseActivity ? (BaseActivity) context : null;
        if (act != null) {
            act.setToolbarElevation(false);
        }

        BodyMetricsViewModel model = this.viewModel;
        if (model != null) {
            Bundle arguments = this.getArguments();
            model.setInitialized(arguments != null ? arguments.getBoolean("ShouldSkipToInterestScreen", false) : false);
        }

        this.bindViews();
        this.setupPager();
        AnalyticsTracker.Events events = AnalyticsTracker.events;
        Context trackingContext = this.attachedContext;
        if (trackingContext == null) {
            throw new NullPointerException();
        }
        events.trackEvent(trackingContext, "Onboarding", "M_Onboarding_Slider_View");
    }

    /**
     * Drops every cached view, so lookups made after the view is recreated search the new
     * hierarchy.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns the view with the given id, searching the root view once and remembering the result.
     * When there is no root view, it returns null without caching anything. A search that finds
     * nothing stores null, and because null counts as a miss, the next call searches again.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(viewId);
            this.viewCache.put(viewId, cachedView);
        }

        return cachedView;
    }

    /**
     * Clears the model's listener to match setListener(this) in onCreateView, then empties the
     * view cache, whose entries belong to the destroyed hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewModel != null) {
            this.viewModel.setListener(null);
        }
        this._$_clearFindViewByIdCache();
    }

    /**
     * Creates fragments with their arguments set through setArguments, so the flag is kept when
     * the fragment manager recreates the fragment.
     */
    public static final class GetStartedFactory {
        private GetStartedFactory() {
        }

        /**
         * Stores the flag under ShouldSkipToInterestScreen, the key that onViewCreated reads. A
         * true value makes setupPager open on the interests page and makes submitOnboarding skip
         * every check except the interest one.
         */
        public final GetStartedFragment newInstance(boolean shouldSkipToInterestScreen) {
            GetStartedFragment newGetStartedFragment = new GetStartedFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("ShouldSkipToInterestScreen", shouldSkipToInterestScreen);
            newGetStartedFragment.setArguments(arguments);
            return newGetStartedFragment;
        }
    }
}
