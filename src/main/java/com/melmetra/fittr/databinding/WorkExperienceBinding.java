/*
 * Binds a ConstraintLayout with a plain View, a title text, a divider and a RadioGroup with three
 * CustomRadioButtons, passing the seven views to the RadioChoiceBinding base. mapBindings finds
 * the views by id, and they are cast in the base constructor's order. The root's tag is then
 * cleared, the binding is attached to the root and a first pass is flagged. Nothing is bound to
 * data, so a pass only resets the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.CustomRadioButton;

public class WorkExperienceBinding extends RadioChoiceBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The radio group and each of the three radio buttons are registered by their own ids, so
     * slots 4 to 7 hold the group and its three choices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1l;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.rectangleView, 1);
        sViewsWithIds.put(R.id.robotoTextView, 2);
        sViewsWithIds.put(R.id.dividerline, 3);
        sViewsWithIds.put(R.id.rg_work_exp, 4);
        sViewsWithIds.put(R.id.rb_zero_to_one_exp, 5);
        sViewsWithIds.put(R.id.rb_one_to_four, 6);
        sViewsWithIds.put(R.id.rb_four_plus, 7);
    }

    public WorkExperienceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WorkExperienceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the buttons in reverse slot order (7, 6, 5). dividerline (slot 3) comes
        // before them, and rectangleView, the group and the title follow.
        super(bindingComponent, root, 0 /* localFieldCount */
                , (View) bindings[3]
                , (CustomRadioButton) bindings[7]
                , (CustomRadioButton) bindings[6]
                , (CustomRadioButton) bindings[5]
                , (View) bindings[1]
                , (RadioGroup) bindings[4]
                , (CustomFittrTextView) bindings[2]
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
            // The flags start at -1 and are then set to 0x2, so they stay nonzero until
            // executeBindings.
            mDirtyFlags = 0x2l;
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
        return false;
    }
}
