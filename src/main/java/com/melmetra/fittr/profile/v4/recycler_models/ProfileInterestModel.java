/*
 * Profile row listing the user's interests as strings. The constructor and updateProfile both copy
 * the profile's list into a new ArrayList, so later changes to the profile's list don't reach this
 * row. A null list becomes empty, and shouldIgnore then returns true.
 */
package com.melmetra.fittr.profile.v4.recycler_models;

import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;

import java.util.ArrayList;
import java.util.List;

public final class ProfileInterestModel extends BaseProfileDetailListModel {
    private ArrayList<String> interests;

    /**
     * Id and type are both 8, the value of TYPE_INTRESTS.
     */
    public long getId() {
        return (long) 8;
    }

    public int getType() {
        return 8;
    }

    public final ArrayList<String> getInterests() {
        return this.interests;
    }

    public final void setInterests(ArrayList<String> interests) {
        this.interests = interests;
    }

    public boolean shouldIgnore() {
        return this.interests.isEmpty();
    }

    public void updateProfile(ProfileDetails profileDetails) {
        List list = profileDetails.getProfile().getInterests();
        if (list == null) {
            list = new ArrayList();
        }
        // The copy is shallow: the strings are shared, the list is not.
        this.interests = new ArrayList(list);
    }

    public ProfileInterestModel(ProfileDetails profileDetails) {
        super(profileDetails);
        List list = profileDetails.getProfile().getInterests();
        if (list == null) {
            list = new ArrayList();
        }
        this.interests = new ArrayList(list);
    }
}
