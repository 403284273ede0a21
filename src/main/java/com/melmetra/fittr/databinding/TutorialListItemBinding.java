package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.helpandsupport.model.TutorialModel;

public abstract class TutorialListItemBinding extends ViewDataBinding {
  public final CardView cardContainer;

  public final ImageView thumbnailImage;

  public final ImageView arrowImage;

  /**
   * This class never writes the model. It is set through a subclass's setModel.
   */
  protected TutorialModel mModel;

  protected TutorialListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardContainer, Guideline startGuideline, ImageView thumbnailImage,
      ImageView arrowImage, Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.thumbnailImage = thumbnailImage;
    this.arrowImage = arrowImage;
  }

  public abstract void setModel(TutorialModel model);

  /**
   * Default-component overload. It delegates to the deprecated form, which inflates
   * tutorial_list_item.
   */
  public static TutorialListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout name differs from the class name, so keep this id in step with the layout this
    // binding targets.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tutorial_list_item, root, attachToRoot, component);
  }
}
