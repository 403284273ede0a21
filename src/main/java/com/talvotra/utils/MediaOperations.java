package com.talvotra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.renderscript.RenderScript;
import android.util.Base64;

import com.talvotra.MisaRelApplication;
import com.talvotra.callbacks.MediaProgressListener;
import com.talvotra.callbacks.MediaTask;
import com.talvotra.data.DataManager;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * This class is responsible for upload and download media.
 */
public class MediaOperations implements MediaUploadHelper.OnUploadCompleted, MediaTask {

    /**
     * Helper used for uploading the media.
     */
    private MediaUploadHelper mediaUploadHelper;

    /**
     * Instance for Media completion listener.
     */
    private MediaProgressListener mediaListener;

    /**
     * This boolean variable holds whether the task is cancelled
     */
    private boolean isTaskCanceled = false;

    /**
     * variable for incrementing current progress value.
     */
    private long progressValue = 0;

    /**
     * This is the context of the activity.
     */
    private Context context;

    /**
     * This variable holds the message object.
     */
    private Message message;

    /**
     * variable for holding the downloading file
     */
    private FileDownloadTask downloadTask;

    /**
     * Leaves the context, message, listener and upload helper null, so the upload, cancel and
     * callback methods need the three-argument constructor.
     */
    public MediaOperations() {
    }

    /**
     * Creates the media operations for the given message.
     *
     * @param context       This is the context of the activity.
     * @param message       The message object of the message.
     * @param mediaListener Listener notified about the media progress and completion.
     */
    public MediaOperations(Context context, Message message, MediaProgressListener mediaListener) {
        this.context = context;
        this.message = message;
        this.mediaListener = mediaListener;
        // Each instance owns its own helper, so the callbacks below always refer to this
        // instance's message.
        mediaUploadHelper = new MediaUploadHelper();
        // Routes upload completion and progress back to onApiResponse and onUploadProgressChanged
        // on this object.
        mediaUploadHelper.setUploadTaskCompletedListener(this);
    }

    /**
     * Returns the receiver JID depending on the quick share option selected
     * by the user in Media Detail object.
     *
     * @param media {@link MediaDetail} which contains contact id for quick share,
     *              if quick share is enabled for {@link MediaDetail}
     * @return String which contains contact id for quick share, if quick share is enabled
     * for {@link MediaDetail}, else the chat user of the message
     */
    private String checkForQuickShareAndReturnJID(MediaDetail media) {
        // A multiple-share target replaces the message's chat user as the receiver.
        if (media.isMultipleShare()) {
            return media.getUsersJIDForShare();
        }
        return message.getChatUser();
    }

    /**
     * get thumbImage for the given file path.
     *
     * @return thumb image.
     */
    public String getThumbImage(String fileLocalPath) {
        // A null or empty path returns an empty string and no thumbnail is built.
        String imageStr = "";
        fileLocalPath = Utils.returnEmptyStringIfNull(fileLocalPath);

        if (!fileLocalPath.isEmpty()) {
            Bitmap blurBitmap;
            File carImageFile = new File(fileLocalPath);
            // Content paths are decoded through a stream and shrunk straight to 20 x 20; other
            // paths go through the compressor with the fixed thumb size.
            if (fileLocalPath.startsWith("content")) {
                Uri imageUri = Uri.parse(fileLocalPath);
                DecodeImageUtils decodeUtils = new DecodeImageUtils();
                final Bitmap bitmap = decodeUtils.decodeStream(carImageFile, imageUri, context);
                blurBitmap = Bitmap.createScaledBitmap(bitmap, 20, 20, true);
            } else {
                final float MEDIA_THUMB_IMAGE_HEIGHT = 81.60f;
                final float MEDIA_THUMB_IMAGE_WIDTH = 61.20f;
                blurBitmap = ImageCompressor.compressImageWithSize(fileLocalPath, MEDIA_THUMB_IMAGE_HEIGHT,
                        MEDIA_THUMB_IMAGE_WIDTH, "", false);
            }
            blurBitmap = getBlurOverlaidImage(blurBitmap);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 50 keeps the Base64 thumbnail small, since it travels with the
            // upload.
            blurBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            byte[] image = stream.toByteArray();
            stream.reset();
            // DEFAULT flags insert line breaks into the encoded string.
            imageStr = Base64.encodeToString(image, Base64.DEFAULT);
        }
        return imageStr;
    }

    /**
     * Returns blurred bitmap if blurring is supported device else returns the bitmap itself.
     */
    private Bitmap getBlurOverlaidImage(Bitmap bitmap) {
        // Without blur support the scaled bitmap is returned unblurred.
        if (RSBlurProcessor.IS_BLUR_SUPPORTED) {
            RenderScript renderScript = RenderScript.create(MisaRelApplication.getAppContext());
            return RSBlurProcessor.blur(bitmap, renderScript, 0.1f, 5);
        }
        return bitmap;
    }

