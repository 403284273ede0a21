/*
 * Binds a toolbar layout that has more than one root view. The constructor receives an array of
 * roots and maps the views from all of them into a nine-slot array. The Toolbar at slot 0 and
 * eight id-tagged views (back and left buttons, search view, search text, title and centre text)
 * go to the parent class. Nothing is bound, so rebinding only clears the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class SearchToolbarBindingImpl extends SearchToolbarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 8 must match the casts in the private constructor; slot 0 is the Toolbar.
        sViewsWithIds.put(R.id.back_button_layout, 1);
        sViewsWithIds.put(R.id.left_button_layout, 2);
        sViewsWithIds.put(R.id.left_button, 3);
        sViewsWithIds.put(R.id.searchView, 4);
        sViewsWithIds.put(R.id.tv_search_text, 5);
        sViewsWithIds.put(R.id.toolbar_title, 6);
        sViewsWithIds.put(R.id.llCenter, 7);
        sViewsWithIds.put(R.id.txtCenter, 8);
    }

    private long dirtyFlags = -1;

    /**
     * Takes every root of the layout, not just one, so that views under any root can be mapped.
     */
    public SearchToolbarBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 9 is the toolbar slot plus the eight id slots.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }

    private SearchToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The parent receives only the first root as its root view, while the mapped views may
        // come from any of the roots.
        super(bindingComponent, roots[0], 0
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[7]
                , (SearchView) bindings[4]
                , (Toolbar) bindings[0]
                , (CustomFittrTextView) bindings[6]
                , (CustomFittrTextView) bindings[5]
                , (TextView) bindings[8]
        );
        // Clears the mapping tag on the toolbar once it is stored.
        this.toolbar.setTag(null);
        // Tags each root with this binding, so it can be retrieved from any of them.
        setRootTag(roots);
        // invalidate after initiating bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; executeBindings ignores which bit is set.
            dirtyFlags = 1;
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
        // No observed local fields exist, so no notification is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flags, because no expression is bound.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so no variable is taken by id.
        return false;
    }
}
