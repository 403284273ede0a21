/*
 * Models the notice shown on another user's private profile that the viewer does not follow. It
 * records the private flag, a FollowStatus parsed from the profile's following-status string, and
 * whether the profile is the viewer's own. shouldIgnore combines the three. updateProfile
 * refreshes the flag and status from new details.
 */
package com.melmetra.fittr.profile.v4.recycler_models;

import com.melmetra.fittr.follow.FollowStatus;
import com.melmetra.fittr.profile.model.Profile;
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;

public final class ProfilePrivateStatusModel extends BaseProfileDetailListModel {
   private boolean isPrivateProfile;
   private FollowStatus followStatus;
   private boolean isMyProfile;

   public ProfilePrivateStatusModel(ProfileDetails profileDetails) {
      super(profileDetails);
      // Dereferences the Profile before the null check below, so a null Profile throws here.
      this.isPrivateProfile = profileDetails.getProfile().isPrivateAccount();
      Profile profile = profileDetails.getProfile();
      int statusValue;
      if (profile != null) {
         String followingStatus = profile.getFollowingStatus();
         if (followingStatus != null) {
            // The status string must be a decimal integer, or parseInt throws
            // NumberFormatException.
            statusValue = Integer.parseInt(followingStatus);
            FollowStatus status = FollowStatus.fromValue(statusValue);
            this.followStatus = status;
            this.isMyProfile = "MYPROFILE".equals(profileDetails.getProfileType());
            return;
         }
      }

      // Without a known following status, value 1 is used.
      statusValue = 1;
      FollowStatus defaultStatus = FollowStatus.fromValue(statusValue);
      this.followStatus = defaultStatus;
      this.isMyProfile = "MYPROFILE".equals(profileDetails.getProfileType());
   }

   @Override
   public long getId() {
      // Constant id and type, shared by every instance of this row.
      return 9L;
   }

   public final FollowStatus getFollowStatus() {
      return this.followStatus;
   }

   @Override
   public int getType() {
      return 9;
   }

   public final boolean isMyProfile() {
      return this.isMyProfile;
   }

   public final boolean isPrivateProfile() {
      return this.isPrivateProfile;
   }

   public final void setFollowStatus(FollowStatus followStatus) {
      this.followStatus = followStatus;
   }

   public final void setMyProfile(boolean isMyProfile) {
      this.isMyProfile = isMyProfile;
   }

   public final void setPrivateProfile(boolean isPrivateProfile) {
      this.isPrivateProfile = isPrivateProfile;
   }

   @Override
   public boolean shouldIgnore() {
      boolean ignore;
      // Shown only for a private account that is not the viewer's own and not FOLLOWING. For
      // example, a private profile whose status parses to FOLLOWING is ignored, which lets
      // generateProfileModels add the detail sections.
      if (!this.isMyProfile && this.isPrivateProfile && this.followStatus != FollowStatus.FOLLOWING) {
         ignore = false;
      } else {
         ignore = true;
      }

      return ignore;
   }

   @Override
   public void updateProfile(ProfileDetails profileDetails) {
      // Refreshes only the private flag and follow status; isMyProfile keeps its constructor
      // value.
      this.isPrivateProfile = profileDetails.getProfile().isPrivateAccount();
      Profile profile = profileDetails.getProfile();
      int statusValue;
      if (profile != null) {
         String followingStatus = profile.getFollowingStatus();
         if (followingStatus != null) {
            statusValue = Integer.parseInt(followingStatus);
            FollowStatus status = FollowStatus.fromValue(statusValue);
            this.followStatus = status;
            return;
         }
      }

      statusValue = 1;
      FollowStatus defaultStatus = FollowStatus.fromValue(statusValue);
      this.followStatus = defaultStatus;
   }
}
