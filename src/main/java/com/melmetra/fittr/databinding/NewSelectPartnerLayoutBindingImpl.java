/*
 * Binds the partner-selection layout. It maps twelve id-tagged views and the root LinearLayout
 * into a thirteen-slot array and passes them to the parent class: the search field, clear icons,
 * expandable section, horizontal selected-people strip, vertical list, empty view and done
 * buttons. After mapping it clears the root's tag, registers itself on the root and marks itself
 * dirty. There are no variables or observed fields, so executeBindings only resets the dirty
 * flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class NewSelectPartnerLayoutBindingImpl extends NewSelectPartnerLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 12 must match the casts in the private constructor; slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.done_button, 1);
        sViewsWithIds.put(R.id.custom_searview_layout, 2);
        sViewsWithIds.put(R.id.edt_search_text, 3);
        sViewsWithIds.put(R.id.iv_clear_text, 4);
        sViewsWithIds.put(R.id.expandable_layout, 5);
        sViewsWithIds.put(R.id.horizontal_scroll, 6);
        sViewsWithIds.put(R.id.ll_horizontal, 7);
        sViewsWithIds.put(R.id.rv_tag_people_vertical, 8);
        sViewsWithIds.put(R.id.partner_list_empty_view, 9);
        sViewsWithIds.put(R.id.btn_done, 10);
        sViewsWithIds.put(R.id.iv_clear_search, 11);
        sViewsWithIds.put(R.id.ll_selected_people, 12);
    }

    private long dirtyFlags = -1;

    public NewSelectPartnerLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private NewSelectPartnerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is passed eighth, and slots 10 to 12 are passed last, because the
        // order follows the parent constructor's parameters and not the slot numbers.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (CustomFittrTextView) bindings[1]
                , (CustomEditText) bindings[3]
                , (ExpandableLayout) bindings[5]
                , (HorizontalScrollView) bindings[6]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[9]
                , (RecyclerView) bindings[8]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
        );
        // Clears the mapping tag on this view now that it has been picked up from the array.
        this.sectionTwo.setTag(null);
        // Lets the binding be retrieved later from the root view.
        setRootTag(root);
        // invalidate after initiating bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value leaves hasPendingBindings true until executeBindings resets it.
            dirtyFlags = 1;
        }
        // Schedules executeBindings instead of calling it directly.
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
        // With zero observed local fields, no change notification reaches here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expression is bound, so clearing the flags is all a rebind does.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so this binding takes no variables.
        return false;
    }
}
