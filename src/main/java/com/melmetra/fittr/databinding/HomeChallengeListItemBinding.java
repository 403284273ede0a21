/*
 * Holds the views of one challenge item in a home list, plus two bound variables: a
 * HomeChallengeModel and a ChallengePostsAdapter. The three-argument inflate passes the default
 * binding component to the four-argument overload, which inflates
 * R.layout.home_challenge_list_item through ViewDataBinding.inflateInternal. Subclasses implement
 * setModel and setAdapter and store into mModel and mAdapter, which getModel and getAdapter return
 * unchanged.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

public abstract class HomeChallengeListItemBinding extends ViewDataBinding {
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView titleText;
    @NonNull
    public final android.widget.ImageView challengeImage;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView subtitleText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView dateText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomButton joinButton;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView participantsText;
    @NonNull
    public final RecyclerView postsRecyclerView;
    @NonNull
    public final android.widget.ImageView arrowIcon;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView footerText;
    @Bindable
    protected com.melmetra.fittr.home.recyclermodels.HomeChallengeModel mModel;
    @Bindable
    protected com.melmetra.fittr.challenge.adapter.ChallengePostsAdapter mAdapter;

    /**
     * Fields are assigned from the arguments of the same name. Several arguments are
     * CustomFittrTextViews, so a subclass must pass them in exactly this order, or titles, dates
     * and counts end up in the wrong fields.
     */
    protected HomeChallengeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melmetra.fittr.widgets.CustomFittrTextView titleText
        , android.widget.RelativeLayout headerLayout
        , android.widget.ImageView challengeImage
        , com.melmetra.fittr.widgets.CustomFittrTextView subtitleText
        , com.melmetra.fittr.widgets.CustomFittrTextView dateText
        , com.melmetra.fittr.widgets.CustomButton joinButton
        , android.widget.LinearLayout footerLayout
        , ConstraintLayout contentLayout
        , com.melmetra.fittr.widgets.CustomFittrTextView participantsText
        , RecyclerView postsRecyclerView
        , android.widget.ImageView arrowIcon
        , com.melmetra.fittr.widgets.CustomFittrTextView ctaText
        , com.melmetra.fittr.widgets.CustomFittrTextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.challengeImage = challengeImage;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.joinButton = joinButton;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.participantsText = participantsText;
        this.postsRecyclerView = postsRecyclerView;
        this.arrowIcon = arrowIcon;
        this.footerText = footerText;
    }
    public abstract void setModel(@Nullable com.melmetra.fittr.home.recyclermodels.HomeChallengeModel model);

    public abstract void setAdapter(@Nullable com.melmetra.fittr.challenge.adapter.ChallengePostsAdapter adapter);

    @NonNull
    public static HomeChallengeListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if
        // none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Serves callers that supply their own binding component, and the three-argument inflate also
     * routes through it.
     */
    @Deprecated
    @NonNull
    public static HomeChallengeListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout with DataBindingUtil and returns the binding made
        // for it. The cast holds only when that binding extends this class. When attachToRoot is
        // true, the inflated view is added to root.
        return (HomeChallengeListItemBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.home_challenge_list_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Returns the model the subclass last stored, or null before setModel has been called.
     */
    public com.melmetra.fittr.home.recyclermodels.HomeChallengeModel getModel() {
        return mModel;
    }

    public com.melmetra.fittr.challenge.adapter.ChallengePostsAdapter getAdapter() {
        return mAdapter;
    }
}
