/*
 * Installs a FoodTypeAdapter, held as the binding's listener, as the adapter of the layout's
 * RecyclerView. setListener stores it and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings clears the bits under the lock and, if either was set, calls setAdapter with the
 * current value, which may be null. setVariable accepts no id, so setListener is the only way to
 * supply the adapter.
 */
package com.melmetra.fittr.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.selection.FoodTypeAdapter;

public class ListenerListBindingImpl extends ListenerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // rectangleView has no binding expression; it is looked up by id into slot 2.
        sViewsWithIds.put(R.id.rectangleView, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The value -1 keeps hasPendingBindings true until the constructor's invalidateAll sets it to
     * 2.
     */
    private long mDirtyFlags = -1L;

    public ListenerListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setListener(@Nullable FoodTypeAdapter listener) {
        // Stored before the bit is set, so the scheduled pass reads the new adapter.
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        @Nullable
        FoodTypeAdapter listener = this.mListener;
        // 0x3 is the listener bit plus the full-rebind bit, so a full rebind sets the same adapter
        // again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(listener);
        }
    }

    private ListenerListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observable fields; slot 1 is the RecyclerView, which receives the adapter.
        super(bindingComponent, view, 0, (RecyclerView) bindings[1], (View) bindings[2]);
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts no variable id; the adapter comes only through setListener.
        return false;
    }
}
