/*
 * Abstract base for a binding over a layout with a TextureView, an overlay, an answer button, an
 * edit text and four image views, plus a bindable LiveControlListener presenter. The protected
 * constructor receives every view from the subclass in a fixed order and keeps a subset under
 * generic public names. The presenter is written by the subclass's setPresenter and read through
 * getPresenter.
 */
package com.melmetra.fittr.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.agora.listener.LiveControlListener;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class TextureFormBinding extends ViewDataBinding {

  // views
  @NonNull
  public final Button button;
  @NonNull
  public final CustomEditText editText;
  @NonNull
  public final ImageView imageViewPrimary;
  @NonNull
  public final ImageView imageViewClose;
  @NonNull
  public final ImageView imageViewBack;
  @NonNull
  public final ImageView imageViewNext;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final View overlayView;


  // variables
  @Bindable
  protected LiveControlListener mPresenter;




  /**
   * Field names differ from the views they hold: btnAnswerCall becomes button, ivCustom1 becomes
   * imageViewPrimary, ivVolumeOff becomes imageViewBack, ivVolumeOn becomes imageViewNext and
   * localVideoView becomes textureView.
   */
  protected TextureFormBinding(
    Object _bindingComponent
    , View _root
    , int _localFieldCount
    , @NonNull LinearLayout contentLayout
    , @NonNull Button btnAnswerCall
    , @NonNull CustomEditText edittext
    , @NonNull Guideline guideline
    , @NonNull Guideline guideline2
    , @NonNull Guideline guideline3
    , @NonNull Guideline guideline4
    , @NonNull ImageView ivCustom1
    , @NonNull ImageView ivClose
    , @NonNull ImageView ivVolumeOff
    , @NonNull ImageView ivVolumeOn
    , @NonNull TextureView localVideoView
    , @NonNull CustomFittrTextView messageText
    , @NonNull CustomFittrTextView numberText
    , @NonNull View overlayView
    , @NonNull ConstraintLayout root
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = btnAnswerCall;
    this.editText = edittext;
    this.imageViewPrimary = ivCustom1;
    this.imageViewClose = ivClose;
    this.imageViewBack = ivVolumeOff;
    this.imageViewNext = ivVolumeOn;
    this.textureView = localVideoView;
    this.overlayView = overlayView;

  }

  /**
   * Left to the subclass; the argument may be null.
   */
  public abstract void setPresenter(@Nullable LiveControlListener presenter);


    /**
     * Returns mPresenter as stored, which is null until something assigns it.
     */
    public LiveControlListener getPresenter() {
        return mPresenter;
    }
}
