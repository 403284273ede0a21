/*
 * Binds a chooser layout made of a title, a divider view and six text options under a
 * ConstraintLayout root. The constructor maps nine slots, hands eight views to
 * LayoutDietTypeChooserBinding and keeps the root itself. Nothing is bound from data:
 * invalidateAll sets a dirty bit and requests a rebind, and executeBindings just clears it. No
 * text or listeners are set by this class.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class DietTypeBinding extends LayoutDietTypeChooserBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new  SparseIntArray();
    static {
    // Values are slots in the array mapBindings returns: 1 to 8 here, with 0 for the root.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.vv_line, 2);
    sViewsWithIds.put(R.id.tv_high_carbs, 3);
    sViewsWithIds.put(R.id.tv_moderate_diet, 4);
    sViewsWithIds.put(R.id.tv_zone_diet, 5);
    sViewsWithIds.put(R.id.tv_low_carbs, 6);
    sViewsWithIds.put(R.id.tv_keto_diet, 7);
    sViewsWithIds.put(R.id.tv_custom_diet, 8);
    }
    // views
    private final ConstraintLayout rootLayout;

    public DietTypeBinding(DataBindingComponent bindingComponent, View root) {
        // There are nine slots: the root plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DietTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow LayoutDietTypeChooserBinding's parameter order, not slot order. tv_custom_diet
        // (slot 8) comes first, and vv_line (slot 2), a plain View, comes last.
        super(bindingComponent, root, 0
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        // The root is cast to ConstraintLayout and kept in this class's own field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * invalidateAll replaces the all-ones start with 0x2. The bit is never tested against a mask,
     * only checked for non-zero and cleared.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id.
        return false;
    }
}
