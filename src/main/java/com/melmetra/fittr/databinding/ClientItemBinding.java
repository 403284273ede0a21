/*
 * Resolves the views of a swipe-reveal client row into the fields of PtPartnersCellLayoutBinding:
 * call and message icons, a foreground and details container, avatar, badge and name. The root
 * LinearLayout is kept privately in rootLayout rather than handed to the superclass. There are no
 * variables or expressions, so each binding pass only resets the dirty flag.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class ClientItemBinding extends PtPartnersCellLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 come from these ids; slot 0 is the root, found by mapBindings without an
        // entry here.
        sViewsWithIds.put(R.id.swipe_reveal_layout, 1);
        sViewsWithIds.put(R.id.ivCall, 2);
        sViewsWithIds.put(R.id.ivMessage, 3);
        sViewsWithIds.put(R.id.fl_parent, 4);
        sViewsWithIds.put(R.id.view_foreground, 5);
        sViewsWithIds.put(R.id.clDetails, 6);
        sViewsWithIds.put(R.id.client_profile, 7);
        sViewsWithIds.put(R.id.ivMainClientBadge, 8);
        sViewsWithIds.put(R.id.tvName, 9);
    }

    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ClientItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 sizes the bindings array for slots 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ClientItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order; a view whose
        // type changes in the layout would fail here with ClassCastException.
        super(bindingComponent, root, 0
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
              , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
              , (android.widget.FrameLayout) bindings[4]
              , (android.widget.ImageView) bindings[2]
              , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
              , (android.widget.ImageView) bindings[3]
              , (com.melmetra.fittr.SwipeRevealLayout) bindings[1]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
              , (android.widget.RelativeLayout) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root slot.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Empty switch: no variable id is handled, so every call returns false.
        switch(variableId) {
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
                // Replaces the initial -1 with a single bit, which the next executeBindings
                // clears.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flags completes the pass.
            mDirtyFlags = 0;
        }
    }

}
