/*
 * Binds the signup form layout, which has no variables or expressions. The constructor maps 17
 * slots, casts slots 1 to 16 into the form's fields, buttons, images and layouts for the base
 * class, and keeps the root ScrollView from slot 0 in its own field. The dirty flags only record
 * whether the first pass has run, and executeBindings just clears them.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class SignupBindingImpl extends FragmentSignupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every non-root view, slots 1 to 16, is found by id, so the constructor clears a tag only
        // on the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.signup_layout, 1);
        sViewsWithIds.put(R.id.et_signup_username, 2);
        sViewsWithIds.put(R.id.et_signup_email, 3);
        sViewsWithIds.put(R.id.country_code_container, 4);
        sViewsWithIds.put(R.id.flag_image_view, 5);
        sViewsWithIds.put(R.id.et_country_code, 6);
        sViewsWithIds.put(R.id.et_mobile_number, 7);
        sViewsWithIds.put(R.id.tv_password, 8);
        sViewsWithIds.put(R.id.et_signup_password, 9);
        sViewsWithIds.put(R.id.iv_eye, 10);
        sViewsWithIds.put(R.id.iv_information, 11);
        sViewsWithIds.put(R.id.referral_code_edit_text, 12);
        sViewsWithIds.put(R.id.btn_signup, 13);
        sViewsWithIds.put(R.id.tv_login, 14);
        sViewsWithIds.put(R.id.ll_t_and_c, 15);
        sViewsWithIds.put(R.id.terms_conditions, 16);
    }
    // views
    private final android.widget.ScrollView scrollView;

    public SignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots cover ids up to slot 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomButton) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[6]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[7]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[3]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[9]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[12]
                , (android.widget.LinearLayout) bindings[1]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[16]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
        );
        // Slot 0 is not passed to the base class, so the root is kept here.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No bit is tested anywhere; a nonzero value simply marks the binding pending
                // until the first pass.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the flags, since the form has no bound values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is refused.
        return false;
    }
}
