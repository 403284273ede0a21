/*
 * Keeps the checkout's state in fields that the view callbacks, the EventBus subscribers and the
 * network reply all share: the chosen address, the coupon code and the shown price change as
 * events from the address and coupon screens arrive. The pay button leads through requestOrder to
 * the server, and the reply in onResponse becomes the order that openCheckout and later showResult
 * read. Address choice depends on call order: each subscriber clears or flags the selection before
 * it fetches the list again, and the list observer picks an address only when none is chosen.
 */
package com.melmetra.fittr.enrolment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.adapter.BillingAddressAdapter;
import com.melmetra.fittr.adapter.CouponListAdapter;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.base.model.ResponseData;
import com.melmetra.fittr.charts.viewmodel.EnrolmentViewModel;
import com.melmetra.fittr.enrolment.activity.BillingAddressActivity;
import com.melmetra.fittr.enrolment.activity.CouponActivity;
import com.melmetra.fittr.enrolment.activity.HireCoachPaymentSuccessFailActivity;
import com.melmetra.fittr.enrolment.model.GetOrderIdResponse;
import com.melmetra.fittr.enrolment.model.RenewalPackageResponse;
import com.melmetra.fittr.enrolment.model.billingaddress.BillingAddress;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.profile.model.coachmodel.TrainerPackage;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Checkout of a coaching package: the coach, the package and its price, the billing address and an
 * optional coupon. Paying asks the server for an order for this package, coupon and address, then
 * opens the payment sheet for it; PackageDetailsActivity hands the sheet's result back through
 * onPaymentSuccess / onPaymentError, which open the success or failure screen. Without a billing
 * address no order is requested.
 */
public class PackageDetailsFragment extends BaseFragment {

    /**
     * Request code given to ApiClient and checked in onResponse, so only the order reply opens the
     * payment sheet.
     */
    private static final int ORDER_REQUEST = 1;

    private TrainerPackage trainerPackage;
    private Trainer trainer;
    private BillingAddress billingAddress;
    /**
     * Starts empty, so tapping the address before the first list arrives opens the new-address
     * form rather than the sheet.
     */
    private ArrayList<BillingAddress> addresses = new ArrayList<>();
    private BottomSheetDialog addressSheet;
    /**
     * Set only by onAddressSaved and cleared by the next successful list reply, so only the first
     * list after a save picks its last entry.
     */
    private boolean addressAdded;
    /**
     * Null until a coupon is applied; it is then sent as the order's promocode and pre-filled on
     * the coupon screen.
     */
    private String couponCode;
    /**
     * The package price until a coupon replaces it with the discounted price, which the coupon
     * screen then receives.
     */
    private float price;
    /**
     * Set in onResponse just before openCheckout; it is null in showResult if no order reply has
     * been parsed.
     */
    private GetOrderIdResponse order;
    private EnrolmentViewModel viewModel;

