/*
 * Routes outgoing chat messages. It stores them with status rows by chat type, then sends text
 * through the chat service and media through upload, compressing large videos first.
 * sendMessageWithRoute and sendMessageWithType must run sendByChatType before sending, because
 * broadcast sending reads back the per-recipient copies and status rows stored there. Video
 * compression runs as a transcoder task kept in a static map by message id, so that
 * cancelMediaUpload can stop it; both success and failure go on to upload. Static live events
 * carry transfer progress to observers, and upload state changes are saved and broadcast locally
 * for the original message and its broadcast copies.
 */
package com.talvotra;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.data.DataManager;
import com.talvotra.data.MessageDetailDatabaseManager;
import com.talvotra.model.GroupUser;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.MsgStatus;
import com.talvotra.service.ChatService;
import com.talvotra.service.MediaService;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaAvailability;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Class for handling sending messages
 */
public class MessageSender {

    /**
     * Tag used for logging.
     */
    private static final String TAG = "b";

    /**
     * App-wide static events that any component can observe or post to.
     */
    public static SingleLiveEvent<Float> downloadProgress = new SingleLiveEvent<>();
    public static SingleLiveEvent<Float> uploadProgress = new SingleLiveEvent<>();
    public static SingleLiveEvent<Float> compressionProgress = new SingleLiveEvent<>();
    /**
     * Holds the list built by postProgress, which has one map with "mid" and "progress" keys.
     */
    public static SingleLiveEvent<ArrayList<HashMap<String, String>>> progressList = new SingleLiveEvent<>();
    public static boolean isRestoring = false;
    public static String restoringKey = "IsRestoring";
    public static float compressStartProgress = 30.0f, initialProgress = 10.0f, midProgress = 20.0f, finalProgress = 40.0f;
    public static boolean skipCompression = false;
    public static ExecutorService executorService = Executors.newFixedThreadPool(10);
    public static int batchSize = 200;
    public static int retryLimit = 10;
    public static String mixPrefix = "@mix.";
    private static boolean inProgress;
    public static boolean enabled = false;
    private static boolean initialized = false;
    /**
     * Transcoding futures by message id. compressVideo adds an entry after starting a transcode,
     * the complete and failed callbacks remove it, and cancelMediaUpload cancels through it.
     */
    private static HashMap<String, Future<Void>> compressionTasks = new HashMap<>();
    /**
     * Time in elapsedRealtime milliseconds of the last click that isDoubleClick accepted.
     */
    private static long lastClickTime = 0L;

    public static void placeholder(String value) {
    }

    /**
     * Replaces the whole list each time, so observers and showProgress see only the latest
     * message; for example, postProgress("m1", 45) posts [{mid=m1, progress=45}] with the progress
     * kept as the string "45".
     */
    public static void postProgress(String mid, int percentage) {
        HashMap<String, String> progressHashMap = new HashMap<>();
        progressHashMap.put("mid", mid);
        progressHashMap.put("progress", String.valueOf(percentage));
        ArrayList<HashMap<String, String>> expireMessagesList = new ArrayList<>();
        expireMessagesList.add(progressHashMap);
        progressList.postValue(expireMessagesList);
    }

    /**
     * Broadcasting message
     *
     * @param applicationContext application context
     * @param message            Message
     * @param messageDetail      message detail
     */
    static void broadcastMediaDownload(final Context applicationContext, final Message message, final MessageDetail messageDetail) {
        // The body is set before the update so that both the stored row and the JSON broadcast
        // carry the new media state.
        message.setMsgBody(messageDetail);
        DataManager.blockManager.updateMessage(message);
        Intent intent = new Intent("com.misarel.service.action.mediadownloadcallback");
        intent.putExtra("message", Utils.getGSONInstance().toJson(message));
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
    }

