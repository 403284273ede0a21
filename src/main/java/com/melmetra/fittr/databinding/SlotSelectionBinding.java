/*
 * Binds a slot selection layout whose CoordinatorLayout root holds a TabLayout and a ViewPager,
 * both mapped by id and passed to the parent binding. There are no variables, so each pass only
 * clears the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;

public class SlotSelectionBinding extends FragmentPtBaseSelectSlotBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The tab layout goes to slot 1 and the pager to slot 2, and the constructor casts them by
    // those slots, so the two must stay in step.
    sViewsWithIds.put(R.id.slot_selection_tab_layout, 1);
    sViewsWithIds.put(R.id.slot_view_pager, 2);
  }
  private final CoordinatorLayout mboundView0;

  private long mDirtyFlags = -1L;

  public SlotSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots hold the root at 0 plus the two mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SlotSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TabLayout) bindings[1], (ViewPager) bindings[2]);

    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);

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
      // The value 1 only marks a pass as due; no view reads it.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Once this runs, hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist here, so every id returns false.
        return false;
    }
}
