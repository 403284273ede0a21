/*
 * Maps a notification-settings layout of guidelines, an icon, a message field and text views into
 * the base class fields, with no binding expression, observed field or variable. mDirtyFlags only
 * records that a pass is due: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class NotificationSettingsBinding extends FragmentClientNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout constraintRoot;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 1 to 12 are found by id. Slot 0 is the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_reminder, 1);
        sViewsWithIds.put(R.id.tv_done, 2);
        sViewsWithIds.put(R.id.first_hguideline, 3);
        sViewsWithIds.put(R.id.start_vguideline, 4);
        sViewsWithIds.put(R.id.end_vguideline, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.layout_notification, 7);
        sViewsWithIds.put(R.id.tv_notification, 8);
        sViewsWithIds.put(R.id.layout_email, 9);
        sViewsWithIds.put(R.id.tv_email, 10);
        sViewsWithIds.put(R.id.middle_vguideline, 11);
        sViewsWithIds.put(R.id.middle_hguideline, 12);
    }

    public NotificationSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds
        ));
    }

    private NotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. Each cast relies on its slot holding that view type, in the base
        // class constructor's order.
        super(bindingComponent, root, 0
                , (Guideline) bindings[5]
                , (Guideline) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[7]
                , (CustomEditText) bindings[6]
                , (Guideline) bindings[12]
                , (Guideline) bindings[11]
                , (Guideline) bindings[4]
                , (CustomFittrTextView) bindings[2]
                , (CustomFittrTextView) bindings[10]
                , (CustomFittrTextView) bindings[8]
        );
        constraintRoot = (ConstraintLayout) bindings[0];
        constraintRoot.setTag(null);
        setRootTag(root);
        // Requests the first pass, which only clears the flag set here.
        invalidateAll();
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
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localeFieldId, Object object, int localFieldId) {
        // Returns false for any slot, so no field change schedules a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so clearing the flags is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id; this binding takes no variables.
        return false;
    }
}
