/*
 * Holds the state of the enrolment flow: package details, saved billing addresses, price
 * calculation, plan subscription and the group id for an order, each as a MutableResponse that
 * observers watch for success or error. Requests that use this object as listener are told apart
 * by request code: 1 price, 2 subscribe, 3 clear session, 4 group id. Package details and billing
 * addresses use their own anonymous listeners with code 0, so their replies go straight to their
 * own MutableResponse. Replies are parsed with Gson using snake_case keys.
 */
package com.melmetra.fittr.charts.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.enrolment.model.billingaddress.BillingAddress;
import com.melmetra.fittr.enrolment.model.package_details.CalculatePrice;
import com.melmetra.fittr.enrolment.model.package_details.GroupJIDResponse;
import com.melmetra.fittr.enrolment.model.package_details.PackageDetailsResponse;
import com.melmetra.fittr.enrolment.model.package_details.SubscribePlan;
import com.melmetra.fittr.enrolment.model.package_details.SubscribePlanResponse;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EnrolmentViewModel extends AndroidViewModel implements ResponseListener {
    /**
     * Context for requests whose methods take none of their own.
     */
    private final Application application;
    private MutableResponse<PackageDetailsResponse> packageDetails;
    private MutableResponse<ArrayList<BillingAddress>> billingAddresses;
    private MutableResponse<GroupJIDResponse> groupJidResponse;
    private MutableResponse<CalculatePrice> priceResponse;
    private MutableResponse<SubscribePlanResponse> subscribePlanResponse;

    public EnrolmentViewModel(Application mContext) {
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        application = mContext;
        packageDetails = new MutableResponse<PackageDetailsResponse>();
        billingAddresses = new MutableResponse<ArrayList<BillingAddress>>();
        groupJidResponse = new MutableResponse<GroupJIDResponse>();
        priceResponse = new MutableResponse<CalculatePrice>();
        subscribePlanResponse = new MutableResponse<SubscribePlanResponse>();
    }

    /**
     * Only codes 1, 2 and 4 are parsed; a reply to code 3 or any other code is dropped. Parsing is
     * not guarded, so malformed JSON throws out of this callback.
     */
    @Override
    public void onResponse(int requestCode, JSONObject result) {
        switch (requestCode) {
            case 1:
                CalculatePrice calculatePrice = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).
                        create().fromJson(String.valueOf(result), CalculatePrice.class);
                priceResponse.postSuccess(calculatePrice);
                break;
            case 2:
                SubscribePlanResponse res2 = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).
                        create().fromJson(String.valueOf(result), SubscribePlanResponse.class);
                subscribePlanResponse.postSuccess(res2);
                break;
            case 4:
                GsonBuilder res = new GsonBuilder();
                res.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                GroupJIDResponse groupJidResponse = res.create().fromJson(String.valueOf(result), GroupJIDResponse.class);
                // The local above has the same name as the field, so the field is reached through
                // this.
                this.groupJidResponse.postSuccess(groupJidResponse);
                break;
        }
    }

    @Override
    public void onError2(int requestCode, JSONObject result) {
        // A null error body throws here before any error is posted.
        Intrinsics.checkNotNullParameter(result, "errorResponse");
        switch (requestCode) {
            case 1:
                priceResponse.postError();
                break;
            case 2:
                subscribePlanResponse.postError();
                break;
            case 4:
                groupJidResponse.postError();
                break;
        }
    }

    @Override
    public void onArrayResponse(int id, JSONArray array) {

    }

    /**
     * Sends the fixed flags is_pt true and is_fitness false under code 3; neither onResponse nor
     * onError2 has a case for 3, so the outcome reaches no observer.
     */
    public final void clearEnrolSession() {
        Map params = new HashMap();
        params.put("is_pt", true);
        params.put("is_fitness", false);
        JSONObject jsonObject = new JSONObject(params);
        ApiClient.sendJsonRequest(this.application, 3, 1, "https://api.workout.example/v8/client/clearenrolsession", jsonObject, (ResponseListener) this, false);
    }

    /**
     * Uses its own listener instead of this, so the reply skips the request-code switch. Code 0 is
     * also used by fetchPackageDetails, but each request has its own listener, so the shared code
     * does not mix their replies.
     */
    public final void fetchBillingAddresses() {
        HashMap<String, Object> params = new HashMap();
        JSONObject jsonObject = new JSONObject(params);
        ApiClient.sendJsonRequest(this.application, 0, 0, "https://api.workout.example/v8/client/billiingaddress", jsonObject, (ResponseListener) new ResponseListener() {
            @Override
            public void onError2(int requestCode, JSONObject errorResponse) {
                Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
                EnrolmentViewModel.this.getBillingAddresses().postError();
            }

            // An object reply is ignored; only an array reply updates billingAddresses.
            public void onResponse(int requestCode, JSONObject result) {

            }

            public void onArrayResponse(int requestCode, JSONArray result) {
                GsonBuilder res = new GsonBuilder();
                res.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                // The type token keeps the element type, so Gson builds BillingAddress objects
                // inside an ArrayList.
                Object fromJson = res.create().fromJson(String.valueOf(result), new BillingAddressListType().getType());
                // A null array reply becomes the text null and Gson returns null for it, so this
                // check throws and postSuccess never receives null here.
                Intrinsics.checkNotNullExpressionValue(fromJson, "res.fromJson(response.to\u2026ingAddress?>?>() {}.type)");
                ArrayList<BillingAddress> billingAddresses = (ArrayList<BillingAddress>) fromJson;
                EnrolmentViewModel.this.getBillingAddresses().postSuccess(billingAddresses);
            }
        }, false);
    }

    public final MutableResponse<ArrayList<BillingAddress>> getBillingAddresses() {
        return billingAddresses;
    }

    public final MutableResponse<GroupJIDResponse> getGroupJidResponse() {
        return groupJidResponse;
    }

    /**
     * Sends the order id under code 4, so the reply or error lands in groupJidResponse.
     */
    public final void fetchGroupJid(String orderId) {
        Map<String, Object> params = new HashMap();
        params.put("order_id", orderId);
        JSONObject jsonObject = new JSONObject(params);
        ApiClient.sendJsonRequest(this.application, 4, 1, "https://api.workout.example/v8/client/getgroupjid", jsonObject, (ResponseListener) this, false);
    }

    public final MutableResponse<PackageDetailsResponse> getPackageDetails() {
        return packageDetails;
    }

    public final MutableResponse<SubscribePlanResponse> getSubscribePlanResponse() {
        return subscribePlanResponse;
    }

    /**
     * Builds the body from the plan choices plus the timezone id from AppUtils and sends it under
     * code 1, so the result lands in priceResponse. fittrId is sent as skill_id and count as
     * no_of_partners, and the partners list is put in as the list itself.
     */
    public final void calculatePrice(Context mContext, int fittrId, String coachId, String slotId, int planId, int count, ArrayList<String> partners) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(coachId, "coachId");
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        Intrinsics.checkNotNullParameter(partners, "partners");
        Map params = new HashMap();
        params.put("skill_id", fittrId);
        params.put("coach_id", coachId);
        params.put("slot_id", slotId);
        params.put("plan_id", planId);
        params.put("no_of_partners", count);
        String timezone = AppUtils.getTimeZoneId();
        params.put("timezone", timezone);
        params.put("partners", partners);
        JSONObject jsonObject = new JSONObject(params);
        ApiClient.sendJsonRequest(mContext, 1, 1, "https://api.workout.example/v8/client/calculateptprice", jsonObject, (ResponseListener) this, false);
    }

    public final MutableResponse<CalculatePrice> getPriceResponse() {
        return priceResponse;
    }

    /**
     * Sends all inputs in the query string and takes the timezone from the default TimeZone rather
     * than from AppUtils. With fittrId 7, coachId c1, slotId s2 and a UTC device, the query reads
     * skill_id=7&timezone=UTC&coach_id=c1&slot_id=s2.
     */
    public final void fetchPackageDetails(int fittrId, String coachId, String slotId) {
        Intrinsics.checkNotNullParameter(coachId, "coachId");
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        TimeZone timeZone = TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(timeZone, "timeZone");
        String url = "https://api.workout.example/v8/client/trainerslotinfo?skill_id=" + fittrId + "&timezone=" + timeZone.getID() + "&coach_id=" + coachId + "&slot_id=" + slotId;
        ApiClient.sendJsonRequest(this.application, 0, 0, url, null, (ResponseListener) new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject result) {
                GsonBuilder res = new GsonBuilder();
                res.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                // A null reply becomes the text null, Gson returns null for it, and that null is
                // posted as a success.
                PackageDetailsResponse packageDetails = res.create().fromJson(String.valueOf(result), PackageDetailsResponse.class);
                EnrolmentViewModel.this.getPackageDetails().postSuccess(packageDetails);
            }

            @Override
            public void onError2(int requestCode, JSONObject errorResponse) {
                Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
                // This is the view model's field; the local of the same name exists only inside
                // onResponse.
                packageDetails.postError();
            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray result) {

            }
        }, false);
    }

    /**
     * Maps parameters onto SubscribePlan setters under other names: amount becomes the plan id and
     * durationId the billing address id. The body uses plain Gson field names, unlike the
     * snake_case parsing of replies, while the timezone goes in the query string. The request uses
     * code 2, so the reply lands in subscribePlanResponse.
     */
    public final void subscribePlan(Context mContext, int amount, int slotId, int durationId, ArrayList<String> partners) {
        try {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(partners, "partners");
            SubscribePlan subscribePlan = new SubscribePlan();
            subscribePlan.setPlanId(amount);
            subscribePlan.setSlotId(slotId);
            subscribePlan.setBillingAddressId(durationId);
            subscribePlan.setPartners(partners);
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(gson.toJson(subscribePlan));
            String test = jsonObject.toString();
            String url = "https://api.workout.example/v8/client/subscribeplan";
            url = url + "?timezone=" + AppUtils.getTimeZoneId();
            ApiClient.sendJsonRequest(mContext, 2, 1, url, jsonObject, (ResponseListener) this, false);
        } catch (Throwable e) {
            // Any throwable, including the checked exception the JSONObject constructor can throw,
            // is rethrown unchanged; the throw keyword only satisfies the compiler, since
            // sneakyThrow always throws first.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any exception, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable is thrown as is.
        throw (T) thrown;
    }

}
