/*
 * Binds a form held in a ScrollView: edit texts, unit labels, layouts and buttons. The constructor
 * finds sixteen views, the root plus fifteen listed by id. It hands the fifteen to
 * InputFormBinding and keeps the root itself. No variables are declared and no fields are
 * observed, so a binding pass only clears the dirty bit set by invalidateAll. This class sets no
 * text and no listeners on any of the views.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class BmrCalculatorBinding extends InputFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new  SparseIntArray();
    static {
    // Each value is the view's slot in the array mapBindings returns. Slot 0 is taken by the root,
    // so these ids use 1 to 15.
    sViewsWithIds.put(R.id.ll_bmr_calculator, 1);
    sViewsWithIds.put(R.id.current_weight_layout, 2);
    sViewsWithIds.put(R.id.current_weight, 3);
    sViewsWithIds.put(R.id.current_weight_unit_label, 4);
    sViewsWithIds.put(R.id.target_weight_layout, 5);
    sViewsWithIds.put(R.id.target_weight, 6);
    sViewsWithIds.put(R.id.target_weight_unit_label, 7);
    sViewsWithIds.put(R.id.weeks_layout, 8);
    sViewsWithIds.put(R.id.tv_weeks, 9);
    sViewsWithIds.put(R.id.tee_layout, 10);
    sViewsWithIds.put(R.id.tv_tee, 11);
    sViewsWithIds.put(R.id.get_your_tee, 12);
    sViewsWithIds.put(R.id.get_goal_button, 13);
    sViewsWithIds.put(R.id.formula_text, 14);
        sViewsWithIds.put(R.id.dont_know_tee_button, 15);
    }
    // views
    private final ScrollView scrollView;

    public BmrCalculatorBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the slot count: the root at 0 plus the fifteen ids above. It must stay larger than
        // the highest value in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BmrCalculatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow InputFormBinding's parameter order, not slot order: slot 3 comes
        // first and slot 15 last. Adding a view means changing the id table, the slot count and
        // this list together.
        super(bindingComponent, root, 0
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
            , (com.melmetra.fittr.widgets.CustomButton) bindings[13]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[11]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[15]
        );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Only the root's tag is cleared here.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts as all ones and is reset to 0x1 by invalidateAll in the constructor.
     * hasPendingBindings stays true until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flags, and hasPendingBindings returns
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted; every call returns false.
        return false;
    }
}
