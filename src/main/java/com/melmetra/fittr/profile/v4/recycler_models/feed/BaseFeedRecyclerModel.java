/*
 * Wraps a feed Post for list display. The constructor copies ids, names and flags out of the post,
 * turning nulls into empty strings or false. Display getters read counts, time and author data
 * from the post on every call. Hide, report, like and bookmark changes made through this class
 * update both the local flag and the post, so the two agree afterwards. Activity fields are filled
 * in separately after construction. updateCommentModel must run before getCommentModel returns
 * anything. The subclasses shown supply getType and shouldIgnore.
 */
package com.melmetra.fittr.profile.v4.recycler_models.feed;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.LiveStreamPostData;
import com.melmetra.fittr.feeds.models.MostUsefulComment;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

/**
 * Common part of every post item in the home and profile feeds: the post it shows and the state
 * that the like, bookmark, hide and report actions change. Like and bookmark changes are written
 * back to the post too, so a post opened from the list shows the same state.
 */
public abstract class BaseFeedRecyclerModel extends BaseRecyclerListModel {
    /**
     * The post is kept so that getters read its current counts and state changes can be written
     * back to it.
     */
    private final Post postObject;
    private final String postId;
    private final String groupId;
    private final String userId;
    private final String postGroupName;
    private final String descriptionText;
    private final boolean isCoach;
    private final boolean isTrainer;
    private final boolean isLiveSession;
    /**
     * These start from the post's values and change only through the setters and update methods
     * below.
     */
    private boolean isLiked;
    private boolean isBookmarked;
    private boolean isHidden;
    private boolean isReported;
    /**
     * The activity fields stay null for a plain post; isActivity looks at activityType only.
     */
    private String activityType;
    private String activityProfileName;
    private String activityProfileId;
    private CommentFeedRecyclerModel commentModel;

    public BaseFeedRecyclerModel(Post post) {
        this.postObject = post;
        this.postId = post.getId() != null ? post.getId() : "";
        this.groupId = post.getGroupId() != null ? post.getGroupId() : "";
        this.postGroupName = post.getGroupName() != null ? post.getGroupName() : "";
        UserProfile profile = post.getUserProfile();
        String authorId = post.getUserId();
        // The author id falls back to the embedded profile only when the post's own id is null or
        // empty; for example, null with profile id "u7" gives "u7", and neither present gives an
        // empty id.
        if ((authorId == null || authorId.isEmpty()) && profile != null) {
            authorId = profile.getUserId();
        }
        this.userId = authorId != null ? authorId : "";
        this.descriptionText = post.getDescription() != null ? post.getDescription() : "";
        // Coach and trainer flags need exactly 1; any other number, or a missing profile, gives
        // false.
        this.isCoach = profile != null && profile.getIsCoach() == 1;
        this.isTrainer = profile != null && profile.getIsTrainer() == 1;
        LiveStreamPostData liveData = post.getLiveData();
        // The live flag is a boxed value here, so it is null-checked before the comparison with 1
        // to avoid an unboxing NullPointerException.
        this.isLiveSession = liveData != null && liveData.getIsLivePost() != null && liveData.getIsLivePost() == 1;
        this.isLiked = post.getIsLiked() == 1;
        this.isBookmarked = post.getIsBookMarked() == 1;
        this.isHidden = post.isHidden();
        this.isReported = post.isReported();
    }

    @Override
    public long getId() {
        // The id is the hash of the post id string, so two models of the same post get the same id
        // across list rebuilds.
        return postId.hashCode();
    }

    public final Post getPostObject() {
        return postObject;
    }

    public final String getPostId() {
        return postId;
    }

