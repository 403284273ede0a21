/*
 * Binds a SelectionViewModel to the body fat calculator layout. The model's boolLive LiveData
 * shows or hides four views, and a click on titleLabel is passed to the model. Setting the model
 * or a LiveData change ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits and reapplies only the parts they cover: 0x1 for a boolLive change,
 * 0x4 for a replaced model and 0x8 for a full refresh. Every read or write of the flags happens
 * under this object's lock.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.BR;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;

public class BodyFatCalculatorBinding extends PlanSetupBinding implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array that mapBindings fills. Slots
     * below 6 hold the views found by tag and slots 6 to 33 hold these id-only views, which is why
     * the array size passed below is 34.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_main, 6);
        sViewsWithIds.put(R.id.gl_top, 7);
        sViewsWithIds.put(R.id.gl_right, 8);
        sViewsWithIds.put(R.id.gl_left, 9);
        sViewsWithIds.put(R.id.tv_bodayfat_lable, 10);
        sViewsWithIds.put(R.id.tv_gender_lable, 11);
        sViewsWithIds.put(R.id.v_line11, 12);
        sViewsWithIds.put(R.id.gl_hori_1, 13);
        sViewsWithIds.put(R.id.tv_waist_label, 14);
        sViewsWithIds.put(R.id.et_enter_waist, 15);
        sViewsWithIds.put(R.id.waist_unit_label, 16);
        sViewsWithIds.put(R.id.v_line2, 17);
        sViewsWithIds.put(R.id.gl_hori_2, 18);
        sViewsWithIds.put(R.id.tv_neck_label, 19);
        sViewsWithIds.put(R.id.et_enter_neck, 20);
        sViewsWithIds.put(R.id.neck_unit_label, 21);
        sViewsWithIds.put(R.id.v_line33, 22);
        sViewsWithIds.put(R.id.gl_hori_3, 23);
        sViewsWithIds.put(R.id.gl_hori_4, 24);
        sViewsWithIds.put(R.id.tv_hight_label, 25);
        sViewsWithIds.put(R.id.et_enter_height, 26);
        sViewsWithIds.put(R.id.height_cms_unit_label, 27);
        sViewsWithIds.put(R.id.et_ft1, 28);
        sViewsWithIds.put(R.id.et_ft2, 29);
        sViewsWithIds.put(R.id.v_line4, 30);
        sViewsWithIds.put(R.id.tv_body_fat_ref, 31);
        sViewsWithIds.put(R.id.btn_calculate, 32);
        sViewsWithIds.put(R.id.formula_text, 33);
    }

    private final android.widget.ScrollView mScrollView;

    /**
     * Click listener for titleLabel, created once in the constructor and attached on each
     * full-refresh pass.
     */
    private final android.view.View.OnClickListener mCallback;
    /**
     * All bits stay set until invalidateAll replaces them with 0x8, so the first pass always
     * counts as a full refresh.
     */
    private long mDirtyFlags = -1L;

    public BodyFatCalculatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private BodyFatCalculatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the boolLive LiveData that
        // executeBindings registers. Each cast relies on its slot index matching the view type in
        // the layout.
        super(bindingComponent, root, 1
                , (com.melmetra.fittr.widgets.CustomButton) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[26]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[3]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[20]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[15]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[28]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[29]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[33]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[18]
                , (androidx.constraintlayout.widget.Guideline) bindings[23]
                , (androidx.constraintlayout.widget.Guideline) bindings[24]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[27]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[21]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[10]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[31]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[11]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[25]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[19]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[22]
                , (android.view.View) bindings[30]
                , (android.view.View) bindings[5]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[16]
        );
        // Clears the tags mapBindings used to find the bound views, then tags the root with this
        // binding so it can be looked up from the view.
        this.secondInput.setTag(null);
        this.titleLabel.setTag(null);
        this.labelTwo.setTag(null);
        this.mScrollView = (android.widget.ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.labelSeven.setTag(null);
        this.dividerFive.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x8 alone is enough for every branch, since both
            // masks tested in executeBindings (0xd and 0x8) include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a change or refresh has been recorded that executeBindings has
            // not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0:
                return onChangeData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(androidx.lifecycle.LiveData<java.lang.Boolean> Data, int fieldId) {
        // Only a BR._all notification marks the LiveData dirty, and returning true tells the base
        // class to schedule a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlanSetup(com.melmetra.fittr.diet.viewmodel.SelectionViewModel PlanSetup) {
        // The new model is read only in the next executeBindings pass, which also moves the
        // LiveData registration to its boolLive; until then the old registration stays in place.
        this.mPlanSetup = PlanSetup;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a change that arrives while
            // views are being updated sets a fresh bit and triggers another pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.diet.viewmodel.SelectionViewModel planSetup = this.mPlanSetup;
        int dataJavaLangObjectNullViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers 0x1, 0x4 and 0x8. For example, setPlanSetup alone leaves 0x4, which
            // passes this test and the one below, while 0x4 AND 0x8 is 0, so the click listener is
            // not reattached.
            if ((dirtyFlags & 0xdL) != 0) {


                // read data.getValue()
                java.lang.Boolean dataGetValue = null;
                androidx.lifecycle.LiveData<java.lang.Boolean> data = null;
                // safeUnbox(data.getValue())
                boolean dataGetValueSafeUnbox = false;

                if (planSetup != null) {
                    data = planSetup.boolLive;
                }
                // Called even when data is null, so having no model, or a model with no boolLive,
                // drops the observer left on the previous LiveData.
                updateLiveDataRegistration(0, data);


                if (data != null) {
                    dataGetValue = data.getValue();
                }
                // A null model, a null LiveData or an unset value all unbox to false, which hides
                // the four views.
                dataGetValueSafeUnbox = ViewDataBinding.safeUnbox(dataGetValue);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (dataGetValueSafeUnbox) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                dataJavaLangObjectNullViewVISIBLEViewGONE = dataGetValueSafeUnbox ? View.VISIBLE : View.GONE;
            }
        }
        // All four views share one computed visibility, so they always appear and disappear
        // together.
        if ((dirtyFlags & 0xdL) != 0) {

            this.secondInput.setVisibility(dataJavaLangObjectNullViewVISIBLEViewGONE);
            this.labelTwo.setVisibility(dataJavaLangObjectNullViewVISIBLEViewGONE);
            this.labelSeven.setVisibility(dataJavaLangObjectNullViewVISIBLEViewGONE);
            this.dividerFive.setVisibility(dataJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.titleLabel.setOnClickListener(mCallback);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(final int position, final View v) {
        // localize variables for thread safety
        // planSetup
        com.melmetra.fittr.diet.viewmodel.SelectionViewModel planSetup = BodyFatCalculatorBinding.this.mPlanSetup;
        // planSetup != null
        boolean planSetupJavaLangObjectNull = (planSetup) != (null);

        if (planSetupJavaLangObjectNull) {




            planSetup.setFlagOne(true);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
