/*
 * Binds the feedback screen layout. The constructor maps 63 views into an array and passes them to
 * the parent. Two setters store a comment adapter and a ratings model, and each marks its own
 * dirty bit. Each rebind pass reads and clears those bits under the object's lock and updates only
 * the views tied to the set bits: the model drives three text views and the visibility of
 * indicatorTwo, the adapter goes on recyclerViewTwo, and the avatar is touched only on a full
 * rebind.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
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
import com.melmetra.fittr.R;
import com.melmetra.fittr.feedback.feedback_model.FeedbackRatingsModel;
import com.melmetra.fittr.feedback.feedback_model.Myfeedback;
import com.melmetra.fittr.feedback.feedback_views.FeedbackListAdapter;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FeedbackFragmentBinding extends FeedbackFormBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 7 through 62, and slot 0 is the root. Slots 1 to 6 have no entry here, so
   * mapBindings locates them through the views' binding tags, which is why those tags are cleared
   * in the constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rvCategory, 7);
    sViewsWithIds.put(R.id.nestedScrollView, 8);
    sViewsWithIds.put(R.id.parent_rating_layout, 9);
    sViewsWithIds.put(R.id.guideline, 10);
    sViewsWithIds.put(R.id.guideline2, 11);
    sViewsWithIds.put(R.id.guideline3, 12);
    sViewsWithIds.put(R.id.guideline4, 13);
    sViewsWithIds.put(R.id.guideline5, 14);
    sViewsWithIds.put(R.id.tv_rating, 15);
    sViewsWithIds.put(R.id.ratingbar, 16);
    sViewsWithIds.put(R.id.iv_up_arrow_green, 17);
    sViewsWithIds.put(R.id.ratingpart, 18);
    sViewsWithIds.put(R.id.iv_smiley, 19);
    sViewsWithIds.put(R.id.tv_growth_desc, 20);
    sViewsWithIds.put(R.id.tv_review_desc, 21);
    sViewsWithIds.put(R.id.linearLayout18, 22);
    sViewsWithIds.put(R.id.iv_star, 23);
    sViewsWithIds.put(R.id.tv_five_rating, 24);
    sViewsWithIds.put(R.id.seekBar5, 25);
    sViewsWithIds.put(R.id.linearLayout15, 26);
    sViewsWithIds.put(R.id.iv_star1, 27);
    sViewsWithIds.put(R.id.tv_four_rating, 28);
    sViewsWithIds.put(R.id.seekBar4, 29);
    sViewsWithIds.put(R.id.linearLayout14, 30);
    sViewsWithIds.put(R.id.iv_star2, 31);
    sViewsWithIds.put(R.id.tv_three_rating, 32);
    sViewsWithIds.put(R.id.seekBar3, 33);
    sViewsWithIds.put(R.id.linearLayout16, 34);
    sViewsWithIds.put(R.id.iv_star3, 35);
    sViewsWithIds.put(R.id.tv_two_rating, 36);
    sViewsWithIds.put(R.id.seekBar2, 37);
    sViewsWithIds.put(R.id.linearLayout17, 38);
    sViewsWithIds.put(R.id.iv_star4, 39);
    sViewsWithIds.put(R.id.tv_one_rating, 40);
    sViewsWithIds.put(R.id.seekBar1, 41);
    sViewsWithIds.put(R.id.ll_feedback, 42);
    sViewsWithIds.put(R.id.my_feedback, 43);
    sViewsWithIds.put(R.id.txtMyFeedback, 44);
    sViewsWithIds.put(R.id.tv_username, 45);
    sViewsWithIds.put(R.id.btnMore, 46);
    sViewsWithIds.put(R.id.iv_star_, 47);
    sViewsWithIds.put(R.id.tv_user_rating, 48);
    sViewsWithIds.put(R.id.tv_post_time, 49);
    sViewsWithIds.put(R.id.tv_report, 50);
    sViewsWithIds.put(R.id.tv_feedback, 51);
    sViewsWithIds.put(R.id.empty_view, 52);
    sViewsWithIds.put(R.id.updateRating, 53);
    sViewsWithIds.put(R.id.textContainer, 54);
    sViewsWithIds.put(R.id.edtReview, 55);
    sViewsWithIds.put(R.id.btnSend, 56);
    sViewsWithIds.put(R.id.overlay_rating, 57);
        sViewsWithIds.put(R.id.edit_button, 58);
        sViewsWithIds.put(R.id.rv_feedback_list, 59);
        sViewsWithIds.put(R.id.submit_button, 60);
        sViewsWithIds.put(R.id.tv_growth_percentage, 61);
        sViewsWithIds.put(R.id.tv_positive_count, 62);
  }
  private final LinearLayout mboundView0;

  // bit 0: commentHandler changed, bit 1: feedbackModel changed, bit 2: full rebind
  private long mDirtyFlags = -1L;

  public FeedbackFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 63 is one more than the highest slot, 62, so every mapped view fits in the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
  }

  private FeedbackFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent receives the views in its own parameter order, not slot order, so each cast must
    // match the parent's parameter type at that position. Slot 0, the root, is kept here as
    // mboundView0.
    super(bindingComponent, root, 0, (ImageView) bindings[46], (ImageView) bindings[56],
            (CustomEditText) bindings[55], (LinearLayout) bindings[52], (Guideline) bindings[10],
            (Guideline) bindings[11], (Guideline) bindings[12], (Guideline) bindings[13],
            (Guideline) bindings[14], (ImageView) bindings[19], (ImageView) bindings[23],
            (ImageView) bindings[27], (ImageView) bindings[31], (ImageView) bindings[35],
            (ImageView) bindings[39], (ImageView) bindings[47], (ImageView) bindings[17],
            (CircleImageView) bindings[3], (LinearLayout) bindings[30], (LinearLayout) bindings[26],
            (LinearLayout) bindings[34], (LinearLayout) bindings[38], (LinearLayout) bindings[22],
            (LinearLayout) bindings[42], (LinearLayout) bindings[6], (ConstraintLayout) bindings[43],
            (NestedScrollView) bindings[8], (View) bindings[57],
            (ConstraintLayout) bindings[9], (AppCompatRatingBar) bindings[16], (Group) bindings[18],
            (RecyclerView) bindings[7], (RecyclerView) bindings[5], (SeekBar) bindings[41],
            (SeekBar) bindings[37], (SeekBar) bindings[33], (SeekBar) bindings[29],
            (SeekBar) bindings[25], (TextInputLayout) bindings[54],
            (CustomFittrTextView) bindings[51], (CustomFittrTextView) bindings[4],
            (CustomFittrTextView) bindings[24], (CustomFittrTextView) bindings[28],
            (CustomFittrTextView) bindings[20], (CustomFittrTextView) bindings[1],
            (CustomFittrTextView) bindings[40], (CustomFittrTextView) bindings[2],
            (CustomFittrTextView) bindings[49], (CustomFittrTextView) bindings[15],
            (CustomFittrTextView) bindings[50], (CustomFittrTextView) bindings[21],
            (CustomFittrTextView) bindings[32], (CustomFittrTextView) bindings[36],
            (CustomFittrTextView) bindings[48], (CustomFittrTextView) bindings[45],
            (CustomFittrTextView) bindings[44], (AppCompatRatingBar) bindings[53]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[58]
                , (androidx.recyclerview.widget.RecyclerView) bindings[59]
                , (com.melmetra.fittr.widgets.CustomButton) bindings[60]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[61]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[62]
        );

    // These six views are exactly the ones executeBindings writes to; their tags are cleared once
    // mapping is done.
    this.userAvatar.setTag(null);
    this.indicatorTwo.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerViewTwo.setTag(null);
    this.labelFour.setTag(null);
    this.labelTwo.setTag(null);
    this.tvGrowthDesc.setTag(null);

    // Attaches this binding to the root view so it can be looked up from that view later.
    setRootTag(root);

    // The first pass runs with only bit 2 set, which matches the masks 0x4, 0x5 and 0x6, so every
    // bound view is written once even before any setter is called.
    invalidateAll();

  }

  @Override
  public boolean hasPendingBindings() {
    // Reports true while any bit is set, from construction until a pass clears the flags.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with bit 2 alone and drops bits 0 and 1. Dropping them changes nothing,
      // because every mask in executeBindings already includes bit 2.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so field changes never mark anything dirty here.
        return false;
    }
  @Override
  public void setCommentHandler(FeedbackListAdapter CommentHandler) {
    // Marks bit 0 only, so the resulting pass touches recyclerViewTwo and leaves the rating views
    // alone.
    this.mCommentHandler = CommentHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // requestRebind schedules the pass for later, so if both setters are called before it runs,
    // their bits are ORed together and handled by one executeBindings call.
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  @Override
  public void setFeedbackModel(FeedbackRatingsModel FeedbackModel) {
    // Marks bit 1 only, so the pass redraws the rating texts, indicatorTwo and subtitle but not
    // recyclerViewTwo.
    this.mFeedbackModel = FeedbackModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // The reference is stored before the bit is set, so the pass triggered by this call reads the
    // new model.
    notifyPropertyChanged(73);
    super.requestRebind();
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags in one locked step means a setter that runs during this pass
      // sets fresh bits and gets a pass of its own, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both variables are read into locals once, so every view in this pass is written from the
    // same adapter and model.
    FeedbackListAdapter commentHandler = this.mCommentHandler;
    int featureModelFeedbackModelCanGiveFeedback = 0;
    float featureModelFeedbackModelPositiveData = 0;
    java.lang.String commentHandlerFeedbackModelmyfeedbackFeedback = null;
    java.lang.String labelThreeFeedbackModelPositiveDataJavaLangString = null;
    FeedbackRatingsModel featureModel = this.mFeedbackModel;
    boolean featureModelFeedbackModelCanGiveFeedbackInt1 = false;
    int featureModelFeedbackModelCanGiveFeedbackViewVISIBLEViewGONE1 = 0;
    float featureModelFeedbackModelGrowthData = 0;
    Myfeedback featureModelFeedbackModelMyfeedback = null;

    java.lang.String labelTwoFeedbackModelGrowthDataJavaLangStringJavaLangString = null;

    // 0x6 means the model changed or a full rebind. A null model leaves growth, positive and
    // canGiveFeedback at 0, giving "0.0%", "0.0" and a hidden indicatorTwo.
    if ((dirtyFlags & 0x6L) != 0) {



        // Example: growth_data 12.5 and positive_data 4 give "12.5%" for labelTwo and "4.0" for
        // tvGrowthDesc, because both are float values turned into text by string concatenation.
        if (featureModel != null) {
          // read featureModel.growth_data
          featureModelFeedbackModelGrowthData = featureModel.getGrowth_data();
          // read featureModel.positive_data
          featureModelFeedbackModelPositiveData = featureModel.getPositive_data();
          // read featureModel.canGiveFeedback
          featureModelFeedbackModelCanGiveFeedback = featureModel.getCan_give_feedback();
          // read featureModel.myfeedback
          featureModelFeedbackModelMyfeedback = featureModel.getMyfeedback();
        }


        // read (featureModel.growth_data) + (\"%\")
        labelTwoFeedbackModelGrowthDataJavaLangStringJavaLangString = (featureModelFeedbackModelGrowthData) + ("%");
        // read ("" + featureModel.positive_data)
        labelThreeFeedbackModelPositiveDataJavaLangString = ""+featureModelFeedbackModelPositiveData;

      // read featureModel.canGiveFeedback ==1
      featureModelFeedbackModelCanGiveFeedbackInt1 = ((featureModelFeedbackModelCanGiveFeedback)==(1));
      if((dirtyFlags & 0x6L) != 0) {
        if(featureModelFeedbackModelCanGiveFeedbackInt1) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }


        // A model whose myfeedback is null leaves the feedback text null, so labelFour is cleared.
        if (featureModelFeedbackModelMyfeedback != null) {
          // read featureModel.myfeedback.feedback
          commentHandlerFeedbackModelmyfeedbackFeedback = featureModelFeedbackModelMyfeedback.getFeedback();
        }
        // read featureModel.canGiveFeedback ==1 ? View.VISIBLE : View.GONE
        featureModelFeedbackModelCanGiveFeedbackViewVISIBLEViewGONE1 = ((featureModelFeedbackModelCanGiveFeedbackInt1) ? (View.VISIBLE) : (View.GONE));
    }
    // Bit 2 is set only through invalidateAll, including the call in the constructor. So the
    // avatar is written once per full rebind and never because of a setter call.
    if ((dirtyFlags & 0x4L) != 0) {
      // Passes a null first argument and the profile drawable, which AppCompatResources loads from
      // the avatar's own context.
      ViewExtensionsKt.loadImage(this.userAvatar, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(userAvatar.getContext(), R.drawable.profile), null, false, null);
    }
    // This uses the same mask as the read block above. On a handler-only pass the locals keep
    // their defaults, and without this check those defaults would blank the rating texts.
    if ((dirtyFlags & 0x6L) != 0) {
      // canGiveFeedback must equal exactly 1 to show indicatorTwo. 0, 2 or any other value sets it
      // to GONE, which also removes it from the layout.
      this.indicatorTwo.setVisibility(featureModelFeedbackModelCanGiveFeedbackViewVISIBLEViewGONE1);
      // labelFour gets myfeedback's feedback text, or null when the model or myfeedback is null.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFour, commentHandlerFeedbackModelmyfeedbackFeedback);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTwo, labelTwoFeedbackModelGrowthDataJavaLangStringJavaLangString);
      // tvGrowthDesc receives the positive_data text, not a growth value.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGrowthDesc, labelThreeFeedbackModelPositiveDataJavaLangString);
    }
    // commentHandler was read without any null check, so a null handler reaches setAdapter as-is.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null handler leaves recyclerViewTwo with no adapter after this pass.
      this.recyclerViewTwo.setAdapter(commentHandler);
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every variable id, so the two variables can only be set through the
        // typed setters above.
        return false;
    }
}
