/*
 * Builds the transformation item from a Post. The constructor gathers the media into one list and
 * picks the first trainer of the transformation data. The trainer getters derive name, picture,
 * tier and rating from that trainer and give null, empty text or 0 without one. Expansion,
 * expected line count and max lines are held here for the view to set and read, so they stay with
 * the item rather than the row. The item hides itself once its post is hidden or reported.
 */
package com.melmetra.fittr.profile.v4.recycler_models.feed;

import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.TransformationData;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

/**
 * Transformation post item, view type 17: the before/after media (videos first, then images), the
 * coach who trained the user, and the state of the four-line description.
 */
public final class TransformationsFeedRecyclerModel extends BaseFeedRecyclerModel {
    private final Post post;
    /**
     * Typed Object because video URLs and image entries share one list.
     */
    private final ArrayList<Object> mediaList = new ArrayList<>();
    private final ArrayList<Object> originalMedia = new ArrayList<>();
    private final Trainer trainer;
    private boolean isExpanded;
    private Integer descriptionExpectedLineCount;
    /**
     * Four lines until setMaxLine changes it.
     */
    private int maxLine = 4;

    public TransformationsFeedRecyclerModel(Post post) {
        super(post);
        this.post = post;
        if (post.getVideoUrls() != null) {
            mediaList.addAll(post.getVideoUrls());
        }
        if (post.getImages() != null) {
            mediaList.addAll(post.getImages());
        }
        TransformationData data = post.getTransformationData();
        // Only the first trainer is used; missing data or a null or empty trainer list leaves
        // trainer null.
        trainer = data != null && data.getTrainer() != null && !data.getTrainer().isEmpty() ? data.getTrainer().get(0) : null;
    }

    @Override
    public int getType() {
        return TYPE_POST_TRANSFORMATIONS;
    }

    @Override
    public boolean shouldIgnore() {
        // Reads the post, so the base class's setHidden and setReported, which also write to the
        // post, take effect here.
        return post.isHidden() || post.isReported();
    }

    public final Post getPost() {
        return post;
    }

    public final ArrayList<Object> getMediaList() {
        return mediaList;
    }

    public final ArrayList<Object> getOriginalMedia() {
        return originalMedia;
    }

    public final Trainer getTrainer() {
        return trainer;
    }

    public final boolean isExpanded() {
        return isExpanded;
    }

    public final void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public final Integer getDescriptionExpectedLineCount() {
        return descriptionExpectedLineCount;
    }

    public final void setDescriptionExpectedLineCount(Integer descriptionExpectedLineCount) {
        this.descriptionExpectedLineCount = descriptionExpectedLineCount;
    }

    public final int getMaxLine() {
        return maxLine;
    }

    public final void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public final String getTrainerName() {
        return trainer != null ? trainer.getName() : null;
    }

    public final String getTrainerImage() {
        return trainer != null ? trainer.getProfilePicture() : null;
    }

    public final String getTierName() {
        // A null tier gives empty text; otherwise the first letter is capitalized.
        return trainer != null && trainer.getTierName() != null ? AppUtils.capitalizeFirst(trainer.getTierName()) : "";
    }

    /**
     * The trainer's average rating; a missing or non-numeric one gives 0.
     */
    public final float getTrainerRatings() {
        try {
            // Example: an average rating of "4.5" gives 4.5f.
            return trainer != null && trainer.getAvgRating() != null ? Float.parseFloat(trainer.getAvgRating()) : 0f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public final boolean getShowMediaRecycler() {
        return !mediaList.isEmpty();
    }

    /**
     * The media count shows only for more than one item.
     */
    public final boolean getCanShowMediaCount() {
        // One video and one image give a size of 2, so the count shows.
        return mediaList.size() > 1;
    }
}
