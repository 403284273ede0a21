/*
 * Binds a settlement record to a history row. setSettlement stores the model and sets dirty bit
 * 0x1. When bit 0x1 or the invalidate bit 0x2 is set, executeBindings reads the period, withdraw
 * amount and withdraw id and writes them to three text views. The amount is an int and is shown
 * with a "/-" suffix. The image in slot 4 and the text view in slot 5 are found by id but get no
 * values here.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class SettlementItemBinding extends SettlementsHistoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4 and 5 come from ids, slots 1 to 3 are the tagged text views cleared in the
        // constructor, and slot 0 is the ConstraintLayout root, six slots in all.
        sViewsWithIds.put(R.id.iv_settlement_history, 4);
        sViewsWithIds.put(R.id.tvstatus, 5);
    }

    public SettlementItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettlementItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is passed to the superclass instead of being kept in a field of this class,
        // which is why rootLayout below is a superclass field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.referenceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSettlement(@Nullable com.melmetra.fittr.consultant_settlements.model.Settlement Settlement) {
        // Stores the model, sets bit 0x1 under the lock, then notifies and requests a rebind; the
        // text views update only on the next executeBindings.
        this.mSettlement = Settlement;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String settlementPeriod = null;
        // The amount is a primitive int that defaults to 0, so an amount string is built even when
        // the settlement is null.
        int settlementWithdrawAmt = 0;
        java.lang.String settlementWithdrawId = null;
        java.lang.String stringSettlementWithdrawAmt = null;
        com.melmetra.fittr.consultant_settlements.model.Settlement settlement = this.mSettlement;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null settlement the period and id stay null, and the amount stays 0.
                if (settlement != null) {
                    // read settlement.period
                    settlementPeriod = settlement.getPeriod();
                    // read settlement.withdrawAmt
                    settlementWithdrawAmt = settlement.getWithdrawAmt();
                    // read settlement.withdrawId
                    settlementWithdrawId = settlement.getWithdrawId();
                }


                // read String.valueOf(settlement.withdrawAmt) + "/-"
                stringSettlementWithdrawAmt = java.lang.String.valueOf(settlementWithdrawAmt) + "/-";
        }
        // Example: a withdrawAmt of 1500 becomes "1500/-", and a null settlement becomes "0/-".
        if ((dirtyFlags & 0x3L) != 0) {

            // amountText, dateText and referenceText receive the amount, the period and the id, in
            // that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, stringSettlementWithdrawAmt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, settlementPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referenceText, settlementWithdrawId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
