/*
 * Base binding for a detail screen built from an app bar, a hero image, scrolling content, an
 * expandable section, a list, a seek bar and an action row, as the constructor's parameters show.
 * Of all these views it exposes two image views, primaryImage and secondaryImage, as public final
 * fields. Any other view has to be reached through the root view held by ViewDataBinding. A
 * subclass supplies every view positionally through the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.melmetra.fittr.widgets.AspectRatioImageView;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ExpandableDetailBinding extends ViewDataBinding {

  public final ImageView primaryImage;

  public final ImageView secondaryImage;

  /**
   * The first three arguments go to ViewDataBinding; primaryImage and secondaryImage are then
   * stored under their own names.
   */
  protected ExpandableDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CustomButton subscribeButton, CustomFittrTextView titleText,
      AspectRatioImageView heroImage, ImageView primaryImage, LinearLayout expandableRoot,
      LinearLayout packageLayout, NestedScrollView scrollView, LinearLayout contentLayout,
      CustomFittrTextView subtitleText, CustomFittrTextView captionText,
      CustomFittrTextView libraryCategories, CustomFittrTextView libraryDescription,
      CustomFittrTextView libraryCopyright, ExpandableLayout expandableLayout,
      CustomButton closeButton, CustomFittrTextView privacyText, CustomFittrTextView licensesText,
      CustomFittrTextView descriptionText, RecyclerView recyclerView, SeekBar seekBar,
      ImageView secondaryImage, LinearLayout actionBar, CustomButton menuButton,
      CustomFittrTextView packageNameText, CustomFittrTextView versionText,
      CustomFittrTextView categoriesText, CustomFittrTextView licenseDetailsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
  }
}
