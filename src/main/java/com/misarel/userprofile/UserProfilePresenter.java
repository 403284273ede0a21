package com.misarel.userprofile;

import android.content.Intent;

/**
 * <p>
 * Holds the contract between the {@link UserProfileActivity} and its corresponding Presenter
 * such as methods that loads and reads intent extras and attach the view for the activity.
 * </p>
 */
interface UserProfilePresenter {

    /**
     * Read Intent Extras received from an Intent which has to be passed.
     *
     * @param intent Intent from which Bundle is used to read extras.
     */
    void readIntentExtras(Intent intent);

    /**
     * Attaches the {@link UserProfileView} the presenter works on.
     *
     * @param view {@link UserProfileView} to be set.
     */
    void attachView(UserProfileView view);

    /**
     * Load a Roster instance from the jid received and populate the profile with it.
     *
     * @param intent Intent from which Bundle is used to read extras.
     */
    void loadIntentRoster(Intent intent);

    /**
     * Toggles state between mute and unmute and updates the changes to the {@link com.misarel.userprofile.UserProfileView}.
     */
    void toggleMute();

}
