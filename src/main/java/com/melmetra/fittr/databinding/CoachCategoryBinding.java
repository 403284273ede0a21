/*
 * Connects the coach category layout's inflated views to the typed fields of its parent binding.
 * mapBindings fills a 9-slot array, with slot 0 as the NestedScrollView root and slots 1 to 8
 * taken from sViewsWithIds. The private constructor casts each slot into the superclass
 * constructor's parameter order. invalidateAll sets a single dirty flag and requests a rebind;
 * executeBindings only clears that flag, because no variables or observed fields exist.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class CoachCategoryBinding extends CoachListFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;

  /**
   * Slot numbers here do not follow the superclass parameter order. For example, cl_title_board
   * (slot 2) is passed as the first LinearLayout and empty_view (slot 1) as the second.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // index of each view with an id in the bindings array
  static {
    sViewsWithIds.put(R.id.empty_view, 1);
    sViewsWithIds.put(R.id.cl_title_board, 2);
    sViewsWithIds.put(R.id.iv_category_image, 3);
    sViewsWithIds.put(R.id.tv_category, 4);
    sViewsWithIds.put(R.id.tv_sub_text, 5);
    sViewsWithIds.put(R.id.requestCallback, 6);
    sViewsWithIds.put(R.id.recycler_view_coaches, 7);
    sViewsWithIds.put(R.id.progressBar, 8);
  }

  /**
   * Starts at -1 so the binding reads as pending until the constructor's invalidateAll sets it to
   * 1.
   */
  private long mDirtyFlags = -1L;

  public CoachCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 9 is the highest slot, progressBar at 8, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, NO_INCLUDES, sViewsWithIds));
  }
  private CoachCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[3]
        , (NestedScrollView) bindings[0]
        , (ProgressBar) bindings[8]
        , (RecyclerView) bindings[7]
        , (CustomButton) bindings[6]
        , (CustomFittrTextView) bindings[4]
        , (CustomFittrTextView) bindings[5]
        );
    // The root from slot 0 is handed to the superclass as the NestedScrollView and read back here
    // as scrollView. Its tag is cleared before setRootTag attaches this binding to the root.
    this.scrollView.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero, including the initial -1, means executeBindings has not yet run since the last
      // invalidation.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so nothing ever triggers a rebind from here.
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
        // Every variable id is rejected because the layout declares none that this class handles.
        return false;
    }
}
