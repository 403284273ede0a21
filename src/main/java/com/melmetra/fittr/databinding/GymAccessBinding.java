/*
 * Maps the gym-access question cell's views into the superclass. The card view, question text,
 * horizontal scroll view and radio group are found by id in slots 1 to 4, and the ConstraintLayout
 * root is read from slot 0. No variables or expressions are bound, so executeBindings does no view
 * work. It only clears the flags, which keeps hasPendingBindings false until invalidateAll runs
 * again.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;

public class GymAccessBinding extends GpAdditionalInfoRadioButtonQuestionCellBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_have_access_to_gym, 1);
        sViewsWithIds.put(R.id.tv_question, 2);
        sViewsWithIds.put(R.id.hv_have_access_to_gym, 3);
        sViewsWithIds.put(R.id.radio_group, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GymAccessBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, one for the root and one for each view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GymAccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.RadioGroup) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            );
        // Only the root is kept in this class; the other four views go to the superclass
        // constructor.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 stands for a full invalidation; the constructor sets it by calling this
                // method.
                mDirtyFlags = 0x1L;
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
    // dirty flag
    private    long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }
}
