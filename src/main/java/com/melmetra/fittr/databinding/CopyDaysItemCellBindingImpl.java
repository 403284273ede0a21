/*
 * Binds a single-checkbox row layout. mapBindings fills a 2-slot array, with the LinearLayout root
 * in slot 0 and the radio_button view in slot 1, and the private constructor casts slot 1 to
 * AppCompatCheckBox for the superclass. invalidateAll marks the binding dirty and requests a
 * rebind, and executeBindings only resets the flag, since there are no variables to apply.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class CopyDaysItemCellBindingImpl extends CopyDaysItemCellBinding {
  private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // index of each view with an id in the bindings array
  static {
    // The only id'd view; its slot, 1, is the one the constructor casts to AppCompatCheckBox.
    sViewsWithIds.put(R.id.radio_button, 1);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public CopyDaysItemCellBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 2 covers the root in slot 0 plus the single mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, NO_INCLUDES, sViewsWithIds));
  }
  private CopyDaysItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatCheckBox) bindings[1]
        );
    // The root is kept privately here rather than passed to the superclass.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      // Set to 1 before requestRebind, so hasPendingBindings returns true until the scheduled
      // executeBindings resets the flag to 0.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id because this binding has no settable variables.
        return false;
    }
}
