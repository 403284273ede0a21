/*
 * Binds a success layout with a ConstraintLayout root, an image, three text views and a button,
 * all found by id and passed to the parent binding. With no variables or bound expressions, each
 * pass just reads and clears the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class TicketCreatedBinding extends FragmentOtpSupportTicketSuccessBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The ids fill slots 1 to 5 and the root takes slot 0, so mapBindings needs 6 slots. The super
    // call then passes them in the parent's order, starting with the button from slot 5.
    sViewsWithIds.put(R.id.iv_success, 1);
    sViewsWithIds.put(R.id.tv_ticket_created_title, 2);
    sViewsWithIds.put(R.id.tv_ticket_id, 3);
    sViewsWithIds.put(R.id.tv_success_description, 4);
    sViewsWithIds.put(R.id.btn_done, 5);
  }
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public TicketCreatedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TicketCreatedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CustomButton) bindings[5], (ImageView) bindings[1],
            (CustomFittrTextView) bindings[4], (CustomFittrTextView) bindings[2],
            (CustomFittrTextView) bindings[3]);

    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);

    // Leaves mDirtyFlags at 1, so hasPendingBindings is true until the scheduled pass runs.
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
      // The flags are only cleared; there is nothing to write to the views.
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id gets false, since this layout declares no variables.
        return false;
    }
}
