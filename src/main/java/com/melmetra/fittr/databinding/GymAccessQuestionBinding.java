/*
 * Binds a constraint layout holding a card, a question text view and an answer input field, with
 * no variables or runtime updates. mapBindings fills 4 slots; slots 1 to 3 go to the superclass
 * and slot 0 stays as the root. The only state is a one-bit dirty flag that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reports.
 */
package com.melmetra.fittr.databinding;

import com.melmetra.fittr.R;

public class GymAccessQuestionBinding extends CardEditBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_have_access_to_gym, 1);
        sViewsWithIds.put(R.id.tv_question, 2);
        sViewsWithIds.put(R.id.answer_type_placeholder, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public GymAccessQuestionBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        // The 4 covers slots 1 to 3 from sViewsWithIds plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GymAccessQuestionBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                     android.view.View root,
                                     java.lang.Object[] bindings) {
        // Passed by position to the superclass in the order answer input (3), card (1), question
        // text (2), which is not slot order.
        super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[1]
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
        synchronized (this) {
            // Only clears the flag; nothing is bound to the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Rejects every variable id.
        return false;
    }
}
