/*
 * Connects a scrolling layout of sixteen text views to their binding fields, with nothing to bind
 * at runtime. The constructor has mapBindings fill a 17-slot array, using sViewsWithIds to place
 * each view by id. It hands slots 1 to 16 to the superclass and keeps slot 0 as the root. The
 * dirty flag only records whether a bind pass is pending: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it. No variable or observable field is ever accepted.
 */
package com.melmetra.fittr.databinding;

import com.melmetra.fittr.R;

public class CalculatorsBinding extends StatsTextBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
     * values run from 1 to 16, one less than the array size passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bmr_calculator_text, 1);
        sViewsWithIds.put(R.id.bmr_calculator_references, 2);
        sViewsWithIds.put(R.id.macro_calculator_text, 3);
        sViewsWithIds.put(R.id.macro_calculator_references, 4);
        sViewsWithIds.put(R.id.body_fat_calculator_text, 5);
        sViewsWithIds.put(R.id.body_fat_calculator_references, 6);
        sViewsWithIds.put(R.id.rm_calculator_text, 7);
        sViewsWithIds.put(R.id.rm_calculator_references, 8);
        sViewsWithIds.put(R.id.goal_calculator_text, 9);
        sViewsWithIds.put(R.id.goal_calculator_references, 10);
        sViewsWithIds.put(R.id.calorie_calculator_text, 11);
        sViewsWithIds.put(R.id.calorie_calculator_references, 12);
        sViewsWithIds.put(R.id.diet_tool_text, 13);
        sViewsWithIds.put(R.id.diet_tool_references, 14);
        sViewsWithIds.put(R.id.training_tool_text, 15);
        sViewsWithIds.put(R.id.training_tool_references, 16);
    }

    private final android.widget.ScrollView mRoot;
    /**
     * Starts with every bit set, so the object counts as dirty until the constructor's
     * invalidateAll narrows it to a single bit.
     */
    private long mDirtyFlags = -1L;

    public CalculatorsBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        // The 17 must cover the highest slot in sViewsWithIds (16) plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CalculatorsBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               android.view.View root,
                               java.lang.Object[] bindings) {
        // Arguments match the superclass constructor by position, so their order, not the slot
        // numbers, decides which field each view lands in. Each pair passes the references view
        // before its text view, for example 2 then 1.
        super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[12]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[11]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[13]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[10]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[16]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[15]
        );
        this.mRoot = (android.widget.ScrollView) bindings[0];
        // The root has no entry in sViewsWithIds, so mapBindings reached it through its view tag,
        // which is cleared once the view is captured.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a pass is pending, and one bit is enough because there are
            // no variables to track separately.
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag: no expression reads or writes any view, so hasPendingBindings then
        // returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so callers cannot set any variable on this layout.
        return false;
    }
}
