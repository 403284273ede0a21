/*
 * Binds a layout that has no data variables. It maps the inflated tree into an 11-slot array,
 * passes ten views to CheckableListBinding in that constructor's parameter order and keeps the
 * root locally. invalidateAll and executeBindings only set and clear a single dirty bit, so after
 * the first pass hasPendingBindings reports false until invalidateAll is called again.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

public class CommunityGuidelinesBinding extends CheckableListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 10. Slot 0 holds the root, which the constructor reads from bindings[0].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_community_data, 1);
        sViewsWithIds.put(R.id.guidelines, 2);
        sViewsWithIds.put(R.id.rvGuideline, 3);
        sViewsWithIds.put(R.id.ll_community_no_data, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.txtGuideline, 6);
        sViewsWithIds.put(R.id.txtNoData, 7);
        sViewsWithIds.put(R.id.ll_Sticky, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.got_it, 10);
    }
    // views
    private final LinearLayout rootLayout;

    public CommunityGuidelinesBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the highest id index, 10, plus one. A new id needs a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CommunityGuidelinesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow CheckableListBinding's constructor order, not slot order, which is why
        // slot 10 comes first. Several arguments share a type, so a swap still compiles but wires
        // the wrong view.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[10]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
            , (View) bindings[9]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag once rootLayout holds the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the first binding pass, which
        // binds nothing.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind. Clearing the flags is all this pass does, and it makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // This layout has no variables, so every id is refused.
        return false;
    }
}
