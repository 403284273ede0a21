/*
 * Runs a signup form. At creation it requests a push device token; once the view exists it
 * requests a country list, restores any draft saved earlier, and keeps the submit button enabled
 * only while every field passes validation. Submitting first writes the form as JSON to Realm
 * under one fixed identifier, then repeats the checks with inline errors, then posts the fields
 * wrapped under user_obj. Replies come back through onResponse and onError2, keyed by request id:
 * 1 for signup, 2 for countries. Any signup reply deletes the draft; a success also stores the
 * session in preferences, configures chat and opens the OTP screen.
 */
package com.melmetra.fittr.buddies.fragment;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.talvotra.utils.SharedPreferenceManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.ArrowOrientation;
import com.melmetra.fittr.R;
import com.melmetra.fittr.activity.SplashActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.base.model.ApiErrorModel;
import com.melmetra.fittr.databinding.FragmentSignupBinding;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCodeList;
import com.melmetra.fittr.legal.activity.PrivacyPolicyActivity;
import com.melmetra.fittr.login.activity.LoginActivity;
import com.melmetra.fittr.login.model.Login;
import com.melmetra.fittr.login.model.SignUpDataModel;
import com.melmetra.fittr.profile.fragment.EditProfileCountryCodeSelectorView;
import com.melmetra.fittr.profile.model.LocalResponseModel;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ChatConfigHelper;
import com.melmetra.fittr.utils.ChatLogoutHelper;
import com.melmetra.fittr.utils.EmailValidator;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.utils.FittrPreferences;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for every wired view and as the country picker's selection
 * callback. Network replies reach the onResponse and onError2 overrides because this instance is
 * passed to ApiClient as the callback.
 */
public class SignUpFragment extends BaseFragment implements View.OnClickListener, EditProfileCountryCodeSelectorView.OnCountrySelectedListener {

    /**
     * One watcher is shared by the four text fields, so any edit re-evaluates the submit button.
     * The country code field has no watcher, so a country change refreshes the button from
     * onCountrySelected instead.
     */
    TextWatcher textWatcher;
    private FragmentSignupBinding binding;
    /**
     * Set in onAttach and used for every resource, preference, Glide and request call, so the
     * methods here rely on the fragment being attached first.
     */
    private Context context;
    /**
     * Holds the country chosen in the picker or read back from a draft. It is null until then, and
     * form validation fails while it is null.
     */
    private CountryCode selectedCountryCode;
    private Dialog countryDialog;
    /**
     * Filled asynchronously by parseCountryCodes; until that reply arrives the picker does not
     * open.
     */
    private CountryCodeList countryCodeList;
    /**
     * Copied from selectedCountryCode by validation, restore and selection, then passed on to the
     * OTP screen.
     */
    private String countryId;
    /**
     * Stays null until the Firebase token request completes successfully, so a submit before that
     * puts a null device_token into the request params.
     */
    private String deviceToken = null;
    /**
     * Realm key for the single saved signup draft; every save, restore and delete matches on it.
     */
    private String localDataIdentifier = "signup_local_data_identifier";


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Runs once per fragment instance rather than per view, so a recreated view keeps the
        // token already fetched.
        fetchDeviceToken();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = (FragmentSignupBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_signup, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The toolbar is configured only when the host is LoginActivity; any other host is left
        // untouched.
        if (getContext() instanceof LoginActivity) {
            ((LoginActivity) getContext()).setBackButtonVisibility(true);
            ((LoginActivity) getContext()).setToolbarVisibility(true);
            ((LoginActivity) getContext()).setToolbarTitleText("");
            ((LoginActivity) getContext()).setToolbarElevation(false);
        }
        // Listeners and watchers are attached before the restore, so setting the restored text
        // already fires the watchers. The restore still ends with its own button refresh.
        setupViews();
        restoreSavedSignupData();
        // Logged each time the view is created.
        AnalyticsTracker.logEvent(context, "Signup", "M_Page_View");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the country last stored by restore or selection and reloads its flag into the icon
        // when the screen resumes. This happens only while the dial code field holds text.
        CountryCode countryObj = FittrPreferences.getCountryCode(context);
        if (!TextUtils.isEmpty(binding.etCountryCode.getText().toString())) {
            Glide.with(context).load(countryObj.getFlag()).into(binding.firstIcon);
        }
    }

