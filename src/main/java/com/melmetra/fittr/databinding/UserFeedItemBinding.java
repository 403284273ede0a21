/*
 * Binds one feed item card. setFeedModel stores a UserFeedRecyclerModel and marks bit 0. Each pass
 * then reads the model's name, activity title, corporate tag, image and three flags, and writes
 * text, visibility and the avatar image from them. Every write is guarded by the same mask, so a
 * model change and a full rebind rewrite the same set of views.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.feed.UserFeedRecyclerModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFeedItemBinding extends FeedsUserItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * There is no id mapping: mapBindings locates all six bound views through their binding tags in
   * slots 1 to 6, with the card root at slot 0.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final MaterialCardView mboundView0;

  // bit 0: feedModel changed, bit 1: full rebind
  private long mDirtyFlags = -1L;

  public UserFeedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots cover the root and the six bound views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private UserFeedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views are passed in the parent's parameter order, which differs from slot order; for
    // example, slot 2, a plain View, is passed second.
    super(bindingComponent, root, 0, (CustomFittrTextView) bindings[1], (View) bindings[2],
            (CustomFittrTextView) bindings[4], (CustomFittrTextView) bindings[6],
            (CircleImageView) bindings[3], (CustomFittrTextView) bindings[5]);

    // Clears the tags that mapBindings used to find these views.
    this.actionText.setTag(null);
    this.nameText.setTag(null);
    this.dividerView.setTag(null);
    this.timestampText.setTag(null);
    this.mboundView0 = (MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.avatarImage.setTag(null);
    this.captionText.setTag(null);

    setRootTag(root);

    invalidateAll();

  }

  @Override
  public boolean hasPendingBindings() {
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
      // Bit 1 alone is treated the same as a model change by the 0x3 masks, so a full rebind
      // rewrites every view.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
  @Override
  public void setFeedModel(UserFeedRecyclerModel FeedModel) {
    // A null model is accepted and stored, and the next pass writes defaults for it.
    this.mFeedModel = FeedModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and zeroing the flags together lets a setFeedModel call made during the pass
      // schedule a fresh one.
      mDirtyFlags = 0;
    }
    java.lang.String activityTitleTextFeedModelActivityTitle = null;
    int featureModelIsActivityViewVISIBLEViewGON = 0;
    int featureModelIsCoachViewVISIBLEViewGONE = 0;
    boolean featureModelIsActivity = false;
    java.lang.String featureModelUserImage = null;
    boolean featureModelIsCorporateUser = false;
    java.lang.String timestampTextFeedModelCorporateTag = null;
    boolean featureModelIsCoach = false;
    java.lang.String activityTitleTextFeedModelUserName = null;
    int timestampTextFeedModelCorporateTagViewVISIBLEViewGONE = 0;
    int featureModelIsActivityViewVISIBLEViewGONE = 0;
    // The model is read once into a local, so all views in this pass come from the same instance.
    UserFeedRecyclerModel featureModel = this.mFeedModel;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model every local keeps its default: null strings and false flags. All three
        // visibility values then become GONE, and the avatar gets a null image.
        if (featureModel != null) {
          // read featureModel.userName
          activityTitleTextFeedModelUserName = featureModel.getUserName();
          // read featureModel.activityTitle
          activityTitleTextFeedModelActivityTitle = featureModel.activityTitle();
          // read featureModel.isCorporateUser
          featureModelIsCorporateUser = featureModel.isCorporateUser();
          // read featureModel.isCoach
          featureModelIsCoach = featureModel.isCoach();
          // read featureModel.userImage
          featureModelUserImage = featureModel.getUserImage();
          // read featureModel.isActivity
          featureModelIsActivity = featureModel.isActivity();
          // read featureModel.corporateTag
          timestampTextFeedModelCorporateTag = featureModel.getCorporateTag();
        }
      if((dirtyFlags & 0x3L) != 0) {
        if(featureModelIsCorporateUser) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(featureModelIsCoach) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(featureModelIsActivity) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }
        // read featureModel.isCorporateUser ? View.VISIBLE : View.GONE
        timestampTextFeedModelCorporateTagViewVISIBLEViewGONE = ((featureModelIsCorporateUser) ? (View.VISIBLE) : (View.GONE));
        // read featureModel.isCoach ? View.VISIBLE : View.GONE
        featureModelIsCoachViewVISIBLEViewGONE = ((featureModelIsCoach) ? (View.VISIBLE) : (View.GONE));
        // read featureModel.isActivity ? View.VISIBLE : View.GONE
        featureModelIsActivityViewVISIBLEViewGONE = ((featureModelIsActivity) ? (View.VISIBLE) : (View.GONE));
    }
    // Example: isActivity true, isCoach false and isCorporateUser true show actionText, nameText
    // and timestampText and hide dividerView.
    if ((dirtyFlags & 0x3L) != 0) {
      // Both actionText and nameText below are shown only when isActivity is true.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, activityTitleTextFeedModelActivityTitle);
      this.actionText.setVisibility(featureModelIsActivityViewVISIBLEViewGONE);
      this.nameText.setVisibility(featureModelIsActivityViewVISIBLEViewGONE);
      // dividerView follows isCoach, not isActivity.
      this.dividerView.setVisibility(featureModelIsCoachViewVISIBLEViewGONE);
      // The corporate tag is always written, but it is visible only for a corporate user, so a
      // non-corporate user's tag is set but hidden.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timestampText, timestampTextFeedModelCorporateTag);
      this.timestampText.setVisibility(timestampTextFeedModelCorporateTagViewVISIBLEViewGONE);
      // Passes the model's image string and the profile drawable, loaded through
      // AppCompatResources from the avatar's own context, with true as the fifth argument.
      ViewExtensionsKt.loadImage(this.avatarImage, featureModelUserImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.profile), null, true, null);
      // captionText carries the user name, while actionText carries the activity title.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, activityTitleTextFeedModelUserName);
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Always returns false, so setFeedModel is the only way to supply the model.
        return false;
    }
}
