/*
 * Profile cover row holding the cover image link, its update time, the owner's user id and whether
 * the profile is the viewer's own. The constructor and updateProfile copy the same four values.
 * getProfile is called without a null check, so callers must pass details that carry a profile.
 * shouldIgnore always returns false, so this row is never skipped.
 */
package com.melmetra.fittr.profile.v4.recycler_models;

import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;

import java.util.Objects;

public final class ProfileCoverModel extends BaseProfileDetailListModel {
    private String coverImageLink;
    private String coverImageUpdateAt;
    private boolean isMyProfile;
    private String profileId;

    public long getId() {
        // Id and type are both 1, the value of TYPE_COVER.
        return (long) 1;
    }

    public int getType() {
        return 1;
    }

    public final String getCoverImageLink() {
        return this.coverImageLink;
    }

    public final String getCoverImageUpdateAt() {
        return this.coverImageUpdateAt;
    }

    public final String getProfileId() {
        return this.profileId;
    }

    public final boolean isMyProfile() {
        return this.isMyProfile;
    }

    public final void setCoverImageLink(String coverImageLink) {
        this.coverImageLink = coverImageLink;
    }

    public final void setCoverImageUpdateAt(String coverImageUpdateAt) {
        this.coverImageUpdateAt = coverImageUpdateAt;
    }

    public final void setMyProfile(boolean isMyProfile) {
        this.isMyProfile = isMyProfile;
    }

    public final void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public boolean shouldIgnore() {
        return false;
    }

    public void updateProfile(ProfileDetails profileDetails) {
        String coverImage = profileDetails.getProfile().getCoverImage();
        this.coverImageLink = coverImage;
        String coverImageUpdateAt = profileDetails.getProfile().getCoverImageUpdateAt();
        this.coverImageUpdateAt = coverImageUpdateAt;
        // Objects.equals tolerates a null profile type and returns false for it. The row counts as
        // the viewer's own only when the type is exactly "MYPROFILE".
        this.isMyProfile = Objects.equals(profileDetails.getProfileType(), "MYPROFILE");
        // The local coverImage is reused here to hold the user id, not an image.
        coverImage = profileDetails.getProfile().getUserId();
        this.profileId = coverImage;
    }

    public ProfileCoverModel(ProfileDetails profileDetails) {
        super(profileDetails);
        String coverImage = profileDetails.getProfile().getCoverImage();
        this.coverImageLink = coverImage;
        coverImage = profileDetails.getProfile().getCoverImageUpdateAt();
        this.coverImageUpdateAt = coverImage;
        // Same check as in updateProfile: for example, a type of "OTHER" or null gives false.
        this.isMyProfile = Objects.equals(profileDetails.getProfileType(), "MYPROFILE");
        coverImage = profileDetails.getProfile().getUserId();
        this.profileId = coverImage;
    }
}
