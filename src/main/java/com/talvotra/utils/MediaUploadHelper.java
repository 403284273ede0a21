package com.talvotra.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.MisaRelApplication;
import com.talvotra.SpeedMonitor;
import com.talvotra.StringResourceIds;
import com.talvotra.callbacks.LocationListener;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONObject;

/*** The helper class is to upload media to server.*/
@SuppressWarnings("ALL")
public class MediaUploadHelper implements AsynTaskImageCompression.ImageCompressionListener {

    public static final String MESSAGE_ID = "messageId";
    /**
     * Static and shared by every instance: the last setMediaType call decides the content type for
     * all later uploads. createCustomRequestBody calls toString on it, so it must be set before an
     * upload starts.
     */
    private static MediaType mediaType;
    /**
     * Computed once when the class loads, so a base URL changed after that is not picked up by
     * uploads.
     */
    public static final String UPLOAD_ENDPOINT = Constants.getBaseUrl(MisaRelApplication.getAppContext()) + "media/";
    public static final String GROUP_ID = "groupId";
    private static final String TO_USER = "toUser";
    private static Logger logger = Logger.getLogger(CompressTask.class.getName());
    public static final String TAG = "MediaUploadHelper";
    /**
     * One monitor is shared by all instances, so each task's setListener replaces the listener of
     * any other running upload.
     */
    private static SpeedMonitor mTrafficSpeedMeasurer = new SpeedMonitor(SpeedMonitor.NetworkType.ALL);
    private static boolean show_speed_in_bits = false;
    private LocationListener iTrafficSpeedListener = (upStreamSpeed, downStreamSpeed) -> onTrafficSpeedChanged(upStreamSpeed, downStreamSpeed);
    /**
     * Enum for the media format.
     */
    public enum MediaFormat {
        AUDIO, VIDEO, IMAGE, TEXTFILE
    }
    private OkHttpClient client;

    /**
     * Enum for the conversation type like chat, group chat, broadcast,
     * group Both(group Chat & chat) and profile.
     */
    public enum MultiPartType {
        CHAT, GROUPCHAT, BROADCAST, PROFILE, GROUPANDCHAT
    }


    /**
     * Callback for upload progress and the server response.
     */
    public interface OnUploadCompleted {
        void onApiResponse(String filepath, String fileSize, String enCodedImage);
        default void onUploadProgressChanged(long progress, long total) {
            UploadProgressDefaults.$default$onUploadProgressChanged(this, progress, total);
        }
    }

    /**
     * Callback for notifying traffic speed details.
     */
    private void onTrafficSpeedChanged(double upStreamSpeed, double downStreamSpeed) {
        // new Handler() binds to the Looper of the calling thread, so the monitor must call back
        // on a thread that has one.
        final Handler handler = new Handler();
        handler.post(() -> broadcastUpStreamSpeed(upStreamSpeed,downStreamSpeed));
    }
    /**
     * Method to broadcast the UpStream Speed.
     *
     * @param upStreamSpeed   upStream trafficSpeed
     * @param downStreamSpeed downStream trafficSpeed
     */
    private void broadcastUpStreamSpeed(double upStreamSpeed, double downStreamSpeed) {
        String uiUpStreamSpeed = "", uiDownStreamSpeed;
        uiUpStreamSpeed = TransferRateUtils.parseSpeed(upStreamSpeed, show_speed_in_bits);
        uiDownStreamSpeed = TransferRateUtils.parseSpeed(downStreamSpeed, show_speed_in_bits);
        Intent intent = new Intent("com.contus.upstream");
        // Only the raw upstream value is sent. The formatted strings appear only in the log.
        intent.putExtra("upStream",upStreamSpeed);
        // sourceSize and remainingSize are updated by writeTo while the body streams, so they stay
        // 0 until the first chunk is written.
        intent.putExtra("sourceSize", getFileSize());
        intent.putExtra("remainingSize", getRemainingBytes());
        LocalBroadcastManager.getInstance(MisaRelApplication.getAppContext()).sendBroadcast(intent);
        LogMessage.e(TAG, "checkConnectivityStatus UpStreamSpeed String: " + uiUpStreamSpeed + "\n"
                + "checkConnectivityStatus file size : " + getFileSize() + "\n" +
                "checkConnectivityStatus remaining size : " + getRemainingBytes());
    }

