/*
 * Exposes the two icons, the message text and the root of the welcome message row, and carries its
 * HomeWelcomeMessageModel. A caller inflates the row through either inflate overload, both ending
 * in inflateInternal with R.layout.home_welcome_message_item. The model is then passed to the
 * abstract setModel, whose body lives in a concrete subclass, and getModel returns the stored
 * mModel.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.home.recyclermodels.HomeWelcomeMessageModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class HomeWelcomeMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final CustomFittrTextView messageText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts as null, so getModel returns null until something assigns it.
   */
  protected HomeWelcomeMessageModel mModel;

  /**
   * Views are positional, and the root comes first here, ahead of the two icons and the text.
   */
  protected HomeWelcomeMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView leftIcon, ImageView rightIcon,
      CustomFittrTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.messageText = messageText;
  }

  public abstract void setModel(@Nullable HomeWelcomeMessageModel model);

  @NonNull
  public static HomeWelcomeMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeWelcomeMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.home_welcome_message_item, root, attachToRoot, component);
  }

    public HomeWelcomeMessageModel getModel() {
        return mModel;
    }
}