    /**
     * Broadcasting to all status
     *
     * @param context       application context
     * @param message       Message
     * @param messageDetail message detail
     */
    public static void broadcastToAllStatuses(final Context context, Message message, MessageDetail messageDetail) {
        // Repeats the update for every status row filed under this message id, which
        // sendBroadcastMessage creates one per recipient, each with its own message copy.
        final List<MsgStatus> mediaMarkList = DataManager.profileManager.getStatusesByBroadcastMsgId(message.getMid());
        for (int i = 0, statusMessagesSize = mediaMarkList.size(); i < statusMessagesSize; i++) {
            broadcastMediaDownload(context, mediaMarkList.get(i).getMessage(), messageDetail);
        }
    }

    /**
     * Updates Message state. States from 3 upwards are download states, lower ones upload states.
     *
     * @param applicationContext The current context.
     * @param statusMessage      status message
     * @param messageDetail      message detail
     * @param state              transfer state
     */
    public static void updateMediaState(Context applicationContext, final Message statusMessage,
                                        final MessageDetail messageDetail, int state) {
        final MediaDetail mediaDetail = messageDetail.getMedia();
        // States of 3 and up go to the download flag, and lower ones go to the upload flag;
        // updateUploadState passes only 0 or 1, so it always sets the upload flag.
        if (3 <= state) {
            mediaDetail.setIsDownloaded(state);
        } else {
            mediaDetail.setIsUploading(state);
        }
        // The original message is updated first, then every broadcast copy gets the same media
        // detail.
        broadcastMediaDownload(applicationContext, statusMessage, messageDetail);
        broadcastToAllStatuses(applicationContext, statusMessage, messageDetail);
    }

    /**
     * Method used to send media message
     *
     * @param applicationContext The current context.
     * @param message            which is to be sent
     */
    public static void sendMediaMessage(final Context applicationContext, final Message message) {
        final MessageDetail messageDetail = message.getMsgBody();
        // Does not upload directly; updateUploadState decides from the network whether an upload
        // starts.
        updateUploadState(applicationContext, message, messageDetail);
    }

    /**
     * Method used to upload media file
     *
     * @param applicationContext The current context.
     * @param message            which is to be uploaded
     */
    public static void uploadMedia(final Context applicationContext, final Message message) {
        String jsonMessageObj = Utils.getGSONInstance().toJson(message);
        System.out.println("log uploadMedia Message obj json = " + jsonMessageObj);
        MediaService.uploadMedia(applicationContext, message);
    }

    public static void validateAndSend(final Context context, final Message message) {
        LogMessage.d("sendingmessage","contusflyapplication validateAndSendMessage -> ");
        MessageDetail messageDetail = message.getMsgBody();
        String mediaType = messageDetail.getMessageType();
        // Media messages go through upload unless skipMediaCheck is set. Videos are compressed
        // first, and every other media type is uploaded as it is.
        if (new MediaAvailability().isMediaType(mediaType) && !message.isSkipMediaCheck()) {
            if (!(messageDetail.getMessageType().equals("video"))) {
                sendMediaMessage(context, message);
            } else if (messageDetail.getMessageType().equals("video")) {
                compressVideo(context, message);
            }
        } else {
            // Non-media messages, and media with the check skipped, go straight to the chat
            // service path.
            sendMessage(context, message);
        }
    }

    private static void updateUploadState(Context context, Message message, MessageDetail messageDetail) {
        // The state stays 0 when there is no network and becomes 1 once the upload is handed to
        // MediaService. It is saved and broadcast in both cases, so the UI learns whether the
        // upload started.
        int transferState = 0;
        if (isNetworkAvailable(context)) {
            transferState = 1;
            uploadMedia(context, message);
        }
        updateMediaState(context, message, messageDetail, transferState);
    }

    public static void logEvent(String key, String val) {
        // The HyperLog logger is set up lazily on the first logged event.
        if (!initialized) {
            initializeLogger();
        }
        com.hypertrack.hyperlog.HyperLog.i(key, val);
    }

