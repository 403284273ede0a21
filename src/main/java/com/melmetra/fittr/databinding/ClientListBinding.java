/*
 * Binds the client list layout, whose LinearLayout root holds a RecyclerView and an empty view
 * that are passed to the parent binding. No variables or expressions are bound, so each pass only
 * clears the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

public class ClientListBinding extends FragmentClientsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the array that mapBindings fills: client_list goes to slot 1 and
   * empty_view to slot 2, while slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.client_list, 1);
    sViewsWithIds.put(R.id.empty_view, 2);
  }
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ClientListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots cover the root plus the two id-mapped views, and the highest slot used is 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ClientListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1], (LinearLayout) bindings[2]);

    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);

    // Replaces the all-ones start value of mDirtyFlags with 1 and schedules the first pass.
    invalidateAll();

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
  @Override
  @SuppressWarnings("deprecation")
  protected void executeBindings() {
    // Reading and zeroing the flags under the lock makes hasPendingBindings return false
    // afterwards; nothing else is bound here.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
