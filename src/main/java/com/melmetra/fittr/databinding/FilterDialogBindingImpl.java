/*
 * Binds a filter sheet with a rating bar, a switch, gender options, four sort options, a language
 * label, a ChipCloud and reset/apply buttons, with no bound variables. mapBindings fills 19 slots,
 * and the constructor passes all of them to the RatingFormBinding superclass, with the root in
 * slot 0. Its binding cycle only sets and clears mDirtyFlags, so it never writes to a view.
 * Listeners and state for these views must be set up outside this class.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class FilterDialogBindingImpl extends RatingFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eighteen tagged views take slots 1 to 18. Slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_content, 1);
        sViewsWithIds.put(R.id.tv_reset_btn, 2);
        sViewsWithIds.put(R.id.tv_apply_btn, 3);
        sViewsWithIds.put(R.id.switch_slot, 4);
        sViewsWithIds.put(R.id.rating, 5);
        sViewsWithIds.put(R.id.gender_label, 6);
        sViewsWithIds.put(R.id.text_male, 7);
        sViewsWithIds.put(R.id.text_female, 8);
        sViewsWithIds.put(R.id.text_other, 9);
        sViewsWithIds.put(R.id.sort_popularity, 10);
        sViewsWithIds.put(R.id.sort_new, 11);
        sViewsWithIds.put(R.id.sort_asc, 12);
        sViewsWithIds.put(R.id.sort_desc, 13);
        sViewsWithIds.put(R.id.tv_language, 14);
        sViewsWithIds.put(R.id.chip_group, 15);
        sViewsWithIds.put(R.id.gender_disclaimer_text_view, 16);
        sViewsWithIds.put(R.id.trainer_coach_filter_button, 17);
        sViewsWithIds.put(R.id.trainer_coach_filter_reset_button, 18);
    }

    private long mDirtyFlags = -1L;

    public FilterDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nineteen slots are the root plus the eighteen tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FilterDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot numbers. For example, the
        // ChipCloud in slot 15 is the second argument and the root in slot 0 is the first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.adroitandroid.chipcloud.ChipCloud) bindings[15]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
            , (android.widget.RatingBar) bindings[5]
            , (com.melmetra.fittr.widgets.FitterTextChecked) bindings[12]
            , (com.melmetra.fittr.widgets.FitterTextChecked) bindings[13]
            , (com.melmetra.fittr.widgets.FitterTextChecked) bindings[11]
            , (com.melmetra.fittr.widgets.FitterTextChecked) bindings[10]
            , (android.widget.Switch) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[16]
                , (com.melmetra.fittr.widgets.CustomButton) bindings[17]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[18]
        );
        // linearLayout is the superclass field holding slot 0, the root. Its tag is cleared before
        // setRootTag marks the root with this binding.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Reports success for every id without storing a value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work in a bind pass is clearing the pending flag.
            mDirtyFlags = 0;
        }
    }
}
