/*
 * An abstract binding for the select_client_cell layout that exposes the client image, the name, a
 * RecyclerView and a separator view, and inflates the layout through the data binding library.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SelectClientCellBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView clientImage;

  @NonNull
  public final CustomFittrTextView clientName;

  @NonNull
  public final RecyclerView clientList;

  @NonNull
  public final View separator;

  /**
   * Subclasses pass the views in this order. The base constructor receives only the component, the
   * root and the local field count.
   */
  protected SelectClientCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView clientImage, CustomFittrTextView clientName, RecyclerView clientList,
      View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientImage = clientImage;
    this.clientName = clientName;
    this.clientList = clientList;
    this.separator = separator;
  }

  /**
   * Uses the default binding component. As with LayoutInflater, attachToRoot decides whether the
   * inflated view is added to root.
   */
  @NonNull
  public static SelectClientCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectClientCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.select_client_cell and returns its binding, typed as this
    // class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_client_cell, root, attachToRoot, component);
  }
}
