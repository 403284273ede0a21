/*
 * Maps six id-mapped views into OtpVerificationScreenBottomSheetBinding: a CustomButton, a
 * PinView, a plain View and three text views. The LinearLayout root is kept in a private field.
 * The constructor's invalidateAll sets mDirtyFlags to 1 and schedules a rebind. executeBindings
 * resets it to 0, after which hasPendingBindings stays false until invalidateAll is called again.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chaos.view.PinView;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Binds the OTP entry layout's views into OtpVerificationScreenBottomSheetBinding fields. There are no variables, so
 * binding only clears flags.
 */
public class OtpVerifyBinding extends OtpVerificationScreenBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0 of the mapped array. It is not passed to the superclass and is held only so its
     * binding tag can be cleared.
     */
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id picks the slot the constructor reads. pinview is bindings[4], cast to PinView,
        // and btn_submit is bindings[6], cast to CustomButton.
        sViewsWithIds.put(R.id.rectangleView, 1);
        sViewsWithIds.put(R.id.tv_mobile, 2);
        sViewsWithIds.put(R.id.tv_edit_phone_number, 3);
        sViewsWithIds.put(R.id.pinview, 4);
        sViewsWithIds.put(R.id.tv_resend_otp, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
    }

    public OtpVerifyBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at 0 and the six ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OtpVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed local fields. The arguments after it follow the superclass
        // parameter order, starting with the submit button at slot 6.
        super(bindingComponent, root, 0
                , (CustomButton) bindings[6]
                , (PinView) bindings[4]
                , (View) bindings[1]
                , (CustomFittrTextView) bindings[3]
                , (CustomFittrTextView) bindings[2]
                , (CustomFittrTextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0, a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
