/*
 * Concrete binding for a training tool bottom sheet with three tappable rows. Each row gets a
 * PositionClickListener carrying a fixed position, and clicks come back to onItemClick.
 * onItemClick calls onRefresh, onDismiss2 or onReset on the current ToolStateListener. The
 * listener is stored by setTrainingItem and read again at click time. The click listeners are
 * attached only on a full rebind (dirty bit 0x2), which the constructor schedules through
 * invalidateAll.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;

public class TrainingToolItemBinding extends TtFabV2BottomsheetLayoutBinding implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the top view is registered here, at slot 4. The four row layouts fill slots 0 to 3.
        sViewsWithIds.put(R.id.top_view, 4);
    }
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * All three listeners are built once in the constructor and reused on every rebind. Each
     * reports its fixed position (1, 2 or 3) to onItemClick.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public TrainingToolItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots are requested: the four row layouts and the top view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TrainingToolItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Rows are passed in slot order 0, 2, 1, 3. The parent's parameter order, not the slot
        // number, decides which row field receives each view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.bottomRow.setTag(null);
        this.middleRow.setTag(null);
        this.extraRow.setTag(null);
        this.topRow.setTag(null);
        // Clears the tags of the four row layouts, and setRootTag records this binding on the root
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        // Each listener gets this binding as its callback plus a position. 2 goes to middleRow, 3
        // to extraRow and 1 to bottomRow, as wired in executeBindings.
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        // Schedules the pass that attaches the three click listeners built above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and the only bit that makes executeBindings attach
                // listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones start value, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 85 routes to setTrainingItem and matches notifyPropertyChanged(85) below. Any
            // other id returns false and changes nothing. A value of another type makes the cast
            // throw ClassCastException.
            if (85 == variableId) {
                setTrainingItem((com.melmetra.fittr.training_tool_v2.listener.ToolStateListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTrainingItem(com.melmetra.fittr.training_tool_v2.listener.ToolStateListener TrainingItem) {
        this.mTrainingItem = TrainingItem;
        synchronized(this) {
            // Only bit 0x1 is flagged, so the listeners are left in place. onItemClick reads the
            // current trainingItem at click time, so a new item takes effect without reattaching.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told property 85 changed and a rebind is requested. That pass sees only
        // 0x1, and 0x1 & 0x2 is 0, so it leaves the rows as they are.
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed local fields exist (count 0), so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits set by a setter during this
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches listeners, and it sets the same three listener objects each
        // time.
        if ((dirtyFlags & 0x2L) != 0) {

            // middleRow reports position 2 (onDismiss2), bottomRow position 1 (onRefresh) and
            // extraRow position 3 (onReset).
            this.middleRow.setOnClickListener(mCallback2);
            this.bottomRow.setOnClickListener(mCallback1);
            this.extraRow.setOnClickListener(mCallback3);
        }
    }
    // callback functions
    @Override
    public final void onItemClick(int pos, View view) {
        // localize variables for thread safety
        com.melmetra.fittr.training_tool_v2.listener.ToolStateListener trainingItem = this.mTrainingItem;
        // trainingItem.onRefresh()
        boolean trainingItemJavaLangObjectNull = false;
        // trainingItem.onReset()
        boolean trainingItemJavaLangObjectNull1 = false;
        // trainingItem.onDismiss2()
        boolean trainingItemJavaLangObjectNull2 = false;


        // Position 1 comes from bottomRow, 2 from middleRow and 3 from extraRow. A
        // click while no item is set, or one with any other position, does nothing.
        switch(pos) {
            // The action is chosen from the fixed position each listener was built with; the
            // clicked view argument plays no part.
            case 1: {
                // trainingItem
                trainingItemJavaLangObjectNull = (trainingItem) != (null);
                if (trainingItemJavaLangObjectNull) {
                    trainingItem.onRefresh();
                }
                break;
            }
            case 2: {
                // trainingItem
                trainingItemJavaLangObjectNull2 = (trainingItem) != (null);
                if (trainingItemJavaLangObjectNull2) {
                    trainingItem.onDismiss2();
                }
                break;
            }
            case 3: {
                // trainingItem
                trainingItemJavaLangObjectNull1 = (trainingItem) != (null);
                if (trainingItemJavaLangObjectNull1) {
                    trainingItem.onReset();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trainingItem
        flag 1 (0x2L): null
    flag mapping end*/
}
