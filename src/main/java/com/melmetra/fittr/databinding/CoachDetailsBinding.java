/*
 * Finds the views of a coach details layout and hands them to MyCoachCellBinding; it binds no data
 * itself. mapBindings fills slot 0 with the root LinearLayout and slots 1 to 16 through the id
 * table. The constructor passes the views on in the base class's parameter order, and a rebind
 * only clears the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoachDetailsBinding extends MyCoachCellBinding {
    private static final IncludedLayouts includedLayouts = null;
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    /**
     * Sixteen ids map to slots 1 through 16; slot 0 is left for the root layout, which mapBindings
     * finds by its binding tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.layout_coach_hired, 1);
        viewIds.put(R.id.more_layout, 2);
        viewIds.put(R.id.coach_name, 3);
        viewIds.put(R.id.coach_badge, 4);
        viewIds.put(R.id.call_coach, 5);
        viewIds.put(R.id.whats_app_client, 6);
        viewIds.put(R.id.mail_coach, 7);
        viewIds.put(R.id.package_name_more, 8);
        viewIds.put(R.id.expire_text, 9);
        viewIds.put(R.id.renew, 10);
        viewIds.put(R.id.button_review, 11);
        viewIds.put(R.id.needHelp, 12);
        viewIds.put(R.id.image_view_layout, 13);
        viewIds.put(R.id.coach_image, 14);
        viewIds.put(R.id.layout_coach_not_hired, 15);
        viewIds.put(R.id.enroll_now, 16);
    }

    public CoachDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // A size of 17 covers slots 0 through 16, matching the largest index in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed field can mark this binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value has the same effect, because executeBindings ignores which bits
            // are set and only clears them.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is copied into the views; clearing the flags is what makes
            // hasPendingBindings return false after a requested rebind.
            this.dirtyFlags = 0L;
        }
    }

    private CoachDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout in slot 0 is not passed to the base class; it is kept in
        // rootLayout below.
        super(bindingComponent, root, 0, (CustomButton) bindings[11], (FittrImageView) bindings[5], (CustomFittrTextView) bindings[4], (CircleImageView) bindings[14], (CustomFittrTextView) bindings[3], (CustomFittrTextView) bindings[16], (CustomFittrTextView) bindings[9], (LinearLayout) bindings[13], (LinearLayout) bindings[1], (LinearLayout) bindings[15], (FittrImageView) bindings[7], (LinearLayout) bindings[2], (CustomButton) bindings[12], (CustomFittrTextView) bindings[8], (CustomButton) bindings[10], (FittrImageView) bindings[6]);
        // All bits set as the initial state, replaced by invalidateAll at the end of the
        // constructor.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are accepted, so every id is reported as not handled.
        return false;
    }
}
