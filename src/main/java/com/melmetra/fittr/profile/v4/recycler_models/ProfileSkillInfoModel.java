/*
 * Models the profile row listing the user's skills. It keeps the details and a skill list that is
 * never null after construction or updateProfile. The row is hidden when the list is empty.
 */
package com.melmetra.fittr.profile.v4.recycler_models;

import com.melmetra.fittr.enrolment.model.package_details.SkillInfo;
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;

import java.util.ArrayList;

public final class ProfileSkillInfoModel extends BaseProfileDetailListModel {
   private ProfileDetails profileDetails;
   private ArrayList<SkillInfo> skillInfos;

   public ProfileSkillInfoModel(ProfileDetails profileDetails) {
      super(profileDetails);
      this.profileDetails = profileDetails;
      ArrayList<SkillInfo> loadedSkillInfos = profileDetails.getSkillInfos();
      ArrayList<SkillInfo> resolvedSkillInfos = loadedSkillInfos;
      // A null list from the details becomes an empty one, so shouldIgnore can call isEmpty
      // without a null check.
      if (loadedSkillInfos == null) {
         resolvedSkillInfos = new ArrayList<>();
      }

      this.skillInfos = resolvedSkillInfos;
   }

   @Override
   public long getId() {
      return 37L;
   }

   public final ProfileDetails getProfileDetails() {
      return this.profileDetails;
   }

   public final ArrayList<SkillInfo> getSkillInfos() {
      return this.skillInfos;
   }

   @Override
   public int getType() {
      return 37;
   }

   public final void setProfileDetails(ProfileDetails profileDetails) {
      this.profileDetails = profileDetails;
   }

   public final void setSkillInfos(ArrayList<SkillInfo> skillInfos) {
      this.skillInfos = skillInfos;
   }

   @Override
   public boolean shouldIgnore() {
      boolean ignore;
      // Both a missing and an empty skill list hide the row.
      if (this.skillInfos.isEmpty()) {
         ignore = true;
      } else {
         ignore = false;
      }

      return ignore;
   }

   @Override
   public void updateProfile(ProfileDetails profileDetails) {
      // Only the skill list is refreshed, with the same null-to-empty rule; the stored
      // profileDetails stays as set before.
      ArrayList<SkillInfo> updatedSkillInfos = profileDetails.getSkillInfos();
      this.skillInfos = updatedSkillInfos == null ? new ArrayList<>() : updatedSkillInfos;
   }
}
