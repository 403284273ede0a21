/*
 * Concrete binding for a settlements screen that formats six amounts from a SettlementsModel into
 * text labels and puts a history adapter on a RecyclerView. Each setter records its variable, sets
 * its own dirty bit and schedules a rebind; executeBindings then takes a snapshot of the bits and
 * updates only what they cover. A model change or a full invalidation rebuilds all six strings,
 * adding a "/-" suffix to present values and showing "-" for null ones, while an adapter change
 * only swaps the RecyclerView adapter. Access to the flags is synchronized so that setters called
 * from other threads do not lose bits.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant_settlements.model.SettlementsModel;

public class SettlementsBindingImpl extends SettlementsBinding  {

    /**
     * No included layouts are bound.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps view ids to slots 8 to 24; slots 0 to 7 are left out of this table, so mapBindings
     * locates those views by their binding tags instead.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.guideline, 8);
        VIEW_IDS.put(R.id.guideline2, 9);
        VIEW_IDS.put(R.id.tv_start_date, 10);
        VIEW_IDS.put(R.id.et_start_date, 11);
        VIEW_IDS.put(R.id.cv_settled_amt, 12);
        VIEW_IDS.put(R.id.cv_gst_payable, 13);
        VIEW_IDS.put(R.id.cv_tds_payable, 14);
        VIEW_IDS.put(R.id.cv_squats_comm, 15);
        VIEW_IDS.put(R.id.cv_net_earnings, 16);
        VIEW_IDS.put(R.id.cv_growth, 17);
        VIEW_IDS.put(R.id.imageView6, 18);
        VIEW_IDS.put(R.id.iv_growth_arrow, 19);
        VIEW_IDS.put(R.id.textView3, 20);
        VIEW_IDS.put(R.id.textView4, 21);
        VIEW_IDS.put(R.id.bt_generate_invoice, 22);
        VIEW_IDS.put(R.id.tv_settlement, 23);
        VIEW_IDS.put(R.id.empty_view, 24);
    }

    public SettlementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 25 sizes the array so that the highest listed slot, 24, fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, INCLUDES, VIEW_IDS));
    }
    private SettlementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type in the superclass's parameter order, which is not slot
        // order; the scroll root is slot 0 and the history list is slot 7.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[20]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[21]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[23]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            , (com.melmetra.fittr.widgets.FittrTextInputLayout) bindings[10]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            );
        // Clears the tag on each of these eight views, then setRootTag links the root to this
        // binding.
        this.contentScroll.setTag(null);
        this.rvSettlementHistory.setTag(null);
        this.totalLabel.setTag(null);
        this.amountLabel.setTag(null);
        this.dateLabel.setTag(null);
        this.statusLabel.setTag(null);
        this.referenceLabel.setTag(null);
        this.emptyLabel.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so that the first executeBindings fills every label and sets
        // the adapter.
        invalidateAll();
    }

    /**
     * Reports pending work while any bit remains; executeBindings sets the field to zero, so this
     * turns false after a bind pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; 0x4 alone is enough because every branch
            // in executeBindings tests a mask that contains it, 0x6 or 0x5.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns false because no observable field is registered, the local field count being 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Stores the model before setting bit 0x2 so that a bind started by the flag reads the new
     * value; a null model is allowed and shows "-" in all six labels.
     */
    @Override
    public void setSettlements(SettlementsModel Settlements) {
        this.mSettlements = Settlements;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls in a row share one pass.
        super.requestRebind();
    }
    /**
     * Only bit 0x1 is set here, so the next pass updates the RecyclerView adapter and leaves the
     * six labels alone.
     */
    @Override
    public void setClientItem(com.melmetra.fittr.settlements.history.SettlementsHistoryAdapter ClientItem) {
        this.mClientItem = ClientItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Example: after setSettlements with growth "12" and gstPayable null, bits 0x2, 0x80 and
     * 0x4000 end up set, so totalLabel shows "12/-" and amountLabel shows "-".
     */
    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes the field under the lock, so a setter running during this
        // pass sets bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        com.melmetra.fittr.settlements.history.SettlementsHistoryAdapter clientItem = this.mClientItem;
        // Reads both variables once into locals so a concurrent setter cannot change them partway
        // through the pass.
        com.melmetra.fittr.consultant_settlements.model.SettlementsModel Settlements = mSettlements;
        // These null defaults cover a null model: every getter is skipped and every null check
        // below comes out true.
        java.lang.String SettlementsNetEarnings = null;
        java.lang.String SettlementsGrowth = null;
        java.lang.String SettlementsGstPayable = null;
        java.lang.String SettlementsSquatsCommission = null;
        java.lang.String SettlementsSettledAmount = null;
        java.lang.String SettlementsTdsPayable = null;
        boolean settlementsNetEarningsNull = false;
        boolean settlementsGrowthNull = false;
        boolean settlementsGstPayableNull = false;
        boolean settlementsSquatsCommissionNull = false;
        boolean settlementsSettledAmountNull = false;
        boolean undefinedSettlementsTdsPayable = false;
        java.lang.String value2 = null;
        java.lang.String value3 = null;
        java.lang.String value4 = null;
        java.lang.String value5 = null;
        java.lang.String value6 = null;
        java.lang.String value7 = null;

        // Mask 0x6 matches a model change or a full invalidation; a change to the adapter alone
        // skips all formatting.
        if ((dirtyFlags & 0x6L) != 0) {
                if (Settlements != null) {
                        // read Settlements.netEarnings
                        SettlementsNetEarnings = Settlements.getNetEarnings();
                        // read Settlements.growth
                        SettlementsGrowth = Settlements.getGrowth();
                        // read Settlements.gstPayable
                        SettlementsGstPayable = Settlements.getGstPayable();
                        // read Settlements.squatsCommission
                        SettlementsSquatsCommission = Settlements.getSquatsCommission();
                        // read Settlements.settledAmount
                        SettlementsSettledAmount = Settlements.getSettledAmount();
                        // read Settlements.tdsPayable
                        SettlementsTdsPayable = Settlements.getTdsPayable();
                }

                // read Settlements.netEarnings == null
                settlementsNetEarningsNull = (SettlementsNetEarnings) == (null);
                // read Settlements.growth == null
                settlementsGrowthNull = (SettlementsGrowth) == (null);
                // read Settlements.gstPayable == null
                settlementsGstPayableNull = (SettlementsGstPayable) == (null);
                // read Settlements.squatsCommission == null
                settlementsSquatsCommissionNull = (SettlementsSquatsCommission) == (null);
                // read Settlements.settledAmount == null
                settlementsSettledAmountNull = (SettlementsSettledAmount) == (null);
                // read Settlements.tdsPayable == null
                undefinedSettlementsTdsPayable = (SettlementsTdsPayable) == (null);

                // Each block picks the present or the null bit for one field; these derived bits
                // are set only in the local copy, so they never reach the field.
                if ((dirtyFlags & 0x6L) != 0) {
                    if(settlementsNetEarningsNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(settlementsGrowthNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(settlementsGstPayableNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(settlementsSquatsCommissionNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(settlementsSettledAmountNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(undefinedSettlementsTdsPayable) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        // the "/-" suffix is only built for values that are present
        if ((dirtyFlags & 0x20L) != 0) {
                // With squatsCommission "500", this yields "500/-".
                value7 = SettlementsSquatsCommission + "/-";
        }
        if ((dirtyFlags & 0x800L) != 0) {
                value4 = SettlementsSettledAmount + "/-";
        }
        if ((dirtyFlags & 0x8L) != 0) {
                value2 = SettlementsTdsPayable + "/-";
        }
        if ((dirtyFlags & 0x200L) != 0) {
                value6 = SettlementsNetEarnings + "/-";
        }
        if ((dirtyFlags & 0x80L) != 0) {
                value5 = SettlementsGrowth + "/-";
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                value3 = SettlementsGstPayable + "/-";
        }
        // A null field replaces any earlier string with "-", so each label shows either the value
        // followed by "/-" or a single dash, never "null/-".
        if ((dirtyFlags & 0x6L) != 0) {
                // read Settlements.tdsPayable == null ? "-" : Settlements.tdsPayable + "/-"
                value2 = ((undefinedSettlementsTdsPayable) ? ("-") : (value2));
                // read Settlements.squatsCommission == null ? "-" : Settlements.squatsCommission + "/-"
                value7 = ((settlementsSquatsCommissionNull) ? ("-") : (value7));
                // read Settlements.growth == null ? "-" : Settlements.growth + "/-"
                value5 = ((settlementsGrowthNull) ? ("-") : (value5));
                // read Settlements.netEarnings == null ? "-" : Settlements.netEarnings + "/-"
                value6 = ((settlementsNetEarningsNull) ? ("-") : (value6));
                // read Settlements.settledAmount == null ? "-" : Settlements.settledAmount + "/-"
                value4 = ((settlementsSettledAmountNull) ? ("-") : (value4));
                // read Settlements.gstPayable == null ? "-" : Settlements.gstPayable + "/-"
                value3 = ((settlementsGstPayableNull) ? ("-") : (value3));
        }
        // Mask 0x5 matches an adapter change or a full invalidation; a null clientItem removes the
        // adapter from the RecyclerView.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rvSettlementHistory.setAdapter(clientItem);
        }
        // Labels are set only when the model or everything changed, which keeps adapter-only
        // passes from touching the text.
        if ((dirtyFlags & 0x6L) != 0) {
            // Each label takes one field: totalLabel gets growth, amountLabel gstPayable,
            // dateLabel netEarnings, statusLabel settledAmount, referenceLabel squatsCommission
            // and emptyLabel tdsPayable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalLabel, value5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountLabel, value3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateLabel, value6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, value4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referenceLabel, value7);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyLabel, value2);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: clientItem
        0x2L: Settlements
        0x4L: invalidate all
        0x8L / 0x10L: tdsPayable present / null
        0x20L / 0x40L: squatsCommission present / null
        0x80L / 0x100L: growth present / null
        0x200L / 0x400L: netEarnings present / null
        0x800L / 0x1000L: settledAmount present / null
        0x2000L / 0x4000L: gstPayable present / null
    */

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the model and the adapter can only be set through
        // setSettlements and setClientItem.
        return false;
    }
}
