/*
 * Lets a client pick or type a promo code for a package. On view creation it reads the package id,
 * trainer, renewal package and any already applied code from the fragment arguments, wires the
 * code field and apply button, and requests the coupon list. ApiClient calls back into this
 * fragment through ResponseListener: request id 1 is the coupon list, handled in onArrayResponse,
 * and request id 2 is applying a code, handled in onResponse. A successful apply is posted on the
 * default EventBus as a CouponListAdapter.CouponApplyEvent, and the host CouponActivity is then
 * closed with onBackPressed.
 */
package com.melmetra.fittr.enrolment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.adapter.CouponListAdapter;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.enrolment.activity.CouponActivity;
import com.melmetra.fittr.enrolment.model.RenewalPackageResponse;
import com.melmetra.fittr.enrolment.model.coupon.ApplyCouponResponse;
import com.melmetra.fittr.enrolment.model.coupon.ApplyPromoCode;
import com.melmetra.fittr.enrolment.model.coupon.CouponCode;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrTextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class CouponFragment extends BaseFragment implements ResponseListener, View.OnClickListener, View.OnTouchListener {

    private View rootView;
    private Context context;
    private FittrTextInputLayout codeInputLayout;
    private CustomEditText codeEditText;
    private CustomFittrTextView applyButton;
    private RecyclerView couponRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private CouponListAdapter couponAdapter;
    /**
     * Handed to the adapter when it is built. onArrayResponse later replaces this reference with
     * the parsed list and passes the new list to the adapter through setCoupons.
     */
    private ArrayList<CouponCode> coupons = new ArrayList<>();
    private int packageId;
    private Trainer trainer;
    private RenewalPackageResponse renewPackage;
    /**
     * Code already applied, taken from the coupon_code argument. It stays null when the key is
     * absent, and then the adapter is given no applied code.
     */
    private String couponCode = null;
    private LinearLayout emptyViewLayout,recyclerViewLayout;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Acts only when the changed Editable hashes the same as the field's current text, and
            // only while the input layout holds focus. Text set before the user focuses the field
            // therefore shows no error.
            if (codeEditText.getText().hashCode() == editable.hashCode()) {
                if (codeInputLayout.hasFocus()) {
                    String str = "Please enter ";
                    showInputError(editable, codeInputLayout, str + "code");
                } }

        }
    };

    public CouponFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_coupon, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // package_id arrives as a String and is parsed here. A missing or non-numeric value,
            // or missing arguments, throws into the catch below, which skips setUpViews and
            // fetchCoupons and leaves the screen unwired.
            packageId = Integer.parseInt(getArguments().getString(
                    "package_id"));
            if (getArguments().getParcelable("trainer") != null)
                trainer = getArguments().getParcelable("trainer");
            if (getArguments().getParcelable("renew_package") != null)
                renewPackage = getArguments().getParcelable("renew_package");
            if (getArguments().containsKey("coupon_code"))
                couponCode = getArguments().getString("coupon_code");
            // Views must be set up before fetchCoupons, because both response handlers use
            // couponAdapter and the layouts assigned there.
            setUpViews();
            fetchCoupons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpViews() {
        codeInputLayout = rootView.findViewById(R.id.code_input_layout);
        emptyViewLayout = rootView.findViewById(R.id.empty_view_layout);
        recyclerViewLayout = rootView.findViewById(R.id.recycler_view_layout);
        codeEditText = (CustomEditText) rootView.findViewById(R.id.code);
        codeEditText.addTextChangedListener(textWatcher);
        codeEditText.setOnTouchListener(this);
        applyButton = rootView.findViewById(R.id.apply);
        applyButton.setOnClickListener(this);
        couponRecyclerView = (RecyclerView) rootView.findViewById(R.id.coupon_code_recycler_view);
        // The adapter is built after the arguments are read, so it receives the packageId and
        // renewPackage values from the bundle.
        couponAdapter = new CouponListAdapter(coupons, context, packageId, renewPackage);
        couponRecyclerView.setAdapter(couponAdapter);
        if(couponCode!=null){
            couponAdapter.setAppliedCode(couponCode);
        }
        couponRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        couponRecyclerView.setLayoutManager(layoutManager);

    }
    private void showInputError(Editable charSequence, TextInputLayout textInputLayout, String str) {
        // Any text, even a single space, clears and disables the error. Only an empty field shows
        // str.
        if (!TextUtils.isEmpty(charSequence) || charSequence.length() >= 1) {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
            return;
        }
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(str);
    }

    private void setTouchFocusable(View view, boolean z) {
        view.setFocusable(z);
        view.setFocusableInTouchMode(z);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Focusability is granted on touch. Returning false lets the edit text still handle the
        // touch itself, for example to place the cursor.
        setTouchFocusable(codeEditText, true);
        return false;
    }

    /**
     * Handles request id 1 from fetchCoupons by parsing the array, using snake_case field names,
     * into CouponCode objects. A non-empty result shows the list and refreshes the adapter. A
     * parse error is swallowed and leaves the previous list in place.
     */
    @Override
    public void onArrayResponse(int requestId, JSONArray response) {
        switch (requestId) {
            case 1:
                try {
                    Gson gson = new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                            .create();
                    coupons = gson.fromJson(response.toString(),
                            new TypeToken<ArrayList<CouponCode>>() {
                            }.getType());
                    if(coupons.size()>0){
                        recyclerViewLayout.setVisibility(View.VISIBLE);
                        emptyViewLayout.setVisibility(View.GONE);
                        couponAdapter.setCoupons(coupons);
                        couponAdapter.notifyDataSetChanged();
                    }

                    // Checked on the adapter rather than on the parsed list, so an empty response
                    // shows the empty view only when the adapter holds no earlier coupons.
                    if(couponAdapter.getItemCount()<=0){
                        showEmptyView();
                    }

                } catch (Exception e) {
                    e.toString();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles request id 2 from applyCoupon. It parses the body into ApplyCouponResponse, posts it
     * wrapped in a CouponApplyEvent for EventBus subscribers, then leaves this screen. The context
     * must be a CouponActivity, or the cast throws.
     */
    @Override
    public void onResponse(int requestId, JSONObject response) {
        switch (requestId) {
            case 2:
                Gson gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create();
                CouponListAdapter.CouponApplyEvent event = new CouponListAdapter.CouponApplyEvent();
                event.setResponse(gson.fromJson(response.toString(),
                        ApplyCouponResponse.class));
                Map<String,Object> eventParams = new HashMap<>();
                eventParams.put("coupon_id", codeEditText.getText().toString());
                EventBus.getDefault().post(event);
                ((CouponActivity)context).onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError2(int requestId, JSONObject response) {
        super.onError2(requestId, response);
    }

    /**
     * Blank input, for example "   ", trims to length 0; it shows the error and focuses the layout
     * without sending any request. Otherwise the untrimmed text is applied. Exceptions from
     * applyCoupon, such as a missing trainer or renewal package, are caught and printed here.
     */
    private void submitCoupon() {
        try {
            if (codeEditText.getText().toString().trim().length() <= 0) {
                codeInputLayout.setError("Please enter code");
                codeInputLayout.requestFocus();
            } else {
                applyCoupon();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the payment_details body from the typed code, the package id, the trainer's user id
     * and the renewal package's new price. It sends the body as request id 2, then logs an
     * analytics event right after sending, before any response arrives.
     */
    private void applyCoupon() {
        ApplyPromoCode applyPromoCode = new ApplyPromoCode();
        Map<String, Object> params = new HashMap<String, Object>();
        applyPromoCode.setPromocode(codeEditText.getText().toString());
        applyPromoCode.setPackageId(String.valueOf(packageId));
        applyPromoCode.setTrainerId(trainer.getUserId());
        applyPromoCode.setFinalPackagePrice(renewPackage.getNewPackagePrice());
        JSONObject obj = null;
        try {
            // Serialised with a default Gson, so the body uses ApplyPromoCode's own field names
            // rather than the snake_case policy used when parsing responses. If conversion fails,
            // obj stays null and the request is still sent.
            params.put("payment_details", new JSONObject(new Gson().toJson(applyPromoCode)));
            JSONObject parameter = new JSONObject(params);
            obj = parameter;
        } catch (Exception e) {
            e.toString();
        }
        Map<String,Object> eventParams = new HashMap<>();
        eventParams.put("coupon_id", applyPromoCode.getPromocode());
        ApiClient.sendJsonRequest(context, 2, 1, "https://api.coachapp.example/v8/client/promocode", obj, this, true);
        HashMap<String,Object> eventParams2 = new HashMap<>();
        eventParams2.put("CouponCode", codeEditText.getText().toString());
        AnalyticsTracker.logEventWithParams(context,"Apply_Coupons", "M_Coach_Coupon_Code_Apply_View",eventParams2);
    }

    @Override
    public void onClick(View view) {
        // Only the apply button is registered with this listener, through setUpViews.
        switch (view.getId()) {
            case R.id.apply:
                submitCoupon();
                break;
        }
    }

    /**
     * Requests the coupon list as request id 1 with an empty JSON body; the result arrives in
     * onArrayResponse.
     */
    public void fetchCoupons() {
        Map<String, String> params = new HashMap<>();
        JSONObject parameter = new JSONObject(params);
        ApiClient.sendJsonRequest(context, 1, 0, "https://api.coachapp.example/v8/client/promocodes", parameter, this, true);
    }

    /**
     * Each call adds another generated empty-state view into emptyViewLayout and hides the
     * recycler view.
     */
    private void showEmptyView() {

        View notificationsNotAvailableView = AppUtils.showNewEmptyView(context, emptyViewLayout, -1, "Coupons", "No coupons available ", null,false);
        emptyViewLayout.setVisibility(View.VISIBLE);
        couponRecyclerView.setVisibility(View.GONE);
        emptyViewLayout.addView(notificationsNotAvailableView);

    }
}
