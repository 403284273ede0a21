/*
 * Holds typed references to the six views of the nested video holder and inflates that layout.
 * Both inflate overloads end in inflateInternal with R.layout.view_holder_exoplayer_nested, and
 * the three-argument one supplies the default binding component. The class is abstract, so the
 * object returned is a concrete subclass that passed its views to the protected constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.melmetra.fittr.R;

public abstract class ExoPlayerNestedHolderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final AppCompatImageView posterView;

  @NonNull
  public final ImageView volumeButton;

  /**
   * Arguments are positional, so a subclass must pass them in this order; container becomes
   * loadingPanel, playerView becomes player, iconView becomes posterView and overlayImage becomes
   * volumeButton.
   */
  protected ExoPlayerNestedHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, RelativeLayout container, ImageView thumbnail, PlayerView playerView,
      AppCompatImageView iconView, ImageView overlayImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.loadingPanel = container;
    this.thumbnail = thumbnail;
    this.player = playerView;
    this.posterView = iconView;
    this.volumeButton = overlayImage;
  }

  @NonNull
  public static ExoPlayerNestedHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExoPlayerNestedHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.view_holder_exoplayer_nested, root, attachToRoot, component);
  }
}
