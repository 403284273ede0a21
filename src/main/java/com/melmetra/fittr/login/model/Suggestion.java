/*
 * Gson model of one follow suggestion; followingStatus is the only field with a setter, so it is
 * the only value the app can change after parsing.
 */
package com.melmetra.fittr.login.model;

/**
 * A person suggested to follow (follow-people list), read with underscore naming.
 */
public final class Suggestion {
    private String userId;
    private String userName;
    private String name;
    /**
     * Boxed, so it stays null when the reply omits the count, while the primitive isCoach and
     * isTrainer fall back to 0.
     */
    private Integer followersCount;
    private int isCoach;
    private int isTrainer;
    private String followingStatus;
    private String profilePicture;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public Integer getFollowersCount() {
        return followersCount;
    }

    public int getIsCoach() {
        return isCoach;
    }

    public int getIsTrainer() {
        return isTrainer;
    }

    public String getFollowingStatus() {
        return followingStatus;
    }

    public void setFollowingStatus(String followingStatus) {
        this.followingStatus = followingStatus;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