    private void openOtpScreen() {
        // Every value is re-read from the form at call time. This is why onResponse can call this
        // after deleting the draft: the fields still hold their text.
        String countryCode = binding.etCountryCode.getText().toString();
        EnterOtpFragment fragment = new EnterOtpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", binding.etSignupEmail.getText().toString().trim());
        bundle.putString("country_code", countryCode);
        bundle.putString("phone", binding.etMobileNumber.getText().toString().trim());
        bundle.putString("country_id", countryId);
        bundle.putString("name", binding.etSignupUsername.getText().toString().trim());
        // The typed extraInput text travels to the OTP screen as code. It is not part of the
        // signup request, which takes referral_code from SplashActivity instead.
        bundle.putString("code", binding.extraInput.getText().toString().trim());

        fragment.setArguments(bundle);

        showInActivity((AppCompatActivity) context, fragment, true);
    }


    private void showPasswordHint() {
        // Builds a full-width tooltip that combines the minimum-length and no-space password
        // messages. It closes on tap, on an outside touch or when shown again, and tying it to the
        // view lifecycle owner dismisses it when the view is destroyed.
        Balloon.Builder builder = new Balloon.Builder(context)
                .setArrowSize(10)
                .setArrowOrientation(ArrowOrientation.BOTTOM)
                .setArrowPosition(0.2f)
                .setArrowVisible(true)
                .setWidthRatio(1)
                .setHeight(80)
                .setTextSize(15.0f)
                .setCornerRadius(4f)
                .setAlpha(0.9f)
                .setDismissWhenClicked(true)
                .setDismissWhenTouchOutside(true)
                .setDismissWhenShowAgain(true)
                .setText(AppResources.getString(R.string.password_minimun_eight_characters) + "\n" + AppResources.getString(R.string.password_space_criteria_message))
                .setTextColor(ContextCompat.getColor(context, R.color.white))
                .setBackgroundColor(ContextCompat.getColor(context, R.color.password_hint_background))
                .setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.FADE)
                .setLifecycleOwner(this.getViewLifecycleOwner());

