/*
 * Collects, validates and submits a client's billing address, filling the form from an address
 * passed in the arguments, from the user's verified mobile numbers and from a Google Places lookup
 * for the city. Startup runs as a chain: onViewCreated reads the arguments, wires the views and
 * requests the country list (id 3). That response stores the dial codes, requests the verified
 * numbers (id 4) and fills the form, and the verified-number response may then replace the phone
 * fields. Saving runs validateAndSave, then saveBillingAddress (id 2), and the save response posts
 * BillingSavedEvent and goes back. The fields countryCode, addressType, editMode and
 * billingAddress are state shared across these callbacks.
 */
package com.melmetra.fittr.enrolment.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.enrolment.model.billingaddress.BillingAddress;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCodeList;
import com.melmetra.fittr.enrolment.model.billingaddress.verified_mob_no.VerifiedMob;
import com.melmetra.fittr.home.model.HomeModel;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.profile.fragment.EditProfileCountryCodeSelectorView;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;

import com.shasin.notificationbanner.Banner;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * This fragment will show the Billing address of a client, for adding, updating, etc
 *
 */
public class BillingAddressFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener, EditProfileCountryCodeSelectorView.OnCountrySelectedListener {

    private View rootView;
    /**
     * Request code for the Places autocomplete activity; onActivityResult handles only results
     * that carry this value.
     */
    private static int PLACE_REQUEST_CODE = 1001;

    // Data members
    private BillingAddress billingAddress = new BillingAddress();
    /**
     * Holds the three fixed address types. populateFields uses it to find a stored type's
     * position, and it skips that step while this is still null.
     */
    private ArrayAdapter<String> addressTypeAdapter = null;
    /**
     * Value sent as the address type. It is set to the first type when the views are created, and
     * changes when an item is picked from the dropdown or a loaded address carries a type.
     * validateAndSave checks the field's text, not this value.
     */
    private String addressType = "Address type";
    /**
     * Set in onAttach and used for adapters, dialogs, the geocoder and requests; it is null before
     * the fragment is attached.
     */
    private Context context;
    private Dialog countryDialog;

    // UI elements
    private AutoCompleteTextView addressTypeField;
    private EditText countryCodeField;
    private CustomEditText nameField;
    private CustomEditText mobileField;
    private CustomEditText addressField;
    private CustomEditText landmarkField;
    private CustomEditText cityField;
    private CustomEditText stateField;
    private CustomEditText countryField;
    private CustomEditText pinCodeField;
    private CustomButton saveButton;

    /**
     * dialCodes and countryNames are filled together by parseCountryCodes, so index i in one list
     * matches index i in the other.
     */
    private ArrayList<String> dialCodes = new ArrayList<>();
    private ArrayList<String> countryNames = new ArrayList<>();

    /**
     * Null until the country response arrives; showCountryCodeDialog does nothing while it is null
     * or empty.
     */
    private CountryCodeList countryCodeList;
    /**
     * Dial code prefix such as +91, kept apart from the mobile field text. It is set from the
     * loaded address, from the default in populateFields, from the profile phone or from the
     * country dialog.
     */
    private String countryCode;
    /**
     * True only when the arguments carry EDIT_MODE as true. In that case the address id is kept on
     * save and the profile phone is not filled in automatically.
     */
    private boolean editMode = false;
    /**
     * Replaced in full by each verified-numbers response; isPhoneVerified scans it.
     */
    private List<VerifiedMob> verifiedMobiles = new ArrayList<>();

