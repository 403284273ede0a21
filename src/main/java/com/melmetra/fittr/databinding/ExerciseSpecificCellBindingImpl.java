/*
 * Binds an exercise cell layout to typed views: a card with a type icon, a name, a bar-chart
 * container and a view-details text. mapBindings fills six slots, with the root at 0 and ids 1 to
 * 5 from sViewsWithIds. The private constructor casts each slot for the parent. There is no data
 * to bind, so executeBindings, invalidateAll and hasPendingBindings only move mDirtyFlags from its
 * initial -1 between 1 and 0 under the object's lock.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class ExerciseSpecificCellBindingImpl extends ExerciseSpecificCellBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_parent, 1);
        sViewsWithIds.put(R.id.iv_exercise_type, 2);
        sViewsWithIds.put(R.id.tv_exercise_name, 3);
        sViewsWithIds.put(R.id.ll_bar_chart, 4);
        sViewsWithIds.put(R.id.tv_view_details, 5);
    }
    private long mDirtyFlags = -1L;

    public ExerciseSpecificCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ExerciseSpecificCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, is passed third, after the card view at 1 and the
        // image at 2.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (CustomFittrTextView) bindings[3]
            , (CustomFittrTextView) bindings[5]
            );
        // Clears the tag on the inherited container, attaches this binding to root, then requests
        // the first rebind.
        this.container.setTag(null);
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
                mDirtyFlags = 1L;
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
