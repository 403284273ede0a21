/*
 * Abstract base binding for a list layout that exposes its RecyclerView and keeps a
 * PaymentOptionsAdapter model in mModel, which subclasses set through setModel.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.adapter.PaymentOptionsAdapter;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class GuidelineRecyclerBinding extends ViewDataBinding {
  /**
   * Protected so the implementing subclass can store the value given to setModel.
   */
  protected PaymentOptionsAdapter mModel;

  public final RecyclerView recyclerView;

  protected GuidelineRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, Guideline endGuideline, CustomFittrTextView title,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(PaymentOptionsAdapter model);
}
