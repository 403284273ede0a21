/*
 * Binds the views of a macro calculator screen to the LiveData values of a MacroViewModel, and
 * pushes text typed into inputField back into the view model's caloriesInput. Changes arrive as
 * bits in mDirtyFlags. setPresenter and invalidateAll set whole-layout bits, and each observed
 * LiveData sets its own bit through onFieldChange. A later rebind runs executeBindings, which
 * takes the bits and works in two phases. First it reads each LiveData whose group mask matches
 * and turns useTarget into branch bits for four text views. Then it reads only the sources those
 * branch bits pick and writes just the views whose masks matched.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.charts.PieChart;
import com.melmetra.fittr.BR;
import com.melmetra.fittr.R;
import com.melmetra.fittr.diet.viewmodel.MacroViewModel;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class MacroCalculatorBindingImpl extends FragmentNewMacroCalculatorBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. sViewsWithIds gives the bindings-array slot for each view
        // that mapBindings finds by its id, using slots 20 to 49, while the constructor takes
        // slots 0 to 19 for the rest.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_main, 20);
        sViewsWithIds.put(R.id.chart1, 21);
        sViewsWithIds.put(R.id.tv_intruction, 22);
        sViewsWithIds.put(R.id.iv_protien, 23);
        sViewsWithIds.put(R.id.iv_carbs, 24);
        sViewsWithIds.put(R.id.iv_fats, 25);
        sViewsWithIds.put(R.id.iv_remaing, 26);
        sViewsWithIds.put(R.id.tv_protien, 27);
        sViewsWithIds.put(R.id.tv_carbs, 28);
        sViewsWithIds.put(R.id.tv_fats, 29);
        sViewsWithIds.put(R.id.gl_base, 30);
        sViewsWithIds.put(R.id.tv_header_text, 31);
        sViewsWithIds.put(R.id.tv_label_calories, 32);
        sViewsWithIds.put(R.id.v_line1, 33);
        sViewsWithIds.put(R.id.tv_total_calories, 34);
        sViewsWithIds.put(R.id.tv_diet_type_lable, 35);
        sViewsWithIds.put(R.id.gl_middle1, 36);
        sViewsWithIds.put(R.id.gl_middle2, 37);
        sViewsWithIds.put(R.id.view2, 38);
        sViewsWithIds.put(R.id.cv_view1, 39);
        sViewsWithIds.put(R.id.tv_label_totol_calories, 40);
        sViewsWithIds.put(R.id.tv_type1, 41);
        sViewsWithIds.put(R.id.tv_type2, 42);
        sViewsWithIds.put(R.id.tv_type3, 43);
        sViewsWithIds.put(R.id.gl_bottom, 44);
        sViewsWithIds.put(R.id.formula_text, 45);
        sViewsWithIds.put(R.id.gl_righ, 46);
        sViewsWithIds.put(R.id.gl_pie_chart, 47);
        sViewsWithIds.put(R.id.btn_save, 48);
        sViewsWithIds.put(R.id.error_text, 49);
    }

    // listeners
    private InverseBindingListener mCallback = new InverseBindingListener() {
        // This runs when the text of inputField changes, after executeBindings has attached it to
        // the text watcher, and copies the text into the caloriesInput of the presenter for
        // two-way binding. mPresenter is read at call time, so a swapped presenter gets input
        // without reattaching. A null presenter or a null LiveData drops the text.
        @Override
        public void onChange() {
            // Inverse of presenter.getCaloriesInput()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            // localize variables for thread safety
            MacroViewModel presenter = MacroCalculatorBindingImpl.this.mPresenter;
            boolean presenterJavaLangObjectNull = false;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                MutableLiveData<String> presenterCaloriesInput = presenter.getCaloriesInput();
                boolean presenterCaloriesInputJavaLangObjectNull = (presenterCaloriesInput) != (null);
                if (presenterCaloriesInputJavaLangObjectNull) {
                    // setValue notifies slot 1 of this binding, and the resulting rebind writes
                    // the same text back to inputField. TextViewBindingAdapter.setText skips text
                    // that is unchanged, so the round trip stops there.
                    presenterCaloriesInput.setValue(callbackArg_0);
                }
            }
        }
    };

    public MacroCalculatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds a 50-slot array, one entry per view index 0 to 49, and the private
        // constructor casts each field out of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private MacroCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 is the number of observed LiveData slots, matching cases 0 to 15 in
        // onFieldChange. Each cast assumes the view in that slot has that class and throws
        // ClassCastException otherwise.
        super(bindingComponent, root, 16
                , (CustomButton) bindings[48]
                //  views
                , (PieChart) bindings[21]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (CardView) bindings[39]
                , (CustomFittrTextView) bindings[49]
                , (CustomEditText) bindings[6]
                , (CustomFittrTextView) bindings[45]
                , (Guideline) bindings[30]
                , (Guideline) bindings[44]
                , (Guideline) bindings[36]
                , (Guideline) bindings[37]
                , (Guideline) bindings[47]
                , (Guideline) bindings[46]
                , (ImageView) bindings[24]
                , (ImageView) bindings[25]
                , (ImageView) bindings[23]
                , (ImageView) bindings[26]
                , (NumberPicker) bindings[17]
                , (NumberPicker) bindings[18]
                , (NumberPicker) bindings[19]
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[9]
                , (ScrollView) bindings[20]
                , (RadioGroup) bindings[7]
                , (CustomFittrTextView) bindings[28]
                , (CustomFittrTextView) bindings[4]
                , (CustomFittrTextView) bindings[10]
                , (CustomFittrTextView) bindings[35]
                , (CustomFittrTextView) bindings[29]
                , (CustomFittrTextView) bindings[5]
                , (CustomFittrTextView) bindings[31]
                , (CustomFittrTextView) bindings[22]
                , (CustomFittrTextView) bindings[2]
                , (CustomFittrTextView) bindings[32]
                , (CustomFittrTextView) bindings[40]
                , (CustomFittrTextView) bindings[13]
                , (CustomFittrTextView) bindings[3]
                , (CustomFittrTextView) bindings[27]
                , (CustomFittrTextView) bindings[1]
                , (CustomFittrTextView) bindings[34]
                , (CustomFittrTextView) bindings[12]
                , (CustomFittrTextView) bindings[41]
                , (CustomFittrTextView) bindings[42]
                , (CustomFittrTextView) bindings[43]
                , (CustomFittrTextView) bindings[14]
                , (CustomFittrTextView) bindings[15]
                , (CustomFittrTextView) bindings[16]
                , (View) bindings[33]
                , (View) bindings[38]
        );
        // These views are cleared of the tags mapBindings used to locate them.
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.inputField.setTag(null);
        this.nPicker1.setTag(null);
        this.nPicker2.setTag(null);
        this.nPicker3.setTag(null);
        this.maleText.setTag(null);
        this.femaleText.setTag(null);
        this.genderGroup.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.labelText.setTag(null);
        this.captionText.setTag(null);
        this.summaryText.setTag(null);
        this.detailText.setTag(null);
        this.hintText.setTag(null);
        this.proteinText.setTag(null);
        this.carbsText.setTag(null);
        this.fatText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        // This schedules the first pass and replaces the all-ones field initializer with the
        // single full-invalidation bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20000 is part of every mask tested in executeBindings, so this refreshes
                // every bound view. It is also the only bit that attaches mCallback to inputField.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit is set, including bits from LiveData changes that have
            // not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable MacroViewModel presenter) {
        // Bit 0x10000 is in every group mask except the listener's, so a new presenter has each
        // LiveData reread and re-registered on the next pass. With a null presenter every read is
        // skipped, and views get null text and the false-branch results.
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateLiveDataRegistration in executeBindings,
        // and slot n sets bit 1<<n; for example, slot 6 (isBalanced) sets 0x40. Returning true
        // asks for a rebind, and unknown slots return false. The unchecked casts rely on the types
        // registered in those slots.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged0((LiveData<String>) object, fieldId);
            case 1 :
                return onLiveDataChanged1((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onLiveDataChanged2((LiveData<String>) object, fieldId);
            case 3 :
                return onLiveDataChanged3((LiveData<String>) object, fieldId);
            case 4 :
                return onLiveDataChanged4((LiveData<String>) object, fieldId);
            case 5 :
                return onLiveDataChanged5((LiveData<String>) object, fieldId);
            case 6 :
                return onLiveDataChanged6((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onLiveDataChanged7((LiveData<String>) object, fieldId);
            case 8 :
                return onLiveDataChanged8((LiveData<String>) object, fieldId);
            case 9 :
                return onLiveDataChanged9((LiveData<String>) object, fieldId);
            case 10 :
                return onLiveDataChanged10((LiveData<String>) object, fieldId);
            case 11 :
                return onLiveDataChanged11((LiveData<Boolean>) object, fieldId);
            case 12 :
                return onLiveDataChanged12((LiveData<String>) object, fieldId);
            case 13 :
                return onLiveDataChanged13((LiveData<String>) object, fieldId);
            case 14 :
                return onLiveDataChanged14((MutableLiveData<Boolean>) object, fieldId);
            case 15 :
                return onLiveDataChanged15((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged0(LiveData<String> LiveData, int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit; any other field id returns
        // false and causes no rebind. Every handler below follows the same pattern with its own
        // bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds caloriesInput, the only LiveData this binding also writes to, through
     * mCallback.
     */
    private boolean onLiveDataChanged1(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged2(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged3(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged4(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged5(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is isBalanced, and its bit 0x40 drives only the text colour of proteinText.
     */
    private boolean onLiveDataChanged6(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged7(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged8(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged9(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged10(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is isCustom, and its bit 0x800 drives the visibility of five views.
     */
    private boolean onLiveDataChanged11(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged12(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged13(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 is useTarget. Its bit 0x4000 is in all four text-group masks, so flipping it
     * recomputes which label feeds fatText, totalText, proteinText and carbsText.
     */
    private boolean onLiveDataChanged14(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, the fats label, is read in the first phase for labelText and in the second phase
     * for totalText when useTarget is true.
     */
    private boolean onLiveDataChanged15(LiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each group mask pairs one or more source bits with 0x30000 (presenter or full invalidation).
     * For example, 0x30200 refreshes unitText when the diet type label changes, when the presenter
     * changes or when everything is invalidated. Every LiveData read is re-registered in its slot
     * so its later changes flag this binding again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one lock means changes made while views are being
            // written set new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MacroViewModel presenter = mPresenter;
        // These defaults stand when a group is skipped or the presenter is null: null strings,
        // false booleans and zero ints. Each view is written under the same mask that computed its
        // value.
        int presenterIsCustomViewVisibility = 0;
        String presenterDietTypeLabelGetValue = null;
        LiveData<String> presenterProteinLabel = null;
        String presenterCaloriesInputGetValue = null;
        String presenterRemainingKcalLabelGetValue = null;
        boolean presenterUseTargetGetValueNot = false;
        boolean presenterUseTargetGetValue = false;
        String presenterTotalCaloriesGetValue = null;
        String presenterRemainingLabelGetValue = null;
        LiveData<String> presenterCarbsLabel = null;
        String presenterCarbsLabelGetValue = null;
        String presenterProteinLabelGetValue = null;
        int proteinTextColor = 0;
        LiveData<String> presenterFatsLabel = null;
        String presenterFatsLabelGetValue = null;

        // 0x3ffff covers bits 0 to 17, which are every source bit plus presenter and full
        // invalidation. The branch bits 18 to 29 are only set inside this block.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            if ((dirtyFlags & 0x30002L) != 0) {
                MutableLiveData<String> presenterCaloriesInput = null;
                if (presenter != null) {
                    presenterCaloriesInput = presenter.getCaloriesInput();
                }
                // The slot must stay 1 to match case 1 in onFieldChange. Registering here is what
                // makes a later setValue set bit 0x2.
                updateLiveDataRegistration(1, presenterCaloriesInput);

                if (presenterCaloriesInput != null) {
                    // getValue is null until the LiveData holds a value, and setText then receives
                    // null.
                    presenterCaloriesInputGetValue = presenterCaloriesInput.getValue();
                }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                LiveData<Float> presenterTotalCalories = null;
                if (presenter != null) {
                    presenterTotalCalories = presenter.getTotalCalories();
                }
                updateLiveDataRegistration(2, presenterTotalCalories);

                if (presenterTotalCalories != null) {
                    // The Float is converted with String.valueOf, so 1850.5f becomes "1850.5" and
                    // 2000f becomes "2000.0". A null value stays null rather than becoming the
                    // text "null".
                    presenterTotalCaloriesGetValue = presenterTotalCalories.getValue() == null ? null : String.valueOf(presenterTotalCalories.getValue());
                }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                LiveData<String> presenterRemainingLabel = null;
                if (presenter != null) {
                    presenterRemainingLabel = presenter.getRemainingLabel();
                }
                updateLiveDataRegistration(4, presenterRemainingLabel);

                if (presenterRemainingLabel != null) {
                    presenterRemainingLabelGetValue = presenterRemainingLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                LiveData<Boolean> presenterIsBalanced = null;
                if (presenter != null) {
                    presenterIsBalanced = presenter.getIsBalanced();
                }
                updateLiveDataRegistration(6, presenterIsBalanced);

                Boolean presenterIsBalancedGetValue = null;
                if (presenterIsBalanced != null) {
                    presenterIsBalancedGetValue = presenterIsBalanced.getValue();
                }

                // safeUnbox turns a null Boolean into false, so an unset isBalanced takes the
                // color_protein branch.
                boolean presenterIsBalancedGetValueJavaLangBooleanTrue = ViewDataBinding.safeUnbox(presenterIsBalancedGetValue);
                if((dirtyFlags & 0x30040L) != 0) {
                    if(presenterIsBalancedGetValueJavaLangBooleanTrue) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                // The colour is resolved through the context of the proteinText view: color_100
                // when balanced and color_protein otherwise. It is applied later under the same
                // mask 0x30040.
                proteinTextColor = ViewDataBinding.getColorFromResource(proteinText,
                        presenterIsBalancedGetValueJavaLangBooleanTrue ? R.color.color_100 : R.color.color_protein);
            }
            // The carbs label is read here for valueText under mask 0x30080, and the second phase
            // may read it again for fatText.
            if ((dirtyFlags & 0x30080L) != 0) {
                if (presenter != null) {
                    presenterCarbsLabel = presenter.getCarbsLabel();
                }
                updateLiveDataRegistration(7, presenterCarbsLabel);

                if (presenterCarbsLabel != null) {
                    presenterCarbsLabelGetValue = presenterCarbsLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                if (presenter != null) {
                    presenterProteinLabel = presenter.getProteinLabel();
                }
                updateLiveDataRegistration(8, presenterProteinLabel);

                if (presenterProteinLabel != null) {
                    presenterProteinLabelGetValue = presenterProteinLabel.getValue();
                }
            }
            // The diet type label feeds unitText only.
            if ((dirtyFlags & 0x30200L) != 0) {
                LiveData<String> presenterDietTypeLabel = null;
                if (presenter != null) {
                    presenterDietTypeLabel = presenter.getDietTypeLabel();
                }
                updateLiveDataRegistration(9, presenterDietTypeLabel);

                if (presenterDietTypeLabel != null) {
                    presenterDietTypeLabelGetValue = presenterDietTypeLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                LiveData<Boolean> presenterIsCustom = null;
                if (presenter != null) {
                    presenterIsCustom = presenter.getIsCustom();
                }
                updateLiveDataRegistration(11, presenterIsCustom);

                // A null isCustom or a null presenter unboxes to false, which gives View.GONE.
                boolean presenterIsCustomGetValueJavaLangBooleanTrue = ViewDataBinding.safeUnbox(presenterIsCustom != null ? presenterIsCustom.getValue() : null);
                if((dirtyFlags & 0x30800L) != 0) {
                    if(presenterIsCustomGetValueJavaLangBooleanTrue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // custom diets show the extra views, others hide them
                presenterIsCustomViewVisibility = presenterIsCustomGetValueJavaLangBooleanTrue ? View.VISIBLE : View.GONE;
            }
            // The remaining kcal label feeds captionText only.
            if ((dirtyFlags & 0x32000L) != 0) {
                LiveData<String> presenterRemainingKcalLabel = null;
                if (presenter != null) {
                    presenterRemainingKcalLabel = presenter.getRemainingKcalLabel();
                }
                updateLiveDataRegistration(13, presenterRemainingKcalLabel);

                if (presenterRemainingKcalLabel != null) {
                    presenterRemainingKcalLabelGetValue = presenterRemainingKcalLabel.getValue();
                }
            }
            // 0x3d5a9 is the union of the four text-group masks 0x34480, 0x3c001, 0x35020 and
            // 0x34108. useTarget is therefore read whenever any source feeding those four views
            // changes, even if useTarget itself did not.
            if ((dirtyFlags & 0x3d5a9L) != 0) {
                LiveData<Boolean> presenterUseTarget = null;
                if (presenter != null) {
                    presenterUseTarget = presenter.getUseTarget();
                }
                updateLiveDataRegistration(14, presenterUseTarget);

                presenterUseTargetGetValue = ViewDataBinding.safeUnbox(presenterUseTarget != null ? presenterUseTarget.getValue() : null);
                // This is the fatText group, where 0x80 is the carbs label and 0x400 the carbs
                // percent label. A true useTarget sets 0x200000 and a false one sets 0x100000, so
                // the second phase reads only one of the two.
                if((dirtyFlags & 0x34480L) != 0) {
                    if(presenterUseTargetGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // This is the totalText group, where 0x8000 is the fats label and 0x1 the fats
                // percent label. A true useTarget sets 0x800000 and a false one sets 0x400000.
                if((dirtyFlags & 0x3c001L) != 0) {
                    if(presenterUseTargetGetValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // This is the proteinText group, where 0x20 is the remaining percent label and
                // 0x1000 the total calories label. A true useTarget sets 0x2000000 and a false one
                // sets 0x1000000.
                if((dirtyFlags & 0x35020L) != 0) {
                    if(presenterUseTargetGetValue) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // This is the carbsText group, where 0x100 is the protein label and 0x8 the
                // protein percent label. A true useTarget sets 0x8000000 and a false one sets
                // 0x4000000.
                if((dirtyFlags & 0x34108L) != 0) {
                    if(presenterUseTargetGetValue) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                // The negation sets the checked state of maleText. It is computed only when
                // useTarget, the presenter or a full rebind is flagged (0x34000).
                if ((dirtyFlags & 0x34000L) != 0) {
                    presenterUseTargetGetValueNot = ViewDataBinding.safeUnbox(!presenterUseTargetGetValue);
                }
            }
            // Under 0x38000 the fats label is read for labelText.
            if ((dirtyFlags & 0x38000L) != 0) {
                if (presenter != null) {
                    presenterFatsLabel = presenter.getFatsLabel();
                }
                updateLiveDataRegistration(15, presenterFatsLabel);

                if (presenterFatsLabel != null) {
                    presenterFatsLabelGetValue = presenterFatsLabel.getValue();
                }
            }
        }
        // batch finished
        String presenterFatsPercentLabelGetValue = null;
        // From here each block runs only if its branch bit was set above. Suppose only the fats
        // percent label changes (0x1) and useTarget is false: 0x3c001 matches, 0x400000 is set,
        // and this block reads the fats percent label for totalText. If useTarget is true,
        // 0x800000 is set and the fats label is read further down instead.
        if ((dirtyFlags & 0x400000L) != 0) {
            LiveData<String> presenterFatsPercentLabel = null;
            if (presenter != null) {
                presenterFatsPercentLabel = presenter.getFatsPercentLabel();
            }
            updateLiveDataRegistration(0, presenterFatsPercentLabel);

            if (presenterFatsPercentLabel != null) {
                presenterFatsPercentLabelGetValue = presenterFatsPercentLabel.getValue();
            }
        }
        String presenterProteinPercentLabelGetValue = null;
        // The protein percent label in slot 3 feeds carbsText when useTarget is false.
        if ((dirtyFlags & 0x4000000L) != 0) {
            LiveData<String> presenterProteinPercentLabel = null;
            if (presenter != null) {
                presenterProteinPercentLabel = presenter.getProteinPercentLabel();
            }
            updateLiveDataRegistration(3, presenterProteinPercentLabel);

            if (presenterProteinPercentLabel != null) {
                presenterProteinPercentLabelGetValue = presenterProteinPercentLabel.getValue();
            }
        }
        String presenterRemainingPercentLabelGetValue = null;
        // The remaining percent label in slot 5 feeds proteinText when useTarget is true.
        if ((dirtyFlags & 0x2000000L) != 0) {
            LiveData<String> presenterRemainingPercentLabel = null;
            if (presenter != null) {
                presenterRemainingPercentLabel = presenter.getRemainingPercentLabel();
            }
            updateLiveDataRegistration(5, presenterRemainingPercentLabel);

            if (presenterRemainingPercentLabel != null) {
                presenterRemainingPercentLabelGetValue = presenterRemainingPercentLabel.getValue();
            }
        }
        // The carbs label is read again for fatText because the first-phase read ran only if
        // 0x30080 matched. That is not the case when, for instance, only 0x400 or 0x4000 changed.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (presenter != null) {
                presenterCarbsLabel = presenter.getCarbsLabel();
            }
            updateLiveDataRegistration(7, presenterCarbsLabel);

            if (presenterCarbsLabel != null) {
                presenterCarbsLabelGetValue = presenterCarbsLabel.getValue();
            }
        }
        // The protein label is read again for carbsText for the same reason, since the first-phase
        // read needed 0x30100.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (presenter != null) {
                presenterProteinLabel = presenter.getProteinLabel();
            }
            updateLiveDataRegistration(8, presenterProteinLabel);

            if (presenterProteinLabel != null) {
                presenterProteinLabelGetValue = presenterProteinLabel.getValue();
            }
        }
        String presenterCarbsPercentLabelGetValue = null;
        // The carbs percent label in slot 10 feeds fatText when useTarget is false.
        if ((dirtyFlags & 0x100000L) != 0) {
            LiveData<String> presenterCarbsPercentLabel = null;
            if (presenter != null) {
                presenterCarbsPercentLabel = presenter.getCarbsPercentLabel();
            }
            updateLiveDataRegistration(10, presenterCarbsPercentLabel);

            if (presenterCarbsPercentLabel != null) {
                presenterCarbsPercentLabelGetValue = presenterCarbsPercentLabel.getValue();
            }
        }
        String presenterTotalCaloriesLabelGetValue = null;
        // The total calories label in slot 12 feeds proteinText when useTarget is false.
        if ((dirtyFlags & 0x1000000L) != 0) {
            LiveData<String> presenterTotalCaloriesLabel = null;
            if (presenter != null) {
                presenterTotalCaloriesLabel = presenter.getTotalCaloriesLabel();
            }
            updateLiveDataRegistration(12, presenterTotalCaloriesLabel);

            if (presenterTotalCaloriesLabel != null) {
                presenterTotalCaloriesLabelGetValue = presenterTotalCaloriesLabel.getValue();
            }
        }
        // The fats label is read again for totalText when useTarget is true, because the
        // first-phase read needed 0x38000.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (presenter != null) {
                presenterFatsLabel = presenter.getFatsLabel();
            }
            updateLiveDataRegistration(15, presenterFatsLabel);

            if (presenterFatsLabel != null) {
                presenterFatsLabelGetValue = presenterFatsLabel.getValue();
            }
        }

        // Each text value is chosen under its group mask, and sources that were not fetched stay
        // null. fatText gets the carbs label when useTarget is true and the carbs percent label
        // otherwise.
        long fatTextFlags = dirtyFlags & 0x34480L;
        String fatTextValue = null;
        if (fatTextFlags != 0) {
            fatTextValue = presenterUseTargetGetValue ? presenterCarbsLabelGetValue : presenterCarbsPercentLabelGetValue;
        }
        // totalText gets the fats label when useTarget is true and the fats percent label
        // otherwise.
        long totalTextFlags = dirtyFlags & 0x3c001L;
        String totalTextValue = null;
        if (totalTextFlags != 0) {
            totalTextValue = presenterUseTargetGetValue ? presenterFatsLabelGetValue : presenterFatsPercentLabelGetValue;
        }
        // proteinText gets the remaining percent label when useTarget is true and the total
        // calories label otherwise.
        long proteinTextFlags = dirtyFlags & 0x35020L;
        String proteinTextValue = null;
        if (proteinTextFlags != 0) {
            proteinTextValue = presenterUseTargetGetValue ? presenterRemainingPercentLabelGetValue : presenterTotalCaloriesLabelGetValue;
        }
        // carbsText gets the protein label when useTarget is true and the protein percent label
        // otherwise.
        long carbsTextFlags = dirtyFlags & 0x34108L;
        String carbsTextValue = null;
        if (carbsTextFlags != 0) {
            carbsTextValue = presenterUseTargetGetValue ? presenterProteinLabelGetValue : presenterProteinPercentLabelGetValue;
        }

        // One visibility value is applied to five views: VISIBLE when isCustom is true and GONE
        // otherwise.
        if ((dirtyFlags & 0x30800L) != 0) {
            this.contentLayout.setVisibility(presenterIsCustomViewVisibility);
            this.nPicker1.setVisibility(presenterIsCustomViewVisibility);
            this.nPicker2.setVisibility(presenterIsCustomViewVisibility);
            this.nPicker3.setVisibility(presenterIsCustomViewVisibility);
            this.genderGroup.setVisibility(presenterIsCustomViewVisibility);
        }
        // This writes caloriesInput into inputField. It is also the echo path after mCallback has
        // pushed typed text into the LiveData.
        if ((dirtyFlags & 0x30002L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, presenterCaloriesInputGetValue);
        }
        // The watcher is attached only on the full-invalidation bit, so it is installed on the
        // first pass and after invalidateAll rather than on each data change. Passing null for the
        // three plain callbacks leaves mCallback as the only handler.
        if ((dirtyFlags & 0x20000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mCallback);
        }
        // Both buttons are set from one value: maleText is checked when useTarget is false and
        // femaleText when it is true. A null useTarget checks maleText.
        if ((dirtyFlags & 0x34000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.maleText, presenterUseTargetGetValueNot);
            CompoundButtonBindingAdapter.setChecked(this.femaleText, presenterUseTargetGetValue);
        }
        // Under 0x30080 the carbs label goes to valueText. Each plain text view below has its own
        // single-source mask in the same way.
        if ((dirtyFlags & 0x30080L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, presenterCarbsLabelGetValue);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            TextViewBindingAdapter.setText(this.unitText, presenterDietTypeLabelGetValue);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, presenterFatsLabelGetValue);
        }
        // Under 0x32000 the remaining kcal label goes to captionText.
        if ((dirtyFlags & 0x32000L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, presenterRemainingKcalLabelGetValue);
        }
        // Under 0x30004 the text form of the total calories Float goes to summaryText.
        if ((dirtyFlags & 0x30004L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, presenterTotalCaloriesGetValue);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, presenterProteinLabelGetValue);
        }
        // Under 0x30010 the remaining label goes to hintText.
        if ((dirtyFlags & 0x30010L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, presenterRemainingLabelGetValue);
        }
        // The text is written under the same group mask that chose its value, so a change to a
        // source outside the group leaves the text as it was.
        if (proteinTextFlags != 0) {
            TextViewBindingAdapter.setText(this.proteinText, proteinTextValue);
        }
        // The colour uses its own mask 0x30040, so an isBalanced change recolours proteinText
        // without resetting its text.
        if ((dirtyFlags & 0x30040L) != 0) {
            this.proteinText.setTextColor(proteinTextColor);
        }
        if (carbsTextFlags != 0) {
            TextViewBindingAdapter.setText(this.carbsText, carbsTextValue);
        }
        if (fatTextFlags != 0) {
            TextViewBindingAdapter.setText(this.fatText, fatTextValue);
        }
        if (totalTextFlags != 0) {
            TextViewBindingAdapter.setText(this.totalText, totalTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffff_ffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.getFatsPercentLabel()
        flag 1 (0x2L): presenter.getCaloriesInput()
        flag 2 (0x4L): presenter.getTotalCalories()
        flag 3 (0x8L): presenter.getProteinPercentLabel()
        flag 4 (0x10L): presenter.getRemainingLabel()
        flag 5 (0x20L): presenter.getRemainingPercentLabel()
        flag 6 (0x40L): presenter.getIsBalanced()
        flag 7 (0x80L): presenter.getCarbsLabel()
        flag 8 (0x100L): presenter.getProteinLabel()
        flag 9 (0x200L): presenter.getDietTypeLabel()
        flag 10 (0x400L): presenter.getCarbsPercentLabel()
        flag 11 (0x800L): presenter.getIsCustom()
        flag 12 (0x1000L): presenter.getTotalCaloriesLabel()
        flag 13 (0x2000L): presenter.getRemainingKcalLabel()
        flag 14 (0x4000L): presenter.getUseTarget()
        flag 15 (0x8000L): presenter.getFatsLabel()
        flag 16 (0x10000L): presenter
        flag 17 (0x20000L): null
        flag 18 (0x40000L) / 19 (0x80000L): isCustom false / true
        flag 20 (0x100000L) / 21 (0x200000L): useTarget false / true for fatText
        flag 22 (0x400000L) / 23 (0x800000L): useTarget false / true for totalText
        flag 24 (0x1000000L) / 25 (0x2000000L): useTarget false / true for proteinText
        flag 26 (0x4000000L) / 27 (0x8000000L): useTarget false / true for carbsText
        flag 28 (0x10000000L) / 29 (0x20000000L): isBalanced false / true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is rejected here with false, so the presenter reaches this binding
        // only through setPresenter.
        return false;
    }
}
