/*
 * Declares the view references for a two-option bottom sheet and a slot for a ProfileViewModel. A
 * subclass supplies both views through the protected constructor and decides what setViewModel
 * does, while getViewModel just returns the stored field.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.profile_post_type_selector_bottomsheet_layout: the choice between the posts
 * list and the activity list of a profile.
 */
public abstract class ProfilePostTypeSelectorBottomsheetLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout postsOption;

    @NonNull
    public final android.widget.LinearLayout activityOption;

    /**
     * Protected so that the subclass's setViewModel can write it. It stays null until that setter
     * runs.
     */
    @Nullable
    protected com.melmetra.fittr.profile.viewmodel.ProfileViewModel mViewModel;

    /**
     * Views arrive by position, posts first and activity second. Both are LinearLayout, so a
     * swapped call still compiles.
     */
    protected ProfilePostTypeSelectorBottomsheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout postsOption,
            android.widget.LinearLayout activityOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.postsOption = postsOption;
        this.activityOption = activityOption;
    }

    public abstract void setViewModel(@Nullable com.melmetra.fittr.profile.viewmodel.ProfileViewModel viewModel);

    @Nullable
    public com.melmetra.fittr.profile.viewmodel.ProfileViewModel getViewModel() {
        return mViewModel;
    }
}
