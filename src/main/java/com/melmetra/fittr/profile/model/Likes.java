package com.melmetra.fittr.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.feeds.models.UserProfile;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the users who liked a post or comment.
 */
public class Likes {

    @Expose
    @SerializedName("users")
    private ArrayList<UserProfile> users;

    public Likes() {
    }

    public ArrayList<UserProfile> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<UserProfile> users) {
        this.users = users;
    }
}
