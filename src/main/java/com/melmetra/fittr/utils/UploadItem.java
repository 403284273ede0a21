/*
 * Describes one file to upload: its local source path, the bucket name it goes to, a folder
 * prefix, a generated file name URL-encoded as UTF-8, and four status flags. The image factory
 * builds one item. The video factory builds two, the video and its cover image, which share one
 * UUID so their ids differ only by the type suffix. Generated names join the user id, "_FT_", a
 * fresh UUID and the original extension. Two items are equal when their source paths are equal.
 */
package com.melmetra.fittr.utils;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.media.MediaMimeType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;

public class UploadItem {
    /**
     * Type codes, also used as the id suffix; for example, an image id looks like "<uuid>_3".
     */
    public static int TYPE_VIDEO = 1;
    public static int TYPE_COVER_IMAGE = 2;
    public static int TYPE_IMAGE = 3;

    private String id;
    private int type;
    private String sourceUrl;

    private boolean started = false;
    private boolean uploaded = false;
    private boolean failed = false;
    private boolean cancelled = false;
    private String userDirectory;
    private String folder;
    private String encodedFileName;

    public UploadItem(String id, int type, String sourceUrl, String userDirectory, String folder, String fileName) {
        this.userDirectory = userDirectory;
        this.folder = folder;
        this.id = id;
        this.type = type;
        this.sourceUrl = sourceUrl;
        try {
            // URLEncoder turns spaces into "+" and percent-encodes other reserved characters. The
            // fallback keeps the raw name.
            this.encodedFileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            this.encodedFileName = fileName;
        }
    }

    public static UploadItem createImageUpload(String filePath, Context context) {
        String uUid = UUID.randomUUID().toString();
        String bucketName = AppUtils.getS3BucketName(context, null);
        // Text after the last "/"; a path without a slash is used whole, since lastIndexOf gives
        // -1.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        return new UploadItem(uUid + "_" + TYPE_IMAGE, TYPE_IMAGE, filePath, bucketName, "", generateFileName(fileName, context, MediaMimeType.JPEG));
    }

    public static ArrayList<UploadItem> createVideoUploads(VideoUrl videoUrl, Context context) {
        String uUid = UUID.randomUUID().toString();
        String bucketName = AppUtils.getS3BucketName(context, null);
        String videoPath = videoUrl.getVideo();
        String videoFileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        // Both video parts go to the "videos/" folder. The video gets id suffix _1 and the cover
        // _2.
        UploadItem item1 = new UploadItem(uUid + "_" + TYPE_VIDEO, TYPE_VIDEO, videoPath, bucketName, "videos/", generateFileName(videoFileName, context, MediaMimeType.MP4));

        String coverImagePath = videoUrl.getCoverImage();
        String coverImageFileName = coverImagePath.substring(coverImagePath.lastIndexOf("/") + 1);
        UploadItem item2 = new UploadItem(uUid + "_" + TYPE_COVER_IMAGE, TYPE_COVER_IMAGE, coverImagePath, bucketName, "videos/", generateFileName(coverImageFileName, context, MediaMimeType.JPEG));

        ArrayList<UploadItem> list = new ArrayList<>();
        list.add(item1);
        list.add(item2);
        return list;
    }

    /**
     * For example, "clip.mov" becomes "<userId>_FT_<uuid>.mov", and a name ending in "." keeps
     * only the dot. With no dot at all, the extension comes from the MIME type through
     * MimeTypeMap.
     */
    private static String generateFileName(String fileName, Context context, MediaMimeType mimeType) {
        int index = fileName.lastIndexOf(".");
        if (index > -1 && fileName.length() > index) {
            return FittrPreferences.getUserId(context) + "_FT_" + UUID.randomUUID().toString() + fileName.substring(index);
        } else {
            return FittrPreferences.getUserId(context) + "_FT_" + UUID.randomUUID().toString() + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType.toString());
        }
    }

    public String getUserDirectory() {
        return userDirectory;
    }

    public String getFolder() {
        return folder;
    }

    public String getEncodedFileName() {
        return encodedFileName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UploadItem) {
            // Ids and flags are ignored, and setSourceUrl can change the result for an existing
            // item.
            return this.sourceUrl.equals(((UploadItem) obj).sourceUrl);
        }
        // For other types, this falls back to identity, which is false here.
        return super.equals(obj);
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * The four flags are independent; nothing here keeps them consistent with each other.
     */
    public boolean isStarted() {
        return started;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
