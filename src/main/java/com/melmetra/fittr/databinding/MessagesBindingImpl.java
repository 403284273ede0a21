/*
 * Concrete binding for a messages layout that extends DietToolNotesFragmentBinding and holds no
 * variables or expressions. The public constructor has mapBindings collect eleven views into an
 * array, passes slots 1 to 10 to the superclass and keeps slot 0 as the root container. Binding
 * work reduces to clearing a dirty flag: invalidateAll sets one bit and schedules a rebind, and
 * executeBindings only resets the flags to zero.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class MessagesBindingImpl extends DietToolNotesFragmentBinding  {

    /**
     * There are no included layouts, so mapBindings has nothing nested to bind.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed because it holds
     * the container kept below.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tvNotes, 1);
        VIEW_IDS.put(R.id.messagesRecyclerView, 2);
        VIEW_IDS.put(R.id.empty_view, 3);
        VIEW_IDS.put(R.id.messageInputLayout, 4);
        VIEW_IDS.put(R.id.message, 5);
        VIEW_IDS.put(R.id.sendMessage, 6);
        VIEW_IDS.put(R.id.ll_notes, 7);
        VIEW_IDS.put(R.id.message_input_layout, 8);
        VIEW_IDS.put(R.id.send_button, 9);
        VIEW_IDS.put(R.id.shimmer_view_container, 10);
    }
    // views
    private final android.widget.LinearLayout messageContainer;

    public MessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 11 sizes the array so that slots 0 to 10 fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }
    private MessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[10]
        );
        this.messageContainer = (android.widget.LinearLayout) bindings[0];
        // The container's tag is cleared once the views are mapped, and setRootTag then links the
        // root view to this binding.
        this.messageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // There is nothing to bind, so only the flags are reset, which makes hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
