/*
 * Gson request body for an award: callers fill it through the five setters, and @SerializedName
 * maps each field to its snake_case JSON key, such as fitCoins to fit_coins.
 */
package com.melmetra.fittr.challenge.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a moderator's award on a challenge post: points and fitcoins for the post's user.
 */
public class ChallengeAwardPointRequest {

    /**
     * Unset ints are sent as 0, and unset strings stay null, which a default Gson leaves out of
     * the JSON.
     */
    @SerializedName("points")
    private int points;

    @SerializedName("fit_coins")
    private int fitCoins;

    @SerializedName("challenge_id")
    private String challengeId;

    @SerializedName("item_id")
    private String itemId;

    @SerializedName("user_id")
    private String userId;

    public void setPoints(int points) { this.points = points; }

    public void setFitCoins(int fitCoins) { this.fitCoins = fitCoins; }

    public void setChallengeId(String challengeId) { this.challengeId = challengeId; }

    public void setItemId(String itemId) { this.itemId = itemId; }

    public void setUserId(String userId) { this.userId = userId; }
}
