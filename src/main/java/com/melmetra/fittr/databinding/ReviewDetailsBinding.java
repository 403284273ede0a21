/*
 * Abstract binding for a review detail view. It holds the avatar, badge, body, date, name,
 * time-ago and user-name views, plus layouts for ratings and tags, as public final fields. The
 * constructor takes ten views by position and assigns each stored field from the parameter of the
 * same name.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReviewDetailsBinding extends ViewDataBinding  {

    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    public final android.widget.ImageView badge;
    public final com.melmetra.fittr.widgets.CustomFittrTextView body;
    public final android.widget.LinearLayout ratingLayout;
    public final com.melmetra.fittr.widgets.CustomFittrTextView date;
    public final com.melmetra.fittr.widgets.CustomFittrTextView name;
    public final com.melmetra.fittr.widgets.CustomFittrTextView timeAgo;
    public final android.widget.LinearLayout tagsLayout;
    public final com.melmetra.fittr.widgets.CustomFittrTextView userName;
    protected ReviewDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatar
        , com.melmetra.fittr.widgets.CustomFittrTextView name
        , android.widget.RatingBar rate
        , android.widget.ImageView badge
        , android.widget.LinearLayout tagsLayout
        , com.melmetra.fittr.widgets.CustomFittrTextView timeAgo
        , android.widget.LinearLayout ratingLayout
        , com.melmetra.fittr.widgets.CustomFittrTextView userName
        , com.melmetra.fittr.widgets.CustomFittrTextView body
        , com.melmetra.fittr.widgets.CustomFittrTextView date
    ) {
        // Parameter order follows the layout, not the fields; for example, body is the ninth view
        // argument and date the tenth, so positional callers must keep that order.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.badge = badge;
        this.body = body;
        this.ratingLayout = ratingLayout;
        this.date = date;
        this.name = name;
        this.timeAgo = timeAgo;
        this.tagsLayout = tagsLayout;
        this.userName = userName;
    }
}
