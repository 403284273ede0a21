/*
 * Binding base for the home_authors_list_item layout. It exposes the item list and title views,
 * holds an AuthorActions variable that concrete subclasses set through setAuthor, and offers
 * inflate helpers that build the binding from the layout resource.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.article.adapter.AuthorActions;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class HomeAuthorsListItemBinding extends ViewDataBinding {

  public final RecyclerView itemsList;

  public final CustomFittrTextView titleText;

  protected AuthorActions mAuthor;

  protected HomeAuthorsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemsList, CustomFittrTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsList = itemsList;
    this.titleText = titleText;
  }

  public abstract void setAuthor(@Nullable AuthorActions author);

  @NonNull
  public static HomeAuthorsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeAuthorsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates home_authors_list_item, attaching it to root only when attachToRoot
    // is true, and returns the binding created for that view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_authors_list_item, root, attachToRoot, component);
  }

    /**
     * Returns the stored variable as is; it is null until a value has been stored.
     */
    public AuthorActions getAuthor() {
        return mAuthor;
    }
}
