/*
 * Finds the views of a search panel, such as a title, the search field with its clear icon, a
 * results list and empty-state views. It hands them to the superclass, with the root LinearLayout
 * in slot 0. All ten slots are filled: 1 to 9 through viewIdMap. The constructor clears the root's
 * tag and runs invalidateAll. executeBindings only resets the flag, because no view takes a value
 * from data here.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class SearchInputBindingImpl extends SearchInputBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Nine ids fill slots 1 to 9; slot 0 is the root contentLayout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.custom_searview_layout, 2);
        viewIdMap.put(R.id.edt_search_text, 3);
        viewIdMap.put(R.id.iv_clear_text, 4);
        viewIdMap.put(R.id.rv_activity_list, 5);
        viewIdMap.put(R.id.emptyViewv, 6);
        viewIdMap.put(R.id.search_emptyview_text, 7);
        viewIdMap.put(R.id.clear_button, 8);
        viewIdMap.put(R.id.empty_state, 9);
    }

    private long mDirtyFlags = -1L;

    public SearchInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private SearchInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's field order. Slots 2, 6 and 9 are all LinearLayout, so
        // their positions must match the fields exactly.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (CustomEditText) bindings[3]
                , (LinearLayout) bindings[6]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[5]
                , (CustomFittrTextView) bindings[7]
                , (CustomFittrTextView) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
        );
        // Only the root's tag is cleared; the other views are not written by a binding.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the pending pass, which executeBindings clears.
            mDirtyFlags = 1L;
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
