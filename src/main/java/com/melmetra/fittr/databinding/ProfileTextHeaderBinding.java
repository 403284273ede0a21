/*
 * Base binding for a profile section header. The static inflate methods load
 * R.layout.profile_text_header through ViewDataBinding.inflateInternal and cast the result to this
 * type. A concrete subclass receives the title text and the RelativeLayout container in the
 * constructor and implements setModel for a ProfileTextHeaderModel, which is kept in the @Bindable
 * mHeaderModel field.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileTextHeaderModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ProfileTextHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView titleText;
  @NonNull
  public final RelativeLayout headerLayout;

  @Bindable
  protected ProfileTextHeaderModel mHeaderModel;

  protected ProfileTextHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView titleText, RelativeLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.headerLayout = headerLayout;
  }

  /**
   * The parameter is named after mHeaderModel, the field a subclass can assign.
   */
  public abstract void setModel(@Nullable ProfileTextHeaderModel headerModel);

  @NonNull
  public static ProfileTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then delegates to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on the binding generated for profile_text_header extending this class.
    return (ProfileTextHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_text_header, root, attachToRoot, component);
  }
}
