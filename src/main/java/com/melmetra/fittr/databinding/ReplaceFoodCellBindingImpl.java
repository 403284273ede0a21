/*
 * Holds the views of a card (an image, a name, a quantity and a calorie value) and passes them to
 * ReplaceFoodCellBinding. setVariable routes variable id 46 to setDiet, but setDiet stores
 * nothing. executeBindings only clears the dirty flags, so this binding never writes to the views.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class ReplaceFoodCellBindingImpl extends ReplaceFoodCellBinding {
    private static final IncludedLayouts includedLayouts = null;
    private long dirtyFlags;
    /**
     * Eight ids fill slots 1 to 8; slot 0, the root ConstraintLayout, comes from its binding tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.cardview, 1);
        viewIds.put(R.id.image, 2);
        viewIds.put(R.id.food_name_layout, 3);
        viewIds.put(R.id.name, 4);
        viewIds.put(R.id.view7, 5);
        viewIds.put(R.id.quantitiy_calories_layout, 6);
        viewIds.put(R.id.tv_quantity, 7);
        viewIds.put(R.id.tv_calories_value, 8);
    }

    public ReplaceFoodCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots, for indexes 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so field changes never schedule a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets the bit value 2; hasPendingBindings only tests for nonzero, and executeBindings
            // clears every bit.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is copied into views; this pass only clears the pending state.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Starts out as handled and is turned false for any id other than 46.
        boolean variableSet = true;
        if (46 == variableId) {
            // Example: setVariable(46, diet) calls setDiet and returns true, while setVariable(7,
            // diet) returns false and touches nothing; passing a non-Diet object with id 46 throws
            // ClassCastException from the cast.
            setDiet((Diet) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Neither stores the diet nor marks the binding dirty, so calling it schedules no rebind.
     */
    public void setDiet(Diet diet) {
    }

    private ReplaceFoodCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, so slot 1, the CardView,
        // comes before slot 0, the root ConstraintLayout.
        super(bindingComponent, root, 0, (CardView) bindings[1], (ConstraintLayout) bindings[0], (LinearLayout) bindings[3], (ImageView) bindings[2], (CustomFittrTextView) bindings[4], (LinearLayout) bindings[6], (CustomFittrTextView) bindings[8], (CustomFittrTextView) bindings[7], (View) bindings[5]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
        );
        // All bits set as the initial state, replaced by invalidateAll two lines below.
        this.dirtyFlags = -1L;
        this.contentLayout.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }
}
