/*
 * Wires an inflated form layout into EditFormBinding's fields and keeps one binding up to date:
 * the suggestion list's adapter, taken from the form model. The constructor maps the view tree
 * into a 13-slot array, passes the views to the superclass and then marks the binding dirty so
 * that the first pass runs. setFormModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the object's lock and, if bit 0x1 or
 * 0x2 was set, applies mFormModel as the suggestion list's adapter.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

public class AddCustomFoodBinding extends EditFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1, the root and the
     * suggestion list, are not listed by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.add_custom_food, 2);
        sViewsWithIds.put(R.id.layout_done, 3);
        sViewsWithIds.put(R.id.tv_category, 4);
        sViewsWithIds.put(R.id.tv_food_type, 5);
        sViewsWithIds.put(R.id.food_name, 6);
        sViewsWithIds.put(R.id.food_quantity, 7);
        sViewsWithIds.put(R.id.tv_unit, 8);
        sViewsWithIds.put(R.id.fats, 9);
        sViewsWithIds.put(R.id.carbs, 10);
        sViewsWithIds.put(R.id.protein, 11);
        sViewsWithIds.put(R.id.calories, 12);
    }
    // views
    private final LinearLayout rootLayout;

    public AddCustomFoodBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the array length: the highest id index, 12, plus one. A new id placed past 12
        // needs a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AddCustomFoodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[12]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[10]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[9]
            , (RecyclerView) bindings[1]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[6]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[7]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[11]
            , (AutoCompleteTextView) bindings[4]
            , (AutoCompleteTextView) bindings[5]
            , (AutoCompleteTextView) bindings[8]
            );
        // Clears the view's mapping tag now that the view is held in a field.
        this.suggestionList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // This runs after the mDirtyFlags initializer, so the all-ones start value is replaced by
        // 0x2 and the first pass applies the adapter.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. 0x2 alone still makes
                // executeBindings apply the adapter.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll or setFormModel, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFormModel(com.melmetra.fittr.selection.MediaPreviewAdapter FormModel) {
        this.mFormModel = FormModel;
        synchronized(this) {
            // Example: starting from clean flags, setFormModel(a) leaves mDirtyFlags at 0x1. The
            // next pass sees 0x1 & 0x3 = 0x1 and calls setAdapter(a). A null model is stored in
            // the same way and later sets a null adapter.
            mDirtyFlags |= 0x1L;
        }
        // 47 is the property id this setter announces to observers of the binding.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock. A setter racing with this
            // pass either lands in this snapshot or sets a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.selection.MediaPreviewAdapter mediaPreviewAdapter = mFormModel;
        // Bit 0x1 comes from setFormModel and 0x2 from invalidateAll; either one reapplies the
        // adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            this.suggestionList.setAdapter(mediaPreviewAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): formModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted here, so the form model has to be set through setFormModel
        // directly.
        return false;
    }
}
