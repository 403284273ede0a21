/*
 * Builds the display state for a profile's user-info row from a ProfileDetails: name, images,
 * follow and enrol button labels and drawables, chat visibility, and badge icon and text. The init
 * block derives every field once. updateProfile recomputes most of them from new details, but it
 * keeps isTrainer and isShowEnrolPt from construction or setTrainer, and it leaves hideMoreOptions
 * and skillInfos unchanged. In both paths the raw flags are assigned before the fields derived
 * from them, such as badgeText and hideEnrollButton, so that the derived fields see current
 * values.
 */
package com.melmetra.fittr.profile.v4.recycler_models

import android.graphics.drawable.Drawable
import com.melmetra.fittr.R
import com.melmetra.fittr.enrolment.model.package_details.SkillInfo
import com.melmetra.fittr.follow.FollowStatus
import com.melmetra.fittr.profile.model.Profile
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails
import com.melmetra.fittr.profile.model.coachmodel.Trainer
import com.melmetra.fittr.utils.AppResources
class ProfileUserInfoModel(profileDetails: ProfileDetails, val skillId: Int, val hideEnrol : Boolean) : BaseProfileDetailListModel(profileDetails) {
    var name = ""
    var profileImage: String? = null
    var pictureUpdateAt: String? = null
    var coverImageUpdateAt: String? = null
    var isMyProfile = false
    var profileId = ""
    var followStatus : String?=null
    var trainer : Trainer?=null
    var isTrainer = false
        /**
         * Set only in the init block or through setTrainer; updateProfile reads this value but
         * never reloads it from the profile.
         */
        private set
    var isShowEnrolPt = false
    var isCoach = false
    var isVerified = false
    var isChef = false
    var isChatAllowed = false
    var isChatInvitationReceived = false
    var isChatInvitationSent = false

    var hideCorporateTag = false
    var badgeText: String? = ""

    var followButtonTextID = 0
    var hideEnrollButton = false
    var enrollButtonTextID = 0
    var enrollButtonBackgroundResID: Drawable? = null
    var hideChatButton = false
    var chatButtonImage = 0
    var hideBadge = false
    var hideMoreOptions = false
    var badgeImageId: Int? = null
    var skillInfos: ArrayList<SkillInfo>? = null

    /**
     * Verified takes precedence over chef, and the value is null when neither applies, which
     * matches hideBadge being true.
     */
    private val badgeImage: Int?
        get() = if (isVerified) {
            R.drawable.ic_verified_user
        } else if (isChef) {
            R.drawable.ic_recipe_chef
        } else {
            null
        }

    private val chatImage: Int
        get() = if (isChatAllowed || isChatInvitationReceived || isChatInvitationSent) {
            R.drawable.ic_menu_chat
        } else {
            R.drawable.ic_menu_chat
        }

    /**
     * Maps a follow status code to the label of the follow button.
     */
    private fun getFollowText(data:Int): Int {
        // Any code that is none of the four listed statuses falls through to the same "follow"
        // label as FOLLOW.
        return when (FollowStatus.fromValue(data)) {
            FollowStatus.FOLLOW -> R.string.following_status_follow
            FollowStatus.FOLLOWING -> R.string.unfollow_user
            FollowStatus.PENDING -> R.string.following_status_pending
            FollowStatus.REJECTED -> R.string.following_status_rejected
            else -> {
                R.string.following_status_follow
            }
        }

    }

    fun setTrainer(flag:Boolean){
        this.isTrainer = flag
    }

    override fun getId(): Long = 2

    override fun getType(): Int = 2

    override fun shouldIgnore(): Boolean {
        return false
    }

