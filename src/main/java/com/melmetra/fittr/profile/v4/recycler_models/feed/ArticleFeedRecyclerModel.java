/*
 * Builds a display model for an article post in a feed list, turning the post's nullable fields
 * into non-null strings once, at construction. The category, cover media URL, media signature and
 * title are copied into mutable fields. Setters can later replace them independently, and nothing
 * keeps them in sync with the post or with each other. Whether the row is skipped and which view
 * type it has are decided from the post and a fixed value.
 */
package com.melmetra.fittr.profile.v4.recycler_models.feed;

import com.melmetra.fittr.feeds.models.ImageUrl;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.VideoUrl;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ArticleFeedRecyclerModel extends BaseFeedRecyclerModel {
    private final Post post;
    private String title;
    private String articleCategory;
    private boolean showCategory;
    private String mediaUrl;
    private String mediaSignature;


    public ArticleFeedRecyclerModel(@NotNull Post post) {
        super(post);
        this.post = post;
        String categoryInPost = post.getArticleCategory();
        this.articleCategory = categoryInPost != null ? categoryInPost : "";
        // Computed only here. For example, a null category becomes "" and gives false;
        // setArticleCategory later does not update this flag.
        this.showCategory = this.articleCategory.length() > 0;

        // Prefer the first image; fall back to the first video's cover image.
        List<ImageUrl> images = post.getImages();
        // firstOrNull treats an empty list like a null list, so either case yields no image.
        ImageUrl firstImage = images != null ? CollectionsKt.firstOrNull(images) : null;
        String urlForFrontCoverFromImages = firstImage != null ? firstImage.getImage() : null;
        // The video fallback also runs when a first image exists but its URL is null.
        if (urlForFrontCoverFromImages == null) {
            List<VideoUrl> videoUrls = post.getVideoUrls();
            VideoUrl firstVideo = videoUrls != null ? CollectionsKt.firstOrNull(videoUrls) : null;
            urlForFrontCoverFromImages = firstVideo != null ? firstVideo.getCoverImage() : null;
        }
        this.mediaUrl = urlForFrontCoverFromImages != null ? urlForFrontCoverFromImages : "";

        // The signature always comes from the first image, even when the URL came from a video
        // cover. In that case it stays "", as it does when there are no images.
        List<ImageUrl> imagesForSignature = post.getImages();
        ImageUrl firstImageForSignature = imagesForSignature != null ? CollectionsKt.firstOrNull(imagesForSignature) : null;
        String signatureToInit = firstImageForSignature != null ? firstImageForSignature.getUpdatedAt() : null;
        this.mediaSignature = signatureToInit != null ? signatureToInit : "";
        String titleForTheArticle = post.getTitle();
        this.title = (titleForTheArticle != null ? titleForTheArticle : "");
    }

    @Override
    public boolean shouldIgnore() {
        // The row is skipped when the post is hidden, reported, or both.
        return post.isHidden() || post.isReported();
    }

    @Override
    public int getType() {
        // Constant for every instance, regardless of the post's contents.
        return 10;
    }

    @NotNull
    public final Post getPost() {
        return post;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@NotNull String title) {
        // Rejects null with an exception before assigning, so the non-null getters stay valid.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    @NotNull
    public final String getArticleCategory() {
        return articleCategory;
    }

    public final void setArticleCategory(@NotNull String articleCategory) {
        Intrinsics.checkNotNullParameter(articleCategory, "<set-?>");
        this.articleCategory = articleCategory;
    }

    public final boolean getShowCategory() {
        return showCategory;
    }

    public final void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    @NotNull
    public final String getMediaUrl() {
        return mediaUrl;
    }

    public final void setMediaUrl(@NotNull String mediaUrl) {
        Intrinsics.checkNotNullParameter(mediaUrl, "<set-?>");
        this.mediaUrl = mediaUrl;
    }

    @NotNull
    public final String getMediaSignature() {
        return mediaSignature;
    }

    public final void setMediaSignature(@NotNull String mediaSignature) {
        Intrinsics.checkNotNullParameter(mediaSignature, "<set-?>");
        this.mediaSignature = mediaSignature;
    }
}