    public static void cancelMediaUpload(Context context, String messageId) {
        // A running transcode is interrupted first, so it cannot finish and start an upload after
        // the cancel.
        Future<Void> compressionTask = compressionTasks.get(messageId);
        if (compressionTask != null) {
            compressionTask.cancel(true);
        }
        MessageDetailDatabaseManager messageDetailDatabaseManager = DataManager.archiveManager;
        // Expects a stored detail for this id; its message type then chooses whether progress
        // fields are reset.
        final MessageDetail messageDetail = messageDetailDatabaseManager.getMessageById(messageId);
        // For videos the progress, upload flag and transferred count are reset to "0" or 0 and
        // saved before MediaService cancels; other types are only cancelled.
        if (messageDetail.getMessageType() != null && messageDetail.getMessageType().equals("video")) {
            messageDetail.getMedia().setProgressStatus("0");
            messageDetail.getMedia().setIsUploading(0);
            messageDetail.getMedia().setDataTransferred("0");
            messageDetailDatabaseManager.updateMediaDetail(messageDetail.getMedia());
            MediaService.cancelMedia(context, messageId);
        } else {
            MediaService.cancelMedia(context, messageId);
        }
    }

    /**
     * Checks only the active network's capabilities. Any exception, including a missing
     * connectivity service, is logged and gives false.
     */
    private static boolean hasInternetCapability(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            final Network network = connectivityManager.getActiveNetwork();
            final NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
            return (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static void compressVideo(final Context context, final Message message) {
        String sentPath = MediaUtils.getSentPath(context, "Video");
        LogMessage.d(TAG, "log sent path = " + sentPath);
        final MessageDetail messageDetail = message.getMsgBody();
        // Marks the message as uploading and broadcasts it before compression, so the UI shows
        // progress during transcoding.
        messageDetail.getMedia().setIsUploading(1);
        broadcastMediaDownload(context, message, messageDetail);
        // The output file keeps the source extension lower-cased, so a source ending in ".MP4" is
        // written with ".mp4" under the sent-video path.
        File file = MediaUtils.getFile(sentPath, messageDetail.
                getMedia().getLocalPath().substring(messageDetail.getMedia().getLocalPath().lastIndexOf('.')).toLowerCase());
        String outputPath = file.getAbsolutePath();
        LogMessage.d(TAG, "output file in compressVideo = " + outputPath);
        final long startTime = SystemClock.uptimeMillis();
        net.ypresto.androidtranscoder.MediaTranscoder.Listener listener = new net.ypresto.androidtranscoder.MediaTranscoder.Listener() {
            @Override
            public void onTranscodeCompleted() {
                LogMessage.d(TAG, "compression took " + (SystemClock.uptimeMillis() - startTime) + "ms");
                // The task entry is removed before the upload starts, so a later cancel does not
                // act on a finished transcode.
                compressionTasks.remove(message.getMid());
                handleCompressionSuccess(context, outputPath, message);
            }

            @Override
            public void onTranscodeCanceled() {
                LogMessage.d(TAG, "Compression cancelled ");
            }

            @Override
            public void onTranscodeFailed(Exception exception) {
                LogMessage.d(TAG, "Compression failed ");
                // On failure the stored future is cancelled and removed, then the original file is
                // uploaded as a fallback.
                Future<Void> compressionTask = compressionTasks.get(message.getMid());
                if (compressionTask != null) {
                    boolean cancellationStatus = compressionTask.cancel(true);
                    LogMessage.d(TAG, "handleVideoCompressionFailure#compression cancellation status: " + cancellationStatus);
                    compressionTasks.remove(message.getMid());
                }
                handleCompressionFailure(context, message);
            }

            @Override
            public void onTranscodeProgress(double v) {
                LogMessage.d(TAG, "Compression progress: " + v);
            }

        };
        // Only IOException is caught here; on that path no task is stored and the original,
        // uncompressed file is uploaded.
        try {
            // When shouldCompress is false, the failure handler is reused because it uploads the
            // uncompressed file.
            if (shouldCompress(messageDetail)) {
                Future<Void> task = net.ypresto.androidtranscoder.MediaTranscoder.getInstance().transcodeVideo(
                        messageDetail.getMedia().getLocalPath(),
                        file.getAbsolutePath(),
                        net.ypresto.androidtranscoder.format.MediaFormatStrategyPresets.createAndroid720pStrategy(),
                        listener);
                compressionTasks.put(message.getMid(), task);
            } else {
                LogMessage.i(TAG, "skipping compression");
                handleCompressionFailure(context, message);
            }
        } catch (IOException ie) {
            LogMessage.e(TAG, "IO exception occurred on compression");
            LogMessage.e(ie);
            handleCompressionFailure(context, message);
        }
    }

    /**
     * Finds the first entry whose mid matches, ignoring case, and sets the bar only when both the
     * progress and the bar are non-null. Because postProgress keeps one entry, only the most
     * recently posted message can match.
     */
    public static void showProgress(String mid, ProgressBar imageProgress) {
        if (progressList.getValue() != null) {
            for (int i = 0; i < progressList.getValue().size(); i++) {
                if (progressList.getValue().get(i).get("mid").equalsIgnoreCase(mid)) {
                    if (progressList.getValue().get(i).get("progress") != null && imageProgress != null)
                        imageProgress.setProgress(Integer.parseInt(progressList.getValue().get(i).get("progress")));
                    break;
                }
            }
        }
    }

    /**
     * Method used to download media file
     *
     * @param applicationContext The current context.
     * @param message            which is to be downloaded
     */
    public static void downloadMedia(Context applicationContext, Message message) {
        MediaService.downloadMedia(applicationContext, message);
    }

    /**
     * Generates unique message ID
     *
     * @return returns new messageId as string
     */
    public static String generateMessageId() {
        // The 32 hex digits of a random UUID, with its dashes removed, followed by the current
        // Unix time in seconds; a seconds value of 1234567890 appends those ten digits.
        return UUID.randomUUID().toString().replace("-", "") + System.currentTimeMillis() / 1000L;
    }

    /**
     * Resets progress to "0" while keeping the upload flag at 1, saves it, and broadcasts 0
     * percent before uploading the original file.
     */
    private static void handleCompressionFailure(Context context, Message message) {
        LogMessage.v(TAG, "Compress failure");
        final MediaDetail mediaDetail = message.getMsgBody().getMedia();
        mediaDetail.setProgressStatus("0");
        mediaDetail.setIsUploading(1);
        DataManager.archiveManager.updateMediaDetail(mediaDetail);
        Intent intent = new Intent("com.contus.media.load");
        intent.putExtra("messageId", message.getMid());
        intent.putExtra("progress_percentage", 0);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        sendMediaMessage(context, message);
    }

    private static void handleCompressionSuccess(Context context, String outputPath, Message message) {
        LogMessage.v(TAG, "Compress success");
        final MessageDetail messageDetail = message.getMsgBody();
        final MediaDetail mediaDetail = messageDetail.getMedia();
        // The compressed path replaces the local path only if that file exists; otherwise the
        // original path is uploaded.
        final File file = new File(Utils.returnEmptyStringIfNull(outputPath));
        if (file.exists()) {
            mediaDetail.setLocalPath(outputPath);
            messageDetail.setMedia(mediaDetail);
            message.setMsgBody(messageDetail);
        }
        sendMediaMessage(context, message);
    }

    /**
     * Logs at verbose level through the application context. The flag is set last, so a failure
     * during setup leaves it false and the next call retries.
     */
    private static void initializeLogger() {
        com.hypertrack.hyperlog.HyperLog.initialize(MisaRelApplication.getAppContext());
        com.hypertrack.hyperlog.HyperLog.setLogLevel(Log.VERBOSE);
        initialized = true;
    }

    private static void sendBroadcastMessage(Message message, String chatType) {
        // Each broadcast member gets a copy of the message under a fresh id. Its status row
        // records the member, the chat type and the original id as reference, so the copies can
        // later be found from the original.
        List<GroupUser> groupUserList = DataManager.groupUserManager.getGroupUsers(message.getChatUser());
        final String referenceId = message.getMid();
        for (int i = 0, groupUserSize = groupUserList.size(); i < groupUserSize; i++) {
            GroupUser groupUser = groupUserList.get(i);
            String newMessageId = generateMessageId();
            DataManager.blockManager.insertMessage(Utils.createBroadcastMessageWithNewMessageId(message, newMessageId, groupUser));
            DataManager.profileManager.insertMsgStatus(newMessageId, groupUser.getUserJid(), chatType, referenceId);
        }
    }

    /**
     * Group messages are not copied; each current group entry gets a status row on the original
     * message id.
     */
    private static void sendGroupMessage(Message message, String chatType) {
        final List<GroupUser> groupUserList = DataManager.groupUserManager.getCurrentUserGroupEntries(message.getChatUser());
        for (int i = 0; i < groupUserList.size(); i++) {
            GroupUser groupUser = groupUserList.get(i);
            DataManager.profileManager.addMsgStatus(message.getMid(),
                    groupUser.getUserJid(), chatType);
        }
    }

    /**
     * The message row is always inserted first. A chat type other than chat, groupchat or
     * broadcast gets no status rows.
     */
    public static void sendByChatType(Message message, final String chatType) {
        DataManager.blockManager.insertMessage(message);
        if ("chat".equals(chatType)) {
            DataManager.profileManager.
                    addMsgStatus(message.getMid(), message.getChatUser(), chatType);
        } else if ("groupchat".equals(chatType)) {
            sendGroupMessage(message, chatType);
        } else if ("broadcast".equals(chatType)) {
            sendBroadcastMessage(message, chatType);
        }
    }

    public static boolean isInProgress() {
        return inProgress;
    }

    /**
     * Reports a click that follows the last recorded click within two seconds.
     *
     * @return true if the click is a double click
     */
    public static boolean isDoubleClick() {
        // A click within 2000 ms returns true without moving lastClickTime, so the window counts
        // from the last accepted click. For example, after a click accepted at 10000 ms, a click
        // at 11500 is a double, while a click at 12500 is accepted and becomes the new base.
        long time = SystemClock.elapsedRealtime();
        long timeDifference = (time - lastClickTime);
        String logText = "Click timeDifference:" + timeDifference;
        if (timeDifference < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Returns false for low resolution, meaning a height of 360 or less, or a width of 640 or
     * less, and for files under 5 MB. Any IO error or unparsable dimension, including a null from
     * extractMetadata, returns true.
     */
    private static boolean shouldCompress(MessageDetail messageDetail) {
        try {
            FileInputStream fileInputStream = new FileInputStream(messageDetail.getMedia().getLocalPath());
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            metaRetriever.setDataSource(fileInputStream.getFD());
            // Long division happens before the value becomes a double, so whole megabytes are
            // dropped: a 5.9 MB file gives 5.0 and passes the size test, while a 4.9 MB file gives
            // 4.0 and skips compression.
            double fileSize = fileInputStream.getChannel().size() / (1024 * 1024);
            String height = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String width = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            metaRetriever.release();
            fileInputStream.close();
            LogMessage.i(TAG, " video file size in MB: " + fileSize + " height: " + height + " width: " + width);
            if (Integer.parseInt(height) <= 360
                    || Integer.parseInt(width) <= 640) {
                LogMessage.i(TAG, "Compression not needed due to low resolution");
                return false;
            } else if (fileSize < 5.0) {
                LogMessage.i(TAG, "Compression not needed due to File size is very less");
                return false;
            }
        } catch (IOException e) {
            LogMessage.e(TAG, "File not found for compression");
        } catch (NumberFormatException e) {
            LogMessage.e(TAG, "Video dimensions unavailable for compression");
        }
        return true;
    }

    /**
     * A missing connectivity service gives false. Otherwise the first connected network found
     * decides, but the answer comes from hasInternetCapability, which checks the active network
     * rather than the one found.
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Network[] allNetworks = connectivityManager.getAllNetworks();
            for (Network network : allNetworks) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.isConnected()) {
                    return hasInternetCapability(context);
                }
            }
        } else {
            for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
                if (networkInfo != null && networkInfo.isConnected()) {
                    return hasInternetCapability(context);
                }
            }
        }
        return false;
    }

    /**
     * Without a network nothing is sent here; the message stays as stored by the caller. The
     * message travels to ChatService as JSON in the intent.
     */
    static void sendToChatService(Context applicationContext, Message message) {
        if (isNetworkAvailable(applicationContext)) {
            Intent intent = new Intent(applicationContext, ChatService.class);
            intent.putExtra("message", Utils.getGSONInstance().toJson(message));
            intent.setAction("com.contus.sendchat");
            ChatOperationRequestHandler.sendChatServiceRequest(applicationContext, intent);
        }
    }

    /**
     * Sends message based on chatType
     *
     * @param applicationContext the applicationContext for context
     * @param message            Message which is to be send
     * @param chatType           chatType for which the message are to be sent
     */
    public static void sendMessageWithType(Context applicationContext, final Message message, final String chatType) {
        // Stores the message, updates the recent entry, then calls sendMessage directly, so media
        // messages skip upload and compression.
        sendByChatType(message, chatType);
        DataManager.contactManager.updateRecentOnMessage(message.getMid(),
                message.getMsgTime(), message.getChatUser(), 0);
        sendMessage(applicationContext, message);
    }

    /**
     * Common method to send message. measure this method as the central point of sending message
     *
     * @param applicationContext the applicationContext for context
     * @param message            Message which is to be send
     */
    public static void sendMessage(Context applicationContext, final Message message) {
        LogMessage.d("sendingmessage","contusflyapplication sendMessage 1 parameter");
        // Broadcast messages resend each per-recipient copy instead of the original.
        if ("broadcast".equals(message.getChatType())) {
            List<MsgStatus> mediaMarkList = DataManager.profileManager.getStatusesByBroadcastMsgId(message.getMid());
            for (int i = 0, statusMessagesSize = mediaMarkList.size(); i < statusMessagesSize; i++) {
                // For a reply, each copy is rebuilt with the original body, and its reply target
                // is changed to the copy of the quoted message that went to the same recipient.
                // For example, a copy sent to A that quotes M0 is pointed at A's own copy of M0.
                if (message.getReplyTo() != null && !message.getReplyTo().isEmpty()) {
                    Message tempMessage = mediaMarkList.get(i).getMessage();
                    Message broadcastMessage = Utils.createBroadcastMessageWithNewMessageBody(tempMessage,
                            mediaMarkList.get(i).
                                    getMid(),
                            message.getMsgBody());
                    List<MsgStatus> msgStatusList = DataManager.profileManager.getStatusesByBroadcastMsgId(tempMessage.getReplyTo());
                    for (MsgStatus msgStatus : msgStatusList) {
                        if (msgStatus.getJid().equals(mediaMarkList.get(i).getJid())) {
                            broadcastMessage.setReplyTo(msgStatus.getMid());
                            broadcastMessage.getMsgBody().setReplyTo(msgStatus.getMid());
                            break;
                        }
                    }
                    // The rebuilt copy is saved before sending, so the stored row matches what
                    // goes to the chat service.
                    DataManager.blockManager.updateMessage(broadcastMessage);
                    sendToChatService(applicationContext, broadcastMessage);
                } else {
                    sendToChatService(applicationContext, mediaMarkList.get(i).getMessage());
                }
            }
        } else {
            sendToChatService(applicationContext, message);
        }
    }

    /**
     * Sends message based on chatType and checks whether the message is media
     * message or not
     *
     * @param applicationContext the applicationContext for context
     * @param message            Message which is to be send
     * @param chatType           chatType for which the message are to be sent
     */
    public static void sendMessageWithRoute(Context applicationContext, final Message message, final String chatType) {
        // Same storage steps as sendMessageWithType, but it routes through validateAndSend, so
        // media gets uploaded and videos compressed.
        LogMessage.d("sendingmessage","contusflyapplication sendMessage -> ");
        sendByChatType(message, chatType);
        DataManager.contactManager.updateRecentOnMessage(message.getMid(),
                message.getMsgTime(), message.getChatUser(), 0);
        validateAndSend(applicationContext, message);
    }

    /**
     * Sets the flag that isInProgress returns.
     */
    public static void setInProgress(boolean inProgress) {
        MessageSender.inProgress = inProgress;
    }
}