    // initiate google places api for city select for auto populate
    private void startPlaceSearch() {
        try {
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();

            HomeModel homeModel = gson.fromJson(FittrPreferences.getHomeDashboard(context), HomeModel.class);
            if (homeModel != null && homeModel.getCognitoKeys().getGoogleApiKey() != null && !homeModel.getCognitoKeys().getGoogleApiKey().equalsIgnoreCase("")) {
                // setup google places autocomplete filter
                Places.initialize(context, homeModel.getCognitoKeys().getGoogleApiKey());

                // Set the fields to specify which types of place data to return.
                List<Place.Field> fieldList = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);

                // Start the autocomplete intent.
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fieldList)
                        .build(context);
                startActivityForResult(intent, PLACE_REQUEST_CODE);
            }
        } catch (Exception e) {
            String errorMessage = e.getMessage();
        }
    }

    // Fetch the verified mobile numbers
    private void fetchVerifiedNumbers() {
        // Request id 4 sends the array reply to onArrayResponse instead of onResponse.
        ApiClient.sendJsonRequest(getContext(), 4, 0,
                "https://api.fitness.example/v8/client/verifiednumbers", null, this, true);
    }

    /**
     * Binds the form views and listeners, so it must run after onCreateView has set rootView.
     * Every text field shares this fragment's onTouch, and the country code field also uses
     * onClick to open its dialog. Any failure, for example a missing view id, is caught and leaves
     * the remaining bindings undone.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        List<String> addressTypes;

        try {
            addressTypes = new ArrayList<>();
            addressTypes.add("Home");
            addressTypes.add("Office");
            addressTypes.add("Other");

            this.countryCodeField = rootView.findViewById(R.id.country_code);
            this.nameField = rootView.findViewById(R.id.name);
            this.mobileField = rootView.findViewById(R.id.et_mobile);
            this.addressField = rootView.findViewById(R.id.address);
            this.landmarkField = rootView.findViewById(R.id.landmark);
            this.cityField = rootView.findViewById(R.id.city);
            this.stateField = rootView.findViewById(R.id.state);
            this.countryField = rootView.findViewById(R.id.country);
            this.pinCodeField = rootView.findViewById(R.id.pin_code);
            this.saveButton = rootView.findViewById(R.id.save_button);

            this.countryCodeField.setOnClickListener(this);
            this.nameField.setOnTouchListener(this);
            this.mobileField.setOnTouchListener(this);
            this.addressField.setOnTouchListener(this);
            this.landmarkField.setOnTouchListener(this);
            this.cityField.setOnTouchListener(this);
            this.stateField.setOnTouchListener(this);
            this.countryField.setOnTouchListener(this);
            this.pinCodeField.setOnTouchListener(this);
            this.countryCodeField.setOnTouchListener(this);

            // The mobile field starts unfocusable and takes no typing until a touch goes through
            // onTouch, which makes all the fields focusable.
            mobileField.setFocusable(false);

            // A view holds only one touch listener, so this replaces the shared one set above.
            // Touching the city field launches the place search when the finger lifts instead of
            // enabling focus. Returning false still lets the view handle the touch.
            cityField.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        startPlaceSearch();
                    }
                    return false;
                }
            });

            // Create the adapter for address type
            addressTypeAdapter = new ArrayAdapter<>(context, R.layout.free_tools_spinner_text, addressTypes);

            addressTypeField = rootView.findViewById(R.id.tv_address_type);
            addressTypeField.setAdapter(addressTypeAdapter);
            // The field starts out showing the first item, Home, and addressType matches it, so
            // the placeholder check in validateAndSave passes by default.
            addressTypeField.setText(addressTypeField.getAdapter().getItem(0).toString());
            addressType = addressTypeField.getAdapter().getItem(0).toString();
            // Setting text on an AutoCompleteTextView filters the adapter by that text. Clearing
            // the filter keeps all three types in the dropdown instead of only the one that
            // matches.
            addressTypeAdapter.getFilter().filter(null);
            // Kept unfocusable so that a tap opens the dropdown through the click listener rather
            // than bringing up the keyboard.
            addressTypeField.setFocusable(false);

            // When the dropdown closes, the field goes back to unfocusable, undoing the change
            // made by the click listener.
            addressTypeField.setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
                @Override
                public void onDismiss() {
                    addressTypeField.clearFocus();
                    addressTypeField.setFocusable(false);
                    addressTypeField.setFocusableInTouchMode(false);
                }
            });

            addressTypeField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Focus is enabled only while the dropdown is open. The keyboard is hidden
                    // first so that only the list appears.
                    addressTypeField.setFocusable(true);
                    addressTypeField.setFocusableInTouchMode(true);
                    AppUtils.hideKeyboardForView(context, addressTypeField);
                    addressTypeField.requestFocus();
                    addressTypeField.showDropDown();
                }
            });

            // Set listener for address type selection
            addressTypeField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only a pick from the list changes addressType; the widget updates the
                    // visible text itself.
                    addressType = adapterView.getItemAtPosition(i).toString();
                }
            });

            // Save button listener
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validateAndSave();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the full number by putting the dial code in front of the trimmed mobile text and
     * looks for an exact match among the verified numbers. Example: countryCode +91 and field text
     * 9876543210 give +919876543210, which matches only a stored phone with exactly that text.
     * Returns false while the list is empty.
     */
    private Boolean isPhoneVerified() {
        boolean isVerified = false;
        String phoneVal;
        String temp;

        phoneVal = countryCode + mobileField.getText().toString().trim();

        if (verifiedMobiles != null && !verifiedMobiles.isEmpty()) {
            for (int i = 0; i < verifiedMobiles.size(); i++) {
                temp = verifiedMobiles.get(i).getPhone();
                if (phoneVal.equals(temp)) {
                    isVerified = true;
                    break;
                }
            }
        }

        return isVerified;
    }

    /**
     * Copies the form into billingAddress just before it is serialized. In add mode the id is
     * forced to "0"; in edit mode the id from the argument address is kept. The phone is stored
     * without its dial code, which goes into countryCode, and the landmark field is sent as the
     * street name.
     */
    private void collectFormData() {
        try {
            if (!this.editMode) {
                billingAddress.setId("0");
            }

            billingAddress.setUserName(nameField.getText().toString());
            billingAddress.setPrimaryPhone(mobileField.getText().toString());
            billingAddress.setFlatNumber(addressField.getText().toString());
            billingAddress.setCity(cityField.getText().toString());
            billingAddress.setState(stateField.getText().toString());
            billingAddress.setCountry(countryField.getText().toString());
            billingAddress.setPincode(pinCodeField.getText().toString());
            billingAddress.setCountryCode(countryCode);
            billingAddress.setAddressType(addressType);
            billingAddress.setStreetName(landmarkField.getText().toString());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces billingAddress with the decoded response and refreshes the form; a JSON syntax
     * error leaves both unchanged.
     */
    private void parseBillingAddress(JSONObject jsonObject) {
        try {
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();

            billingAddress = gson.fromJson(jsonObject.toString(), BillingAddress.class);
            populateFields();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each non-null address value into its field and leaves a field alone when its value is
     * null; a landmark equal to the text null is also skipped. With no stored country code, the
     * code becomes +91. A stored address type is shown by looking up its position in the adapter.
     * A type that is not Home, Office or Other gives position -1, the item lookup throws, and the
     * catch leaves the field text as it was while addressType keeps the stored value.
     */
    private void populateFields() {
        try {

            if (this.billingAddress.getUserName() != null) nameField.setText(billingAddress.getUserName());
            if (this.billingAddress.getPrimaryPhone() != null)
                mobileField.setText(billingAddress.getPrimaryPhone());
            if (this.billingAddress.getFlatNumber() != null)
                addressField.setText(billingAddress.getFlatNumber());
            if (this.billingAddress.getCity() != null) cityField.setText(billingAddress.getCity());
            if (this.billingAddress.getState() != null)
                stateField.setText(billingAddress.getState());
            if (this.billingAddress.getCountry() != null)
                countryField.setText(billingAddress.getCountry());
            if (this.billingAddress.getPincode() != null)
                pinCodeField.setText(billingAddress.getPincode());
            if (this.billingAddress.getStreetName() != null && !"null".equalsIgnoreCase(this.billingAddress.getStreetName()))
                landmarkField.setText(billingAddress.getStreetName());

            if (this.billingAddress.getCountryCode() != null) {
                this.countryCode = billingAddress.getCountryCode();
                countryCodeField.setText(this.countryCode);
            } else if (this.countryCodeField != null) {
                this.countryCode = "+91";
                countryCodeField.setText(this.countryCode);
            }

            if (this.billingAddress.getAddressType() != null) {
                this.addressType = this.billingAddress.getAddressType();

                if (addressTypeAdapter != null) {
                    addressTypeField.setText(addressTypeField.getAdapter().getItem(addressTypeAdapter.getPosition(addressType)).toString());
                    addressTypeAdapter.getFilter().filter(null);
                    addressTypeField.setFocusable(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focusable and focusable-in-touch-mode are always changed together, so the field responds the
     * same way to keys and to touch.
     */
    private void setFocusableState(View view, boolean state) {
        view.setFocusable(state);
        view.setFocusableInTouchMode(state);
    }

    // select the profile phone number / profile phone country code
    private void selectProfilePhone(List<VerifiedMob> verifiedMobilesList) {
        int i;

        if (verifiedMobilesList.size() > 0) {
            for (i = 0; i < verifiedMobilesList.size(); i++) {
                if (verifiedMobilesList.get(i).getIsProfilePhone() != null
                        && verifiedMobilesList.get(i).getIsProfilePhone() == 1) {
                    if (verifiedMobilesList.get(i).getCountryCode() != null) {
                        countryCode = verifiedMobilesList.get(i).getCountryCode();
                        countryCodeField.setText(verifiedMobilesList.get(i).getCountryCode());
                    }

                    if (verifiedMobilesList.get(i).getPhone() != null) {
                        mobileField.setText(verifiedMobilesList.get(i).getCountryCode() != null
                                ? verifiedMobilesList.get(i).getPhone().replace(verifiedMobilesList.get(i).getCountryCode(), "")
                                : verifiedMobilesList.get(i).getPhone());
                    }

                    break;
                }
            }
        }
    }

    /**
     * Keeps its own copy of the list so that isPhoneVerified sees the latest numbers. The profile
     * phone is filled in only for a new address, so an edited address keeps the phone it was
     * loaded with.
     */
    private void onVerifiedMobilesLoaded(List<VerifiedMob> verifiedMobilesList) {
        try {
            this.verifiedMobiles.clear();
            this.verifiedMobiles.addAll(verifiedMobilesList);

            if (!editMode) {
                selectProfilePhone(verifiedMobilesList);
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    // show the country code selection dialog for phone number validation
    private void showCountryCodeDialog() {
        // Opens only after the country list has arrived with at least one entry; before that, a
        // tap does nothing.
        if (countryCodeList != null && !countryCodeList.getCountries().isEmpty()) {
            countryCodeField.setFocusable(true);
            countryCodeField.setFocusableInTouchMode(true);
            countryCodeField.requestFocus();

            // initialise the dialog with empty theme
            countryDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

            // The network country ISO is passed to the selector view together with the country
            // list.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // get the network country ISO of the user
            String stateName = tm.getNetworkCountryIso();

            // create the country code selector view and set on select listener
            EditProfileCountryCodeSelectorView codeSelectorView = new EditProfileCountryCodeSelectorView(context, countryCodeList.getCountries(), stateName);
            codeSelectorView.setOnCountrySelectedListener(this);

            // Set the country view for listing the country and code
            countryDialog.setContentView(codeSelectorView);

            // add dismiss listener
            countryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    countryCodeField.clearFocus();
                    countryCodeField.setFocusable(false);
                    countryCodeField.setFocusableInTouchMode(false);
                }
            });

            // show the dialog
            countryDialog.show();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure: name, mobile length 6 to
     * 13, address, type, city, state, country, then pin code. A failing field gets an error mark,
     * except the phone, which shows a banner, and the type, which shows a toast. A form that
     * passes is saved at once if its full number is verified. Otherwise a +91 number must have
     * exactly 10 characters, and any other code needs 7 to 12. For example, a 6-character number
     * under +44 passes the first check and then gets the banner.
     */
    private void validateAndSave() {
        try {
            if (nameField.getText().length() > 0) {
                // check the length of mobile number
                if (this.mobileField.getText().length() >= 6 && this.mobileField.getText().length() <= 13) {
                    if (addressField.getText().length() > 0) {
                        if (!addressTypeField.getText().toString().equalsIgnoreCase("Address type")) {
                            if (cityField.getText().length() > 0) {
                                if (stateField.getText().length() > 0) {
                                    if (countryField.getText().length() > 0) {
                                        if (pinCodeField.getText().length() > 0) {
                                            // check the phone is verified or not.
                                            if (isPhoneVerified()) {
                                                // phone is verified, We can directly save the client data
                                                saveBillingAddress();
                                            } else if ("+91".equalsIgnoreCase(countryCode)) {
                                                if ("+91".equalsIgnoreCase(countryCode) && this.mobileField.getText().length() == 10) {
                                                    saveBillingAddress();
                                                }
                                                else {
                                                    AppUtils.showBanner(this.rootView, context, context.getString(R.string.enter_valid_mobile_number), Banner.ERROR);
                                                }
                                            } else {
                                                if (this.mobileField != null && !this.mobileField.getText().toString().trim().isEmpty() && this.mobileField.getText().toString().length() > 6 && this.mobileField.getText().toString().length() < 13) {
                                                    saveBillingAddress();
                                                } else {
                                                    AppUtils.showBanner(this.rootView, context, context.getString(R.string.enter_valid_mobile_number), Banner.ERROR);
                                                }
                                            }
                                        } else {
                                            pinCodeField.setError(getString(R.string.enter_valid_pin_code));
                                            pinCodeField.requestFocus();
                                        }
                                    } else {
                                        countryField.setError(getString(R.string.enter_country));
                                        countryField.requestFocus();
                                    }
                                } else {
                                    stateField.setError(getString(R.string.enter_state));
                                    stateField.requestFocus();
                                }
                            } else {
                                cityField.setError(getString(R.string.enter_city));
                                cityField.requestFocus();
                            }
                        } else {
                            AppUtils.showLongToast(context, getString(R.string.please_select_address_type));
                        }
                    } else {
                        addressField.setError(getString(R.string.enter_flat_number_and_street));
                        addressField.requestFocus();
                    }
                } else {
                    AppUtils.showBanner(this.rootView, context, getString(R.string.enter_valid_mobile_number), Banner.ERROR);
                    mobileField.requestFocus();
                }
            } else {
                nameField.setError(getString(R.string.please_enter_name));
                nameField.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries without a dial code are dropped from both the code list and the name list, which
     * keeps the two aligned. The verified-number request is sent only after this response. The
     * form is filled here rather than in onViewCreated, so an address from the arguments appears
     * only once the country list has loaded. A failure anywhere, including a null country list,
     * skips both steps.
     */
    private void parseCountryCodes(JSONObject jsonObject) {
        try {
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();

            this.countryCodeList = gson.fromJson(jsonObject.toString(), CountryCodeList.class);

            for (CountryCode countryCode : this.countryCodeList.getCountries()) {
                if (countryCode.getDialCode() != null) {
                    this.dialCodes.add(countryCode.getDialCode());
                    this.countryNames.add(countryCode.getName());
                }
            }

            fetchVerifiedNumbers();
            populateFields();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handle the response of the request
    @Override
    public void onResponse(int requestId, JSONObject jsonObject) {
        // Request ids map to replies: 1 is an address to load, 2 is a finished save and 3 is the
        // country list. Other ids are ignored here, and id 4 arrives through onArrayResponse.
        switch (requestId) {
            case 1:
                parseBillingAddress(jsonObject);
                break;
            case 2:
                onSaveSuccess(jsonObject);
                break;
            case 3:
                parseCountryCodes(jsonObject);
                break;
        }
    }

    // Handle the error of the request
    @Override
    public void onError2(int requestId, JSONObject jsonObject) {
        super.onError2(requestId, jsonObject);
    }

    /*
     * This callback is triggered when the Google auto complete search intent finished
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only autocomplete results are handled, and any result code other than RESULT_OK changes
        // nothing.
        if (requestCode == PLACE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Geocoder geocoder;

                Place place = Autocomplete.getPlaceFromIntent(data);

                try {
                    geocoder = new Geocoder(context, Locale.getDefault());
                    // Reverse-geocodes the picked place's coordinates to a single address in the
                    // device locale. An IOException leaves the fields untouched.
                    List<Address> currentLocaleAddress = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                    if (currentLocaleAddress != null && currentLocaleAddress.size() > 0) {
                        String city = "";
                        String state = "";
                        String country = "";
                        if (currentLocaleAddress.size() > 0 && currentLocaleAddress.get(0).getLocality() != null) {
                            city = currentLocaleAddress.get(0).getLocality();
                        }
                        if (currentLocaleAddress.size() > 0 && currentLocaleAddress.get(0).getAdminArea() != null) {
                            state = currentLocaleAddress.get(0).getAdminArea();
                        }
                        if (currentLocaleAddress.size() > 0 && currentLocaleAddress.get(0).getCountryName() != null) {
                            country = currentLocaleAddress.get(0).getCountryName();
                        }

                        // When there is no locality, the place name is used as the city. A city or
                        // state that is still empty becomes the not_applicable string, while the
                        // country may stay empty. Example: locality null, admin area null and
                        // place name Springfield give city Springfield and the not_applicable text
                        // as the state.
                        if (city.equalsIgnoreCase("") && place != null && place.getName() != null) {
                            city = place.getName();
                        }

                        if (state.equalsIgnoreCase("")) {
                            state = getResources().getString(R.string.not_applicable);
                        }

                        if (city.equalsIgnoreCase("")) {
                            city = getResources().getString(R.string.not_applicable);
                        }

                        if (this.cityField != null) {
                            this.cityField.setText(city);
                        }

                        if (this.stateField != null) {
                            this.stateField.setText(state);
                        }

                        if (this.countryField != null) {
                            this.countryField.setText(country);
                            // Focus moves to the country field after the city, state and country
                            // have been filled.
                            this.countryField.requestFocus();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored because most methods in this fragment read this field rather than calling
        // getContext.
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.country_code:
                showCountryCodeDialog();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Initialise the root view.
        rootView = inflater.inflate(R.layout.fragment_billing_address, container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Any touch on a field that uses this listener makes all eight text fields focusable,
     * including the mobile field that started unfocusable. Returning false lets the touched view
     * still handle the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        setFocusableState(nameField, true);
        setFocusableState(mobileField, true);
        setFocusableState(addressField, true);
        setFocusableState(landmarkField, true);
        setFocusableState(cityField, true);
        setFocusableState(stateField, true);
        setFocusableState(countryField, true);
        setFocusableState(pinCodeField, true);

        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            Bundle bundle = this.getArguments();
            // EDIT_MODE and EDIT_BILLING_ADDRESS are both optional. Without them the fragment adds
            // a new address, starting from a newly constructed BillingAddress.
            if (bundle != null && bundle.containsKey("EDIT_MODE")) {
                this.editMode = bundle.getBoolean("EDIT_MODE");
            }

            if (bundle != null && bundle.containsKey("EDIT_BILLING_ADDRESS")) {
                // The address from the arguments reaches the form only later, when
                // parseCountryCodes calls populateFields.
                this.billingAddress = bundle.getParcelable("EDIT_BILLING_ADDRESS");
            }

            // Initialise all the views
            initViews();

            // fetch the country codes
            fetchCountries();

            // initiate / define the geocoder
            Geocoder geocoder = new Geocoder(getBaseActivity(), Locale.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * This callback is triggered when the user selects a country from the custom phone number drop down
     */
    @Override
    public void onCountrySelected(CountryCode countryCode) {
        // The dialog is dismissed first, so its dismiss listener resets the code field's focus.
        // The code is also written into billingAddress right away, and collectFormData sets it
        // again on save.
        countryDialog.dismiss();

        this.countryCode = countryCode.getDialCode();
        this.countryCodeField.setText(this.countryCode);

        String phoneNum = String.valueOf(mobileField.getText());

        this.billingAddress.setCountryCode(countryCode.getDialCode());
    }

    /*
     * This callback is triggered when the array response returned
     */
    @Override
    public void onArrayResponse(int request, JSONArray jsonArray) {
        // Id 4 carries the verified numbers as a JSON array, decoded with snake_case names into a
        // typed list through a TypeToken.
        switch (request) {
            case 4:
                Gson gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create();

                Type listType = new TypeToken<ArrayList<VerifiedMob>>() {
                }.getType();

                List<VerifiedMob> verifiedMobileList = gson.fromJson(jsonArray.toString(), listType);
                onVerifiedMobilesLoaded(verifiedMobileList);
                break;
        }
    }

    /**
     * Callback invoked when billing address successfully saved.
     */
    public void onSaveSuccess(JSONObject jsonObject) {
        try {
            String mssg = jsonObject.toString();
            // The event carries no data; its type alone tells subscribers on the default EventBus
            // that the address was saved. The screen is then closed with a back press.
            BillingSavedEvent evt = new BillingSavedEvent();
            EventBus.getDefault().post(evt);
            // When address successfully added then goto back screen.
            if (getBaseActivity() != null) {
                getBaseActivity().onBackPressed();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Perform save the client form.
     */
    public void saveBillingAddress() {
        // Serializes the address with a plain Gson, without the snake_case naming policy used for
        // reading, and drops any email_address key. The result is wrapped as {"billing_address":
        // ...} and sent as request id 2, whose reply reaches onSaveSuccess.
        try {
            collectFormData();
            Map<String, Object> json = new HashMap<>();
            JSONObject jsonObject = null;
            Gson gson = new GsonBuilder()
                    .create();

            try {
                jsonObject = new JSONObject(gson.toJson(billingAddress));

                if(jsonObject.has("email_address")){
                    jsonObject.remove("email_address");
                }
            } catch (Exception e) {
                e.toString();
            }

            json.put("billing_address", jsonObject);

            JSONObject jsonObject1 = new JSONObject(json);
            String s = jsonObject1.toString();

            ApiClient.sendJsonRequest(context, 2, 1,
                    "https://api.fitness.example/v8/client/billiingaddress", jsonObject1, this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // fetch the country codes
    public void fetchCountries() {
        // Sends an empty JSON object as the request body; the reply comes back as request id 3 and
        // goes to parseCountryCodes.
        HashMap<String, String> jsonRequestBody = new HashMap<>();

        JSONObject jsonObject = new JSONObject(jsonRequestBody);
        ApiClient.sendJsonRequest(context, 3, 0,
                "https://api.fitness.example/v8/client/getcountries", jsonObject, this, true);
    }

    /**
     * Event posted when the billing address is saved.
     */
    static public class BillingSavedEvent {

    }
}
