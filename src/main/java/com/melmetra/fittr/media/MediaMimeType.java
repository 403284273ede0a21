package com.melmetra.fittr.media;

/**
 * Media types of uploaded files; toString gives the MIME type.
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
}