    /**
     * Listener notified of upload progress and the server response.
     */
    private OnUploadCompleted uploadTaskCompletedListener;

    /**
     * Helper to get the file to be uploaded.
     */
    private File fileToBeUploaded;

    /**
     * Instance of the UploadAsyncTask.
     */
    private UploadAsyncTask uploadTask;

    /**
     * Helper to get the filename.
     */
    private String fileName;

    /**
     * @see RequestBody
     * MultiPartRequestBody.
     */
    private RequestBody multiPartRequestBody;

    /**
     * To Identify the MessageId.
     */
    private String messageId;

    /**
     * To know which User should receive the message.
     */
    private String toUser;

    /**
     * To know which Group should receive the message.
     */
    private String groupId;

    /**
     * Type of message that needs to be sent.
     */
    private String type;

    /**
     * helper to detect the type of multipart request.
     */
    private MultiPartType multiPartType;

    /**
     * Helper to get the fileSize.
     */
    private long fileSize;

    /**
     * Helper variable to get EnCodedImage.
     */
    private String enCodedImage;
    private long remainingBytes;
    /**
     * Method to set the file which needs to be uploaded.
     *
     * @param fileToBeUploaded the fileToBeUploaded
     */
    public void setFileToBeUploaded(File fileToBeUploaded) {
        this.fileToBeUploaded = fileToBeUploaded;
    }

    /**
     * To identify the file size.
     *
     * @return the filesize
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * Method to set the uploadTaskCompletedListener.
     *
     * @param uploadTaskCompletedListener the uploadTaskCompletedListener
     */
    public void setUploadTaskCompletedListener(OnUploadCompleted uploadTaskCompletedListener) {
        this.uploadTaskCompletedListener = uploadTaskCompletedListener;
    }

    /**
     * Method to set the FileName.
     *
     * @param fileName fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Method to set the MultiPartRequestBody.
     *
     * @param multiPartRequestBody mediaRequestBody
     */
    public void setMultiPartRequestBody(RequestBody multiPartRequestBody) {
        this.multiPartRequestBody = multiPartRequestBody;
    }

    /**
     * Method to get the messageId.
     *
     * @return messageId
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * Method to return the type of the message.
     *
     * @return the message type
     */
    public String getType() {
        return type;
    }

    /**
     * Method to set the messageID.
     *
     * @param messageId the messageId to be set
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Method to return the receiver of the message.
     *
     * @return the message toUser
     */
    public String getToUser() {
        return toUser;
    }

    public void setRemainingBytes(long remainingBytes) {
        this.remainingBytes = remainingBytes;
    }
    private long getRemainingBytes() {

        return remainingBytes;
    }
    /**
     * Method to set the toUser.
     *
     * @param toUser the toUser
     */
    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Setting the type of the multipart.
     *
     * @param multiPartType the multipartType
     */
    public void setMultiPartType(MultiPartType multiPartType) {
        this.multiPartType = multiPartType;
    }

    /**
     * Returns the file to be uploaded.
     *
     * @return the filetobeUploaded
     */
    public File getFileToBeUploaded() {
        return fileToBeUploaded;
    }

    /**
     * To know whether the task is uploading or not..
     *
     * @return true - If is uploading false -if not uploading.
     */
    public boolean isUploading() {
        // uploadTask is assigned in uploadMeadia and is not reset, so a finished task counts as
        // not uploading.
        return uploadTask != null && uploadTask.getStatus() != AsyncTask.Status.FINISHED;
    }

    /**
     * AsyncTask that provides Android UI integration with the HTTP calls.
     * Sends multipart request to the server.
     */

    public class UploadAsyncTask extends AsyncTask<String, Void, String> {

        Response response;
        int code;


