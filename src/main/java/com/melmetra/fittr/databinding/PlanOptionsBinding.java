/*
 * Holds the views of a layout that has only a root, four rows and a top view, and binds no data.
 * The constructor fills six view slots, clears one view's tag and runs invalidateAll. The pass
 * that follows only resets the dirty flags.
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

public class PlanOptionsBinding extends PlanChartsBottomsheetLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 5 are looked up by view id. Slot 0 is the root LinearLayout handed first to the
    // superclass constructor.
    sViewsWithIds.put(R.id.top_view, 1);
    sViewsWithIds.put(R.id.create_new_plan_layout, 2);
    sViewsWithIds.put(R.id.load_from_template_layout, 3);
    sViewsWithIds.put(R.id.create_training_plan_layout, 4);
    sViewsWithIds.put(R.id.load_training_template, 5);
  }

  // variables
  private long mDirtyFlags = -1L;

  public PlanOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array size, covering the root at slot 0 plus the five slots above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PlanOptionsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed local fields, matching onFieldChange always returning false. The argument order
    // must follow the superclass constructor's parameters.
    super(bindingComponent, root, 0, (LinearLayout) bindings[0],
        (LinearLayout) bindings[2],
        (LinearLayout) bindings[4],
        (LinearLayout) bindings[3],
        (LinearLayout) bindings[5], (View) bindings[1]
    );
    this.firstRow.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() {
    synchronized (this) {
      // Replaces the initial -1 so a pass is pending. No bit is ever tested, only whether the
      // value is zero.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view has an expression to write, so a pass only clears the flags, which makes
    // hasPendingBindings return false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted, and every call returns false.
        return false;
    }
}
