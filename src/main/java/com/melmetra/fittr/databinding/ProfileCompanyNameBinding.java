/*
 * Binding base for the profile_company_name layout. It exposes the root and title views, holds a
 * ProfileCompanyNameModel that concrete subclasses set through setModel, and offers inflate
 * helpers that build the binding from the layout resource.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileCompanyNameModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ProfileCompanyNameBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final CustomFittrTextView titleText;

  protected ProfileCompanyNameModel mModel;

  protected ProfileCompanyNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CustomFittrTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable ProfileCompanyNameModel model);

  @NonNull
  public static ProfileCompanyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCompanyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates profile_company_name, attaching it to root only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.profile_company_name, root, attachToRoot, component);
  }

    /**
     * Returns the stored model as is; it is null until a value has been stored.
     */
    public ProfileCompanyNameModel getModel() {
        return mModel;
    }
}
