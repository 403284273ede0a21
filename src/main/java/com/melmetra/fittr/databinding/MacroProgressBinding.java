/*
 * Maps a macro progress panel into ProgressStatsBinding: protein, carbs and fat groups, each with
 * a row, labels, values, a remaining amount and a ProgressBar. After linearLayout4 in slot 1,
 * nineteen ids take slots 1 to 19 in runs of six per nutrient, and slot 0 is the ConstraintLayout
 * root, which is kept in its own field. Nothing is data-bound. executeBindings writes nothing to
 * these views and only clears the dirty flag that invalidateAll set to 1.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class MacroProgressBinding extends ProgressStatsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2–7, 8–13 and 14–19 each hold one nutrient, in this order: its row, label, value,
        // remaining value, remaining label and progress bar.
        sViewsWithIds.put(R.id.linearLayout4, 1);
        sViewsWithIds.put(R.id.ll_protein, 2);
        sViewsWithIds.put(R.id.tv_protein, 3);
        sViewsWithIds.put(R.id.value_protien, 4);
        sViewsWithIds.put(R.id.tv_remaining_protein_value, 5);
        sViewsWithIds.put(R.id.tv_remaining_protein, 6);
        sViewsWithIds.put(R.id.progress_protien, 7);
        sViewsWithIds.put(R.id.ll_carbs, 8);
        sViewsWithIds.put(R.id.tv_carbs, 9);
        sViewsWithIds.put(R.id.value_carbs, 10);
        sViewsWithIds.put(R.id.tv_remaining_carbs_value, 11);
        sViewsWithIds.put(R.id.tv_remaining_carbs, 12);
        sViewsWithIds.put(R.id.progress_carbs, 13);
        sViewsWithIds.put(R.id.ll_fat, 14);
        sViewsWithIds.put(R.id.tv_fat, 15);
        sViewsWithIds.put(R.id.value_fats, 16);
        sViewsWithIds.put(R.id.tv_remaining_fat_value, 17);
        sViewsWithIds.put(R.id.tv_remaining_fat, 18);
        sViewsWithIds.put(R.id.progress_fats, 19);
    }

    private final ConstraintLayout root;

    /**
     * -1 makes the binding pending from creation until the first pass.
     */
    private long mDirtyFlags = -1;

    public MacroProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 = root slot 0 plus the nineteen ids above; adding an id means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, sViewsWithIds));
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object bindingReference, int filedId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so a pass only resets the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private MacroProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The slots are grouped by type for the superclass: the four rows (1, 8, 14, 2), then the
        // progress bars for carbs 13, fat 19 and protein 7, then the text views.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[8], (LinearLayout) bindings[14], (LinearLayout) bindings[2], (ProgressBar) bindings[13], (ProgressBar) bindings[19], (ProgressBar) bindings[7], (CustomFittrTextView) bindings[9], (CustomFittrTextView) bindings[15], (CustomFittrTextView) bindings[3], (CustomFittrTextView) bindings[12], (CustomFittrTextView) bindings[11], (CustomFittrTextView) bindings[18], (CustomFittrTextView) bindings[17], (CustomFittrTextView) bindings[6], (CustomFittrTextView) bindings[5], (CustomFittrTextView) bindings[10], (CustomFittrTextView) bindings[16], (CustomFittrTextView) bindings[4]);
        // Register Root ViewGroup with bindings
        this.root = (ConstraintLayout) bindings[0];
        // Slot 0 is not passed to the superclass, so this class keeps the root itself.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }
}
