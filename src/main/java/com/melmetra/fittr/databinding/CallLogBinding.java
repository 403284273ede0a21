/*
 * Connects the call log screen's inflated views to the typed fields of its parent binding. The
 * public constructor has mapBindings walk the view tree into an 8-slot array, where slot 0 is the
 * root and slots 1 to 7 are the id'd views listed in sViewsWithIds. The private constructor then
 * casts each slot to the type the superclass constructor expects. A single dirty flag tracks
 * pending work: invalidateAll sets it and requests a rebind, and executeBindings only clears it,
 * because setVariable accepts no variables and onFieldChange observes nothing.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

public class CallLogBinding extends CallLogInfoBinding {
  private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;

  /**
   * Maps each view id to its slot in the bindings array. The slot numbers must agree with the
   * casts in the private constructor; for example, btnAudioCall is slot 3 and is passed as the
   * first ImageButton argument.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // index of each view with an id in the bindings array
  static {
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.btnVideoCall, 2);
    sViewsWithIds.put(R.id.btnAudioCall, 3);
    sViewsWithIds.put(R.id.txtCallStatus, 4);
    sViewsWithIds.put(R.id.img_call_status, 5);
    sViewsWithIds.put(R.id.time_call_log, 6);
    sViewsWithIds.put(R.id.rvCallLogInfo, 7);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with all bits set, so hasPendingBindings reports work even before the constructor's
   * invalidateAll narrows the value to 1.
   */
  private long mDirtyFlags = -1L;

  public CallLogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 8 is the highest slot in sViewsWithIds (7) plus one, leaving slot 0 for the
    // root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, NO_INCLUDES, sViewsWithIds));
  }
  private CallLogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the order of the superclass constructor's parameters, not the slot numbers,
    // so bindings[3] comes before bindings[1].
    super(bindingComponent, root, 0
        , (ImageButton) bindings[3]
        , (ImageButton) bindings[1]
        , (ImageButton) bindings[2]
        , (ImageView) bindings[5]
        , (RecyclerView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        );
    // Slot 0 is the root LinearLayout. Its tag is cleared, and setRootTag then ties the root view
    // to this binding.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the initial -1.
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
    // No observable fields are registered, so a field change never marks the binding dirty.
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
        // No variable id is accepted, so every call returns false.
        return false;
    }
}