        @SuppressWarnings("ResultOfMethodCallIgnored")
        @Override
        protected String doInBackground(String... url) {
            try {
                // Monitoring starts before the request is built so speed broadcasts cover the
                // whole upload. onPostExecute stops it.
                mTrafficSpeedMeasurer.setListener(iTrafficSpeedListener);
                mTrafficSpeedMeasurer.startMonitoring();
                // A new client is built per task and kept in the field so parseJson can read its
                // dispatcher on a 401.
                OkHttpClient.Builder b1 = new OkHttpClient().newBuilder();
                b1 = b1.addInterceptor(new RequestTokenInterceptor())
                        .authenticator(new TokenAuthenticator())    //to handle session expiry
                        .addNetworkInterceptor(new StethoInterceptor());

                // Each timeout limits a single connect, read or write, not the whole upload.
                b1 = b1
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS);
                client = b1.build();
                Request mediaRequest = new Request.Builder()
                        .url(url[0]).post(generateMultiPartRequestBody()).build();
                Call call = client.newCall(mediaRequest);
                // Blocking call, made on the AsyncTask worker thread and wrapped so Firebase
                // Performance records it.
                response = FirebasePerfOkHttpClient.execute(call);
                code = response.code();
            } catch (Exception exception) {
                LogMessage.e(exception);
            }
            // An empty string is the failure signal that parseJson checks for.
            if (response != null) {
                try {
                    return response.body().string();
                } catch (IOException e) {
                    e.getMessage();
                }
            } else return "";
            return "";
        }

        @Override
        protected void onPostExecute(String media) {
            super.onPostExecute(media);
            LogMessage.d(TAG, "MediaUploadResponse:" + media);
            mTrafficSpeedMeasurer.setCallback(iTrafficSpeedListener);
            mTrafficSpeedMeasurer.stopMonitoring();
            parseJson(media);
        }

