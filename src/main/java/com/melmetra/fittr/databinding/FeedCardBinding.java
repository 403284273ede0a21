/*
 * Holds typed references to the widgets of a feed post card: header and body texts, icons, media
 * and video containers, count texts, a bookmark checkbox and a swipe layout, each assigned once in
 * the constructor. The fields are final, so the set of views is fixed for the life of the binding,
 * and the data binding base class owns the root view and its rebinding.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.SwipeRevealLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FeedCardBinding extends ViewDataBinding {
    public final ImageView profileIcon;
    public final CustomFittrTextView authorText;
    public final ImageView menuIcon;
    public final RecyclerView recyclerView;
    public final ImageView likeIcon;
    public final ConstraintLayout mediaContainer;
    public final FrameLayout videoContainer;
    public final View topDivider;
    public final ConstraintLayout reactionLayout;
    public final CheckBox bookmarkCheckBox;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final ImageView fifthIcon;
    public final FrameLayout reactionContainer;
    public final ImageView thumbnailIcon;
    public final ImageView verifiedIcon;
    public final View bottomDivider;
    /**
     * Typed as the app's SwipeRevealLayout, so its own methods can be called without a cast.
     */
    public final SwipeRevealLayout swipeLayout;
    public final CustomFittrTextView timeText;
    public final CustomFittrTextView tagText;
    public final CustomFittrTextView headerText;
    public final CustomFittrTextView bodyText;
    public final CustomFittrTextView commentsText;
    public final CustomFittrTextView likesText;
    public final CustomFittrTextView sharesText;
    public final CustomFittrTextView textPrimary;
    public final CustomFittrTextView captionText;
    public final View separatorView;
    public final View bottomView;

    /**
     * Arguments are matched to fields by position, and several parameter names differ from the
     * field they fill: mediaContainer takes kudosTransitionLayout, reactionLayout takes
     * reactionTransitionLayout, bottomDivider takes bookmarkMainIcon, and commentsText, likesText
     * and sharesText take commentText, likeText and shareText. Arguments of the same type are
     * interchangeable to the compiler, so a reordered call still compiles but wires views to the
     * wrong fields.
     */
    protected FeedCardBinding(Object dataBindingComponent, View rootView, int localFieldCount, ImageView imageView, CustomFittrTextView customFittrTextView, ImageView imageView2, RecyclerView recyclerView, ImageView imageView3, ConstraintLayout kudosTransitionLayout, CardView cardView, FrameLayout frameLayout, LinearLayout linearLayout, View divider, ConstraintLayout reactionTransitionLayout, CheckBox checkBox, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, FrameLayout frameLayout2, ImageView imageView9, ImageView imageView10, LinearLayout linearLayout2, View bookmarkMainIcon, CustomFittrTextView iconText, SwipeRevealLayout swipeRevealLayout, CustomFittrTextView customFittrTextView2, CustomFittrTextView customFittrTextView3, CustomFittrTextView customFittrTextView4, CustomFittrTextView customFittrTextView5, CustomFittrTextView commentText, CustomFittrTextView likeText, CustomFittrTextView shareText, LinearLayout linearLayout3, CustomFittrTextView customFittrTextView8, CustomFittrTextView customFittrTextView9, View view2, RelativeLayout relativeLayout, View view3) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.profileIcon = imageView;
        this.authorText = customFittrTextView;
        this.menuIcon = imageView2;
        this.recyclerView = recyclerView;
        this.likeIcon = imageView3;
        this.mediaContainer = kudosTransitionLayout;
        this.videoContainer = frameLayout;
        this.topDivider = divider;
        this.reactionLayout = reactionTransitionLayout;
        this.bookmarkCheckBox = checkBox;
        // The five icon fields take imageView4 through imageView8 in order, so firstIcon is
        // imageView4, not imageView.
        this.firstIcon = imageView4;
        this.secondIcon = imageView5;
        this.thirdIcon = imageView6;
        this.fourthIcon = imageView7;
        this.fifthIcon = imageView8;
        this.reactionContainer = frameLayout2;
        this.thumbnailIcon = imageView9;
        this.verifiedIcon = imageView10;
        // Declared as a plain View, so any view type can be passed here; only View methods are
        // available through this field without a cast.
        this.bottomDivider = bookmarkMainIcon;
        this.swipeLayout = swipeRevealLayout;
        this.timeText = customFittrTextView2;
        this.tagText = customFittrTextView3;
        this.headerText = customFittrTextView4;
        this.bodyText = customFittrTextView5;
        this.commentsText = commentText;
        this.likesText = likeText;
        this.sharesText = shareText;
        // textPrimary and captionText take the eighth and ninth numbered text-view arguments; this
        // signature has no sixth or seventh numbered text-view parameter.
        this.textPrimary = customFittrTextView8;
        this.captionText = customFittrTextView9;
        this.separatorView = view2;
        this.bottomView = view3;
    }
}
