/*
 * Lets a user edit their fitness profile: onResponse, keyed by request id, fills the form, country
 * list and interest chips. Watchers convert height and weight typed in the chosen unit to
 * centimetres and kilograms in heightValue, weightValue and the shared Profile; a unit-change
 * event redraws both. Sheets and dialogs pick birth date, gender, diet, fitness level, country and
 * interests, and phone verification uses its own request plus an OTP dialog. Saving validates,
 * posts the profile without phone, code and email, then updates local caches. Pictures go through
 * a picker, filter screen, compression and S3 upload.
 */
package com.melmetra.fittr.profile.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvotra.service.ChatService;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.shawnlin.numberpicker.NumberPicker;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.buddies.fragment.MobileVerificationDialog;
import com.melmetra.fittr.databinding.BmrSelectGenderBottomsheetBinding;
import com.melmetra.fittr.databinding.EditProfileFoodPrefBottomsheetBinding;
import com.melmetra.fittr.databinding.EditProfileSelectFitnessLevelBottomsheetBinding;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCodeList;
import com.melmetra.fittr.event.EmptyEvent;
import com.melmetra.fittr.image_filters.SingleImageFilterActivity;
import com.melmetra.fittr.imagepicker.ImagePicker;
import com.melmetra.fittr.imagepicker.ImagePickerBuilder;
import com.melmetra.fittr.media.MediaMimeType;
import com.melmetra.fittr.imagepicker.internal.entity.CaptureStrategy;
import com.melmetra.fittr.imageviewer.ImageViewer;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.login.model.Interest;
import com.melmetra.fittr.login.model.UserInfo;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.model.EditProfileFitnessLevel;
import com.melmetra.fittr.profile.model.EditProfileFoodPref;
import com.melmetra.fittr.profile.model.FoodType;
import com.melmetra.fittr.profile.model.LocalResponseModel;
import com.melmetra.fittr.profile.model.Profile;
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;
import com.melmetra.fittr.search.adapter.FitnessLevelAdapter;
import com.melmetra.fittr.search.adapter.FoodPrefAdapter;
import com.melmetra.fittr.profile.adapter2.CoverChangeEvent;
import com.melmetra.fittr.tools.model.BmrStateBean;
import com.melmetra.fittr.units.UnitPreferenceSheet;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.FontCache;
import com.melmetra.fittr.utils.LocalCache;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.utils.UnitConversion;
import com.melmetra.fittr.utils.UnitConverter;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.GlideImageLoader;

import java.io.File;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click and touch listener for most form fields and as the country selector's
 * callback. Network results arrive in onResponse, onArrayResponse and onError, switched on the id
 * passed as the second argument to ApiClient.sendJsonRequest: 2 for the profile, 3 for countries,
 * 6 for phone verification, 7 for interests and 1 for the save.
 */
