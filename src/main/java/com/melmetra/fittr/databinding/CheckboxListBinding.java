package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Binding that mirrors the five check states of a MacroTarget onto five checkboxes.
 */
public class CheckboxListBinding extends ProfileActivityFilterBottomsheetLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids map only to slots 6 to 9. Slots 1 to 5, the checkboxes, are not listed here and are
     * found by mapBindings through their binding tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.done_button, 6);
        viewIdMap.put(R.id.title, 7);
        viewIdMap.put(R.id.cancel_button, 8);
        viewIdMap.put(R.id.activity_title_divider, 9);
    }

    private long mDirtyFlags = -1L;

    public CheckboxListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private CheckboxListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (CustomFittrTextView) bindings[8]
                , (AppCompatCheckBox) bindings[2]
                , (CustomFittrTextView) bindings[6]
                , (AppCompatCheckBox) bindings[5]
                , (AppCompatCheckBox) bindings[1]
                , (AppCompatCheckBox) bindings[3]
                , (AppCompatCheckBox) bindings[4]
                , (CustomFittrTextView) bindings[7]
        );
        this.container.setTag(null);
        // The checkbox tags were used to find them while mapping and are cleared now that the
        // fields hold the views.
        this.checkBoxFirst.setTag(null);
        this.checkBoxSecond.setTag(null);
        this.checkBoxThird.setTag(null);
        this.checkBoxFourth.setTag(null);
        this.checkBoxFifth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and bit 0x1 a new MacroTarget. executeBindings acts when
            // either is set (mask 0x3).
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setMacroTarget(@Nullable com.melmetra.fittr.macros.filter.model.MacroTarget MacroTarget) {
        // The field is written before the flag is raised, so the scheduled rebind reads the new
        // target.
        this.macroTarget = MacroTarget;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 93 are notified before the rebind is scheduled.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long valuesModViewModeDirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A change that arrives during binding
            // sets them again and causes another pass.
            valuesModViewModeDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean valuesSampleSelected = false;
        boolean valuesUseful = false;
        boolean valuesComment = false;
        boolean valuesLike = false;
        boolean valuesFollow = false;
        final com.melmetra.fittr.macros.filter.model.MacroTarget macroTarget = macroTarget;
        if ((valuesModViewModeDirtyFlags & 0x3L) != 0) {

                // With a null target all five locals stay false, so every box is unchecked.
                if (macroTarget != null) {
                    // read valuesSampleSelected
                    valuesSampleSelected = macroTarget.isSecondChecked();
                    // read valuesUseful
                    valuesUseful = macroTarget.isFourthChecked();
                    // read valuesComment
                    valuesComment = macroTarget.isFirstChecked();
                    // read valuesLike
                    valuesLike = macroTarget.isThirdChecked();
                    // read valuesFollow
                    valuesFollow = macroTarget.isFifthChecked();
                }
        }
        if ((valuesModViewModeDirtyFlags & 0x3L) != 0) {
            // The local names do not match the boxes. The first box follows isFirstChecked, the
            // second isSecondChecked, and so on through the fifth.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxFirst, valuesComment);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxSecond, valuesSampleSelected);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxThird, valuesLike);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxFourth, valuesUseful);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxFifth, valuesFollow);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