    public final String getGroupId() {
        return groupId;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getPostGroupName() {
        return postGroupName;
    }

    public final String getDescriptionText() {
        return descriptionText;
    }

    public final boolean isCoach() {
        return isCoach;
    }

    public final boolean isTrainer() {
        return isTrainer;
    }

    public final boolean isLiveSession() {
        return isLiveSession;
    }

    /**
     * The comment prompt under a post shows while the post has no comments yet.
     */
    public final boolean getShowComment() {
        // Example: 0 comments on a normal post gives true, while 0 comments on a live session
        // gives false.
        return postObject.getCommentsCount() == 0 && !isLiveSession;
    }

    public final boolean isLiked() {
        return isLiked;
    }

    public final boolean isBookmarked() {
        return isBookmarked;
    }

    public final boolean isHidden() {
        return isHidden;
    }

    public final void setHidden(boolean hidden) {
        this.isHidden = hidden;
        // Written to the post as well, because subclasses' shouldIgnore reads the post, and the
        // item is hidden after this call.
        postObject.setHidden(hidden);
    }

    public final boolean isReported() {
        return isReported;
    }

    public final void setReported(boolean reported) {
        this.isReported = reported;
        // Written through to the post for the same reason as setHidden, so a reported post drops
        // out of the list.
        postObject.setReported(reported);
    }

    /**
     * Takes the server's like state (1 = liked) and count.
     */
    public final void updateLikeData(int liked, int likeCount) {
        this.isLiked = liked == 1;
        // isLiked keeps only whether the value equals 1, while the post stores the raw value; the
        // count goes to the post, where getLikesContText reads it.
        postObject.setIsLiked(liked);
        postObject.setLikesCount(likeCount);
    }

    /**
     * Takes the server's bookmark state (1 = bookmarked).
     */
    public final void updateBookmarked(int bookmarked) {
        this.isBookmarked = bookmarked == 1;
        // isBookmarked keeps only whether the value equals 1, while the post stores the raw value;
        // getBookmarkImage reads the local flag.
        postObject.setIsBookMarked(bookmarked);
    }

    public final String getActivityType() {
        return activityType;
    }

    public final void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public final String getActivityProfileName() {
        return activityProfileName;
    }

    public final void setActivityProfileName(String activityProfileName) {
        this.activityProfileName = activityProfileName;
    }

    public final String getActivityProfileId() {
        return activityProfileId;
    }

    public final void setActivityProfileId(String activityProfileId) {
        this.activityProfileId = activityProfileId;
    }

    public final CommentFeedRecyclerModel getCommentModel() {
        return commentModel;
    }

    /**
     * Builds the comment row from the post's first most useful comment; none leaves it null.
     */
    public final void updateCommentModel() {
        ArrayList<MostUsefulComment> comments = postObject.getMostUsefulComment();
        // Only the first comment is used, and each call replaces the row with one built from the
        // post's current list.
        commentModel = comments != null && !comments.isEmpty() ? new CommentFeedRecyclerModel(comments.get(0), true) : null;
    }

    public final String getUserName() {
        UserProfile profile = postObject.getUserProfile();
        return profile != null && profile.getName() != null ? profile.getName() : "";
    }

    public final String getUserImage() {
        UserProfile profile = postObject.getUserProfile();
        // A missing profile gives null here, unlike the name and tag getters, which return empty
        // text.
        return profile != null ? profile.getProfilePicture() : null;
    }

    public final String getCorporateTag() {
        UserProfile profile = postObject.getUserProfile();
        return profile != null && profile.getCorporateTag() != null ? profile.getCorporateTag() : "";
    }

    public final boolean isCorporateUser() {
        // getCorporateTag already turns a null tag into empty text, so a missing tag counts as not
        // corporate.
        return !getCorporateTag().isEmpty();
    }

    public final boolean isActivity() {
        return activityType != null && !activityType.isEmpty();
    }

    /**
     * The name line: who did the activity and what, or the author's name for a plain post.
     */
    public final String activityTitle() {
        if (!isActivity()) {
            return getUserName();
        }
        // Example: profile name "A" and type "liked" give "A liked"; a null name gives just
        // "liked".
        return (activityProfileName != null ? activityProfileName + " " : "") + activityType;
    }

    public final String getGroupName() {
        return postGroupName;
    }

    public final boolean getShowGroupName() {
        return !postGroupName.isEmpty();
    }

    public final String getTimeStampText() {
        String createdAt = postObject.getCreatedAt();
        // A null creation time gives an empty stamp instead of passing null to the formatter.
        return createdAt != null ? AppUtils.getRelativeTimeFromDateTime(createdAt) : "";
    }

    public final String getLikesContText() {
        return AppUtils.formatCompactCount(postObject.getLikesCount());
    }

    public final String getCommentsContText() {
        // Replies are counted with comments: 3 comments and 2 replies show the compact form of 5.
        return AppUtils.formatCompactCount(postObject.getCommentsCount() + postObject.getRepliesCount());
    }

    public final String getViewsContText() {
        return AppUtils.formatCompactCount(postObject.getViewCount());
    }

    public final int getBookmarkImage() {
        return isBookmarked ? R.drawable.ic_bookmark_filled : R.drawable.ic_bookmark;
    }

    /**
     * Only privacy "1" is private; any other value shows the public icon.
     */
    public final int getPrivacyImage() {
        // "1".equals(...) tolerates null, so a post with no privacy value shows the public icon.
        return "1".equals(postObject.getPostPrivacy()) ? R.drawable.ic_private : R.drawable.ic_public;
    }

    public final boolean getShowPrivacyImage() {
        return true;
    }

    public final boolean getCanShare() {
        String link = postObject.getExternalShareLink();
        // Sharing needs a non-null, non-empty external link.
        return link != null && !link.isEmpty();
    }
}
