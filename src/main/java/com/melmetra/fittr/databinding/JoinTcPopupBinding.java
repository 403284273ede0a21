/*
 * Binds a popup layout that declares no variables. It resolves ten views and passes eight of them,
 * those found by id, to the superclass. The root RelativeLayout and an inner LinearLayout at slots
 * 0 and 1 are kept in this class; they are located by binding tags, which the constructor then
 * clears. The dirty-flag methods run one pass after construction that only clears the flag.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

public class JoinTcPopupBinding extends ShimmerHomeBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives slots 2 to 9 by layout id; slots 0 and 1 have no entry and are found by their binding
     * tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final LinearLayout innerLayout;

    private final RelativeLayout rootLayout;

    /**
     * -1 means pending until invalidateAll sets it to 1; executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.parentLayout, 2);
        viewsWithIds.put(R.id.joinTcPopup, 3);
        viewsWithIds.put(R.id.close, 4);
        viewsWithIds.put(R.id.rvJoinPopUp, 5);
        viewsWithIds.put(R.id.btnProceed, 6);
        viewsWithIds.put(R.id.leftGuideline, 7);
        viewsWithIds.put(R.id.rightGuideline, 8);
        viewsWithIds.put(R.id.shimmer_view_container, 9);
    }

    public JoinTcPopupBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots, 0 to 9, matching the highest index used in viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewsWithIds));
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
            // Bit 1 is the only flag and marks the one empty pass.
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

    private JoinTcPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at its slot; the argument order follows the
        // superclass constructor, not the slot numbers.
        super(bindingComponent, root, 0, (CustomButton) bindings[6], (FittrImageView) bindings[4], (CustomFittrTextView) bindings[3], (Guideline) bindings[7], (ConstraintLayout) bindings[2], (Guideline) bindings[8], (RecyclerView) bindings[5], (ShimmerFrameLayout) bindings[9]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the two tagged views, slots 0 and 1, need their binding tags cleared.
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
