/*
 * Declares the binding for a skill info cell: a container, a circular icon and three text views,
 * bound to a SkillInfo. The constructor stores the views under names that differ from its
 * parameters. setSkillInfo is left abstract, getSkillInfo returns mSkillInfo, and the inflate
 * overloads build the cell from R.layout.skill_info_cell.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.model.package_details.SkillInfo;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SkillInfoCellBinding extends ViewDataBinding {
  public final ConstraintLayout clSkill;

  public final CircleImageView icon;

  public final CustomFittrTextView titleText;

  public final CustomFittrTextView tvCoachRating;

  public final CustomFittrTextView tvTrainer;

  /**
   * The value getSkillInfo returns. This class never assigns it.
   */
  protected SkillInfo mSkillInfo;

  protected SkillInfoCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, CircleImageView icon, CustomFittrTextView titleText,
      CustomFittrTextView subtitleText, CustomFittrTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    // container becomes clSkill, subtitleText becomes tvCoachRating, and valueText becomes
    // tvTrainer.
    this.clSkill = container;
    this.icon = icon;
    this.titleText = titleText;
    this.tvCoachRating = subtitleText;
    this.tvTrainer = valueText;
  }

  public abstract void setSkillInfo(SkillInfo skillInfo);

  public static SkillInfoCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillInfoCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the skill info layout and returns its typed binding.
    return ViewDataBinding.<SkillInfoCellBinding>inflateInternal(inflater, R.layout.skill_info_cell, root, attachToRoot, component);
  }

    /**
     * Returns whatever the concrete binding stored, which may be null if nothing has been set.
     */
    public SkillInfo getSkillInfo() {
        return mSkillInfo;
    }
}
