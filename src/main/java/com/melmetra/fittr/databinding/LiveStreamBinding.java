package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.agora.listener.LiveControlListener;
import com.melmetra.fittr.livestream.openlive.ui.VideoGridContainer;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class LiveStreamBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final CustomFittrTextView timerText;

  /**
   * Filled from the statusText argument. It and userCountText are therefore two separate views,
   * although both names refer to a user count.
   */
  @NonNull
  public final CustomFittrTextView liveUserCount;

  @NonNull
  public final VideoGridContainer videoGrid;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CustomFittrTextView channelText;

  @NonNull
  public final CustomFittrTextView userCountText;

  @NonNull
  public final CustomFittrTextView pingText;

  @NonNull
  public final CustomFittrTextView qualityText;

  @NonNull
  public final CustomFittrTextView roleText;

  @NonNull
  public final ConstraintLayout overlayLayout;

  /**
   * Typed as a listener rather than a view model. getViewModel returns it unchanged, and it is
   * null until something assigns it, since this class never writes it.
   */
  protected LiveControlListener mViewModel;

  /**
   * The four Guideline arguments sit between videoLayout and muteIcon and are not stored. Because
   * many arguments share CustomFittrTextView or ImageView, a misplaced one still compiles but
   * binds the wrong view.
   */
  protected LiveStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              FrameLayout containerLayout, ConstraintLayout videoLayout,
                              Guideline topGuideline, Guideline bottomGuideline,
                              Guideline leftGuideline, Guideline rightGuideline, ImageView muteIcon,
                              ImageView cameraIcon, ImageView endIcon, ImageView switchIcon,
                              CustomFittrTextView timerText, CustomFittrTextView statusText,
                              VideoGridContainer videoGrid, LinearLayout controlsLayout,
                              LinearLayout bottomLayout, CustomFittrTextView channelText,
                              CustomFittrTextView userCountText, CustomFittrTextView pingText,
                              CustomFittrTextView qualityText, CustomFittrTextView roleText,
                              ConstraintLayout overlayLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.videoLayout = videoLayout;
    this.muteIcon = muteIcon;
    this.cameraIcon = cameraIcon;
    this.endIcon = endIcon;
    this.switchIcon = switchIcon;
    this.timerText = timerText;
    this.liveUserCount = statusText;
    this.videoGrid = videoGrid;
    this.controlsLayout = controlsLayout;
    this.bottomLayout = bottomLayout;
    this.channelText = channelText;
    this.userCountText = userCountText;
    this.pingText = pingText;
    this.qualityText = qualityText;
    this.roleText = roleText;
    this.overlayLayout = overlayLayout;
  }

  public abstract void setViewModel(@Nullable LiveControlListener viewModel);

    public LiveControlListener getViewModel() {
        return mViewModel;
    }
}
