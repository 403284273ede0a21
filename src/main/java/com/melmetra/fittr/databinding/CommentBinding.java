/*
 * Abstract binding for a comment row. It exposes eight views as public final fields: avatar, body,
 * date, likes, like and more icons, name and replies. It also holds a comment feed model for an
 * implementation of setComment to use.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CommentBinding extends ViewDataBinding  {

    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    public final com.melmetra.fittr.widgets.CustomFittrTextView body;
    public final com.melmetra.fittr.widgets.CustomFittrTextView date;
    public final com.melmetra.fittr.widgets.CustomFittrTextView likes;
    public final android.widget.ImageView likeIcon;
    public final android.widget.ImageView moreIcon;
    public final com.melmetra.fittr.widgets.CustomFittrTextView name;
    public final com.melmetra.fittr.widgets.CustomFittrTextView replies;
    protected com.melmetra.fittr.profile.v4.recycler_models.feed.CommentFeedRecyclerModel mComment;
    public abstract void setComment(com.melmetra.fittr.profile.v4.recycler_models.feed.CommentFeedRecyclerModel comment);
    /**
     * Views arrive in the layout's order, with name first and body last, which differs from field
     * order. Callers must match this parameter list, not the field list.
     */
    protected CommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melmetra.fittr.widgets.CustomFittrTextView name
        , com.melmetra.fittr.widgets.CustomFittrTextView date
        , de.hdodenhof.circleimageview.CircleImageView avatar
        , com.melmetra.fittr.widgets.CustomFittrTextView likes
        , com.melmetra.fittr.widgets.CustomFittrTextView replies
        , android.widget.ImageView likeIcon
        , android.widget.ImageView moreIcon
        , com.melmetra.fittr.widgets.CustomFittrTextView body
    ) {
        // The local field count is forwarded unchanged for the parent to size its observable-field
        // tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.body = body;
        this.date = date;
        this.likes = likes;
        this.likeIcon = likeIcon;
        this.moreIcon = moreIcon;
        this.name = name;
        this.replies = replies;
    }

    /**
     * Returns mComment as last assigned, which is null until an implementation stores a comment.
     */
    public com.melmetra.fittr.profile.v4.recycler_models.feed.CommentFeedRecyclerModel getComment() {
        return mComment;
    }
}
