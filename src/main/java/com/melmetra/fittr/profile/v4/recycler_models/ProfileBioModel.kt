/*
 * Turns profile details into a bio row for a profile list, copying user id, trainer and bio at
 * construction and again on refresh, with a null bio stored as empty.
 */
package com.melmetra.fittr.profile.v4.recycler_models

import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails
import com.melmetra.fittr.profile.model.coachmodel.Trainer

class ProfileBioModel(
    profileDetails: ProfileDetails
): BaseProfileDetailListModel(profileDetails) {
    var profileId: String = profileDetails.profile.userId
    var trainer: Trainer? = profileDetails.trainer
    var bio = profileDetails.profile.bio ?: ""
    var maxLine = 4
    var isExpanded = false

    override fun getId(): Long = 4
    override fun getType(): Int {
        return 4
    }

    override fun shouldIgnore(): Boolean {
        // A bio of only spaces, such as "   ", trims to empty, so the row is skipped.
        return bio.trim().isEmpty()
    }

    /**
     * Leaves maxLine and isExpanded untouched, so a refresh keeps the row's current expansion
     * state.
     */
    override fun updateProfile(profileDetails: ProfileDetails) {
        profileId = profileDetails.profile.userId
        trainer = profileDetails.trainer
        bio = profileDetails.profile.bio ?: ""
    }

}
