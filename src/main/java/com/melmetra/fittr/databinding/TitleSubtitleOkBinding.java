/*
 * Binds a dialog-style layout with an image, two text views and a button, and declares no
 * variables. It resolves five views: a ConstraintLayout root found by its binding tag and four
 * found by id, which it passes to the superclass. The dirty-flag methods run one pass after
 * construction that only clears the flag.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class TitleSubtitleOkBinding extends ImageActionBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives slots 1 to 4 by layout id; slot 0, the root, is found by its binding tag.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.imageView3, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_sub_title, 3);
        viewsWithIds.put(R.id.btn_ok, 4);
    }

    public TitleSubtitleOkBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots, 0 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag and marks the one empty pass.
            this.dirtyFlags = 1L;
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
            this.dirtyFlags = 0L;
        }
    }

    private TitleSubtitleOkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button at slot 4 comes first and the two text views are passed as slot 3 then slot
        // 2, following the superclass constructor's order.
        super(bindingComponent, root, 0, (Button) bindings[4], (ImageView) bindings[1], (CustomFittrTextView) bindings[3], (CustomFittrTextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