    /**
     * sets the message part type depending on to receiver type.
     *
     * @param chatType      denotes the type of the user which is group, single, broadcast.
     * @param mUploadHelper holds the object for media upload helper.
     */
    private void setMediaMultipartType(String chatType, MediaUploadHelper mUploadHelper) {
        // Any chat type other than broadcast or groupchat is sent as CHAT; a null chat type
        // throws, which the calling upload methods catch, log and report as a failed upload.
        switch (chatType) {
            case "broadcast":
                mUploadHelper.setMultiPartType(MediaUploadHelper.MultiPartType.BROADCAST);
                break;
            case "groupchat":
                mUploadHelper.setMultiPartType(MediaUploadHelper.MultiPartType.GROUPCHAT);
                break;
            default:
                mUploadHelper.setMultiPartType(MediaUploadHelper.MultiPartType.CHAT);
                break;
        }

    }

    /**
     * The method called when the uploading media process completed.
     *
     * @param url       The url for the uploaded file from the server.
     * @param fileSize  The size of the file.
     * @param thumbData The thumb image in the video.
     */
    @Override
    public void onApiResponse(String url, String fileSize, final String thumbData) {
        try {
            MessageDetail messageDetail = message.getMsgBody();
            MediaDetail mediaDetail = messageDetail.getMedia();
            // An empty url counts as a failed upload. A null url throws here, so the exception is
            // only logged and the listener is not told.
            if (!url.isEmpty()) {
                LogMessage.v("chat service::::", "Task Completed::::true");
                mediaDetail.setFileUrl(url);
                mediaDetail.setFileSize(String.valueOf(fileSize));
                mediaDetail.setThumbImage(thumbData);
                // 2: upload completed
                mediaDetail.setIsUploading(2);
                mediaListener.onMediaOperationCompleted(message, messageDetail, 2);
            } else {
                // 0: upload failed
                mediaListener.onMediaOperationCompleted(message, messageDetail, 0);
            }
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * The method called when the uploading progress status changes.
     *
     * @param bytesWritten The bytes written to the file for uploading.
     * @param totalSize    The total size of the file that is required to upload.
     */
    @Override
    public void onUploadProgressChanged(long bytesWritten, long totalSize) {
        try {
            // bytesWritten is added to a running total kept for this instance, not used as an
            // absolute count. For example, chunks of 250 and 250 against a total of 1000 report 25
            // and then 50.
            progressValue = bytesWritten + progressValue;
            int progress = 0;
            // Guards the division, so a zero total reports 0 rather than failing.
            if (progressValue != 0 && totalSize != 0) {
                progress = (int) ((progressValue * 100.0) / totalSize);
            }
            mediaListener.onMediaUploadProgressChanged(message, progress);
        } catch (Exception e) {
            LogMessage.e(e);
        }

    }

    /**
     * Sets the async task to null.
     */
    @Override
    public void setDownloadTask() {
        downloadTask = null;
    }
    
    /**
     * This is the method for uploading the image from the message id and the message detail object.
     *
     * @param messageDetail The message detail object.
     */
    public void uploadImage(MessageDetail messageDetail) {
        try {
            MediaDetail mediaDetail = messageDetail.getMedia();
            File image;
            String encodedThumbImage = "";
            String placeHolderPath = Utils.returnEmptyStringIfNull(mediaDetail.getLocalPath());
            // Only the image upload checks for an empty path; the other uploads pass the local
            // path to File directly and rely on the catch below.
            if (!placeHolderPath.isEmpty()) {
                image = new File(placeHolderPath);
                encodedThumbImage = getThumbImage(placeHolderPath);
                mediaUploadHelper.setFileToBeUploaded(image);
                mediaUploadHelper.setMessageId(message.getMid());
                mediaUploadHelper.setFileName(mediaUploadHelper.getFileName(MediaUploadHelper.MediaFormat.IMAGE));
                mediaUploadHelper.setType(messageDetail.getMessageType());
                setMediaMultipartType(message.getChatType(), mediaUploadHelper);
                mediaUploadHelper.setToUser(checkForQuickShareAndReturnJID(mediaDetail));
                // The media type is set on the class rather than on this helper, so it is shared
                // by every upload and is set just before the upload starts.
                MediaUploadHelper.setMediaType(MediaUploadHelper.MediaFormat.IMAGE);
                mediaUploadHelper.setEnCodedImage(encodedThumbImage);
                mediaUploadHelper.uploadMeadia();
            }
        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
            mediaListener.onMediaOperationCompleted(message, messageDetail, 0);
        }
    }

    /**
     * This is the method for uploading the audio from the message id and the message detail object.
     *
     * @param messageDetail The message detail object.
     */
    public void uploadAudio(MessageDetail messageDetail) {
        try {
            MediaDetail mediaDetail = messageDetail.getMedia();
            File audio = new File(mediaDetail.getLocalPath());
            mediaUploadHelper.setFileToBeUploaded(audio);
            mediaUploadHelper.setType("audio/*");
            setMediaMultipartType(message.getChatType(), mediaUploadHelper);
            mediaUploadHelper.setMessageId(message.getMid());
            mediaUploadHelper.setToUser(checkForQuickShareAndReturnJID(mediaDetail));
            MediaUploadHelper.setMediaType(MediaUploadHelper.MediaFormat.AUDIO);
            mediaUploadHelper.setFileName(mediaUploadHelper.getFileName(MediaUploadHelper.MediaFormat.AUDIO));
            mediaUploadHelper.setEnCodedImage("");
            mediaUploadHelper.uploadMeadia();
        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
            mediaListener.onMediaOperationCompleted(message, messageDetail, 0);
        }
    }

    /**
     * This is the method for uploading the file from the message id and the message detail object.
     *
     * @param messageDetail The message detail object.
     */
    public void uploadFile(MessageDetail messageDetail) {
        try {
            MediaDetail mediaDetail = messageDetail.getMedia();
            File textFile = new File(mediaDetail.getLocalPath());
            mediaUploadHelper.setFileToBeUploaded(textFile);
            mediaUploadHelper.setType("file");
            mediaUploadHelper.setMessageId(message.getMid());
            setMediaMultipartType(message.getChatType(), mediaUploadHelper);
            MediaUploadHelper.setMediaType(MediaUploadHelper.MediaFormat.TEXTFILE);
            mediaUploadHelper.setFileName(mediaUploadHelper.getFileName(MediaUploadHelper.MediaFormat.TEXTFILE));
            mediaUploadHelper.setToUser(checkForQuickShareAndReturnJID(mediaDetail));
            mediaUploadHelper.setEnCodedImage("");

            mediaUploadHelper.uploadMeadia();
        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
            mediaListener.onMediaOperationCompleted(message, messageDetail, 0);
        }
    }

    /**
     * This is the method for uploading the video from the message id and the message detail object.
     *
     * @param messageDetail The message detail object.
     */
    public void uploadVideo(Message message, MessageDetail messageDetail) {
        // The message parameter hides the field: the message id and chat type come from the
        // parameter, while the fallback receiver and the callbacks use the field.
        try {
            MediaDetail mediaDetail = messageDetail.getMedia();
            File video = new File(mediaDetail.getLocalPath());
            // The message is saved before the upload starts.
            DataManager.blockManager.updateMessage(message);
            mediaUploadHelper.setFileToBeUploaded(video);
            mediaUploadHelper.setMessageId(message.getMid());
            mediaUploadHelper.setType("video");
            mediaUploadHelper.setToUser(checkForQuickShareAndReturnJID(mediaDetail));
            mediaUploadHelper.setFileName(mediaUploadHelper.getFileName(MediaUploadHelper.MediaFormat.VIDEO));
            setMediaMultipartType(message.getChatType(), mediaUploadHelper);
            MediaUploadHelper.setMediaType(MediaUploadHelper.MediaFormat.VIDEO);
            // The video thumbnail is taken from the stored media detail instead of being generated
            // here.
            mediaUploadHelper.setEnCodedImage(messageDetail.getMedia().getThumbImage());
            mediaUploadHelper.uploadMeadia();
        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
            mediaListener.onMediaOperationCompleted(this.message, messageDetail, 0);
        }
    }

    /**
     * This method is used for cancel upload task.
     */
    public void cancelUpload() {
        // An upload in progress takes priority; a download is cancelled only when no upload is
        // running.
        if (mediaUploadHelper.isUploading()) {
            mediaUploadHelper.cancelUpload();
        } else if (downloadTask != null) {
            // The flag is set before cancelling so the task can see the cancel through
            // isTaskCancelled.
            isTaskCanceled = true;
            downloadTask.cancel(true);
        }
    }


    @Override
    public boolean isTaskCancelled(){
        return  isTaskCanceled;
    }

    @Override
    public Message getMessage() {
        return message;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public MediaProgressListener getMediaCompletionListener() {
        return mediaListener;
    }

    /**
     * Download the file from server.
     *
     * @param message The object of {@link Message} for which file needs to be
     *                downloaded.
     */
    public void downloadFileFromServer(Message message) {
        // The DAO session is attached before the message body is read from the message.
        message.__setDaoSession(MisaRelApplication.requireDaoSession());
        MessageDetail messageDetail = message.getMsgBody();
        MediaDetail mediaDetail = messageDetail.getMedia();
        String url = MediaUploadHelper.UPLOAD_ENDPOINT;
        // appendPath encodes the stored file url as one path segment, so "abc.jpg" becomes the
        // endpoint followed by "/abc.jpg".
        url = Uri.parse(url).buildUpon().appendPath(mediaDetail.getFileUrl()).build().toString();
        downloadTask = new FileDownloadTask(messageDetail, this);
        // The thread pool executor lets several downloads run in parallel instead of queueing on
        // the serial default.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }
}