        Balloon balloonText = builder.build();
        // Shown below the password label that was tapped.
        balloonText.showAlignBottom(binding.tvPassword);
    }


    private void setupViews() {

        // The country list request is sent every time the view is set up, so a recreated view
        // reloads it.
        fetchCountryCodes();

        binding.signupLayout.setOnClickListener(this);
        binding.ivEye.setOnClickListener(this);

        addTextWatchers();

        // Builds the consent line as plain text followed by two clickable links. Each span starts
        // at the builder length minus that link's length, so it covers only the link text and
        // never the separating space or the " and ".
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String termsStr1 = AppResources.getString(R.string.terms_conditions);
        stringBuilder.append(termsStr1);

        String termsStr2 = AppResources.getString(R.string.terms_and_condition);
        stringBuilder.append(" ").append(termsStr2);
        // Example: a 20-character termsStr1, plus a space and a 12-character termsStr2, gives a
        // builder length of 33, so this span runs from 21 to 33.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // This link passes false to createIntent and the privacy link below passes true;
                // that flag is the only difference between the two click handlers.
                Intent intent = PrivacyPolicyActivity.Companion.createIntent(context, false);
                startActivity(intent);
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the app link colour without an underline, replacing the
                // default span styling.
                ds.setColor(getResources().getColor(R.color.app_link_color));
                ds.setUnderlineText(false);
            }
        }, stringBuilder.length() - termsStr2.length(), stringBuilder.length(), 0);

        stringBuilder.append(" and ");

        String termsStr3 = AppResources.getString(R.string.privacy_policy);
        stringBuilder.append(termsStr3);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = PrivacyPolicyActivity.Companion.createIntent(context, true);
                startActivity(intent);
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.app_link_color));
                ds.setUnderlineText(false);
            }
        }, stringBuilder.length() - termsStr3.length(), stringBuilder.length(), 0);

        // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent highlight
        // hides the tint a tapped link would otherwise show.
        binding.titleText.setHighlightColor(Color.TRANSPARENT);
        binding.titleText.setClickable(true);
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.titleText.setText(stringBuilder);

        binding.countryCodeContainer.setOnClickListener(this);

        binding.etCountryCode.setOnClickListener(this);
        binding.etMobileNumber.setOnClickListener(this);
        binding.tvPassword.setOnClickListener(this);
        binding.btnSignup.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.ivInformation.setOnClickListener(this);
        // Only the disabled background is set here. The enabled flag follows from
        // updateSubmitButtonState, which the restore step always runs after setup.
        binding.btnSignup.setBackground(AppResources.getDrawable(R.drawable.loud_btn_disabled_background));


        // Focus listeners show per-field errors when a field loses focus, while the text watchers
        // only toggle the button.
        setFocusChangeListeners();
    }


    /**
     * Silent form check behind the button state: it uses the same rules and order as submitSignUp
     * but sets no errors. It does write countryId as a side effect when a country is selected.
     * Example: with limits of 10 and 10 digits, a mobile of "98765" has length 5, which is below
     * 10, so the result is FALSE.
     */
    private Boolean isFormValid() {
        String username = binding.etSignupUsername.getText().toString().trim();
        String emailId = binding.etSignupEmail.getText().toString().trim();
        String mobileNumber = binding.etMobileNumber.getText().toString().trim();
        String countryCode = binding.etCountryCode.getText().toString();
        String passwordValue = binding.etSignupPassword.getText().toString();

        // Username validation
        if (username.length() == 0) {
            return FALSE;
        }

        // Email Id validation
        if (TextUtils.isEmpty(emailId)) {
            return FALSE;
        } else if (!EmailValidator.isValidEmail(emailId)) {
            return FALSE;
        }

        // Country code validation
        if (!TextUtils.isEmpty(countryCode)) {
            // Text in the dial code field is not enough on its own; a CountryCode object must also
            // be selected, as happens after a picker choice or a restore.
            if (selectedCountryCode != null) {
                countryId = selectedCountryCode.getId();
            } else {
                return FALSE;
            }
        } else {
            return FALSE;
        }

        // Mobile number validation
        if (TextUtils.isEmpty(mobileNumber)) {
            return FALSE;
        } else if (selectedCountryCode.getMinDigit() != null && selectedCountryCode.getMaxDigit() != null && (mobileNumber.length() < selectedCountryCode.getMinDigit() || mobileNumber.length() > selectedCountryCode.getMaxDigit())) {
            return FALSE;
        }


        // Password validation
        if (!TextUtils.isEmpty(passwordValue) && (!EmailValidator.isValidPassword(passwordValue))) {
            return FALSE;
        }

        String passwordChecking = binding.etSignupPassword.getText().toString().trim();
        if (passwordChecking.length() == 0) {
            return FALSE;
        }


        return TRUE;
    }


    /**
     * Called on every focus change but acts only when the field loses focus. It then sets the name
     * error for empty text or clears it.
     */
    private void validateNameField(View v, boolean hasFocus) {
        String fieldTag = "etSignupUsername" + hasFocus;

        if (!hasFocus) {
            if (Objects.requireNonNull(binding.etSignupUsername.getText()).toString().isEmpty()) {
                binding.etSignupUsername.setError(AppResources.getString(R.string.please_enter_name));
            } else {
                binding.etSignupUsername.setError(null);
            }
        }
    }

    /**
     * On focus loss, a missing email is reported before an invalid one, and the error is cleared
     * once both checks pass.
     */
    private void validateEmailField(View v, boolean hasFocus) {
        String fieldTag = "etSignupEmail" + hasFocus;

        if (!hasFocus) {
            if (TextUtils.isEmpty(binding.etSignupEmail.getText().toString())) {
                binding.etSignupEmail.setError(AppResources.getString(R.string.error_field_required));
            } else if (!EmailValidator.isValidEmail(binding.etSignupEmail.getText().toString())) {
                binding.etSignupEmail.setError(AppResources.getString(R.string.error_invalid_email));
            } else {
                binding.etSignupEmail.setError(null);

            }
        }
    }


    /**
     * On focus loss, the number is checked against the selected country's digit limits when both
     * exist; otherwise the error goes on the country code field instead. Example: with no country
     * selected and a mobile of "12345", the required error lands on the country code field and the
     * mobile field gets none.
     */
    private void validateMobileField(View v, boolean hasFocus) {
        String fieldTag = "etMobileNumber" + hasFocus;

        if (!hasFocus) {
            if (TextUtils.isEmpty(binding.etMobileNumber.getText().toString())) {
                binding.etMobileNumber.setError(AppResources.getString(R.string.error_field_required));
            } else if (selectedCountryCode != null && selectedCountryCode.getMinDigit() != null && selectedCountryCode.getMaxDigit() != null) {
                if (binding.etMobileNumber.getText().toString().length() < selectedCountryCode.getMinDigit() || binding.etMobileNumber.getText().toString().length() > selectedCountryCode.getMaxDigit()) {
                    binding.etMobileNumber.setError(AppResources.getString(R.string.error_invalid_mobile));
                } else {
                    binding.etMobileNumber.setError(null);
                }
            } else {
                // Also reached when a country is selected but lacks digit limits. In that case the
                // dial code field is non-empty, so its error is cleared.
                if (TextUtils.isEmpty(binding.etCountryCode.getText()) || selectedCountryCode == null) {
                    binding.etCountryCode.setError(AppResources.getString(R.string.error_field_required));
                } else {
                    binding.etCountryCode.setError(null);
                }
            }
        }
    }

    /**
     * On focus loss the checks run in order: an isValidPassword failure, then empty after
     * trimming, then any space. Only the first matching message is shown.
     */
    private void validatePasswordField(View v, boolean hasFocus) {
        String fieldTag = "etSignupPassword" + hasFocus;

        if (!hasFocus) {
            if (!TextUtils.isEmpty(binding.etSignupPassword.getText().toString()) && (!EmailValidator.isValidPassword(binding.etSignupPassword.getText().toString()))) {
                binding.etSignupPassword.setError(AppResources.getString(R.string.error_invalid_password));
            } else {
                String checkingPassword = binding.etSignupPassword.getText().toString().trim();
                if (checkingPassword.length() == 0) {
                    binding.etSignupPassword.setError(AppResources.getString(R.string.error_field_required));
                } else {
                    String password = binding.etSignupPassword.getText().toString();

                    //Password cannot have space
                    if (password.contains(" ")) {
                        binding.etSignupPassword.setError(AppResources.getString(R.string.password_space_criteria_message));
                    }
                }

            }
        }
    }

    // Function to clear signup data on error
    private void clearSignupDataOnError(Realm realmInstance) {
        // Deletes every stored draft with the signup identifier. It must run inside a Realm write
        // transaction, which its caller opens.
        RealmQuery<LocalResponseModel> query = realmInstance.where(LocalResponseModel.class);
        query.equalTo("identifier", localDataIdentifier);
        query.findAll().deleteAllFromRealm();
    }

    // Function to clear signup data on login
    private void clearSignupDataOnLogin(Realm realmInstance) {
        // Performs the same deletion as clearSignupDataOnError and is called from the success
        // path.
        RealmQuery<LocalResponseModel> query = realmInstance.where(LocalResponseModel.class);
        query.equalTo("identifier", localDataIdentifier);
        query.findAll().deleteAllFromRealm();
    }

    private void restoreSavedSignupData() {
        // Opens its own Realm instance and closes it only after the draft's JSON string has been
        // read out, so no managed object is used after close.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<LocalResponseModel> query = realm.where(LocalResponseModel.class);
        query.equalTo("identifier", localDataIdentifier);
        // Only the first matching draft is restored.
        LocalResponseModel localResponseModel = query.findFirst();

        if (localResponseModel != null && localResponseModel.getResponse() != null) {
            String jsonData = localResponseModel.getResponse();
            Gson gson = new Gson();
            // Gson decodes the draft written by submitSignUp, including the whole CountryCode
            // object, so a restore can rebuild the country selection without the network list.
            SignUpDataModel signUpDataModel = gson.fromJson(jsonData, SignUpDataModel.class);

            // Each setText fires the shared watcher, since all four of these fields are watched.
            binding.etSignupUsername.setText(signUpDataModel.getName());
            binding.etSignupEmail.setText(signUpDataModel.getEmail());
            binding.etMobileNumber.setText(signUpDataModel.getMobile());
            binding.etSignupPassword.setText(signUpDataModel.getPassword());
            binding.extraInput.setText(signUpDataModel.getReferralCode());
            selectedCountryCode = signUpDataModel.getCountryCode();


            if (selectedCountryCode != null) {
                binding.etCountryCode.setText(selectedCountryCode.getDialCode());
                // Writes the restored country back to preferences so onResume can reload its flag
                // later.
                FittrPreferences.setCountryObject(context, selectedCountryCode);
                countryId = selectedCountryCode.getId();
                Glide.with(context).load(selectedCountryCode.getFlag()).into(binding.firstIcon);
            }
        }
        realm.close();
        // Runs after every field is set, which also covers the case where no draft exists and the
        // watchers never fired.
        updateSubmitButtonState();
    }


    private void showCountryCodePicker() {
        // The list arrives asynchronously from fetchCountryCodes, so a tap before the reply, or
        // after an empty reply, does nothing.
        if (countryCodeList == null || countryCodeList.getCountries().isEmpty()) {
            return;
        }
        // The dial code field is made focusable only while the picker is up; the dismiss listener
        // below turns focus off again.
        binding.etCountryCode.setFocusable(true);
        binding.etCountryCode.requestFocus();
        countryDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // Starts from the india_country_code string resource, then replaces it with the network
        // country ISO whenever a TelephonyManager is available. The result is passed to the
        // selector view.
        String deviceCountryCode = AppResources.getString(R.string.india_country_code);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            deviceCountryCode = tm.getNetworkCountryIso();
        }

        EditProfileCountryCodeSelectorView countryCodeSelectorView = new EditProfileCountryCodeSelectorView(context, countryCodeList.getCountries(), deviceCountryCode);
        // A selection comes back through onCountrySelected, which dismisses this dialog.
        countryCodeSelectorView.setOnCountrySelectedListener(this);
        countryDialog.setContentView(countryCodeSelectorView);
        countryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.etCountryCode.setFocusable(FALSE);
                binding.etCountryCode.clearFocus();
            }
        });
        countryDialog.show();
    }





    /**
     * Acts only for the eye icon. A non-null transformation means the password is masked, so the
     * toggle removes it to reveal the text; otherwise it reinstates PasswordTransformationMethod.
     * The icon is swapped to match either way.
     */
    private void togglePasswordVisibility(View view) {
        if (view.getId() == R.id.iv_eye) {
            // The caret position is captured before the swap and restored after it, so toggling
            // leaves the cursor where it was.
            int selection = binding.etSignupPassword.getSelectionEnd();
            if (binding.etSignupPassword.getTransformationMethod() != null) {
                ((ImageView) view).setImageResource(R.drawable.ic_visibility_black_24dp);
                binding.etSignupPassword.setTransformationMethod(null);
            } else {
                ((ImageView) view).setImageResource(R.drawable.ic_visibility_off_black_24dp);
                binding.etSignupPassword.setTransformationMethod(new PasswordTransformationMethod());
            }
            binding.etSignupPassword.setSelection(selection, selection);
        }
    }

    @Override
    public void onClick(View view) {
        // Routes every registered view to its action; an id without a case is ignored.
        switch (view.getId()) {
            case R.id.signup_layout:
                AppUtils.hideKeyboardForView(context, getView());
                break;
            case R.id.et_country_code:
            case R.id.country_code_container:
                showCountryCodePicker();
                break;
            case R.id.tv_login:
            case R.id.back_button_layout:
                // The login link and the back button id both return to the previous back stack
                // entry.
                popBackStackIfAny();
                break;
            case R.id.btn_signup:
                // Reached only while the button is enabled, that is after isFormValid passed.
                // submitSignUp still repeats the checks, this time with visible errors.
                submitSignUp();
                break;
            case R.id.iv_eye:
                togglePasswordVisibility(view);
                break;
            case R.id.tv_password:
                showPasswordHint();
                break;
            case R.id.iv_information: //Information icon which shows referral info dialog
                showReferralInfoDialog();
                break;
        }
    }

    private void showReferralInfoDialog() {
        ReferralInfoDialog loginInfoDialog = ReferralInfoDialog.Companion.newInstance();
        // Shown through the host activity's support fragment manager, so context has to be an
        // AppCompatActivity for this cast.
        loginInfoDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "SignUpInfoDialog");
    }

    /**
     * Saves the draft first and validates afterwards, so the form contents stay in Realm even when
     * a check stops the submit. Checks run in order: name, email, country, mobile, password. The
     * first failure shows its error, focuses that field and returns without sending a request.
     */
    private void submitSignUp() {
        String username = binding.etSignupUsername.getText().toString().trim();
        String emailId = binding.etSignupEmail.getText().toString().trim();
        String mobileNumber = binding.etMobileNumber.getText().toString().trim();
        String countryCode = binding.etCountryCode.getText().toString();
        String passwordValue = binding.etSignupPassword.getText().toString();

        // The draft keeps the raw, untrimmed password and the extraInput text as the referral
        // code, and marks the policy as accepted.
        SignUpDataModel signUpModel = new SignUpDataModel();
        signUpModel.setName(username);
        signUpModel.setEmail(emailId);
        signUpModel.setMobile(mobileNumber);
        signUpModel.setPassword(passwordValue);
        signUpModel.setReferralCode(binding.extraInput.getText().toString());
        signUpModel.setCountryCode(selectedCountryCode);
        signUpModel.setPolicyAccepted(true);

        LocalResponseModel localResponseModel = new LocalResponseModel();
        localResponseModel.setIdentifier(localDataIdentifier);
        // Identifier and request both hold the same key.
        localResponseModel.setRequest(localDataIdentifier);

        // Serialize the model to JSON
        Gson gson = new Gson();
        String jsonData = gson.toJson(signUpModel);

        localResponseModel.setResponse(jsonData);
        Realm realm = Realm.getDefaultInstance();

        // copyToRealmOrUpdate needs an open write transaction. If this thread already has one, the
        // write joins it; otherwise executeTransaction opens and commits one.
        if (realm.isInTransaction()) {
            realm.copyToRealmOrUpdate(localResponseModel);
        } else {
            realm.executeTransaction(realmInstance -> {
                realmInstance.copyToRealmOrUpdate(localResponseModel);
            });
        }
        realm.close();

        // Username validation
        if (username.length() <= 0 && username.isEmpty()) {
            binding.etSignupUsername.setError(AppResources.getString(R.string.please_enter_name));
            binding.etSignupUsername.requestFocus();
            return;
        }

        // Email Id validation
        if (TextUtils.isEmpty(emailId)) {
            binding.etSignupEmail.setError(AppResources.getString(R.string.error_field_required));
            binding.etSignupEmail.requestFocus();
            return;
        } else if (!EmailValidator.isValidEmail(emailId)) {
            binding.etSignupEmail.setError(AppResources.getString(R.string.error_invalid_email));
            binding.etSignupEmail.requestFocus();
            return;
        }

        // Country code validation
        if (!TextUtils.isEmpty(countryCode)) {
            if (selectedCountryCode != null) {
                binding.etCountryCode.setError(null);
                countryId = selectedCountryCode.getId();
            } else {
                binding.etCountryCode.setError(AppResources.getString(R.string.error_field_required));
                binding.etCountryCode.requestFocus();
                AppUtils.showLongToast(context, AppResources.getString(R.string.select_country_code));
                return;
            }
        } else {
            binding.etCountryCode.setError(AppResources.getString(R.string.error_field_required));
            binding.etCountryCode.requestFocus();
            AppUtils.showLongToast(context, AppResources.getString(R.string.select_country_code));
            return;
        }

        // Mobile number validation
        if (TextUtils.isEmpty(mobileNumber)) {
            binding.etMobileNumber.setError(AppResources.getString(R.string.error_field_required));
            binding.etMobileNumber.requestFocus();
            return;
        } else if (selectedCountryCode.getMinDigit() != null && selectedCountryCode.getMaxDigit() != null && (mobileNumber.length() < selectedCountryCode.getMinDigit() || mobileNumber.length() > selectedCountryCode.getMaxDigit())) {
            binding.etMobileNumber.setError(AppResources.getString(R.string.error_invalid_mobile));
            binding.etMobileNumber.requestFocus();
            return;
        } else {
            binding.etMobileNumber.setError(null);
        }


        // Password validation
        if (!TextUtils.isEmpty(passwordValue) && (!EmailValidator.isValidPassword(passwordValue))) {
            binding.etSignupPassword.setError(AppResources.getString(R.string.error_invalid_password));
            binding.etSignupPassword.requestFocus();
            return;
        } else {
            String checkingPassword = binding.etSignupPassword.getText().toString().trim();
            if (checkingPassword.length() == 0) {
                binding.etSignupPassword.setError(AppResources.getString(R.string.error_field_required));
                binding.etSignupPassword.requestFocus();
                return;
            }
        }

        // If a session is already stored as logged in, its chat state is logged out through
        // ChatLogoutHelper before the new signup is sent.
        boolean isLogin = SharedPreferenceManager.instance.getBooleanFromPreference("is_logged_in");
        if (isLogin) {
            ChatLogoutHelper chatLogoutHelper = new ChatLogoutHelper();
            chatLogoutHelper.logout();
        }

        Map<String, String> params = new HashMap<>();
        // Local copy of the field; it is still null if the Firebase token fetch has not completed
        // or has failed.
        String deviceToken = this.deviceToken;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        params.put("name", username);
        params.put("email", emailId);
        params.put("country_code", countryCode);
        // phone joins the dial code text directly to the number, so "+44" and "7700900123" give
        // "+447700900123". country_code also sends the dial code on its own.
        params.put("phone", countryCode + mobileNumber);
        params.put("country_id", selectedCountryCode.getId());
        params.put("password", passwordValue);

        params.put("device_token", deviceToken);
        params.put("device_type", "android");
        params.put("device_udid", androidId);
        params.put("package_name", AppUtils.getAppPackageName(context));
        params.put("app_version", AppUtils.getAppCode());
        params.put("app_certificate_value", String.valueOf(AppUtils.getSignatureHash(context)));
        // The referral code comes from the static SplashActivity value and is added only when that
        // value is non-null.
        if (SplashActivity.referralCode != null) {
            params.put("referral_code", SplashActivity.referralCode);
        }


        // The flat params map is nested under user_obj. A JSONException from put is only printed,
        // and the request is still sent.
        JSONObject objParams = new JSONObject(params);
        JSONObject finalJsonObject = new JSONObject();
        try {
            finalJsonObject.put("user_obj", objParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AnalyticsTracker.logEvent(context, "Signup", "M_Signup_Submit");

        // Request id 1 marks this as the signup call, so its reply lands in the apiName 1 branches
        // of onResponse and onError2.
        ApiClient.sendJsonRequest(context, 1, 1, "https://api.app-backend.example/v8/client/signup", finalJsonObject, this, true);
    }


    @Override
    public void onResponse(int apiName, JSONObject response) {

        // Id 1 is the signup reply from submitSignUp; id 2 is the country list from
        // fetchCountryCodes.
        if (apiName == 1) {
            // The reply uses snake_case keys, which the lower-case-with-underscores naming policy
            // maps onto the Login fields.
            Login loginUser = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(response.toString(), Login.class);

            String username = binding.etSignupUsername.getText().toString();
            String emailId = binding.etSignupEmail.getText().toString().trim();
            String mobileNumber = binding.etMobileNumber.getText().toString().trim();
            String countryCode = binding.etCountryCode.getText().toString();

            // Clear signup data on success
            FittrPreferences.clearTutorialPrefs(context);
            // The draft is deleted on success, joining an already open transaction when there is
            // one, just as submitSignUp does for the write.
            Realm realm = Realm.getDefaultInstance();
            if (realm.isInTransaction()) {
                RealmQuery<LocalResponseModel> query = realm.where(LocalResponseModel.class);
                query.equalTo("identifier", localDataIdentifier);
                query.findAll().deleteAllFromRealm();
            } else {
                realm.executeTransaction(realmInstance -> {
                    clearSignupDataOnLogin(realmInstance);
                });
            }
            realm.close();


            String userId = loginUser.getUserId();
            String userName = loginUser.getUserName();
            String loginName = loginUser.getUserName();
            String response_event = loginUser.getUserEvent();

            // The analytics profile uses the reply's user id but the name and email from the form
            // rather than from the reply.
            HashMap<String, Object> userUpdateParams = new HashMap<>();
            userUpdateParams.put("Identity", userId);
            userUpdateParams.put("Name", username);
            userUpdateParams.put("Email", emailId);

            // Analytics runs only while the binding still has its login view and a context is
            // held.
            if (binding.tvLogin != null) {

                if (context != null) {
                    AnalyticsTracker.Events tracker = AnalyticsTracker.events;
                    tracker.pushUserProperties(context, userUpdateParams);
                    tracker.trackSignUp(context, "DEFAULT", userId,
                            FALSE,
                            emailId, username);
                }
            }

            // Session values are written through getSafeContext. userName is stored both as the
            // name and as the user id name, while getName is stored as the login name.
            FittrPreferences.setAuthToken(getSafeContext(), loginUser.getToken());
            FittrPreferences.setUserId(getSafeContext(), userId);
            FittrPreferences.setName(getSafeContext(), userName);
            FittrPreferences.setLoginName(getSafeContext(), loginUser.getName());
            FittrPreferences.setUserIdName(getSafeContext(), loginName);
            FittrPreferences.setEmail(getSafeContext(), binding.etSignupEmail.getText().toString());
            FittrPreferences.setUserEvent(getSafeContext(), response_event);
            FittrPreferences.getUserId(getSafeContext());
            FittrPreferences.setPhone(getSafeContext(), loginUser.getPhone());


            FittrPreferences.setCountryCode(getSafeContext(), loginUser.getCountryCode());
            FittrPreferences.setCountryObject(getSafeContext(), loginUser.getCountryCodeObj());

            // Chat is configured only when the reply carries a chat config, and the chat message
            // fetch flag is set to true before configuring.
            if (loginUser.getChatConfig() != null) {
                SharedPreferenceManager.instance.storeBooleanInPreference("is_chat_message_fetch_completed", true);
                new ChatConfigHelper().configureChatWithoutCoroutine(loginUser.getChatConfig());
            }

            // The OTP screen opens last, after the session is stored, using the form values still
            // on screen.
            openOtpScreen();
        } else if (apiName == 2) {
            parseCountryCodes(response);
        }
    }

    /**
     * Removes duplicate countries by code while keeping first-seen order: a LinkedHashMap keeps
     * each key's first position but holds the last object put for it. Example: entries A(IN),
     * B(US), C(IN) give IN→C and US→B, so the list becomes [C, B].
     */
    private void parseCountryCodes(JSONObject response) {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        countryCodeList = gson.fromJson(response.toString(), CountryCodeList.class);
        Map<String, CountryCode> countryCodeMap = new LinkedHashMap<>();

        for (CountryCode code : countryCodeList.getCountries()) {
            countryCodeMap.put(code.getCode(), code); // Key: code, Value: CountryCode object
        }

        // The list is rewritten in place, so the list object inside countryCodeList now holds the
        // de-duplicated entries the picker reads.
        countryCodeList.getCountries().clear();
        countryCodeList.getCountries().addAll(countryCodeMap.values());
    }


    @Override
    public void onError2(int apiName, JSONObject response) {
        // The base handler runs before the signup draft cleanup.
        super.onError2(apiName, response);
        if (apiName == 1) {
            ApiErrorModel parsedResponse = new Gson().fromJson(response.toString(), ApiErrorModel.class);

            // Clear signup data on error
            Realm realm = Realm.getDefaultInstance();
            // Uses the same transaction handling as the success path. Because any failed signup
            // reply also discards the draft, a draft survives only when submit stopped at a local
            // check or no reply came.
            if (realm.isInTransaction()) {
                RealmQuery<LocalResponseModel> query = realm.where(LocalResponseModel.class);
                query.equalTo("identifier", localDataIdentifier);
                query.findAll().deleteAllFromRealm();
            } else {
                realm.executeTransaction(realmInstance -> {
                    clearSignupDataOnError(realmInstance);
                });
            }
            realm.close();
        } else if (apiName == 2) {
            ApiErrorModel parsedResponse = new Gson().fromJson(response.toString(), ApiErrorModel.class);
        }
    }

    public void fetchCountryCodes() {
        Map<String, String> params = new HashMap<>();
        JSONObject objParams = new JSONObject(params);
        // Sends an empty JSON body as request id 2; the reply reaches parseCountryCodes through
        // onResponse.
        ApiClient.sendJsonRequest(context, 2, 0, "https://api.app-backend.example/v8/client/getcountries", objParams, this, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the fragment's lifetime. onAttach runs before onCreateView and onViewCreated,
        // so all view setup can use it.
        this.context = context;
    }

    /**
     * The context kept from onAttach, so it stays usable while a reply arrives after detaching.
     */
    private Context getSafeContext() {
        return context;
    }

    @Override
    public void onCountrySelected(CountryCode countryCode) {
        String flag = countryCode.getFlag();
        countryDialog.dismiss();
        String dialCode = countryCode.getDialCode();
        binding.etCountryCode.setText(dialCode);
        binding.etCountryCode.setError(null);
        String mobileNo = String.valueOf(binding.etMobileNumber.getText());

        FittrPreferences.setCountryObject(context, countryCode);

        selectedCountryCode = countryCode;
        countryId = countryCode.getId();

        if (binding.etMobileNumber != null) {
            binding.etMobileNumber.requestFocus();
        }

        updateSubmitButtonState();

        // Loads the selected country's flag into the icon beside the dial code.
        Glide.with(context).load(countryCode.getFlag()).into(binding.firstIcon);
    }

    private void addTextWatchers() {
        // Only onTextChanged does any work: every change in a watched field re-runs the full form
        // check.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        binding.etSignupUsername.addTextChangedListener(textWatcher);
        binding.etSignupEmail.addTextChangedListener(textWatcher);
        binding.etMobileNumber.addTextChangedListener(textWatcher);
        binding.etSignupPassword.addTextChangedListener(textWatcher);
    }

    /**
     * The enabled flag and the background drawable are always set together, so the button's look
     * matches whether it can be clicked.
     */
    private void updateSubmitButtonState() {
        if (isFormValid()) {
            binding.btnSignup.setEnabled(true);
            binding.btnSignup.setBackground(AppResources.getDrawable(R.drawable.loud_btn_background));
        } else {
            binding.btnSignup.setEnabled(false);
            binding.btnSignup.setBackground(AppResources.getDrawable(R.drawable.loud_btn_disabled_background));
        }
    }

    private void setFocusChangeListeners() {
        // Validation messages appear only when a field loses focus; gaining focus does nothing in
        // these handlers.
        binding.etSignupUsername.setOnFocusChangeListener((v, hasFocus) -> validateNameField(v, hasFocus));
        binding.etSignupEmail.setOnFocusChangeListener((v, hasFocus) -> validateEmailField(v, hasFocus));
        binding.etMobileNumber.setOnFocusChangeListener((v, hasFocus) -> validateMobileField(v, hasFocus));
        binding.etSignupPassword.setOnFocusChangeListener((v, hasFocus) -> validatePasswordField(v, hasFocus));
    }

    private void fetchDeviceToken() {
        // Runs asynchronously: the listener writes the token field when Firebase completes, and a
        // failed task leaves it null.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    task.getException();
                    return;
                }

                deviceToken = task.getResult().getToken();
            }
        });
    }
}
