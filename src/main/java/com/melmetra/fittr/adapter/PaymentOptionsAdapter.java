/*
 * Shows payment options in data-bound cells and reports taps to the callback by row position.
 * setPaymentOptions fills the adapter's own list, and each bind reads from it by position.
 */
package com.melmetra.fittr.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.PaymentOptionCellBinding;
import com.melmetra.fittr.enrolment.model.PaymentOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOptionsAdapter extends RecyclerView.Adapter<PaymentOptionsAdapter.PaymentOptionViewHolder> {
    /**
     * Must be non-null at construction, and it receives every row tap.
     */
    private PaymentOptionClickListener callback;
    /**
     * Owned by the adapter; only its contents are replaced, never the list object.
     */
    private final ArrayList<PaymentOptions.PaymentOptionsList> paymentOptions = new ArrayList<>();

    public interface PaymentOptionClickListener {
        void onItemClick(int position);
    }

    public PaymentOptionsAdapter(Context context, PaymentOptionClickListener callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.callback = callback;
    }

    public final void setPaymentOptions(List<? extends PaymentOptions.PaymentOptionsList> list) {
        Intrinsics.checkParameterIsNotNull(list, "paymentOptions1");
        if (this.paymentOptions.size() != 0) {
            this.paymentOptions.clear();
        }
        // The entries are added to the adapter's own list, so adding or removing items in the
        // caller's list changes nothing shown until the list is passed in again.
        this.paymentOptions.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onBindViewHolder(PaymentOptionViewHolder paymentOptionViewHolder, final int position) {
        Intrinsics.checkParameterIsNotNull(paymentOptionViewHolder, "holder");
        paymentOptionViewHolder.getBinding().setPaymentOptions(this.paymentOptions.get(position));
        paymentOptionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reports the position captured at bind time; it stays correct because
                // setPaymentOptions rebinds every row.
                PaymentOptionsAdapter.this.callback.onItemClick(position);
            }
        });
    }

    @Override
    public PaymentOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        PaymentOptionCellBinding inflate = PaymentOptionCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "PaymentOptionCellBinding\u2026           parent, false)");
        return new PaymentOptionViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.paymentOptions.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id names a slot in the list rather than a particular
        // option.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never reuses a holder created for
        // one position at another.
        return position;
    }

    public static final class PaymentOptionViewHolder extends RecyclerView.ViewHolder {
        private PaymentOptionCellBinding binding;

        public PaymentOptionViewHolder(PaymentOptionCellBinding paymentOptionCellBinding) {
            super(paymentOptionCellBinding.getRoot());
            Intrinsics.checkParameterIsNotNull(paymentOptionCellBinding, "binding");
            this.binding = paymentOptionCellBinding;
        }

        public final PaymentOptionCellBinding getBinding() {
            return this.binding;
        }
    }
}
