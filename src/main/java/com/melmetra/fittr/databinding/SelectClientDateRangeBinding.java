/*
 * Connects three views of the client and date range selector to a DayActionCallback through click
 * listeners. mapBindings returns ten views, and the constructor builds three PositionClickListener
 * instances that call onItemClick with their own id; executeBindings attaches them on a full
 * rebind. onItemClick forwards each click to the callback stored by setHandler and reads that
 * field at click time, so replacing the handler needs no new listeners. A pending-change bitmask,
 * guarded by the object lock, records what executeBindings must redo.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.plan.callbacks.DayActionCallback;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class SelectClientDateRangeBinding extends AssignTemplateBinding implements PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // indexes of the views that only carry an id
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rectangleView, 4);
        sViewsWithIds.put(R.id.robotoTextView, 5);
        sViewsWithIds.put(R.id.select_client_layout, 6);
        sViewsWithIds.put(R.id.select_date_range_layout, 7);
        sViewsWithIds.put(R.id.client_text, 8);
        sViewsWithIds.put(R.id.date_text, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll replaces the
     * mask with 2.
     */
    private long mDirtyFlags = -1L;

    public SelectClientDateRangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Ten slots: 0 is the root, 1 to 3 are the tagged views passed on to the superclass, and 4
        // to 9 are the id-only views listed in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private SelectClientDateRangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        super(bindingComponent, view, 0, (CustomFittrTextView) objArr[1], (CustomEditText) objArr[3], (CustomEditText) objArr[2], (View) objArr[4], (CustomFittrTextView) objArr[5], (LinearLayout) objArr[6], (LinearLayout) objArr[7]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) objArr[8]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) objArr[9]
        );
        titleText.setTag(null);
        secondInput.setTag(null);
        firstInput.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // These ids match the cases in onItemClick: 1 is titleText, 2 is firstInput and 3 is
        // secondInput, as attached in executeBindings.
        this.mCallback3 = new PositionClickListener(this,3);
        this.mCallback1 = new PositionClickListener(this,1);
        this.mCallback2 = new PositionClickListener(this, 2);
        // Sets bit 1, so the first executeBindings attaches the three listeners.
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    // i is the id the clicked listener was created with
    @Override
    public final void onItemClick(int i, View view) {
        DayActionCallback dayActionCallback;
        // Each branch copies callback to a local before the null check; a null callback makes the
        // click a no-op, and an unknown id falls to default and is ignored.
        switch (i) {
            case 1:
                dayActionCallback = callback;
                if (dayActionCallback != null) {
                    dayActionCallback.onPrimaryAction();
                    return;
                }
                return;
            case 2:
                dayActionCallback = callback;
                if (dayActionCallback != null) {
                    dayActionCallback.onSecondaryAction();
                    return;
                }
                return;
            case 3:
                dayActionCallback = callback;
                if (dayActionCallback != null) {
                    dayActionCallback.onDismissed();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setHandler(@Nullable DayActionCallback callback) {
        this.callback = callback;
        synchronized (this) {
            // Only bit 0 is set here, and executeBindings does not test it, so a handler change
            // does not re-attach the listeners.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After setHandler alone the mask is 1, and 1 & 2 is 0, so nothing runs; after
        // invalidateAll the mask is 2, and all three listeners are set.
        if ((j & 2) != 0) {
            this.titleText.setOnClickListener(this.mCallback1);
            this.secondInput.setOnClickListener(this.mCallback3);
            this.firstInput.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the handler can be set only through setHandler.
        return false;
    }
}
