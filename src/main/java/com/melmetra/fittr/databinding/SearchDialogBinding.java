/*
 * Abstract data-binding base for a search dialog layout with an input field, guidelines, an image,
 * a RecyclerView and a title. The ImageView is the view exposed to callers, through the public
 * image field.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SearchDialogBinding extends ViewDataBinding {
  public final ImageView image;

  protected SearchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText inputText, Guideline topGuideline, Guideline bottomGuideline,
      Guideline startGuideline, Guideline endGuideline, ImageView image,
      RecyclerView recyclerView, CustomFittrTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
