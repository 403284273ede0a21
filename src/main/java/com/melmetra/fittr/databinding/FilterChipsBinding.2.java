/*
 * Binds a filter panel root holding a chip cloud and two text buttons, but attaches no data: it
 * only finds the views and manages its dirty flag. The constructor maps four slots, clears the
 * root's tag and calls invalidateAll, whose single bit executeBindings then zeroes without
 * touching any view.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adroitandroid.chipcloud.ChipCloud;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class FilterChipsBinding extends FilterChipsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;


    static {
        sIncludes = null;
        // Slot 0 is the tagged root and the three id-mapped views take slots 1 to 3, giving the
        // four slots mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reset_btn, 1);
        sViewsWithIds.put(R.id.tv_apply_btn, 2);
        sViewsWithIds.put(R.id.chip_group, 3);
    }

    private long mDirtyFlags;

    public FilterChipsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterChipsBinding(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // The 0 declares no local observable fields, which is why onFieldChange below has nothing
        // to handle and always returns false.
        super(bindingComponent,
                root,
                0,
                (LinearLayout) bindings[0],
                (ChipCloud) bindings[3],
                (CustomFittrTextView) bindings[2],
                (CustomFittrTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.chipsContainer.setTag(null);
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
            // Bit 1 is the only flag used; it just keeps hasPendingBindings true until the next
            // pass clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The pass only clears the flag; the views keep what the layout gave them.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
