/*
 * Top-level home response parsed by Gson. It groups Cognito and live-streaming key data, global
 * search keys, challenges, live sessions and the user's live topics. Each list is a plain
 * ArrayList that the getters hand out and the setters replace without copying.
 */
package com.melmetra.fittr.home.model;

import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.feeds.models.challenge.Challenge;

import java.util.ArrayList;

public class HomeModel {

    @SerializedName("cognito_keys")
    private CognitoKeys cognitoKeys = null;

    /**
     * Public field that callers read directly; there is no getter or setter for it.
     */
    @SerializedName("live_keys")
    public LiveKeys liveKeys;

    /**
     * Starts as an empty list, so a response without this key leaves it empty. An explicit JSON
     * null still replaces it with null.
     */
    @SerializedName("global_search_keys")
    private ArrayList<GlobalSearchKey> globalSearchKeys = new ArrayList<>();

    @SerializedName("challenge")
    private ArrayList<Challenge> challenges = new ArrayList<>();

    public ArrayList<Challenge> getChallenges() {
        return challenges;
    }

    public CognitoKeys getCognitoKeys() {
        return cognitoKeys;
    }

    public ArrayList<GlobalSearchKey> getGlobalSearchKeys() {
        return globalSearchKeys;
    }

    public ArrayList<HomeLiveSessionModel> getLiveSessions() {
        return liveSessions;
    }

    public ArrayList<String> getUserLiveTopic() {
        return userLiveTopic;
    }

    /**
     * Has no default value, so unlike challenges and globalSearchKeys it stays null when the key
     * is absent.
     */
    @SerializedName("livesessions")
    private ArrayList<HomeLiveSessionModel> liveSessions;

    @SerializedName("userlivetopics")
    private ArrayList<String> userLiveTopic;

    public void setChallenges(ArrayList<Challenge> challenges) {
        this.challenges = challenges;
    }

    public void setCognitoKeys(CognitoKeys cognitoKeys) {
        this.cognitoKeys = cognitoKeys;
    }

    public void setGlobalSearchKeys(ArrayList<GlobalSearchKey> globalSearchKeys) {
        this.globalSearchKeys = globalSearchKeys;
    }

    public void setLiveSessions(ArrayList<HomeLiveSessionModel> liveSessions) {
        this.liveSessions = liveSessions;
    }

    public void setUserLiveTopic(ArrayList<String> userLiveTopic) {
        this.userLiveTopic = userLiveTopic;
    }
}
