/*
 * Gathers the views of a screen built from five collapsible cards: five ExpandableLayout panels,
 * each paired with an ImageView icon, plus two nested bindings for included layouts and a footer
 * ConstraintLayout. The constructor receives card, panel, header, title and subtitle views for all
 * five cards in a fixed order and keeps the panels, icons, nested bindings and one header as
 * fields. Panels and icons share ordinal names, firstPanel with iconFirst and so on, matching the
 * order of the constructor arguments.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ExpandableCardsBinding extends ViewDataBinding {
  /**
   * sectionView and headerView are bindings of included layouts, so the views inside those layouts
   * are reached through these objects, not through fields of this class.
   */
  @NonNull
  public final CoachTimingLayoutBinding sectionView;

  @NonNull
  public final CoachCertificateLayoutBinding headerView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ExpandableLayout firstPanel;

  @NonNull
  public final ExpandableLayout secondPanel;

  @NonNull
  public final ExpandableLayout thirdPanel;

  @NonNull
  public final ExpandableLayout fourthPanel;

  @NonNull
  public final ExpandableLayout fifthPanel;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconFifth;

  /**
   * Arguments arrive grouped by kind: five cards, five panels, the two nested bindings, five
   * icons, five headers, five titles and five subtitles. Most share a type, so a reordered call
   * would put views into the wrong fields without a compile error.
   */
  protected ExpandableCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardFirst, CardView cardSecond, CardView cardThird, CardView cardForth,
      CardView cardFifth, ExpandableLayout firstPanel, ExpandableLayout secondPanel,
      ExpandableLayout thirdPanel, ExpandableLayout fourthPanel, ExpandableLayout fifthPanel,
      CoachCertificateLayoutBinding headerView, CoachTimingLayoutBinding sectionView, ImageView iconFirst,
      ImageView iconSecond, ImageView iconThird, ImageView iconForth, ImageView iconFifth,
      ConstraintLayout headerFirst, ConstraintLayout headerSecond, ConstraintLayout headerThird,
      ConstraintLayout headerForth, ConstraintLayout headerFifth, CustomFittrTextView titleFirst,
      CustomFittrTextView titleSecond, CustomFittrTextView titleThird, CustomFittrTextView titleForth,
      CustomFittrTextView titleFifth, CustomFittrTextView firstSubtitle,
      CustomFittrTextView secondSubtitle, CustomFittrTextView thirdSubtitle,
      CustomFittrTextView fourthSubtitle, CustomFittrTextView fifthSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.fourthPanel = fourthPanel;
    this.fifthPanel = fifthPanel;
    this.headerView = headerView;
    this.sectionView = sectionView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    // The parameter iconForth is stored as iconFourth.
    this.iconFourth = iconForth;
    this.iconFifth = iconFifth;
    // footerLayout holds the fifth header layout, headerFifth, rather than a separate footer view.
    this.footerLayout = headerFifth;
  }
}
