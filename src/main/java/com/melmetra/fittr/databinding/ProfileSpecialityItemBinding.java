/*
 * Declares the binding for a profile speciality recycler item, which holds one RecyclerView and
 * takes a ProfileSpecialityModel through the abstract setModel. The static inflate methods build
 * it from R.layout.profile_speciality_recycler_item, and the shorter one supplies the default
 * binding component.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileSpecialityModel;

public abstract class ProfileSpecialityItemBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected ProfileSpecialityItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the concrete binding class. This class keeps no model field of its own.
   */
  public abstract void setModel(ProfileSpecialityModel model);

  public static ProfileSpecialityItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileSpecialityItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the fixed layout and returns its binding, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ProfileSpecialityItemBinding>inflateInternal(inflater, R.layout.profile_speciality_recycler_item, root, attachToRoot, component);
  }
}
