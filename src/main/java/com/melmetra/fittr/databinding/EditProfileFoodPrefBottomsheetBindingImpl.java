/*
 * Concrete binding for a food-preference sheet that hosts a list. It maps the inflated views into
 * an array and keeps the root layout itself. Pending work is tracked in dirtyFlags: setAdapter and
 * invalidateAll set bits, and executeBindings reads and clears them under a lock, then pushes the
 * current adapter into the list.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.search.adapter.FoodPrefAdapter;

public class EditProfileFoodPrefBottomsheetBindingImpl extends EditProfileFoodPrefBottomsheetBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the rectangleView view at index 2 of the three-slot bindings array. The constructor
        // reads the RecyclerView from index 1 and the root from index 0.
        sViewsWithIds.put(R.id.rectangleView, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public EditProfileFoodPrefBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EditProfileFoodPrefBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.list.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // After construction dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so the first
        // executeBindings sets the list's adapter from mAdapter even if setAdapter was never
        // called.
        invalidateAll();
    }
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(FoodPrefAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 marks the adapter as changed. The OR keeps the 0x2 bit if a full rebind is
            // still pending.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.melmetra.fittr.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock. A setAdapter call during
            // binding then leaves a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FoodPrefAdapter adapter = mAdapter;
        if ((dirtyFlags & 0x3L) != 0) {
            this.list.setAdapter(adapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the adapter variable is accepted; any other id returns false.
        if (com.melmetra.fittr.BR.adapter == variableId) {
            setAdapter((FoodPrefAdapter) variable);
            return true;
        }
        return false;
    }
}
