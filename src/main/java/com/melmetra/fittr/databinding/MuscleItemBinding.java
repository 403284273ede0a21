/*
 * Binds the muscle cell layout: five id-tagged views plus the root ConstraintLayout are mapped
 * into a six-slot array and handed to the parent class. The binding is then marked dirty. Nothing
 * is bound, so executeBindings only clears the flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class MuscleItemBinding extends MuscleSpecificCellBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 must match the casts in the private constructor; slot 0 is the root view.
        sViewsWithIds.put(R.id.cv_parent, 1);
        sViewsWithIds.put(R.id.iv_muscle_type, 2);
        sViewsWithIds.put(R.id.tv_muscle_name, 3);
        sViewsWithIds.put(R.id.ll_bar_chart, 4);
        sViewsWithIds.put(R.id.tv_view_details, 5);
    }

    private long dirtyFlags = -1;

    public MuscleItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the five id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MuscleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is passed third, between the image and the bar-chart layout, because
        // the parent's parameter order decides the argument order.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[4]
                , (CustomFittrTextView) bindings[3]
                , (CustomFittrTextView) bindings[5]
        );
        // Clears the mapping tag on this view once it already sits in the array.
        this.cardContent.setTag(null);
        setRootTag(root);
        // invalidate after initiating bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; for example, after this hasPendingBindings returns
            // true until executeBindings resets the flags to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so this binding accepts no variables.
        return false;
    }
}
