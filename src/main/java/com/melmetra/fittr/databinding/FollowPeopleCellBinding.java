/*
 * Abstract binding for a follow-people list cell. It keeps the root constraint layout, the
 * circular avatar and the name, subtitle and button text views as public fields. The cell's data
 * is a FollowPeopleList held for subclasses in mPeople. Static factories build the cell from
 * R.layout.follow_people_cell and return it typed as this class.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.getstarted.model.FollowPeopleList;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FollowPeopleCellBinding extends ViewDataBinding {
    public final CircleImageView avatar;
    public final CustomFittrTextView buttonText;
    public final CustomFittrTextView nameText;
    public final ConstraintLayout rootLayout;
    public final CustomFittrTextView subtitleText;
    /**
     * Data item for the cell. No code here writes it, so it reads as null until a subclass sets
     * it.
     */
    protected FollowPeopleList mPeople;
    protected FollowPeopleCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , CircleImageView avatar
        , CustomFittrTextView nameText
        , CustomFittrTextView subtitleText
        , CustomFittrTextView buttonText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.buttonText = buttonText;
    }
    /**
     * Abstract; the concrete subclass decides how the list item is stored and bound to the views.
     */
    public abstract void setFollowPeopleList(FollowPeopleList FollowPeopleList);
    public static FollowPeopleCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Looks up DataBindingUtil's default component, then defers to the four-argument factory.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FollowPeopleCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only when the inflated layout binds to this class or one of its
        // subclasses.
        return (FollowPeopleCellBinding)inflateInternal(inflater, R.layout.follow_people_cell, root, attachToRoot, bindingComponent);
    }

}
