/*
 * Concrete binding that pushes a BmrExerciseAdapter into the list view inherited from
 * AdapterListBinding. setAdapter stores the adapter, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings later takes a snapshot of the flags and applies the adapter whenever bit 0x1 or
 * the full-refresh bit 0x2 is set. Every flag read or write is done while holding the binding's
 * own lock.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class RectangleListBinding extends AdapterListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only rectangleView needs an id entry. The list in slot 1 is found through its binding tag,
    // and slot 0 is the root.
    sViewsWithIds.put(R.id.rectangleView, 2);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public RectangleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the list and the rectangle view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RectangleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.view.View) bindings[2]
        );
    // Removes the binding tag from the list once it has been mapped.
    this.list.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
        // Sets bit 1 (0x2), the full-refresh bit, which is separate from the adapter bit 0x1. This
        // makes the next executeBindings apply the adapter even if setAdapter was never called.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void setAdapter(@Nullable com.melmetra.fittr.tools.adapter.BmrExerciseAdapter Adapter) {
    // The adapter is only stored here. The list does not receive it until executeBindings runs.
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and clears the flags in one locked step. A setAdapter that arrives during execution
      // sets a new bit, which leads to another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.melmetra.fittr.tools.adapter.BmrExerciseAdapter adapter = mAdapter;
    // Masks with 0x3L so that either bit triggers the update. For example, after invalidateAll the
    // flags are 2, and 2 & 3 = 2, so the current adapter, which may be null, is set.
    if ((dirtyFlags & 0x3L) != 0) {
      this.list.setAdapter(adapter);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): adapter
      flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only BR.adapter is accepted. The cast throws ClassCastException if the value is not a
        // BmrExerciseAdapter, and any other id returns false.
        if (com.melmetra.fittr.BR.adapter == variableId) {
            setAdapter((com.melmetra.fittr.tools.adapter.BmrExerciseAdapter) variable);
            return true;
        }
        return false;
    }
}
