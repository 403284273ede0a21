/*
 * Binds a layout whose LinearLayout root holds one id'd view, rectangleView. mapBindings fills a
 * 2-slot array, and slot 1 is passed to BaseViewBinding as a plain View. invalidateAll marks the
 * binding dirty and requests a rebind, and executeBindings only clears the flag, because there are
 * no variables or observed fields.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class RectangleViewBinding extends BaseViewBinding {
  private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // index of each view with an id in the bindings array
  static {
    // Slot 1 is the only mapped view, and it is cast to View rather than to a more specific type.
    sViewsWithIds.put(R.id.rectangleView, 1);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public RectangleViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 2 covers the root in slot 0 plus rectangleView in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, NO_INCLUDES, sViewsWithIds));
  }
  private RectangleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        );
    // Slot 0 is the root; its tag is cleared before setRootTag ties the root view to this binding.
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
    // Set to 1 before requestRebind schedules executeBindings, which resets it to 0.
    synchronized(this) {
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
        // Always returns false; this binding accepts no variables.
        return false;
    }
}
