/*
 * Keeps three height text fields and their unit and error labels in step with a
 * BodyMetricsViewModel, in both directions. When a LiveData from the view model changes,
 * onFieldChange sends it to a handler that sets one bit in mDirtyFlags. requestRebind later runs
 * executeBindings, which takes and clears the bits and refreshes only the views whose bits are
 * set. Typing goes the other way: text watchers call the three InverseBindingListeners, which
 * write the edited text back into the view model's MutableLiveData. Bit 0x40 marks a new view
 * model and refreshes every bound value, and bit 0x80 marks a full rebind, which also attaches the
 * text watchers.
 */
package com.melmetra.fittr.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melmetra.fittr.R;
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class HeightInputBinding extends FormInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids that have no binding expression to their slots in the bindings array, 10
     * through 13, so mapBindings can fill those slots as well.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.skip, 10);
        sViewsWithIds.put(R.id.tv_height_unit, 11);
        sViewsWithIds.put(R.id.tv_height_feet_unit, 12);
        sViewsWithIds.put(R.id.tv_height_inch_unit, 13);
    }

    private final CustomFittrTextView tvHeightFeetUnit;

    private final CustomFittrTextView tvHeightInchUnit;

    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then replaces it with 0x80. Bits 0x1 to 0x20 stand for the six
     * observed LiveData fields, 0x40 for a new view model and 0x80 for a full rebind.
     */
    private long mDirtyFlags = -1L;

    public HeightInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated view tree and fills a 14-slot array from the layout's
        // binding tags and from the ids in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Inverse side of the firstInput binding: reads the current text and stores it into
     * getHeightFeetInput. With no view model, or a null LiveData, the edit is dropped.
     */
    private InverseBindingListener feetInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String feetInputValue = TextViewBindingAdapter.getTextString(firstInput);
            BodyMetricsViewModel data = mViewModel;
            if ((data != null)) {
                MutableLiveData<String> feetInputValueLive = data.getHeightFeetInput();
                if ((feetInputValueLive != null)) {
                    // setValue must run on the main thread, which holds because text watchers fire
                    // on the UI thread. The value comes back through onFieldChange and setText,
                    // and setText leaves the field alone when the text is unchanged, so the two
                    // directions do not loop.
                    feetInputValueLive.setValue(feetInputValue);
                }
            }
        }
    };


    /**
     * Same pattern as feetInputListener, but copies the text of secondInput into
     * getHeightInchesInput.
     */
    private InverseBindingListener inchInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String heightInchesInputValue = TextViewBindingAdapter.getTextString(secondInput);
            BodyMetricsViewModel data = mViewModel;
            if ((data != null)) {
                MutableLiveData<String> heightInchesInputValueLive = data.getHeightInchesInput();
                if ((heightInchesInputValueLive != null)) {
                    heightInchesInputValueLive.setValue(heightInchesInputValue);
                }
            }
        }
    };


    /**
     * Same pattern for thirdInput, copying its text into getHeightCmInput.
     */
    private InverseBindingListener cmInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String heightCmInputValue = TextViewBindingAdapter.getTextString(thirdInput);
            BodyMetricsViewModel data = mViewModel;
            if ((data != null)) {
                MutableLiveData<String> heightCmInputValueLive = data.getHeightCmInput();
                if ((heightCmInputValueLive != null)) {
                    heightCmInputValueLive.setValue(heightCmInputValue);
                }
            }
        }
    };


    /**
     * Handles local field 1, the getHeightCmInput LiveData registered in executeBindings, by
     * setting bit 0x2 so the next pass rewrites thirdInput. Only fieldId 0, a change of the whole
     * value, counts; any other id returns false and schedules nothing.
     */
    private boolean onChangeFeetInput(MutableLiveData<String> androidxLifecycleRString, int fieldId) {
        switch (fieldId) {
            case 0:
                // Every access to mDirtyFlags locks on this, so a bit set while a bind pass runs
                // is not lost when executeBindings clears the flags.
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles local field 5, the getHeightCmError LiveData; bit 0x20 makes the next pass set the
     * text of tvHeightFeetUnit.
     */
    private boolean onChangeFeetUnit(LiveData<String> androidxLifecycleLiveDataString, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles local field 0, the getHeightFeetInchesError LiveData; bit 0x1 makes the next pass
     * set the text of tvHeightInchUnit.
     */
    private boolean onChangeCmInput(LiveData<String> androidxLifecycleLiveDataString, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles local field 3, the getHeightFeetInput LiveData; bit 0x8 makes the next pass rewrite
     * firstInput.
     */
    private boolean onChangeInchInput(MutableLiveData<String> androidxLifecycleRString, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles local field 2, the getHeightInchesInput LiveData; bit 0x4 makes the next pass
     * rewrite secondInput.
     */
    private boolean onChangeCmValue(MutableLiveData<String> androidxLifecycleRString, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles local field 4, the getUsesImperialUnitsDefault LiveData; bit 0x10 makes the next
     * pass recompute visibilities and label colours.
     */
    private boolean onChangeIsMetric(MutableLiveData<Boolean> androidxLifecycleRBoolean, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial all-ones value.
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
            // Assigns the flags rather than ORing them in, because every mask in executeBindings
            // includes 0x80, so a full rebind already covers each view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings, and
        // each case casts to the type registered at that index. A true result makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeCmInput((LiveData<String>) object, fieldId);
            case 1:
                return onChangeFeetInput((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeCmValue((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeInchInput((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeIsMetric((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeFeetUnit((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BodyMetricsViewModel viewModel) {
        // The view model is stored before the bit is set, so the pass scheduled by requestRebind
        // reads the new one. Bit 0x40 makes every LiveData block fetch and register its LiveData
        // again from the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        MutableLiveData<String> androidxLifecycleRString6 = null;
        LiveData<String> androidxLifecycleLiveDataString = null;
        int viewModelIsMetricToPOJOIsPositiveGoneGone = 0;
        String viewModelHeightFeetUnit = null;
        MutableLiveData<String> androidxLifecycleRString5 = null;
        BodyMetricsViewModel viewModel = this.mViewModel;
        String viewModelHeightFeetInchesError = null;
        String viewModelHeightCmInput = null;
        LiveData<Boolean> androidxLifecycleLiveDataBoolean = null;
        LiveData<String> androidxLifecycleLiveDataString1 = null;
        String viewModelHeightCmError = null;
        int viewModelIsMetricGoneGone = 0;
        String viewModelHeightFeetInput0 = null;
        int viewModelIsMetricToPOJOIsPositiveGoneGone0 = 0;
        LiveData<String> androidxLifecycleLiveDataString2 = null;
        int viewModelIsMetricToPOJOIsNegativeGoneGone = 0;

        // Taking and clearing the flags under the lock means bits set by callbacks after this
        // point lead to a fresh pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean viewModelIsMetric1 = false;


        // 0xff covers all eight state bits. Each inner mask is one field bit plus 0x40 and 0x80;
        // for example, 0xc1 = 0x80 | 0x40 | 0x1.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    androidxLifecycleLiveDataString1 = viewModel.getHeightFeetInchesError();
                }
                // Points the observer for local field 0 at the current LiveData. Passing null, as
                // happens with no view model, drops the old observation, so a replaced view model
                // stops triggering this binding.
                updateLiveDataRegistration(0, androidxLifecycleLiveDataString1);


                if (androidxLifecycleLiveDataString1 != null) {
                    viewModelHeightFeetInchesError = androidxLifecycleLiveDataString1.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    androidxLifecycleLiveDataString = viewModel.getHeightCmInput();
                }
                updateLiveDataRegistration(1, androidxLifecycleLiveDataString);


                if (androidxLifecycleLiveDataString != null) {
                    viewModelHeightCmInput = androidxLifecycleLiveDataString.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    androidxLifecycleRString6 = viewModel.getHeightInchesInput();
                }
                updateLiveDataRegistration(2, androidxLifecycleRString6);


                if (androidxLifecycleRString6 != null) {
                    // The inches-input value is kept in viewModelHeightFeetUnit and written to
                    // secondInput below.
                    viewModelHeightFeetUnit = androidxLifecycleRString6.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    androidxLifecycleRString5 = viewModel.getHeightFeetInput();
                }
                updateLiveDataRegistration(3, androidxLifecycleRString5);


                if (androidxLifecycleRString5 != null) {
                    viewModelHeightFeetInput0 = androidxLifecycleRString5.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    androidxLifecycleLiveDataBoolean = viewModel.getUsesImperialUnitsDefault();
                }
                updateLiveDataRegistration(4, androidxLifecycleLiveDataBoolean);


                // safeUnbox turns a null Boolean into false, whether the view model, the LiveData
                // or its value is missing, so that case shows the false-branch layout.
                viewModelIsMetric1 = ViewDataBinding.safeUnbox((androidxLifecycleLiveDataBoolean != null) ? androidxLifecycleLiveDataBoolean.getValue() : null);
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModelIsMetric1) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }

                // When the value is true, leftLayout and tvHeightFeetUnit are VISIBLE and
                // rightLayout and tvHeightInchUnit are GONE; when it is false, the two pairs swap.
                viewModelIsMetricToPOJOIsPositiveGoneGone = viewModelIsMetric1 ? View.VISIBLE : View.GONE;
                viewModelIsMetricToPOJOIsNegativeGoneGone = viewModelIsMetric1 ? View.GONE : View.VISIBLE;

                // Colours are resolved here from resources: centerLabel is black and rightLabel
                // grey when the value is true, and the other way round when it is false.
                viewModelIsMetricToPOJOIsPositiveGoneGone0 = viewModelIsMetric1 ? ViewDataBinding.getColorFromResource(this.centerLabel, R.color.black_color) : ViewDataBinding.getColorFromResource(this.centerLabel, R.color.grey_color);
                viewModelIsMetricGoneGone = viewModelIsMetric1 ? ViewDataBinding.getColorFromResource(this.rightLabel, R.color.grey_color) : ViewDataBinding.getColorFromResource(this.rightLabel, R.color.black_color);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    androidxLifecycleLiveDataString2 = viewModel.getHeightCmError();
                }
                updateLiveDataRegistration(5, androidxLifecycleLiveDataString2);


                if (androidxLifecycleLiveDataString2 != null) {
                    viewModelHeightCmError = androidxLifecycleLiveDataString2.getValue();
                }
            }
        }

        // Text is pushed only when the feet LiveData bit, a new view model or a full rebind is
        // set.
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, viewModelHeightFeetInput0);
        }
        // 0x80 is only set by invalidateAll, so the text watchers are attached on a full rebind
        if ((dirtyFlags & 0x80L) != 0) {
            // Each watcher has only the after-change callback, the inverse listener; the before
            // and on-change callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, this.feetInputListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, this.inchInputListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, this.cmInputListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, viewModelHeightFeetUnit);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.thirdInput, viewModelHeightCmInput);
        }
        // Applies the values computed in the 0xd0 block. The two layouts, and the two unit labels,
        // are always set to opposite visibilities.
        if ((dirtyFlags & 0xd0L) != 0) {
            this.leftLayout.setVisibility(viewModelIsMetricToPOJOIsPositiveGoneGone);


            this.rightLayout.setVisibility(viewModelIsMetricToPOJOIsNegativeGoneGone);
            this.tvHeightFeetUnit.setVisibility(viewModelIsMetricToPOJOIsPositiveGoneGone);
            this.tvHeightInchUnit.setVisibility(viewModelIsMetricToPOJOIsNegativeGoneGone);
            this.centerLabel.setTextColor(viewModelIsMetricToPOJOIsPositiveGoneGone0);
            this.rightLabel.setTextColor(viewModelIsMetricGoneGone);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // tvHeightFeetUnit shows the getHeightCmError value, and tvHeightInchUnit below shows
            // the getHeightFeetInchesError value.
            TextViewBindingAdapter.setText(this.tvHeightFeetUnit, viewModelHeightCmError);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.tvHeightInchUnit, viewModelHeightFeetInchesError);
        }
    }

    private HeightInputBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 0 to 9 come from binding tags in the layout and slots 10 to 13 from sViewsWithIds.
        // The 6 passed to super is the number of LiveData fields this binding can observe.
        super(bindingComponent, view, 6, (CustomEditText) bindings[6], (CustomEditText) bindings[7], (CustomEditText) bindings[4], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (CustomFittrTextView) bindings[10], (CustomFittrTextView) bindings[12], (CustomFittrTextView) bindings[1], (CustomFittrTextView) bindings[2], (CustomFittrTextView) bindings[13], (CustomFittrTextView) bindings[11]);
        // Clears the binding tags that mapBindings used to locate the views.
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvHeightFeetUnit = (CustomFittrTextView) bindings[8];
        this.tvHeightFeetUnit.setTag(null);
        this.tvHeightInchUnit = (CustomFittrTextView) bindings[9];
        this.tvHeightInchUnit.setTag(null);
        this.centerLabel.setTag(null);
        this.rightLabel.setTag(null);
        setRootTag(view);
        // Sets 0x80 and schedules the first full pass, which also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts no variable id and returns false; the view model is set through setViewModel.
        return false;
    }
}
