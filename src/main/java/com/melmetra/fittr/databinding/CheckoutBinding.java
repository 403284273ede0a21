/*
 * Connects the checkout layout's views to the fields of ProductDetailBinding and sends taps on
 * four of them to the view model. The constructor fills 45 view slots and clears the tags on the
 * root and on the four clickable views. It then creates one PositionClickListener for each index
 * from 1 to 4 and calls invalidateAll, and the first executeBindings pass attaches those
 * listeners. onItemClick reads the current view model when a tap happens, so a view model set
 * later takes effect without reattaching any listener. Only the 0x2 dirty bit causes work; the 0x1
 * bit set by setViewModel just leaves a pass pending that changes no view.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.callbacks.PackageDetailsActionListener;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding with no observed fields. Four views forward clicks through PositionClickListener ids 1
 * to 4 to the PackageDetailsActionListener view model.
 */
public class CheckoutBinding extends ProductDetailBinding implements
        PositionClickListener.OnItemClickCallback {

    /**
     * No included layouts, so mapBindings creates no nested bindings for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 5 to 44 are listed here. Slot 0
     * (the root) and slots 1 to 4 are not in this table; those are the views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 5);
        sViewsWithIds.put(R.id.trainer_name, 6);
        sViewsWithIds.put(R.id.package_type, 7);
        sViewsWithIds.put(R.id.rating, 8);
        sViewsWithIds.put(R.id.package_name, 9);
        sViewsWithIds.put(R.id.tv_time_slot, 10);
        sViewsWithIds.put(R.id.package_duration, 11);
        sViewsWithIds.put(R.id.package_price, 12);
        sViewsWithIds.put(R.id.layout_partner_view, 13);
        sViewsWithIds.put(R.id.edit_selected_partner, 14);
        sViewsWithIds.put(R.id.selected_partner_recycler_view, 15);
        sViewsWithIds.put(R.id.ll_partner_add, 16);
        sViewsWithIds.put(R.id.select_partner_text, 17);
        sViewsWithIds.put(R.id.select_partner_sub_text, 18);
        sViewsWithIds.put(R.id.select_partner_button, 19);
        sViewsWithIds.put(R.id.select_pt_partner_recycler_view_layout, 20);
        sViewsWithIds.put(R.id.pt_partner_recycler_view, 21);
        sViewsWithIds.put(R.id.partner_divider_view, 22);
        sViewsWithIds.put(R.id.apply_coupon_code_layout, 23);
        sViewsWithIds.put(R.id.coupon_code_text, 24);
        sViewsWithIds.put(R.id.coupon_code_apply_image, 25);
        sViewsWithIds.put(R.id.get_coupon_code, 26);
        sViewsWithIds.put(R.id.remove_coupon_code, 27);
        sViewsWithIds.put(R.id.billing_package_amount, 28);
        sViewsWithIds.put(R.id.clGroupDiscount, 29);
        sViewsWithIds.put(R.id.tvMemberCount, 30);
        sViewsWithIds.put(R.id.tvMemberCountText, 31);
        sViewsWithIds.put(R.id.tvGroupDiscountPercent, 32);
        sViewsWithIds.put(R.id.tvGroupDiscountPrice, 33);
        sViewsWithIds.put(R.id.tvGST, 34);
        sViewsWithIds.put(R.id.tvGSTValue, 35);
        sViewsWithIds.put(R.id.billing_to_pay_currency_symbol, 36);
        sViewsWithIds.put(R.id.billing_to_pay, 37);
        sViewsWithIds.put(R.id.address_type_image, 38);
        sViewsWithIds.put(R.id.billing_address_type, 39);
        sViewsWithIds.put(R.id.address_not_added, 40);
        sViewsWithIds.put(R.id.billing_address, 41);
        sViewsWithIds.put(R.id.tv_mobile_number, 42);
        sViewsWithIds.put(R.id.layout_make_payment, 43);
        sViewsWithIds.put(R.id.tv_footer, 44);
    }

    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    // variables
    private long mDirtyFlags = -1L;

    public CheckoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the size of the bindings array, covering slots 0 to 44. The largest index in
        // sViewsWithIds is 44.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private CheckoutBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange always
        // returning false. The casts are positional, so each slot must stay in the same argument
        // position as the superclass constructor's parameter of that type.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (CustomFittrTextView) bindings[40]
                , (ImageView) bindings[38]
                , (LinearLayout) bindings[23]
                , (CustomFittrTextView) bindings[41]
                , (CustomFittrTextView) bindings[39]
                , (CustomFittrTextView) bindings[28]
                , (CustomFittrTextView) bindings[37]
                , (CustomFittrTextView) bindings[36]
                , (CustomFittrTextView) bindings[3]
                , (ConstraintLayout) bindings[29]
                , (ImageView) bindings[25]
                , (CustomFittrTextView) bindings[24]
                , (LinearLayout) bindings[14]
                , (ImageView) bindings[26]
                , (LinearLayout) bindings[43]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[16]
                , (CustomButton) bindings[4]
                , (CustomFittrTextView) bindings[11]
                , (CustomFittrTextView) bindings[9]
                , (CustomFittrTextView) bindings[12]
                , (CustomButton) bindings[7]
                , (View) bindings[22]
                , (CircleImageView) bindings[5]
                , (RecyclerView) bindings[21]
                , (RatingBar) bindings[8]
                , (ImageView) bindings[27]
                , (ImageView) bindings[19]
                , (LinearLayout) bindings[1]
                , (CustomFittrTextView) bindings[18]
                , (CustomFittrTextView) bindings[17]
                , (NestedScrollView) bindings[20]
                , (RecyclerView) bindings[15]
                , (CustomFittrTextView) bindings[6]
                , (CustomFittrTextView) bindings[44]
                , (CustomFittrTextView) bindings[34]
                , (CustomFittrTextView) bindings[35]
                , (CustomFittrTextView) bindings[32]
                , (CustomFittrTextView) bindings[33]
                , (CustomFittrTextView) bindings[30]
                , (CustomFittrTextView) bindings[31]
                , (CustomFittrTextView) bindings[42]
                , (CustomFittrTextView) bindings[10]
        );
        // mapBindings located these views through their layout tags. Once the views are held in
        // fields, the tags are set to null.
        this.headerLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.bookButton.setTag(null);
        this.tagsLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Sets bit 0x2 and requests the first pass, which is where the four click listeners get
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the initial -1 and any pending 0x1. This is
            // harmless because executeBindings tests only 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings clears the flags, because the
            // field starts at -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PackageDetailsActionListener ViewModel) {
        // onItemClick reads this field on each tap, so the new view model is used at once. Setting
        // 0x1 and requesting a rebind does not reattach anything, since executeBindings ignores
        // that bit.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never marks this binding dirty.
        return false;
    }

    /**
     * Copies mViewModel into a local once, so the null check and the call use the same reference.
     * With no view model set, taps are ignored, and an index outside 1 to 4 also does nothing.
     */
    @Override
    public final void onItemClick(int index, View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PackageDetailsActionListener viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Example: executeBindings gives tagsLayout mCallback1, so a tap on it reaches index 1
            // and calls onFinished. headerLayout maps to 2 (onStartLoading), descriptionText to 3
            // (onStopLoading) and bookButton to 4 (onRetry).
            switch (index) {
                case 1: {
                    viewModel.onFinished();
                    break;
                }
                case 2: {
                    viewModel.onStartLoading();
                    break;
                }
                case 3: {
                    viewModel.onStopLoading();
                    break;
                }
                case 4: {
                    viewModel.onRetry();
                    break;
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A flag set while views are
        // being written then starts a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after invalidateAll. Because they never change, later passes
        // triggered only by setViewModel skip this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.headerLayout.setOnClickListener(mCallback2);
            this.descriptionText.setOnClickListener(mCallback3);
            this.bookButton.setOnClickListener(mCallback4);
            this.tagsLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so variables cannot be set by id. The view model must be
        // supplied through setViewModel.
        return false;
    }
}
