/*
 * Binds the address-type bottom sheet layout. Its views are found once by id through a static
 * id-to-slot table and handed to the parent class, and no data values are ever pushed into them. A
 * dirty-flag word records whether a rebind is pending: construction and invalidateAll set it,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import com.melmetra.fittr.R;

public class AddressTypeBinding extends SelectAddressTypeBottomsheetLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at
     * slot 1, and the size 6 passed to mapBindings is one more than the highest slot.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rectangleView, 1);
        sViewsWithIds.put(R.id.address_type_radio_group, 2);
        sViewsWithIds.put(R.id.rb_home, 3);
        sViewsWithIds.put(R.id.rb_office, 4);
        sViewsWithIds.put(R.id.rb_other, 5);
    }
    private final android.widget.LinearLayout root;
    public AddressTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and fills a six-slot array, which the private
        // constructor then unpacks by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddressTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared, so there is nothing for onFieldChange to
        // track. Each cast follows the slot table; for example, slot 2 is the view registered for
        // address_type_radio_group.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        // Leaves the new binding marked dirty, so the first rebind request runs executeBindings
        // once.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any earlier bits are replaced and only the single
                // rebind bit 0x1 remains.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so it sees a concurrent
        // invalidateAll.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // nonzero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Handles no variable ids: every call returns false.
        return false;
    }
}
