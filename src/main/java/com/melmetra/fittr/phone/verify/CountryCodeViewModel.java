/*
 * Holds the state of a phone-number entry screen: the chosen country, the typed number, and the
 * replies to two API calls. requestCountries fetches the country list, and onResponse parses it
 * with Gson into countryCodesResponse. updatePhoneNumber sends a new number, and onResponse or
 * onError2 routes the outcome into updatePhoneResponse by request code. The constructor maps the
 * combined selectedCountry and phoneInput through CountryCodeValidator, so phoneValid reflects the
 * selected country's digit limits.
 */
package com.melmetra.fittr.phone.verify;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCodeList;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.CombinedLiveData;

import java.util.HashMap;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CountryCodeViewModel extends AndroidViewModel implements ResponseListener {
    private final Application application;

    /**
     * Request code that tags the country-list call so onResponse can recognise its reply; the
     * phone-update call uses the literal 4 instead.
     */
    private final int countriesRequestCode = 1;

    private MutableLiveData<CountryCode> selectedCountry = new MutableLiveData<>();
    /**
     * Starts as an empty string rather than null, so the validator sees an empty number, and
     * reports false, before anything is typed.
     */
    private MutableLiveData<String> phoneInput = new MutableLiveData<>("");

    private MutableResponse<CountryCodeList> countryCodesResponse = new MutableResponse<>();
    private MutableResponse<JSONObject> updatePhoneResponse = new MutableResponse<>();

    /**
     * Transformations.map evaluates the validator only while this LiveData has an active observer.
     */
    private final LiveData<Boolean> phoneValid;

    public final MutableLiveData<CountryCode> getSelectedCountry() {
        return this.selectedCountry;
    }

    public final MutableResponse<CountryCodeList> getCountryCodesResponse() {
        return this.countryCodesResponse;
    }

    public final MutableLiveData<String> getPhoneInput() {
        return this.phoneInput;
    }

    public final MutableResponse<JSONObject> getUpdatePhoneResponse() {
        return this.updatePhoneResponse;
    }

    public final LiveData<Boolean> getPhoneValid() {
        return this.phoneValid;
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        if (requestCode == this.countriesRequestCode) {
            // LOWER_CASE_WITH_UNDERSCORES maps snake_case JSON keys onto the camelCase Java field
            // names of CountryCodeList.
            Gson res = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            MutableResponse<CountryCodeList> responseHandler = this.countryCodesResponse;
            // The JSONObject is turned back into text because Gson parses strings, not org.json
            // objects.
            Object parsed = res.fromJson(String.valueOf(response), CountryCodeList.class);
            responseHandler.postSuccess((CountryCodeList) parsed);
        } else if (requestCode == 4) {
            MutableResponse<JSONObject> responseHandler = this.updatePhoneResponse;
            // A null reply to the update call fails with NullPointerException here instead of
            // posting a null success.
            if (response == null) {
                throw new NullPointerException();
            }

            responseHandler.postSuccess(response);
        }

    }

    @Override
    public void onError2(int requestCode, JSONObject response) {
        // Only the update call reports failure; an error on the country-list request leaves
        // countryCodesResponse untouched, so its observers get no error signal.
        if (requestCode == 4) {
            this.updatePhoneResponse.postError();
        }

    }

    @Override
    public void onArrayResponse(int i, JSONArray jsonArray) {
    }

    public final void requestCountries() {
        // The country list takes no parameters, so the body is an empty JSON object.
        HashMap params = new HashMap<>();
        JSONObject jsonObj = new JSONObject(params);
        ApiClient.sendJsonRequest(this.application, this.countriesRequestCode, 0, "https://api.example/v8/client/getcountries", jsonObj, (ResponseListener) this, false);
    }

    public final void updatePhoneNumber(String countryCode, String countryId, String phone) {
        try {
            HashMap params = new HashMap();
            JSONObject jsonObj = new JSONObject(params);
            // country_id is sent only when both countryCode and countryId are non-null, while
            // country_code and phone are always put.
            if (countryCode != null && countryId != null) {
                jsonObj.put("country_id", countryId);
            }

            jsonObj.put("country_code", countryCode);
            jsonObj.put("phone", phone);
            jsonObj.put("should_update_phone", false);
            jsonObj.put("is_verify_from_profile", false);
            // Request code 4 makes onResponse deliver the reply to updatePhoneResponse and makes
            // onError2 post its error state.
            ApiClient.sendJsonRequest(this.application, 4, 1, "https://api.example/v8/client/updatephonenumber", jsonObj, (ResponseListener) this, true);
        } catch (JSONException e) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(e);
        }
    }

    public CountryCodeViewModel(Application context) {
        super(context);
        this.application = context;

        // The validator casts each combined value to a Pair whose first element is the country and
        // whose second is the phone text.
        CombinedLiveData combined = new CombinedLiveData<>(this.selectedCountry, this.phoneInput);
        LiveData validity = Transformations.map((LiveData) combined, CountryCodeViewModel.CountryCodeValidator.INSTANCE);
        this.phoneValid = validity;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object propagates with its
        // real type.
        throw (T) thrown;
    }

    /**
     * Stateless Function shared as a singleton by Transformations.map; the raw apply adapts the
     * untyped Function signature to isPhoneLengthValid.
     */
    static final class CountryCodeValidator<I, O> implements Function {
        public static final CountryCodeValidator INSTANCE = new CountryCodeValidator();

        /**
         * Returns true only when a country is selected, both its minimum and maximum digit counts
         * are set, and the phone text is non-empty with a length in min..max inclusive. For
         * example, min 10 and max 10 accept a 10-character number and reject 9 or 11. Length
         * counts characters, so a space or plus sign counts too.
         */
        public final boolean isPhoneLengthValid(Pair<? extends CountryCode, String> pair) {
            if (pair.getFirst() != null) {
                CountryCode country = (CountryCode) pair.getFirst();

                if (country.getMaxDigit() != null) {
                    country = (CountryCode) pair.getFirst();

                    if (country.getMinDigit() != null) {
                        CharSequence phone = (CharSequence) pair.getSecond();
                        if (!(phone == null || phone.length() == 0)) {
                            int length = ((String) pair.getSecond()).length();
                            Integer maxDigit = ((CountryCode) pair.getFirst()).getMaxDigit();
                            // The Integer limits are unboxed here; both were null-checked above.
                            if (length <= maxDigit) {
                                length = ((String) pair.getSecond()).length();
                                Integer minDigit = ((CountryCode) pair.getFirst()).getMinDigit();
                                if (length >= minDigit) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return false;
        }

        @Override
        public Object apply(Object pair) {
            return this.isPhoneLengthValid((Pair) pair);
        }
    }
}
