/*
 * Concrete data binding for a search dialog inside a ConstraintLayout, with a title, a search
 * field, a search icon, a results list and four guidelines. The constructor maps 9 views by id,
 * passes eight of them to SearchDialogBinding and keeps the root. There are no variables.
 * invalidateAll sets the single dirty bit and executeBindings clears it, so the rebind cycle does
 * no view work.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class SearchListBinding extends SearchDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Assigns slots 1 to 8 to the child view ids. Slot 0 stays reserved for the root.
    sViewsWithIds.put(R.id.tv_title_text, 1);
    sViewsWithIds.put(R.id.et_search_view, 2);
    sViewsWithIds.put(R.id.iv_search, 3);
    sViewsWithIds.put(R.id.rv_activity_list, 4);
    sViewsWithIds.put(R.id.gl_right, 5);
    sViewsWithIds.put(R.id.gl_left, 6);
    sViewsWithIds.put(R.id.gl_top, 7);
    sViewsWithIds.put(R.id.gl_base, 8);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SearchListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus eight id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass parameter order is not slot order. bindings[2] (the search field) comes
    // first, then guidelines 8, 6, 5 and 7, then the icon, the list and the title from slot 1.
    super(bindingComponent, root, 0
        , (com.melmetra.fittr.widgets.CustomEditText) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping. setRootTag then attaches this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // mDirtyFlags holds all ones from its initializer at this point. invalidateAll sets it to 1
    // and schedules one executeBindings.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true until executeBindings clears the bit, for example straight after construction.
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
        // Bit 0 is the only flag, labelled null in the flag map. It stands for a full refresh.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so nothing changes the dirty state through this path.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to evaluate, so resetting the flags is the entire rebind.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Rejects every variable id by returning false.
        return false;
    }
}
