/*
 * Gson model of the mention search reply; users stays null when the key is absent, and @Expose
 * matters only to a Gson built to exclude fields without it.
 */
package com.melmetra.fittr.mentions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The people search reply used for @mentions.
 */
public class MentionSearchResult {

    @Expose
    @SerializedName("users")
    private ArrayList<Person> users;

    public MentionSearchResult() {
    }

    public ArrayList<Person> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<Person> users) {
        this.users = users;
    }
}
