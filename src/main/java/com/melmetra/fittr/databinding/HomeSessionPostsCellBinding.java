/*
 * Exposes the views of a home session post cell together with a nullable selection flag. inflate
 * builds the binding from the home_session_posts_cell layout. setSelected, which a subclass
 * implements, takes the flag, and getSelected reads mSelected back. The constructor keeps thirteen
 * of its sixteen view parameters and drops the titleLabel, likesLabel and viewLabel parameters.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HomeSessionPostsCellBinding extends ViewDataBinding {

    /**
     * A boxed Boolean, so it can be null as well as true or false. Unboxing getSelected's result
     * when it is null throws a NullPointerException.
     */
    protected Boolean mSelected;
    public final FrameLayout rootLayout;
    public final CustomFittrTextView titleLabel;
    public final CircleImageView avatarImage;
    public final CustomFittrTextView nameLabel;
    public final ConstraintLayout contentLayout;
    public final CustomFittrTextView extraSpace;
    public final CustomFittrTextView joinText;
    public final FittrImageView postImage;
    public final CircleImageView authorAvatar;
    public final CustomFittrTextView profileName;
    public final CustomFittrTextView title;

    /**
     * The same CustomFittrTextView type as the imported one, written out with its full name.
     */
    public final com.melmetra.fittr.widgets.CustomFittrTextView coHostProfileName;

    public final com.melmetra.fittr.widgets.CustomFittrTextView container;

    /**
     * Most field names differ from the parameter that fills them. For example, titleLabel takes
     * saveLabel, nameLabel takes guideline, contentLayout takes the ConstraintLayout named
     * nameLabel, and postImage takes the FittrImageView named contentLayout.
     */
    protected HomeSessionPostsCellBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomFittrTextView titleLabel,
            FrameLayout rootLayout, CustomFittrTextView saveLabel,
            CircleImageView avatarImage, CustomFittrTextView guideline,
            ConstraintLayout nameLabel, CustomFittrTextView guidelineTwo,
            CustomFittrTextView statsLabel, CustomFittrTextView likesLabel,
            FittrImageView contentLayout, CardView viewLabel,
            CircleImageView authorAvatar, CustomFittrTextView timeLabel,
            CustomFittrTextView dateLabel, com.melmetra.fittr.widgets.CustomFittrTextView coHostProfileName, com.melmetra.fittr.widgets.CustomFittrTextView container) {
        super(_bindingComponent, _root, _localFieldCount);
        // The order of these assignments doesn't matter, because each final field is set exactly
        // once before the constructor returns.
        this.container = container;
        this.coHostProfileName = coHostProfileName;
        this.rootLayout = rootLayout;
        this.titleLabel = saveLabel;
        this.avatarImage = avatarImage;
        this.nameLabel = guideline;
        this.contentLayout = nameLabel;
        this.extraSpace = guidelineTwo;
        this.joinText = statsLabel;
        this.postImage = contentLayout;
        this.authorAvatar = authorAvatar;
        this.profileName = timeLabel;
        this.title = dateLabel;
    }

    /**
     * Supplies the default component from DataBindingUtil and delegates to the deprecated
     * overload.
     */
    public static HomeSessionPostsCellBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeSessionPostsCellBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_session_posts_cell, root, attachToRoot, component);
    }

    public abstract void setSelected(Boolean selected);

    public Boolean getSelected() {
        return mSelected;
    }
}
