/*
 * Binds a client-search layout that declares no variables or expressions. It resolves six views, a
 * tagged root plus five found by id, and hands them to the superclass fields. The dirty-flag cycle
 * still runs, so the framework sees one pending pass after construction, and that pass only clears
 * the flag.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomEditText;

public class ClientSearchBinding extends MyTemplateClientSelectLayoutBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slots 1 to 5 are found by id; slot 0, the root, has no entry and is found by its binding
     * tag.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.custom_searview_layout, 1);
        viewsWithIds.put(R.id.edt_search_text, 2);
        viewsWithIds.put(R.id.iv_clear_text, 3);
        viewsWithIds.put(R.id.rv_client, 4);
        viewsWithIds.put(R.id.client_list_empty_view, 5);
    }

    public ClientSearchBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots are mapped, index 0 being the root LinearLayout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it marks the one empty pass as pending.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private ClientSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root, slot 0, which is stored as rightLayout, carried a binding tag that needs
        // clearing.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (LinearLayout) bindings[1], (CustomEditText) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[0], (RecyclerView) bindings[4]);
        this.rightLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
