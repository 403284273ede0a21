package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.home.recyclermodels.PostsSectionModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class PostSectionItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final CustomFittrTextView titleText;
    protected PostsSectionModel mPostsSection;
    protected PostSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , CustomFittrTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
    }
    /**
     * mPostsSection is left for the implementing binding; this class never assigns it.
     */
    public abstract void setPostsSection(PostsSectionModel PostsSection);
    public static PostSectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; otherwise it behaves the same as the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PostSectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on R.layout.home_post_section_item resolving to a
        // PostSectionItemBinding.
        return (PostSectionItemBinding)inflateInternal(inflater, R.layout.home_post_section_item, root, attachToRoot, bindingComponent);
    }

}
