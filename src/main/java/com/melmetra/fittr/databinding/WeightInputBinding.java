/*
 * Binds a weight-entry form to a BodyMetricsViewModel. The view model's weight-input, weight-error
 * and unit-flag LiveData values drive the edit field, an error label, two text colours and a unit
 * label, and typed text is written back into the weight-input LiveData. Each LiveData is
 * registered under a local field id; when one changes, onFieldChange sets that source's dirty bit,
 * while setFormModel sets bit 8, which refreshes all three. executeBindings snapshots the bits,
 * re-reads and re-registers only the sources whose masks are hit, then writes the matching views;
 * the full-rebind bit 16 also installs the text watcher.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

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

public class WeightInputBinding extends ProfileFormBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives slots 6 and 7 by layout id; slots 0 to 5 have no entry and are found by binding tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;

    /**
     * Bits: 1 weight input, 2 weight error, 4 unit flag, 8 form model, 16 full rebind. The -1
     * start is narrowed to 16 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    /**
     * Pushes each edit into the view model's weight-input LiveData; if the view model or that
     * LiveData is null, the edit is not stored. The stored value then comes back through local
     * field 0 and is written to the field again, which TextViewBindingAdapter.setText skips when
     * the text is equal.
     */
    private InverseBindingListener weightTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean z = false;
            String callbackArg_0 = TextViewBindingAdapter.getTextString(WeightInputBinding.this.inputField);

            BodyMetricsViewModel bodyMetricsViewModel = WeightInputBinding.this.mFormModel;
            if (bodyMetricsViewModel != null) {
                z = true;
            }
            if (z) {
                MutableLiveData<String> mutableLiveData = bodyMetricsViewModel.getWeightInput();
                if (mutableLiveData != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    mutableLiveData.setValue(callbackArg_0);
                }
            }
        }
    };

    static {
        viewsWithIds.put(R.id.weight, 6);
        viewsWithIds.put(R.id.skip, 7);
    }

    public WeightInputBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots, 0 to 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    /**
     * Serves local field 2, registered with getUsesImperialUnits; LiveData changes arrive with
     * fieldId 0, so any other id is declined. Bit 4 reruns the colours and unit label.
     */
    private boolean onChangeWeightFlag(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Serves local field 0, which executeBindings registers with getWeightInput; bit 1 makes the
     * next pass rewrite the input field.
     */
    private boolean onChangeFormModelWeightError(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Serves local field 1, registered with getWeightError; bit 2 reruns the error text and its
     * visibility.
     */
    private boolean onChangeFormModelWeightInputTextLabel(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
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
            // 16 alone forces every section, since each of the masks 25, 26 and 28 includes it.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateLiveDataRegistration calls: 0 weight input, 1 weight error, 2
        // unit flag. A true return tells the framework to rebind.
        switch (localFieldId) {
            case 0:
                return onChangeFormModelWeightError((MutableLiveData) object, fieldId);
            case 1:
                return onChangeFormModelWeightInputTextLabel((LiveData) object, fieldId);
            case 2:
                return onChangeWeightFlag((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setFormModel(BodyMetricsViewModel formModel) {
        this.mFormModel = formModel;
        synchronized (this) {
            // Bit 8 is in every section mask, so a new view model makes the next pass re-read all
            // three LiveData sources and register them in place of the old ones.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BodyMetricsViewModel bodyMetricsViewModel = this.mFormModel;
        String hintWeightInput;
        String errorMessage;
        int errorVisibility;
        int firstColor;
        int secondColor;
        String unitText;
        // 31 covers bits 1 to 16; when none is set, every output keeps its default, and no view is
        // touched because each write below checks its own mask.
        if ((j & 31) != 0) {
            if ((j & 25) != 0) {
                // A null view model registers null for field 0, which drops any earlier
                // registration, and leaves the text null.
                LiveData<String> formModelWeightInput = bodyMetricsViewModel != null ? bodyMetricsViewModel.getWeightInput() : null;
                updateLiveDataRegistration(0, formModelWeightInput);

                if (formModelWeightInput != null) {
                    hintWeightInput = formModelWeightInput.getValue();
                } else {
                    hintWeightInput = null;
                }
            } else {
                hintWeightInput = null;
            }
            long errorFlags = j & 26;
            if (errorFlags != 0) {
                LiveData<String> formModelWeightError = bodyMetricsViewModel != null ? bodyMetricsViewModel.getWeightError() : null;
                updateLiveDataRegistration(1, formModelWeightError);

                if (formModelWeightError != null) {
                    errorMessage = formModelWeightError.getValue();
                } else {
                    errorMessage = null;
                }
                // A null message counts as not empty, so the label stays visible with no text.
                boolean empty;
                if (errorMessage != null) {
                    empty = errorMessage.isEmpty();
                } else {
                    empty = false;
                }
                if (errorFlags != 0) {
                    j |= empty ? 1024 : 512;
                }
                // 4 hides the error label while its message is empty
                errorVisibility = empty ? 4 : 0;
            } else {
                errorMessage = null;
                errorVisibility = 0;
            }
            long unitFlags = j & 28;
            if (unitFlags != 0) {
                LiveData<Boolean> usesImperialUnits = bodyMetricsViewModel != null ? bodyMetricsViewModel.getUsesImperialUnits() : null;
                updateLiveDataRegistration(2, usesImperialUnits);

                // safeUnbox turns a null LiveData value into false.
                boolean safeUnbox = ViewDataBinding.safeUnbox(usesImperialUnits != null ? usesImperialUnits.getValue() : null);
                if (unitFlags != 0) {
                    if (safeUnbox) {
                        j |= 64 | 256 | 4096;
                    } else {
                        j |= 32 | 128 | 2048;
                    }
                }
                // A true flag gives unitView black and valueView grey with the label "kg"; false
                // or null gives the reverse colours and "lbs".
                firstColor = safeUnbox ? ViewDataBinding.getColorFromResource(this.unitView, R.color.black_color) : ViewDataBinding.getColorFromResource(this.unitView, R.color.grey_color);
                secondColor = safeUnbox ? ViewDataBinding.getColorFromResource(this.valueView, R.color.grey_color) : ViewDataBinding.getColorFromResource(this.valueView, R.color.black_color);
                unitText = safeUnbox ? "kg" : "lbs";
            } else {
                unitText = null;
                secondColor = 0;
                firstColor = 0;
            }
        } else {
            unitText = null;
            hintWeightInput = null;
            secondColor = 0;
            errorMessage = null;
            errorVisibility = 0;
            firstColor = 0;
        }
        // Each write repeats its section's mask; after only a weight-error change, j is 2 plus the
        // 512 or 1024 bit, so only the error label is touched.
        if ((j & 26) != 0) {
            TextViewBindingAdapter.setText(this.titleView, errorMessage);
            this.titleView.setVisibility(errorVisibility);
        }
        if ((j & 25) != 0) {
            TextViewBindingAdapter.setText(this.inputField, hintWeightInput);
        }
        if ((16 & j) != 0) {
            // Installed only on a full rebind, so the watcher is attached once per invalidateAll
            // rather than on every pass.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.weightTextAttrChanged);
        }
        if ((j & 28) != 0) {
            this.unitView.setTextColor(firstColor);
            this.valueView.setTextColor(secondColor);
            // The unit text goes to the view stored as maleView.
            TextViewBindingAdapter.setText(this.maleView, unitText);
        }
    }

    private WeightInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the superclass to keep three observable local fields, one per LiveData
        // source registered in executeBindings.
        super(bindingComponent, root, 3, (CustomFittrTextView) bindings[5], (CustomEditText) bindings[3], (CustomFittrTextView) bindings[7], (CustomFittrTextView) bindings[1], (CustomFittrTextView) bindings[2], (CustomFittrTextView) bindings[4], (CustomFittrTextView) bindings[6]);
        this.titleView.setTag(null);
        this.inputField.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unitView.setTag(null);
        this.valueView.setTag(null);
        this.maleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the view model can be set only through setFormModel.
        return false;
    }
}
