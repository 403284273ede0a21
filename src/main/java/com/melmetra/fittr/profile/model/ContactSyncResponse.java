package com.melmetra.fittr.profile.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply to a contact-sync request: the phone numbers of the batch that are not on Fittr and
 * the users that are.
 */
public class ContactSyncResponse {

    @SerializedName("users_not_on_fittr")
    private List<String> usersNotOnFittr;

    @SerializedName("users_on_fittr")
    private List<FittrSyncedUser> usersOnFittr;

    public List<String> getUsersNotOnFittr() {
        return usersNotOnFittr;
    }

    public List<FittrSyncedUser> getUsersOnFittr() {
        return usersOnFittr;
    }
}
