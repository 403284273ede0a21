/*
 * Wraps a trainer-certificates row around a single RecyclerView. setCertificates takes the
 * PTTrainerCertificatesModel, and the static inflate methods build the binding from
 * R.layout.pt_trainer_certificates_item.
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
import com.melmetra.fittr.profile.v4.recycler_models.PTTrainerCertificatesModel;

public abstract class PtTrainerCertificatesItemBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  protected PtTrainerCertificatesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Takes a nullable model, so an implementation must handle null.
   */
  public abstract void setCertificates(@Nullable PTTrainerCertificatesModel certificates);

  @NonNull
  public static PtTrainerCertificatesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component so the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PtTrainerCertificatesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the fixed layout and adds it to root only when attachToRoot is true.
    // When root is null, LayoutInflater returns the view unattached.
    return ViewDataBinding.<PtTrainerCertificatesItemBinding>inflateInternal(inflater, R.layout.pt_trainer_certificates_item, root, attachToRoot, component);
  }
}
