/*
 * Binds the home schedule card, whose only bound value is the HomeScheduleAdapter given to the
 * schedule RecyclerView. setAdapter, called directly or through setVariable with BR.adapter,
 * stores the adapter, sets bit 2 and requests a rebind. executeBindings then hands the current
 * adapter, which may be null, to scheduleList. invalidateAll sets bit 4, which also reapplies the
 * adapter.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.dailyschedule.adapter.HomeScheduleAdapter;
import com.melmetra.fittr.home.recyclermodels.HomeScheduleListModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class HomeScheduleBinding extends HomeScheduleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 2 marks a new adapter and bit 4 a full invalidation. The constructor's -1 is replaced by
     * 4 in invalidateAll.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_schedule, 2);
        sViewsWithIds.put(R.id.arrow_schedule, 3);
        sViewsWithIds.put(R.id.layout_schedule_empty, 4);
        sViewsWithIds.put(R.id.tv_empty_schedule, 5);
        sViewsWithIds.put(R.id.arrow_schedule_empty, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public HomeScheduleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots. Slot 0 (the card) and slot 1 (the schedule list) are found by tag; slots 2
        // to 6 are found through the ids in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private HomeScheduleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[3], (ImageView) bindings[6], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[4], (RecyclerView) bindings[1], (CardView) bindings[0], (CustomFittrTextView) bindings[5]);
        this.mDirtyFlags = -1;
        this.scheduleList.setTag(null);
        this.card.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.melmetra.fittr.databinding.HomeScheduleItemBinding
    public void setAdapter(@Nullable HomeScheduleAdapter scheduleAdapter) {
        // The field is written before the bit is set, so the rebind picks up this adapter.
        this.mAdapter = scheduleAdapter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override // com.melmetra.fittr.databinding.HomeScheduleItemBinding
    public void setScheduleListModel(@Nullable HomeScheduleListModel homeScheduleListModel) {
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeScheduleAdapter scheduleAdapter = this.mAdapter;
        // The value 6 covers bits 2 and 4, so the adapter is reapplied after a new adapter or a
        // full invalidation. A null adapter is passed through and clears the list's adapter.
        if ((dirtyFlags & 6) != 0) {
            this.scheduleList.setAdapter(scheduleAdapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the adapter variable is accepted. Any other id returns false, so the caller knows
        // it was not handled.
        if (com.melmetra.fittr.BR.adapter == variableId) {
            setAdapter((HomeScheduleAdapter) variable);
            return true;
        }
        return false;
    }
}
