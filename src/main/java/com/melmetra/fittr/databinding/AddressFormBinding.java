/*
 * Binds the address form layout to the view fields of ContentFormBinding and binds no data. The
 * public constructor calls mapBindings, which collects views into a 24-slot array using the
 * indexes in sViewsWithIds. The private constructor then casts each slot into the superclass,
 * clears the root's tag and calls invalidateAll to schedule the first pass. A single dirty flag
 * records whether a pass is pending, and executeBindings only clears it, so a rebind changes no
 * view.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.charts.viewmodel.BillingAddressViewModel;

public class AddressFormBinding extends ContentFormBinding {

    /**
     * There are no included layouts, so mapBindings finds only the views listed below plus the
     * tagged root.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 stays free for the root, which
     * reaches the superclass as scrollView.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rectangleView, 1);
        sViewsWithIds.put(R.id.ll_title, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_save, 4);
        sViewsWithIds.put(R.id.name_layout, 5);
        sViewsWithIds.put(R.id.et_name, 6);
        sViewsWithIds.put(R.id.mobile_input_layout, 7);
        sViewsWithIds.put(R.id.country_code, 8);
        sViewsWithIds.put(R.id.et_mobile, 9);
        sViewsWithIds.put(R.id.address_flatno_layout, 10);
        sViewsWithIds.put(R.id.et_address_flat_no, 11);
        sViewsWithIds.put(R.id.address_landmark_layout, 12);
        sViewsWithIds.put(R.id.et_address_landmark, 13);
        sViewsWithIds.put(R.id.address_type_layout, 14);
        sViewsWithIds.put(R.id.et_address_type, 15);
        sViewsWithIds.put(R.id.pincode_layout, 16);
        sViewsWithIds.put(R.id.et_pincode, 17);
        sViewsWithIds.put(R.id.city_layout, 18);
        sViewsWithIds.put(R.id.et_city, 19);
        sViewsWithIds.put(R.id.state_layout, 20);
        sViewsWithIds.put(R.id.et_state, 21);
        sViewsWithIds.put(R.id.country_layout, 22);
        sViewsWithIds.put(R.id.et_country, 23);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings. The flag is only read or written while holding this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public AddressFormBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 24 must be one more than the highest slot index, 23. Adding a view needs both
        // a new id entry and a larger count.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds)
        );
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
            // Bit 2 is the only flag this class ever sets. requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass gets 0), so this callback never
        // marks the binding dirty.
        return false;
    }

    @Override
    public void setClickHandler(BillingAddressViewModel clickHandler) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole pass. Without it, hasPendingBindings would stay true
            // forever.
            mDirtyFlags = 0;
        }
    }

    private AddressFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order. The leading 0
        // is the number of observable fields to track.
        super(bindingComponent, root, 0
              , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[11]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[13]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[15]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[19]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[23]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[9]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[6]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[17]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
        );
        // Removes the layout tag that mapBindings used to find the root.
        this.scrollView.setTag(null);
        setRootTag(root);
        // This runs last, after every field is assigned, so the scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is handled here, so every call reports the id as unknown.
        return false;
    }
}
