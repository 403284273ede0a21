/*
 * Binds a phone-entry screen to a CountryCodeViewModel. The selected country's dial code is shown
 * in primaryInput, and the view model's phone-number LiveData is shown in secondaryInput and
 * written back from it. Setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, registers the two
 * LiveData sources again at slots 0 and 1, and writes into the views whose bits are set. Typing in
 * secondaryInput runs phoneNumberListener, which stores the text in the view model's phone
 * LiveData.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;
import com.melmetra.fittr.phone.verify.CountryCodeViewModel;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class CountryCodeBinding extends ChallengeInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout constraintRoot;
    // 0x1: phone number, 0x2: country code, 0x4: view model, 0x8: full rebind
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 0 to 2 are not listed
        // because the root and the two inputs carry binding expressions and are found by their
        // tags, which the constructor then clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start, 3);
        sViewsWithIds.put(R.id.end, 4);
        sViewsWithIds.put(R.id.rectangleView, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.disclaimer, 7);
        sViewsWithIds.put(R.id.country_code_container, 8);
        sViewsWithIds.put(R.id.flag_image_view, 9);
        sViewsWithIds.put(R.id.next, 10);
    }

    public CountryCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, so slot indices run from 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds
        ));
    }

    private CountryCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, matching slots 0 and 1 passed to
        // updateLiveDataRegistration. Each cast relies on its slot holding that view type, so the
        // layout, the id map and this argument list must stay aligned.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[8]
                , (CustomFittrTextView) bindings[7]
                , (Guideline) bindings[4]
                , (CustomEditText) bindings[1]
                , (ImageView) bindings[9]
                , (CustomEditText) bindings[2]
                , (CustomButton) bindings[10]
                , (View) bindings[5]
                , (Guideline) bindings[3]
                , (CustomFittrTextView) bindings[6]
        );
        primaryInput.setTag(null);
        constraintRoot = (ConstraintLayout) bindings[0];
        constraintRoot.setTag(null);
        secondaryInput.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills both texts and attaches the phone text
        // watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x8 left by the constructor before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 lies inside both masks, 0xd and 0xe, so it already
            // forces every step, and it is the only bit that attaches the text watcher again.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private boolean onChangePhoneNumber(MutableLiveData<String> PhoneNumber, int localeFieldId) {
        // Only change id 0 marks the phone text dirty. Any other id returns false, so no rebind is
        // scheduled.
        switch (localeFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCountryCode(MutableLiveData<CountryCode> CountryCode, int localeFieldId) {
        // Same rule as for the phone number, but it sets bit 0x2 for the dial code.
        switch (localeFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localeFieldId, Object object, int localFieldId) {
        // The first argument is the slot used with updateLiveDataRegistration: 0 for the phone
        // LiveData, 1 for the country LiveData. The last argument is passed on as the change id.
        switch (localeFieldId) {
            case 0:
                return onChangePhoneNumber((MutableLiveData<String>) object, localFieldId);
            case 1:
                return onChangeCountryCode((MutableLiveData<CountryCode>) object, localFieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CountryCodeViewModel ViewModel) {
        // Bit 0x4 falls in both 0xd and 0xe, so the next pass registers both LiveData sources of
        // the new view model and refreshes both texts. It does not attach the watcher again.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountryCodeViewModel viewModel = this.mViewModel;
        String phoneNumber;
        String countryCodeGetValueGetDialCode;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers full rebind, view model or phone. Example: a phone-only change gives
            // flags 0x1; 0x1 & 0xd = 0x1, so this branch runs, while 0x1 & 0xe = 0, so the dial
            // code is neither read nor written.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.phoneNumber
                LiveData<String> phoneNumberLiveData1 = viewModel != null ? viewModel.getPhoneInput() : null;
                // Registering again points slot 0 at the current view model's LiveData. If the
                // view model or its LiveData is null, null is passed and the phone text becomes
                // null.
                updateLiveDataRegistration(0, phoneNumberLiveData1);
                phoneNumber = (phoneNumberLiveData1 != null) ? phoneNumberLiveData1.getValue() : null;
            } else {
                phoneNumber = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.countryCode
                LiveData<CountryCode> countryCode = viewModel != null ? viewModel.getSelectedCountry() : null;
                updateLiveDataRegistration(1, countryCode);
                CountryCode countryCodeGetValue = (countryCode != null) ? countryCode.getValue() : null;
                // A null view model, LiveData or value at any step leaves the dial code null.
                countryCodeGetValueGetDialCode = (countryCodeGetValue != null) ? countryCodeGetValue.getDialCode() : null;
            } else {
                countryCodeGetValueGetDialCode = null;
            }
        } else {
            countryCodeGetValueGetDialCode = null;
            phoneNumber = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // This uses the same mask as the read above, so the text is written only when it was
            // freshly read and is never overwritten with the null default.
            TextViewBindingAdapter.setText(this.primaryInput, countryCodeGetValueGetDialCode);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.secondaryInput, phoneNumber);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind, so changing the view model does not add a second
            // watcher. The three nulls give no before, on or after callbacks besides the inverse
            // listener.
            TextViewBindingAdapter.setTextWatcher(this.secondaryInput, null, null, null, phoneNumberListener);
        }
    }

    // Writes text typed into the phone field back to viewModel.phoneNumber
    @Nullable
    private InverseBindingListener phoneNumberListener = new InverseBindingListener() {
        // Runs on each text change in secondaryInput.
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(CountryCodeBinding.this.secondaryInput);
            MutableLiveData<String> phoneNumber = null;
            CountryCodeViewModel viewModel = CountryCodeBinding.this.mViewModel;
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;

            // If the view model or its phone LiveData is null, the typed text is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                phoneNumber = viewModel.getPhoneInput();

                viewModelPhoneNumberJavaLangObjectNull = (phoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {
                    // If this binding observes that LiveData in slot 0, the change comes back
                    // through onChangePhoneNumber as bit 0x1 and schedules a pass that writes the
                    // text to secondaryInput again.
                    phoneNumber.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the generic setter binds nothing. The view model arrives
        // only through setViewModel.
        return false;
    }
}
