/*
 * Holds the views of a client cell built around a SwipeRevealLayout, with image views, text views,
 * layouts and a nested RecyclerView. Fifteen views are located by ID into slots 1 to 15 of a
 * sixteen-entry array, slot 0 being the root LinearLayout, and are handed to the parent
 * constructor. Nothing is observed or bound, so invalidateAll only sets a flag and executeBindings
 * only clears mDirtyFlags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class PartnerItemBinding extends PtClientsCellLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each ID maps to its slot in the bindings array; the constructor below takes the slots in
        // a different order, so tvName at slot 10, for example, is the twelfth view argument.
        sViewsWithIds.put(R.id.swipe_reveal_layout, 1);
        sViewsWithIds.put(R.id.ivCall, 2);
        sViewsWithIds.put(R.id.ivMessage, 3);
        sViewsWithIds.put(R.id.fl_parent, 4);
        sViewsWithIds.put(R.id.view_foreground, 5);
        sViewsWithIds.put(R.id.clDetails, 6);
        sViewsWithIds.put(R.id.client_profile, 7);
        sViewsWithIds.put(R.id.partnerCountLayout, 8);
        sViewsWithIds.put(R.id.tvPartnerCount, 9);
        sViewsWithIds.put(R.id.tvName, 10);
        sViewsWithIds.put(R.id.layout, 11);
        sViewsWithIds.put(R.id.tvTime, 12);
        sViewsWithIds.put(R.id.tvAddToCalendar, 13);
        sViewsWithIds.put(R.id.tvIsNew, 14);
        sViewsWithIds.put(R.id.partners_list, 15);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // General Variables
    private long mDirtyFlags = -1L;

    public PartnerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root plus the fifteen IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PartnerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the arguments, not the slot numbers, has to match the parent's parameter
        // order, and each cast throws at construction if the layout's view at that slot has a
        // different class.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (com.melmetra.fittr.SwipeRevealLayout) bindings[1]
                , (android.widget.ImageView) bindings[13]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[10]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[12]
                , (android.widget.RelativeLayout) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag in use; it marks a pass that binds nothing.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
