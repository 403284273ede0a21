/*
 * Binds a ScrollView screen holding two guidelines, a ConstraintLayout, an icon, a heading and a
 * description text, a notify button, two RecyclerViews, a note and a title, and hands all eleven
 * views to the ListScreenBinding base. mapBindings locates the views once by id, and they are cast
 * in the base constructor's parameter order. The binding clears the root's tag, attaches itself to
 * the root and flags a first pass with bit 0x2. Nothing is data-bound, so executeBindings just
 * clears the flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class TimeSlotsBinding extends ListScreenBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 11 in the order registered; for example rv_timt_slots is slot 8 and
     * rv_custom_stepper is slot 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1l;
    private final ScrollView rootLayout;

    static {
        sViewsWithIds.put(R.id.left_guideLine, 1);
        sViewsWithIds.put(R.id.right_guideLine, 2);
        sViewsWithIds.put(R.id.no_slot_available_cl, 3);
        sViewsWithIds.put(R.id.notification_bell_iv, 4);
        sViewsWithIds.put(R.id.notify_me_heading_tv, 5);
        sViewsWithIds.put(R.id.notify_me_desc_tv, 6);
        sViewsWithIds.put(R.id.bt_notify_me, 7);
        sViewsWithIds.put(R.id.rv_timt_slots, 8);
        sViewsWithIds.put(R.id.tv_note, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.rv_custom_stepper, 11);
    }

    public TimeSlotsBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root at 0 plus eleven id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TimeSlotsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base signature, not slot order. bt_notify_me (slot 7) leads, and
        // the two RecyclerViews are passed as slot 11 and then slot 8.
        super(bindingComponent, root, 0 /* localFieldCount */
                , (CustomFittrTextView) bindings[7]
                , (Guideline) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[4]
                , (CustomFittrTextView) bindings[6]
                , (CustomFittrTextView) bindings[5]
                , (Guideline) bindings[2]
                , (RecyclerView) bindings[11]
                , (RecyclerView) bindings[8]
                , (CustomFittrTextView) bindings[9]
                , (CustomFittrTextView) bindings[10]
        );
        this.rootLayout = (ScrollView) bindings[0];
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
            // Any nonzero value keeps hasPendingBindings true until the pass; this layout uses bit
            // 0x2.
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
