/*
 * Concrete binding for the add-own-exercise bottom sheet. The static table maps nine view ids to
 * slots 1 to 9. The public constructor has mapBindings fill a 10-slot array, with slot 0 holding
 * the root LinearLayout, and the private constructor casts each slot and hands the views to the
 * superclass. No variables are bound, so the rebind cycle only tracks a pending flag:
 * invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings clears it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class AddOwnExerciseBottomsheetLayoutBindingImpl extends AddOwnExerciseBottomsheetLayoutBinding {

  /**
   * Null because the layout includes no other binding layouts; it is passed straight to
   * mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Dirty flags for the rebind cycle, where any nonzero value means a rebind is due. Starting at
   * -1 makes a new binding report pending bindings until its first executeBindings.
   */
  private long mPendingFlags = -1;

  private final LinearLayout rootLayout;

  // Maps each view id to its slot in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.add_custom_food, 1);
    sViewsWithIds.put(R.id.tv_done_btn, 2);
    sViewsWithIds.put(R.id.et_title, 3);
    sViewsWithIds.put(R.id.et_video_url, 4);
    sViewsWithIds.put(R.id.et_preparation, 5);
    sViewsWithIds.put(R.id.tv_muscle_type, 6);
    sViewsWithIds.put(R.id.tv_workout_steps, 7);
    sViewsWithIds.put(R.id.ll_add_sets, 8);
    sViewsWithIds.put(R.id.et_add_workout_steps, 9);
  }

  public AddOwnExerciseBottomsheetLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array size 10 covers slot 0 for the root plus slots 1 to 9 from the static block, so
    // adding a view id also needs a larger size here.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private AddOwnExerciseBottomsheetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This order must match the AddOwnExerciseBottomsheetLayoutBinding parameters. For example, slot 9
    // (et_add_workout_steps) is passed second and slot 1 first.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (CustomEditText) bindings[9]
        , (CustomEditText) bindings[5]
        , (CustomEditText) bindings[3]
        , (CustomEditText) bindings[4]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[2]
        , (AutoCompleteTextView) bindings[6]
        , (CustomFittrTextView) bindings[7]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Marks the binding dirty and schedules its first rebind.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flag is read and written under the instance lock, so a value set by invalidateAll and
    // cleared by executeBindings is seen consistently.
    synchronized(this) {
      if (mPendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mPendingFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes a field count of 0, so no observable field can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so executing only clears the pending flag.
    synchronized(this) {
      mPendingFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, which tells the caller this layout takes no variable of that
        // id.
        return false;
    }
}
