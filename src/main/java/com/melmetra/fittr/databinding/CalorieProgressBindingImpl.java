/*
 * Binds a calorie progress card layout to its views without feeding any data into them. The
 * constructor maps the view tree once into an array, hands the typed views to the parent class and
 * marks the binding dirty. Later binds only clear the dirty flag, because no variable or
 * observable field drives any view.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class CalorieProgressBindingImpl extends ProgressCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array built by mapBindings. Slot 0 has no id entry and
     * holds the ConstraintLayout, so ids 1 to 6 need a 7-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_calorie, 1);
        sViewsWithIds.put(R.id.tv_calorie, 2);
        sViewsWithIds.put(R.id.value_calories, 3);
        sViewsWithIds.put(R.id.tv_remaining_calorie_value, 4);
        sViewsWithIds.put(R.id.tv_remaining_calorie, 5);
        sViewsWithIds.put(R.id.progress_calories, 6);
    }

    /**
     * Bit mask of pending changes, guarded by this object's lock. While it is nonzero, a bind is
     * still owed.
     */
    private long dirtyFlags = -1L;

    public CalorieProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 7-slot array using sViewsWithIds. The private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CalorieProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (ProgressBar) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
        );
        this.caloriesCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
