/*
 * Wraps a feed Post for a list row and works out at construction the media items to show and
 * whether a media counter is needed, with a four-line default for the description. getMediaObjects
 * gathers the post's videos and then its images, and for a live post swaps them for a single
 * recording or image. canShowMediaCount is true only when more than one item results.
 * getMediaRatio scans the post's images and videos on its own to size the media box. Expansion and
 * the expected description line count start as false and null and are left to callers.
 */
package com.melmetra.fittr.profile.v4.recycler_models.feed;

import com.melmetra.fittr.feeds.models.ImageUrl;
import com.melmetra.fittr.feeds.models.LiveStreamPostData;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.VideoUrl;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
public final class FeedRecyclerModel extends BaseFeedRecyclerModel {
    private final Post post;
    private boolean isExpanded;
    private boolean canShowMediaCount;
    private Integer descriptionExpectedLineCount;
    private int maxLine;
    /**
     * The constructor derives canShowMediaCount from this list's size once, so replacing the list
     * through setMediaToShow leaves that flag unchanged.
     */
    private ArrayList<Object> mediaToShow;
    /**
     * Always starts as an empty list, whatever media the post has.
     */
    private ArrayList<Object> originalMedia;

    @Override
    public int getType() {
        return 16;
    }

    @Override
    public boolean shouldIgnore() {
        return this.post.isHidden() || this.post.isReported();
    }

    public final Post getPost() {
        return this.post;
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    public final void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public final boolean getCanShowMediaCount() {
        return this.canShowMediaCount;
    }

    public final void setCanShowMediaCount(boolean canShowMediaCount) {
        this.canShowMediaCount = canShowMediaCount;
    }

    public final Integer getDescriptionExpectedLineCount() {
        return this.descriptionExpectedLineCount;
    }

    public final void setDescriptionExpectedLineCount(Integer descriptionExpectedLineCount) {
        this.descriptionExpectedLineCount = descriptionExpectedLineCount;
    }

    public final int getMaxLine() {
        return this.maxLine;
    }

    public final void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    private final ArrayList<Object> getMediaObjects() {
        ArrayList<Object> list = new ArrayList<>();
        if (this.post.getVideoUrls() != null) {
            list.addAll(this.post.getVideoUrls());
        }

        if (this.post.getImages() != null) {
            list.addAll(this.post.getImages());
        }

        LiveStreamPostData liveStreamPostData = this.post.getLiveData();
        if (liveStreamPostData != null) {
            List<ImageUrl> images = this.post.getImages();
            ImageUrl firstImage;
            if (images != null) {
                firstImage = CollectionsKt.firstOrNull(images);
            } else {
                firstImage = null;
            }

            ImageUrl imageUrl = firstImage;
            // With no images a placeholder ImageUrl stands in, so the live branch still has an
            // item whose thumbnail and size can be read.
            if (firstImage == null) {
                imageUrl = new ImageUrl("", "", "1", "1");
            }

            Integer isLivePost = liveStreamPostData.getIsLivePost();
            // Live data whose isLivePost is null or not 1 leaves the collected videos and images
            // unchanged.
            if (isLivePost != null && isLivePost == 1) {
                // A live post shows a single item: the recording once the session status is 2, else the image
                list.clear();
                // A null or non-numeric status stays 0, which falls through to showing the image.
                int sessionStatus = 0;
                String liveSessionStatus = liveStreamPostData.getLiveSessionStatus();
                if (liveSessionStatus != null) {
                    Integer parsedStatus = StringsKt.toIntOrNull(liveSessionStatus);
                    if (parsedStatus != null) {
                        sessionStatus = parsedStatus;
                    }
                }

                if (sessionStatus == 2) {
                    String liveRecordedFile = liveStreamPostData.getLiveRecordedFile();
                    // Example: status "2" with a recorded file gives a VideoUrl of that file with
                    // the image's thumbnail. A missing file becomes an empty string, and a missing
                    // height or width becomes "1".
                    VideoUrl videoUrl = new VideoUrl(liveRecordedFile != null ? liveRecordedFile : "", imageUrl.getThumb());
                    String height = imageUrl.getHeight();
                    videoUrl.setHeight(height == null ? "1" : height);
                    String width = imageUrl.getWidth();
                    videoUrl.setWidth(width != null ? width : "1");
                    list.add(videoUrl);
                } else {
                    list.add(imageUrl);
                }
            }
        }

        return list;
    }

    public final ArrayList<Object> getMediaToShow() {
        return this.mediaToShow;
    }

    public final void setMediaToShow(ArrayList<Object> mediaToShow) {
        this.mediaToShow = mediaToShow;
    }

    private final ArrayList<Object> getOriginalObjects() {
        return new ArrayList<>();
    }

    public final ArrayList<Object> getOriginalMedia() {
        return this.originalMedia;
    }

    public final void setOriginalMedia(ArrayList<Object> originalMedia) {
        this.originalMedia = originalMedia;
    }

    public FeedRecyclerModel(Post post) {
        super(post);
        this.post = post;
        this.maxLine = 4;
        this.mediaToShow = this.getMediaObjects();
        this.originalMedia = this.getOriginalObjects();
        boolean canShow;
        // Example: a single image gives false, an image plus a video gives true, and an empty
        // media list gives false.
        if (this.mediaToShow.size() > 1) {
            canShow = true;
        } else {
            canShow = false;
        }

        this.canShowMediaCount = canShow;
    }

    /**
     * The media box takes the tallest item's height:width, images before videos; an item whose
     * size doesn't parse counts as square, and a post without media gives "1:1".
     */
    public final String getMediaRatio() {
        float largest = 0f;
        String height = "1";
        String width = "1";
        List<String[]> sizes = new ArrayList<>();
        // Only a strictly larger ratio replaces the leader, so on a tie the earliest item wins.
        if (post.getImages() != null) {
            for (ImageUrl image : post.getImages()) {
                sizes.add(new String[]{image.getHeight(), image.getWidth()});
            }
        }
        if (post.getVideoUrls() != null) {
            for (VideoUrl video : post.getVideoUrls()) {
                sizes.add(new String[]{video.getHeight(), video.getWidth()});
            }
        }
        for (String[] size : sizes) {
            float ratio;
            try {
                // Example: a 1080x1080 image (ratio 1) and a video 1920 high by 1080 wide (ratio
                // about 1.78) give "1920:1080". A zero width gives an infinite ratio that wins,
                // zero over zero gives NaN that never wins, and a zero height never beats the
                // starting 0.
                ratio = Float.parseFloat(size[0]) / Float.parseFloat(size[1]);
            } catch (Exception e) {
                // If this fallback wins, the result still comes from the raw strings through
                // dimension, which turns an unparsable side into 1 but keeps a parsable one, e.g.
                // a null height with width "720" gives "1:720".
                ratio = 1f;
            }
            if (ratio > largest) {
                largest = ratio;
                height = size[0];
                width = size[1];
            }
        }
        return dimension(height) + ":" + dimension(width);
    }

    /**
     * Truncates toward zero, so "1080.9" gives 1080; null or non-numeric text gives 1.
     */
    private static int dimension(String value) {
        try {
            return (int) Float.parseFloat(value);
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * A live session shows no bookmark button.
     */
    public final boolean getShowBookmark() {
        return !isLiveSession();
    }
}
