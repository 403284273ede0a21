/*
 * Lists coupon codes for one package. Each row shows the code, its title, a "use code" line, an
 * Apply or Applied label and an expandable panel, which a nested CouponContentAdapter fills from
 * the coupon's description. Tapping Apply sends the code, package id and new package price through
 * ApiClient. On a successful response, the parsed ApplyCouponResponse is posted on the default
 * EventBus as a CouponApplyEvent, and the hosting CouponActivity is closed through onBackPressed.
 * setCoupons and setAppliedCode affect only later binds, so the owner must notify the adapter for
 * visible rows to change.
 */
package com.melmetra.fittr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.CouponActivity;
import com.melmetra.fittr.enrolment.model.RenewalPackageResponse;
import com.melmetra.fittr.enrolment.model.coupon.ApplyCouponResponse;
import com.melmetra.fittr.enrolment.model.coupon.ApplyPromoCode;
import com.melmetra.fittr.enrolment.model.coupon.CouponCode;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder> {

    private ArrayList<CouponCode> coupons = new ArrayList();
    /**
     * Null means no code is applied. Otherwise it is matched against each coupon name
     * case-insensitively to choose the Applied label.
     */
    private String appliedCode = null;
    Context context;
    int packageId;
    /**
     * Apply does nothing while this is null, and when it is set it supplies the new package price
     * for the request.
     */
    RenewalPackageResponse renewalPackage;

    public CouponListAdapter(ArrayList<CouponCode> list, Context context, int packageId2, RenewalPackageResponse renewalPackage2) {
        this.coupons = list;
        this.context = context;
        this.packageId = packageId2;
        this.renewalPackage = renewalPackage2;
    }

    /**
     * Builds a body of the form {"payment_details": {...}}, where the inner object is the default
     * Gson serialisation of ApplyPromoCode with its code, package id and final price.
     */
    private void applyCoupon(final CouponCode cc) {
        ApplyPromoCode promoCode = new ApplyPromoCode();
        Map<String, JSONObject> paymentDetails = new HashMap<>();
        promoCode.setPromocode(cc.getCouponName());
        promoCode.setPackageId(String.valueOf(this.packageId));
        promoCode.setFinalPackagePrice(this.renewalPackage.getNewPackagePrice());
        JSONObject jsonObject = null;
        try {
            paymentDetails.put("payment_details", new JSONObject(new Gson().toJson(promoCode)));
            jsonObject = new JSONObject(paymentDetails);
        } catch (Exception e) {
            e.toString();
        }
        jsonObject.toString();
        Map<String, Object> properties2 = new HashMap<>();
        properties2.put("coupon_id", promoCode.getPromocode());
        ApiClient.sendJsonRequest(this.context, 1, 1, "https://api.coaching-platform.example/v8/client/promocode", jsonObject, new ResponseListener() {
            @Override
            public void onArrayResponse(int statusCode, JSONArray array) {
            }

            @Override
            public void onResponse(int statusCode, JSONObject response) {
                // The reply is parsed with underscore naming, so a snake_case key such as
                // final_price fills a camelCase field such as finalPrice.
                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                CouponApplyEvent event = new CouponApplyEvent();
                event.setResponse(gson.fromJson(response.toString(), ApplyCouponResponse.class));
                Map<String, Object> properties = new HashMap<>();
                properties.put("coupon_id", cc.getCouponName());
                // Subscribers receive the event before the screen is closed.
                EventBus.getDefault().post(event);
                Context context = CouponListAdapter.this.context;
                // The context must be a CouponActivity. If the activity is already finishing,
                // onBackPressed is skipped, so it is not called twice.
                if (context != null && !((CouponActivity) context).isFinishing()) {
                    ((CouponActivity) CouponListAdapter.this.context).onBackPressed();
                }
            }

            @Override
            public void onError2(int statusCode, JSONObject response) {
                Map<String, Object> properties = new HashMap<>();
                properties.put("coupon_id", cc.getCouponName());
                properties.put("reason", response.toString());
            }
        }, true);
        // This analytics event is logged after the request call returns and does not depend on
        // which listener method runs.
        HashMap<String, Object> map = new HashMap<>();
        map.put("CouponCode", cc.getCouponName());
        AnalyticsTracker.logEventWithParams(this.context, "Apply_Coupons", "M_Coach_Coupon_Code_Apply_View", map);
    }

    @Override
    public void onBindViewHolder(final CouponViewHolder holder, int position) {
        final CouponCode cc = this.coupons.get(position);
        if (holder.getItemViewType() == 1) {
            try {
                holder.contentLayout.setTag(Integer.valueOf(position));
                holder.moreInfoText.setTag(Integer.valueOf(position));
                holder.couponName.setText(cc.getCouponName());
                // Example: with appliedCode "save10", a row named "SAVE10" shows Applied and every
                // other row shows Apply.
                if (this.appliedCode == null || !this.appliedCode.equalsIgnoreCase(cc.getCouponName())) {
                    holder.applyButton.setText(R.string.apply);
                } else {
                    holder.applyButton.setText(R.string.applied);
                }
                // The listener captures this bind's coupon, so a recycled row applies the coupon
                // it currently shows.
                holder.applyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CouponListAdapter.this.renewalPackage != null) {
                            CouponListAdapter.this.applyCoupon(cc);
                        }
                    }
                });
                holder.useCodeText.setText(ResourceUtils.getString(R.string.use_code) + " " + cc.getCouponName());
                // Tapping anywhere on the row toggles the details panel and switches the link text
                // between more and less info.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The activated state follows expansion, so state-based drawables can
                        // show it.
                        boolean show = holder.contentLayout.getVisibility() == View.GONE;
                        if (show) {
                            holder.contentLayout.setVisibility(View.VISIBLE);
                            holder.moreInfoText.setText(ResourceUtils.getString(R.string.less_info));
                        } else {
                            holder.moreInfoText.setText(ResourceUtils.getString(R.string.more_info));
                            holder.contentLayout.setVisibility(View.GONE);
                        }
                        holder.itemView.setActivated(show);
                    }
                });
                holder.discountText.setText(cc.getTitle());
                // Each bind creates a fresh nested adapter, so a recycled row never shows the
                // previous coupon's description lines.
                CouponContentAdapter couponContentAdapter = new CouponContentAdapter(cc.getDescription(), this.context);
                holder.contentList.setAdapter(couponContentAdapter);
                holder.contentList.setHasFixedSize(true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
                couponContentAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 builds a holder, and getItemViewType returns 1 for every position.
        CouponViewHolder holder = null;
        switch (viewType) {
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_code_cell, parent, false);
                holder = new CouponViewHolder(itemView, this.context);
                break;
        }
        return holder;
    }

    /**
     * The new list is not announced to the RecyclerView, so the caller must notify the adapter.
     */
    public void setCoupons(ArrayList<CouponCode> coupons2) {
        this.coupons = coupons2;
    }

    /**
     * The new code affects only rows bound after this call unless the caller notifies the adapter.
     */
    public void setAppliedCode(String appliedCode2) {
        this.appliedCode = appliedCode2;
    }

    @Override
    public int getItemCount() {
        return this.coupons.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Holds the views of one coupon_code_cell row, found once when the row is created.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        CustomFittrTextView applyButton;
        CustomFittrTextView couponName;
        LinearLayout contentLayout;
        RecyclerView contentList;
        CustomFittrTextView discountText;
        CustomFittrTextView moreInfoText;
        CustomFittrTextView useCodeText;

        public CouponViewHolder(View view, Context context) {
            super(view);
            this.couponName = (CustomFittrTextView) view.findViewById(R.id.coupon_name);
            this.applyButton = (CustomFittrTextView) view.findViewById(R.id.apply_coupon);
            this.useCodeText = (CustomFittrTextView) view.findViewById(R.id.use_coupon_code);
            this.moreInfoText = (CustomFittrTextView) view.findViewById(R.id.more_info);
            this.discountText = (CustomFittrTextView) view.findViewById(R.id.coupon_discount_text);
            this.contentLayout = (LinearLayout) view.findViewById(R.id.coupon_content_layout);
            this.contentList = (RecyclerView) view.findViewById(R.id.coupon_content);
        }
    }

    /**
     * Carries the parsed ApplyCouponResponse from a successful apply to EventBus subscribers.
     */
    public static class CouponApplyEvent {
        ApplyCouponResponse response;

        public ApplyCouponResponse getResponse() {
            return this.response;
        }

        public void setResponse(ApplyCouponResponse response2) {
            this.response = response2;
        }
    }
}
