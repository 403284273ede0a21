package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Only the root ConstraintLayout is kept as a field. The header, list and empty-text views passed
 * to the constructor are not held by this class.
 */
public abstract class CoachCertificateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The list header, RecyclerView and empty text arrive as arguments, but none of them is assigned
   * to a field.
   */
  protected CoachCertificateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ConstraintLayout rootLayout, LinearLayout listHeader,
                               RecyclerView listView, CustomFittrTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
