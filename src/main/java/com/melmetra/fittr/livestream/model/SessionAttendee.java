/*
 * Holds one entry from the "attendees" array of a session details reply. Gson sets the fields
 * directly, and the class offers getters but no setters.
 */
package com.melmetra.fittr.livestream.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SessionAttendee {

    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Because this is boxed, an entry without "is_coach" makes isCoach() return null, unlike
     * CoHostProfile, whose int field gives 0.
     */
    @Expose
    @SerializedName("is_coach")
    private Integer isCoach;

    @Expose
    @SerializedName("following_status")
    private Integer followingStatus;

    @Expose
    @SerializedName("corporate_tag")
    private String corporateTag;

    public String getCorporateTag() {
        return corporateTag;
    }

    public String getName() {
        return name;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public Integer isCoach() {
        return isCoach;
    }
}
