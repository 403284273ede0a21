/*
 * Holds a list of FollowPeopleList entries; the list is created empty, and the getter hands back
 * that same list.
 */
package com.melmetra.fittr.getstarted.model;

import java.util.ArrayList;

/**
 *   Follow People Response
 *
 */
public final class FollowPeopleResponse {

    private final ArrayList<FollowPeopleList> users = new ArrayList<>();

    public final ArrayList<FollowPeopleList> getUsers() {
        return users;
    }
}
