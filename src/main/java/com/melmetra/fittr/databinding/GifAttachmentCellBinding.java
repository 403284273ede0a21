/*
 * Binds a cell holding one ImageView and offers static inflate helpers that build it from the
 * gif_attachment_cell layout. The three-argument inflate calls the four-argument form with
 * DataBindingUtil's default component. That form passes the layout id to
 * ViewDataBinding.inflateInternal.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public abstract class GifAttachmentCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  protected GifAttachmentCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = icon;
  }

  @NonNull
  public static GifAttachmentCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToRoot) {
    // getDefaultComponent returns whatever was set through DataBindingUtil.setDefaultComponent,
    // possibly null, so this overload uses the app-wide binding component.
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GifAttachmentCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to parent at once; with false the parent
    // only supplies layout parameters, as RecyclerView item views need.
    return ViewDataBinding.<GifAttachmentCellBinding>inflateInternal(inflater, R.layout.gif_attachment_cell, parent, attachToRoot, component);
  }
}
