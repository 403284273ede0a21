/*
 * Binds the views of a top-author cell and carries the AuthorModel it shows. A caller inflates the
 * cell through either inflate overload, both ending in inflateInternal with
 * R.layout.top_author_cell. The author is then passed to the abstract setAuthor, which a subclass
 * implements, and getAuthor reads it back.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.article.model.AuthorModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class TopAuthorCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomFittrTextView nameText;

  @NonNull
  public final CustomFittrTextView detailText;

  /**
   * Null until assigned; getAuthor returns it unchanged.
   */
  protected AuthorModel mAuthor;

  /**
   * Arguments are positional: avatarImage, an ImageView, and avatar, a CircleImageView, come right
   * after headerLayout, and rootLayout sits between contentLayout and nameText.
   */
  protected TopAuthorCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerLayout, ImageView avatarImage, CircleImageView avatar,
      LinearLayout contentLayout, ConstraintLayout rootLayout, CustomFittrTextView nameText,
      CustomFittrTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.avatar = avatar;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  public abstract void setAuthor(@Nullable AuthorModel author);

  @NonNull
  public static TopAuthorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument overload supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopAuthorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.top_author_cell, root, attachToRoot, component);
  }

    public AuthorModel getAuthor() {
        return mAuthor;
    }
}
