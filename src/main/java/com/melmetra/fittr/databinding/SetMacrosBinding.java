/*
 * Binds a ConstraintLayout with a title, a details text, an action text and two Guidelines,
 * passing the five views to the SetMacrosPopupBinding base. mapBindings finds the views by id. The
 * root's tag is then cleared, the binding is attached to the root and a first pass is flagged with
 * bit 0x1. No data is bound, so each pass only clears the flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class SetMacrosBinding extends SetMacrosPopupBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The Guidelines are registered too, so the base receives them as views: leftGuideline in slot
     * 4 and rightGuideline in slot 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1l;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.tvSetMacrosTitle, 1);
        sViewsWithIds.put(R.id.tvSetMacrosDetails, 2);
        sViewsWithIds.put(R.id.tvSetMacros, 3);
        sViewsWithIds.put(R.id.leftGuideline, 4);
        sViewsWithIds.put(R.id.rightGuideline, 5);
    }

    public SetMacrosBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SetMacrosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base wants the guidelines first, then tvSetMacros, the details text and the title,
        // so the indexes run 4, 5, 3, 2, 1.
        super(bindingComponent, root, 0 /* localFieldCount */
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (CustomFittrTextView) bindings[3]
                , (CustomFittrTextView) bindings[2]
                , (CustomFittrTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate flag to request block binding rebind on first runtime frame
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is declined because the layout has none.
        return false;
    }
}
