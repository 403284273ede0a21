package com.melmetra.fittr.leftmenu.model;

import java.util.ArrayList;

/**
 * One page of a leaderboard plus the signed-in user's own rank.
 */
public class LeaderBoardResponse {
    private ArrayList<Leaderboard> media = new ArrayList<>();
    private Leaderboard myRank;

    public ArrayList<Leaderboard> getMedia() {
        return media;
    }

    public Leaderboard getMyRank() {
        return myRank;
    }
}
