/*
 * Binds one feedback list row to a FeedbackListDataModel and exposes the row's images and labels.
 * A caller builds the binding through inflate, which uses the feedback_list_item layout, and then
 * passes the model to setFeedbackItem. getFeedback reads back whatever was stored in mFeedback.
 * The constructor keeps seven of its eight views and drops subtitleLabel.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feedback.feedback_model.FeedbackListDataModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FeedbackListItemBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass or package code assigns it, and getFeedback returns it as it is.
     */
    protected FeedbackListDataModel mFeedback;
    public final ImageView thumbImage;
    public final ImageView statusImage;
    public final CircleImageView avatarImage;
    public final CustomFittrTextView titleLabel;
    public final CustomFittrTextView tvPostTime;
    /**
     * Filled from the dateLabel parameter.
     */
    public final CustomFittrTextView bodyLabel;
    public final CustomFittrTextView ratingLabel;

    protected FeedbackListItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView thumbImage, ImageView statusImage,
            CircleImageView avatarImage, CustomFittrTextView titleLabel,
            CustomFittrTextView dateLabel, CustomFittrTextView subtitleLabel,
            CustomFittrTextView bodyLabel, CustomFittrTextView ratingLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbImage = thumbImage;
        this.statusImage = statusImage;
        this.avatarImage = avatarImage;
        this.titleLabel = titleLabel;
        this.tvPostTime = dateLabel;
        this.bodyLabel = bodyLabel;
        this.ratingLabel = ratingLabel;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil, so callers don't pass one, and
     * delegates to the four-argument overload.
     */
    public static FeedbackListItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated because it takes the component directly. inflateInternal inflates the
     * layout for root, attaches it only when attachToRoot is true, and returns the binding typed
     * as this class.
     */
    @Deprecated
    public static FeedbackListItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.feedback_list_item, root, attachToRoot, component);
    }

    public abstract void setFeedbackItem(FeedbackListDataModel feedback);

    public FeedbackListDataModel getFeedback() {
        return mFeedback;
    }
}
