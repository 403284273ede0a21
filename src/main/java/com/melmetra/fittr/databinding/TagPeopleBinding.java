/*
 * Maps an ExpandableLayout, two RecyclerViews, two Guidelines and a ConstraintLayout root into
 * ExpandableListBinding. There are no variables or observed fields. After the constructor's
 * invalidateAll sets mDirtyFlags to 1 and schedules the first pass, executeBindings only resets it
 * to 0.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class TagPeopleBinding extends ExpandableListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rv_tag_people_hotizontal goes to bindings[2] and rv_tag_people_vertical to bindings[3].
        // The constructor passes them in that order as its two RecyclerView arguments.
        sViewsWithIds.put(R.id.expandable_layout, 1);
        sViewsWithIds.put(R.id.rv_tag_people_hotizontal, 2);
        sViewsWithIds.put(R.id.rv_tag_people_vertical, 3);
        // The guidelines take slots 4 and 5 and are passed right after the ExpandableLayout from
        // slot 1.
        sViewsWithIds.put(R.id.gl_left, 4);
        sViewsWithIds.put(R.id.gl_right, 5);
    }

    /**
     * Although declared after the static block, this is an instance field. It already holds -1
     * when the constructor body runs, so the binding reads as pending from the start.
     */
    private long mDirtyFlags = -1;

    public TagPeopleBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 and the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TagPeopleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ExpandableLayout) bindings[1], (Guideline) bindings[4], (Guideline) bindings[5], (RecyclerView) bindings[2], (RecyclerView) bindings[3], (ConstraintLayout) bindings[0]
                );
        // Clears the binding tag on bottomLayout, then setRootTag tags root with this binding.
        bottomLayout.setTag(null);
        setRootTag(root);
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
        // No fields are observed, so a field change never asks for a rebind.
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
