/*
 * Binds one payment-option cell to a PaymentOptions.PaymentOptionsList item. setPaymentOptions
 * stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings then reads the image
 * URL, title, subtitle and preferred-gateway flag: it loads the image into iconView, puts the
 * title in priceText and the subtitle in subtitleText, and shows titleText only for a preferred
 * gateway. A null item is handled like one with no values: a null image URL, null texts, and
 * titleText and subtitleText hidden.
 */
package com.melmetra.fittr.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.model.PaymentOptions;

public class PaymentOptionBinding extends PaymentOptionCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // linearLayout_title and view6 are located by ID into slots 5 and 6; slots 1 to 4 are the
        // four views this binding writes, which the constructor clears of their tags.
        sViewsWithIds.put(R.id.linearLayout_title, 5);
        sViewsWithIds.put(R.id.view6, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // General Variables
    private long mDirtyFlags = -1L;

    public PaymentOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PaymentOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots are reserved, so the item is read once per rebind and later changes
        // inside it are not picked up.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                , (android.view.View) bindings[6]
        );
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; with the item bit 0x1 it forms mask 0x3, so either one
            // rewrites every bound view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPaymentOptions(@Nullable com.melmetra.fittr.enrolment.model.PaymentOptions.PaymentOptionsList PaymentOptions) {
        // Assigned before the bit is set so the scheduled rebind sees the new item; setting the
        // same object again still rebinds.
        this.mPaymentOptions = PaymentOptions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the change, then schedules executeBindings.
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a setPaymentOptions call during
            // binding is left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentOptions.PaymentOptionsList paymentOptions = this.mPaymentOptions;
        java.lang.Boolean paymentOptionsIsPreferredGateway = null;
        int preferredVisibility = 0;
        int subtitleVisibility;
        java.lang.String paymentOptionsTitle;
        java.lang.String paymentOptionsSubTitle;
        java.lang.String paymentOptionsImageurl;

        if ((dirtyFlags & 0x3L) != 0) {
            if (paymentOptions != null) {
                // read paymentOptions.isPreferredGateway
                paymentOptionsIsPreferredGateway = paymentOptions.getIsPreferredGateway();
                // read paymentOptions.imageurl
                paymentOptionsImageurl = paymentOptions.getImageurl();
                // read paymentOptions.subTitle
                paymentOptionsSubTitle = paymentOptions.getSubTitle();
                // read paymentOptions.title
                paymentOptionsTitle = paymentOptions.getTitle();
            } else {
                paymentOptionsTitle = null;
                paymentOptionsImageurl = null;
                paymentOptionsSubTitle = null;
            }

            // read safeUnbox(paymentOptions.isPreferredGateway)
            boolean preferredGateway = ViewDataBinding.safeUnbox(paymentOptionsIsPreferredGateway);
            // read TextUtils.isEmpty(paymentOptions.subTitle)
            boolean subTitleEmpty = TextUtils.isEmpty(paymentOptionsSubTitle);
            if((dirtyFlags & 0x3L) != 0) {
                if(preferredGateway) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(subTitleEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read safeUnbox(paymentOptions.isPreferredGateway) ? View.VISIBLE : View.GONE
            preferredVisibility = preferredGateway ? View.VISIBLE : View.GONE;
            // read TextUtils.isEmpty(paymentOptions.subTitle) ? View.GONE : View.VISIBLE
            subtitleVisibility = subTitleEmpty ? View.GONE : View.VISIBLE;
        } else {
            subtitleVisibility = 0;
            paymentOptionsSubTitle = null;
            paymentOptionsImageurl = null;
            paymentOptionsTitle = null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            com.melmetra.fittr.utils.ViewExtensionsKt.loadImage(this.iconView, paymentOptionsImageurl, null, null, false, null);
            this.titleText.setVisibility(preferredVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, paymentOptionsSubTitle);
            this.subtitleText.setVisibility(subtitleVisibility);
            // priceText, not titleText, receives the item's title; this binding sets only
            // titleText's visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, paymentOptionsTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
