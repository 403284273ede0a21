/*
 * Locates the views of a card (two CircleImageView views, one ImageView, three text views and a
 * LinearLayout) and hands them to UserCardBinding. It has no variables: setVariable rejects every
 * id, and a rebind only resets the dirty flags. The views come from the id table, except for the
 * root ConstraintLayout in slot 0, which mapBindings finds by its binding tag.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TrainerCardBinding extends UserCardBinding {
    private static final IncludedLayouts includedLayouts = null;
    private long dirtyFlags;
    /**
     * Seven ids fill slots 1 to 7.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ivNext, 1);
        viewIds.put(R.id.ivTrainerImage, 2);
        viewIds.put(R.id.tvTrainerName, 3);
        viewIds.put(R.id.tvTime, 4);
        viewIds.put(R.id.container, 5);
        viewIds.put(R.id.image, 6);
        viewIds.put(R.id.title, 7);
    }

    public TrainerCardBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, for indexes 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so field changes never mark this binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pass as pending, so hasPendingBindings returns true until executeBindings
            // runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; no view is written.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id, so passing a variable through this generic path has no effect.
        return false;
    }

    private TrainerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is the base constructor's, so slot 5, the container, comes before the
        // images in slots 6, 1 and 2.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (LinearLayout) bindings[5], (CircleImageView) bindings[6], (ImageView) bindings[1], (CircleImageView) bindings[2], (CustomFittrTextView) bindings[7], (CustomFittrTextView) bindings[4], (CustomFittrTextView) bindings[3]);
        // All bits set as the initial state, replaced by invalidateAll at the end of the
        // constructor.
        this.dirtyFlags = -1L;
        // cardLayout is a base-class field; its binding tag is cleared now that mapBindings has
        // located it.
        this.cardLayout.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }
}
