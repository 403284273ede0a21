/*
 * Binds a unit conversion bottom sheet. Six LinearLayout and ChipGroup pairs, a save text view and
 * a NestedScrollView are found by id and passed to UniversalUnitConversionBottomsheetBinding. The
 * root LinearLayout is not passed up and is kept privately only to clear its tag. The layout has
 * no variables, so mDirtyFlags only marks whether the rebind requested by the constructor's
 * invalidateAll has run.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class NutritionUnitsBinding extends UniversalUnitConversionBottomsheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The LinearLayout at slot 0. It is not given to the superclass, so this field is the only
     * reference used to clear its binding tag.
     */
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each layout and its chip group take consecutive slots, layout first. For example,
        // energy_unit_layout is 3 and energy_unit_chip_group is 4; the last pair is
        // lenght_unit_layout at 13 and length_unit_chip_group at 14.
        sViewsWithIds.put(R.id.save_button, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.energy_unit_layout, 3);
        sViewsWithIds.put(R.id.energy_unit_chip_group, 4);
        sViewsWithIds.put(R.id.weight_unit_layout, 5);
        sViewsWithIds.put(R.id.weight_unit_chip_group, 6);
        sViewsWithIds.put(R.id.food_quantity_unit_layout, 7);
        sViewsWithIds.put(R.id.food_quantity_unit_chip_group, 8);
        sViewsWithIds.put(R.id.liquids_unit_layout, 9);
        sViewsWithIds.put(R.id.liquids_unit_chip_group, 10);
        sViewsWithIds.put(R.id.measurements_unit_layout, 11);
        sViewsWithIds.put(R.id.measurements_unit_chip_group, 12);
        sViewsWithIds.put(R.id.lenght_unit_layout, 13);
        sViewsWithIds.put(R.id.length_unit_chip_group, 14);
    }

    public NutritionUnitsBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root at 0 plus the fourteen ids at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private NutritionUnitsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast must match
        // the view at its slot. The first argument is bindings[4], the energy ChipGroup, and the
        // next is bindings[3], its LinearLayout.
        super(bindingComponent, root, 0
                , (ChipGroup) bindings[4]
                , (LinearLayout) bindings[3]
                , (ChipGroup) bindings[8]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[13]
                , (ChipGroup) bindings[14]
                , (ChipGroup) bindings[10]
                , (LinearLayout) bindings[9]
                , (ChipGroup) bindings[12]
                , (LinearLayout) bindings[11]
                , (CustomFittrTextView) bindings[1]
                , (NestedScrollView) bindings[2]
                , (ChipGroup) bindings[6]
                , (LinearLayout) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
