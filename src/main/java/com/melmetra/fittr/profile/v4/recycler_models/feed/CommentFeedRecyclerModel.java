/*
 * Builds a flat, display-ready model for one comment row, either from a profile Comment or from a
 * MostUsefulComment. Both constructors copy the ids, the author's name and picture and the comment
 * text. They then derive the same display values from the raw data: a useful-count label, a like
 * icon chosen by whether the viewer marked the comment useful, and a relative timestamp. They
 * differ in where the timestamp comes from, and only the most-useful path can set the most-useful
 * flag.
 */
package com.melmetra.fittr.profile.v4.recycler_models.feed;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.MostUsefulComment;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.profile.model.Comment;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.melmetra.fittr.utils.AppUtils;

public final class CommentFeedRecyclerModel extends BaseRecyclerListModel {
    /**
     * Set from getIsMarkedUseful() == 1 by both constructors. setMarkedUseful and setUsefulCount
     * change only their own field, so usefulIcon and usefulCountText must be set alongside them to
     * keep the row consistent.
     */
    private boolean isMarkedUseful;
    private Integer usefulCount;
    private boolean isMostUsefull;
    /**
     * The no-argument constructor keeps this default; the other constructors replace it with
     * ic_after_like when the comment is marked useful.
     */
    private int usefulIcon = R.drawable.ic_before_like;
    public String id;
    public String userId;
    public String profileName;
    public String profileImage;
    public String commentText;
    public String usefulCountText;
    public String timeStamp;

    public CommentFeedRecyclerModel() {
    }

    public final String getCommentText() {
        return this.commentText;
    }

    @Override
    public long getId() {
        // The id must hold a decimal long: a null or non-numeric id makes Long.parseLong throw
        // NumberFormatException, while getStringId returns the raw text.
        return Long.parseLong(this.id);
    }

    public final String getStringId() {
        return this.id;
    }

    public final String getProfileImage() {
        return this.profileImage;
    }

    public final String getProfileName() {
        return this.profileName;
    }

    public final String getTimeStamp() {
        return this.timeStamp;
    }

    public final Integer getUsefulCount() {
        return this.usefulCount;
    }

    public final String getUsefulCountText() {
        return this.usefulCountText;
    }

    public final int getUsefulIcon() {
        return this.usefulIcon;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final boolean isMarkedUseful() {
        return this.isMarkedUseful;
    }

    public final boolean isMostUsefull() {
        return this.isMostUsefull;
    }

    @Override
    public boolean shouldIgnore() {
        return false;
    }

    public final void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMarkedUseful(boolean isMarkedUseful) {
        this.isMarkedUseful = isMarkedUseful;
    }

    public final void setMostUsefull(boolean isMostUsefull) {
        this.isMostUsefull = isMostUsefull;
    }

    public final void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public final void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public final void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public final void setUsefulCount(Integer usefulCount) {
        this.usefulCount = usefulCount;
    }

    public final void setUsefulCountText(String usefulCountText) {
        this.usefulCountText = usefulCountText;
    }

    public final void setUsefulIcon(int usefulIcon) {
        this.usefulIcon = usefulIcon;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int getType() {
        return 11;
    }

    public CommentFeedRecyclerModel(Comment comment) {
        this();
        this.id = comment.getId();
        this.userId = comment.getUserId();
        // The comment must carry a user profile, because the name and the picture are both read
        // from it without a null check.
        UserProfile userProfile = comment.getUserProfile();
        this.profileName = userProfile.getName();
        userProfile = comment.getUserProfile();
        this.profileImage = userProfile.getProfilePicture();
        this.commentText = comment.getComment();
        // A plain comment is never flagged most useful; only the MostUsefulComment constructor can
        // set this.
        this.isMostUsefull = false;
        this.usefulCount = comment.getMarkUsefulCount();
        this.isMarkedUseful = comment.getIsMarkedUseful() == 1;

        // Counts above 10 are shown as "10+", a zero or missing count as empty text
        int count = this.usefulCount != null ? this.usefulCount : 0;
        String countText = "";
        // Example: 11 gives "10+" and exactly 10 gives "10". A null count becomes 0, fails the
        // null check and leaves "".
        if (count > 10) {
            countText = "10+";
        } else if (this.usefulCount != null && this.usefulCount.intValue() != 0) {
            countText = String.valueOf(this.usefulCount.intValue());
        }

        this.usefulCountText = countText;
        // Here the time text comes from the creation time, while the most-useful constructor uses
        // the update time.
        this.timeStamp = AppUtils.getRelativeTimeWithTimezone(comment.getCreatedAt());
        int iconRes;
        if (this.isMarkedUseful) {
            iconRes = R.drawable.ic_after_like;
        } else {
            iconRes = R.drawable.ic_before_like;
        }

        this.usefulIcon = iconRes;
    }

    public CommentFeedRecyclerModel(MostUsefulComment comment, boolean isMostUseful) {
        this();
        this.id = comment.getCommentId();
        this.userId = comment.getUserId();
        this.profileName = comment.getName();
        this.profileImage = comment.getProfilePicture();
        this.commentText = comment.getComment();
        // Flagged only when the caller asks for it and at least one useful mark exists, so a
        // comment with zero marks never gets the badge even if true is passed.
        this.isMostUsefull = isMostUseful && comment.getUsefulCount() > 0;
        this.usefulCount = comment.getUsefulCount();
        // Any value other than 1 counts as not marked.
        this.isMarkedUseful = comment.getIsMarkedUseful() == 1;

        // Counts above 10 are shown as "10+", a zero or missing count as empty text
        int count = this.usefulCount != null ? this.usefulCount : 0;
        String countText = "";
        if (count > 10) {
            countText = "10+";
        } else if (this.usefulCount != null && this.usefulCount.intValue() != 0) {
            countText = String.valueOf(this.usefulCount.intValue());
        }

        this.usefulCountText = countText;
        this.timeStamp = AppUtils.getRelativeTimeWithTimezone(comment.getUpdatedAt());
        int iconRes;
        if (this.isMarkedUseful) {
            iconRes = R.drawable.ic_after_like;
        } else {
            iconRes = R.drawable.ic_before_like;
        }

        this.usefulIcon = iconRes;
    }
}
