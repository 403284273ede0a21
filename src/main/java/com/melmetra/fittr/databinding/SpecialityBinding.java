/*
 * Finds a RecyclerView by id under a LinearLayout root and passes the list to the superclass. The
 * root is kept in a local field. setModel overrides the superclass method but keeps nothing, and
 * executeBindings only clears the dirty flags. The model's data must therefore reach the list by
 * some other route.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileSpecialityModel;

public class SpecialityBinding extends ProfileSpecialityItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot 1 comes from the recyclerView id; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.recyclerView, 1);
    }

    /**
     * The root LinearLayout, kept here because the superclass takes only the RecyclerView.
     */
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SpecialityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private SpecialityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Empty body: the model is not stored and no dirty bit is set, so calling this schedules no
     * rebind.
     */
    @Override
    public void setModel(@Nullable ProfileSpecialityModel Model) {
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, which the next pass clears without reading a model.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
