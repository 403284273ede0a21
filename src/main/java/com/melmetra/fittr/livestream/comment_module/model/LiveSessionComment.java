/*
 * Gson model for one comment in a live session: its text, its id, the author's id and profile, and
 * the created and updated times. The six annotated fields map JSON keys to fields, and any key
 * missing from the JSON leaves its field null. sendSuccess has no annotations, so it is skipped
 * only when Gson is set to require @Expose; otherwise it maps to the key "sendSuccess".
 */
package com.melmetra.fittr.livestream.comment_module.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.feeds.models.UserProfile;

public final class LiveSessionComment {
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_profile")
    @Expose
    private UserProfile userProfile;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Both timestamps stay raw strings; no date parsing takes place here.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Reads the flag declared below, which is true unless setSendSuccess(false) is called.
     */
    public final boolean getSendSuccess() {
        return this.sendSuccess;
    }

    public final void setSendSuccess(final boolean sendSuccess) {
        this.sendSuccess = sendSuccess;
    }

    /**
     * Gson creates instances through the implicit no-argument constructor, so parsed comments also
     * start as true unless their JSON sets this field.
     */
    private boolean sendSuccess = true;

    public final String getComment() {
        return this.comment;
    }

    public final void setComment(final String comment) {
        this.comment = comment;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(final String id) {
        this.id = id;
    }

    public final UserProfile getUserProfile() {
        return this.userProfile;
    }

    public final void setUserProfile(final UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setUpdatedAt(final String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(final String createdAt) {
        this.createdAt = createdAt;
    }
}
