/*
 * Keeps five checkboxes in step with a ProfileViewModel. setViewModel stores the model in the
 * inherited macroTarget field and sets bit 0x1. invalidateAll sets bit 0x2, and both then request
 * a rebind. executeBindings reads the model once and calls its five can-methods, then sets each
 * checkbox from the matching result. Data moves one way only: nothing here reads a checkbox back
 * into the model.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Binding that mirrors the five activity filters of a ProfileViewModel onto five checkboxes.
 */
public class CheckboxListBinding extends ProfileActivityFilterBottomsheetLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 6 to 9 are views found by id, such as the done and cancel buttons. The five checkboxes
     * and the root take slots 0 to 5.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.done_button, 6);
        viewIdMap.put(R.id.title, 7);
        viewIdMap.put(R.id.cancel_button, 8);
        viewIdMap.put(R.id.activity_title_divider, 9);
    }

    /**
     * All bits set at first, so the binding reports pending work until the constructor's
     * invalidateAll replaces the flags.
     */
    private long mDirtyFlags = -1L;

    public CheckboxListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private CheckboxListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's field order. Slots 1 to 5 are all AppCompatCheckBox, so
        // swapping two of them compiles but ties a permission to the wrong box.
        super(bindingComponent, root, 0
                , (View) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (CustomFittrTextView) bindings[8]
                , (AppCompatCheckBox) bindings[2]
                , (CustomFittrTextView) bindings[6]
                , (AppCompatCheckBox) bindings[5]
                , (AppCompatCheckBox) bindings[1]
                , (AppCompatCheckBox) bindings[3]
                , (AppCompatCheckBox) bindings[4]
                , (CustomFittrTextView) bindings[7]
        );
        // Clears the tags on the root and the five checkboxes before the first full bind is
        // scheduled.
        this.container.setTag(null);
        this.like.setTag(null);
        this.comment.setTag(null);
        this.likeOnComment.setTag(null);
        this.markCommentAsUseful.setTag(null);
        this.follow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a bind is still owed.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and bit 0x1 a new view model. executeBindings acts when
            // either is set (mask 0x3).
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * The view model is kept in the inherited macroTarget field, which executeBindings reads. A
     * null model is accepted and unchecks all five boxes on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.melmetra.fittr.profile.viewmodel.ProfileViewModel viewModel) {
        this.macroTarget = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified before the rebind is scheduled; the checkboxes change later, in
        // executeBindings.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long valuesModViewModeDirtyFlags = 0;
        // Takes and zeroes the flags together under the lock, so a setViewModel made during the
        // pass is kept for the next one.
        synchronized (this) {
            valuesModViewModeDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean canLikePost = false;
        boolean canComment = false;
        boolean canLikeComment = false;
        boolean canMarkUseful = false;
        boolean canFollow = false;
        final com.melmetra.fittr.profile.viewmodel.ProfileViewModel viewModel = this.macroTarget;
        if ((valuesModViewModeDirtyFlags & 0x3L) != 0) {
            // With no view model all five stay false, so every box is unchecked.
            if (viewModel != null) {
                canLikePost = viewModel.canLikePost();
                canComment = viewModel.canComment();
                canLikeComment = viewModel.canLikeComment();
                canMarkUseful = viewModel.canMarkUseful();
                canFollow = viewModel.canFollow();
            }
            // Example: if canComment returns true and the others return false, only comment is
            // checked and the other four are cleared.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.like, canLikePost);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.comment, canComment);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.likeOnComment, canLikeComment);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.markCommentAsUseful, canMarkUseful);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.follow, canFollow);
        }
    }

    /**
     * Returns false for every id; the view model can only be set through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
