/*
 * Flattens one CleverTap display-unit content item, plus two fields of its parent unit, into fixed
 * values for a home banner card. The constructor copies out all the data, so later reads need no
 * CleverTap objects. It is not a list row itself but an element of HomeBannerRecyclerModel's
 * contents.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnitContent;

public final class HomeBannerPostModel {
    private final String actionUrl;
    private final String bgColor;
    private final String contentType;
    private final String icon;
    private final String media;
    private final boolean mediaIsVideo;
    private final String message;
    private final String messageColor;
    private final String posterUrl;
    private final String title;
    private final String titleColor;
    private final String unitId;

    /**
     * Both arguments must be non-null. Every field except unitId and bgColor comes from the
     * content, so all posts built from the same unit share those two values.
     */
    public HomeBannerPostModel(CleverTapDisplayUnitContent content, CleverTapDisplayUnit unit) {
        super();
        this.title = content.getTitle();
        this.titleColor = content.getTitleColor();
        this.message = content.getMessage();
        this.messageColor = content.getMessageColor();
        this.media = content.getMedia();
        this.contentType = content.getContentType();
        this.posterUrl = content.getPosterUrl();
        this.actionUrl = content.getActionUrl();
        this.icon = content.getIcon();
        // The video check is read once here and kept as a plain flag.
        this.mediaIsVideo = content.mediaIsVideo();
        this.unitId = unit.getUnitID();
        this.bgColor = unit.getBgColor();
    }

    public final String getActionUrl() {
        return this.actionUrl;
    }

    public final String getBgColor() {
        return this.bgColor;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getMedia() {
        return this.media;
    }

    public final boolean getMediaIsVideo() {
        return this.mediaIsVideo;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMessageColor() {
        return this.messageColor;
    }

    public final String getPosterUrl() {
        return this.posterUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleColor() {
        return this.titleColor;
    }

    public final String getUnitId() {
        return this.unitId;
    }
}
