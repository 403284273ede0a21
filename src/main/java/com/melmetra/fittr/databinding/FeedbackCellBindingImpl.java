/*
 * Fills a feedback list cell from a FeedbackListDataModel. setFeedbackItem stores the model, sets
 * a dirty bit and requests a rebind. executeBindings later reads the model and its trainee, loads
 * the trainee's picture into the avatar and writes the comment, rating and trainee name into three
 * text labels. Both steps share mDirtyFlags, guarded by synchronizing on the binding.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feedback.feedback_model.FeedbackListDataModel;
import com.melmetra.fittr.feedback.feedback_model.FeedbackTraineeModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;

public class FeedbackCellBindingImpl extends FeedbackListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the four views that get no data are looked up by id, in slots 5 to 8; slots 1 to 4
        // hold the bound views.
        sViewsWithIds.put(R.id.btnMore, 5);
        sViewsWithIds.put(R.id.iv_star, 6);
        sViewsWithIds.put(R.id.tv_post_time, 7);
        sViewsWithIds.put(R.id.tv_report, 8);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FeedbackCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0, the bound views at 1 to 4 and the id views at 5 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FeedbackCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            );
        // Clears the tags of the root and the four bound views and leaves the id-only views as
        // they are.
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLabel.setTag(null);
        this.bodyLabel.setTag(null);
        this.ratingLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set here, yet executeBindings tests 0x3, so one full binding pass
                // runs even before a model is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFeedbackItem(FeedbackListDataModel Feedback) {
        this.mFeedback = Feedback;
        synchronized(this) {
            // OR-ing keeps any bit already pending, so 0x2 left from construction becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Fires a property change for the id shown, then queues the rebind so the labels update on
        // the next pass.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setFeedbackItem call made
            // during a pass sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackListDataModel feedback = this.mFeedback;
        FeedbackTraineeModel user_trainee = null;
        boolean hasProfilePicture = false;
        String feedbackRating = null;
        String feedbackComment = null;
        String traineeName = null;
        String profileImageUrl = null;

        // Either bit means the model may have changed; with neither, every value stays null and no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves trainee, rating and comment null, so the labels receive null
                // and the avatar gets an empty url.
                if (feedback != null) {
                    user_trainee = feedback.getUser_trainee();
                    feedbackRating = feedback.getRating();
                    feedbackComment = feedback.getFeedback();
                }

                if (user_trainee != null) {
                    profileImageUrl = user_trainee.getProfile_picture();
                    traineeName = user_trainee.getName();
                }
                if (profileImageUrl != null) {
                    hasProfilePicture = true;
                }
                dirtyFlags |= hasProfilePicture ? 0x8L : 0x4L;
        }
        // a missing profile picture is passed on as an empty url
        String profileImage = ((dirtyFlags & 0x3L) != 0) ? (hasProfilePicture ? profileImageUrl : "") : null;
        if ((dirtyFlags & 0x3L) != 0) {
            // Loads the url into avatarImage and passes the profile drawable, resolved from the
            // avatar's own context, along with it.
            ViewExtensionsKt.loadImage(this.avatarImage, profileImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.profile), null, false, null);
            // The code pairs the values this way: the comment into titleLabel, the rating into
            // bodyLabel and the trainee name into ratingLabel.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, feedbackComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyLabel, feedbackRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingLabel, traineeName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag: bit 0 is the feedback variable, bit 1 rebinds everything
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
