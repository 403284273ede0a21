/*
 * Abstract binding base for a training tool row with a divider and label, value and unit texts. It
 * also holds a ToolActionListener variable that the subclass sets and getTool reads back.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.training_tool_v2.listener.ToolActionListener;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ToolItemBinding extends ViewDataBinding {

  public final View dividerView;

  public final CustomFittrTextView labelText;

  public final CustomFittrTextView unitText;

  public final CustomFittrTextView valueText;

  protected ToolActionListener mTool;

  protected ToolItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolDivider, CustomFittrTextView favouriteTitle, CustomFittrTextView tempText,
      CustomFittrTextView tempUnit, CustomFittrTextView tempUnit2) {
    super(_bindingComponent, _root, _localFieldCount);
    // Position decides the field: favouriteTitle becomes labelText, tempUnit becomes valueText and
    // tempUnit2 becomes unitText.
    this.dividerView = toolDivider;
    this.labelText = favouriteTitle;
    this.valueText = tempUnit;
    this.unitText = tempUnit2;
  }

  public abstract void setTool(ToolActionListener tool);


    /**
     * Returns mTool as it stands, which is null unless the subclass has assigned it.
     */
    public ToolActionListener getTool() {
        return mTool;
    }
}
