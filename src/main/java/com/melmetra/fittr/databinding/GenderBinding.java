/*
 * Binds the gender bottom sheet by finding five views. It passes the radio group, the two radio
 * buttons and one plain view to the BmrSelectGenderBottomsheetBinding base, and keeps the root
 * LinearLayout itself. Nothing is bound from data, so a pass only clears the bits that
 * invalidateAll sets to 0x1.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class GenderBinding extends BmrSelectGenderBottomsheetBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 1 to 4. Slot 0, the root, is found by its layout tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rectangleView, 1);
    sViewsWithIds.put(R.id.gender_radio_group, 2);
    sViewsWithIds.put(R.id.rb_male, 3);
    sViewsWithIds.put(R.id.rb_female, 4);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public GenderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 sizes the bindings array for view indexes 0 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private GenderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
                , (android.widget.RadioGroup) bindings[2]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioButton) bindings[3]
                , (android.view.View) bindings[1]
                );
    // The root is held only in this class, not in the base class.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first pass clears the 0x1 bit.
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
    // A pass only resets the flags and writes no view.
    long dirtyFlags = 0;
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
        return false;
    }
}
