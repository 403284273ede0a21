package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.dailyschedule.adapter.ScheduleAdapter3;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Binding for a large screen with a search input, seven icons, two cards, two rows, seven
 * RecyclerViews, labels, an input field and a status text.
 */
public abstract class MainContentBinding extends ViewDataBinding {

  /**
   * Starts null. Nothing in this class assigns the schedule adapter.
   */
  protected ScheduleAdapter3 mScheduleAdapter;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout bottomLayout;

  public final ImageView logoImage;

  public final LinearLayout listLayout;

  public final LinearLayout formLayout;

  public final CustomEditText searchInput;

  public final CustomFittrTextView titleText;

  public final CustomFittrTextView subtitleText;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final ImageView fifthIcon;

  public final ImageView sixthIcon;

  public final ImageView seventhIcon;

  public final ConstraintLayout firstCard;

  public final ConstraintLayout secondCard;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final RecyclerView thirdList;

  public final RecyclerView fourthList;

  public final RecyclerView fifthList;

  public final RecyclerView sixthList;

  public final RecyclerView seventhList;

  public final LinearLayout footerLayout;

  public final ImageView footerIcon;

  public final CustomFittrTextView firstLabel;

  public final CustomFittrTextView secondLabel;

  public final CustomFittrTextView thirdLabel;

  public final CustomFittrTextView fourthLabel;

  public final CustomFittrTextView fifthLabel;

  public final CustomEditText inputField;

  public final CustomFittrTextView statusText;

  /**
   * Argument order decides which view lands in which field. Many neighbours share a type: seven
   * ImageView icons, seven RecyclerView lists, and eighteen CustomFittrTextView arguments with
   * captions and labels interleaved. A swap compiles but binds the wrong view.
   */
  protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainLayout, ConstraintLayout rootLayout, ConstraintLayout centerLayout,
      ConstraintLayout topActionsLayout, ConstraintLayout topLayout, ConstraintLayout bottomLayout,
      ConstraintLayout headerLayout, ImageView logoImage, LinearLayout listLayout,
      LinearLayout formLayout, CustomEditText searchInput, CustomFittrTextView titleText,
      CustomFittrTextView subtitleText, Guideline guideline, Guideline guideline2,
      LinearLayout iconRow, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
      ImageView fourthIcon, ImageView fifthIcon, ImageView sixthIcon, ImageView seventhIcon,
      ConstraintLayout firstCard, ConstraintLayout secondCard,
      LinearLayout firstRow, LinearLayout secondRow, RecyclerView firstList,
      RecyclerView secondList, RecyclerView thirdList, RecyclerView fourthList,
      RecyclerView fifthList, RecyclerView sixthList, RecyclerView seventhList,
      LinearLayout footerLayout, ImageView footerIcon, CustomFittrTextView firstCaption,
      CustomFittrTextView secondCaption, CustomFittrTextView firstLabel,
      CustomFittrTextView thirdCaption, CustomFittrTextView fourthCaption,
      CustomFittrTextView fifthCaption, CustomFittrTextView sixthCaption,
      CustomFittrTextView secondLabel, CustomFittrTextView seventhCaption,
      CustomFittrTextView eighthCaption, CustomFittrTextView thirdLabel,
      CustomFittrTextView ninthCaption, CustomFittrTextView fourthLabel,
      CustomFittrTextView fifthLabel, CustomEditText inputField, CustomFittrTextView hintText,
      CustomFittrTextView statusText) {
    // Only some arguments become fields. The main, center, top actions and header layouts, both
    // guidelines, the icon row, all nine captions and the hint text are not kept. rootLayout is
    // the second ConstraintLayout argument, not mainLayout. Labels are numbered among themselves:
    // counting CustomFittrTextView arguments, firstLabel is the fifth, secondLabel the tenth,
    // thirdLabel the thirteenth, fourthLabel the fifteenth and fifthLabel the sixteenth.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.logoImage = logoImage;
    this.listLayout = listLayout;
    this.formLayout = formLayout;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.seventhIcon = seventhIcon;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.fourthList = fourthList;
    this.fifthList = fifthList;
    this.sixthList = sixthList;
    this.seventhList = seventhList;
    this.footerLayout = footerLayout;
    this.footerIcon = footerIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.inputField = inputField;
    this.statusText = statusText;
  }
}
