/*
 * Concrete binding for the stream comment screen. It maps the layout's seven views once, passes
 * six of them to the superclass, and keeps the root ConstraintLayout itself. It declares no
 * variables, so its dirty-flag cycle only schedules and completes an empty binding pass.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

@SuppressWarnings("unchecked")
public class StreamCommentFragmentBindingImpl extends StreamCommentFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids fill indices 1 to 6, leaving index 0 for the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.messagesRecyclerView, 2);
        sViewsWithIds.put(R.id.messageInputLayout, 3);
        sViewsWithIds.put(R.id.message, 4);
        sViewsWithIds.put(R.id.sendMessage, 5);
        sViewsWithIds.put(R.id.likePost, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public StreamCommentFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StreamCommentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass in its parameter order, not index order: likePost (6),
        // message (4), messageInputLayout (3), messagesRecyclerView (2), refreshLayout (1), then
        // sendMessage (5). Reordering these casts would hand the wrong views to its fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's binding tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since nothing is tracked beyond whether a pass is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes never cause a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Only clears the flags, because there are no variables to write into views; afterwards
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }
}
