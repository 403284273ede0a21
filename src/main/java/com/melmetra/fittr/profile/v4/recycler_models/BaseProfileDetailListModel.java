/*
 * Base for profile rows that are built from ProfileDetails and can be refreshed later through
 * updateProfile. The constructor ignores its argument, so each subclass reads the details itself.
 */
package com.melmetra.fittr.profile.v4.recycler_models;

import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails;

public abstract class BaseProfileDetailListModel extends BaseRecyclerListModel {
    public abstract void updateProfile(ProfileDetails profileDetails);

    public BaseProfileDetailListModel(ProfileDetails profileDetails) {
        super();
    }
}
