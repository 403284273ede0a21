/*
 * Binds a category row whose root is a LinearLayout and passes two CustomRadioButtons, a plain
 * View and a CustomFittrTextView to RadioDividerBinding. The public constructor fills a five-slot
 * array through sViewsWithIds, and the private constructor casts each slot to the type
 * RadioDividerBinding expects. No variables are bound, so dirtyFlags only marks the rebind that
 * invalidateAll requests and executeBindings clears.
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
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.CustomRadioButton;

public class CategoryRadioBinding extends RadioDividerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 are taken by id; slot 0 is the root LinearLayout cast in the private
        // constructor.
        sViewsWithIds.put(R.id.rectangleView, 1);
        sViewsWithIds.put(R.id.txtTile, 2);
        sViewsWithIds.put(R.id.rbAddCateogry, 3);
        sViewsWithIds.put(R.id.rbRemoveCategory, 4);
    }

    // views
    @NonNull
    private final LinearLayout container;

    /**
     * Starts at -1 so hasPendingBindings is true from the start; invalidateAll then sets it to
     * 0x1.
     */
    private long dirtyFlags = -1;

    public CategoryRadioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CategoryRadioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is RadioDividerBinding's parameter order, not slot order: slots 3 and 4
        // (the two radio buttons) come first, then slot 1 (View) and slot 2 (text view). A
        // mismatch would throw ClassCastException at these casts.
        super(bindingComponent, root, 0
                , (CustomRadioButton) bindings[3]
                , (CustomRadioButton) bindings[4]
                , (View) bindings[1]
                , (CustomFittrTextView) bindings[2]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // invalidate flag manager
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag bit in use; executeBindings resets it to 0 without touching any view.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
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
        // No variable ids are accepted, so any caller passing one gets false.
        return false;
    }
}
