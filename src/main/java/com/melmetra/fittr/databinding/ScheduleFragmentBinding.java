/*
 * Binds a schedule screen and routes taps on three layouts to a ScheduleActionListener: the
 * bottom, title and footer layouts lead to onReload, onRefresh and onDismiss. setAdapterModel
 * stores the listener, marks bit 0 and schedules a pass; invalidateAll marks bit 2. Only bit 2
 * makes executeBindings attach the click listeners, and a tap is dispatched through onItemClick.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.dailyschedule.listener.ScheduleActionListener;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class ScheduleFragmentBinding extends RecyclerContentBinding implements PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each of the three callbacks pairs this binding with an id (1, 2 or 3) that onItemClick
     * switches on; they are built once in the constructor and reused by every full rebind.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 4 to 7; slots 1 to 3 are found through their layout tags and slot 0 is
        // the root, so 8 slots.
        sViewsWithIds.put(R.id.next_previous_view, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.rv_schedule, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
    }

    public ScheduleFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ScheduleFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters: four LinearLayouts come from slots 2, 7, 3
        // and 1, so a misplaced index still compiles but binds the wrong layout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (CustomFittrTextView) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[3], (RelativeLayout) bindings[4], (ConstraintLayout) bindings[0], (LinearLayout) bindings[1], (RecyclerView) bindings[6]);
        this.mDirtyFlags = -1;
        // The views located by tag, including the root, have their tags cleared once mapping is
        // done.
        this.titleLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // The callbacks are assigned before invalidateAll schedules the first pass, so
        // executeBindings finds them set when it attaches them.
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings tests; the adapter's bit 0 on its own does not
            // reattach listeners.
            this.mDirtyFlags = 4;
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
            this.mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. A later adapter change needs no re-attach,
        // because onItemClick reads this.mAdapter at click time.
        if ((4 & dirtyFlags) != 0) {
            this.titleLayout.setOnClickListener(this.mCallback2);
            this.footerLayout.setOnClickListener(this.mCallback3);
            this.bottomLayout.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Dispatches a click by the id its listener was created with
    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean adapterNotNull = true;
        // 1 calls onReload, 2 onRefresh and 3 onDismiss; a null listener, or any other id, makes
        // the tap do nothing.
        switch (sourceId) {
            case 1:
                ScheduleActionListener adapter1 = this.mAdapter;
                if (adapter1 == null) {
                    adapterNotNull = false;
                }
                if (adapterNotNull) {
                    adapter1.onReload();
                    return;
                }
                return;
            case 2:
                ScheduleActionListener adapter2 = this.mAdapter;
                if (adapter2 == null) {
                    adapterNotNull = false;
                }
                if (adapterNotNull) {
                    adapter2.onRefresh();
                    return;
                }
                return;
            case 3:
                ScheduleActionListener adapter3 = this.mAdapter;
                if (adapter3 == null) {
                    adapterNotNull = false;
                }
                if (adapterNotNull) {
                    adapter3.onDismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setAdapterModel(@Nullable ScheduleActionListener AdapterModel) {
        // Stored in the superclass field that onItemClick reads on every tap.
        this.mAdapter = AdapterModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding that the property with this id changed.
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // False for every id, so the listener can be set only through setAdapterModel.
        return false;
    }
}
