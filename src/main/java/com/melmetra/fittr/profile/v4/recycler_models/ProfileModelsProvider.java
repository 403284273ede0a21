/*
 * Builds the ordered list of recycler models for a profile screen from one snapshot of profile
 * details, posts, activities, a loading flag and a LiveData holding the selected post type.
 * generateModels is the public entry point: it emits the profile sections first, then either the
 * activity rows or the post rows depending on whether postType currently holds 1, and finally a
 * loading row while isLoading is set. A candidate model is added only when its shouldIgnore
 * returns false, so each section decides its own visibility. Only profile can be replaced after
 * construction, through setProfile.
 */
package com.melmetra.fittr.profile.v4.recycler_models;

import androidx.lifecycle.LiveData;

import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.feeds.models.ActivityPost;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.home.recyclermodels.PostsLoadingModel;
import com.melmetra.fittr.profile.model.Profile;
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;
import com.melmetra.fittr.profile.v4.recycler_models.feed.ArticleFeedRecyclerModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.RecipeFeedRecyclerModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.TransformationsFeedRecyclerModel;
import com.melmetra.fittr.profile.v4.recycler_models.feed.UserFeedRecyclerModel;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileModelsProvider {
   /**
    * May be null: then no profile sections are produced, and activity rows get a null profile name
    * and id.
    */
   private ProfileDetails profile;
   private final ArrayList<Post> posts;
   private final ArrayList<ActivityPost> activities;
   /**
    * Must itself be non-null because generateModels reads its value. Only the value 1 selects
    * activities; any other value, or no value yet, selects posts.
    */
   private final LiveData<Integer> postType;
   /**
    * While true, the empty-state header is suppressed in both lists and a PostsLoadingModel is
    * appended last.
    */
   private final boolean isLoading;
   /**
    * Forwarded only to ProfileUserInfoModel; the defaults bridge constructor can set it to -1.
    */
   private final int skillId;
   private final boolean hideEnrol;

   public ProfileModelsProvider(ProfileDetails profile, ArrayList<Post> posts, ArrayList<ActivityPost> activities, LiveData<Integer> postType, boolean isLoading, int skillId, boolean hideEnrol) {
      super();
      this.profile = profile;
      this.posts = posts;
      this.activities = activities;
      this.postType = postType;
      this.isLoading = isLoading;
      this.skillId = skillId;
      this.hideEnrol = hideEnrol;
   }

   // Default-argument bridge: bit 0x20 of the mask selects skillId = -1.
   public ProfileModelsProvider(ProfileDetails profile, ArrayList posts, ArrayList activities, LiveData postType, boolean isLoading, int skillId, boolean hideEnrol, int defaultsMask, DefaultConstructorMarker marker) {
      // Only that bit is read, so every other argument is used as passed even when other mask bits
      // are set.
      this(profile, posts, activities, postType, isLoading, (defaultsMask & 32) != 0 ? -1 : skillId, hideEnrol);
   }

   /**
    * Maps each activity to a feed row: "follow" activities become user rows, and the rest are
    * chosen by the numeric group id of their activity data. Every row is stamped with the activity
    * type and with the name and user id of the profile being viewed, not of the activity's author.
    */
   private final ArrayList<BaseRecyclerListModel> generateActivityModels(ArrayList<ActivityPost> activityPosts) {
      ArrayList<BaseRecyclerListModel> models = new ArrayList<>();
      for (ActivityPost activity : activityPosts) {
         // Declared inside the loop so a previous activity's id never carries over; it stays null
         // when profile or its Profile is missing.
         String profileId = null;
         // Follow rows are built without updateCommentModel, unlike every other branch below.
         if ("follow".equals(activity.getActivityType())) {
            UserFeedRecyclerModel model = new UserFeedRecyclerModel(activity.getActivityData());
            model.setActivityType(activity.getActivityType());
            ProfileDetails details = this.profile;
            Profile owner;
            String profileName;
            if (details != null && (owner = details.getProfile()) != null) {
               profileName = owner.getName();
            } else {
               profileName = null;
            }
            model.setActivityProfileName(profileName);
            ProfileDetails idDetails = this.profile;
            if (idDetails != null) {
               Profile idOwner = idDetails.getProfile();
               if (idOwner != null) {
                  profileId = idOwner.getUserId();
               }
            }
            model.setActivityProfileId(profileId);
            if (!model.shouldIgnore()) {
               models.add(model);
            }
            continue;
         }

         String groupIdText = activity.getActivityData().getGroupId();
         // A group id that is not a decimal integer makes parseInt throw NumberFormatException,
         // which escapes and aborts the whole build.
         int groupId = Integer.parseInt(groupIdText);
         if (groupId == GroupEnum.ARTICLES.getValue()) {
            ArticleFeedRecyclerModel model = new ArticleFeedRecyclerModel(activity.getActivityData());
            model.setActivityType(activity.getActivityType());
            ProfileDetails details = this.profile;
            Profile owner;
            String profileName;
            if (details != null && (owner = details.getProfile()) != null) {
               profileName = owner.getName();
            } else {
               profileName = null;
            }
            model.setActivityProfileName(profileName);
            ProfileDetails idDetails = this.profile;
            if (idDetails != null) {
               Profile idOwner = idDetails.getProfile();
               if (idOwner != null) {
                  profileId = idOwner.getUserId();
               }
            }
            model.setActivityProfileId(profileId);
            // Called after the activity type, name and id are set, so the comment model is
            // refreshed with this row's final metadata.
            model.updateCommentModel();
            if (!model.shouldIgnore()) {
               models.add(model);
            }
            continue;
         }

         if (groupId == GroupEnum.RECIPE.getValue()) {
            RecipeFeedRecyclerModel model = new RecipeFeedRecyclerModel(activity.getActivityData());
            model.setActivityType(activity.getActivityType());
            ProfileDetails details = this.profile;
            Profile owner;
            String profileName;
            if (details != null && (owner = details.getProfile()) != null) {
               profileName = owner.getName();
            } else {
               profileName = null;
            }
            model.setActivityProfileName(profileName);
            ProfileDetails idDetails = this.profile;
            if (idDetails != null) {
               Profile idOwner = idDetails.getProfile();
               if (idOwner != null) {
                  profileId = idOwner.getUserId();
               }
            }
            model.setActivityProfileId(profileId);
            model.updateCommentModel();
            if (!model.shouldIgnore()) {
               models.add(model);
            }
            continue;
         }

         if (groupId == GroupEnum.TRANSFORMATIONS.getValue()) {
            TransformationsFeedRecyclerModel model = new TransformationsFeedRecyclerModel(activity.getActivityData());
            model.setActivityType(activity.getActivityType());
            ProfileDetails details = this.profile;
            Profile owner;
            String profileName;
            if (details != null && (owner = details.getProfile()) != null) {
               profileName = owner.getName();
            } else {
               profileName = null;
            }
            model.setActivityProfileName(profileName);
            ProfileDetails idDetails = this.profile;
            if (idDetails != null) {
               Profile idOwner = idDetails.getProfile();
               if (idOwner != null) {
                  profileId = idOwner.getUserId();
               }
            }
            model.setActivityProfileId(profileId);
            model.updateCommentModel();
            if (!model.shouldIgnore()) {
               models.add(model);
            }
            continue;
         }

         // Any group id other than articles, recipe or transformations falls through to the
         // generic feed row.
         FeedRecyclerModel model = new FeedRecyclerModel(activity.getActivityData());
         model.setActivityType(activity.getActivityType());
         ProfileDetails details = this.profile;
         Profile owner;
         String profileName;
         if (details != null && (owner = details.getProfile()) != null) {
            profileName = owner.getName();
         } else {
            profileName = null;
         }
         model.setActivityProfileName(profileName);
         ProfileDetails idDetails = this.profile;
         if (idDetails != null) {
            Profile idOwner = idDetails.getProfile();
            if (idOwner != null) {
               profileId = idOwner.getUserId();
            }
         }
         model.setActivityProfileId(profileId);
         model.updateCommentModel();
         if (!model.shouldIgnore()) {
            models.add(model);
         }
      }

      // When every activity was filtered out or the list was empty, and nothing is still loading,
      // a single text header with argument 1 takes the list's place, subject to its own
      // shouldIgnore.
      if (models.isEmpty() && !this.isLoading) {
         ProfileTextHeaderModel headerModel = new ProfileTextHeaderModel(1);
         if (!headerModel.shouldIgnore()) {
            models.add(headerModel);
         }
      }

      return models;
   }

   /**
    * Same group-id dispatch as the activity path, but rows wrap the Post directly and get no
    * activity metadata or comment-model refresh.
    */
   private final ArrayList<BaseRecyclerListModel> generateFeedModels(ArrayList<Post> feedPosts) {
      ArrayList<BaseRecyclerListModel> models = new ArrayList<>();
      for (Post post : feedPosts) {
         String groupIdText = post.getGroupId();
         // As above, a non-numeric group id throws here and stops the whole list.
         int groupId = Integer.parseInt(groupIdText);
         if (groupId == GroupEnum.ARTICLES.getValue()) {
            ArticleFeedRecyclerModel articleModel = new ArticleFeedRecyclerModel(post);
            if (!articleModel.shouldIgnore()) {
               models.add(articleModel);
            }
         } else if (groupId == GroupEnum.RECIPE.getValue()) {
            RecipeFeedRecyclerModel recipeModel = new RecipeFeedRecyclerModel(post);
            if (!recipeModel.shouldIgnore()) {
               models.add(recipeModel);
            }
         } else if (groupId == GroupEnum.TRANSFORMATIONS.getValue()) {
            TransformationsFeedRecyclerModel transformationsModel = new TransformationsFeedRecyclerModel(post);
            if (!transformationsModel.shouldIgnore()) {
               models.add(transformationsModel);
            }
         } else {
            FeedRecyclerModel feedModel = new FeedRecyclerModel(post);
            if (!feedModel.shouldIgnore()) {
               models.add(feedModel);
            }
         }
      }

      // Same empty-state rule as for activities: an empty result while not loading gets the text
      // header with argument 1.
      if (models.isEmpty() && !this.isLoading) {
         ProfileTextHeaderModel headerModel = new ProfileTextHeaderModel(1);
         if (!headerModel.shouldIgnore()) {
            models.add(headerModel);
         }
      }

      return models;
   }

   /**
    * Emits the header sections in a fixed order: user info, social info, skill info, then either
    * the private-status row alone or the detail sections ending with the post-type selector.
    */
   private final ArrayList<BaseRecyclerListModel> generateProfileModels() {
      ArrayList<BaseRecyclerListModel> models = new ArrayList<>();
      ProfileDetails details = this.profile;
      // With no profile, the caller still appends the posts or activities section after this empty
      // list.
      if (details == null) {
         return models;
      } else {
         if (details != null) {
            ProfileUserInfoModel userInfoModel = new ProfileUserInfoModel(details, this.skillId, this.hideEnrol);
            if (!userInfoModel.shouldIgnore()) {
               models.add(userInfoModel);
            }

            ProfileSocialInfoModel socialInfoModel = new ProfileSocialInfoModel(details);
            if (!socialInfoModel.shouldIgnore()) {
               models.add(socialInfoModel);
            }

            ProfileSkillInfoModel skillInfoModel = new ProfileSkillInfoModel(details);
            if (!skillInfoModel.shouldIgnore()) {
               models.add(skillInfoModel);
            }

            // A locked private profile shows nothing past its status.
            ProfilePrivateStatusModel privateStatusModel = new ProfilePrivateStatusModel(details);
            // The selector sits in the else branch, so on a locked profile it is dropped too,
            // while generateModels still appends the post or activity rows, or the empty-state
            // header, after the status row.
            if (!privateStatusModel.shouldIgnore()) {
               models.add(privateStatusModel);
            } else {
               ProfileCompanyNameModel companyNameModel = new ProfileCompanyNameModel(details);
               if (!companyNameModel.shouldIgnore()) {
                  models.add(companyNameModel);
               }

               ProfileBioModel bioModel = new ProfileBioModel(details);
               if (!bioModel.shouldIgnore()) {
                  models.add(bioModel);
               }

               ProfileSocialLinksModel socialLinksModel = new ProfileSocialLinksModel(details);
               if (!socialLinksModel.shouldIgnore()) {
                  models.add(socialLinksModel);
               }

               ProfileSpecialityModel specialityModel = new ProfileSpecialityModel(details);
               if (!specialityModel.shouldIgnore()) {
                  models.add(specialityModel);
               }

               ProfileCertificatesModel certificatesModel = new ProfileCertificatesModel(details);
               if (!certificatesModel.shouldIgnore()) {
                  models.add(certificatesModel);
               }

               PTTrainerCertificatesModel trainerCertificatesModel = new PTTrainerCertificatesModel(details);
               if (!trainerCertificatesModel.shouldIgnore()) {
                  models.add(trainerCertificatesModel);
               }

               ProfileInterestModel interestModel = new ProfileInterestModel(details);
               if (!interestModel.shouldIgnore()) {
                  models.add(interestModel);
               }

               // Receives the same LiveData the provider uses, so the selector's state matches the
               // list generateModels chooses next.
               ProfilePostsTypeSelectorModel postsTypeSelectorModel = new ProfilePostsTypeSelectorModel(details, this.postType);
               if (!postsTypeSelectorModel.shouldIgnore()) {
                  models.add(postsTypeSelectorModel);
               }
            }
         }

         return models;
      }
   }

   /**
    * Example: postType holds 1 and isLoading is true, giving the profile sections, then the
    * activity rows (no empty-state header, since loading), then the loading row. If postType holds
    * 0 or null, the post rows replace the activity rows.
    */
   public final ArrayList<BaseRecyclerListModel> generateModels() {
      ArrayList<BaseRecyclerListModel> models = new ArrayList<>();
      models.addAll(this.generateProfileModels());
      Integer selectedType = this.postType.getValue();
      if (selectedType != null && 1 == selectedType) {
         models.addAll(this.generateActivityModels(this.activities));
      } else {
         models.addAll(this.generateFeedModels(this.posts));
      }

      if (this.isLoading) {
         models.add(new PostsLoadingModel());
      }

      return models;
   }

   public final ArrayList<ActivityPost> getActivities() {
      return this.activities;
   }

   public final boolean getHideEnrol() {
      return this.hideEnrol;
   }

   public final LiveData<Integer> getPostType() {
      return this.postType;
   }

   public final ArrayList<Post> getPosts() {
      return this.posts;
   }

   public final ProfileDetails getProfile() {
      return this.profile;
   }

   public final int getSkillId() {
      return this.skillId;
   }

   public final boolean isLoading() {
      return this.isLoading;
   }

   /**
    * Takes effect on the next generateModels call; models already built keep the details they were
    * given.
    */
   public final void setProfile(ProfileDetails profile) {
      this.profile = profile;
   }
}
