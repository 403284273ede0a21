/*
 * Shows a profile header title: setModel stores a ProfileTextHeaderModel, marks bit 0 and
 * schedules a pass; invalidateAll marks bit 1; executeBindings copies the model's title into
 * titleText when either bit is set. The root RelativeLayout is the superclass's headerLayout.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmetra.fittr.profile.v4.recycler_models.ProfileTextHeaderModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class ProfileTextHeaderBindingImpl extends ProfileTextHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // With no id map, mapBindings fills both slots from the layout's tags: slot 0 the root,
        // slot 1 the title.
        sViewsWithIds = null;
    }

    public ProfileTextHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProfileTextHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the title (slot 1) before the root (slot 0).
        super(bindingComponent, root, 0, (CustomFittrTextView) bindings[1], (RelativeLayout) bindings[0]);
        this.mDirtyFlags = -1;
        // Both views were found by their tags, so both tags are cleared once mapping is done.
        this.titleText.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable ProfileTextHeaderModel Model) {
        // Stored in the superclass field mHeaderModel, which executeBindings reads.
        this.mHeaderModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding that the property with this id changed.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing under the lock means a setModel landing during the pass re-marks
            // bit 0 and causes another pass rather than being lost.
            this.mDirtyFlags = 0;
        }
        ProfileTextHeaderModel model = this.mHeaderModel;
        String modelTitle = null;
        // Mask 3 covers both bits: a new model (1) or a full rebind (2) re-reads the title; a null
        // model leaves it null.
        if ((dirtyFlags & 3) != 0 && model != null) {
            modelTitle = model.getTitle();
        }
        if ((3 & dirtyFlags) != 0) {
            // TextViewBindingAdapter.setText compares with the current text and skips the write
            // when nothing changed.
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // False for every id: the model is set only through setModel.
        return false;
    }
}
