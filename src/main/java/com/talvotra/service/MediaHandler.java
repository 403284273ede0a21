package com.talvotra.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.talvotra.MisaRelApplication;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.utils.MediaOperations;
import com.talvotra.utils.Utils;

/**
 * Custom handler implemented for MediaService class, to deal with media messages.
 */

class MediaHandler extends Handler {

    /**
     * Supplies the MediaService given to every MediaOperations, and is told when a cancel
     * finishes.
     */
    private MediaServiceProvider mediaProvider;

    MediaHandler(Looper looper, MediaServiceProvider provider) {
        super(looper);
        mediaProvider = provider;
    }

    /**
     * Cancels the media operation of the given message and removes it from the queue.
     */
    private void cancelMediaUpload(String messageId) {

        // Operations are kept in a static map keyed by message id. An unknown id only skips the
        // cancel.
        final MediaOperations mediaOperations = MediaService.getMediaOperations().get(messageId);
        if (mediaOperations != null) {
            mediaOperations.cancelUpload();
        }
        MediaService.getMediaOperations().remove(messageId);
        // Called on every cancel, even when no operation was registered.
        mediaProvider.onMediaFinished();
    }

    /**
     * Downloads the user media to local storage.
     *
     * @param message the user message data.
     */
    private void downloadMedia(Message message) {
        final MediaOperations mediaOperations = new MediaOperations(mediaProvider.getMediaService(), message,
                mediaProvider.getMediaService());
        mediaOperations.downloadFileFromServer(message);
        // Registered under the message id so a later cancel can find it.
        MediaService.getMediaOperations().put(message.getMid(), mediaOperations);
    }

    /**
     * Dispatches the upload, download or cancel request according to the intent action.
     *
     * @param intent intent
     */
    private void dispatchIntent(Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.misarel.service.action.CANCEL_MEDIA".equals(action)) {
                cancelMediaUpload(intent.getStringExtra("messageId"));
            } else {
                // Any action other than cancel is parsed as a message. Actions other than upload
                // or download then do nothing.
                final Message message = Utils.getGSONInstance().fromJson(intent.getStringExtra("message"),
                        Message.class);
                if ("com.misarel.service.action.UPLOAD_MEDIA".equals(action)) {
                    uploadMedia(message);
                } else if ("com.misarel.service.action.ACTION_DOWNLOAD_MEDIA".equals(action)) {
                    downloadMedia(message);
                }
            }
        }
    }

    /**
     * Uploads the user media to server.
     *
     * @param message User message data
     */
    private void uploadMedia(Message message) {
        // A Gson-built entity has no DAO session. Attach it before reading the body so lazily
        // loaded fields can resolve.
        message.__setDaoSession(MisaRelApplication.requireDaoSession());
        final MessageDetail messageDetail = message.getMsgBody();
        final MediaOperations mediaOperations = new MediaOperations(mediaProvider.getMediaService(), message,
                mediaProvider.getMediaService());
        // Registered before the upload starts, so a start that fails at once takes it out again.
        MediaService.getMediaOperations().put(message.getMid(), mediaOperations);
        // The type is compared ignoring case. Anything other than image, video or audio is
        // uploaded as a plain file.
        if (messageDetail.getMessageType().equalsIgnoreCase("image")) {
            mediaOperations.uploadImage(messageDetail);
        } else if (messageDetail.getMessageType().equalsIgnoreCase("video")) {
            mediaOperations.uploadVideo(message, messageDetail);
        } else if (messageDetail.getMessageType().equalsIgnoreCase("audio")) {
            mediaOperations.uploadAudio(messageDetail);
        } else {
            mediaOperations.uploadFile(messageDetail);
        }
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // msg.obj must be an Intent. arg1 is not read.
        dispatchIntent((Intent) msg.obj);
    }
}
