/*
 * Abstract base that keeps three optional views in final fields, each assigned once from its
 * parameter. It also holds one CategoryAdapter variable, and getViewModel returns whatever was
 * stored last.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.fitshop.adapter.CategoryAdapter;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Base for a titled list with a divider. Each view may be null.
 */
public abstract class CategoryBottomsheetLayoutBinding extends ViewDataBinding {

    /**
     * Assigned only through subclasses implementing setViewModel.
     */
    protected CategoryAdapter mViewModel;
    @Nullable
    public final RecyclerView recyclerView;
    @Nullable
    public final View dividerView;
    @Nullable
    public final CustomFittrTextView titleView;

    /**
     * The three views arrive positionally as list, divider and title, and each goes to the field
     * of the same name.
     */
    protected CategoryBottomsheetLayoutBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, View dividerView, CustomFittrTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
        this.titleView = titleView;
    }

    /**
     * Accepts null.
     */
    public abstract void setViewModel(@Nullable CategoryAdapter viewModel);

    public CategoryAdapter getViewModel() {
        // Returns null until a subclass stores an adapter, since the field has no initializer.
        return mViewModel;
    }
}
