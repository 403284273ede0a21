/*
 * Holds the views of a people-to-call picker, a root layout, divider, user list, title and footer,
 * as public final fields set once by the generated constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SelectPeopleToCallBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final View dividerView;

  public final RecyclerView rvUserList;

  public final CustomFittrTextView txtTile;

  public final View footerView;

  protected SelectPeopleToCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView actionText, ConstraintLayout rootLayout, CircleImageView avatarImage,
      View dividerView, RecyclerView listView, CustomFittrTextView titleText, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Two parameters are renamed: listView is exposed as rvUserList and titleText as txtTile; the
    // rest keep their names.
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.rvUserList = listView;
    this.txtTile = titleText;
    this.footerView = footerView;
  }
}