    override fun updateProfile(profileDetails: ProfileDetails) {
        val userProfile: Profile = profileDetails.profile
        // Only the first character is title-cased, for example "anna smith" becomes "Anna smith";
        // an empty name stays empty.
        name = userProfile.name.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        profileImage = userProfile.profilePicture
        pictureUpdateAt = userProfile.pictureUpdateAt
        coverImageUpdateAt = userProfile.coverImageUpdateAt
        isMyProfile = profileDetails.profileType == "MYPROFILE"
        profileId = userProfile.userId
        followStatus = userProfile.followingStatus
        trainer = profileDetails.trainer

        isCoach = userProfile.isCoach == 1
        isVerified = userProfile.isVerifiedUser == 1
        isChef = userProfile.isChef == 1
        isChatAllowed = userProfile.isChatAllowed == 1
        isChatInvitationReceived = userProfile.chatInvitationReceived == 1
        isChatInvitationSent = userProfile.chatInvitationSent == 1

        // Depends on isTrainer as set at construction or by setTrainer, not on the incoming
        // profile.
        hideCorporateTag = !isCoach && !isTrainer
        badgeText =
            if (isCoach) "COACH" else if (isTrainer) "Trainer" else userProfile.corporateTag?.uppercase() ?: ""
        // A null status is treated as code 1. A status string that is not numeric makes toInt
        // throw NumberFormatException.
        followButtonTextID = getFollowText(followStatus?.toInt() ?: 1)
        // The button is shown for a coach, for a trainer with showEnrolPt set, or on one's own
        // profile, unless hideEnrol forces it hidden. For example, a trainer with showEnrolPt 0
        // viewed by someone else gets true.
        hideEnrollButton =
            hideEnrol || !(isCoach || (isTrainer && isShowEnrolPt) || (isCoach && isTrainer) || isMyProfile)
        // On one's own profile the same button becomes "edit profile" with the muted background
        // instead of "enroll" with the loud one.
        enrollButtonTextID = if (isMyProfile) R.string.edit_profile else R.string.enroll
        enrollButtonBackgroundResID = if (isMyProfile) {
            AppResources.getDrawable(R.drawable.muted_btn_background)
        } else {
            AppResources.getDrawable(R.drawable.loud_btn_background)
        }

        hideChatButton = isMyProfile
        chatButtonImage = chatImage
        hideBadge = !isChef && !isVerified
        badgeImageId = badgeImage
    }

    init {
        val userProfile: Profile = profileDetails.profile
        name = userProfile.name.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        profileImage = userProfile.profilePicture
        pictureUpdateAt = userProfile.pictureUpdateAt
        coverImageUpdateAt = userProfile.coverImageUpdateAt
        isMyProfile = profileDetails.profileType == "MYPROFILE"
        profileId = userProfile.userId
        followStatus = userProfile.followingStatus
        trainer = profileDetails.trainer

        // The only place where isTrainer and isShowEnrolPt are read from the profile data.
        isTrainer = userProfile.isTrainer == 1
        isShowEnrolPt = userProfile.showEnrolPt == 1

        isCoach = userProfile.isCoach == 1
        isVerified = userProfile.isVerifiedUser ==1
        isChef = userProfile.isChef == 1
        isChatAllowed = userProfile.isChatAllowed == 1
        isChatInvitationReceived = userProfile.chatInvitationReceived == 1
        isChatInvitationSent = userProfile.chatInvitationSent == 1

        hideCorporateTag = !isCoach && !isTrainer
        badgeText =
            if (isCoach) "COACH" else if (isTrainer) "Trainer" else userProfile.corporateTag?.uppercase() ?: ""
        followButtonTextID = getFollowText(followStatus?.toInt() ?: 1)
        hideEnrollButton =
            hideEnrol || !(isCoach || (isTrainer && isShowEnrolPt) || (isCoach && isTrainer) || isMyProfile)
        enrollButtonTextID = if (isMyProfile) R.string.edit_profile else R.string.enroll
        enrollButtonBackgroundResID = if (isMyProfile) {
            AppResources.getDrawable(R.drawable.muted_btn_background)
        } else {
            AppResources.getDrawable(R.drawable.loud_btn_background)
        }

        hideChatButton = isMyProfile
        chatButtonImage = chatImage
        hideBadge = !isChef && !isVerified
        // Computed only here, so a later updateProfile that changes isMyProfile or isCoach does
        // not refresh it.
        hideMoreOptions = isMyProfile || isCoach
        badgeImageId = badgeImage
        skillInfos = profileDetails.skillInfos
    }
}
