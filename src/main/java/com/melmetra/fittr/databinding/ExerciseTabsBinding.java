/*
 * Binds an exercise-tabs screen: a TabLayout, a CustomViewPager, an add-exercise container and its
 * label go to the superclass, while the root LinearLayout is kept here as mContainer. It binds no
 * variables; invalidateAll marks bit 0 and schedules a pass, and executeBindings only clears the
 * flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.CustomViewPager;

public class ExerciseTabsBinding extends SelectExercisesFragmentV2FragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mContainer;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.add_custom_exercise, 3);
        // Five slots in all: the root at 0 plus these four ids at 1 to 4.
        sViewsWithIds.put(R.id.tv_add_own_exercise, 4);
    }

    public ExerciseTabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExerciseTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3], the add_custom_exercise view, is cast to LinearLayout and passed first; the
        // order follows the superclass parameters, not the slot numbers, so reordering breaks the
        // field assignment.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (TabLayout) bindings[1], (CustomFittrTextView) bindings[4], (CustomViewPager) bindings[2]);
        this.mDirtyFlags = -1;
        this.mContainer = (LinearLayout) bindings[0];
        // Clears the root's layout tag once the views are mapped.
        this.mContainer.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with bit 0, so hasPendingBindings reports true until the
        // scheduled executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock keeps this read from interleaving with a flag update from another thread or
            // with the read-and-clear in executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // False for every id: this binding accepts no variables through the generic setter.
        return false;
    }
}
