/*
 * Holds the views of a layout with a root LinearLayout, a top section of an image and two text
 * views, and a RecyclerView. mapBindings finds them once and passes them to the
 * ReminderFragmentBinding base. No variables are declared and nothing is bound.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ReminderListBinding extends com.melmetra.fittr.databinding.ReminderFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Six ids fill slots 1 to 6; slot 0 is the root LinearLayout, so mapBindings is sized 7.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    private final android.widget.LinearLayout rootLayout;
    static {
        viewIds.put(com.melmetra.fittr.R.id.layoutTopView, 1);
        viewIds.put(com.melmetra.fittr.R.id.topView, 2);
        viewIds.put(com.melmetra.fittr.R.id.reminderImage, 3);
        viewIds.put(com.melmetra.fittr.R.id.tvReminderTitle, 4);
        viewIds.put(com.melmetra.fittr.R.id.tvNotes, 5);
        viewIds.put(com.melmetra.fittr.R.id.rvReminder, 6);
    }

    private long dirtyFlags = -1;
    public ReminderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private ReminderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slots. The last two arguments
        // are slot 5 (tvNotes) and then slot 4 (tvReminderTitle), and the fourth argument is slot
        // 2, cast only to View.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.view.View) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass only resets dirtyFlags, since no view here takes bound data.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }
}
