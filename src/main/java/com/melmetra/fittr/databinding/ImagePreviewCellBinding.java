/*
 * Passes a title string, together with the card view, to the project's setAspectRatio helper
 * whenever the title is set or the binding is invalidated. setTitle stores the title and sets bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears both bits under the lock
 * and calls the helper when either is set. Nothing is observed, and setVariable accepts no id, so
 * setTitle is the only way to supply the title.
 */
package com.melmetra.fittr.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.ViewExtensionsKt;

public class ImagePreviewCellBinding extends CoverCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with no binding expression, looked up by id into slots 2 to 4.
        sViewsWithIds.put(R.id.image_preview_cell, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.delete_image, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The value -1 keeps hasPendingBindings true until the constructor's invalidateAll sets it to
     * 2.
     */
    private long mDirtyFlags = -1L;

    public ImagePreviewCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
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
    public void setTitle(@Nullable String title) {
        // The title is stored before the bit is set, so the scheduled pass reads the new value.
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(61);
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
        String title = this.mTitle;
        // Runs on a new title or a full rebind, and passes a null title through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setAspectRatio(this.cardView, title);
        }
    }

    private ImagePreviewCellBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observable fields; slot 1 is the card view, the only view the pass writes to.
        super(bindingComponent, view, 0, (ImageView) bindings[4], (ImageView) bindings[3], (CardView) bindings[1], (FrameLayout) bindings[2]);
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // Accepts no variable id; the title comes only through setTitle.
        return false;
    }
}
