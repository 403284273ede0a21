/*
 * Binds the phone number entry sheet by finding eight views. It passes the country code and number
 * inputs, the flag image, the submit and logout controls and one plain view to the FormBinding
 * base, and keeps the root LinearLayout itself. Nothing is bound from data. invalidateAll sets bit
 * 0x1 and requests a rebind, and executeBindings only takes and clears the bits.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class PhoneNumberBinding extends FormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 1 to 7. Slot 0, the root, is found by its layout tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rectangleView, 1);
    sViewsWithIds.put(R.id.country_code_container, 2);
    sViewsWithIds.put(R.id.flag_image_view, 3);
    sViewsWithIds.put(R.id.et_country_code, 4);
    sViewsWithIds.put(R.id.et_mobile_number, 5);
    sViewsWithIds.put(R.id.btn_submit, 6);
    sViewsWithIds.put(R.id.btn_logout, 7);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public PhoneNumberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 sizes the bindings array for view indexes 0 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PhoneNumberBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
                , (com.melmetra.fittr.widgets.CustomButton) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[4]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[1]
                );
    // The root is held here rather than in the base class.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // True until a pass has cleared every bit.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are reset under the lock, and no view is written afterwards.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Refuses every variable id with false.
        return false;
    }
}
