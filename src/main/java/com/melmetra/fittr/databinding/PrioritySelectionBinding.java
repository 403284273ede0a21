/*
 * Holds the views of a layout under a root ConstraintLayout. The layout has four groups, each made
 * of a ConstraintLayout, an ImageView and a Guideline, plus further guidelines and a text view.
 * mapBindings finds the views once and hands them to the ChangeClientLabelBinding base. No
 * variables are declared and nothing is bound, so the dirty-flag cycle only tracks whether the
 * first pass has run.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class PrioritySelectionBinding extends com.melmetra.fittr.databinding.ChangeClientLabelBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The 16 ids fill slots 1 to 16; slot 0 is the root ConstraintLayout, so mapBindings is sized
     * 17.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    static {
        viewIds.put(com.melmetra.fittr.R.id.cl_urgent, 1);
        viewIds.put(com.melmetra.fittr.R.id.iv_urgent_selected, 2);
        viewIds.put(com.melmetra.fittr.R.id.urgent_vguideline, 3);
        viewIds.put(com.melmetra.fittr.R.id.cl_high, 4);
        viewIds.put(com.melmetra.fittr.R.id.iv_high_selected, 5);
        viewIds.put(com.melmetra.fittr.R.id.high_vguideline, 6);
        viewIds.put(com.melmetra.fittr.R.id.cl_medium, 7);
        viewIds.put(com.melmetra.fittr.R.id.iv_medium_selected, 8);
        viewIds.put(com.melmetra.fittr.R.id.medium_vguideline, 9);
        viewIds.put(com.melmetra.fittr.R.id.cl_normal, 10);
        viewIds.put(com.melmetra.fittr.R.id.iv_normal_selected, 11);
        viewIds.put(com.melmetra.fittr.R.id.normal_vguideline, 12);
        viewIds.put(com.melmetra.fittr.R.id.first_hguideline, 13);
        viewIds.put(com.melmetra.fittr.R.id.end_vguideline, 14);
        viewIds.put(com.melmetra.fittr.R.id.start_vguideline, 15);
        viewIds.put(com.melmetra.fittr.R.id.tv_done, 16);
    }

    /**
     * Starts at -1 with all bits set, so a pass counts as pending until executeBindings first
     * clears it.
     */
    private long dirtyFlags = -1;
    public PrioritySelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewIds));
    }
    private PrioritySelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base-class constructor, not the slot numbers. The first
        // argument is slot 4 (cl_high) and the second is slot 7 (cl_medium), while cl_urgent in
        // slot 1 comes fourth. Reordering these lines hands views to the wrong base fields and can
        // make the casts fail at runtime, for example if a Guideline slot moves into a
        // ConstraintLayout position.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[16]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only resets dirtyFlags because this binding has nothing
        // to set on its views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }
}
