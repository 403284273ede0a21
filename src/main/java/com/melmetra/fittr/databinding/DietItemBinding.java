/*
 * Finds the 37 views of a meal card layout and hands them to the superclass, with no data
 * expressions of its own. The constructor fills slots 1 to 36 through viewIdMap. It casts every
 * slot in the superclass's field order, clears the root's tag and calls invalidateAll. The
 * dirty-flag methods keep the usual pending-and-rebind pattern, but executeBindings only resets
 * the flag. Any content must therefore be set on the inherited view fields directly.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.SwipeRevealLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class DietItemBinding extends FeedCardBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Every slot from 1 to 36 is found by view id. Slot 0 is the root FrameLayout, which the
     * constructor stores as videoContainer.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.view, 1);
        viewIdMap.put(R.id.header, 2);
        viewIdMap.put(R.id.support, 3);
        viewIdMap.put(R.id.tvBreakfast, 4);
        viewIdMap.put(R.id.breakfast_calories_value, 5);
        viewIdMap.put(R.id.breakfastReminder, 6);
        viewIdMap.put(R.id.breakfastNote, 7);
        viewIdMap.put(R.id.addBreakfast, 8);
        viewIdMap.put(R.id.tvBreakfastConsumedCalories, 9);
        viewIdMap.put(R.id.tvEmptyBreakfast, 10);
        viewIdMap.put(R.id.saperator, 11);
        viewIdMap.put(R.id.swipe_reveal_layout, 12);
        viewIdMap.put(R.id.ivFavourite, 13);
        viewIdMap.put(R.id.ivReplaceFood, 14);
        viewIdMap.put(R.id.iv_delete, 15);
        viewIdMap.put(R.id.fl_parent, 16);
        viewIdMap.put(R.id.view_foreground, 17);
        viewIdMap.put(R.id.clDetails, 18);
        viewIdMap.put(R.id.mover, 19);
        viewIdMap.put(R.id.cvFood, 20);
        viewIdMap.put(R.id.ivFood, 21);
        viewIdMap.put(R.id.tvFoodNameLayout, 22);
        viewIdMap.put(R.id.tvFoodName, 23);
        viewIdMap.put(R.id.quantitiy_calories_layout, 24);
        viewIdMap.put(R.id.tvFoodQuantity, 25);
        viewIdMap.put(R.id.tv_calories_value, 26);
        viewIdMap.put(R.id.foodTagLayout, 27);
        viewIdMap.put(R.id.tvProtein, 28);
        viewIdMap.put(R.id.tvCarbs, 29);
        viewIdMap.put(R.id.tvFats, 30);
        viewIdMap.put(R.id.ivCopy, 31);
        viewIdMap.put(R.id.ivConsume, 32);
        viewIdMap.put(R.id.viewSupport, 33);
        viewIdMap.put(R.id.mover_part, 34);
        viewIdMap.put(R.id.footer, 35);
        viewIdMap.put(R.id.breakfast_notes_recycler_view, 36);
    }

    /**
     * All bits set until invalidateAll replaces them with its single bit.
     */
    private long mDirtyFlags = -1L;

    public DietItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 37 slots match the 36 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, includedLayouts, viewIdMap));
    }

    private DietItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Many slots share a type; 13, 14 and 15 are all ImageView, for example. Swapping two of
        // them still compiles but puts the wrong view in a field.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (CustomFittrTextView) bindings[5]
                , (ImageView) bindings[7]
                , (RecyclerView) bindings[36]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[18]
                , (CardView) bindings[20]
                , (FrameLayout) bindings[16]
                , (LinearLayout) bindings[27]
                , (View) bindings[35]
                , (ConstraintLayout) bindings[2]
                , (CheckBox) bindings[32]
                , (ImageView) bindings[31]
                , (ImageView) bindings[15]
                , (ImageView) bindings[13]
                , (ImageView) bindings[21]
                , (ImageView) bindings[14]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[19]
                , (ImageView) bindings[34]
                , (LinearLayout) bindings[24]
                , (View) bindings[11]
                , (CustomFittrTextView) bindings[3]
                , (SwipeRevealLayout) bindings[12]
                , (CustomFittrTextView) bindings[4]
                , (CustomFittrTextView) bindings[9]
                , (CustomFittrTextView) bindings[26]
                , (CustomFittrTextView) bindings[29]
                , (CustomFittrTextView) bindings[10]
                , (CustomFittrTextView) bindings[30]
                , (CustomFittrTextView) bindings[23]
                , (LinearLayout) bindings[22]
                , (CustomFittrTextView) bindings[25]
                , (CustomFittrTextView) bindings[28]
                , (View) bindings[1]
                , (RelativeLayout) bindings[17]
                , (View) bindings[33]
        );
        // Only the root's tag is cleared, because no other view here is written by a binding
        // expression.
        this.videoContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings pass clears the flag.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        // One bit suffices, since this binding has no variable whose change needs its own bit.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id without storing the value. Callers of the generic path see success,
     * but no view changes.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
