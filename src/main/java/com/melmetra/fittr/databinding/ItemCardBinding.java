/*
 * Exposes the views of a swipeable item card as final fields: a root layout, four image views, six
 * text labels and a SwipeRevealLayout. Subclasses supply these views through the constructor's
 * fixed parameter order, and nothing here binds data.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.SwipeRevealLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ItemCardBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView icon;

    public final ImageView itemImage;

    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public final CustomFittrTextView titleText;

    public final SwipeRevealLayout swipeLayout;

    public final CustomFittrTextView subtitleText;

    public final CustomFittrTextView valueText;

    public final CustomFittrTextView captionText;

    public final CustomFittrTextView actionText;

    public final CustomFittrTextView footerText;

    /**
     * Some parameters are stored under different names: image becomes itemImage and titleText1
     * becomes titleText. A subclass must pass each of the sixteen view arguments in its matching
     * position.
     */
    protected ItemCardBinding(Object bindingComponent, View root, int localFieldCount,
            CardView cardView, ConstraintLayout rootLayout, LinearLayout actionLayoutF, ImageView icon,
            ImageView image, ImageView primaryImage, ImageView secondaryImage,
            CustomFittrTextView titleText1, LinearLayout actionLayoutM, SwipeRevealLayout swipeLayout, CustomFittrTextView subtitleText,
            CustomFittrTextView valueText, CustomFittrTextView captionText, LinearLayout footerLayoutLayout,
            CustomFittrTextView actionText, CustomFittrTextView footerText) {
        // localFieldCount goes to the base binding, which sizes its observed-field tracking from
        // it.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.itemImage = image;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.titleText = titleText1;
        this.swipeLayout = swipeLayout;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.actionText = actionText;
        this.footerText = footerText;
    }
}
