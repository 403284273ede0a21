/*
 * Drives an OTP verification screen: it sends the entered code, or a new phone number, to the API
 * and exposes the replies and derived display state as LiveData. verifyOtp and updatePhoneNumber
 * tag their requests with codes 1 and 4, and onResponse uses those codes to set verifyOtpResponse
 * or verifyUpdateResponse. The constructor chains three mappings. Dial code plus number form
 * fullPhoneLabel. The entered OTP checked against resendCountdown forms otpLengthValid.
 * resendCountdown with fullPhoneLabel builds spanMessage, a message whose trailing link calls the
 * registered NumberChangeListener.
 */
package com.melmetra.fittr.phone.verify;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.phone.callback.NumberChangeListener;
import com.melmetra.fittr.utils.CombinedLiveData;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OtpVerifyViewModel extends AndroidViewModel implements ResponseListener {

    private final Application context;


    /**
     * Optional and set by the view; while it is null, taps on the change-number link do nothing.
     */
    private NumberChangeListener listener;
    /**
     * Dial code part of fullPhoneLabel, paired with phoneText.
     */
    private  MutableLiveData<String> dialCodeInput;
    private MutableLiveData<String> otpText;
    private MutableLiveData<String> phoneText;
    // Expected OTP length; also shown in the verification message.
    private MutableLiveData<Integer> resendCountdown;
    private MutableLiveData<String> otpValue;
    private MutableLiveData<JSONObject> verifyUpdateResponse;
    private MutableLiveData<JSONObject> verifyOtpResponse;
    /**
     * Built from dialCodeInput and phoneText, and read only by the spanMessage mapping, so it must
     * exist before that mapping is created.
     */
    private LiveData<String> fullPhoneLabel;
    private final LiveData<Boolean> otpLengthValid;
    private LiveData<SpannableStringBuilder> spanMessage;

    public final NumberChangeListener getListener() {
        return this.listener;
    }

    public final void setListener(NumberChangeListener listener) {
        this.listener = listener;
    }

    public final  MutableLiveData<String> getCountryId() {
        return this.otpText;
    }

    public final  MutableLiveData<String> getDialCodeInput() {
        return this.dialCodeInput;
    }

    public final MutableLiveData<String> getMobileNumber() {
        return this.phoneText;
    }

    public final MutableLiveData<Integer> getResendCountdown() {
        return this.resendCountdown;
    }

    public final MutableLiveData<String> getOtpValue() {
        return this.otpValue;
    }

    public final MutableLiveData<JSONObject> getVerifyUpdateResponse() {
        return this.verifyUpdateResponse;
    }

    public final MutableLiveData<JSONObject> getVerifyOtpResponse() {
        return this.verifyOtpResponse;
    }

    public final LiveData<SpannableStringBuilder> getSpanMessage() {
        return this.spanMessage;
    }

    public final LiveData<Boolean> getOtpLengthValid() {
        return this.otpLengthValid;
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        // Code 1 is the OTP check and code 4 is the phone update; other codes are ignored.
        // setValue must run on the main thread, so these callbacks must arrive there.
        if (requestCode != 1) {
            if (requestCode == 4) {
                this.verifyUpdateResponse.setValue(response);
            }
        } else {
            this.verifyOtpResponse.setValue(response);
        }

    }

    /**
     * Failures set no LiveData, so observers see no change when a request fails.
     */
    @Override
    public void onError2(int requestCode, JSONObject response) {
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray jsonArray) {
    }

    public final void updatePhoneNumber(String countryCode, String countryId, String phone) {
        try {
            HashMap params = new HashMap();
            JSONObject jsonObj = new JSONObject(params);
            // country_id is included only when both countryCode and countryId are non-null.
            if (countryCode != null && countryId != null) {
                jsonObj.put("country_id", countryId);
            }

            jsonObj.put("country_code", countryCode);
            jsonObj.put("phone", phone);
            jsonObj.put("should_update_phone", false);
            jsonObj.put("is_verify_from_profile", false);
            // Request code 4 makes onResponse deliver the reply to verifyUpdateResponse.
            ApiClient.sendJsonRequest(this.context, 4, 1, "https://api.example/v8/client/updatephonenumber", jsonObj, (ResponseListener) this, true);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void verifyOtp(String mobile, String otp) {
        HashMap params = new HashMap();
        boolean hasOtp;
        // A null otp throws NullPointerException here; an empty one only shows a toast and sends
        // nothing.
        if (otp.length() > 0) {
            hasOtp = true;
        } else {
            hasOtp = false;
        }

        if (hasOtp) {
            // The dial code and country id come from saved preferences, not from dialCodeInput.
            CountryCode countryObj = FittrPreferences.getCountryCode(this.context);
            String dialCode = countryObj.getDialCode();
            String countryId = countryObj.getId();
            params.put("otp", otp);
            params.put("verify_through", "2");
            // The dial code is prefixed with no separator; for example, +91 and 9876543210 give
            // +919876543210.
            params.put("phone", dialCode + mobile);
            params.put("country_id", countryId);
            String prefix = countryObj.getDialCode();
            if (!StringsKt.startsWith(mobile, prefix, false)) {
                prefix = countryObj.getDialCode();
                mobile = prefix + " " + mobile;
            }

            params.put("country_code", dialCode);
            JSONObject jsonObject = new JSONObject(params);
            // Request code 1 makes onResponse deliver the reply to verifyOtpResponse.
            ApiClient.sendJsonRequest(this.context, 1, 1, "https://api.example/v8/client/verifyphoneotp", jsonObject, (ResponseListener) this, true);
        } else {
            Toast.makeText(this.context, ResourceUtils.Companion.getString4(R.string.enter_valid_otp), Toast.LENGTH_SHORT).show();
        }

    }

    public OtpVerifyViewModel(Application context) {
        super(context);
        this.context = context;
        this.dialCodeInput = new  MutableLiveData();
        this.otpText = new  MutableLiveData();
        this.phoneText = new  MutableLiveData();

        // Starts at 4, so otpLengthValid needs a four-character OTP and the message shows 4 until
        // this value changes.
        this.resendCountdown = new MutableLiveData(4);

        this.otpValue = new  MutableLiveData();
        this.verifyUpdateResponse = new  MutableLiveData();
        this.verifyOtpResponse = new  MutableLiveData();

        LiveData mapped = Transformations.map(new CombinedLiveData<>(this.dialCodeInput, this.phoneText), (Function) (OtpVerifyViewModel.PhoneLabelMapper.INSTANCE));
        this.fullPhoneLabel = mapped;

        CombinedLiveData second = new CombinedLiveData<>(this.otpValue, this.resendCountdown);
        mapped = Transformations.map(second, OtpLengthValidator.INSTANCE);
        this.otpLengthValid = mapped;

        // Reads fullPhoneLabel, so it must be created after the first mapping above.
        CombinedLiveData nextCombine = new CombinedLiveData<>(this.resendCountdown, this.fullPhoneLabel);

        mapped = Transformations.map(nextCombine, new Function() {
            public final SpannableStringBuilder apply(Pair<Integer, String> pair) {
                SpannableStringBuilder spanText = new SpannableStringBuilder();
                // Format arguments are the count as text and the phone label on a new line.
                spanText.append((CharSequence) getAppContext(OtpVerifyViewModel.this).getString(R.string.otp_verification_message, String.valueOf(pair.getFirst()), "\n" + (String) pair.getSecond()));
                spanText.append((CharSequence) " ");
                String changeText = getAppContext(OtpVerifyViewModel.this).getString(R.string.change_mobile_number);
                spanText.append((CharSequence) changeText);
                spanText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        NumberChangeListener changeListener = OtpVerifyViewModel.this.getListener();
                        if (changeListener != null) {
                            changeListener.onChangeNumberClicked();
                        }

                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        // Draws the link in the app link colour with no underline.
                        textPaint.setColor(getAppContext(OtpVerifyViewModel.this).getResources().getColor(R.color.app_link_color));
                        textPaint.setUnderlineText(false);
                    }
                }, spanText.length() - changeText.length(), spanText.length(), 0);
                return spanText;
            }

            @Override
            public Object apply(Object pair) {
                return apply((Pair) pair);
            }
        });
        this.spanMessage = mapped;
    }

    /**
     * Static accessor through which the anonymous mapping and span classes reach the Application
     * held by this view model.
     */
    public static final Application getAppContext(OtpVerifyViewModel viewModel) {
        return viewModel.context;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final class PhoneLabelMapper implements Function {
        public static final PhoneLabelMapper INSTANCE = new PhoneLabelMapper();

        /**
         * Joins dial code and number with one space; for example, +91 and 9876543210 give +91
         * 9876543210. A null part appears as the text null through string concatenation.
         */
        public final String apply(Pair<String, String> pair) {
            return (String) pair.getFirst() + " " + (String) pair.getSecond();
        }

        @Override
        public Object apply(Object pair) {
            return apply((Pair) pair);
        }
    }

    static final class OtpLengthValidator<I, O> implements Function {
        public static final OtpLengthValidator INSTANCE = new OtpLengthValidator();

        public final boolean isOtpLengthValid(Pair<String, Integer> pair) {
            // True only for a non-null, non-empty OTP whose length equals the expected count. With
            // 4, for example, 1234 passes and 123 or 12345 fail.
            return pair.getFirst() != null && !((String) pair.getFirst()).isEmpty() && pair.getSecond() != null && ((String) pair.getFirst()).length() == ((Integer) pair.getSecond()).intValue();
        }

        @Override
        public Object apply(Object pair) {
            return isOtpLengthValid((Pair) pair);
        }
    }

}
