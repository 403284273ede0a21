/*
 * Connects a swipeable food card's inflated views to the typed fields of SwipeableCardBinding.
 * mapBindings fills a 23-slot array, with slot 0 as the root FrameLayout and slots 1 to 22 taken
 * from sViewsWithIds. The private constructor casts each slot and passes them in the superclass's
 * parameter order, which differs from the slot order. A single dirty flag follows the usual cycle:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without touching any
 * view.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.SwipeRevealLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class SwipeableCardBindingImpl extends SwipeableCardBinding {
  private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;

  /**
   * Each id's slot must match its cast in the private constructor. For example, clDetails is slot
   * 7 and goes first as the ConstraintLayout, and cvFood is slot 9 and goes second as the
   * CardView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // index of each view with an id in the bindings array
  static {
    sViewsWithIds.put(R.id.swipe_reveal_layout, 1);
    sViewsWithIds.put(R.id.ivFavourite, 2);
    sViewsWithIds.put(R.id.ivReplaceFood, 3);
    sViewsWithIds.put(R.id.iv_delete, 4);
    sViewsWithIds.put(R.id.fl_parent, 5);
    sViewsWithIds.put(R.id.view_foreground, 6);
    sViewsWithIds.put(R.id.clDetails, 7);
    sViewsWithIds.put(R.id.mover, 8);
    sViewsWithIds.put(R.id.cvFood, 9);
    sViewsWithIds.put(R.id.ivFood, 10);
    sViewsWithIds.put(R.id.tvFoodNameLayout, 11);
    sViewsWithIds.put(R.id.tvFoodName, 12);
    sViewsWithIds.put(R.id.quantitiy_calories_layout, 13);
    sViewsWithIds.put(R.id.tvFoodQuantity, 14);
    sViewsWithIds.put(R.id.tv_calories_value, 15);
    sViewsWithIds.put(R.id.foodTagLayout, 16);
    sViewsWithIds.put(R.id.tvProtein, 17);
    sViewsWithIds.put(R.id.tvCarbs, 18);
    sViewsWithIds.put(R.id.tvFats, 19);
    sViewsWithIds.put(R.id.ivCopy, 20);
    // ivConsume is cast to CheckBox in the constructor, not to ImageView.
    sViewsWithIds.put(R.id.ivConsume, 21);
    sViewsWithIds.put(R.id.mover_part, 22);
  }

  private long mDirtyFlags = -1L;

  public SwipeableCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 23 is the highest slot, mover_part at 22, plus one for the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, NO_INCLUDES, sViewsWithIds));
  }
  private SwipeableCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root from slot 0 is the FrameLayout passed eleventh; the superclass stores it as
    // overlayLayout.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[7]
        , (CardView) bindings[9]
        , (FrameLayout) bindings[5]
        , (LinearLayout) bindings[16]
        , (CheckBox) bindings[21]
        , (ImageView) bindings[20]
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (ImageView) bindings[10]
        , (ImageView) bindings[3]
        , (FrameLayout) bindings[0]
        , (ImageView) bindings[8]
        , (ImageView) bindings[22]
        , (LinearLayout) bindings[13]
        , (SwipeRevealLayout) bindings[1]
        , (CustomFittrTextView) bindings[15]
        , (CustomFittrTextView) bindings[18]
        , (CustomFittrTextView) bindings[19]
        , (CustomFittrTextView) bindings[12]
        , (LinearLayout) bindings[11]
        , (CustomFittrTextView) bindings[14]
        , (CustomFittrTextView) bindings[17]
        , (RelativeLayout) bindings[6]
        );
    // The root is reached through the superclass field overlayLayout; its tag is cleared and
    // setRootTag attaches this binding to it.
    this.overlayLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero, including the initial -1, means a rebind is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Set to 1 before requestRebind, so hasPendingBindings is true until the scheduled
      // executeBindings resets it.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change can mark the binding dirty.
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
        // Every variable id is rejected.
        return false;
    }
}
