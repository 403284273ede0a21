/*
 * Binds a workout filter sheet with reset and apply buttons, gender options, workout types and
 * experience ranges, passing no data into any view. The constructor maps thirteen views, hands
 * them to the parent in its parameter order and requests a first bind. Later binds only clear the
 * dirty flag, since setVariable takes no id and no field is observed.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class WorkoutFilterBindingImpl extends FilterOptionsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 12, one per view. Slot 0 has no id here and holds the LinearLayout
     * passed first to the parent, hence the 13-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_reset_btn, 1);
        sViewsWithIds.put(R.id.tv_apply_btn, 2);
        sViewsWithIds.put(R.id.tv_gender_label, 3);
        sViewsWithIds.put(R.id.text_male, 4);
        sViewsWithIds.put(R.id.text_female, 5);
        sViewsWithIds.put(R.id.text_other, 6);
        sViewsWithIds.put(R.id.workout_type_home, 7);
        sViewsWithIds.put(R.id.workout_type_hiit, 8);
        sViewsWithIds.put(R.id.workout_type_resistance_training, 9);
        sViewsWithIds.put(R.id.workout_exp_zero_to_one, 10);
        sViewsWithIds.put(R.id.workout_exp_one_to_four, 11);
        sViewsWithIds.put(R.id.workout_exp_four_plus, 12);
    }

    /**
     * Starts at -1 with every bit set. The constructor's invalidateAll narrows it to 0x1 before
     * any bind runs.
     */
    private long dirtyFlags = -1L;

    public WorkoutFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private WorkoutFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order. The second argument is slot 5, filled from
        // text_female, and the third is slot 4, from text_male. The six checked views come from
        // slots 12, 11, 10, 8, 7 and 9.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
                , (com.melmetra.fittr.widgets.FitterTextChecked) bindings[12]
                , (com.melmetra.fittr.widgets.FitterTextChecked) bindings[11]
                , (com.melmetra.fittr.widgets.FitterTextChecked) bindings[10]
                , (com.melmetra.fittr.widgets.FitterTextChecked) bindings[8]
                , (com.melmetra.fittr.widgets.FitterTextChecked) bindings[7]
                , (com.melmetra.fittr.widgets.FitterTextChecked) bindings[9]
        );
        // rootLayout is the parent's field set from slot 0. Clearing its tag and then tagging root
        // with this binding lets the binding be found from the view later.
        this.rootLayout.setTag(null);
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
