/*
 * Binds a toolbar layout spread over several root views and sends taps on four of its containers
 * to a LoadCallbacks model. mapBindings fills 11 slots across all roots: slots 5 to 10 come from
 * sViewsWithIds, and slots 0 to 4 are found by their tags, with the toolbar in slot 0. Four
 * PositionClickListener objects call onItemClick with their ids, which selects a model method.
 * executeBindings attaches the listeners only when bit 0x2, set by invalidateAll, is dirty, and
 * the model is read from mModel at click time.
 */
package com.melmetra.fittr.databinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.listeners2.LoadCallbacks;

public class ToolbarBinding extends ProfileHeaderBinding implements PositionClickListener.OnItemClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 5);
        sViewsWithIds.put(R.id.search_button, 6);
        sViewsWithIds.put(R.id.chat_button, 7);
        sViewsWithIds.put(R.id.chat_badge, 8);
        sViewsWithIds.put(R.id.left_button, 9);
        sViewsWithIds.put(R.id.notification_badge, 10);
    }

    /**
     * Each callback is built in the constructor with an id from 1 to 4, which is the position
     * passed back to onItemClick.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    /**
     * setModel sets 0x1 and invalidateAll sets 0x2. Starting at -1 keeps the binding dirty until
     * the constructor narrows the value.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View[] roots) {
        // The layout has more than one top-level view, so mapBindings walks every root in the
        // array to fill the 11 slots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent,
                           android.view.View[] roots,
                           java.lang.Object[] bindings) {
        // Only roots[0] goes to the superclass as its root; setRootTag below tags the full array.
        super(bindingComponent, roots[0], 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[10]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[0]
        );
        // Clears the view tags on the five superclass views, four of which get click listeners in
        // executeBindings.
        this.actionsLayout.setTag(null);
        this.toolbar.setTag(null);
        this.headerLayout.setTag(null);
        this.statsLayout.setTag(null);
        this.contentLayout.setTag(null);
        // Tags every root with this binding, not just roots[0].
        setRootTag(roots);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        // Comes after the listeners are built, so the first pass sees bit 0x2 and attaches
        // non-null callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(LoadCallbacks Model) {
        // This only sets 0x1, which executeBindings ignores. The listeners read this.mModel at
        // click time, so the new model is used from the next click on. Clicks do nothing while the
        // model is null.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 53 is reported to observers, but setVariable accepts no id, so the model can only be set
        // by calling setModel directly.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets a setModel during the pass queue a new
            // pass. For example, after construction the flags are 0x2. setModel before the first
            // pass makes 0x3, and 0x3 & 0x2 is nonzero, so the listeners attach. A later setModel
            // leaves 0x1, and the attached listeners stay as they are.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // Mapping: actionsLayout calls onLoadStarted (4), toolbar calls onRetry (3),
            // headerLayout calls onDataChanged (1), and statsLayout calls onLoadFinished (2).
            // contentLayout gets no listener here.
            this.actionsLayout.setOnClickListener(mCallback4);
            this.toolbar.setOnClickListener(mCallback3);
            this.headerLayout.setOnClickListener(mCallback1);
            this.statsLayout.setOnClickListener(mCallback2);
        }
    }

    // position is the id each PositionClickListener was created with
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // One read of mModel, so the null check and the call use the same reference.
        LoadCallbacks model = this.mModel;
        // Positions outside 1 to 4 match no branch and are ignored.
        if (position == 1) {
            if (model != null) {
                model.onDataChanged();
            }
        } else if (position == 2) {
            if (model != null) {
                model.onLoadFinished();
            }
        } else if (position == 3) {
            if (model != null) {
                model.onRetry();
            }
        } else if (position == 4) {
            if (model != null) {
                model.onLoadStarted();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, including 53.
        return false;
    }
}
