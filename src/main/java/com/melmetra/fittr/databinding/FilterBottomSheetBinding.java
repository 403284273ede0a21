/*
 * Maps a filter sheet's inflated views into the fields of FilterSheetBinding and has no bound
 * variables or expressions. The static table gives nineteen view ids the slots 1 to 19, and slot 0
 * holds the CoordinatorLayout root. The public constructor fills a twenty-slot array with
 * mapBindings, and the private one casts each slot and hands them to the superclass in its
 * parameter order rather than slot order. The dirty flag only serves the rebind cycle:
 * invalidateAll sets it to 1 and executeBindings clears it without touching any view.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adroitandroid.chipcloud.ChipCloud;
import com.google.android.material.appbar.AppBarLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FitterTextChecked;

public class FilterBottomSheetBinding extends FilterSheetBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        // Each entry ties a layout id to an index in the bindings array; every index used here
        // must be cast to the matching view type in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.top_content, 2);
        sViewsWithIds.put(R.id.tv_reset_btn, 3);
        sViewsWithIds.put(R.id.tv_apply_btn, 4);
        sViewsWithIds.put(R.id.bottom_sheet, 5);
        sViewsWithIds.put(R.id.switch_slot, 6);
        sViewsWithIds.put(R.id.rating, 7);
        sViewsWithIds.put(R.id.gender_label, 8);
        sViewsWithIds.put(R.id.text_male, 9);
        sViewsWithIds.put(R.id.text_female, 10);
        sViewsWithIds.put(R.id.text_other, 11);
        sViewsWithIds.put(R.id.sort_popularity, 12);
        sViewsWithIds.put(R.id.sort_new, 13);
        sViewsWithIds.put(R.id.sort_asc, 14);
        sViewsWithIds.put(R.id.sort_desc, 15);
        sViewsWithIds.put(R.id.tier_chip_group, 16);
        sViewsWithIds.put(R.id.category_chip_group, 17);
        sViewsWithIds.put(R.id.tv_language, 18);
        sViewsWithIds.put(R.id.chip_group, 19);
    }

    private final CoordinatorLayout root;

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public FilterBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 = slot 0 for the root plus the nineteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, sViewsWithIds));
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object bindingReference, int filedId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from data, so a pass only resets the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private FilterBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots go in superclass parameter order: for example slot 17 (category_chip_group) is the
        // third view argument and slot 16 (tier_chip_group) is the fifteenth.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (LinearLayout) bindings[5], (ChipCloud) bindings[17], (ChipCloud) bindings[19], (CustomFittrTextView) bindings[8], (RatingBar) bindings[7], (FitterTextChecked) bindings[14], (FitterTextChecked) bindings[15], (FitterTextChecked) bindings[13], (FitterTextChecked) bindings[12], (Switch) bindings[6], (CustomFittrTextView) bindings[10], (CustomFittrTextView) bindings[9], (CustomFittrTextView) bindings[11], (ChipCloud) bindings[16], (LinearLayout) bindings[2], (CustomFittrTextView) bindings[4], (CustomFittrTextView) bindings[18], (CustomFittrTextView) bindings[3]);
        // Register Root ViewGroup with bindings
        this.root = (CoordinatorLayout) bindings[0];
        // The root is kept here because no superclass argument takes slot 0.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
