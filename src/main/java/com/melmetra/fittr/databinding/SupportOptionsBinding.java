/*
 * Binds a layout with no data variables. It maps fifteen views, passes fourteen of them to
 * FragmentOtpTicketOptionBinding and keeps the ConstraintLayout root as supportLayout.
 * invalidateAll sets the single dirty bit and executeBindings only clears it, so no view is
 * changed by this class after construction.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class SupportOptionsBinding extends FragmentOtpTicketOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 14. Slot 0 is the root, which is read from bindings[0] below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.raiseTicket, 1);
        sViewsWithIds.put(R.id.imageRaiseTicket, 2);
        sViewsWithIds.put(R.id.tvRaiseTicket, 3);
        sViewsWithIds.put(R.id.tvRaiseTicketSubtext, 4);
        sViewsWithIds.put(R.id.textViewOr, 5);
        sViewsWithIds.put(R.id.call, 6);
        sViewsWithIds.put(R.id.imageSupportCall, 7);
        sViewsWithIds.put(R.id.tvCall, 8);
        sViewsWithIds.put(R.id.tvCallSubtext, 9);
        sViewsWithIds.put(R.id.textViewOrTwo, 10);
        sViewsWithIds.put(R.id.manualVerification, 11);
        sViewsWithIds.put(R.id.imageManualVerification, 12);
        sViewsWithIds.put(R.id.tvManualVerification, 13);
        sViewsWithIds.put(R.id.tvManualVerificationSubtext, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout supportLayout;

    public SupportOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the highest id index, 14, plus one. A new id needs a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SupportOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is FragmentOtpTicketOptionBinding's constructor order. The indices jump (6, 12,
        // 2, 7, 11, 1, and so on) and many entries share a type, so a swap would compile yet wire
        // the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (ImageView) bindings[12]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[10]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[13]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            );
        this.supportLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag once supportLayout holds the view.
        this.supportLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the single pass, which binds
        // nothing.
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
            // True only between invalidateAll and the next executeBindings, since no setter sets a
            // bit.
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
            // No view depends on a variable, so the pass only resets the flags.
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
        // This layout declares no variables, so every id is refused.
        return false;
    }
}
