/*
 * Links the registration form's views to TextInputFormBinding. mapBindings fills 17 slots, with
 * the ScrollView root in slot 0 and slots 1 to 16 taken from the id table, and the constructor
 * passes those views in the superclass's parameter order. No values or listeners are bound here,
 * so executeBindings does nothing beyond clearing the flag that invalidateAll set.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class RegistrationFormBinding extends TextInputFormBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Every view except the root is found by id, so each of the 16 entries must keep its own slot
     * from 1 to 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ScrollView rootScrollView;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.nameLayout, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.tv_mobile_title, 5);
        sViewsWithIds.put(R.id.layout_mobile, 6);
        sViewsWithIds.put(R.id.country_code_container, 7);
        sViewsWithIds.put(R.id.flag_image_view, 8);
        sViewsWithIds.put(R.id.et_country_code, 9);
        sViewsWithIds.put(R.id.et_mobile_number, 10);
        sViewsWithIds.put(R.id.tv_email, 11);
        sViewsWithIds.put(R.id.layout_email, 12);
        sViewsWithIds.put(R.id.et_email, 13);
        sViewsWithIds.put(R.id.btn_submit, 14);
        sViewsWithIds.put(R.id.textDescription, 15);
        sViewsWithIds.put(R.id.textMandatory, 16);
    }

    public RegistrationFormBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the root slot plus the 16 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    // Binding Constructor
    private RegistrationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is the superclass parameter order, so btn_submit from slot 14 comes first
        // and tv_title from slot 1 comes last. Swapping two entries of the same widget type still
        // compiles and runs, but it hands the wrong view to a superclass field.
        super(bindingComponent, root, 0
                , (CustomButton) bindings[14]
                , (ConstraintLayout) bindings[7]
                , (CustomEditText) bindings[9]
                , (CustomEditText) bindings[13]
                , (CustomEditText) bindings[10]
                , (CustomEditText) bindings[4]
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[12]
                , (LinearLayout) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (CustomFittrTextView) bindings[15]
                , (CustomFittrTextView) bindings[16]
                , (CustomFittrTextView) bindings[11]
                , (CustomFittrTextView) bindings[5]
                , (CustomFittrTextView) bindings[2]
                , (CustomFittrTextView) bindings[1]
        );
        // Slot 0 is the ScrollView root, which is kept here because the superclass takes no
        // parameter for it.
        this.rootScrollView = (ScrollView)bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with 1 so that the rebind request is reported as pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag under the lock that invalidateAll also takes.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false because this binding takes no variables.
        return false;
    }
}
