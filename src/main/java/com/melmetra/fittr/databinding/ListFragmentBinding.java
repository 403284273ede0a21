/*
 * Binds a list layout whose RecyclerView gets a TutorialAdapter supplied through setModel. The
 * setter stores the adapter, marks bit 0 and schedules a pass. Each pass installs the stored
 * adapter whenever bit 0 or the full-rebind bit 1 is set.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.adapter2.TutorialAdapter;

public class ListFragmentBinding extends ModelListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only emptyViewv has an id entry here. Slot 1, the RecyclerView, has none and is located
    // through its binding tag, which the constructor clears afterwards.
    sViewsWithIds.put(R.id.emptyViewv, 2);
  }
  private final CoordinatorLayout mboundView0;

  // bit 0: model changed, bit 1: full rebind
  private long mDirtyFlags = -1L;

  public ListFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[2], (RecyclerView) bindings[1]);

    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);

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
      // Bit 1 alone matches the 0x3 mask, so the first pass sets the adapter even if setModel was
      // never called; in that case the adapter is null.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
  @Override
  public void setModel(TutorialAdapter Model) {
    // The adapter is stored in itemModel, the field that executeBindings reads.
    this.itemModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(89);
    super.requestRebind();
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing the flags under the lock means a setModel call made during this pass gets its own
      // later pass.
      mDirtyFlags = 0;
    }
    TutorialAdapter itemModel = this.itemModel;
    if ((dirtyFlags & 0x3L) != 0) {
      // setModel(null) leaves the RecyclerView with no adapter after the next pass.
      this.recyclerView.setAdapter(itemModel);
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so setModel is the only way to supply the adapter.
        return false;
    }
}
