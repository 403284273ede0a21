/*
 * Shows the title of a ProfileCompanyNameModel in titleText. setModel stores the model, sets dirty
 * bit 0 and schedules a rebind. executeBindings reads and clears the flags under the lock. When
 * bit 0 or bit 1 is set, it copies the model's title into the text view, using null when there is
 * no model. Both views are located by their binding tags, since sViewsWithIds is null.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmetra.fittr.profile.v4.recycler_models.ProfileCompanyNameModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class ProfileCompanyNameBindingImpl extends ProfileCompanyNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // bit 0: model changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ProfileCompanyNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the ConstraintLayout root at 0 and the title text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProfileCompanyNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (CustomFittrTextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bit 0. executeBindings' mask 3 still matches bit 1,
            // so the title is rebound from whatever model is current.
            mDirtyFlags = 2;
        }
        requestRebind();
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
    public void setModel(@Nullable ProfileCompanyNameModel model) {
        // The field is written before the flag, so the pass triggered below sees the new model.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Listeners are notified before the rebind is scheduled. The text view itself only changes
        // when executeBindings runs.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing happen under one lock. A setModel that arrives mid-pass sets
            // bit 0 again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        com.melmetra.fittr.profile.v4.recycler_models.ProfileCompanyNameModel model = this.mModel;

        // Mask 3 matches bit 0 or bit 1. After construction the flags are 2, and 2 & 3 = 2, so the
        // text is set even when no model has been given. In that case model is null and modelTitle
        // stays null.
        if ((dirtyFlags & 3L) != 0) {
            if (model != null) {
                modelTitle = model.getTitle();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            // setText receives null when there is no model or no title, which empties the text
            // view.
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id returns false. In this class the model is set through setModel.
        return false;
    }
}
