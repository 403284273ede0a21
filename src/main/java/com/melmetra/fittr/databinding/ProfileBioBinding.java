/*
 * Binds a profile bio row: the root LinearLayout is kept as mContainer and the bio text view goes
 * to the superclass. setModel only stores a ProfileBioModel in the superclass field; invalidateAll
 * marks bit 1, and executeBindings clears the flags without writing to any view.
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
import com.melmetra.fittr.profile.v4.recycler_models.ProfileBioModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class ProfileBioBinding extends ProfileBioItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mContainer;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The bio text is slot 1 and the root slot 0, so mapBindings gets 2 slots.
        sViewsWithIds.put(R.id.bio_text_view, 1);
    }

    public ProfileBioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProfileBioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the text view reaches the superclass; the root is held in mContainer below.
        super(bindingComponent, root, 0, (CustomFittrTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable ProfileBioModel Model) {
        // Stores only: no dirty bit is raised and no pass is scheduled, so hasPendingBindings is
        // unaffected by this call.
        this.mModel = Model;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction the flags are 2, so hasPendingBindings reports true until
            // executeBindings runs.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass reads neither mModel nor the flags before clearing them.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // False for every id, so the model can be set only through setModel.
        return false;
    }
}
