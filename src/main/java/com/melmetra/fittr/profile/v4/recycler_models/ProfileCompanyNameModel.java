/*
 * Profile row showing the profile's corporate tag as a title. It extends BaseRecyclerListModel
 * directly and has no updateProfile, so the title is fixed at construction unless setTitle changes
 * it.
 */
package com.melmetra.fittr.profile.v4.recycler_models;

import com.melmetra.fittr.profile.model.Profile;
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;

public final class ProfileCompanyNameModel extends BaseRecyclerListModel {
    private String title;

    public long getId() {
        // Id and type are both 36, the value of TYPE_COMPANY_NAME.
        return 36;
    }

    public int getType() {
        return 36;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public boolean shouldIgnore() {
        return this.title.length() == 0;
    }

    public ProfileCompanyNameModel(ProfileDetails profileDetails) {
        super();
        String corporateTag;
        Profile profile = profileDetails.getProfile();
        // A missing profile or tag becomes "", which makes shouldIgnore return true.
        if (profile == null || (corporateTag = profile.getCorporateTag()) == null) {
            corporateTag = "";
        }
        this.title = corporateTag;
    }
}
