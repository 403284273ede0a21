/*
 * Binds a layout with a circular image, a name, an options button, a chip group and two text views
 * under a LinearLayout root. The constructor maps seven slots and passes six views to
 * CircleImageChipBinding in its parameter order, keeping the root in this class. No data is bound,
 * so the binding cycle only sets and clears a dirty bit.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class HolidayItemBinding extends CircleImageChipBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new  SparseIntArray();
    static {
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.txtName, 2);
    sViewsWithIds.put(R.id.btnOptions, 3);
    sViewsWithIds.put(R.id.chipsGroup, 4);
    sViewsWithIds.put(R.id.holiday, 5);
    sViewsWithIds.put(R.id.txtHoliday, 6);
    }
    // views
    private final LinearLayout rootLayout;

    public HolidayItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are seven slots: the root at 0 and image through txtHoliday at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HolidayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the superclass's, not the slots': btnOptions (3), chipsGroup (4), holiday
        // (5), image (1), txtHoliday (6), txtName (2).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaced by 0x1 in the constructor's invalidateAll call and cleared on the next pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work is clearing the flags, so hasPendingBindings becomes false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id.
        return false;
    }
}
