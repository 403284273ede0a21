/*
 * Copies the four social-network links of a profile into non-null strings, so isEmpty can be
 * called on each without a null check. shouldIgnore then hides the row when every link is empty. A
 * missing profile gives four empty links and so a hidden row.
 */
package com.melmetra.fittr.profile.v4.recycler_models;

import com.melmetra.fittr.profile.model.Profile;
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;

/**
 * The profile's links to other social networks; the row is hidden when the user gave none.
 */
public final class ProfileSocialLinksModel extends BaseRecyclerListModel {
    private final String fbLink;
    private final String twitterLink;
    private final String instaLink;
    private final String linkedinLink;

    public ProfileSocialLinksModel(ProfileDetails profileDetails) {
        Profile profile = profileDetails.getProfile();
        // orEmpty turns a null link into an empty one, so a null and an empty link are treated
        // alike.
        fbLink = profile != null ? orEmpty(profile.getFbLink()) : "";
        twitterLink = profile != null ? orEmpty(profile.getTwitterLink()) : "";
        instaLink = profile != null ? orEmpty(profile.getInstaLink()) : "";
        linkedinLink = profile != null ? orEmpty(profile.getLinkedinLink()) : "";
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }

    @Override
    public int getType() {
        return TYPE_SOCIAL_LINK;
    }

    @Override
    public long getId() {
        // As with the counters row, the id is the type constant, giving the row one stable id.
        return TYPE_SOCIAL_LINK;
    }

    @Override
    public boolean shouldIgnore() {
        return fbLink.isEmpty() && twitterLink.isEmpty() && instaLink.isEmpty() && linkedinLink.isEmpty();
    }

    public final String getFbLink() {
        return fbLink;
    }

    public final String getTwitterLink() {
        return twitterLink;
    }

    public final String getInstaLink() {
        return instaLink;
    }

    public final String getLinkedinLink() {
        return linkedinLink;
    }
}
