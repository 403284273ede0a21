/*
 * Holds the views of the feeds_user_item layout along with the UserFeedRecyclerModel bound to it.
 * Callers create it with inflate, which passes the default binding component to
 * inflateWithComponent; that method inflates the layout through ViewDataBinding.inflateInternal
 * and casts the result. A concrete subclass implements setFeedModel and stores the model in
 * mFeedModel, which getFeedModel hands back.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.feed.UserFeedRecyclerModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FeedsUserItemBinding extends ViewDataBinding {
    public final CustomFittrTextView nameText;
    public final View dividerView;
    public final CustomFittrTextView timestampText;
    /**
     * Starts as null, so getFeedModel returns null until the subclass's setFeedModel has stored a
     * model here.
     */
    protected UserFeedRecyclerModel mFeedModel;
    public final CustomFittrTextView captionText;
    public final CircleImageView avatarImage;
    public final CustomFittrTextView actionText;

    /**
     * Each view goes into a field by its position in the argument list. The four
     * CustomFittrTextView arguments share a type, so swapping two of them still compiles but puts
     * views in the wrong fields.
     */
    protected FeedsUserItemBinding(Object dataBindingComponent, View rootView, int localFieldCount, CustomFittrTextView customFittrTextView, View view, CustomFittrTextView customFittrTextView2, CustomFittrTextView customFittrTextView3, CircleImageView circleImageView, CustomFittrTextView customFittrTextView4) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.nameText = customFittrTextView;
        this.dividerView = view;
        this.timestampText = customFittrTextView2;
        this.captionText = customFittrTextView3;
        this.avatarImage = circleImageView;
        this.actionText = customFittrTextView4;
    }

    public static FeedsUserItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        return inflateWithComponent(inflater, root, attach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedsUserItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attach, Object dataBindingComponent) {
        // The cast succeeds only when the binding made for R.layout.feeds_user_item is this class
        // or a subclass of it.
        return (FeedsUserItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feeds_user_item, root, attach, dataBindingComponent);
    }

    public abstract void setFeedModel(UserFeedRecyclerModel feedModel);

    public UserFeedRecyclerModel getFeedModel() {
        return mFeedModel;
    }
}
