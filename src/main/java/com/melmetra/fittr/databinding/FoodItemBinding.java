/*
 * Binds a diet list cell by finding thirteen views under the root and handing them to the
 * DietListCellBinding base, which exposes them. There is no variable to bind, so a binding pass
 * only clears the dirty flags. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings takes and resets the bits under the lock.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class FoodItemBinding extends DietListCellBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 1 to 12. Slot 0 is the LinearLayout root, passed to the base as container, and
   * it is found by its layout tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.swipe_reveal_layout, 1);
    sViewsWithIds.put(R.id.report_food_option, 2);
    sViewsWithIds.put(R.id.iv_delete, 3);
    sViewsWithIds.put(R.id.parent, 4);
    sViewsWithIds.put(R.id.iv_food_image, 5);
    sViewsWithIds.put(R.id.view_details, 6);
    sViewsWithIds.put(R.id.diet_name, 7);
    sViewsWithIds.put(R.id.calories, 8);
    sViewsWithIds.put(R.id.favourite_layout, 9);
    sViewsWithIds.put(R.id.favourite, 10);
    sViewsWithIds.put(R.id.select_view_layout, 11);
    sViewsWithIds.put(R.id.select_view, 12);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true before the first pass. The
   * constructor's invalidateAll then narrows the value to 0x1.
   */
  private long dirtyFlags = -1L;

  public FoodItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 sizes the bindings array, one slot for each view index from 0 to 12.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FoodItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
                , (android.widget.LinearLayout) bindings[0]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
                , (com.melmetra.fittr.widgets.LikeImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[11]
                , (com.melmetra.fittr.SwipeRevealLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                );
    // Clears the tag that was used to find the root view.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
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
        // Any nonzero value is enough to make the binding pending, since no individual bit is
        // tested.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The pass only resets the flags to 0, which turns hasPendingBindings false. It writes no
    // view.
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
        // No variable id is recognised, so every value passed in is refused with false.
        return false;
    }
}
