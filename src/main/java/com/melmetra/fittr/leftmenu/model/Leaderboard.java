/*
 * Read-only holder with getters only. Rank is a whole number, points a float that can hold
 * fractions, and credit plain text that is never parsed as a number.
 */
package com.melmetra.fittr.leftmenu.model;

/**
 * One ranked user of a leaderboard (fitcoins or challenge points).
 */
public class Leaderboard {
    private String id;
    private String name;
    private String username;
    private String profilePicture;
    private String credit;
    private int rank;
    private float points;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getCredit() {
        return credit;
    }

    public int getRank() {
        return rank;
    }

    public float getPoints() {
        return points;
    }
}
