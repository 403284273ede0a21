/*
 * Binds a PIN entry layout whose LinearLayout root is passed up as one of the parent's views,
 * along with a PinView, four text views and a button found by id. Nothing is bound to expressions,
 * so each pass only reads and clears the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.chaos.view.PinView;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class VerifyMobileBinding extends PinCodeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The ids fill slots 1 to 6 and slot 0 is the root, so mapBindings is asked for 7 slots.
    sViewsWithIds.put(R.id.pinview, 1);
    sViewsWithIds.put(R.id.tv_mobile_verification_message, 2);
    sViewsWithIds.put(R.id.tv_mobile_verification_spam_message, 3);
    sViewsWithIds.put(R.id.tv_mobile_email, 4);
    sViewsWithIds.put(R.id.tv_resend_otp, 5);
    sViewsWithIds.put(R.id.btn_verify, 6);
  }

  /**
   * Starts with all bits set, and the constructor's invalidateAll brings it down to 1; in both
   * states a pass is pending.
   */
  private long mDirtyFlags = -1L;

  public VerifyMobileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private VerifyMobileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root itself, passed up as pinContainer instead of being kept as a private
    // field.
    super(bindingComponent, root, 0, (CustomButton) bindings[6], (LinearLayout) bindings[0],
            (PinView) bindings[1], (CustomFittrTextView) bindings[4], (CustomFittrTextView) bindings[2],
            (CustomFittrTextView) bindings[3], (CustomFittrTextView) bindings[5]);

    // Clears the tag on the view passed as pinContainer; setRootTag below then attaches the
    // binding to the root.
    this.pinContainer.setTag(null);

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
      mDirtyFlags = 1;
    }
    // requestRebind schedules executeBindings for later instead of running it inline.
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
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Always returns false, since this layout has no variables.
        return false;
    }
}
