package com.melmetra.fittr.home.recyclermodels;

import com.clevertap.android.sdk.i2.d.a;
import com.clevertap.android.sdk.i2.d.b;

/**
 * One banner card. Values are copied from a content item and its unit once, at construction.
 */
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
     * Neither argument is null-checked, so null content or a null unit throws. All cards built
     * from one unit share its unit id and background colour.
     */
    public HomeBannerPostModel(b content, a unit) {
        super();
        this.title = content.l();
        this.titleColor = content.m();
        this.message = content.i();
        this.messageColor = content.j();
        this.media = content.h();
        this.contentType = content.c();
        this.posterUrl = content.k();
        this.actionUrl = content.a();
        this.icon = content.g();
        this.mediaIsVideo = content.n();
        this.unitId = unit.h();
        this.bgColor = unit.a();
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
