/*
 * Wires a schedule cell's views into PtTrainerTodaysScheduleCellLayoutBinding and tracks pending
 * binds. The constructor maps seven slots, casts slots 1 to 6 into the base fields, keeps the root
 * LinearLayout, clears each tag and calls invalidateAll. executeBindings then only zeroes the
 * dirty flags. Apart from the initial value, only invalidateAll sets dirty bits, since there is no
 * variable setter and no observed field.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementation of PtTrainerTodaysScheduleCellLayoutBinding for pt_trainer_todays_schedule_cell_layout. The layout binds no expressions:
 * its views are found by binding tag, in constructor order after the root, and the variables
 * are kept for the callers that read them back.
 */
public class PtTrainerTodaysScheduleCellLayoutBindingImpl extends PtTrainerTodaysScheduleCellLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public PtTrainerTodaysScheduleCellLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PtTrainerTodaysScheduleCellLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the ConstraintLayout passed as profileRoot, is a child view. The actual root is
        // the LinearLayout in slot 0.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (CircleImageView) bindings[2]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[4]
                , (CustomFittrTextView) bindings[5]
                , (CustomFittrTextView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since the base class declares no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction 0x2 is the only bit set here. Its value matters only in being
            // nonzero for hasPendingBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor passes 0 local fields to super, so nothing is
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
