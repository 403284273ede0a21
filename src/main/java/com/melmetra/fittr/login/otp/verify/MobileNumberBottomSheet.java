/*
 * Collects a phone number and country and sends them through
 * CountryCodeViewModel.updatePhoneNumber. On success it opens OtpVerifyBottomSheet with the dial
 * code, phone and country id, then dismisses itself. On view creation it requests the country
 * list, wires up click handling, observes phone validity, the selected country and the update
 * response, and prefills values from FittrPreferences. Countries are chosen in a full-screen
 * Dialog that hosts EditProfileCountryCodeSelectorView. The caller's listener and selectedIndex
 * are forwarded to the OTP sheet, or reported through onDenied if this sheet is cancelled.
 */
package com.melmetra.fittr.login.otp.verify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.model.ResponseData;
import com.melmetra.fittr.databinding.ChallengeInputBinding;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCodeList;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.phone.verify.CountryCodeViewModel;
import com.melmetra.fittr.profile.fragment.EditProfileCountryCodeSelectorView;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class MobileNumberBottomSheet extends BottomSheetDialogFragment
        implements EditProfileCountryCodeSelectorView.OnCountrySelectedListener, View.OnClickListener {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The picker dialog is dismissed and dropped here, since its dismiss listener reads the
        // binding of the view being destroyed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        _$_clearFindViewByIdCache();
    }
    /**
     * Receives onDenied when the sheet is cancelled, and is handed on to the OTP sheet on success;
     * it may be unset.
     */
    private  ResultCallback listener;
    /**
     * Passed back unchanged through onDenied and OtpVerifyBottomSheet.setResultCode; it may be
     * null.
     */
    private Integer selectedIndex;
    /**
     * The full-screen country picker; it is kept so that onCountrySelected and onDestroyView can
     * dismiss it.
     */
    private  Dialog dialog;
    public ChallengeInputBinding binding;
    public CountryCodeViewModel viewModel;
    private Context context;
    public static final Companion Companion = new Companion();
    private HashMap viewCache;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is kept for the FittrPreferences reads in initDefaultCountryCode.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle must run before the dialog is created, which is why it is called in onCreate
        // and not later.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mobile_number, container, false);
        // The view model is scoped to this fragment, so its LiveData lives exactly as long as this
        // sheet does.
        this.viewModel = new ViewModelProvider(this).get(CountryCodeViewModel.class);
        // A lifecycle owner is needed so the bound layout can observe the view model's LiveData.
        this.binding.setLifecycleOwner(this);
        this.binding.setViewModel(this.viewModel);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The country list is requested up front, because showCountryCodePicker only reads the
        // cached response and does nothing until it has arrived.
        viewModel.requestCountries();
        binding.submitButton.setOnClickListener(this);
        binding.rootLayout.setOnClickListener(this);
        binding.primaryInput.setOnClickListener(this);
        observeViewModel();
        // The prefill runs after the observers are attached, so the prefilled country reaches
        // showFlag through the selected-country observer.
        initDefaultCountryCode();
    }

    private void observeViewModel() {
        viewModel.getPhoneValid().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isValid) {
                if (isValid) {
                    updateNextButtonState(true);
                } else {
                    updateNextButtonState(false);
                }
            }
        });
        viewModel.getSelectedCountry().observe(getViewLifecycleOwner(), new Observer<CountryCode>() {
            @Override
            public final void onChanged(CountryCode countryCode) {
                if (countryCode != null) {
                    String flag = countryCode.getFlag();
                    if (flag != null) {
                        showFlag(flag);
                    }
                }
            }
        });
        viewModel.getUpdatePhoneResponse().observe(getViewLifecycleOwner(), new Observer<ResponseData<JSONObject>>() {
            @Override
            public final void onChanged(ResponseData<JSONObject> responseData) {
                // SUCCESS moves on to the OTP sheet, and ERROR re-enables the button that onClick
                // disabled. Any other status leaves the button disabled.
                ResponseData.DataStatus status = responseData.getStatus();
                if (status != null) {
                    switch (status) {
                        case SUCCESS:
                            showVerificationDialog();
                            break;
                        case ERROR:
                            updateNextButtonState(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * A missing dial code, phone or country id becomes "". Without an activity nothing happens,
     * and this sheet stays open.
     */
    private void showVerificationDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                OtpVerifyBottomSheet.Factory factory = OtpVerifyBottomSheet.Factory;
                CountryCode result = viewModel.getSelectedCountry().getValue();
                String id = "";
                String dialCode;
                if (result == null || (dialCode = result.getDialCode()) == null) {
                    dialCode = "";
                }
                String phone = viewModel.getPhoneInput().getValue();
                if (phone == null) {
                    phone = "";
                }
                result = viewModel.getSelectedCountry().getValue();
                if (result != null) {
                    String countryId = result.getId();
                    if (countryId != null) {
                        id = countryId;
                    }
                }
                OtpVerifyBottomSheet instance = factory.newInstance(dialCode, phone, id);
                instance.setListener(listener);
                instance.setResultCode(selectedIndex);
                // The OTP sheet is shown before this one is dismissed. A plain dismiss does not go
                // through onCancel, so onDenied is not sent on this path.
                instance.show(fragmentManager, instance.getTag());
                dismiss();
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Runs on back press or a touch outside the sheet, and reports onDenied with selectedIndex
        // whenever a listener is set.
        super.onCancel(dialogInterface);
        ResultCallback resultCallback = listener;
        if (resultCallback != null) {
            resultCallback.onDenied(selectedIndex);
        }
    }

    private void showCountryCodePicker() {
        ArrayList<CountryCode> countries;
        ResponseData<CountryCodeList> loadCountries = viewModel.getCountryCodesResponse().getValue();
        CountryCodeList data;
        if (loadCountries != null && (data = loadCountries.getData()) != null) {
            countries = data.getCountries();
        } else {
            countries = null;
        }

        // The picker opens only once the country list has loaded and is non-empty; otherwise the
        // tap does nothing.
        if ((countries == null || countries.isEmpty())) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            // The input is made focusable while the picker is showing; the dismiss listener below
            // undoes this.
            binding.primaryInput.setFocusable(true);
            binding.primaryInput.requestFocus();
            this.dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            // The ISO code from the resource is used only when no TelephonyManager is returned;
            // otherwise the network country ISO replaces it.
            String countryIso = getString(R.string.india_country_code);
            Object systemService = activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (!(systemService instanceof TelephonyManager)) {
                systemService = null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) systemService;
            if (telephonyManager != null) {
                countryIso = telephonyManager.getNetworkCountryIso();
            }
            EditProfileCountryCodeSelectorView countryCodeSelectorView = new EditProfileCountryCodeSelectorView(activity, countries, countryIso);
            countryCodeSelectorView.setOnCountrySelectedListener(this);
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.setContentView(countryCodeSelectorView);
            }
            Dialog dialog2 = this.dialog;
            if (dialog2 != null) {
                dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        AppCompatEditText appCompatEditText = MobileNumberBottomSheet.this.getBinding().primaryInput;
                        appCompatEditText.setFocusable(false);
                        appCompatEditText.clearFocus();
                    }
                });
            }
            dialog2 = this.dialog;
            if (dialog2 != null) {
                dialog2.show();
            }
        }
    }

    private void showFlag(String flagUrl) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Glide.with needs the activity. The placeholder flag stays in binding.clearIcon until
            // the image at flagUrl has loaded.
            Glide.with(activity).load(flagUrl).placeholder(R.drawable.ic_default_flag).into(binding.clearIcon);
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;

        if (valueOf != null && valueOf.intValue() == R.id.next) {
            String countryCode = String.valueOf(binding.primaryInput.getText());
            CountryCode result = viewModel.getSelectedCountry().getValue();
            String countryId = result != null ? result.getId() : null;
            // The arguments are the primaryInput text, the selected country's id (or null) and the
            // secondaryInput text, in that order.
            viewModel.updatePhoneNumber(countryCode, countryId, String.valueOf(binding.secondaryInput.getText()));
            // The button stays disabled until the response observer sees ERROR and re-enables it.
            updateNextButtonState(false);
        } else if ((valueOf != null && valueOf.intValue() == R.id.country_code_container) || (valueOf != null && valueOf.intValue() == R.id.et_country_code)) {
            showCountryCodePicker();
        }
    }

    /**
     * The enabled state and the background drawable are always changed together, so the button's
     * look matches its state.
     */
    private final void updateNextButtonState(boolean enabled) {

        if (enabled) {
            binding.submitButton.setEnabled(true);
            binding.submitButton.setBackground(ResourceUtils.Companion.getDrawable(R.drawable.loud_btn_background));
        } else {
            binding.submitButton.setEnabled(false);
            binding.submitButton.setBackground(ResourceUtils.Companion.getDrawable(R.drawable.loud_btn_disabled_background));
        }
    }

    /**
     * Prefills only when both a stored country and a stored phone exist. The dial code is stripped
     * from the front with a case-sensitive match. For example, dial code "+12" and phone "+12555"
     * give "555", and a null dial code leaves the phone as it is.
     */
    private final void initDefaultCountryCode() {
        CountryCode countryCode = FittrPreferences.getCountryCode(context);
        String phone = FittrPreferences.getPhone(context);
        if (countryCode != null && phone != null) {
            String dialCode = countryCode.getDialCode();
            String prefix = dialCode == null ? "" : dialCode;
            viewModel.getPhoneInput().setValue(StringsKt.startsWith(phone, prefix, false) ? phone.substring(prefix.length()) : phone);
            viewModel.getSelectedCountry().setValue(countryCode);
        }


    }

    /**
     * The picker dialog is closed either way. The choice is stored in FittrPreferences only while the
     * fragment is attached to an activity.
     */
    @Override
    public void onCountrySelected(CountryCode countryCode) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FittrPreferences.setCountryObject(activity, countryCode);
            // Setting this value updates the flag through the selected-country observer.
            viewModel.getSelectedCountry().setValue(countryCode);
        }
    }

    public final ChallengeInputBinding getBinding() {
        return binding;
    }

    public final void setListener(ResultCallback resultCallback) {
        listener = resultCallback;
    }

    /**
     * Must be called before the sheet is shown, because the value is read on cancel and on
     * success.
     */
    public final void setSelectedIndex(Integer index) {
        selectedIndex = index;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores userId in the arguments under "user_id". The listener and the selected index must
         * still be set through setListener and setSelectedIndex.
         */
        public final MobileNumberBottomSheet newInstance(String userId) {
            MobileNumberBottomSheet mobileNumberBottomSheet = new MobileNumberBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("user_id", userId);
            mobileNumberBottomSheet.setArguments(bundle);
            return mobileNumberBottomSheet;
        }

    }
}
