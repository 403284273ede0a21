/*
 * Connects a three-choice tool row to a ToolActionListener, so that tapping one of three text
 * views calls week, month or year selection on it. The constructor resolves six views into the
 * superclass fields. It then wraps this object in three PositionClickListener instances numbered 1
 * to 3, whose taps come back through onItemClick. Bit 0x2, set by invalidateAll, makes
 * executeBindings attach those listeners, while bit 0x1, set by setTool, only schedules a pass.
 * The tool is read at tap time, so it may be set before or after the listeners are attached.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;

public class ActionRowBinding extends ToolItemBinding implements PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these two views are located by id; slots 0 to 3 are filled by mapBindings from view
        // tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.dividerline_one, 5);
    }

    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a new tool and bit 0x2 a full rebind; the initial -1 is overwritten by the
     * invalidateAll call at the end of construction.
     */
    private long mDirtyFlags = -1L;

    public ActionRowBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 sizes the bindings array for slots 0 to 5, the highest index the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActionRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.view.View) bindings[5]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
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
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        boolean toolJavaLangObjectNull = false;
        // Reading mTool once into a local keeps the null check and the call on the same object;
        // with no tool set, a tap does nothing.
        com.melmetra.fittr.training_tool_v2.listener.ToolActionListener tool2 = mTool;

        switch(position) {
        case 2: {
            toolJavaLangObjectNull = (tool2) != (null);
            if (toolJavaLangObjectNull) {




                tool2.onMonthSelected();
            }
            break;
        }
        case 3: {
            toolJavaLangObjectNull = (tool2) != (null);
            if (toolJavaLangObjectNull) {




                tool2.onYearSelected();
            }
            break;
        }
        case 1: {
            toolJavaLangObjectNull = (tool2) != (null);
            if (toolJavaLangObjectNull) {




                tool2.onWeekSelected();
            }
            break;
        }
        }
    }

    @Override
    public void setTool(@Nullable com.melmetra.fittr.training_tool_v2.listener.ToolActionListener Tool) {
        this.mTool = Tool;
        synchronized(this) {
            // This bit alone does not reattach listeners, and none need it, because onItemClick
            // looks up the tool when a tap occurs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change made while binding sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction dirtyFlags is 0x2, so the listeners are attached; a pass caused only
        // by setTool has 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
                // labelText maps to position 2 (onMonthSelected), valueText to 1 (onWeekSelected), and
                // unitText to 3 (onYearSelected).
                this.labelText.setOnClickListener(mCallback2);
                this.valueText.setOnClickListener(mCallback1);
                this.unitText.setOnClickListener(mCallback3);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable is accepted by id, so the tool can only be supplied through setTool.
        return false;
    }
}
