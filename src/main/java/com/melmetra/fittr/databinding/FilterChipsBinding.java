/*
 * Maps a three-view chip filter layout into FragmentArticleFilterBinding, with no variables or
 * expressions. Slot 0 is the LinearLayout root and is passed to the superclass, where it is
 * reached as chipsLayout, so no separate root field is kept. The flag cycle only resets:
 * invalidateAll sets 1 and executeBindings clears it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adroitandroid.chipcloud.ChipCloud;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class FilterChipsBinding extends FragmentArticleFilterBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reset_btn, 1);
        sViewsWithIds.put(R.id.tv_apply_btn, 2);
        sViewsWithIds.put(R.id.chip_group, 3);
    }

    private long mDirtyFlags = -1;

    public FilterChipsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 = the root plus the three ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private FilterChipsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The order is root, chip group (3), apply button (2), reset button (1), following the
        // superclass parameters rather than slot numbers.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ChipCloud) bindings[3], (CustomFittrTextView) bindings[2], (CustomFittrTextView) bindings[1]);
        // The root's tag is cleared through the superclass field because this class holds no
        // reference of its own.
        this.chipsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // With no variables, every id is refused.
        return false;
    }
}
