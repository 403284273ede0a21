/*
 * Binds the OTP screen to an OtpVerifyViewModel through three LiveData values: a spannable message
 * shown in subtitleText, the OTP string shown in pinView, and a countdown integer used as
 * pinView's item count. executeBindings reads and registers each LiveData only when its own bit,
 * the view-model bit or the full-refresh bit is set. The inverse listener writes typed text back
 * into otpValue. Each LiveData change arrives through onFieldChange by slot and sets one bit, so
 * only the matching view is updated.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmetra.fittr.BR;
import com.melmetra.fittr.R;

/**
 * Binds the OTP entry screen: a span subtitleText, the pin text (two-way), and the pin item count from
 * the resend countdown.
 */
public class OtpVerifyBindingImpl extends PinEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Writes the text typed into the pin view back into the view model
    private androidx.databinding.InverseBindingListener pinViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getOtpValue().getValue()
            //         is vm.getOtpValue().setValue(callbackArg0)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(pinView);
            // The model is read at each text change. With no model, or no otpValue, the typed text
            // is dropped.
            com.melmetra.fittr.phone.verify.OtpVerifyViewModel vm = OtpVerifyBindingImpl.this.mViewModel;
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmOtpValue = vm.getOtpValue();

                boolean vmOtpValueJavaLangObjectNull = (vmOtpValue) != (null);
                if (vmOtpValueJavaLangObjectNull) {
                    // The write comes back through slot 1 as bit 0x2, and the rebind then sets the
                    // same text on pinView. TextViewBindingAdapter.setText skips that write when
                    // the contents match, so the round trip ends there.
                    vmOtpValue.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * All bits are set at first; the constructor's invalidateAll narrows the flags to 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 3 to 9 are found by view id; slots 0 to 2 come from binding tags (the root,
        // subtitleText and pinView).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.start, 3);
        sViewsWithIds.put(R.id.end, 4);
        sViewsWithIds.put(R.id.rectangleView, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.resend_otp, 7);
        sViewsWithIds.put(R.id.contact_support, 8);
        sViewsWithIds.put(R.id.verify_otp, 9);
    }

    public OtpVerifyBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 10 is the array size, one more than the highest slot, 9.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OtpVerifyBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots (0 to 2), used by updateLiveDataRegistration
        // and onFieldChange.
        super(
                bindingComponent,
                root,
                3,
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8],
                (androidx.constraintlayout.widget.Guideline) bindings[4],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1],
                (com.chaos.view.PinView) bindings[2],
                (android.view.View) bindings[5],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7],
                (androidx.constraintlayout.widget.Guideline) bindings[3],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6],
                (com.melmetra.fittr.widgets.CustomButton) bindings[9]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.pinView.setTag(null);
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
            // 0x10 is the full-refresh bit. It falls inside every mask in executeBindings and is
            // the only bit that attaches the text watcher.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is spanMessage, slot 1 is otpValue and slot 2 is resendCountdown, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0: {
                return onChangeData((androidx.lifecycle.LiveData<android.text.SpannableStringBuilder>) object, fieldId);
            }
            case 1: {
                return onChangeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> Data, int fieldId) {
        // LiveData changes are reported with BR._all. This one sets bit 0x1, so only the subtitle
        // branch runs again.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(androidx.lifecycle.MutableLiveData<java.lang.String> Text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> Count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.melmetra.fittr.phone.verify.OtpVerifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 falls inside all three masks, 0x19, 0x1a and 0x1c, so a new model causes every
            // LiveData to be reread and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableStringBuilder Data = null;
        java.lang.String Text = null;
        int countGetValueInt = 0;
        com.melmetra.fittr.phone.verify.OtpVerifyViewModel vm = this.mViewModel;

        // 0x1f is the union of all five bits, and each inner mask pairs one data bit with 0x8 and
        // 0x10. Example: a countdown emission sets 0x4; 0x4 & 0x1c is non-zero while 0x4 & 0x19
        // and 0x4 & 0x1a are zero, so only the item count is updated.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> vmSpanMessage = null;
                if (vm != null) {
                    // read vm.spanMessage
                    vmSpanMessage = vm.getSpanMessage();
                }
                // Registers vmSpanMessage as slot 0, replacing any earlier LiveData in that slot.
                // Passing null, as happens when no model is set, removes the old observer.
                updateLiveDataRegistration(0, vmSpanMessage);
                if (vmSpanMessage != null) {
                    Data = vmSpanMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmOtpValue = null;
                if (vm != null) {
                    // read vm.otpValue
                    vmOtpValue = vm.getOtpValue();
                }
                updateLiveDataRegistration(1, vmOtpValue);
                if (vmOtpValue != null) {
                    Text = vmOtpValue.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> vmResendCountdown = null;
                if (vm != null) {
                    // read vm.resendCountdown
                    vmResendCountdown = vm.getResendCountdown();
                }
                updateLiveDataRegistration(2, vmResendCountdown);
                // safeUnbox turns a missing countdown or a null value into 0, which makes
                // pinView's item count 0.
                countGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(
                        (vmResendCountdown) != null ? vmResendCountdown.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, Data);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.pinView, Text);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.pinView.setItemCount(countGetValueInt);
        }
        // The text watcher is attached only on a full refresh, which the constructor's
        // invalidateAll triggers. Model changes reuse it, because it reads mViewModel at each
        // change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.pinView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pinViewandroidTextAttrChanged);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id; the model is set only through setViewModel.
        return false;
    }
}
