/*
 * Binds a layout with a yes/no radio group, its two radio buttons, a text view, a divider and a
 * rectangle view, and updates nothing at runtime. mapBindings fills 7 slots; slots 1 to 6 go to
 * the superclass and slot 0 is kept as the root. The only state is the dirty flag, which
 * invalidateAll sets, executeBindings clears and hasPendingBindings reads.
 */
package com.melmetra.fittr.databinding;

import com.melmetra.fittr.R;

public class InjuriesQuestionBinding extends RadioGroupBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rectangleView, 1);
        sViewsWithIds.put(R.id.robotoTextView, 2);
        sViewsWithIds.put(R.id.dividerline, 3);
        sViewsWithIds.put(R.id.rg_injuries, 4);
        sViewsWithIds.put(R.id.rb_no, 5);
        sViewsWithIds.put(R.id.rb_yes, 6);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public InjuriesQuestionBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        // Seven slots: the six ids in sViewsWithIds (1 to 6) plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InjuriesQuestionBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                    android.view.View root,
                                    java.lang.Object[] bindings) {
        // Positional order for the superclass constructor: divider (3), the no (5) and yes (6)
        // buttons, rectangle (1), group (4), then text (2).
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (com.melmetra.fittr.widgets.CustomRadioButton) bindings[5]
                , (com.melmetra.fittr.widgets.CustomRadioButton) bindings[6]
                , (android.view.View) bindings[1]
                , (android.widget.RadioGroup) bindings[4]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
        );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 rather than 0x1. hasPendingBindings tests only for nonzero and
            // executeBindings clears all bits, so the choice of bit has no effect here.
            mDirtyFlags = 0x2L;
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
        synchronized (this) {
            // Clearing is all this pass does; no expression reads any view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
