/*
 * Binds a feedback screen's widgets (rating bars, seek bars, recycler views, an edit text, text
 * labels, images and a button) together with two bound variables. The variables, a
 * FeedbackListAdapter and a FeedbackRatingsModel, are kept in protected fields, written by
 * subclass implementations of the abstract setters and read back through the plain getters. View
 * fields are final and set once by the constructor, which matches arguments to fields purely by
 * position.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.melmetra.fittr.feedback.feedback_model.FeedbackRatingsModel;
import com.melmetra.fittr.feedback.feedback_views.FeedbackListAdapter;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FeedbackFormBinding extends ViewDataBinding {
    /**
     * Bound variable behind setCommentHandler; getCommentHandler returns whatever is held here,
     * which is null until a value is stored.
     */
    protected FeedbackListAdapter mCommentHandler;
    /**
     * Bound variable behind setFeedbackModel; getFeedbackModel reads it back unchanged.
     */
    protected FeedbackRatingsModel mFeedbackModel;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final CustomEditText edtReview;
    public final LinearLayout emptyView;
    public final ImageView ivSmiley;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final ImageView iconSix;
    public final ImageView iconSeven;
    public final ImageView ivUpArrowGreen;
    public final CircleImageView userAvatar;
    public final LinearLayout llFeedback;
    public final LinearLayout indicatorTwo;
    public final NestedScrollView scrollContainer;
    public final View overlayRating;
    public final ConstraintLayout parentRatingLayout;
    /**
     * One of two separate rating bars: ratingbar takes the first AppCompatRatingBar argument, and
     * updateRating takes the second, which sits near the end of the parameter list.
     */
    public final AppCompatRatingBar ratingbar;
    /**
     * A ConstraintLayout Group, so a visibility change set on it applies to each view the layout
     * lists as a member.
     */
    public final Group ratingpart;
    public final RecyclerView rvCategory;
    public final RecyclerView recyclerViewTwo;
    /**
     * seekBar1 through seekBar5 take the five SeekBar arguments in order.
     */
    public final SeekBar seekBar1;
    public final SeekBar seekBar2;
    public final SeekBar seekBar3;
    public final SeekBar seekBar4;
    public final SeekBar seekBar5;
    public final CustomFittrTextView tvFeedback;
    public final CustomFittrTextView labelTwo;
    public final CustomFittrTextView tvGrowthDesc;
    public final CustomFittrTextView labelFour;
    public final CustomFittrTextView labelFive;
    public final CustomFittrTextView tvPostTime;
    public final CustomFittrTextView tvRating;
    public final CustomFittrTextView tvReviewDesc;
    public final CustomFittrTextView tvUserRating;
    public final CustomFittrTextView tvUsername;
    public final AppCompatRatingBar updateRating;

    /**
     * These five widgets arrive as the last constructor arguments but are the first ones assigned;
     * because every field is final and written exactly once, the assignment order makes no
     * difference.
     */
    public final com.melmetra.fittr.widgets.CustomFittrTextView editButton;

    public final androidx.recyclerview.widget.RecyclerView rvFeedbackList;

    public final com.melmetra.fittr.widgets.CustomButton submitButton;

    public final com.melmetra.fittr.widgets.CustomFittrTextView tvGrowthPercentage;

    public final com.melmetra.fittr.widgets.CustomFittrTextView tvPositiveCount;

    /**
     * Arguments fill fields by position, and many share a type, so the compiler cannot catch a
     * swap. Examples of the mapping: llFeedback takes linearLayout7, indicatorTwo takes
     * linearLayout8, parentRatingLayout takes constraintLayout2, tvGrowthDesc takes
     * customFittrTextView5 and tvUsername takes customFittrTextView16.
     */
    protected FeedbackFormBinding(Object dataBindingComponent, View rootView, int localFieldCount, ImageView imageView,
                                  ImageView imageView2, CustomEditText customEditText, LinearLayout linearLayout,
                                  Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4,
                                  Guideline guideline5, ImageView imageView3, ImageView imageView4, ImageView imageView5,
                                  ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9,
                                  ImageView imageView10, CircleImageView circleImageView, LinearLayout linearLayout2,
                                  LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5,
                                  LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8,
                                  ConstraintLayout constraintLayout, NestedScrollView nestedScrollView,
                                  View view, ConstraintLayout constraintLayout2, AppCompatRatingBar appCompatRatingBar,
                                  Group group, RecyclerView recyclerView,
                                  RecyclerView recyclerView2, SeekBar seekBar, SeekBar seekBar2, SeekBar seekBar3,
                                  SeekBar seekBar4, SeekBar seekBar5, TextInputLayout textInputLayout,
                                  CustomFittrTextView customFittrTextView, CustomFittrTextView customFittrTextView2,
                                  CustomFittrTextView customFittrTextView3, CustomFittrTextView customFittrTextView4,
                                  CustomFittrTextView customFittrTextView5, CustomFittrTextView customFittrTextView6,
                                  CustomFittrTextView customFittrTextView7, CustomFittrTextView customFittrTextView8,
                                  CustomFittrTextView customFittrTextView9, CustomFittrTextView customFittrTextView10,
                                  CustomFittrTextView customFittrTextView11, CustomFittrTextView customFittrTextView12,
                                  CustomFittrTextView customFittrTextView13, CustomFittrTextView customFittrTextView14,
                                  CustomFittrTextView customFittrTextView15, CustomFittrTextView customFittrTextView16,
                                  CustomFittrTextView customFittrTextView17,
                                  AppCompatRatingBar appCompatRatingBar2, com.melmetra.fittr.widgets.CustomFittrTextView editButton, androidx.recyclerview.widget.RecyclerView rvFeedbackList, com.melmetra.fittr.widgets.CustomButton submitButton, com.melmetra.fittr.widgets.CustomFittrTextView tvGrowthPercentage, com.melmetra.fittr.widgets.CustomFittrTextView tvPositiveCount) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.tvPositiveCount = tvPositiveCount;
        this.tvGrowthPercentage = tvGrowthPercentage;
        this.submitButton = submitButton;
        this.rvFeedbackList = rvFeedbackList;
        this.editButton = editButton;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.edtReview = customEditText;
        this.emptyView = linearLayout;
        this.ivSmiley = imageView3;
        this.iconTwo = imageView4;
        this.iconThree = imageView5;
        this.iconFour = imageView6;
        this.iconFive = imageView7;
        this.iconSix = imageView8;
        this.iconSeven = imageView9;
        this.ivUpArrowGreen = imageView10;
        this.userAvatar = circleImageView;
        this.llFeedback = linearLayout7;
        this.indicatorTwo = linearLayout8;
        this.scrollContainer = nestedScrollView;
        this.overlayRating = view;
        this.parentRatingLayout = constraintLayout2;
        this.ratingbar = appCompatRatingBar;
        this.ratingpart = group;
        this.rvCategory = recyclerView;
        this.recyclerViewTwo = recyclerView2;
        this.seekBar1 = seekBar;
        this.seekBar2 = seekBar2;
        this.seekBar3 = seekBar3;
        this.seekBar4 = seekBar4;
        this.seekBar5 = seekBar5;
        // The text fields skip numbers. labelTwo is customFittrTextView2, but labelFour is
        // customFittrTextView6 and labelFive is customFittrTextView8, so a field's name does not
        // tell you its argument index.
        this.tvFeedback = customFittrTextView;
        this.labelTwo = customFittrTextView2;
        this.tvGrowthDesc = customFittrTextView5;
        this.labelFour = customFittrTextView6;
        this.labelFive = customFittrTextView8;
        this.tvPostTime = customFittrTextView9;
        this.tvRating = customFittrTextView10;
        this.tvReviewDesc = customFittrTextView12;
        this.tvUserRating = customFittrTextView15;
        this.tvUsername = customFittrTextView16;
        this.updateRating = appCompatRatingBar2;
    }

    /**
     * Implemented by a subclass. getCommentHandler reads mCommentHandler, so what it returns
     * depends on the implementation storing the handler there.
     */
    public abstract void setCommentHandler(FeedbackListAdapter handler);

    /**
     * Implemented by a subclass. getFeedbackModel reads mFeedbackModel, so the implementation must
     * store the model there for the getter to see it.
     */
    public abstract void setFeedbackModel(FeedbackRatingsModel model);

    /**
     * Returns the stored reference as is, or null if nothing has been stored.
     */
    public FeedbackListAdapter getCommentHandler() {
        return mCommentHandler;
    }

    /**
     * Returns the same model object the field holds, so changes a caller makes to it are visible
     * through the binding.
     */
    public FeedbackRatingsModel getFeedbackModel() {
        return mFeedbackModel;
    }
}
