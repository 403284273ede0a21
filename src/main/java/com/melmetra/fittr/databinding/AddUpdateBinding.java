/*
 * Concrete data binding for an add/update form inside a ScrollView, with a profile block, date and
 * time fields, a mention input with a user list, and two buttons. The constructor resolves 17
 * views into an array by id, passes 16 of them to MentionEditorBinding and keeps slot 0 as the
 * root. The binding has no variables or expressions. Its whole rebind cycle is one dirty bit:
 * invalidateAll sets the bit, requestRebind schedules the work, and executeBindings clears the bit
 * again.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class AddUpdateBinding extends MentionEditorBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each view id maps to a fixed slot in the array that mapBindings fills. Slot 0 is the root
    // ScrollView, which needs no entry because it is always the root passed in.
    sViewsWithIds.put(R.id.constraint_layout, 1);
    sViewsWithIds.put(R.id.cl_client_profile, 2);
    sViewsWithIds.put(R.id.iv_profile_image, 3);
    sViewsWithIds.put(R.id.tv_profile_name, 4);
    sViewsWithIds.put(R.id.tv_date_label, 5);
    sViewsWithIds.put(R.id.et_date, 6);
    sViewsWithIds.put(R.id.tv_time_label, 7);
    sViewsWithIds.put(R.id.et_time, 8);
    sViewsWithIds.put(R.id.mention_users_view, 9);
    sViewsWithIds.put(R.id.mention_users_recycler_view, 10);
    sViewsWithIds.put(R.id.tv_message_label, 11);
    sViewsWithIds.put(R.id.mention_users, 12);
    sViewsWithIds.put(R.id.cancel_btn, 13);
    sViewsWithIds.put(R.id.add_upadte_btn, 14);
    sViewsWithIds.put(R.id.gl_left, 15);
    sViewsWithIds.put(R.id.gl_right, 16);
  }

  // views
  @NonNull
  private final android.widget.ScrollView rootLayout;

  public AddUpdateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the array size: the root at index 0 plus the 16 id slots from 1 to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private AddUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing observable is registered. The superclass
    // parameter order differs from slot order: bindings[14], the add/update button, comes first
    // and bindings[13], the cancel button, second.
    super(bindingComponent, root, 0
        , (com.melmetra.fittr.widgets.CustomButton) bindings[14]
        , (com.melmetra.fittr.widgets.CustomButton) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.melmetra.fittr.widgets.CustomEditText) bindings[6]
        , (com.melmetra.fittr.widgets.CustomEditText) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[15]
        , (androidx.constraintlayout.widget.Guideline) bindings[16]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
        , (com.linkedin.android.spyglass.ui.MentionsEditText) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
        , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[11]
        , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
        , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
        );
    this.rootLayout = (android.widget.ScrollView) bindings[0];
    // Clears the root view's tag once mapping is done. setRootTag then stores this binding on root
    // so it can be found from the view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // mDirtyFlags starts as all ones, because its initializer runs after super returns.
    // invalidateAll narrows it to 1 and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that invalidateAll and executeBindings use. It returns
    // true while any bit is set, for example right after invalidateAll stores 1.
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
        // Bit 0, labelled null in the flag map, is the only flag. It records a full refresh rather
        // than a changed variable.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields registered, no observable change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so clearing the flags is all the work there is.
      // Afterwards hasPendingBindings returns false.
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
        // Accepts no variables. It returns false for every id, which tells callers the value was
        // not taken.
        return false;
    }
}
