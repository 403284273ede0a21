/*
 * Maps each kind of group to the numeric id that Group.getGroupId returns. CreatePostActivity
 * picks a fragment by comparing those ids. getName gives a text label for most kinds.
 */
package com.melmetra.fittr.createpost.model;

public enum GroupEnum {
    /**
     * Ids run from 1 to 10 with no duplicates, so each group id matches at most one constant.
     */
    ARTICLES(5), CHALLENGE(2), EVENTS(4), GENERAL(6), INFS(8), PROGRESS(7), RECIPE(3), TIMELINE(1), TRANSFORMATIONS(9), GO_LIVE(10);

    private int _id;

    GroupEnum(int id) {
        this._id = id;
    }

    public int getValue() {
        return _id;
    }

    /**
     * Some labels differ from the constant names: GENERAL gives "QUERY" and TIMELINE gives
     * "UPDATE". INFS and PROGRESS match no case and return null.
     */
    public String getName() {
        switch (this) {
            case CHALLENGE:
                return "CHALLENGE";
            case ARTICLES:
                return "ARTICLE";
            case GENERAL:
                return "QUERY";
            case RECIPE:
                return "RECIPE";
            case TIMELINE:
                return "UPDATE";
            case GO_LIVE:
                 return "GO_LIVE";
            case EVENTS:
                return "EVENT";
            case TRANSFORMATIONS:
                return "TRANFORMATION";
        }
        return null;
    }

}
