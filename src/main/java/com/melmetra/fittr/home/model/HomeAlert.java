/*
 * Holds one home-screen alert as Gson reads it from JSON. Fields with @SerializedName take the
 * snake_case key named there, and the other fields match keys equal to their Java names. Every
 * scalar value, including the numeric type and the is_* flags, is kept as a String, and
 * getAlertType is the only place that converts one. The nested Data object carries the alert's
 * payload, including an array of Buddie participant profiles.
 */
package com.melmetra.fittr.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.profile.model.myprofile.Buddie;

public class HomeAlert {

    @Expose
    @SerializedName("created_at")
    private String createdAt;
    private Data data;
    @Expose
    @SerializedName("header_text")
    private String headerText;
    /**
     * Plain icon value kept next to the platform-specific iconAndroid and iconIos; nothing in this
     * class picks one of them over another.
     */
    private String icon;
    @Expose
    @SerializedName("icon_android")
    private String iconAndroid;
    @Expose
    @SerializedName("icon_ios")
    private String iconIos;
    @Expose
    @SerializedName("item_id")
    private String itemId;
    @Expose
    @SerializedName("subheader_text")
    private String subHeaderText;
    /**
     * Numeric alert code stored as text, for example "3"; getAlertType reads it as a number.
     */
    private String type;

    /**
     * Parses type on every call, so "3" gives 3. A null, empty or non-numeric value such as "abc"
     * throws NumberFormatException rather than returning a default.
     */
    public int getAlertType() {
        return Integer.parseInt(type);
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Data getData() {
        return data;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconAndroid() {
        return iconAndroid;
    }

    public String getIconIos() {
        return iconIos;
    }

    public String getItemId() {
        return itemId;
    }

    public String getSubHeaderText() {
        return subHeaderText;
    }

    public String getType() {
        return type;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconAndroid(String iconAndroid) {
        this.iconAndroid = iconAndroid;
    }

    public void setIconIos(String iconIos) {
        this.iconIos = iconIos;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSubHeaderText(String subHeaderText) {
        this.subHeaderText = subHeaderText;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Non-static inner class, so code other than Gson can only create one through an enclosing
     * alert, as alert.new Data(). Its flags, counts and dates stay Strings exactly as received, so
     * callers compare the text or parse it themselves.
     */
    public class Data {

        @Expose
        @SerializedName("cover_image")
        private String coverImage;
        private String description;
        @Expose
        @SerializedName("display_type")
        private String displayType;
        @Expose
        @SerializedName("end_date")
        private String endDate;
        private String id;
        /**
         * The admin, expired, posting and privacy flags below are stored raw, and no boolean
         * conversion happens in this class.
         */
        @Expose
        @SerializedName("is_admin")
        private String isAdmin;
        @Expose
        @SerializedName("is_expired")
        private String isExpired;
        @Expose
        @SerializedName("is_group_admin")
        private String isGroupAdmin;
        @Expose
        @SerializedName("is_posting_enabled")
        private String isPostingEnabled;
        @Expose
        @SerializedName("is_private")
        private String isPrivate;
        @Expose
        @SerializedName("joined_status")
        private String joinedStatus;
        /**
         * Count kept as text; parse it before doing any arithmetic.
         */
        @Expose
        @SerializedName("participant_count")
        private String participantCount;
        /**
         * Participant profiles, or null when the key is missing. Nothing here ties the array's
         * length to participantCount, so the two can differ.
         */
        private Buddie[] participants;
        @Expose
        @SerializedName("post_interval_time")
        private String postIntervalTime;
        @Expose
        @SerializedName("registration_end_date")
        private String registrationEndDate;
        @Expose
        @SerializedName("registration_open")
        private String registrationOpen;
        private String rules;
        @Expose
        @SerializedName("start_date")
        private String startDate;
        private String title;
        @Expose
        @SerializedName("tnc_url")
        private String tncUrl;

        public String getCoverImage() {
            return coverImage;
        }

        public String getDescription() {
            return description;
        }

        public String getDisplayType() {
            return displayType;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getId() {
            return id;
        }

        public String getIsAdmin() {
            return isAdmin;
        }

        public String getIsExpired() {
            return isExpired;
        }

        public String getIsGroupAdmin() {
            return isGroupAdmin;
        }

        public String getIsPostingEnabled() {
            return isPostingEnabled;
        }

        public String getIsPrivate() {
            return isPrivate;
        }

        public String getJoinedStatus() {
            return joinedStatus;
        }

        public String getParticipantCount() {
            return participantCount;
        }

        /**
         * Returns the array the field holds, so changes to its elements show through this object.
         */
        public Buddie[] getParticipants() {
            return participants;
        }

        public String getPostIntervalTime() {
            return postIntervalTime;
        }

        public String getRegistrationEndDate() {
            return registrationEndDate;
        }

        public String getRegistrationOpen() {
            return registrationOpen;
        }

        public String getRules() {
            return rules;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTitle() {
            return title;
        }

        public String getTncUrl() {
            return tncUrl;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisplayType(String displayType) {
            this.displayType = displayType;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAdmin(String isAdmin) {
            this.isAdmin = isAdmin;
        }

        public void setIsExpired(String isExpired) {
            this.isExpired = isExpired;
        }

        public void setIsGroupAdmin(String isGroupAdmin) {
            this.isGroupAdmin = isGroupAdmin;
        }

        public void setIsPostingEnabled(String isPostingEnabled) {
            this.isPostingEnabled = isPostingEnabled;
        }

        public void setIsPrivate(String isPrivate) {
            this.isPrivate = isPrivate;
        }

        public void setJoinedStatus(String joinedStatus) {
            this.joinedStatus = joinedStatus;
        }

        public void setParticipantCount(String participantCount) {
            this.participantCount = participantCount;
        }

        /**
         * Stores the caller's array itself, not a copy.
         */
        public void setParticipants(Buddie[] participants) {
            this.participants = participants;
        }

        public void setPostIntervalTime(String postIntervalTime) {
            this.postIntervalTime = postIntervalTime;
        }

        public void setRegistrationEndDate(String registrationEndDate) {
            this.registrationEndDate = registrationEndDate;
        }

        public void setRegistrationOpen(String registrationOpen) {
            this.registrationOpen = registrationOpen;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTncUrl(String tncUrl) {
            this.tncUrl = tncUrl;
        }
    }
}
