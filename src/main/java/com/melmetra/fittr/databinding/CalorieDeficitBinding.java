/*
 * Holds the views of a layout made of a progress bar, guidelines and text views for its parent
 * binding type, and has no variables or observed fields of its own. The public constructor has
 * mapBindings place 22 views into an array. The private constructor passes 21 of them to the
 * parent and keeps the root. invalidateAll sets a pending flag and executeBindings clears it
 * without touching any view, so a rebind only ends the pending state.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.CustomProgressBar;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class CalorieDeficitBinding extends ProgressDetailBinding {

    /**
     * No included layouts, so sIncludes stays null when passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the array
        // needs 22 entries: the highest slot, 21, plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.total_calories_per_dy, 1);
        sViewsWithIds.put(R.id.calorie_deficit_layout, 2);
        sViewsWithIds.put(R.id.calorie_deficit_surplus_txt, 3);
        sViewsWithIds.put(R.id.cl_seekbar, 4);
        sViewsWithIds.put(R.id.progress_text, 5);
        sViewsWithIds.put(R.id.gl_vertical, 6);
        sViewsWithIds.put(R.id.seekbar, 7);
        sViewsWithIds.put(R.id.progress_0, 8);
        sViewsWithIds.put(R.id.gl_text_1, 9);
        sViewsWithIds.put(R.id.progress_2, 10);
        sViewsWithIds.put(R.id.gl_text_2, 11);
        sViewsWithIds.put(R.id.progress_3, 12);
        sViewsWithIds.put(R.id.gl_text_3, 13);
        sViewsWithIds.put(R.id.progress_4, 14);
        sViewsWithIds.put(R.id.gl_text_4, 15);
        sViewsWithIds.put(R.id.progress_5, 16);
        sViewsWithIds.put(R.id.gl_text_5, 17);
        sViewsWithIds.put(R.id.tv_green_text, 18);
        sViewsWithIds.put(R.id.tv_yellow_text, 19);
        sViewsWithIds.put(R.id.tv_orange_text, 20);
        sViewsWithIds.put(R.id.tv_red_text, 21);
    }

    public CalorieDeficitBinding(DataBindingComponent bindingComponent, View root) {
        // 22 must stay one more than the highest slot in sViewsWithIds, or mapBindings has no room
        // for slot 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private CalorieDeficitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields, matching an onFieldChange that always returns
        // false. The arguments follow the parent constructor's parameter order, not slot order:
        // slot 2 comes first and slot 1 is the 17th.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[2],
                (CustomFittrTextView) bindings[3],
                (ConstraintLayout) bindings[4],
                (Guideline) bindings[9],
                (Guideline) bindings[11],
                (Guideline) bindings[13],
                (Guideline) bindings[15],
                (Guideline) bindings[17],
                (Guideline) bindings[6],
                (CustomFittrTextView) bindings[8],
                (CustomFittrTextView) bindings[10],
                (CustomFittrTextView) bindings[12],
                (CustomFittrTextView) bindings[14],
                (CustomFittrTextView) bindings[16],
                (CustomFittrTextView) bindings[5],
                (CustomProgressBar) bindings[7],
                (CustomFittrTextView) bindings[1],
                (CustomFittrTextView) bindings[18],
                (CustomFittrTextView) bindings[20],
                (CustomFittrTextView) bindings[21],
                (CustomFittrTextView) bindings[19]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings read, and setRootTag then stores
        // this binding on the root view so it can be looked up from it.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        // Runs last so the first rebind is scheduled only after every field is assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them in; bit 1 is the only flag this class
            // sets.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is bound from data, so a rebind only resets the flag that hasPendingBindings
        // reads.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }
}
