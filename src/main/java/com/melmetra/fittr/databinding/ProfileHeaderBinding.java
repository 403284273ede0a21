/*
 * Abstract binding for a profile header with a toolbar, a circular avatar, text badges and
 * layouts. The listener state lives in mModel. setModel is left to subclasses, while getModel and
 * setListener give plain read and write access on top of it. Two pairs of fields point at the same
 * view object, so a change made through one field shows through the other.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.listeners2.LoadCallbacks;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;
    /**
     * The constructor sets this to the same CircleImageView as avatarImage.
     */
    public final CircleImageView profileImage;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final CustomFittrTextView notificationBadge;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Holds the LoadCallbacks listener; getModel returns it, and it is null until a subclass stores
   * one.
   */
  @Bindable
  protected LoadCallbacks mModel;

  @NonNull
  public final CustomFittrTextView chatBadge;
    /**
     * The constructor sets this to the same text view as chatBadge. Both receive the profileName
     * argument.
     */
    public final CustomFittrTextView badgeCount;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final Toolbar toolbar;

  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout viewLayoutHeader, CustomFittrTextView profileName,
      AppCompatImageView backButton, ConstraintLayout viewLayout,
      AppCompatImageView menuBtnProfileBackground, CustomFittrTextView profileDescription,
      CircleImageView profileImage, LinearLayout layoutFollow,
      AppCompatImageView profileTransparentBackground, LinearLayout layoutSocial, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = viewLayoutHeader;
    // chatBadge takes profileName; notificationBadge below takes profileDescription.
    this.chatBadge = profileName;
        this.badgeCount = profileName;
    this.contentLayout = viewLayout;
    this.notificationBadge = profileDescription;
    this.avatarImage = profileImage;
        this.profileImage = profileImage;
    this.statsLayout = layoutFollow;
    this.actionsLayout = layoutSocial;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so each subclass defines how the listener is stored and applied to the views.
   */
  public abstract void setModel(@Nullable LoadCallbacks model);

  /**
   * Returns whatever is in mModel, or null if no listener has been stored yet.
   */
  public LoadCallbacks getModel() {
    return mModel;
  }

  /**
   * Delegates straight to setModel, so both names lead through the single subclass implementation.
   */
  public void setListener(@Nullable LoadCallbacks listener) {
    setModel(listener);
  }
}
