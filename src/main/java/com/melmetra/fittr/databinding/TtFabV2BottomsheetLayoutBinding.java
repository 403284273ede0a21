/*
 * Declares the binding for a bottom sheet with four rows of options and a divider, bound to a
 * ToolStateListener through the abstract setTrainingItem. setViewModel forwards to that same
 * setter, so both names set one variable. getTrainingItem returns mTrainingItem.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.training_tool_v2.listener.ToolStateListener;

public abstract class TtFabV2BottomsheetLayoutBinding extends ViewDataBinding {
  public final LinearLayout topRow;

  public final LinearLayout middleRow;

  public final LinearLayout bottomRow;

  public final LinearLayout extraRow;

  public final View divider;

  /**
   * Returned by getTrainingItem. This class does not assign it.
   */
  protected ToolStateListener mTrainingItem;

  protected TtFabV2BottomsheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topRow, LinearLayout middleRow, LinearLayout bottomRow, LinearLayout extraRow,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topRow = topRow;
    this.middleRow = middleRow;
    this.bottomRow = bottomRow;
    this.extraRow = extraRow;
    this.divider = divider;
  }

  public abstract void setTrainingItem(ToolStateListener trainingItem);

  /**
   * An alias for setTrainingItem, with no logic of its own.
   */
  public void setViewModel(ToolStateListener viewModel) {
    setTrainingItem(viewModel);
  }

    /**
     * Returns the stored listener, which may be null if nothing has been set.
     */
    public ToolStateListener getTrainingItem() {
        return mTrainingItem;
    }
}
