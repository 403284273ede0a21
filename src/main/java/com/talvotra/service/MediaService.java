package com.talvotra.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import com.talvotra.MessageSender;
import com.talvotra.data.DataManager;
import com.talvotra.data.MessageRepository;
import com.talvotra.callbacks.MediaProgressListener;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaOperations;
import com.talvotra.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * This service class is to handle the media download and upload functionalities.
 *
 */
public class MediaService extends Service implements MediaProgressListener,
        MediaServiceProvider {
    /**
     * Static, so ongoing operations outlive any single service instance. Keyed by message id and
     * created lazily by getMediaOperations.
     */
    private static Map<String, MediaOperations> mediaOperations;
    /**
     * Volatile so the handler assigned in onCreate is visible to other threads. It stays null if
     * onCreate fails.
     */
    private volatile MediaHandler mediaHandler;

    /**
     * Gets the ongoing media operations keyed by message id, creating the map on first use.
     *
     * @return the ongoing {@link MediaOperations}
     */
    public static Map<String, MediaOperations> getMediaOperations() {
        if (mediaOperations == null) {
            mediaOperations = new HashMap<>();
        }
        return mediaOperations;
    }

    /**
     * <p>Start this service to perform action Upload Media with the given Message object.</p>
     *
     * @param context The context.
     * @param message The Message object that has to be uploaded.
     */
    public static void uploadMedia(Context context, Message message) {
        Intent intent = new Intent(context, MediaService.class);
        intent.setAction("com.misarel.service.action.UPLOAD_MEDIA");
        // The message travels as a Gson JSON string under "message", so the receiver must parse it
        // back.
        intent.putExtra("message",
                Utils.getGSONInstance().toJson(message));
        context.startService(intent);
    }

    /**
     * <p>Start this service to perform action download Media with the given Message to download.</p>
     *
     * @param context The context.
     * @param message The message.
     */
    public static void downloadMedia(Context context, Message message) {
        Intent intent = new Intent(context, MediaService.class);
        intent.setAction("com.misarel.service.action.ACTION_DOWNLOAD_MEDIA");
        intent.putExtra("message",
                Utils.getGSONInstance().toJson(message));
        context.startService(intent);
    }

    /**
     * <p>Starts this service to cancel the ongoing media process specified by the message ID.</p>
     *
     * @param context The context.
     * @param mid     The message Id.
     */
    public static void cancelMedia(Context context, String mid) {
        Intent intent = new Intent(context, MediaService.class);
        intent.setAction("com.misarel.service.action.CANCEL_MEDIA");
        // Cancel carries only the message id, under "messageId".
        intent.putExtra("messageId", mid);
        context.startService(intent);
    }

    /**
     * On media complete.
     *
     * @see MediaProgressListener#onMediaFinished ()
     */
    @Override
    public void onMediaFinished() {
        // Stops the service once no media operation is pending
        if (getMediaOperations().isEmpty()) {
            // Runs only when the map is empty, so one finished transfer never stops others still
            // in progress.
            stopForeground(true);
            stopSelf();
        }
    }

    /**
     * On create
     *
     * @see Service#onCreate ()
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Any failure here is only logged. mediaHandler then stays null and is still passed on by
        // onStartCommand.
        try {
            HandlerThread mediaServiceWorkerThread = new HandlerThread("Contus.MediaService");
            mediaServiceWorkerThread.start();
            Looper looperWorkerThread = mediaServiceWorkerThread.getLooper();
            mediaHandler = new MediaHandler(looperWorkerThread, this);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Download progress
     */
    @Override
    public void onMediaDownloadProgressChanged(Message message, int progress, int totalSize) {
        try {
            // Reads the field directly. Progress for ids no longer in the map, such as after
            // completion removed them, is ignored.
            if (mediaOperations.containsKey(message.getMid())) {
                MessageRepository messageStore = DataManager.blockManager;
                // Copies the status of the row returned by getDeletedMessageByMid, if any, so
                // updateMessage does not overwrite it.
                Message downloadMsgDB = messageStore.getDeletedMessageByMid(message.getMid());
                if (downloadMsgDB != null){
                    message.setStatus(downloadMsgDB.getStatus());
                }
                MessageDetail messageDetail = message.getMsgBody();
                MediaDetail mediaDetails = messageDetail.getMedia();
                String dataTransferred = mediaDetails.getDataTransferred();
                int percentageProgressDownloaded = 0;
                // Progress accumulates on top of the stored dataTransferred. For example, 400
                // stored plus 100 with totalSize 1000 gives 500 and 50%. A non-numeric stored
                // value throws, is logged, and nothing is updated. The product times 100 is
                // computed as a long.
                int impendingDownloadProgress = (dataTransferred == null ? 0 : Integer.parseInt(mediaDetails.getDataTransferred())) + progress;
                if (impendingDownloadProgress != 0 && totalSize != 0) {
                    percentageProgressDownloaded = (int) ((long) impendingDownloadProgress * 100 / totalSize);
                }
                MessageSender.postProgress(message.getMid(), percentageProgressDownloaded);
                mediaDetails.setProgressStatus(String.valueOf(percentageProgressDownloaded));
                // Set to 3 while downloading, against 1 while uploading.
                mediaDetails.setIsUploading(3);
                mediaDetails.setDataTransferred(String.valueOf(impendingDownloadProgress));
                messageDetail.setMedia(mediaDetails);
                message.setMsgBody(messageDetail);
                messageStore.updateMessage(message);
                // broadcast the progress within the app
                Intent intent = new Intent("com.contus.media.load");
                intent.putExtra("messageId", message.getMid());
                intent.putExtra("progress_percentage", percentageProgressDownloaded);
                // Broadcast with action com.contus.media.load, carrying messageId and
                // progress_percentage.
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        } catch (Exception exception) {
            LogMessage.e(exception);
        }
    }

    /**
     * Upload progress.
     */
    @Override
    public void onMediaUploadProgressChanged(Message message, int progress) {
        try {
            if (mediaOperations.containsKey(message.getMid())) {
                MediaDetail mediaDetail = message.getMsgBody().getMedia();
                mediaDetail.setProgressStatus(String.valueOf(progress));
                mediaDetail.setIsUploading(1);
                // Only the media detail is persisted here, not the whole message.
                DataManager.archiveManager.updateMediaDetail(mediaDetail);
                // broadcast the progress within the app
                Intent intent = new Intent("com.contus.media.load");
                intent.putExtra("messageId", message.getMid());
                intent.putExtra("progress_percentage", progress);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        } catch (Exception exception) {
            LogMessage.e(exception);
        }
    }

    /**
     * Media completed
     */
    @Override
    public void onMediaOperationCompleted(Message message, MessageDetail msgBody, int msgType) {
        // Removed first so the final onMediaFinished call sees an empty map when this was the last
        // operation.
        getMediaOperations().remove(message.getMid());
        MessageRepository messageStore = DataManager.blockManager;
        Message uploadMsgDB = messageStore.getDeletedMessageByMid(message.getMid());
        if (uploadMsgDB != null){
            message.setStatus(uploadMsgDB.getStatus());
        }
        MessageSender.updateMediaState(getApplicationContext(), message, msgBody, msgType);
        // Type 2 stores and sends the message and reports success. Types 5 and 0 report failure
        // and reset progress and transferred bytes to "0". Any other type only gets
        // updateMediaState.
        if (2 == msgType) {
            messageStore.updateMessage(message);
            MessageSender.sendMessage(getApplicationContext(), message);
            Intent intent = new Intent("com.contus.quickshare.reponse");
            intent.putExtra("message", message);
            intent.putExtra("is_upload_success", true);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (5 == msgType || msgType == 0) {
            Intent intent = new Intent("com.contus.quickshare.reponse");
            intent.putExtra("message", message);
            intent.putExtra("is_upload_success", false);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            MediaDetail media = msgBody.getMedia();
            media.setProgressStatus("0");
            // The isUploading value becomes msgType itself, 5 or 0.
            media.setIsUploading(msgType);
            media.setDataTransferred("0");
            msgBody.setMedia(media);
            message.setMsgBody(msgBody);
            messageStore.updateMessage(message);
        }
        onMediaFinished();
    }

    /**
     * On start.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start is handed to the worker handler with its startId.
        HandlerMessenger.sendIntentToHandler(startId, mediaHandler, intent);
        return Service.START_REDELIVER_INTENT;// redeliver the intent if the service is killed.
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported. The service is used only through startService.
        return null;
    }

    @Override
    public MediaService getMediaService() {
        return this;
    }


}
