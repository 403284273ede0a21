/*
 * Binds a PinView screen whose root LinearLayout holds text views, the PinView and a button, with
 * no variables or listeners bound. The constructor maps ten slots, clears the root tag and calls
 * invalidateAll, and each binding pass only zeroes the dirty flag.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chaos.view.PinView;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class OtpVerificationBinding extends FragmentEnterOtpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the tagged root and slots 1 to 9 are the id-mapped views, matching the 10
        // slots mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tv_mobile_verification_message, 2);
        sViewsWithIds.put(R.id.et_edit_mobile, 3);
        sViewsWithIds.put(R.id.tv_change_mobile_number, 4);
        sViewsWithIds.put(R.id.pinview, 5);
        sViewsWithIds.put(R.id.tv_resend_otp, 6);
        sViewsWithIds.put(R.id.counter_textView, 7);
        sViewsWithIds.put(R.id.textViewVerifyLater, 8);
        sViewsWithIds.put(R.id.btn_verify, 9);
    }

    private long mDirtyFlags;

    public OtpVerificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OtpVerificationBinding(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // The 0 declares no observable fields; each slot is cast to the type the superclass
        // expects, so changing a view's type in the layout fails here with a ClassCastException.
        super(bindingComponent,
                root,
                0,
                (CustomButton) bindings[9],
                (CustomFittrTextView) bindings[7],
                (CustomFittrTextView) bindings[3],
                (LinearLayout) bindings[0],
                (PinView) bindings[5],
                (CustomFittrTextView) bindings[8],
                (CustomFittrTextView) bindings[1],
                (CustomFittrTextView) bindings[4],
                (CustomFittrTextView) bindings[2],
                (CustomFittrTextView) bindings[6]);
        this.mDirtyFlags = -1L;
        // Only the root carries a binding tag, so only its tag is cleared.
        this.pinContainer.setTag(null);
        setRootTag(root);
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
            // Bit 1 only keeps hasPendingBindings true until the next pass clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; the pass only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * No variables are declared, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
