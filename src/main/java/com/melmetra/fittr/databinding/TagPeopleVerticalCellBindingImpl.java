/*
 * Concrete binding for a vertical tag-people cell with no bindable variables. The public
 * constructor maps the view tree into a five-slot array and passes the checkbox, selection icon,
 * profile image and name to TagPeopleVerticalCellBinding, keeping the ConstraintLayout root from
 * slot 0. The dirty-flag methods only track whether a pass is pending. executeBindings clears that
 * flag and updates no views.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class TagPeopleVerticalCellBindingImpl extends TagPeopleVerticalCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots are assigned by id: profile image 1, selected icon 2, profile name 3 and checkbox
        // 4, with slot 0 reserved for the root.
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.iv_selected_icon, 2);
        sViewsWithIds.put(R.id.profile_name, 3);
        sViewsWithIds.put(R.id.cb_select, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public TagPeopleVerticalCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the array length, covering the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TagPeopleVerticalCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the checkbox from slot
        // 4 comes first, then the icon from 2, the image from 1 and the name from 3.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so the first pass runs once the view is
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, so hasPendingBindings is true from here until
                // executeBindings resets the flag to 0.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId, so callers cannot use the result to
        // tell whether a variable exists.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Held under the same lock as invalidateAll, so a concurrent invalidation cannot
            // interleave with the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
