/*
 * Holds references to the views of a workout-preferences form under a LinearLayout root and binds
 * no data to them. The views include name and days inputs, four spinners with their labels and
 * arrow icons, and buttons. After the constructor gathers them and calls invalidateAll, the only
 * changing state is mDirtyFlags: invalidateAll sets it and the next executeBindings clears it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class WorkoutPreferencesBinding extends CreateNewTtTemplateBinding {

    private final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name_label, 1);
        sViewsWithIds.put(R.id.name_arrow, 2);
        sViewsWithIds.put(R.id.edit_name_input_layout, 3);
        sViewsWithIds.put(R.id.et_name_value, 4);
        sViewsWithIds.put(R.id.type_label, 5);
        sViewsWithIds.put(R.id.type_arrow, 6);
        sViewsWithIds.put(R.id.spinner_type, 7);
        sViewsWithIds.put(R.id.tv_injuries_label, 8);
        sViewsWithIds.put(R.id.iv_injuries_arrow, 9);
        sViewsWithIds.put(R.id.spinner_injuries, 10);
        sViewsWithIds.put(R.id.tv_days_label, 11);
        sViewsWithIds.put(R.id.iv_days_arrow, 12);
        sViewsWithIds.put(R.id.edit_days_input_layout, 13);
        sViewsWithIds.put(R.id.et_days_value, 14);
        sViewsWithIds.put(R.id.tv_gender_label, 15);
        sViewsWithIds.put(R.id.iv_gender_arrow, 16);
        sViewsWithIds.put(R.id.spinner_gender, 17);
        sViewsWithIds.put(R.id.tv_level_label, 18);
        sViewsWithIds.put(R.id.iv_level_arrow, 19);
        sViewsWithIds.put(R.id.spinner_level, 20);
        sViewsWithIds.put(R.id.tv_done_btn, 21);
        sViewsWithIds.put(R.id.create_button, 22);
        sViewsWithIds.put(R.id.gender_info_button, 23);
    }

    public WorkoutPreferencesBinding(DataBindingComponent bindingComponent, View root) {
        // 24 slots: the root in slot 0 and the 23 ids above in slots 1 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private WorkoutPreferencesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. The first two are the TextInputLayouts
        // in slots 13 and 3, and each cast must match its layout view's type.
        super(bindingComponent, root, 0
                , (TextInputLayout) bindings[13]
                , (TextInputLayout) bindings[3]
                , (CustomEditText) bindings[14]
                , (CustomEditText) bindings[4]
                , (ImageView) bindings[12]
                , (ImageView) bindings[16]
                , (ImageView) bindings[9]
                , (ImageView) bindings[19]
                , (ImageView) bindings[2]
                , (CustomFittrTextView) bindings[1]
                , (Spinner) bindings[17]
                , (Spinner) bindings[10]
                , (Spinner) bindings[20]
                , (Spinner) bindings[7]
                , (CustomFittrTextView) bindings[11]
                , (CustomFittrTextView) bindings[21]
                , (CustomFittrTextView) bindings[15]
                , (CustomFittrTextView) bindings[8]
                , (CustomFittrTextView) bindings[18]
                , (ImageView) bindings[6]
                , (CustomFittrTextView) bindings[5]
                , (com.melmetra.fittr.widgets.CustomButton) bindings[22]
                , (android.widget.ImageView) bindings[23]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, whose only effect is clearing the flags.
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
            // executeBindings never reads individual bits, so this value only marks a pass as
            // pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    /**
     * Starts with all bits set, which counts as pending until invalidateAll replaces it during
     * construction.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables, resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, since this binding declares no variables.
        return false;
    }
}
