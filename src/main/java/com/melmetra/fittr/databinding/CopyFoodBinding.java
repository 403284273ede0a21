/*
 * Binds a copy-food popup layout to typed view references. Each meal (breakfast, lunch, snacks,
 * dinner) has a label and a constraint Group, and every meal but dinner also has a divider view.
 * mapBindings fills 17 slots: the root ConstraintLayout at 0 and 16 views with ids placed by
 * sViewsWithIds. The private constructor casts these and passes them to the parent. Rebinding has
 * no data to apply and only resets mDirtyFlags under the object's lock.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

public class CopyFoodBinding extends CopyFoodItemPopupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Dinner has a label and group but no divider entry, which is why there are 16 ids and the
     * parent receives only three plain View dividers.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCopy, 1);
        sViewsWithIds.put(R.id.copyFoodTitle, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.tvBreakfast, 4);
        sViewsWithIds.put(R.id.viewBreakfast, 5);
        sViewsWithIds.put(R.id.groupBreakfast, 6);
        sViewsWithIds.put(R.id.tvLunch, 7);
        sViewsWithIds.put(R.id.viewLunch, 8);
        sViewsWithIds.put(R.id.groupLunch, 9);
        sViewsWithIds.put(R.id.tvSnacks, 10);
        sViewsWithIds.put(R.id.viewSnacks, 11);
        sViewsWithIds.put(R.id.groupSnacks, 12);
        sViewsWithIds.put(R.id.tvDinner, 13);
        sViewsWithIds.put(R.id.groupDinner, 14);
        sViewsWithIds.put(R.id.leftGuideline, 15);
        sViewsWithIds.put(R.id.rightGuideline, 16);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set so a fresh binding counts as pending.
     */
    private long mDirtyFlags = -1L;

    public CopyFoodBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CopyFoodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's declared order, so indices jump: close at slot 3 comes
        // first and ivCopy at slot 1 comes seventh.
        super(bindingComponent, root, 0
            , (FittrImageView) bindings[3]
            , (CustomFittrTextView) bindings[2]
            , (Group) bindings[6]
            , (Group) bindings[14]
            , (Group) bindings[9]
            , (Group) bindings[12]
            , (FittrImageView) bindings[1]
            , (Guideline) bindings[15]
            , (Guideline) bindings[16]
            , (CustomFittrTextView) bindings[4]
            , (CustomFittrTextView) bindings[13]
            , (CustomFittrTextView) bindings[7]
            , (CustomFittrTextView) bindings[10]
            , (View) bindings[5]
            , (View) bindings[8]
            , (View) bindings[11]
            );
        // The root layout is held locally since slot 0 is not among the parent arguments; its tag
        // is cleared before setRootTag and invalidateAll.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
                mDirtyFlags = 1L;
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
