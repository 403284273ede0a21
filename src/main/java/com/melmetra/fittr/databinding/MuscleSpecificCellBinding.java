/*
 * Abstract binding for a muscle-specific card cell. It exposes the image, the content layout, an
 * action row and two texts, and offers static inflate methods for R.layout.muscle_specific_cell.
 * The short inflate overload adds the default DataBindingComponent and delegates to the long one,
 * which calls inflateInternal.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class MuscleSpecificCellBinding extends ViewDataBinding {

  public final LinearLayout actionLayout;

  public final ConstraintLayout cardContent;

  public final ImageView photoImage;

  public final CustomFittrTextView titleText;

  public final CustomFittrTextView valueText;

  protected MuscleSpecificCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardview, ImageView photoImage, ConstraintLayout cardRootMuscle, LinearLayout dateLayout,
      CustomFittrTextView repsText, CustomFittrTextView subtitleText) {
    // Fields come from argument position: cardRootMuscle becomes cardContent, dateLayout becomes
    // actionLayout, repsText becomes titleText and subtitleText becomes valueText.
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImage = photoImage;
    this.cardContent = cardRootMuscle;
    this.actionLayout = dateLayout;
    this.titleText = repsText;
    this.valueText = subtitleText;
  }

  public static MuscleSpecificCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MuscleSpecificCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflateInternal(inflater, R.layout.muscle_specific_cell, root, attachToRoot, component);
  }

}