        @Override
        protected void onCancelled(String media) {
            super.onCancelled(media);
            mTrafficSpeedMeasurer.setCallback(iTrafficSpeedListener);
            mTrafficSpeedMeasurer.stopMonitoring();
        }
    }

    /**
     * Method to parse the String response.
     *
     * @param media media URL from server
     */
    private void parseJson(String media) {
        // An empty response is reported as a failure and is not parsed, so the listener is called
        // only once.
        if (media.isEmpty()) {
            uploadTaskCompletedListener.onApiResponse("", "", "");
            return;
        }
        try {
            JSONObject jsonObject = null;
            media = Utils.returnEmptyStringIfNull(media);
            jsonObject = new JSONObject(media);
            // getString turns a numeric status into text, so both 200 and "200" match the cases
            // below.
            String status = jsonObject.getString("status");
            String response = Utils.getGSONInstance().toJson(jsonObject);
            switch (status) {
                case "200":
                    JSONObject dataArray = jsonObject.getJSONObject("data");
                    String result = dataArray.getString("fileToken");
                    // Only the last path segment of the token is reported. For example,
                    // "a/b/c.jpg" becomes "c.jpg".
                    result =  Uri.parse(result) .getLastPathSegment();
                    if (uploadTaskCompletedListener != null) {
                        // fileSize was set while the body was written, so it holds the uploaded
                        // file's length here.
                        uploadTaskCompletedListener.onApiResponse(result, Long.toString(fileSize), enCodedImage);
                    }
                    break;
                // A 401 is reported to the listener as a failed upload.
                case "401":
                    LogMessage.e(TAG,"Token refresh error");
                    String QC = "QCC : " + client.dispatcher().queuedCallsCount() +
                            "" + client.dispatcher().runningCallsCount();
                    if (uploadTaskCompletedListener != null) {
                        uploadTaskCompletedListener.onApiResponse("", "", "");
                    }
                    break;
                default:
                    if (uploadTaskCompletedListener != null) {
                        uploadTaskCompletedListener.onApiResponse("", "", "");
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.getMessage();
            if (uploadTaskCompletedListener != null) {
                uploadTaskCompletedListener.onApiResponse("", "", "");
            }
        }
    }

    /**
     * Helper to construct the media multipartrequest body.
     *
     * @return the generated mediaRequestBody
     */
    private RequestBody generateMultiPartRequestBody() {
        RequestBody file = createCustomRequestBody(mediaType, fileToBeUploaded);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("file", fileName, file);
        // A comma means a mixed recipient list. JIDs containing "mix" go into groupId and the rest
        // into toUser, and the type is forced to GROUPANDCHAT whatever was set.
        if (toUser.contains(",")) {
            multiPartType = MultiPartType.GROUPANDCHAT;
            String[] toUserArray = toUser.split(",");
            List<String> toUserList = new ArrayList<>();
            List<String> groupIdList = new ArrayList<>();
            for (String userJid : toUserArray) {
                if (userJid.contains("mix")) {
                    groupIdList.add(Utils.getIdFromJid(userJid));
                } else {
                    toUserList.add(Utils.getIdFromJid(userJid));
                }
            }
            // Overwrites the fields with the converted ids, so getToUser returns the converted
            // value after the body is built.
            toUser = TextUtils.join(",", toUserList);
            groupId = TextUtils.join(",", groupIdList);
        } else {
            toUser = Utils.getIdFromJid(toUser);
        }
        // A null multiPartType throws here. doInBackground catches it and returns an empty
        // response.
        switch (multiPartType) {
            case GROUPANDCHAT:
                multipartBuilder.addFormDataPart("type", "groupandchat")
                        .addFormDataPart(TO_USER, toUser)
                        .addFormDataPart(GROUP_ID, groupId)
                        .addFormDataPart(MESSAGE_ID, messageId);
                break;
            case CHAT:
                multipartBuilder.addFormDataPart("type", "chat")
                        .addFormDataPart(TO_USER, toUser).addFormDataPart(MESSAGE_ID, messageId);
                break;
            case GROUPCHAT:
                multipartBuilder.addFormDataPart("type", "groupchat")
                        .addFormDataPart(TO_USER, getUserIdForGroup(toUser))
                        .addFormDataPart(MESSAGE_ID, messageId);
                break;
            case BROADCAST:
                multipartBuilder.addFormDataPart("type", "broadcast")
                        .addFormDataPart(TO_USER, toUser).addFormDataPart(MESSAGE_ID, messageId);
                break;
            case PROFILE:
                // Profile uploads send no recipient or message id.
                multipartBuilder.addFormDataPart("type", "profile");
                break;
            default:
                multipartBuilder.addFormDataPart("type", "chat")
                        .addFormDataPart(TO_USER, toUser).addFormDataPart(MESSAGE_ID, messageId);
                break;
        }
        return multipartBuilder.build();
    }

    /**
     * To create the custom Request body.
     *
     * @param contentType media type
     * @param file        the file to upload
     * @return requestBody the requested body
     */
    private RequestBody createCustomRequestBody(final MediaType contentType, final File file) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                LogMessage.e(TAG, contentType.toString());
                return contentType;
            }

            @Override
            public long contentLength() {
                // Read from the file on every call, so the length reflects the file as it is when
                // the body is written.
                return file.length();
            }

            @Override
            public void writeTo(@NonNull final BufferedSink sink) throws IOException {
                Source source = Okio.source(file);
                try {
                    Buffer buf;

                    try (Buffer buffer = new Buffer()) {
                        buf = buffer;
                        long readCount;
                        long totalSize = contentLength();
                        long fileLength = contentLength();
                        // Streams the file in chunks of at most 2048 bytes. For a 5000-byte file,
                        // progress is reported as 2048, 2048, 904 against a total of 5000, and
                        // remainingBytes goes 2952, 904, 0.
                        while ((readCount = source.read(buf, 2048)) != -1) {
                            sink.write(buf, readCount);
                            fileSize = contentLength();
                            totalSize -= readCount;
                            remainingBytes=totalSize;

                            // The first argument is the size of this chunk, not a running total,
                            // so the listener has to add them up. This runs on the upload's worker
                            // thread.
                            uploadTaskCompletedListener.onUploadProgressChanged(readCount, fileLength);

                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    source.close();
                }
            }
        };
    }

    /**
     * To generate emtpy image.
     *
     * @return Uri the  file uri
     */
    private static Uri getImageFileUri() {
        File imageDirectory;
        File destinationFile;
        String path = String.valueOf(StringResourceIds.title_app_name);
        imageDirectory = new File(Environment.getExternalStoragePublicDirectory(path),
                ".temp"
        );
        // Returns null when the directory neither exists nor can be created. uploadMeadia then
        // uploads the original file uncompressed.
        if (imageDirectory.exists() || imageDirectory.mkdirs()) {
            // generate image's name with current time
            long timeStamp = System.nanoTime();
            destinationFile = new File(imageDirectory, "temp_" + timeStamp + ".jpg");
            try {
                boolean isFileCreate = false;
                if (!destinationFile.exists()) {
                    isFileCreate = destinationFile.createNewFile();
                }
            } catch (IOException e) {
                logger.log(Level.INFO, "Memory limit reached. Couldn't complete task ", e);
            }
            return Uri.fromFile(destinationFile);
        }
        return null;
    }


    /**
     * Starts the upload, compressing images first when needed.
     */
    public void uploadMeadia() {
        uploadTask = new UploadAsyncTask();
        // Profile uploads, and uploads with no type set, skip compression. For the other types,
        // type must be set because equals is called on it.
        if (multiPartType == null || multiPartType.equals(MultiPartType.PROFILE)) {
            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, UPLOAD_ENDPOINT);

        } else {
            Uri imageUri = type.equals("image") ? getImageFileUri() : null;
            if (imageUri != null && type.equals("image")) {
                String imagePath = imageUri.getPath();
                // The quality setting is static and affects every compression that follows.
                AsynTaskImageCompression.setCompressionQuality(100);
                // Upload starts from onCompressed or onCompressionFailed, not here.
                AsynTaskImageCompression.compress(fileToBeUploaded.getAbsolutePath(), imagePath, this);
            } else {
                uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, UPLOAD_ENDPOINT);
            }
        }

    }

    /**
     * Method to get the FileName.
     *
     * @param mediaFormat the mediaType
     * @return filename
     */
    public String getFileName(MediaFormat mediaFormat) {
        UUID convMsgID = UUID.randomUUID();
        String mFileName = null;
        switch (mediaFormat) {
            case AUDIO:
                // Names take the form uuid_seconds.ext, where seconds is whole seconds since the
                // epoch.
                mFileName = convMsgID.toString() + "_" + System.currentTimeMillis() / 1000 + ".aac";
                break;
            case VIDEO:
                mFileName = convMsgID.toString() + "_" + System.currentTimeMillis() / 1000 + ".mp4";
                break;
            case IMAGE:
                mFileName = convMsgID.toString() + "_" + System.currentTimeMillis() / 1000 + ".jpg";
                break;
            case TEXTFILE:
                String getext = getFileToBeUploaded().getName();
                // With no '.' in the file name, no extension is added.
                String ext = getext.lastIndexOf('.') >= 0 ? "." + getext.substring(getext.lastIndexOf('.') + 1) : "";
                mFileName = convMsgID.toString() + "_" + System.currentTimeMillis() / 1000 + ext;
                break;
            default:
        }
        return mFileName;
    }

    /**
     * This method is to cancel the upload in progress.
     */
    public void cancelUpload() {
        // uploadMeadia must have run first. The listener gets nulls, which is distinct from the
        // empty strings used for a failed upload.
        uploadTask.cancel(true);
        uploadTaskCompletedListener.onApiResponse(null, null, null);
    }

    public String getEnCodedImage() {
        return enCodedImage;
    }

    void setEnCodedImage(String enCodedImage) {
        this.enCodedImage = enCodedImage;
    }

    /**
     * This method is used to set media type
     *
     * @param mFormat media format
     */
    public static void setMediaType(MediaFormat mFormat) {
        // A format without a case leaves the previous static value in place.
        switch (mFormat) {
            case AUDIO:
                mediaType = MediaType.parse("audio/*");
                break;
            case VIDEO:
                mediaType = MediaType.parse("video/*");
                break;
            case IMAGE:
                mediaType = MediaType.parse("image/*");
                break;
            case TEXTFILE:
                mediaType = MediaType.parse("application/*");
                break;
        }
    }

    @Override
    public void onCompressed(int compressionId, String imagePath) {
        // An AsyncTask can execute only once, so a finished task is not started again.
        if (uploadTask.getStatus() != AsyncTask.Status.FINISHED) {
            File file = new File(imagePath);
            setFileToBeUploaded(file);
            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, UPLOAD_ENDPOINT);
        }
    }

    @Override
    public void onCompressionFailed(int compressionId) {
        // Uploads the original file. Unlike the other paths, this uses the serial executor.
        uploadTask.execute(UPLOAD_ENDPOINT);
    }

    private String getUserIdForGroup(String user) {
        String toUser = user;
        // Example: "g@host" gives "g". Input without '@' is returned unchanged.
        if (user.contains("@")) {
            String[] toUserSplit = user.split("@");
            toUser = toUserSplit[0];
        }
        return toUser;
    }
}
