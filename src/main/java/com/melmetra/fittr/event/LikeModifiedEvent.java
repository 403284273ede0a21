/*
 * Carries a post id with its like count and an integer liked state, all set once in the
 * constructor and read through getters.
 */
package com.melmetra.fittr.event;

public class LikeModifiedEvent {
    private String postId;
    private int count;
    private int likedState;


    public LikeModifiedEvent(String postId, int count, int likedState) {
        this.postId = postId;
        this.count = count;
        this.likedState = likedState;

    }

    public int getCount() {
        return count;
    }

    public String getPostId() {
        return postId;
    }

    public int getLikedState() {
        return likedState;
    }


    /**
     * Prints likedState under the label isLiked, so the logged value is an int.
     */
    @Override
    public String toString() {
        return "LikeModifiedEvent{" +
                "postId=" + postId +
                ", count=" + count +
                ", isLiked=" + likedState +
                '}';
    }
}
