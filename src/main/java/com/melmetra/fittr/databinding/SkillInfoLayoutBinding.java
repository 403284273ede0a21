/*
 * Base binding for a skill info layout that holds a single RecyclerView. The static inflate
 * methods load R.layout.skill_info_layout through ViewDataBinding.inflateInternal and cast the
 * result to this type. A concrete subclass implements setModel, which receives a SkillsAdapter.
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
import com.melmetra.fittr.search.adapter.SkillsAdapter;

public abstract class SkillInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected SkillInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * The model passed in is a SkillsAdapter, not a data object.
   */
  public abstract void setModel(@Nullable SkillsAdapter model);

  @NonNull
  public static SkillInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the binding generated for skill_info_layout extends this class.
    return (SkillInfoLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.skill_info_layout, root, attachToRoot, component);
  }
}
