/*
 * Static accessors for the signed-in user's profile values in shared preferences and for a roster
 * contact's image. Each returns an empty string instead of null.
 */
package com.misarel.utils;

import com.talvotra.model.Roster;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

public class ProfileUtils {

    public static String getPublicProfileImageUrl() {
        final String profileImageUrl = Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("profile_image"));
        return profileImageUrl;
    }

    public static String getPublicProfileImageUrlForJid(final Roster roster) {
        // A null roster, vCard or image, or an empty image, all fall through to the empty string.
        if (roster != null && roster.getVcard() != null && roster.getVcard().getImage() != null) {
            final String userProfileImage = Utils.returnEmptyStringIfNull(roster.getVcard().getImage());
            if(!userProfileImage.isEmpty()) {
                return userProfileImage;
            }
        }
        return "";
    }

    /**
     * Returns a boxed Boolean that is true when the stored profile_image is missing or empty.
     */
    public static Boolean isProfileImageEmpty() {
        return Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("profile_image")).isEmpty();
    }

    public static String getEmail() {
        return Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("email"));
    }

    public static String getProfileName() {
        return Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("profile_name"));
    }
}
