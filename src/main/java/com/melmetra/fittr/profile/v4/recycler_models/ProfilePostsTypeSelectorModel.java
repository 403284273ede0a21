/*
 * Models the row that switches the profile list between posts and activity, holding whether the
 * profile is the viewer's own, its picture, and a title picked from the shared post-type LiveData.
 */
package com.melmetra.fittr.profile.v4.recycler_models;

import androidx.lifecycle.LiveData;

import com.melmetra.fittr.profile.model.Profile;
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;

public final class ProfilePostsTypeSelectorModel extends BaseRecyclerListModel {
   private final LiveData<Integer> type;
   private boolean isMyProfile;
   private String profileImage;
   private String title;

   public ProfilePostsTypeSelectorModel(ProfileDetails profileDetails, LiveData<Integer> type) {
      super();
      this.type = type;
      // Own-profile status comes only from the profile type string; profileDetails and its Profile
      // must be non-null here.
      this.isMyProfile = "MYPROFILE".equals(profileDetails.getProfileType());
      Profile profile = profileDetails.getProfile();
      this.profileImage = profile.getProfilePicture();
      Integer selectedType = type.getValue();
      byte activitySelected;
      // Mirrors ProfileModelsProvider: only the value 1 means activity, so null or any other value
      // gives "Posts".
      if (selectedType != null && 1 == selectedType) {
         activitySelected = 1;
      } else {
         activitySelected = 0;
      }

      String selectedTitle;
      if (activitySelected != 0) {
         selectedTitle = "Activity";
      } else {
         selectedTitle = "Posts";
      }

      this.title = selectedTitle;
   }

   @Override
   public long getId() {
      // The id and type are constants, so at most one selector row fits a list that keys rows by
      // id.
      return 18L;
   }

   public final String getProfileImage() {
      return this.profileImage;
   }

   public final String getTitle() {
      return this.title;
   }

   @Override
   public int getType() {
      return 18;
   }

   public final boolean isActivity() {
      // Reads the LiveData on every call, whereas title was fixed at construction and changes only
      // through setTitle.
      Integer selectedType = this.type.getValue();
      boolean activity;
      if (selectedType != null && 1 == selectedType) {
         activity = true;
      } else {
         activity = false;
      }

      return activity;
   }

   public final boolean isMyProfile() {
      return this.isMyProfile;
   }

   public final void setMyProfile(boolean isMyProfile) {
      this.isMyProfile = isMyProfile;
   }

   public final void setProfileImage(String profileImage) {
      this.profileImage = profileImage;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   @Override
   public boolean shouldIgnore() {
      // Never hidden, so the selector appears whenever generateProfileModels reaches it.
      return false;
   }
}