    private TextView priceText;
    private TextView addressText;
    private TextView couponText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_package_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            trainerPackage = getArguments().getParcelable("package");
            trainer = getArguments().getParcelable("trainer");
        }
        TextView coachName = view.findViewById(R.id.coach_name);
        TextView packageTitle = view.findViewById(R.id.package_title);
        TextView durationText = view.findViewById(R.id.package_duration);
        priceText = view.findViewById(R.id.package_price);
        addressText = view.findViewById(R.id.billing_address);
        couponText = view.findViewById(R.id.apply_coupon);
        if (trainer != null) {
            coachName.setText(trainer.getName());
        }
        if (trainerPackage != null) {
            packageTitle.setText(trainerPackage.getTitle());
            durationText.setText(trainerPackage.getDuration());
            // Without a package the price stays 0 and shows as "0.00".
            price = trainerPackage.getPrice();
        }
        showPrice();

        addressText.setOnClickListener(v -> openAddresses());
        couponText.setOnClickListener(v -> openCoupons());
        view.findViewById(R.id.make_payment_button).setOnClickListener(v -> requestOrder(v));

        viewModel = new ViewModelProvider(this).get(EnrolmentViewModel.class);
        // With no address chosen yet, the only one, or the last one after an address was added
        // (the new one), is taken; with several the user picks one from the list.
        viewModel.getBillingAddresses().observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.getStatus() == ResponseData.DataStatus.SUCCESS && response.getData() != null) {
                addresses = response.getData();
                if (!addresses.isEmpty() && billingAddress == null && (addresses.size() == 1 || addressAdded)) {
                    showAddress(addresses.get(addresses.size() - 1));
                }
                addressAdded = false;
            }
        });
        // Called after the observer is attached, so the reply is seen once it arrives.
        viewModel.fetchBillingAddresses();
    }

    /** Registered while the fragment exists, so replies of the address and coupon screens above it arrive. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if a subscriber is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showPrice() {
        String symbol = trainerPackage != null && trainerPackage.getCurrencySymbol() != null ? trainerPackage.getCurrencySymbol() : "";
        // Locale.US keeps a dot as the decimal separator: symbol "₹" and price 1499.5 give
        // "₹1499.50".
        priceText.setText(symbol + String.format(Locale.US, "%.2f", price));
    }

    private void showAddress(BillingAddress address) {
        billingAddress = address;
        addressText.setText(address.getCity() + ", " + address.getState() + ", " + address.getCountry());
    }

    /**
     * With saved addresses, a sheet lists them (BillingAddressAdapter: a row picks it, or edits or
     * deletes it) above "Add address"; without any, the new-address form opens.
     */
    private void openAddresses() {
        if (addresses.isEmpty()) {
            startActivity(new Intent(getContext(), BillingAddressActivity.class));
            return;
        }
        addressSheet = new BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme);
        View sheet = getLayoutInflater().inflate(R.layout.billing_address_list, null);
        RecyclerView list = sheet.findViewById(R.id.billing_address_list_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's rows post the select, edit and delete events that the subscribers below
        // handle.
        list.setAdapter(new BillingAddressAdapter(addresses, getContext()));
        sheet.findViewById(R.id.add_address).setOnClickListener(v -> {
            addressSheet.dismiss();
            startActivity(new Intent(getContext(), BillingAddressActivity.class));
        });
        addressSheet.setContentView(sheet);
        addressSheet.show();
    }

    private void openCoupons() {
        Intent intent = new Intent(getContext(), CouponActivity.class);
        intent.putExtra("package_id", trainerPackage != null ? trainerPackage.getPackageId() : null);
        intent.putExtra("trainer", trainer);
        // The price travels as a JSON number wrapped in the coupon screen's model: 1499.5 becomes
        // {"new_package_price":1499.5}.
        intent.putExtra("renew_package", new Gson().fromJson("{\"new_package_price\":" + price + "}", RenewalPackageResponse.class));
        if (couponCode != null) {
            intent.putExtra("coupon_code", couponCode);
        }
        startActivity(intent);
    }

    /** The order for this package, coupon and billing address; the reply opens the payment sheet. */
    private void requestOrder(View anchor) {
        if (billingAddress == null) {
            AppUtils.showBanner(anchor, getContext(), ResourceUtils.getString(R.string.select_address_error_msg),
                    com.shasin.notificationbanner.Banner.ERROR);
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("package_id", trainerPackage != null ? trainerPackage.getPackageId() : null);
            body.put("trainer_id", trainer != null ? trainer.getUserId() : null);
            body.put("billing_address_id", billingAddress.getId());
            // Android's JSONObject.put with a null value removes the key, so without a coupon no
            // promocode is sent, and the same holds for a missing package or trainer id.
            body.put("promocode", couponCode);
            // Passing this as the listener routes the reply to onResponse under ORDER_REQUEST.
            ApiClient.sendJsonRequest(getContext(), ORDER_REQUEST, 1, "https://api.workout.example/v8/client/getorderid", body, this, true);
        } catch (JSONException e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        if (requestCode != ORDER_REQUEST || response == null) {
            return;
        }
        // The naming policy maps snake_case reply keys onto the camelCase fields of
        // GetOrderIdResponse.
        order = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(response.toString(), GetOrderIdResponse.class);
        openCheckout();
    }

    private void openCheckout() {
        try {
            Checkout.preload(getContext());
            Checkout checkout = new Checkout();
            checkout.setImage(R.drawable.fittr_logo);
            JSONObject options = new JSONObject();
            options.put("name", trainer != null ? trainer.getName() : "");
            options.put("description", trainerPackage != null ? trainerPackage.getTitle() : "");
            options.put("order_id", order.getRazorpayOrderId());
            options.put("currency", order.getCurrency());
            // The sheet takes the amount in the currency's smallest unit: a package price of
            // 1499.5 becomes 149950.
            options.put("amount", Math.round(order.getPackagePrice() * 100));
            JSONObject notes = new JSONObject();
            // The server's own order id rides along in the notes, apart from the payment order id
            // above.
            notes.put("order_id", order.getOrderId());
            options.put("notes", notes);
            JSONObject prefill = new JSONObject();
            prefill.put("email", billingAddress.getEmailAddress());
            // The country code and the phone are joined with nothing between them to form one
            // contact string.
            prefill.put("contact", billingAddress.getCountryCode() + billingAddress.getPrimaryPhone());
            options.put("prefill", prefill);
            // The sheet is opened on the activity, which is why its result arrives there and is
            // passed on to the two methods below.
            checkout.open(requireActivity(), options);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData) {
        showResult("success");
    }

    public void onPaymentError(int code, String response, PaymentData paymentData) {
        showResult("fail");
    }

    /**
     * Both outcomes open the same screen; status tells it which one to show.
     */
    private void showResult(String status) {
        Intent intent = new Intent(getContext(), HireCoachPaymentSuccessFailActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("orderId", order != null ? order.getOrderId() : null);
        intent.putExtra("trainer", trainer);
        startActivity(intent);
    }

    /**
     * Sticky, so a selection posted while the sheet's row was tapped is delivered even if this
     * fragment registers afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAddressSelected(BillingAddressAdapter.AddressSelectedEvent event) {
        // Removing the sticky event keeps it from being delivered again when a later instance
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
        // A null address still closes the sheet but keeps the current choice.
        if (event.getAddress() != null) {
            showAddress(event.getAddress());
        }
        if (addressSheet != null) {
            addressSheet.dismiss();
        }
    }

    /** An address is being edited or was deleted from the sheet: the sheet closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressesChanged(BillingAddressAdapter.BillingAddressRefreshEvent event) {
        if (addressSheet != null) {
            addressSheet.dismiss();
        }
    }

    /** A deleted address is no longer paid with: the list is fetched again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressDeleted(BillingAddressAdapter.AddressDeletedEvent event) {
        // Only when the deleted address is the chosen one is the choice cleared; comparing by id
        // works even if the list was refetched in the meantime.
        if (billingAddress != null && billingAddress.getId() != null && billingAddress.getId().equals(event.getAddress().getId())) {
            billingAddress = null;
            addressText.setText(R.string.select_address);
        }
        // If one address is left, the observer picks it at once, since the choice may now be
        // empty.
        viewModel.fetchBillingAddresses();
    }

    /** A new address was saved on the address screen: the list is fetched again and the new one shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressSaved(BillingAddressFragment.BillingSavedEvent event) {
        // Clearing the choice first lets the observer's no-address condition hold, so the new
        // entry is taken.
        billingAddress = null;
        addressAdded = true;
        viewModel.fetchBillingAddresses();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCouponApplied(CouponListAdapter.CouponApplyEvent event) {
        // Consumed once, like the address event, so a stale coupon is not applied again.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getResponse() != null) {
            couponCode = event.getResponse().getPromocode();
            // Replacing price also updates what the coupon screen receives next time; the order
            // itself carries only the code, not this price.
            price = event.getResponse().getNewPackagePrice();
            couponText.setText(couponCode);
            showPrice();
        }
    }
}
