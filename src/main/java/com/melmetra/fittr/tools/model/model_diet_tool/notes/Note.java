/*
 * Holds one note as Gson reads or writes it, each serialized field bound to its JSON key by
 * @SerializedName and marked with @Expose. Three fields carry no annotation (maxLine,
 * descriptionExpectedLineCount, isExpanded). They keep display state, such as how many lines to
 * show and whether the note is expanded, and screens set and read them through the same getters
 * and setters.
 */
package com.melmetra.fittr.tools.model.model_diet_tool.notes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.feeds.models.UserProfile;

public final class Note {

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("created_by")
    @Expose
    private String createdBy;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("template_id")
    @Expose
    private String templateId;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("user_profile")
    @Expose
    private UserProfile userProfile;

    /**
     * Starts as an empty string, so an object made with the no-argument constructor returns ""
     * from getNote rather than null.
     */
    @SerializedName("note")
    @Expose
    private String note = "";

    /**
     * A boxed Integer with a default of 0. setMine(null) is accepted, and a caller that then
     * unboxes the result of isMine() would throw a NullPointerException.
     */
    @SerializedName("is_mine")
    @Expose
    private Integer isMine = 0;

    /**
     * Kept as a string flag that defaults to "0"; isEdited() returns this string, not a boolean.
     */
    @SerializedName("is_edited")
    @Expose
    private String isEdited = "0";

    /**
     * Defaults to 3 and changes only through setMaxLine.
     */
    private int maxLine = 3;

    /**
     * Null until setDescriptionExpectedLineCount is called.
     */
    private Integer descriptionExpectedLineCount;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Integer getDescriptionExpectedLineCount() {
        return descriptionExpectedLineCount;
    }

    public String getId() {
        return id;
    }

    public int getMaxLine() {
        return maxLine;
    }

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public String isEdited() {
        return isEdited;
    }

    /**
     * False until setExpanded(true) is called.
     */
    private boolean isExpanded;

    public boolean isExpanded() {
        return isExpanded;
    }

    public Integer isMine() {
        return isMine;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDescriptionExpectedLineCount(Integer descriptionExpectedLineCount) {
        this.descriptionExpectedLineCount = descriptionExpectedLineCount;
    }

    public void setEdited(String isEdited) {
        this.isEdited = isEdited;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public void setMine(Integer mine) {
        isMine = mine;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

}
