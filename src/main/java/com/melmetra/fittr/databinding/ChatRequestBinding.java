/*
 * Shows a ChatRequestUser in a request cell. setUser stores the user and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2; both then request a rebind. executeBindings takes the flags and
 * clears them under the object lock. It then reads the user's status, name, show-action flag and
 * picture and writes them to the views. mDirtyFlags is shared between callers and the bind pass
 * and is only touched inside synchronized blocks. mUser is read once into a local, so one pass
 * works from a single user.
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
import com.melmetra.fittr.chat.model.ChatRequestUser;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatRequestBinding extends RequestReceivedCellBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Fixed slots 6 to 9 of the bindings array for views found by their id. The constructor casts
     * each of these slots to its widget type.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.coach_banner, 6);
        viewIdMap.put(R.id.button_layout, 7);
        viewIdMap.put(R.id.tv_message, 8);
        viewIdMap.put(R.id.result_text_view, 9);
    }

    /**
     * Starts with every bit set, so the view counts as pending until the constructor's
     * invalidateAll narrows the flags to 2.
     */
    private long mDirtyFlags = -1L;

    public ChatRequestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 is the root container, indexes 1 to 5 are the bound views, and 6 to 9
        // come from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private ChatRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's field order, not in index order. Each cast must
        // match the slot given in viewIdMap or the layout, or the wrong view lands in a field.
        super(bindingComponent, root, 0
                , (CustomButton) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[7]
                , (CustomFittrTextView) bindings[6]
                , (CustomButton) bindings[5]
                , (CustomFittrTextView) bindings[3]
                , (CustomFittrTextView) bindings[8]
                , (CircleImageView) bindings[1]
                , (CustomFittrTextView) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
        );
        // Clears the tags on the views that the bind pass writes to. It then tags the root and
        // schedules the first full bind.
        this.acceptBtn.setTag(null);
        this.container.setTag(null);
        this.rejectBtn.setTag(null);
        this.nameText.setTag(null);
        this.avatar.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any value, including null, sets bit 0x1. With a null user the next pass leaves showAction
     * false, so both buttons become GONE and the status text VISIBLE but empty.
     */
    @Override
    public void setUser(@Nullable ChatRequestUser User) {
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified first and then a bind is scheduled. The views change later in
        // executeBindings, not inside this call.
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings has consumed the flags; any set bit counts.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Bit 0x2 alone is enough, because executeBindings treats
            // 0x1 and 0x2 alike through mask 0x3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long valuesModViewModeDirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setUser that arrives during the pass
        // then sets a fresh bit and leads to another rebind instead of being lost.
        synchronized (this) {
            valuesModViewModeDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean valuesShowAction = false;
        int valuesShowActionDeclineButtonVISIBLEViewGONE = 0;
        int valuesShowActionAcceptButtonVISIBLEViewGONE = 0;
        String valuesRequestStatus = null;
        String valuesName = null;
        String valuesProfilePicture = null;
        final com.melmetra.fittr.chat.model.ChatRequestUser user = this.mUser;
        // Mask 0x3 covers both a new user (0x1) and a full invalidate (0x2). With neither bit set,
        // no view is touched.
        if ((valuesModViewModeDirtyFlags & 0x3L) != 0) {

                // With no user the locals keep their defaults: null strings and showAction false.
                if (user != null) {
                    // read valuesRequestStatus
                    valuesRequestStatus = user.getRequestStatus();
                    // read valuesName
                    valuesName = user.getName();
                    // read valuesShowAction
                    valuesShowAction = user.getShowAction();
                    // read valuesProfilePicture
                    valuesProfilePicture = user.getProfilePicture();
                }
            if((valuesModViewModeDirtyFlags & 0x3L) != 0) {
                if(valuesShowAction) {
                        valuesModViewModeDirtyFlags |= 0x8L;
                        valuesModViewModeDirtyFlags |= 0x20L;
                }
                else {
                        valuesModViewModeDirtyFlags |= 0x4L;
                        valuesModViewModeDirtyFlags |= 0x10L;
                }
            }

                // Example: showAction true gives VISIBLE for the two buttons and GONE for the
                // status text; false gives the reverse.
                valuesShowActionDeclineButtonVISIBLEViewGONE = ((valuesShowAction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                valuesShowActionAcceptButtonVISIBLEViewGONE = ((valuesShowAction) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((valuesModViewModeDirtyFlags & 0x3L) != 0) {
            // both action buttons are shown only when an action is possible; the status text otherwise
            this.acceptBtn.setVisibility(valuesShowActionDeclineButtonVISIBLEViewGONE);
            this.rejectBtn.setVisibility(valuesShowActionDeclineButtonVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, valuesRequestStatus);
            this.nameText.setVisibility(valuesShowActionAcceptButtonVISIBLEViewGONE);
            // The bundled profile drawable is handed to loadImage together with the picture URL.
            // That URL is null when no user is set.
            com.melmetra.fittr.utils.ViewExtensionsKt.loadImage(this.avatar, valuesProfilePicture, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.profile), null, true, null);
            // messageText receives the user's name, while nameText above receives the request
            // status.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, valuesName);
        }
    }

    /**
     * Returns false for every id, so the user can only be set through setUser, not through this
     * generic path.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
