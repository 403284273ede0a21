/*
 * Binds an interest list layout whose only referenced child is a RecyclerView, found by ID into
 * slot 1 of a two-entry bindings array, with the root LinearLayout in slot 0. It observes nothing
 * and holds no bindable values. setModel, onFieldChange and setVariable change no state, and
 * executeBindings only clears the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileInterestModel;

public class InterestListBinding extends ProfileInterestRecyclerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.recyclerView is the one view located by ID; it fills bindings[1], which becomes the
        // parent constructor's RecyclerView.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // General Variables
    private long mDirtyFlags = -1L;

    public InterestListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private InterestListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observer slots.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // 0x2 is the only bit used; it marks a refresh that executeBindings consumes without
            // writing to any view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(ProfileInterestModel model) {}

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is what makes hasPendingBindings turn false after a pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
