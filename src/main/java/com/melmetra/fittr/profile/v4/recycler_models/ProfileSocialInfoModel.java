/*
 * Turns a ProfileDetails into the fixed texts and visibility flags of the profile counters row.
 * Every value is computed once in the constructor and only read afterwards. Follower counts come
 * from the profile and coach figures from the trainer record, so a missing part yields defaults
 * instead of failing.
 */
package com.melmetra.fittr.profile.v4.recycler_models;

import com.melmetra.fittr.profile.model.Profile;
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;

/**
 * The counters row of a profile: followers and following, and for a coach the number of clients
 * transformed and the rating. The coach counters are hidden for other users.
 */
public final class ProfileSocialInfoModel extends BaseRecyclerListModel {
    private final String followersText;
    private final String followingText;
    private final String transformationText;
    private final String rating;
    private final boolean hideRating;
    private final boolean hideTransformations;

    public ProfileSocialInfoModel(ProfileDetails profileDetails) {
        Profile profile = profileDetails.getProfile();
        // A missing profile or count shows as "0": followers null gives followersText "0", and
        // 1200 gives "1200".
        Integer followers = profile != null ? profile.getFollowers() : null;
        Integer followings = profile != null ? profile.getFollowings() : null;
        followersText = String.valueOf(followers != null ? followers : 0);
        followingText = String.valueOf(followings != null ? followings : 0);
        Trainer trainer = profileDetails.getTrainer();
        // Whether there is a trainer record alone decides if the transformations counter shows,
        // whatever the count is.
        hideTransformations = trainer == null;
        transformationText = trainer != null ? String.valueOf(trainer.getTotalTransformed()) : "";
        rating = trainer != null && trainer.getAvgRating() != null ? trainer.getAvgRating() : "";
        // Rating is hidden on its own when empty, so a coach without an average rating still shows
        // the transformations counter.
        hideRating = rating.isEmpty();
    }

    @Override
    public int getType() {
        // The id equals the type constant, so the adapter sees this row as the same item each time
        // the list is rebuilt.
        return TYPE_SOCIAL_INFO;
    }

    @Override
    public long getId() {
        return TYPE_SOCIAL_INFO;
    }

    @Override
    public boolean shouldIgnore() {
        return false;
    }

    public final String getFollowersText() {
        return followersText;
    }

    public final String getFollowingText() {
        return followingText;
    }

    public final String getTransformationText() {
        return transformationText;
    }

    public final String getRating() {
        return rating;
    }

    public final boolean getHideRating() {
        return hideRating;
    }

    public final boolean getHideTransformations() {
        return hideTransformations;
    }
}
