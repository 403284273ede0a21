package com.melmetra.fittr.media;

import java.util.EnumSet;
import java.util.Set;

/**
 * Media types of uploaded and picked files; toString gives the MIME type. The of* sets say what
 * the media picker offers.
 */
public enum MediaMimeType {
    JPEG("image/jpeg"),
    MP4("video/mp4");

    private final String mimeType;

    MediaMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        return mimeType;
    }

    public static Set<MediaMimeType> ofAll() {
        return EnumSet.allOf(MediaMimeType.class);
    }

    public static Set<MediaMimeType> ofImage() {
        return EnumSet.of(JPEG);
    }

    public static Set<MediaMimeType> ofVideo() {
        return EnumSet.of(MP4);
    }
}
