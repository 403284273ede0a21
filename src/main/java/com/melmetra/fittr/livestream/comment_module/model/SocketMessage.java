/*
 * Gson model of one comment as it arrives over a socket. It holds the comment id, a post id, the
 * author's id, and the author's name and picture as flat strings instead of a profile object. It
 * reaches callers wrapped under "data" in SocketMessageData. Every field is a plain String that
 * stays null when its key is missing from the JSON.
 */
package com.melmetra.fittr.livestream.comment_module.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SocketMessage {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("post_id")
    @Expose
    private String postId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    /**
     * A picture reference kept as a plain string; its format is not checked here.
     */
    @SerializedName("user_profile_pic")
    @Expose
    private String userProfilePic;
    @SerializedName("comment")
    @Expose
    private String comment;

    public final String getId() {
        return this.id;
    }


    public final void setId(final String id) {
        this.id = id;
    }

    public final String getPostId() {
        return this.postId;
    }

    public final void setPostId(final String postId) {
        this.postId = postId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(final String userName) {
        this.userName = userName;
    }

    public final String getUserProfilePic() {
        return this.userProfilePic;
    }

    public final void setUserProfilePic(final String userProfilePic) {
        this.userProfilePic = userProfilePic;
    }

    public final String getComment() {
        return this.comment;
    }

    public final void setComment(final String comment) {
        this.comment = comment;
    }
}
