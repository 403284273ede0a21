/*
 * Concrete binding for a swipeable list item. mapBindings finds seventeen views, the root plus
 * sixteen by id, and all of them are handed to the superclass. The item has no variables or bound
 * expressions, so invalidateAll and executeBindings only set and clear a single dirty flag. The
 * views' content is filled by whatever code holds the binding.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

@SuppressWarnings("unchecked")
public class SwipeItemBindingImpl extends SwipeItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 16 follow the order of the ids listed here, with index 0 kept for the root;
        // the superclass constructor takes them in a different order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.layout_edit, 2);
        sViewsWithIds.put(R.id.img_edit, 3);
        sViewsWithIds.put(R.id.tv_edit, 4);
        sViewsWithIds.put(R.id.layout_done, 5);
        sViewsWithIds.put(R.id.img_done, 6);
        sViewsWithIds.put(R.id.tv_done, 7);
        sViewsWithIds.put(R.id.layout_delete, 8);
        sViewsWithIds.put(R.id.img_delete, 9);
        sViewsWithIds.put(R.id.tv_delete, 10);
        sViewsWithIds.put(R.id.fl_parent, 11);
        sViewsWithIds.put(R.id.view_foreground, 12);
        sViewsWithIds.put(R.id.view_details, 13);
        sViewsWithIds.put(R.id.schedule_time, 14);
        sViewsWithIds.put(R.id.scheduler_name, 15);
        sViewsWithIds.put(R.id.schedule_text, 16);
    }

    public SwipeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at index 0 plus the sixteen ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SwipeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter list: fl_parent (11), the root (0), then the
        // delete, done and edit icons (9, 6, 3). Next come their layouts (8, 5, 2), main_layout
        // cast to SwipeRevealLayout (1), the schedule texts (16, 14, 15), the action labels (10,
        // 7, 4), and finally view_details (13) and view_foreground (12).
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.melmetra.fittr.SwipeRevealLayout) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[16]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[15]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[10]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            );
        // Resets the binding tag that mapBindings read on contentLayout; it is the only view whose
        // tag is cleared here.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with a single pending bit, which is all this binding
                // tracks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, nothing here can request a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clears the pending flag only; there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }
}
