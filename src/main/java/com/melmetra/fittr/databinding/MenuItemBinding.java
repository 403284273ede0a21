/*
 * Binds a menu row by finding six views under a CardView root and handing them to the
 * ConsultantHomeInsightsItemBinding base, which exposes them. No data is bound. invalidateAll sets
 * bit 0x1 and requests a rebind, and executeBindings only takes and clears the bits under the
 * lock.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class MenuItemBinding extends ConsultantHomeInsightsItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 1 to 5. Slot 0, the CardView root, is found by its layout tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.sub_title, 3);
    sViewsWithIds.put(R.id.arrow, 4);
    sViewsWithIds.put(R.id.tv_new, 5);
  }

  /**
   * Starts with every bit set until the constructor's invalidateAll narrows the value to 0x1.
   */
  private long dirtyFlags = -1L;

  public MenuItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 sizes the bindings array for view indexes 0 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MenuItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order must match the ConsultantHomeInsightsItemBinding constructor; a slot holding another type fails
    // here with ClassCastException.
    super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
                );
    // cardView holds slot 0, the root, so this clears the tag that was used to find the root.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, such as 0x1 after invalidateAll, counts as pending until a pass clears it.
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
    // Nothing depends on the taken flags, so the pass amounts to clearing them.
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
        // Refuses every variable id.
        return false;
    }
}
