/*
 * Builds the notes binding from an inflated root. mapBindings fills a five-slot array, the private
 * constructor casts slots 1 to 4 into the superclass fields, and a first rebind is scheduled. The
 * only state is mDirtyFlags, which is read and written under the instance lock.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

/**
 * Binds R.layout.nutrition_chart_notes_fragment. The views are found by id; the layout has no expressions, so a rebind only
 * clears the flags.
 */
public class NutritionChartNotesFragmentBindingImpl extends NutritionChartNotesFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here are the indices cast in the private constructor: empty_view is 1,
        // messages_recycler_view 2, message 3 and clear_icon 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.messages_recycler_view, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.clear_icon, 4);
    }

    /**
     * -1 sets every bit, so the binding reports pending work from creation until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public NutritionChartNotesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NutritionChartNotesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is registered, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[3]
                , (android.widget.ImageView) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules executeBindings, which only zeroes it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