public class EditProfileFragment extends BaseFragment implements View.OnClickListener,
        View.OnTouchListener, EditProfileCountryCodeSelectorView.OnCountrySelectedListener {

    /**
     * Holds the most recently shown gender disclaimer; the close icon dismisses whatever this
     * field refers to, so it is reassigned each time the disclaimer opens.
     */
    public AlertDialog genderDisclaimerDialog;
    /**
     * Context captured in onAttach and not cleared on detach; most view, resource, preference and
     * network calls in this class go through it.
     */
    Context appContext;
    private NestedScrollView nestedScrollView;
    private ShimmerFrameLayout shimmerView;
    private CardView interestsCard;
    private ChipGroup interestChips;
    private TextView verifiedTextView;
    ProgressDialog progressDialog;
    /**
     * Names of the interests currently checked. addInterestChips seeds it from the server's
     * selection flags, each chip's listener keeps it in step, and saveProfileFields copies it into
     * the profile. Removing a name drops only its first occurrence.
     */
    private List<String> selectedInterests = new ArrayList<>();
    /**
     * Interest list from the interests response plus any added locally; interestExists searches
     * it, so a name added in this session blocks adding the same name again.
     */
    private List<Interest> interests = new ArrayList<>();
    private AlertDialog addInterestDialog;
    /**
     * Static, so every instance shares it. The pattern "#.##" keeps at most two decimals and drops
     * trailing zeros; once populateFields sets RoundingMode.DOWN, 72.789 formats as "72.78" and
     * 180.0 as "180".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");
    int imageChoice = 0;//0 - none, 1 - capture, 2 - gallery
    /**
     * Looked up in LocalCache by the picture preview and written into the profile picture by
     * saveProfile when it is non-empty.
     */
    String localImagePath = null;
    /**
     * Countries parsed from the request-3 response; showCountryCodePicker does nothing while this
     * is null or has no countries.
     */
    private CountryCodeList countryCodeList;
    /**
     * Dial code that prefixes the typed digits wherever a full number is built: the saved profile,
     * the verification request and the OTP dialog. Set from the loaded profile or from the country
     * selector.
     */
    private String countryCode;
    private String countryName;
    private EditText countryCodeEditText;
    private EditText countryNameEditText;
    private String phoneNumber;
    private CustomEditText phoneEditText;
    /**
     * Shared by the date-of-birth sheet and the full-screen country selector; onCountrySelected
     * dismisses whichever of the two was created last.
     */
    private Dialog dialog;
    /**
     * Server id of the selected country, sent with the verification request and passed to the OTP
     * dialog.
     */
    private String countryId;
    private CustomEditText heightInchEditText, heightFtEditText, heightEditText, weightEditText, fatEditText;
    private ImageView fbIcon, twitterIcon, instaIcon, linkedinIcon;
    private EditText fbLinkEditText, twitterLinkEditText, instaLinkEditText, linkedinLinkEditText;
    private EditText genderEditText;
    private CustomFittrTextView genderLabel;
    private EditText foodPrefEditText;
    private EditText fitnessLevelEditText;
    private CustomEditText bioEditText;
    private CustomEditText dobEditText;
    private EditText emailEditText;
    private CustomEditText nameEditText;
    private ImageView profileImageView;
    private ImageView changeProfilePic;
    private String profileId;
    /**
     * Model edited in place: watchers, sheets and events write into it as the user works, and
     * saveProfile serialises it. Many handlers dereference it directly, so they assume the profile
     * response has already arrived.
     */
    private Profile profile;
    /**
     * Full result of the profile fetch; saveProfileFields reads its profile type for the coach
     * thumbnail fallback, and the picture-update response writes the new URL into its nested
     * profile.
     */
    private ProfileDetails profileDetails;
    /**
     * Local path of the picked image, kept from onImageSelected until a picture response (id 4 in
     * either response callback) resets it to an empty string.
     */
    private String pendingImageUrl;
    private LinearLayout cmLayout, ftLayout;
    /**
     * True while the OTP dialog is showing, which makes getMenuResId return -1; onResume clears
     * it.
     */
    private boolean otpShown = false;
    /**
     * Position in buildFoodPrefs chosen in the diet sheet, or -1 when nothing was picked, in which
     * case saveProfile keeps the diet type that came with the profile.
     */
    private int foodPrefIndex = -1;
    /**
     * Fitness level code sent on save: "1", "2" or "3" for Beginner, Intermediate and
     * Professional, or null when the profile had none and nothing was picked.
     */
    private String fitnessLevelValue;
    private int fitnessLevelIndex;
    private int genderIndex;
    /**
     * validateAndSave's female body-fat minimum compares against this field, not against the
     * gender chosen in the form.
     */
    private String defaultGender = "Male";
    /**
     * One-shot guard shared by both watchers: set before a programmatic setText, and the next
     * onTextChanged that sees it clears it and returns without touching any value.
     */
    private boolean suppressWatcher = false;
    /**
     * Height in centimetres and weight in kilograms as last entered or loaded, whatever unit the
     * fields display; applyHeight and applyWeight copy them into the profile.
     */
    private double heightValue = 0, weightValue = 0;
    /**
     * Length and weight units that pick the branch in the watchers, the show and apply methods and
     * the validation messages; loaded from preferences and replaced by UnitChangedEvent.
     */
    private UnitPreferences unitPreferences;
    View rootView;
    /**
     * Zero-padded parts of the picked date of birth, written back to the field in year, month, day
     * order by every picker listener, by the done button and on dismissal.
     */
    private String dobDay, dobYear, dobMonth;
    private boolean shouldUpdatePhone=false;
    private CustomFittrTextView heightUnitLabel,weightUnitLabel,ftInchesUnitLabel;
    /**
     * Created in populateFields, so the diet and fitness sheets have adapters only after the
     * profile has loaded.
     */
    private FoodPrefAdapter foodPrefAdapter;
    private FitnessLevelAdapter fitnessLevelAdapter;
    /**
     * Loads unit preferences before bindViews because bindViews reads the weight unit. The profile
     * is requested only when a "profile_id" argument is present, while interests are requested in
     * every case; an exception here is printed and the remaining setup steps are skipped.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            unitPreferences = FittrPreferences.getUniversalUnitPref(appContext);
            bindViews();
            AppUtils.hideKeyboardForView(appContext, getView());

            if (getArguments() != null && getArguments().containsKey("profile_id")) {
                profileId = getArguments().getString("profile_id");
                fetchProfile();
            }
            fetchInterests();
            setHasOptionsMenu(true);
            String weightUnit=unitPreferences.getWeightUnit();
            String lengthUnite=unitPreferences.getLengthUnit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order defines the saved codes: position p in this list becomes fitness level p + 1, so
     * Intermediate at position 1 is saved as "2".
     */
    private ArrayList<EditProfileFitnessLevel> buildFitnessLevels(){
        List<String> items=new ArrayList<>();
        ArrayList<EditProfileFitnessLevel> fitnessLevels=new ArrayList<>();
        items.add("Beginner");
        items.add("Intermediate");
        items.add("Professional");
        for(String item:items){
            EditProfileFitnessLevel fitnessLevel=new EditProfileFitnessLevel();
            fitnessLevel.setFitnessLevel(item);
            fitnessLevels.add(fitnessLevel);
        }
        return fitnessLevels;
    }

    /**
     * Order matters because foodPrefIndex indexes a freshly built copy of this list when saving;
     * index 2, for example, selects vegan.
     */
    private ArrayList<EditProfileFoodPref> buildFoodPrefs() {
        List<FoodType> items = new ArrayList<>();
        ArrayList<EditProfileFoodPref> foodPrefs = new ArrayList<>();
        items.add(FoodType.nonVeg);
        items.add(FoodType.veg);
        items.add(FoodType.vegan);
        items.add(FoodType.jain);
        items.add(FoodType.eggetarian);
        for (FoodType item : items) {
            EditProfileFoodPref foodPref = new EditProfileFoodPref();
            foodPref.setFoodPreference(item);
            foodPrefs.add(foodPref);
        }
        return foodPrefs;
    }

    /**
     * Returns the canonical "Male" or "Female" for a case-insensitive match, so "female" gives
     * "Female"; blank text, any other text or a missing field give null, which saveProfile writes
     * into the profile.
     */
    private String selectedGender() {
        if (genderEditText != null) {
                if (genderEditText.getText()!=null && !genderEditText.getText().toString().trim().isEmpty()  ) {
                    String gender = genderEditText.getText().toString();
                    if (gender.equalsIgnoreCase("Male")) {
                        return "Male";
                    }
                    else if (gender.equalsIgnoreCase("Female")) {
                        return "Female";
                    }
                }

        }

        return null;

    }

    /**
     * Shows the shimmer until the response is handled under id 2 in onResponse or onError hides
     * it.
     */
    private void fetchProfile() {
        showLoading(true);
        ApiClient.sendJsonRequest(appContext, 2, 0,
                "https://api.fitness-app.example/v8/client/user/profile/" + profileId, null, this, false);
    }

    /**
     * Opens the OTP dialog with the dial code, the full number (dial code plus typed digits), mode
     * 1 and the country id, provided the UI can still be updated; setting otpShown makes
     * getMenuResId return -1 while it is open.
     */
    private void showVerifyPhoneDialog(JSONObject jsonObject) {
        if (AppUtils.canUpdateUi(appContext, getActivity(), this)) {
            MobileVerificationDialog dialog =
                    MobileVerificationDialog.factory.newInstance(countryCode, countryCode + phoneEditText.getText().toString(),
                            1, countryId);
            dialog.show(getFragmentManager(), "");
            otpShown = true;
        }
    }

    /**
     * Copies the loaded profile into the form and is skipped when the fragment is not attached. It
     * also recreates both sheet adapters, reloads unit preferences and requests the country list,
     * so each profile response restarts those steps.
     */
    private void populateFields() {
        if (this.isAdded() && appContext != null) {
            // Set before any height or weight is formatted below, so displayed values are
            // truncated rather than rounded.
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            foodPrefAdapter=new FoodPrefAdapter();
            fitnessLevelAdapter=new FitnessLevelAdapter();
            unitPreferences = FittrPreferences.getUniversalUnitPref(appContext);
            fetchCountries();
            if (profile.getName() != null) {
                nameEditText.setText(profile.getName());
            }

            if (profile.getDob() != null) {
                // The placeholder value held in R.string.empty_dob_value is shown as an empty
                // field, so validateAndSave asks for a real date.
                if (profile.getDob().equalsIgnoreCase(AppResources.getString(R.string.empty_dob_value))) {
                    dobEditText.setText("");
                } else {
                    dobEditText.setText(profile.getDob());
                }
            }

            if (profile.getCountryObj()!=null && profile.getCountryObj().getName()!=null
                    && !profile.getCountryObj().getName().trim().isEmpty())
            {
                if (countryNameEditText!=null) {
                    countryNameEditText.setText(profile.getCountryObj().getName());
                }
            }

            if (profile.getCountryCode() != null && !profile.getCountryCode().isEmpty()) {
                countryCode = profile.getCountryCode();
                countryCodeEditText.setText(profile.getCountryCode());
                // Reads the name from the country object, so a profile that carries a country code
                // is expected to carry that object too.
                countryName=profile.getCountryObj().getName();
                countryNameEditText.setText(countryName);

            }
            if (profile.getCountryObj() != null && profile.getCountryObj().getId() != null
                    && !profile.getCountryObj().getId().isEmpty()) {
                countryId = profile.getCountryObj().getId();
            }
            if (profile.getPhone() != null) {
                // Removes the dial code from the stored number for display: code "+44" and phone
                // "+4412345" show "12345". String.replace removes every occurrence of the code,
                // not only the leading one.
                phoneEditText.setText(profile.getPhone().replace(profile.getCountryCode() != null ? profile.getCountryCode() : "", ""));
            }

            if (profile.getEmail() != null) {
                emailEditText.setText(profile.getEmail());
            }

            if (profile.getBio() != null) {
                bioEditText.setText(profile.getBio());
            }

            // Only the two recognised values fill the field, matched case-insensitively; focus is
            // turned off so taps open the gender sheet instead of the keyboard.
            if (profile.getGender() != null) {
                if (profile.getGender().equalsIgnoreCase("Male")) {
                    genderEditText.setText("Male");
                    genderEditText.setFocusable(false);
            }
                if (profile.getGender().equalsIgnoreCase("Female")) {
                    genderEditText.setText("Female");
                    genderEditText.setFocusable(false);
                }
            }


            // Fat, weight and height share one try block, so a failure while filling the weight
            // leaves the height fields unfilled.
            try {
                String fat = String.valueOf(profile.getFat());
                fatEditText.setText(fat);
                showWeightField(profile);
                //to showing height fields
                showHeightFields(profile);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The stored diet value is turned into its display name through FoodType; a null name
            // leaves the field empty.
            if (profile.getDietType() != null) {
                String foodPref = new FoodType(profile.getDietType()).getName();
                foodPrefEditText.setText(foodPref != null ? foodPref : "");
            }

            // Maps server codes "1" to "3" onto their labels and keeps the code in
            // fitnessLevelValue; any other code leaves both unchanged but still makes the field
            // non-focusable.
            if (profile.getFitnessLevel() != null) {
                String fitnessLevel = profile.getFitnessLevel();
                if (fitnessLevel.equalsIgnoreCase("1")) {
                    fitnessLevelEditText.setText("Beginner");
                    fitnessLevelValue = "1";
                } else if (fitnessLevel.equalsIgnoreCase("2")) {
                    fitnessLevelEditText.setText("Intermediate");
                    fitnessLevelValue = "2";
                } else if (fitnessLevel.equalsIgnoreCase("3")) {
                    fitnessLevelEditText.setText("Professional");
                    fitnessLevelValue = "3";
                }
                fitnessLevelEditText.setFocusable(false);
                fitnessLevelEditText.setFocusableInTouchMode(false);
            }

            // The label appears only when the phone field has text; it reads verified in green
            // when getIsPhoneVerified() is 1 and offers verification in red otherwise.
            if (verifiedTextView != null) {
                if (!phoneEditText.getText().toString().trim().isEmpty()) {
                    verifiedTextView.setVisibility(View.VISIBLE);
                    if (profile.getIsPhoneVerified() == 1) {
                        verifiedTextView.setText(R.string.verified);
                        verifiedTextView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.edit_profile_contact_verified, null));
                        verifiedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green, 0, 0, 0);
                    } else {
                        verifiedTextView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_red, null));
                        verifiedTextView.setText(R.string.verify);
                        verifiedTextView.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    verifiedTextView.setVisibility(View.GONE);
                }

                verifiedTextView.setOnClickListener(this);
            }

            if (!TextUtils.isEmpty(profile.getFbLink())) {
                fbLinkEditText.setText(profile.getFbLink());
            }

            if (!TextUtils.isEmpty(profile.getTwitterLink())) {
                twitterLinkEditText.setText(profile.getTwitterLink());
            }

            if (!TextUtils.isEmpty(profile.getInstaLink())) {
                instaLinkEditText.setText(profile.getInstaLink());
            }

            if (!TextUtils.isEmpty(profile.getLinkedinLink())) {
                linkedinLinkEditText.setText(profile.getLinkedinLink());
            }


        }
    }

    /**
     * Looks up every form view in rootView and wires listeners and watchers; it must run after
     * onCreateView has set rootView and after unitPreferences is loaded.
     */
    private void bindViews() {
        shimmerView = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmer_view_container);
        nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);
        interestsCard = rootView.findViewById(R.id.interests_layout);
        interestChips = rootView.findViewById(R.id.chipgroup);
        verifiedTextView = rootView.findViewById(R.id.tv_contact_verified);
        countryCodeEditText = (EditText) rootView.findViewById(R.id.country_code);
        CustomFittrTextView profileName = (CustomFittrTextView) rootView.findViewById(R.id.profile_name);
        profileImageView = (ImageView) rootView.findViewById(R.id.profile_image);
        changeProfilePic = (ImageView) rootView.findViewById(R.id.change_profile_image);
        profileImageView.setOnClickListener(this);
        changeProfilePic.setOnClickListener(this);
        countryNameEditText=(EditText) rootView.findViewById(R.id.country_name);
        weightUnitLabel=rootView.findViewById(R.id.weight_unit_label);
        nameEditText = (CustomEditText) rootView.findViewById(R.id.name);
        dobEditText = (CustomEditText) rootView.findViewById(R.id.dob);
        // The date of birth is edited only through the picker sheet: the field cannot take focus
        // or keyboard input and opens the picker on click.
        dobEditText.setFocusable(false);
        dobEditText.setClickable(true);
        dobEditText.setOnClickListener(this);
        dobEditText.setInputType(InputType.TYPE_NULL);
        // onTouch makes the name and inch fields focusable when they are first touched.
        nameEditText.setOnTouchListener(this);
        phoneEditText = (CustomEditText) rootView.findViewById(R.id.contact);
        emailEditText = (EditText) rootView.findViewById(R.id.email);
        emailEditText.setOnClickListener(this);
        bioEditText = (CustomEditText) rootView.findViewById(R.id.description);
        bioEditText.setMovementMethod(new ScrollingMovementMethod());

        List<String> height = new ArrayList<>(), weight = new ArrayList<>(), fat = new ArrayList<>();
        for (int i = 100; i < 250; i++)
            height.add(String.valueOf(i));
        for (int i = 20; i < 250; i++)
            weight.add(String.valueOf(i));
        for (int i = 0; i < 94; i++)
            fat.add(String.valueOf(i));
        heightEditText = (CustomEditText) rootView.findViewById(R.id.et_height);

        heightFtEditText = (CustomEditText) rootView.findViewById(R.id.height_in_ft);
        heightInchEditText = (CustomEditText) rootView.findViewById(R.id.height_in_inch);
        heightInchEditText.setOnTouchListener(this);
        ftLayout = (LinearLayout) rootView.findViewById(R.id.layout_in_ft);
        cmLayout = (LinearLayout) rootView.findViewById(R.id.layout_in_cm);

        weightEditText = (CustomEditText) rootView.findViewById(R.id.et_weight);
        // One height watcher serves the centimetre/metre field and both the feet and inch fields;
        // it tells them apart by comparing the changed text with each field's own text and
        // checking focus.
        weightEditText.addTextChangedListener(weightWatcher);
        heightUnitLabel=rootView.findViewById(R.id.height_unit_label);
        ftInchesUnitLabel=rootView.findViewById(R.id.ft_inches_unit_label);
        heightEditText.addTextChangedListener(heightWatcher);
        heightFtEditText.addTextChangedListener(heightWatcher);
        heightInchEditText.addTextChangedListener(heightWatcher);
        String weightUnit= unitPreferences.getWeightUnit();
        fatEditText = (CustomEditText) rootView.findViewById(R.id.et_fat);
        genderEditText = (EditText) rootView.findViewById(R.id.gender);
        genderLabel = (CustomFittrTextView) rootView.findViewById(R.id.gender_label);
        foodPrefEditText = (EditText) rootView.findViewById(R.id.food_pref);
        fitnessLevelEditText = (EditText) rootView.findViewById(R.id.fitness_level);
        genderEditText.setOnClickListener(this);
        foodPrefEditText.setOnClickListener(this);
        fitnessLevelEditText.setOnClickListener(this);
        genderLabel.setOnClickListener(this);
        countryCodeEditText.setOnClickListener(this);
        if (countryNameEditText!=null) {
            countryNameEditText.setOnClickListener(this);
        }
        countryCodeEditText.setOnClickListener(this);

        // Re-evaluates the verification label on each edit: empty input hides it, otherwise
        // updateVerificationStatus chooses verified or verify, as long as a dial code is known.
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    verifiedTextView.setVisibility(View.VISIBLE);
                    verifiedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if (countryCode != null) {
                        updateVerificationStatus(countryCode, s.toString());
                    }
                } else {
                    verifiedTextView.setVisibility(View.GONE);
                    verifiedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fbLinkEditText = (EditText) rootView.findViewById(R.id.fb_link);
        twitterLinkEditText = (EditText) rootView.findViewById(R.id.twitter_link);
        instaLinkEditText = (EditText) rootView.findViewById(R.id.insta_link);
        linkedinLinkEditText = (EditText) rootView.findViewById(R.id.linkedin_link);

        fbIcon = (ImageView) rootView.findViewById(R.id.fb_btn);
        twitterIcon = (ImageView) rootView.findViewById(R.id.twitter_btn);
        instaIcon = (ImageView) rootView.findViewById(R.id.insta_btn);
        linkedinIcon = rootView.findViewById(R.id.linkedin_btn);

        attachLinkValidators();

    }

    /**
     * Accepts only text that parses with the pattern yyyy-MM-dd in the US locale; with leniency
     * off, impossible values such as a 30th of February throw ParseException and give false.
     */
    private boolean isDobValid() {
        String input = dobEditText.getText().toString();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // ensure lenient doesn't roll the date over
        format.setLenient(false);

        try {
            final java.util.Date date = format.parse(input);
            final String result = "date " + date;
            return true;

        }
        catch (final ParseException ex) {
            ex.printStackTrace();
            return false;
        }

    }

    /**
     * Case-insensitive linear search over interest names, so "Yoga" counts as existing when "yoga"
     * is already listed.
     */
    private boolean interestExists(String interest) {
        for (Interest interestItem : interests) {
            if (interestItem.getName().equalsIgnoreCase(interest)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts the edited height to centimetres in heightValue and pushes it into the profile
     * through setHeightValue. A value above UnitConversion.HEIGHT_CM shows a banner, clears the
     * edited field and recomputes the height from what remains.
     */
    private TextWatcher heightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Skips exactly one change after a programmatic setText and re-arms the watcher for
            // the next one.
            if (suppressWatcher) {
                suppressWatcher = false;
                return;
            }
            // Nothing is converted until unit preferences are loaded.
            if(unitPreferences==null){
                return;
            }

            switch (unitPreferences.getLengthUnit()) {
                case "cms":
                    // s is the text of the field that changed, so matching hash codes plus focus
                    // identify the field being typed into; programmatic changes to unfocused
                    // fields are ignored.
                    if (heightEditText.getText().hashCode() == s.hashCode() && heightEditText.hasFocus()) {

                        // An emptied field counts as 0, so clearing it sets the height to zero
                        // instead of failing to parse.
                        if (s.toString().isEmpty()) {
                            s = "0";
                        }
                        try {
                            // Over the limit: the banner quotes the limit, the field is cleared
                            // with the guard set so the clear is not processed again, and the
                            // height becomes 0.
                            if (Double.parseDouble(s.toString()) > UnitConversion.HEIGHT_CM) {

                                AppUtils.showBanner(heightEditText, appContext,
                                        AppResources.getString(R.string.height_below) + " " +
                                                AppUtils.formatFloat(UnitConversion.HEIGHT_CM) + " cm ", com.shasin.notificationbanner.Banner.ERROR);

                                suppressWatcher = true;
                                heightEditText.setText("");
                                suppressWatcher = false;
                                heightValue = Double.parseDouble("0");
                                setHeightValue(String.valueOf(heightValue));
                                return;
                            } else {
                                heightValue = Double.parseDouble(s.toString());
                                setHeightValue(String.valueOf(heightValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;

                case "meter":
                    if (heightEditText.getText().hashCode() == s.hashCode() && heightEditText.hasFocus()) {

                        if (s.toString().isEmpty()) {
                            s = "0";
                        }
                        try {
                            // Metres are converted with metersToCm before comparing, so the limit
                            // check is in centimetres for every unit.
                            if (UnitConverter.metersToCm(s.toString()) > UnitConversion.HEIGHT_CM) {
                                AppUtils.showBanner(heightEditText, appContext,
                                        AppResources.getString(R.string.height_below) + " " +
                                                AppUtils.formatFloat(UnitConversion.HEIGHT_M) + " metre ", com.shasin.notificationbanner.Banner.ERROR);

                                suppressWatcher = true;
                                heightEditText.setText("");
                                suppressWatcher = false;
                                heightValue = UnitConverter.metersToCm("0");
                                setHeightValue(String.valueOf(heightValue));
                                return;
                            } else {
                                heightValue = UnitConverter.metersToCm(s.toString());
                                setHeightValue(String.valueOf(heightValue));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case "finches":
                    // Feet and inches live in two fields: whichever has focus supplies s, and the
                    // other field's current text completes the pair for feetInchesToCm.
                    if ((heightFtEditText.getText().hashCode() == s.hashCode() && heightFtEditText.hasFocus())) {

                        if (s.toString().isEmpty()) {
                            s = "0";
                        }
                        // Over the limit, the feet field is cleared and the height is recomputed
                        // as 0 feet plus the inches already entered.
                        if (UnitConverter.feetInchesToCm(s.toString(), heightInchEditText.getText().toString()) > UnitConversion.HEIGHT_CM) {
                            AppUtils.showBanner(heightFtEditText,
                                    appContext, AppResources.getString(R.string.height_below) + " " +
                                            AppUtils.formatFloat(UnitConversion.HEIGHT_FEET) + "'" + AppUtils.formatFloat(UnitConversion.HEIGHT_FEET_REMAINDER_INCHES), com.shasin.notificationbanner.Banner.ERROR);

                            suppressWatcher = true;
                            heightFtEditText.setText("");
                            suppressWatcher = false;
                            heightValue = UnitConverter.feetInchesToCm("0".toString(), heightInchEditText.getText().toString());
                            setHeightValue(String.valueOf(heightValue));
                            return;
                        } else {
                            heightValue = UnitConverter.feetInchesToCm(s.toString(), heightInchEditText.getText().toString());
                            setHeightValue(String.valueOf(heightValue));
                        }
                        break;
                    } else if ((heightInchEditText.getText().hashCode() == s.hashCode() && heightInchEditText.hasFocus())) {

                        if (s.toString().isEmpty()) {
                            s = "0";
                        }

                        // Same check when the inches change; clearing the inch field recomputes
                        // the height from the feet alone.
                        if (UnitConverter.feetInchesToCm(heightFtEditText.getText().toString(), s.toString()) > UnitConversion.HEIGHT_CM) {

                            AppUtils.showBanner(heightInchEditText,
                                    appContext, AppResources.getString(R.string.height_below) + " " +
                                            AppUtils.formatFloat(UnitConversion.HEIGHT_FEET) + "'" + AppUtils.formatFloat(UnitConversion.HEIGHT_FEET_REMAINDER_INCHES), com.shasin.notificationbanner.Banner.ERROR);

                            suppressWatcher = true;
                            heightInchEditText.setText("");
                            suppressWatcher = false;
                            heightValue = UnitConverter.feetInchesToCm(heightFtEditText.getText().toString(), "0".toString());
                            setHeightValue(String.valueOf(heightValue));
                            return;
                        } else {
                            heightValue = UnitConverter.feetInchesToCm(heightFtEditText.getText().toString(), s.toString());
                            setHeightValue(String.valueOf(heightValue));
                        }
                    }

            }

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };
    /**
     * Converts the edited weight to kilograms in weightValue and copies it to the profile through
     * applyWeight. Over-limit input shows a banner, clears the field and sets the weight to zero.
     */
    private TextWatcher weightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (suppressWatcher) {
                suppressWatcher = false;
                return;
            }
            // Assumes unitPreferences is already loaded; onViewCreated loads it before bindViews
            // attaches this watcher.
            String weightUnit=unitPreferences.getWeightUnit();
            switch (weightUnit) {
                case "pounds":
                    if (weightEditText.getText().hashCode() == s.hashCode() && weightEditText.hasFocus()) {

                        if (s.toString().isEmpty()) {
                            s = "0";
                        }

                        try {
                            // Pound input goes through divideByFactorE and the result is compared
                            // with the kilogram limit WEIGHT_KG, while the banner quotes
                            // MAX_WEIGHT_LB.
                            if (UnitConverter.divideByFactorE(s.toString()) > UnitConversion.WEIGHT_KG) {
                                AppUtils.showBanner(weightEditText, appContext,
                                        AppResources.getString(R.string.weight_below) + " " +
                                                AppUtils.formatFloat(UnitConversion.MAX_WEIGHT_LB) + " pounds.", com.shasin.notificationbanner.Banner.ERROR);

                                // Detaching the watcher around setText keeps the clear from
                                // re-entering this method; the weight field uses this instead of
                                // suppressWatcher.
                                weightEditText.removeTextChangedListener(weightWatcher);
                                weightEditText.setText("");
                                weightEditText.addTextChangedListener(weightWatcher);
                                weightValue = UnitConverter.divideByFactorE("0");
                                applyWeight(profile, weightValue);
                                return;
                            } else {
                                weightValue = UnitConverter.divideByFactorE(s.toString());
                                applyWeight(profile, weightValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "kg":
                    if (weightEditText.getText().hashCode() == s.hashCode() && weightEditText.hasFocus()) {
                        if (s.toString().isEmpty()) {
                            s = "0";
                        }

                        float weightInKgsAG = 0;
                        try {
                            // Parses with parseLocalizedNumber; a parse failure lands in the catch
                            // below, which shows the invalid-weight banner as well as printing the
                            // trace.
                            weightInKgsAG = AppUtils.parseLocalizedNumber(s.toString()).floatValue();
                            if (weightInKgsAG > UnitConversion.WEIGHT_KG) {

                                AppUtils.showBanner(weightEditText, appContext,
                                        AppResources.getString(R.string.weight_below) + " " +
                                                AppUtils.formatFloat(UnitConversion.WEIGHT_KG) + " kg.", com.shasin.notificationbanner.Banner.ERROR);
                                weightEditText.removeTextChangedListener(weightWatcher);
                                weightEditText.setText("");
                                weightEditText.addTextChangedListener(weightWatcher);
                                weightValue = Double.parseDouble("0");
                                applyWeight(profile, weightValue);
                            } else {
                                weightValue = AppUtils.parseLocalizedNumber(s.toString()).doubleValue();
                                applyWeight(profile, weightValue);
                            }
                        }catch (Exception e){

                            AppUtils.showBanner(weightEditText, appContext,
                                    AppResources.getString(R.string.enter_valid_weight), com.shasin.notificationbanner.Banner.ERROR);
                            e.printStackTrace();

                        }
                    }
                    break;
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    private boolean isFacebookUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            final Pattern patt = Pattern.compile("http(s)?://(www.)?(mbasic.facebook|m.facebook|facebook|fb).com/[A-z0-9_.]+/?");
            Matcher matcher = patt.matcher(url);
            return matcher.find();
        }
        return false;
    }

    /**
     * When present, the username group spans 2 to 30 characters: a leading letter, digit or
     * underscore, up to 28 middle characters and a closing letter, digit or underscore. The group
     * is optional, so a bare profile root with nothing after the slash also matches.
     */
    private boolean isInstagramUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            final Pattern patt = Pattern.compile("https?://(www.)?instagram.com/([A-Za-z0-9_](?:(?:[A-Za-z0-9_]|(?:.(?!.))){0,28}(?:[A-Za-z0-9_]))?)");
            Matcher matcher = patt.matcher(url);
            return matcher.find();
        }
        return false;
    }

    /**
     * Allows any subdomain prefix before the host and requires a handle after the slash; as with
     * the other checks, find() lets the match sit anywhere in the text.
     */
    private boolean isTwitterUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            final Pattern patt = Pattern.compile("http(s)?://(.*.)?twitter.com/[A-z0-9_]+/?");
            Matcher matcher = patt.matcher(url);
            return matcher.find();
        }
        return false;
    }

    /**
     * Requires the /in/ path form followed by a handle of letters, digits, underscores or hyphens.
     */
    private boolean isLinkedinUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            final Pattern patt = Pattern.compile("http(s)?://(.*.)?linkedin.com/in/[A-z0-9_-]+/?");
            Matcher matcher = patt.matcher(url);
            return matcher.find();
        }
        return false;
    }

    /**
     * Logs the photo click, records the source in imageChoice (1 when the event is expanded, 2
     * when selected) and starts the permission check that leads to the picker; the event is then
     * removed from EventBus's sticky store.
     */
    private void handleImageChoice(CoverChangeEvent event) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Event", "Choose");
        AnalyticsTracker.events.trackEventWithParams(appContext, "Edit_Profile", "M_Profile_Photo_Click", params);

        if (event.isExpanded()) {
            imageChoice = 1;
            requestStoragePermission();
        } else if (event.isSelected()) {
            imageChoice = 2;
            requestStoragePermission();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Builds a day/month/year sheet whose listeners rewrite the field on every change; done and
     * dismissal write the current parts again, so closing the sheet without touching it writes the
     * defaults or the preset date.
     */
    private void showDobPicker() {
        try {
            dialog = new BottomSheetDialog(appContext,
                    R.style.CustomBottomSheetDialogTheme);
            final View dialogView = getLayoutInflater().inflate(R.layout.dob_bottom_sheet_layout, null);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            final NumberPicker dayNumberPicker =
                    (NumberPicker) dialogView.findViewById(R.id.day_number_picker);
            final NumberPicker monthNumberPicker =
                    (NumberPicker) dialogView.findViewById(R.id.month_number_picker);
            final NumberPicker yearNumberPicker =
                    (NumberPicker) dialogView.findViewById(R.id.year_number_picker);

            dayNumberPicker.setMinValue(1);
            dayNumberPicker.setMaxValue(31);
            // Defaults used when the field was empty: day 01, month 01 and year 1920, the minimum
            // values given to the wheels.
            dobDay = "01";
            styleNumberPicker(dayNumberPicker);
            dayNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                    // Each listener rebuilds all three parts from the wheels, so the field
                    // reflects the full selection whichever wheel moved; %02d pads 7 to "07".
                    dobDay = String.format(Locale.getDefault(), "%02d", newVal);
                    dobMonth = String.format(Locale.getDefault(), "%02d", monthNumberPicker.getValue());
                    dobYear = String.format(Locale.getDefault(), "%02d", yearNumberPicker.getValue());
                    dobEditText.setText(AppResources.getFormattedString(R.string.profile_dob,
                            dobYear,
                            dobMonth,
                            dobDay));

                }
            });
            final String[] months = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};

            monthNumberPicker.setMinValue(1);
            monthNumberPicker.setMaxValue(12);
            dobMonth = "01";
            // Values stay 1 to 12 while the wheel shows the month names, so picking the third
            // entry stores "03".
            monthNumberPicker.setDisplayedValues(months);
            styleNumberPicker(monthNumberPicker);
            monthNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                    dobMonth = String.format(Locale.getDefault(), "%02d", newVal);
                    dobDay = String.format(Locale.getDefault(), "%02d", dayNumberPicker.getValue());
                    dobYear = String.format(Locale.getDefault(), "%02d", yearNumberPicker.getValue());
                    dobEditText.setText(AppResources.getFormattedString(R.string.profile_dob,
                            dobYear,
                            dobMonth,
                            dobDay));
                    // Limits the day wheel to the length of the chosen month; getDaysInMonth
                    // receives the month minus one, for example 2 for the third month.
                    dayNumberPicker.setMaxValue(AppUtils.getDaysInMonth(yearNumberPicker.getValue(), monthNumberPicker.getValue() - 1));
                }
            });

            // The latest selectable year is 18 years before the current year, matching the minimum
            // age checked on save; it is the text before the first '-' of the yyyy-MM-dd string.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -18);
            String displayDate = format.format(calendar.getTimeInMillis());
            String currentYear = displayDate.substring(0, displayDate.indexOf("-"));
            yearNumberPicker.setMinValue(1920);
            yearNumberPicker.setMaxValue(Integer.parseInt(currentYear));
            dobYear = String.valueOf(1920);
            styleNumberPicker(yearNumberPicker);
            yearNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                    dobYear = String.valueOf(newVal);
                    dobDay = String.format(Locale.getDefault(), "%02d", dayNumberPicker.getValue());
                    dobMonth = String.format(Locale.getDefault(), "%02d", monthNumberPicker.getValue());
                    dobEditText.setText(AppResources.getFormattedString(R.string.profile_dob,
                            dobYear,
                            dobMonth,
                            dobDay));
                    dayNumberPicker.setMaxValue(AppUtils.getDaysInMonth(yearNumberPicker.getValue(), monthNumberPicker.getValue() - 1));
                }
            });

            // A non-empty field is split on '-' as year, month and day and preloads the wheels;
            // text in another shape makes the split or parse throw, the outer catch absorbs it and
            // no sheet is shown.
            String oldDob = dobEditText.getText().toString();
            if (!TextUtils.isEmpty(oldDob)) {
                String[] dobSplit = oldDob.split("-");
                dobDay = dobSplit[2];
                dayNumberPicker.setValue(Integer.parseInt(dobDay));
                dobMonth = dobSplit[1];
                monthNumberPicker.setValue(Integer.parseInt(dobMonth));
                dobYear = dobSplit[0];
                yearNumberPicker.setValue(Integer.parseInt(dobYear));
                dayNumberPicker.setMaxValue(AppUtils.getDaysInMonth(Integer.parseInt(dobYear), Integer.parseInt(dobMonth) - 1));
            }

            dialogView.findViewById(R.id.done_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dobEditText.setText(AppResources.getFormattedString(R.string.profile_dob,
                            dobYear,
                            dobMonth,
                            dobDay));
                    dialog.dismiss();
                }
            });

            // Dismissal also writes the parts, so swiping the sheet away keeps the wheel selection
            // just as done would.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    dobEditText.setText(AppResources.getFormattedString(R.string.profile_dob,
                            dobYear,
                            dobMonth,
                            dobDay));
                }

            });

            dialog.setContentView(dialogView);
            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Configures a single-image picker with camera capture through the file provider authority
     * formed from the package name plus ".fileprovider"; the result returns to onActivityResult
     * with request code 5.
     */
    private void openImagePicker() {
        ImagePickerBuilder builder = ImagePicker.from(this).choose(MediaMimeType.ofImage());
        builder.maxSelectable(1);
        builder.countable(false);
        builder.restrictOrientation(1);
        builder.capture(true);
        builder.captureStrategy(new CaptureStrategy(false, appContext.getPackageName() + ".fileprovider"));
        builder.thumbnailScale(0.85f);
        builder.imageEngine(new GlideImageLoader());
        builder.forResult(5);
    }

    /**
     * A selection closes the sheet, sets the label, sets fitnessLevelIndex to position + 1 and
     * stores that as the code string, so position 2 gives "3" for Professional. An existing label
     * preselects its row.
     */
    private void showFitnessLevelSheet() {
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(appContext,
                R.style.CustomBottomSheetDialogTheme);
        EditProfileSelectFitnessLevelBottomsheetBinding bottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.edit_profile_select_fitness_level_bottomsheet, null, false);
        bottomSheetBinding.setAdapter(fitnessLevelAdapter);
        fitnessLevelAdapter.setFitnessLevels(buildFitnessLevels());
        fitnessLevelAdapter.setListener(new FitnessLevelAdapter.FitnessLevelSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                bottomSheet.dismiss();
                fitnessLevelEditText.setText(buildFitnessLevels().get(position).getFitnessLevel());
                fitnessLevelIndex=position+1;
                fitnessLevelValue=String.valueOf(fitnessLevelIndex);
            }
        });
        if(fitnessLevelEditText.getText()!=null && !fitnessLevelEditText.getText().toString().isEmpty()){
            fitnessLevelAdapter.selectFitnessLevel(fitnessLevelEditText.getText().toString());
        }
        bottomSheet.setContentView(bottomSheetBinding.getRoot());
        bottomSheet.show();
    }

    /**
     * Does nothing until populateFields has created the adapter. Picking a row closes the sheet,
     * shows its name and stores its position in foodPrefIndex for saveProfile.
     */
    private void showFoodPrefSheet() {
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(appContext,
                R.style.CustomBottomSheetDialogTheme);
        EditProfileFoodPrefBottomsheetBinding bottomSheetBinding = DataBindingUtil.inflate
                (LayoutInflater.from(getContext()), R.layout.edit_profile_food_pref_bottomsheet, null, false);
        bottomSheetBinding.setAdapter(foodPrefAdapter);
        if (foodPrefAdapter != null) {
            foodPrefAdapter.setFoodPrefs(buildFoodPrefs());
            foodPrefAdapter.setListener(new FoodPrefAdapter.FoodPrefSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    bottomSheet.dismiss();
                    foodPrefEditText.setText(buildFoodPrefs().get(position).getFoodPreference().getName());
                    foodPrefIndex = position;
                }
            });

            if(foodPrefEditText.getText()!=null && !foodPrefEditText.getText().toString().isEmpty()){
                foodPrefAdapter.selectFoodPref(foodPrefEditText.getText().toString());
            }

            bottomSheet.setContentView(bottomSheetBinding.getRoot());
            bottomSheet.show();
        } else {
            return;
        }
    }

    /**
     * Preselects the radio button matching the current label. A change closes the sheet and, when
     * a profile is loaded, updates the label and profile gender and moves focus to whichever
     * height input is visible, with the cursor at the end.
     */
    private void showGenderSheet() {
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(appContext,
                R.style.CustomBottomSheetDialogTheme);
        BmrSelectGenderBottomsheetBinding bottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bmr_select_gender_bottomsheet, null, false);

        // get selected gender
        if(!genderEditText.getText().toString().isEmpty()){
            if(genderEditText.getText().toString().equalsIgnoreCase("Male")){
                bottomSheetBinding.radioButtonSecond.setChecked(true);
            }else if(genderEditText.getText().toString().equalsIgnoreCase("Female")){
                bottomSheetBinding.radioButtonFirst.setChecked(true);
            }
        }


        bottomSheetBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                bottomSheet.dismiss();
                if(profile!=null) {
                    switch (checkedId) {
                        case R.id.rb_female:
                            genderEditText.setText("Female");
                            profile.setGender("Female");
                            genderIndex = 1;
                            break;

                        case R.id.rb_male:
                            genderEditText.setText("Male");
                            genderIndex = 0;
                            profile.setGender("Male");
                            break;
                    }
                    if (ftLayout.getVisibility() == View.VISIBLE) {
                        heightFtEditText.requestFocus();
                        heightFtEditText.setSelection(heightFtEditText.getText().length());
                    } else {
                        heightEditText.requestFocus();
                        heightEditText.setSelection(heightEditText.getText().length());
                    }
                }
            }
        });

        bottomSheet.setContentView(bottomSheetBinding.getRoot());
        bottomSheet.show();
    }


    /**
     * Empty strings are skipped; otherwise the centimetre string goes to applyHeight.
     */
    private void setHeightValue(String height) {
        if (!height.isEmpty()) {
           applyHeight(profile,height);
        }
    }

    /**
     * Each listed unit stores the already-converted centimetre value as a float, since the
     * watchers convert before calling; an unlisted unit leaves the profile height unchanged, and
     * only the cms branch catches a parse failure.
     */
    private void applyHeight(Profile profile,String height){
        switch (unitPreferences.getLengthUnit()) {

            case "cms":
                try {
                    profile.setHeight(Float.parseFloat(height));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "finches":
                profile.setHeight(Float.parseFloat(height));
                break;

            case "meter":
                profile.setHeight(Float.parseFloat(height));
                break;

        }
    }

    /**
     * Updates the stored BMR calculator state with the saved weight, fat and height; nothing
     * happens when no state is stored or it parses to null. Weight and fat are overwritten only
     * when their fields have text, height in every case, as the centimetre value in string form.
     */
    private void saveBmrState() {
        String string = FittrPreferences.getBmrCalculatorDetails(appContext);
        if (string == null) {
            return;
        }
        Gson gson = new Gson();

        BmrStateBean stateBean = gson.fromJson(string, BmrStateBean.class);
        if (stateBean == null) {
            return;
        }

        if (weightEditText.getText() != null && !weightEditText.getText().toString().isEmpty()) {

            stateBean.setWeight(weightValue);
        }

        if (fatEditText.getText() != null && !fatEditText.getText().toString().isEmpty()) {

            stateBean.setFatPercentage(Float.parseFloat(fatEditText.getText().toString()));
        }

        stateBean.setHeight(String.valueOf(this.heightValue));
        Gson gson2 = new GsonBuilder().create();
        string = gson2.toJson(stateBean);
        FittrPreferences.setBmrCalculatorDetails(appContext, string);
    }

    /**
     * Stores weightValue, already in kilograms, in the profile for both units; an unlisted weight
     * unit leaves it unchanged. Going through String.valueOf and parseFloat narrows the double to
     * a float.
     */
    private void applyWeight(Profile profile, double weight) {
        switch (unitPreferences.getWeightUnit()) {
            case "kg":
                try {
                    profile.setWeight(Float.parseFloat(String.valueOf(weight)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "pounds":
                profile.setWeight(Float.parseFloat(String.valueOf(weight)));
                break;
        }
    }

    /**
     * Replaces the chip's ripple colour with transparent for the enabled state, removing the touch
     * ripple; the cast requires the chip background to be a RippleDrawable, a class available from
     * API 21.
     */
    @TargetApi(21)
    private void tintChip(Chip chip) {
        RippleDrawable rp = (RippleDrawable) chip.getBackground();
        rp.setColor(
                new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}},
                        new int[]{
                                Color.TRANSPARENT
                        })
        );
    }

    /**
     * Copies form values into the profile in two independent try blocks: the first sets fat,
     * height and weight and reloads the avatar, the second copies the text fields. A failure in
     * the first, such as an empty fat field, skips the rest of that block but not the second.
     */
    private void saveProfileFields() {
        try {
            //adding fat
            float fat = Float.parseFloat(fatEditText.getText().toString());
            profile.setFat(fat);

            //adding height value here
            applyHeight(profile,String.valueOf(heightValue));

            //adding weight here
            applyWeight(profile,weightValue);

            //adding profile picture to image view
            Object data = FittrPreferences.getProfilePictureLocal(appContext).isEmpty() ?
                    R.drawable.profile :
                    FittrPreferences.getProfilePictureLocal(appContext);
            // Picture order: the profile's own URL, else the trainer thumbnail for coach profiles;
            // on a load error Glide falls back to the locally stored picture or the default
            // drawable.
            if(profile.getProfilePicture()!=null && !profile.getProfilePicture().isEmpty()) {
                Glide.with(appContext)
                        .load(profile.getProfilePicture())
                        .error(Glide.with(appContext).load(data))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile).centerCrop()
                        )
                        .into(profileImageView);
            }
            else if(profileDetails.getProfileType().equalsIgnoreCase("COACHPROFILE")){
                Glide.with(appContext)
                        .load(profileDetails.getTrainer().getThumbnailPicture())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile).centerCrop()
                        ).error(Glide.with(appContext).load(data))
                        .into(profileImageView);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            profile.setDietType(profile.getDietType());

            profile.setName(nameEditText.getText().toString().trim());

            // The stored phone is the dial code followed by the typed digits, so "+44" and "12345"
            // give "+4412345"; saveProfile leaves this key out of the request body.
            profile.setPhone(countryCode + phoneEditText.getText().toString());

            profile.setEmail(emailEditText.getText().toString().trim());

            profile.setDob(dobEditText.getText().toString());
            profile.setBio(bioEditText.getText().toString());

            profile.setCountryCode(countryCode);

            profile.setInterests(selectedInterests);

            // Empty link fields leave the previous link in the profile rather than clearing it.
            if (!TextUtils.isEmpty(fbLinkEditText.getText().toString())) {
                profile.setFbLink(fbLinkEditText.getText().toString());
            }

            if (!TextUtils.isEmpty(twitterLinkEditText.getText().toString())) {
                profile.setTwitterLink(twitterLinkEditText.getText().toString());
            }

            if (!TextUtils.isEmpty(instaLinkEditText.getText().toString())) {
                profile.setInstaLink(instaLinkEditText.getText().toString());
            }

            if (!TextUtils.isEmpty(linkedinLinkEditText.getText().toString())) {
                profile.setLinkedinLink(linkedinLinkEditText.getText().toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setFocusableState(View view, boolean focusable) {
        view.setFocusable(focusable);
        view.setFocusableInTouchMode(focusable);
    }

    /**
     * Shows the centimetre/metre field or the feet/inch pair for the current unit and fills it
     * from the stored centimetre height, wrapping setText in suppressWatcher; heightValue is reset
     * to the stored height in each branch.
     */
    private void showHeightFields(Profile profile) {
        final String heightUnitPref = unitPreferences.getLengthUnit();
        updateHeightLabels();
        switch (heightUnitPref) {

            case "cms":
                cmLayout.setVisibility(View.VISIBLE);
                ftLayout.setVisibility(View.GONE);
                heightValue = Double.parseDouble(String.valueOf(profile.getHeight()));
                suppressWatcher = true;
                heightEditText.setText(decimalFormat.format(profile.getHeight()));
                suppressWatcher = false;
                break;

            case "finches":
                cmLayout.setVisibility(View.GONE);
                ftLayout.setVisibility(View.VISIBLE);
                // cmToFeetInches yields feet then inches, and the fields are filled only when both
                // exist. The first setText consumes suppressWatcher, so the second relies on the
                // watcher's focus check.
                ArrayList<Double> conversionValue = UnitConverter.cmToFeetInches(String.valueOf(profile.getHeight()));
                heightValue = Double.parseDouble(String.valueOf(profile.getHeight()));
                if (conversionValue.size() > 1) {
                    suppressWatcher = true;
                    heightFtEditText.setText(String.valueOf(decimalFormat.format(conversionValue.get(0))));
                    heightInchEditText.setText(String.valueOf(decimalFormat.format(conversionValue.get(1))));
                    suppressWatcher = false;
                }
                break;

            case "meter":
                cmLayout.setVisibility(View.VISIBLE);
                ftLayout.setVisibility(View.GONE);
                heightValue = Double.parseDouble(String.valueOf(profile.getHeight()));
                suppressWatcher = true;
                // Metres are derived from the stored centimetres and truncated to two decimals, so
                // if cmToMeters gives 1.756 the field shows "1.75".
                heightEditText.setText(decimalFormat.format(UnitConverter.cmToMeters(String.valueOf(profile.getHeight()))));
                suppressWatcher = false;
                break;
        }
    }


    /**
     * Sets which height layout is visible and its unit label; the feet/inch branch writes the
     * separate ft/inches label.
     */
    private void updateHeightLabels(){
        String heightUnit=unitPreferences.getLengthUnit();
        switch (heightUnit){
            case "meter":
                cmLayout.setVisibility(View.VISIBLE);
                ftLayout.setVisibility(View.GONE);
                heightUnitLabel.setText("metre");
                break;

            case "finches":
                cmLayout.setVisibility(View.GONE);
                ftLayout.setVisibility(View.VISIBLE);
                ftInchesUnitLabel.setText("ft/inches");
                break;

            case "cms":
                cmLayout.setVisibility(View.VISIBLE);
                ftLayout.setVisibility(View.GONE);
                heightUnitLabel.setText("cm");
                break;
        }
    }

    /**
     * Adds one checkable chip per interest, using the interest id as the view id, then inserts the
     * add-interest chip at position 0 so it leads the group.
     */
    private void addInterestChips(List<Interest> interestList) {
        try {
            int lowCredits = 200;
            int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    lowCredits, getResources().getDisplayMetrics());

            for (final Interest interest : interestList) {
                final Chip chip = new Chip(appContext);
                chip.setId(interest.getId());
                chip.setText(AppUtils.capitalizeFirst(interest.getName()));
                chip.setCheckable(true);
                chip.setTextColor(ContextCompat.getColorStateList(appContext, R.color.chip_select_color));
                chip.setCheckedIconVisible(false);
                chip.setChipBackgroundColor(ContextCompat.getColorStateList(appContext, R.color.chip_selector));
                // setChecked runs before the listener is attached, so a preselected interest is
                // added to selectedInterests once, by the explicit add below.
                chip.setChecked(interest.isSelected() == 1);
                if (interest.isSelected() == 1) {
                    selectedInterests.add(interest.getName());
                }
                tintChip(chip);
                // Keeps selectedInterests in step with the chip; unchecking removes one occurrence
                // of the name.
                chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                        if (isChecked) {
                            selectedInterests.add(interest.getName());
                        } else {
                            selectedInterests.remove(interest.getName());
                        }
                        String logTag = "selected " + String.valueOf(selectedInterests);
                    }

                });
                chip.setTypeface(FontCache.getFontByWeight(appContext, R.integer.roboto_style_medium));

                interestChips.addView(chip);
            }

            //Adding "Add New Interest" Chip
            final Chip chip = new Chip(appContext);
            // Not checkable; a click logs the event and opens the add-interest dialog.
            chip.setText(R.string.add_new_interest);
            chip.setTextColor(ContextCompat.getColorStateList(appContext, R.color.chip_select_color));
            chip.setCheckedIconVisible(false);
            tintChip(chip);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.events.trackEvent(appContext,"Edit_Profile","M_Add_New_Interest_Click");
                    showAddInterestDialog();
                }
            });
            chip.setTypeface(FontCache.getFontByWeight(appContext, R.integer.roboto_style_medium));

            // Index 0 places the add chip before every interest chip, and addNewInterestChip
            // inserts new chips at index 1, right after it.
            interestChips.addView(chip, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gives the three date wheels a shared look: divider colour, formatter from resources,
     * selected and normal text colours at the same size, a light typeface, fading edges and
     * wrap-around scrolling.
     */
    private void styleNumberPicker(NumberPicker picker) {
        picker.setDividerColor(ContextCompat.getColor(appContext, R.color.number_picker_divider_color));
        picker.setFormatter(AppResources.getString(R.string.number_picker_formatter));
        picker.setSelectedTextColor(ContextCompat.getColor(appContext, R.color.color_black));
        picker.setSelectedTextSize(getResources().getDimension(R.dimen.font_14));
        picker.setTextColor(ContextCompat.getColor(appContext, R.color.hint_color));
        picker.setTextSize(getResources().getDimension(R.dimen.font_14));
        picker.setTypeface(Typeface.create(AppResources.getString(R.string.roboto_light), Typeface.NORMAL));
        picker.setFadingEdgeEnabled(true);
        picker.setScrollerEnabled(true);
        picker.setWrapSelectorWheel(true);
    }

    /**
     * Shows the picked image at once, keeps its path in pendingImageUrl, compresses it to a new
     * file and uploads that file; if compression throws IOException the error is logged and no
     * upload starts, while the preview stays.
     */
    private void onImageSelected(media.picker.model.MediaModel mediaModel) {
        Glide.with(appContext)
                .load(mediaModel.getUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.profile))
                .into(profileImageView);
        pendingImageUrl = mediaModel.getUrl();
        String imagePath;
        try {
            imagePath = new id.zelory.compressor.Compressor(getActivity())
                    .compressToFile(new File(pendingImageUrl))
                    .getPath();
        } catch (java.io.IOException e) {
            AppUtils.logException(e);
            return;
        }
        uploadImage(imagePath);
    }

    /**
     * Each link field shows its icon as a tick or a warning as soon as the text changes and hides
     * it when empty; validateAndSave applies the same checks before saving.
     */
    private void attachLinkValidators() {
        fbLinkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (isFacebookUrl(s.toString())) {
                        fbIcon.setVisibility(View.VISIBLE);
                        fbIcon.setImageResource(R.drawable.ic_correct);
                    } else {
                        //show red icon for wrong link
                        fbIcon.setVisibility(View.VISIBLE);
                        fbIcon.setImageResource(R.drawable.ic_text_warning);
                    }
                } else {
                    fbIcon.setVisibility(View.GONE);
                }
            }
        });

        twitterLinkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (isTwitterUrl(s.toString())) {
                        twitterIcon.setVisibility(View.VISIBLE);
                        twitterIcon.setImageResource(R.drawable.ic_correct);
                    } else {
                        //show red icon for wrong link
                        twitterIcon.setVisibility(View.VISIBLE);
                        twitterIcon.setImageResource(R.drawable.ic_text_warning);
                    }
                } else {
                    twitterIcon.setVisibility(View.GONE);
                }
            }
        });

        instaLinkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (isInstagramUrl(s.toString())) {
                        instaIcon.setVisibility(View.VISIBLE);
                        instaIcon.setImageResource(R.drawable.ic_correct);
                    } else {
                        //show red icon for wrong link
                        instaIcon.setVisibility(View.VISIBLE);
                        instaIcon.setImageResource(R.drawable.ic_text_warning);
                    }
                } else {
                    instaIcon.setVisibility(View.GONE);
                }
            }
        });

        linkedinLinkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (isLinkedinUrl(s.toString())) {
                        linkedinIcon.setVisibility(View.VISIBLE);
                        linkedinIcon.setImageResource(R.drawable.ic_correct);
                    } else {
                        //show red icon for wrong link
                        linkedinIcon.setVisibility(View.VISIBLE);
                        linkedinIcon.setImageResource(R.drawable.ic_text_warning);
                    }
                } else {
                    linkedinIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills the weight field from the stored kilogram weight in the current unit, with the watcher
     * detached so filling does not count as an edit; pounds are shown through multiplyByFactorE,
     * truncated to two decimals.
     */
    private void showWeightField(Profile profile){
        String weightUpdate=unitPreferences.getWeightUnit();
        updateWeightLabel();
        switch (weightUpdate){
            case "kg":
                weightValue = Double.parseDouble(String.valueOf(profile.getWeight()));
                weightEditText.removeTextChangedListener(weightWatcher);
                weightEditText.setText(decimalFormat.format(profile.getWeight()));
                weightEditText.addTextChangedListener(weightWatcher);
                break;

            case "pounds":
                weightValue = Double.parseDouble(String.valueOf(profile.getWeight()));
                weightEditText.removeTextChangedListener(weightWatcher);
                weightEditText.setText(decimalFormat.format(UnitConverter.multiplyByFactorE(String.valueOf(profile.getWeight()))));
                weightEditText.addTextChangedListener(weightWatcher);
                break;
        }
    }

    /**
     * Only kg and pounds have labels; any other unit keeps the current label text.
     */
    private void updateWeightLabel(){
        String weightUnit=unitPreferences.getWeightUnit();
        switch (weightUnit){
            case "kg":
                weightUnitLabel.setText("kg");
                break;

            case "pounds":
                weightUnitLabel.setText("lbs");
                break;
        }
    }

    /**
     * The submit button validates before closing: empty text or a name already in interests shows
     * an inline error and keeps the dialog open; otherwise the dialog closes and
     * addNewInterestChip adds the chip.
     */
    private void showAddInterestDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(appContext);
        final View alertDialogLayout =
                ((LayoutInflater) appContext.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE)).
                        inflate(R.layout.add_new_interest, (ViewGroup) rootView.findViewById(R.id.add_interest_layout));
        final EditText interestEditText = (EditText) alertDialogLayout.findViewById(R.id.add_interest);
        final TextInputLayout interestLayout = (TextInputLayout) alertDialogLayout.findViewById(R.id.interest_input_layout);
        View addBtn = alertDialogLayout.findViewById(R.id.submit_btn);

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String interestName = interestEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(interestName)) {
                    if (interestExists(interestName)) {
                        interestLayout.setErrorEnabled(true);
                        interestLayout.setError(AppResources.getString(R.string.this_interest_already_exists));
                    } else {
                        addInterestDialog.dismiss();
                        addNewInterestChip(interestName);
                    }
                } else {
                    interestLayout.setErrorEnabled(true);
                    interestLayout.setError(AppResources.getString(R.string.enter_interest_name));
                }
            }
        });
        dialogBuilder.setView(alertDialogLayout);
        dialogBuilder.setTitle("");
        addInterestDialog = dialogBuilder.create();
        addInterestDialog.show();
    }

    /**
     * Casts appContext to AppCompatActivity for its fragment manager, so the fragment must be
     * attached to one; chosen units come back as a UnitChangedEvent.
     */
    private void showUnitConversionDialog() {
        UnitPreferenceSheet unitPreferenceSheet = new UnitPreferenceSheet();
        unitPreferenceSheet.show(((AppCompatActivity) appContext).getSupportFragmentManager(), unitPreferenceSheet.getTag());
    }

    /**
     * Opens a full-screen country list once the country response has been parsed; the code field
     * is focusable only while the selector is open, and the choice arrives in onCountrySelected.
     */
    private void showCountryCodePicker() {
        if (countryCodeList == null || countryCodeList.getCountries().isEmpty()) {
            return;
        }
        countryCodeEditText.setFocusable(true);
        countryCodeEditText.requestFocus();

        dialog = new Dialog(appContext,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Passes the network country ISO from TelephonyManager to the selector as its hint, or
        // "+91" when the telephony service is unavailable.
        final String countryCode = tm != null ?
                tm.getNetworkCountryIso() : "+91";
        // Setting the country code selection view
        EditProfileCountryCodeSelectorView countryCodeSelectorView =
                new EditProfileCountryCodeSelectorView(appContext, countryCodeList.getCountries(),
                        countryCode);
        countryCodeSelectorView.setOnCountrySelectedListener(this);
        dialog.setContentView(countryCodeSelectorView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                countryCodeEditText.setFocusable(false);
                countryCodeEditText.clearFocus();
            }
        });
        dialog.show();

    }

    /**
     * Builds the disclaimer from its layout; the close icon and the unlabelled positive button
     * both dismiss it, and the rounded background is applied to the window after show().
     */
    private void showGenderDisclaimer() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(appContext);
        final View layout =
                ((LayoutInflater) appContext.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE)).
                        inflate(R.layout.gender_disclaimer_dialog, (ViewGroup) rootView.findViewById(R.id.gender_disclaimer_dialog));
        ImageView closeBtn = (ImageView) layout.findViewById(R.id.close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (genderDisclaimerDialog != null) {
                    genderDisclaimerDialog.dismiss();
                }
            }
        });
        dialogBuilder.setView(layout);
        dialogBuilder.setTitle("");
        dialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.create();
        genderDisclaimerDialog = dialogBuilder.show();
        if (genderDisclaimerDialog.getWindow() != null) {
            genderDisclaimerDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_rounded_background);
        }
    }

    /**
     * Swaps the shimmer placeholder with the scroll content; the shimmer animation runs only while
     * it is visible.
     */
    private void showLoading(boolean show) {
        if (show) {
            shimmerView.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
            shimmerView.startShimmer();
        } else {
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the full-screen viewer on the current picture, preferring the request stored in
     * LocalCache under localImagePath; nothing opens before the profile loads or when no URL is
     * found.
     */
    private void showProfilePicturePreview() {
        if (profile == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("Event", "Preview");
        AnalyticsTracker.events.trackEventWithParams(appContext, "Edit_Profile", "M_Profile_Photo_Click", params);

        String thumbnailUrl = profile.getProfilePicture();
        if (!TextUtils.isEmpty(localImagePath)) {
            LocalResponseModel model = LocalCache.instance.getCachedResponse(localImagePath);
            if (model != null) {
                thumbnailUrl = model.getRequest();
            }
        }
        if (thumbnailUrl == null || thumbnailUrl.isEmpty()) {
            return;
        }
        ArrayList<Object> urls = new ArrayList<>();
        urls.add(thumbnailUrl);
        ImageViewer.Builder builder = new ImageViewer.Builder(appContext, urls);
        builder.setTransitionView(profileImageView);
        builder.buildAndShow();
    }

    /**
     * Uploads the file to the configured S3 bucket with public-read access while a progress dialog
     * shows; PhotoUploadListener receives the transfer updates along with the path, client, key
     * and bucket.
     */
    private void uploadImage(String path) {
        // The S3 transfer utility needs TransferNetworkLossHandler initialised before uploads
        // start.
        TransferNetworkLossHandler.getInstance(getContext());
        AmazonS3Client s3Client = AppUtils.createS3Client(getContext(), rootView);
        // Utility who does all the heavy uploading works, In order to use it,
        // We simply need to build a transfer utility passing the
        // Amazon S3 object
        String bucketName = AppUtils.getS3BucketName(appContext, rootView);
        TransferUtility.Builder transferUtilityBuilder = TransferUtility.builder();
        transferUtilityBuilder.s3Client(s3Client);
        transferUtilityBuilder.context(getContext());
        TransferUtility transferUtility = transferUtilityBuilder.build();
        progressDialog = new ProgressDialog(appContext);
        AppUtils.showLoaderDialog(progressDialog);

        String extension = AppUtils.getFileExtension(path);
        // The key is the user id, "_FT_", a random UUID and the file extension, defaulting to jpg:
        // user 42 uploading a png gets "42_FT_<uuid>.png", so each upload gets a distinct key.
        String objectKey = FittrPreferences.getUserId(appContext) + "_FT_" + UUID.randomUUID
                ().toString() + "." + (TextUtils.isEmpty(extension) ? "jpg" : extension);

        TransferObserver observer = transferUtility.upload(bucketName, objectKey, new File(path), CannedAccessControlList.PublicRead);
        observer.setTransferListener(new PhotoUploadListener(this, path, s3Client,
                objectKey, bucketName));
    }


    /**
     * Builds the update request: saveProfileFields copies the form, then gender, diet and fitness
     * level are applied, the profile is serialised with Gson, and phone, country_code and email
     * are removed before posting under "user_profile". The response is handled under id 1 in
     * onResponse.
     */
    public void saveProfile() {
        if (localImagePath != null && !localImagePath.isEmpty()) {
            profile.setProfilePicture(localImagePath);
        }
        try {
            saveProfileFields();
            final Map<String, Object> bodyRoot = new HashMap<>();
            JSONObject jUserProfile = null;
            AnalyticsTracker.events.trackEvent(appContext,"Edit_Profile","M_Edit_Profile_Save_Click");
            try {
                Gson gson = new Gson();
                // Gender is taken from the field at save time, so an unrecognised or blank value
                // is saved as null.
                profile.setGender(selectedGender());
                if (foodPrefIndex > -1) {
                    profile.setDietType(buildFoodPrefs().get(foodPrefIndex).getFoodPreference().getValue());
                }

                profile.setFitnessLevel(fitnessLevelValue);
                jUserProfile = new JSONObject(gson.toJson(profile));
                // Phone, dial code and email are left out of this request; the phone number goes
                // to the server through verifyPhoneNumber instead.
                jUserProfile.remove("phone");
                jUserProfile.remove("country_code");
                jUserProfile.remove("email");
            } catch (Exception e) {
                String logTag = e.toString();
            }
            bodyRoot.put("user_profile", jUserProfile);
            final JSONObject jsonObject = new JSONObject(bodyRoot);
            ApiClient.sendJsonRequest(appContext, 1, 1,
                    "https://api.fitness-app.example/v8/client/user/profile", jsonObject, this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the page becomes visible, shows the host's back button and toolbar without elevation;
     * if the host is not a SettingsActivity the cast throws inside the try and the toolbar is left
     * as it is.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && appContext != null) {
            try {
                BaseActivity activity = (SettingsActivity) getContext();
                if (activity != null) {
                    activity.setBackButtonVisibility(true);
                    activity.setToolbarVisibility(true);
                    activity.setToolbarElevation(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dispatches on the request id: 1 saved profile, 2 loaded profile, 3 countries, 4 picture
     * update, 6 verification started, 7 interests; 5 only reads the response text.
     */
    @Override
    public void onResponse(int method, JSONObject response) {
        String logTag = response.toString();
        // Responses are parsed with lower-case-with-underscores naming, so snake_case keys map
        // onto camelCase fields.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        switch (method) {
            case 1:
                AppUtils.logAnalyticsEvent(appContext, "Profile_data_update", null);
                // After a save, the returned profile replaces the edited one and feeds the BMR
                // state, the cached user info, an EmptyEvent, the goal refetch flag and the
                // avatar.
                profile = gson.fromJson(response.toString(), Profile.class);
                saveBmrState();
                saveUserInfoLocally();
                EventBus.getDefault().post(new EmptyEvent());
                FittrPreferences.setShouldFetchGoal(appContext, true);
                if(profile!=null && profile.getProfilePicture()!=null) {
                    Glide.with(appContext)
                            .load(profile.getProfilePicture())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.profile))
                            .into(profileImageView);
                }
                // Sends the new name and stored picture to the chat service as a profile update,
                // using the stored user uuid as the mobile number field.
                if (getActivity() != null) {
                    com.talvotra.chat.models.Profile chatProfile = new com.talvotra.chat.models.Profile();
                    chatProfile.setMobileNumber(FittrPreferences.getUserUuid(getActivity()));
                    chatProfile.setName(this.profile.getName());
                    chatProfile.setNickName(this.profile.getName());
                    chatProfile.setImage(FittrPreferences.getProfilePicture(getActivity()));
                    chatProfile.setStatus("");
                    Intent intent = new Intent(getActivity(), ChatService.class);
                    intent.putExtra("profile", chatProfile);
                    intent.setAction("com.contus.update.profile");
                    ChatOperationRequestHandler.sendChatServiceRequest(getActivity(), intent);
                }
                AppUtils.showBanner(rootView, appContext, AppResources.getString(R.string.profile_data_saved_successfully), com.shasin.notificationbanner.Banner.SUCCESS);
                // After a 100 ms delay the activity gets result code 2 and goes back, provided the
                // UI can still be updated.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppUtils.canUpdateUi(appContext, getActivity(), EditProfileFragment.this)) {
                            getActivity().setResult(2);
                            getActivity().onBackPressed();
                        }
                    }
                }, 100);
                break;

            case 2:
                showLoading(false);
                profileDetails = gson.fromJson(response.toString(), ProfileDetails.class);
                profile = profileDetails.getProfile();
                populateFields();
                // Running saveProfileFields right after populating syncs the profile with what the
                // form now shows and loads the avatar.
                saveProfileFields();
                break;

            case 3:
                parseCountryCodes(response);
                break;

            case 4://update dp
                String profilePicture;
                try {
                    // Expects user_profile.profile_picture; a non-empty URL updates the nested
                    // profile, the stored preference and, when visible, the image. Once the key is
                    // read, pendingImageUrl and imageChoice are reset even for an empty URL.
                    profilePicture = response.getJSONObject("user_profile").getString("profile_picture");
                    if (profilePicture != null && !profilePicture.isEmpty()) {
                        profileDetails.getProfile().setProfilePicture(profilePicture);
                        FittrPreferences.setProfilePicture(appContext, profilePicture);
                        if (appContext != null && isVisible()) {
                            Glide.with(appContext)
                                    .load(profilePicture)
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.profile))
                                    .into(profileImageView);
                        }

                    }
                    pendingImageUrl = "";
                    imageChoice = 0;
                } catch (JSONException e) {
                    // Without that shape the response is treated as a full profile and the form is
                    // repopulated from it.
                    e.printStackTrace();
                    showLoading(false);
                    profileDetails = gson.fromJson(response.toString(), ProfileDetails.class);
                    profile = profileDetails.getProfile();
                    populateFields();
                    saveProfileFields();
                }
                break;

            case 5:
                logTag = response.toString();
                break;

            // The verification request succeeded: re-enables the inputs and verify action disabled
            // in verifyPhoneNumber and opens the OTP dialog.
            case 6:
                verifiedTextView.setOnClickListener(this);
                phoneEditText.setEnabled(true);
                countryCodeEditText.setEnabled(true);
                showVerifyPhoneDialog(response);
                break;
            case 7:
                try{
                    // Parses the interests array with a default Gson and a List<Interest> type
                    // token; an empty list hides the card, and a parse error leaves the card as it
                    // was.
                    JSONArray interestArray=response.getJSONArray("interests");
                    Gson gson1=new Gson();
                    Type listType =new TypeToken<List<Interest>>() {}.getType();
                    List<Interest> interestList=new ArrayList<>();
                    interestList=gson1.fromJson(interestArray.toString(),listType);
                    interests=interestList;
                    if(interests.size()>0){
                        interestsCard.setVisibility(View.VISIBLE);
                        addInterestChips(interests);
                    }else {
                        interestsCard.setVisibility(View.GONE);
                    }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                break;
        }
    }

    /**
     * Undoes the waiting state of a failed request: hides the shimmer and re-enables the phone
     * field, code field and verify action that verifyPhoneNumber disabled.
     */
    @Override
    public void onError(int should_fetch_countries, JSONObject error) {
        super.onError(should_fetch_countries, error);
        showLoading(false);
        if (verifiedTextView != null) {
            verifiedTextView.setOnClickListener(this);
        }
        phoneEditText.setEnabled(true);
        countryCodeEditText.setEnabled(true);
    }

    /**
     * The save item runs validateAndSave; this method returns false for every item.
     */
    @Override
    public boolean onFragmentOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save_profile) {
            try {
                validateAndSave();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returning -1 while the OTP dialog is up keeps the fragment's edit menu out.
     */
    @Override
    protected int getMenuResId() {
        if (otpShown) {
            return -1;
        } else {
            return R.menu.menu_edit_profile;
        }
    }

    /**
     * Handles the two-step picture flow: request 5 returns picked paths and URIs, which go to the
     * filter screen as request 6; request 6 returns the filtered images, and the first one is used
     * when imageChoice is 1. -1 is Activity.RESULT_OK, so cancellations are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        if (resultCode == -1) {
            if (requestCode == 5) {
                List<String> paths = ImagePicker.obtainPathResult(i);
                List<Uri> uris = ImagePicker.obtainResult(i);
                ArrayList<media.picker.model.MediaModel> mediaModels = new ArrayList<>();
                // paths and uris are read at the same index, so the picker's two lists are
                // expected to match in length.
                for (int j = 0; j < paths.size(); j++) {
                    media.picker.model.MediaModel mediaModel = new media.picker.model.MediaModel();
                    mediaModel.setUrl(paths.get(j));
                    mediaModel.setMimeType(appContext.getContentResolver().getType(uris.get(j)));
                    mediaModels.add(mediaModel);
                }
                Intent intent = new Intent(appContext, SingleImageFilterActivity.class);
                intent.putParcelableArrayListExtra("extra_image_path_array", mediaModels);
                startActivityForResult(intent, 6);
            } else if (requestCode == 6) {
                ArrayList<media.picker.model.MediaModel> mediaItems = i.getParcelableArrayListExtra("extra_image_path_array");
                if (mediaItems.size() > 0) {
                    // Only imageChoice 1, set by the change-picture flow, proceeds to
                    // onImageSelected; any other value drops the result.
                    switch (imageChoice) {
                        case 1:
                            onImageSelected(mediaItems.get(0));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Registers with EventBus for the unit, verification and EmptyEvent subscriptions; onDetach
     * unregisters, so those events arrive only while attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Routes taps to the matching picker, sheet, dialog or verification action by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_profile_image:
                // Change-picture goes through the permission dialog; only a grant builds an
                // expanded CoverChangeEvent, which sets imageChoice to 1 and leads to the picker.
                // Denial does nothing.
                PermissionDialogHelper.showDialog((AppCompatActivity) appContext, 0, new ResultCallback() {
                    @Override
                    public void onDenied(Integer requestCode) {
                    }

                    @Override
                    public void onGranted(Integer requestCode) {
                        CoverChangeEvent event = new CoverChangeEvent();
                        event.setExpanded(true);
                        handleImageChoice(event);
                    }
                });
                break;

            case R.id.profile_image:
                showProfilePicturePreview();
                break;

            case R.id.dob:
                showDobPicker();
                break;

            case R.id.country_code:
                showCountryCodePicker();
                break;

            case R.id.gender:
                showGenderSheet();
                break;

            case R.id.food_pref:
                showFoodPrefSheet();
                break;

            case R.id.fitness_level:
                showFitnessLevelSheet();
                break;

            case R.id.gender_label:
                showGenderDisclaimer();
                break;

            case R.id.tv_contact_verified:
                // Acts only while the label reads "Verify"; otherwise a toast says the number is
                // already verified.
                if ("Verify".equals(verifiedTextView.getText().toString())) {
                    if (profile.getCountryObj() == null || profile.getCountryObj().getMinDigit() == null
                            || profile.getCountryObj().getMaxDigit() == null) {
                        AppUtils.showLongToast(appContext, AppResources.getString(R.string.select_country_code));
                    }
                    // The typed length must lie within the selected country's minimum and maximum
                    // digits, so with both at 10 a 10-digit number passes and a 9-digit one fails;
                    // a missing country or bound shows a toast and then the invalid-number error.
                    if (profile.getCountryObj() != null && phoneEditText.getText() != null && profile.getCountryObj().getMinDigit() != null
                            && profile.getCountryObj().getMaxDigit() != null
                            && phoneEditText.getText().length() >= profile.getCountryObj().getMinDigit()
                            && phoneEditText.getText().length() <= profile.getCountryObj().getMaxDigit()) {
                        phoneEditText.setError(null);
                        verifyPhoneNumber();
                        AnalyticsTracker.events.trackEvent(appContext,"Edit_Profile","M_Mobile_Verify_Click");
                    } else {
                        phoneEditText.setError(AppResources.getString(R.string.enter_valid_phone_number));
                        phoneEditText.requestFocus();
                        return;
                    }
                } else {
                    AppUtils.showLongToast(appContext, AppResources.getString(R.string.already_verified));
                }
                break;
        }
    }

    /**
     * Replaces the menu with the unit conversion menu and hides its done item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_unit_conversion, menu);
        menu.findItem(R.id.action_done).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.new_edit_profile_layout, container, false);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes a sticky EmptyEvent as soon as it is delivered, so it is not replayed to later
     * subscribers.
     */
    @Subscribe(sticky = true)
    public void onEvent(EmptyEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The unit conversion item opens the unit sheet and consumes the event; other items go to the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.toolbar_menu_unit_conversion) {
            try {
                showUnitConversionDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For request 9921, opens the picker when the first permission is granted and otherwise shows
     * a toast explaining the image permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String logTag = "onRequestPermissionsResult: requestCode " + requestCode;
        switch (requestCode) {
            case 9921: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    Toast.makeText(getActivity(),
                            AppResources.getString(R.string.image_permission_message),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Each return to the screen clears otpShown, so the menu can come back after the OTP dialog
     * closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        otpShown = false;
    }

    /**
     * Makes the name and inch fields focusable on touch; returning false lets the touch continue
     * to the view's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        setFocusableState(nameEditText, true);
        setFocusableState(heightInchEditText, true);
        return false;
    }

    /**
     * Redraws height and weight in the new units from the profile's stored values, then writes
     * those values back; a loaded profile is required.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(UnitPreferenceSheet.UnitChangedEvent event) {
        unitPreferences = event.getPreferences();
        showHeightFields(profile);
        applyHeight(profile,String.valueOf(heightValue));
        showWeightField(profile);
        applyWeight(profile,weightValue);
    }

    /**
     * Runs when the OTP is confirmed: stores the full number and dial code in the profile and
     * marks the label verified, which lets validateAndSave pass its verification check.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(MobileVerificationDialog.VerificationDoneEvent event) {
        String phone = countryCode + (phoneEditText.getText() == null ?
                "" : phoneEditText.getText().toString());
        profile.setCountryCode(countryCode);
        profile.setPhone(phone);
        verifiedTextView.setVisibility(View.VISIBLE);
        verifiedTextView.setText(R.string.verified);
        verifiedTextView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.edit_profile_contact_verified, null));
        verifiedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green, 0, 0, 0);
    }

    /**
     * Closes the selector dialog, stores the dial code, name and id, updates the profile's code
     * and country object, and re-evaluates the verification label for the digits already typed.
     */
    @Override
    public void onCountrySelected(final CountryCode countryCode) {
        dialog.dismiss();
        this.countryCode = countryCode.getDialCode();
        this.countryName=countryCode.getName();
        countryCodeEditText.setText(this.countryCode);
        phoneEditText.setError(null);
        this.phoneNumber = String.valueOf(phoneEditText.getText());
        profile.setCountryCode(this.countryCode);
        profile.setCountryObj(countryCode);
        this.countryId = countryCode.getId();
        if (this.countryCode != null && this.phoneNumber != null) {
            updateVerificationStatus(this.countryCode, this.phoneNumber);
        }

        if (countryNameEditText!=null) {
            countryNameEditText.setText(countryName);
        }
    }

    /**
     * Shows verify in red when the number differs from the stored one or the country changed,
     * verified in green only when it matches and the profile reports it verified, and hides the
     * label for an empty number.
     */
    private void updateVerificationStatus(String countryCode, String number) {
        verifiedTextView.setVisibility(View.VISIBLE);

        if (number!=null && !number.isEmpty()) {
            // Compares against the stored phone with the stored dial code removed, and checks the
            // field this.countryCode rather than the parameter: stored "+4412345" with code "+44"
            // matches typed "12345" only while the selected code is still "+44".
            if (profile.getPhone() == null || profile.getPhone().isEmpty() || !number.equals(profile.getPhone().replace(profile.getCountryCode() != null ? profile.getCountryCode() : "", "")) || (!this.countryCode.equals(profile.getCountryCode()))) {
                verifiedTextView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_red, null));
                verifiedTextView.setText(R.string.verify);
                verifiedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                if (profile.getIsPhoneVerified() == 1) {
                    verifiedTextView.setVisibility(View.VISIBLE);
                    verifiedTextView.setText(R.string.verified);
                    verifiedTextView.setTextColor(ResourcesCompat.getColor
                            (getResources(), R.color.edit_profile_contact_verified, null));
                    verifiedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green, 0, 0, 0);
                } else {

                    verifiedTextView.setVisibility(View.VISIBLE);
                    verifiedTextView.setTextColor(ResourcesCompat.getColor
                            (getResources(), R.color.color_red, null));
                    verifiedTextView.setText(R.string.verify);
                    verifiedTextView.setCompoundDrawables(null, null, null, null);
                }
            }
        } else {
            verifiedTextView.setVisibility(View.GONE);
            verifiedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * For id 4 the pending image is shown with a fallback to the locally stored picture or the
     * default drawable, then the pending state is cleared.
     */
    @Override
    public void onArrayResponse(int should_fetch_countries, JSONArray response) {
        switch (should_fetch_countries) {
            case 4:
                if (pendingImageUrl != null && !pendingImageUrl.isEmpty()) {
                    Object data = FittrPreferences.getProfilePictureLocal(appContext).isEmpty() ?
                            Integer.valueOf(R.drawable.profile) :
                            FittrPreferences.getProfilePictureLocal(appContext);
                    Glide.with(appContext)
                            .load(pendingImageUrl)
                            .error(Glide.with(appContext).load(data))
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.profile)
                            )
                            .into(profileImageView);
                }
                pendingImageUrl = "";
                imageChoice = 0;
                break;
        }
    }

    /**
     * A parse failure leaves countryCodeList as it was, so after a first failed load the country
     * selector stays closed.
     */
    private void parseCountryCodes(JSONObject response) {
        try {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            countryCodeList = gson.fromJson(response.toString(), CountryCodeList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the country id, dial code and full number to start verification; the phone field, code
     * field and verify action stay disabled until the id-6 response or onError restores them.
     */
    public void verifyPhoneNumber() {
        verifiedTextView.setOnClickListener(null);
        phoneEditText.setEnabled(false);
        countryCodeEditText.setEnabled(false);
        Map<String, Object> bodyRoot = new HashMap<>();
        // The body starts from an empty map and is filled by put; the response is handled under id
        // 6 in onResponse.
        JSONObject jsonObject = new JSONObject(bodyRoot);

        try {
            jsonObject.put("country_id", countryId);
            jsonObject.put("country_code", countryCode);
            jsonObject.put("phone", countryCode + phoneEditText.getText().toString());
            jsonObject.put("should_update_phone", shouldUpdatePhone);
            jsonObject.put("is_verify_from_profile", true);
            ApiClient.sendJsonRequest(appContext, 6, 1, "https://api.fitness-app.example/v8/client/updatephonenumber",
                    jsonObject, this, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handled under id 7 in onResponse, which builds the interest chips.
     */
    private void fetchInterests(){
        ApiClient.sendJsonRequest(appContext,7, 0,"https://api.fitness-app.example/v8/client/interestslist",
                null,this,false);
    }

    /**
     * Adds a checked chip for a typed interest at index 1, right after the add chip, and records
     * it in both selectedInterests and interests so the same name cannot be added twice; the new
     * Interest has id 0.
     */
    private void addNewInterestChip(final String name) {
        int lowCredits = 200;
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                lowCredits, getResources().getDisplayMetrics());
        final Chip chip = new Chip(appContext);
        chip.setText(name);
        chip.setCheckable(true);
        chip.setTextColor(ContextCompat.getColorStateList(appContext, R.color.chip_select_color));
        chip.setCheckedIconVisible(false);
        chip.setChipBackgroundColor(ContextCompat.getColorStateList(appContext, R.color.chip_selector));
        chip.setChecked(true);
        tintChip(chip);
        final Interest interest = new Interest(0, name, "0");
        selectedInterests.add(name);
        interests.add(interest);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                if (isChecked) {
                    selectedInterests.add(interest.getName());
                } else {
                    selectedInterests.remove(interest.getName());
                }

            }

        });
        chip.setTypeface(FontCache.getFontByWeight(appContext, R.integer.roboto_style_medium));

        interestChips.addView(chip, 1);


    }

    /**
     * On API level M and later, runs the camera and storage permission check and opens the picker
     * from its callback; earlier levels open the picker directly.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.fxn.utility.PermUtil.checkForCamaraWritePermissions(getActivity(), new media.picker.callback.OnMPermissionCallBacks() {
                @Override
                public void onResult(final Boolean hasPermission) {
                    openImagePicker();
                }
            });
        } else {
            openImagePicker();
        }
    }

    /**
     * Request id 3; the result fills countryCodeList through parseCountryCodes.
     */
    public void fetchCountries() {
        final Map<String, Object> bodyRoot = new HashMap<>();
        JSONObject jsonObject = new JSONObject(bodyRoot);
        ApiClient.sendJsonRequest(appContext, 3, 0, "https://api.fitness-app.example/v8/client/getcountries",
                jsonObject, this, false);
    }

    /**
     * Copies weight, height, diet, gender and fat (as a string) from the saved profile into the
     * cached user info JSON; when no cached info parses, nothing is written.
     */
    public void saveUserInfoLocally() {
        Gson gson = new Gson();
        UserInfo userInfo = gson.fromJson(FittrPreferences.getUserInfoJson(appContext), UserInfo.class);
        if (userInfo != null) {
            userInfo.setWeight(profile.getWeight());
            userInfo.setHeight(profile.getHeight());
            userInfo.setDietType(profile.getDietType());
            userInfo.setGender(profile.getGender());
            userInfo.setFat(String.valueOf(profile.getFat()));
            FittrPreferences.setUserInfoJson(appContext, gson.toJson(userInfo));
        }
    }

    /**
     * Checks, in order, phone verification, height, weight, fat, name, date of birth, age and
     * social links, stopping at the first failure with a banner or field error; saveProfile runs
     * only when all pass. Height and weight are read from the profile, already converted by the
     * watchers, not from the field text.
     */
    private void validateAndSave(){
        String name = nameEditText.getText().toString().trim();
        String weight = weightEditText.getText().toString().trim();
        final String fatPercentageString = fatEditText.getText().toString().trim();
        int age=0;
        try {
            // An unparsable date leaves age at 0; the date checks below reject such input before
            // the age check is reached.
            age = AppUtils.getAgeFromDate(dobEditText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();

        }
        float height = profile.getHeight();
        String weight2=AppUtils.formatFloat(profile.getWeight());

        // A number that still shows the verify label blocks saving.
        if ("Verify".equals(verifiedTextView.getText().toString())) {
            AppUtils.showBanner(verifiedTextView, appContext, AppResources.getString(R.string.verify_mobile_number), com.shasin.notificationbanner.Banner.ERROR);
            return;
        }

        try {
            // Validation of height
            if (height == 0) { //If no input
                AppUtils.showBanner(heightEditText,
                        appContext, AppResources.getString(R.string.enter_height_str), com.shasin.notificationbanner.Banner.WARNING);
                return;
            } else if ((height < UnitConversion.MIN_HEIGHT_CM) || height > UnitConversion.MAX_HEIGHT_CM) {

                // The range is checked in centimetres while the message is shown in the user's
                // unit.
                if (unitPreferences.getLengthUnit().equalsIgnoreCase("cms")) {
                    AppUtils.showBanner(heightEditText,
                            appContext, AppResources.getString(R.string.height_should_be_between) + " " +
                                    UnitConversion.MIN_HEIGHT_CM.intValue() +
                                    " cm to " + UnitConversion.MAX_HEIGHT_CM.intValue() + " cm", com.shasin.notificationbanner.Banner.WARNING);
                } else if (unitPreferences.getLengthUnit().equalsIgnoreCase("meter")) {

                    // The centimetre bounds are divided by 100, so a 250 cm bound is shown as 2.5
                    // m.
                    float max = UnitConversion.MAX_HEIGHT_CM / 100.0F;
                    float min = UnitConversion.MIN_HEIGHT_CM / 100.0F;
                    AppUtils.showBanner(heightEditText,
                            appContext, AppResources.getString(R.string.height_should_be_between) + " " +
                                    min + " m to " + max + " m", com.shasin.notificationbanner.Banner.WARNING);
                } else {
                    // Converts the centimetre bounds to inches, then to whole feet and remaining
                    // inches: 152.4 cm is 60 inches, shown as 5 ft 0 in.
                    float maxHeight = UnitConversion.MAX_HEIGHT_CM / 2.54F;
                    float minHeight = UnitConversion.MIN_HEIGHT_CM / 2.54F;

                    int remHeightFt = (int) (minHeight / 12.0F);
                    float reminderHeightInch = minHeight % 12.0F;

                    int remMaxFt = (int) (maxHeight / 12.0F);
                    float reminderMaxInches = maxHeight % 12.0F;


                    String minHeightValue =
                            AppResources.getFormattedString(
                                    R.string.height_select_feet_error,
                                    AppUtils.formatFloat(remHeightFt),
                                    AppUtils.formatFloat(reminderHeightInch),
                                    AppUtils.formatFloat(remMaxFt),
                                    AppUtils.formatFloat(reminderMaxInches));
                    AppUtils.showBanner(heightEditText,
                            appContext, minHeightValue, com.shasin.notificationbanner.Banner.WARNING);

                }
                return;
            }
        } catch (Exception e) {

            AppUtils.showBanner(heightEditText,
                    appContext, AppResources.getString(R.string.enter_valid_height), com.shasin.notificationbanner.Banner.WARNING);
            return;
        }



        // Validation of weight
        try {
            // weight2 is the profile weight formatted by formatFloat, so these checks see the
            // stored kilograms rather than the field text.
            if (weight2.isEmpty()) {
                AppUtils.showBanner(heightEditText,
                        appContext, AppResources.getString(R.string.enter_weight_str), com.shasin.notificationbanner.Banner.WARNING);
                return;

            } else if (unitPreferences.getWeightUnit().equalsIgnoreCase("kg")) {
                if (AppUtils.parseLocalizedNumber(weight2).floatValue() < UnitConversion.MIN_WEIGHT_KG ||
                        AppUtils.parseLocalizedNumber(weight2).floatValue() > UnitConversion.MAX_WEIGHT_KG) {
                    AppUtils.showBanner(heightEditText,
                            appContext, AppResources.getString(R.string.weight_should_be_between) + " " +
                                    UnitConversion.MIN_WEIGHT_KG.intValue() + " to " + UnitConversion.MAX_WEIGHT_KG.intValue()
                                    + " kg", com.shasin.notificationbanner.Banner.WARNING);
                    return;
                }
            }

            if (unitPreferences.getWeightUnit().equalsIgnoreCase("pounds")) {

                // For pounds, the stored kilograms go through multiplyByFactorE before comparing
                // against the pound limits.
                weight2 = String.valueOf(UnitConverter.multiplyByFactorE(String.valueOf(profile.getWeight())));

                if (Float.parseFloat(weight2) < UnitConversion.MIN_WEIGHT_LB ||
                        Float.parseFloat(weight2) > UnitConversion.MAX_WEIGHT_LB) {
                    AppUtils.showBanner(heightEditText,
                            appContext, AppResources.getString(R.string.weight_should_be_between) + " " +
                                    AppUtils.formatFloat(UnitConversion.MIN_WEIGHT_LB) + " to " + AppUtils.formatFloat(UnitConversion.MAX_WEIGHT_LB) + " pounds", com.shasin.notificationbanner.Banner.WARNING);
                    return;
                }
            }

        } catch (Exception e) {
            AppUtils.showBanner(heightEditText,
                    appContext, AppResources.getString(R.string.enter_valid_weight), com.shasin.notificationbanner.Banner.WARNING);
            return;
        }

        // Validation of fat
        try {
            // Fat must be present, at most 100 and above the applicable minimum: MIN_FAT_FEMALE
            // when defaultGender is female, otherwise UnitConversion.MIN_FAT.
            if (fatPercentageString.isEmpty()) {
                AppUtils.showBanner(heightEditText,
                        appContext, AppResources.getString(R.string.enter_fat_percentage_str), com.shasin.notificationbanner.Banner.WARNING);
                return;
            } else if (Float.parseFloat(fatPercentageString) > 100.0F) {
                AppUtils.showBanner(heightEditText,
                       appContext, AppResources.getString(R.string.fat_should_be_less_than_100_percentage), com.shasin.notificationbanner.Banner.WARNING);
                return;
            } else if (defaultGender.equalsIgnoreCase("female") &&
                    Float.parseFloat(fatPercentageString) < UnitConversion.MIN_FAT_FEMALE) {

                AppUtils.showBanner(heightEditText,
                        appContext, AppResources.getString(R.string.fat_should_be_more_than) + " " +
                                AppUtils.formatFloat(UnitConversion.MIN_FAT_FEMALE) + " percentage", com.shasin.notificationbanner.Banner.WARNING);
                return;
            } else if (Float.parseFloat(fatPercentageString) < UnitConversion.MIN_FAT) {
                AppUtils.showBanner(heightEditText,
                        appContext, AppResources.getString(R.string.fat_should_be_more_than) + " " +
                                AppUtils.formatFloat(UnitConversion.MIN_FAT) + " percentage", com.shasin.notificationbanner.Banner.WARNING);
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showBanner(heightEditText,
                    appContext, AppResources.getString(R.string.enter_valid_fat_percentage), com.shasin.notificationbanner.Banner.WARNING);
            return;
        } try {


        // name was trimmed when read, so a whitespace-only name fails here.
        if (name.trim().length() <= 0) {
            nameEditText.setError(AppResources.getString(R.string.please_enter_name));
            nameEditText.requestFocus();

            return;
        }
        // Empty, unparsable and under-age dates are rejected in that order, each focusing or
        // flagging the date field.
        if (TextUtils.isEmpty(dobEditText.getText().toString())) {
            dobEditText.setError(AppResources.getString(R.string.error_field_required));
            dobEditText.requestFocus();
            return;
        }
        else if (!isDobValid()){
            dobEditText.setError(AppResources.getString(R.string.error_invalid_dob));
            dobEditText.requestFocus();
            return;
        }else if(age<18){
            AppUtils.showBanner(heightEditText, appContext, AppResources.getString(R.string.error_age_validation), com.shasin.notificationbanner.Banner.WARNING);
            return;
        }

            dobEditText.setError(null);
            // validation for fb link
            String validFbLink = fbLinkEditText.getText().toString();
            // Each non-empty link must pass its matcher; valid links are written to the profile
            // before saving, and empty ones are skipped.
            if (!TextUtils.isEmpty(validFbLink)) {
                if (!isFacebookUrl(validFbLink)) {
                    AppUtils.showBanner(fbLinkEditText,
                            appContext, AppResources.getString(R.string.invalid_fb_link), com.shasin.notificationbanner.Banner.WARNING);
                    return;
                }
                profile.setFbLink(validFbLink);
            }

            // validation for twitter link
            String validTwitterLink = twitterLinkEditText.getText().toString();
            if (!TextUtils.isEmpty(validTwitterLink)) {
                if (!isTwitterUrl(validTwitterLink)) {
                    AppUtils.showBanner(twitterLinkEditText,
                            appContext, AppResources.getString(R.string.invalid_twitter_link), com.shasin.notificationbanner.Banner.WARNING);
                    return;
                }
                profile.setTwitterLink(validTwitterLink);
            }

            // validation for insta link
            String validInstaLink = instaLinkEditText.getText().toString();
            if (!TextUtils.isEmpty(validInstaLink)) {
                if (!isInstagramUrl(validInstaLink)) {
                    AppUtils.showBanner(instaLinkEditText,
                            appContext, AppResources.getString(R.string.invalid_insta_link), com.shasin.notificationbanner.Banner.WARNING);
                    return;
                }
                profile.setInstaLink(validInstaLink);
            }

            // validation for linkedin link
            String validLinkedinLink = linkedinLinkEditText.getText().toString();
            if (!TextUtils.isEmpty(validLinkedinLink)) {
                if (!isLinkedinUrl(validLinkedinLink)) {
                    AppUtils.showBanner(linkedinLinkEditText,
                            appContext, AppResources.getString(R.string.invalid_linkedin_link), com.shasin.notificationbanner.Banner.WARNING);
                    return;
                }
                profile.setLinkedinLink(validLinkedinLink);
            }

            saveProfile();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
