/*
 * Publishes a post as a foreground Android service. A start intent carries a Post and optionally a
 * Challenge. Local videos are transcoded to a 720p preset in a temp folder, then each local file
 * is uploaded to S3 one at a time through TransferUtility. The post JSON, rewritten to name the
 * uploaded files, is then sent to the posts API. Progress, waiting, success and failure all share
 * one notification whose id is the start id, and its cancel button comes back as an
 * UploadActionEvent over EventBus. Flags on each UploadItem sequence the work, since every
 * transcode or transfer callback re-enters the scheduler, and the status field decides in
 * onDestroy which final notification is shown.
 */
package com.melmetra.fittr.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.talvotra.utils.LogMessage;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.articlepost.ChallengeCreatePostFragment;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.event.PostEvent;
import com.melmetra.fittr.event.PostUpdatedEvent;
import com.melmetra.fittr.event.TextReceiver;
import com.melmetra.fittr.feeds.details.FeedDetailsActivity;
import com.melmetra.fittr.feeds.models.ImageUrl;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import net.ypresto.androidtranscoder.MediaTranscoder;

import net.ypresto.androidtranscoder.format.MediaFormatStrategyPresets;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FittrUploadService extends Service {

    /**
     * Intent extra key for the Parcelable Post; a start without it queues nothing to upload.
     */
    public static String postDataKey = "post_data_key";
    /**
     * Optional extra holding a Challenge; it is kept in challenge and used only to tag analytics
     * events.
     */
    public static String challengeDataKey = "challenge_data";
    /**
     * Group key set on upload notifications so Android bundles them together.
     */
    public static String uploadNotificationGroupId = "com.melmetra.fittr.uploading_notification_group_id";

    /**
     * Serves as both the id and the visible name of the channel for progress and waiting
     * notifications; the next constant does the same for success and failure.
     */
    public static String postUploadChannel = "Post Upload";
    public static String postUploadSuccessChannel = "Post Upload Success";
    /**
     * Actions carried by the notification button intents; they return inside an UploadActionEvent
     * and onEvent matches them with equals.
     */
    private static String cancelAction = "com.melmetra.fittr.notification_action_cancel";
    private static String retryUploadAction = "com.melmetra.fittr.notification_action_retry_upload";

    /**
     * Output folder for transcoded videos. It ends with a separator so deleteTempFiles can compare
     * it with a file's parent plus separator to spot files written here.
     */
    String tempDirectory = StorageDirs.getStorageDir() + File.separator + "fittr/CompressedVideos/";
    /**
     * Rebuilt on each onStartCommand; uploadNextItem, cancelTransfers, resumeUpload and onEvent
     * all rely on it being set.
     */
    protected TransferUtility transferUtility;
    /**
     * Created lazily by waitForConnection and dropped once the connection returns or the service
     * is destroyed.
     */
    Handler retryHandler;
    /**
     * Last error text. onDestroy shows it in the failure notification and falls back to a generic
     * message when it is null.
     */
    String errorMessage = null;
    private String logTag = FittrUploadService.class.getSimpleName();
    /**
     * Running transcode jobs keyed by UploadItem id, so a failed job can be cancelled and finished
     * jobs removed.
     */
    private final HashMap<String, Future<Void>> compressionTasks = new HashMap<>();
    /**
     * Holds the start id of the latest onStartCommand. It is the foreground notification id, the
     * PendingIntent request code, and the id an UploadActionEvent must carry to be acted on.
     */
    private volatile int notificationId;
    private Challenge challenge = null;
    /**
     * Outcome read by onDestroy: SUCCESS posts nothing more, CANCELLED only removes the
     * notification, and PENDING or FAIL shows a failure notification. FAIL also stops progress
     * updates.
     */
    UploadStatus status = UploadStatus.PENDING;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only; binding returns no interface.
        return null;
    }

    enum UploadStatus {
        PENDING, SUCCESS, FAIL, CANCELLED
    }

    /**
     * Every post received by onStartCommand; only the first is consulted, by
     * showFailureNotification, to decide on challenge analytics.
     */
    ArrayList<Post> pendingPosts = new ArrayList<>();
    /**
     * Items whose S3 upload completed, in completion order. Its size drives the progress counter,
     * and submitPost and deleteTempFiles look files up here. The local list passed between the
     * scheduling methods is a separate list.
     */
    ArrayList<UploadItem> uploadItems = new ArrayList<>();
    /**
     * Transfers in flight, kept so the cancel and failure paths can cancel them by id.
     */
    ArrayList<TransferObserver> transferObservers = new ArrayList<>();

    /**
     * Anything that is not an http or https URL is treated as a local path that must be uploaded;
     * remote URLs pass through unchanged.
     */
    private boolean isRemoteUrl(String url) {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }

    /**
     * Logs only when a challenge with a non-empty id was passed in. An empty description leaves
     * Status_Description out of the event.
     */
    private void sendChallengeAnalytics(String status, String description) {
        if (challenge != null && challenge.getId() != null && !challenge.getId().isEmpty()) {
            HashMap<String, Object> metaData = new HashMap<>();
            metaData.put("User_Id", FittrPreferences.getUserId(getApplicationContext()));
            metaData.put("Challenge_Id", challenge.getId());
            metaData.put("Challenge_Name", challenge.getTitle());
            metaData.put("Challenge_Start_Date", challenge.getStartDate());
            metaData.put("Challenge_End_Date", challenge.getEndDate());
            metaData.put("Status", status);
            if (!description.isEmpty()) {
                metaData.put("Status_Description", description);
            }
            AnalyticsTracker.logEventWithParams(getApplicationContext(), "Challenges", "M_Challenge_Video_Posted", metaData);
        }
    }

    /**
     * Transcodes one video item into tempDirectory under its encoded file name. Whatever the
     * outcome, the item is marked started and startPendingCompressions runs again so the pipeline
     * advances. On failure or IOException the item keeps its original source, so the uncompressed
     * file is the one uploaded.
     */
    private void startCompression(final ArrayList<UploadItem> uploadItems, final int index, final Post post) {
        final long startTime = SystemClock.uptimeMillis();
        // Switches the notification text to the media-processing message while transcoding runs.
        buildProgressNotification(true);
        final UploadItem item = uploadItems.get(index);
        File file = new File(tempDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        String dest = tempDirectory + item.getEncodedFileName();
        MediaTranscoder.Listener listener = new MediaTranscoder.Listener() {
            @Override
            public void onTranscodeCanceled() {
                LogMessage.d(logTag, "Compression cancelled ");
            }

            @Override
            public void onTranscodeFailed(Exception e) {
                e.printStackTrace();
                LogMessage.d(logTag, "Compression failed ");
                // Cancels and forgets the job so compressionTasks only holds running transcodes.
                Future<Void> future = compressionTasks.get(item.getId());
                if (future != null) {
                    boolean canceled = future.cancel(true);
                    LogMessage.d(logTag, "handleVideoCompressionFailure#compression cancellation status: " + canceled);
                    compressionTasks.remove(item.getId());
                }
                uploadItems.get(index).setStarted(true);
                startPendingCompressions(uploadItems, post);
            }

            @Override
            public void onTranscodeProgress(double v) {
                LogMessage.d(logTag, "Compression progress: " + v);
            }

            @Override
            public void onTranscodeCompleted() {
                LogMessage.d(logTag, "compression took " + (SystemClock.uptimeMillis() - startTime) + "ms");
                compressionTasks.remove(item.getId());
                // Only when the output file exists are the post's matching VideoUrl and the item's
                // source repointed to the compressed file. This lets submitPost match the uploaded
                // item against the post by path later.
                File destFile = new File(dest);
                if (destFile.exists()) {
                    String sourceUrl = uploadItems.get(index).getSourceUrl();
                    for (VideoUrl videoUrl :
                            post.getVideoUrls()) {
                        if (videoUrl.getVideo().equals(sourceUrl)) {
                            videoUrl.setVideo(dest);
                        }
                    }
                    uploadItems.get(index).setSourceUrl(dest);
                }
                uploadItems.get(index).setStarted(true);
                startPendingCompressions(uploadItems, post);
            }
        };
        try {
            Future<Void> job = MediaTranscoder.getInstance().transcodeVideo(item.getSourceUrl(), dest, MediaFormatStrategyPresets.createAndroid720pStrategy(), listener);
            // Stored so onTranscodeFailed can find and cancel it by item id.
            compressionTasks.put(item.getId(), job);
        } catch (IOException e) {
            LogMessage.e(logTag, "IO exception occurred on compression");
            LogMessage.e(e);
            uploadItems.get(index).setStarted(true);
            startPendingCompressions(uploadItems, post);
        }
    }

    /**
     * Builds one item per local image, plus whatever UploadItem.createVideoUploads returns for
     * each local video; remote URLs are skipped because they are already hosted. With nothing to
     * upload the post goes straight to submitPost; otherwise compression runs first and uploads
     * follow.
     */
    private void prepareUploads(Post post) {

        ArrayList<UploadItem> uploadItems = new ArrayList<>();

        if (post.getImageUrls() != null) {
            for (String image : post.getImageUrls()) {
                if (!isRemoteUrl(image)) {
                    uploadItems.add(UploadItem.createImageUpload(image, getApplicationContext()));
                }
            }
        }

        if (post.getVideoUrls() != null && !post.getVideoUrls().isEmpty()) {
            for (VideoUrl videoUrl : post.getVideoUrls()) {
                if (!isRemoteUrl(videoUrl.getVideo())) {
                    uploadItems.addAll(UploadItem.createVideoUploads(videoUrl, getApplicationContext()));
                }
            }
        }


        if (uploadItems.isEmpty()) {
            // no files to upload
            submitPost(post);
        } else {
            startPendingCompressions(uploadItems, post);
        }
    }

    /**
     * Uploads one file at a time. Here the failed flag marks an item as done and the cancelled
     * flag marks it as in progress. The scan keeps the last item not yet done, so pending items
     * are taken from the end of the list backwards. If any such item is already in progress, a
     * transfer is running and the call returns. Once every item is done, the post is submitted.
     */
    private void uploadNextItem(final ArrayList<UploadItem> uploadItems, final Post post) {
        TransferNetworkLossHandler.getInstance(getApplicationContext());
        UploadItem currentItem = null;
        // Example with items A, B, C and none done: C is picked; after C completes, the next call
        // picks B, then A, then finds none and submits.
        for (final UploadItem item : uploadItems) {
            if (!item.isFailed()) {
                if (item.isCancelled()) {
                    return;
                }
                currentItem = item;
            }
        }
        if (currentItem != null) {
            // Marks the item in progress before its transfer starts, so a re-entrant call sees it
            // and returns.
            currentItem.setCancelled(true);
            final UploadItem uploadItem = currentItem;

            File uploadFile = new File(uploadItem.getSourceUrl());
            // A missing path or a directory aborts the whole post: status becomes FAIL, transfers
            // are cancelled and the service stops, so onDestroy shows errorMessage with the path
            // appended.
            if (uploadFile.isDirectory() || !uploadFile.exists()) {
                if (uploadFile.isDirectory()) {
                    errorMessage = ResourceUtils.getString(R.string.invalid_file) + uploadFile;
                } else if (!uploadFile.exists()) {
                    errorMessage = ResourceUtils.getString(R.string.file_does_not_exist) + uploadFile;
                }
                status = UploadStatus.FAIL;
                cancelTransfers();
                stopForeground(true);
                stopSelf();
                return;
            }

            // The bucket comes from getUserDirectory and the key is folder plus encoded file name,
            // stored public-read. submitPost writes that same encoded file name into the post.
            final TransferObserver observer = transferUtility.upload(uploadItem.getUserDirectory(), uploadItem.getFolder() + uploadItem.getEncodedFileName(), new File(uploadItem.getSourceUrl()), CannedAccessControlList.PublicRead);

            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // On completion the item moves into the service-level list, is marked done,
                    // and the method recurses to start the next file.
                    if (state == TransferState.COMPLETED) {
                        transferObservers.remove(observer);
                        FittrUploadService.this.uploadItems.add(uploadItem);
                        uploadItem.setFailed(true);
                        uploadNextItem(uploadItems, post);
                    } else if (state == TransferState.WAITING_FOR_NETWORK) {
                        errorMessage = ResourceUtils.getString(R.string.slow_network_error);
                        buildWaitingNotification();
                    } else if (state == TransferState.FAILED) {
                        errorMessage = ResourceUtils.getString(R.string.slow_network_error);
                        cancelTransfers();
                        status = UploadStatus.FAIL;
                        Toast.makeText(getApplicationContext(), ResourceUtils.getString(R.string.post_upload_error), Toast.LENGTH_LONG).show();
                        stopForeground(true);
                        stopSelf();
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    // The int addition runs before string concatenation, so with 3 items of which
                    // 1 is completed the text is "2/3".
                    String progressText = FittrUploadService.this.uploadItems.size() + 1 + "/" + uploadItems.size();
                    updateProgressNotification(notificationId, bytesCurrent, bytesTotal, uploadItem.getEncodedFileName(), progressText, false);
                }

                @Override
                public void onError(int id, Exception ex) {
                    ex.printStackTrace();
                    errorMessage = ex.getMessage();
                    cancelTransfers();
                    status = UploadStatus.FAIL;
                    Toast.makeText(getApplicationContext(), ResourceUtils.getString(R.string.post_upload_error), Toast.LENGTH_LONG).show();
                    stopForeground(true);
                    stopSelf();
                }
            });
            transferObservers.add(observer);
        } else {
            submitPost(post);
        }
    }

    private void startUpload(Post post) {
        prepareUploads(post);
    }

    /**
     * Posts an ExtrasHolder whose bundle has action ADD_UPDATE_CHALLENGE, for EventBus subscribers
     * to react to a newly created challenge post.
     */
    private void postChallengeUpdate() {
        ChallengeCreatePostFragment.ExtrasHolder extrasHolder = new ChallengeCreatePostFragment.ExtrasHolder();
        Bundle extras = new Bundle();
        extras.putString("action", "ADD_UPDATE_CHALLENGE");
        extrasHolder.setBundle(extras);

        EventBus.getDefault().post(extrasHolder);
    }

    /* Submits the post once all local media files have been uploaded */
    private void submitPost(Post post) {

        // Puts the upload-in-progress text back on the notification while the API request runs.
        buildProgressNotification(false);

        // Local image paths are matched by source path against completed uploads and replaced with
        // ImageUrl entries carrying the encoded name and pixel size. A local image with no
        // matching completed upload gets no entry.
        if (post.getImageUrls() != null && post.getImageUrls().size() > 0) {
            ArrayList<String> images = new ArrayList<>();
            ArrayList<ImageUrl> imageUrls = new ArrayList<>();
            for (String image : post.getImageUrls()) {
                if (isRemoteUrl(image)) {
                    images.add(image);
                } else {
                    for (UploadItem item : uploadItems) {
                        if (item.getSourceUrl().equals(image)) {
                            images.add(item.getEncodedFileName());
                            ImageUrl imageUrl = new ImageUrl();
                            imageUrl.setImage(item.getEncodedFileName());

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Reads only the image header, so width and height are known without
                            // decoding pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(item.getSourceUrl(), options);
                            int width = options.outWidth;
                            int height = options.outHeight;

                            // swap width and height when the EXIF orientation is rotated by 90 or 270 degrees
                            try {
                                androidx.exifinterface.media.ExifInterface exifReader = new androidx.exifinterface.media.ExifInterface(item.getSourceUrl());
                                int orientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_NORMAL);
                                // Example: a 4000x3000 photo tagged ROTATE_90 is stored as width
                                // 3000 and height 4000.
                                if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                    imageUrl.setWidth(String.valueOf(height));
                                    imageUrl.setHeight(String.valueOf(width));
                                } else {
                                    imageUrl.setHeight(String.valueOf(height));
                                    imageUrl.setWidth(String.valueOf(width));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                imageUrl.setHeight(String.valueOf(height));
                                imageUrl.setWidth(String.valueOf(width));
                            }

                            imageUrls.add(imageUrl);
                            break;
                        }
                    }
                }
            }
            // The string list is cleared; the ImageUrl list is what gets serialised.
            post.setImageUrls(null);
            post.setImages(imageUrls);
        }

        // Each local video gets a new VideoUrl naming its uploaded video and cover file. It is
        // appended only once both have been matched among the completed uploads, and a match stops
        // the scan.
        if (post.getVideoUrls() != null && post.getVideoUrls().size() > 0) {
            ArrayList<VideoUrl> videoUrls = new ArrayList<>();
            for (VideoUrl videoUrl : post.getVideoUrls()) {
                if (isRemoteUrl(videoUrl.getVideo())) {
                    videoUrls.add(videoUrl);
                } else {
                    VideoUrl video = new VideoUrl();
                    for (UploadItem item : uploadItems) {
                        if (item.getSourceUrl().equals(videoUrl.getVideo())) {
                            video.setVideo(item.getEncodedFileName());
                        } else if (item.getSourceUrl().equals(videoUrl.getCoverImage())) {
                            video.setCoverImage(item.getEncodedFileName());
                        }

                        // Metadata is read for each item the loop visits, and the values written
                        // just before the break are the ones kept. Width and height start at 1 so
                        // an unreadable source still gives non-zero dimensions; duration is set
                        // only when reading succeeds.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        int height = 1;
                        int width = 1;
                        try {
                            retriever.setDataSource(this, Uri.parse(item.getSourceUrl()));
                            int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            int rotationAngle = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                            // A rotation of 90 or 270 swaps the dimensions, so a 1920x1080 stream
                            // tagged 90 is stored as width 1080 and height 1920.
                            if (rotationAngle != 90 && rotationAngle != 270) {
                                width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            } else {
                                height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            }
                            video.setDuration(String.valueOf(duration));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Release has its own try so an error there does not escape the loop.
                            try {
                                retriever.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        video.setHeight(String.valueOf(height));
                        video.setWidth(String.valueOf(width));
                        if (video.getVideo() != null && video.getCoverImage() != null) {
                            videoUrls.add(video);
                            break;
                        }
                    }
                }
            }
            post.setVideoUrls(videoUrls);
        }
        try {
            // Serialised with default Gson naming, while responses below are parsed with
            // lower_case_with_underscores. The request body is an object whose "posts" key holds
            // the post.
            Gson gson = new GsonBuilder().create();
            JSONObject json = null;
            json = new JSONObject(gson.toJson(post));

            final Map<String, JSONObject> jsonMap = new HashMap<>();
            jsonMap.put("posts", json);
            JSONObject jsonObject = new JSONObject(jsonMap);

            // Edited posts go to the single-post endpoint and new posts to the collection
            // endpoint; the other ApiClient arguments differ between the two calls exactly as
            // written.
            if (post.getIsEditing()) {
                ApiClient.sendJsonRequest(getApplicationContext(), 3, 2, "https://api.fitness.example/v8/client/post", jsonObject, new ResponseListener() {
                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {

                    }

                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        // On success the notification is shown first, then the sticky update event
                        // is posted. A response without result.post falls back to the generic edit
                        // message, and temp files are deleted either way.
                        try {
                            JSONObject post = response.getJSONObject("result").getJSONObject("post");
                            Post postModel = new GsonBuilder()
                                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                    .create()
                                    .fromJson(post.toString(), Post.class);
                            String message = getSuccessMessage(postModel, true);
                            showSuccessNotification(postModel.getId(), message);
                            postUpdatedEvent(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showSuccessNotification(null, ResourceUtils.getString(R.string.post_edit_success));
                        } finally {
                            deleteTempFiles();
                        }
                    }

                    @Override
                    public void onError(int requestCode, JSONObject error) {
                        // Only the request code is kept as error text; FAIL makes onDestroy show
                        // it.
                        errorMessage = "Code: " + requestCode;
                        status = UploadStatus.FAIL;
                        stopForeground(true);
                        stopSelf();
                    }

                }, true);
            } else {
                ApiClient.sendJsonRequest(getApplicationContext(), 2, 1, "https://api.fitness.example/v8/client/posts", jsonObject, new ResponseListener() {
                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {

                    }

                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        // Analytics has its own try, so an exception there, such as a null group
                        // id, cannot block the success notification.
                        try {
                            if (post.getGroupId().equals(String.valueOf(GroupEnum.CHALLENGE.getValue()))) {
                                sendChallengeAnalytics("Success", "");
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            JSONObject post = response.getJSONObject("result").getJSONObject("post");
                            Post postModel = new GsonBuilder()
                                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                    .create()
                                    .fromJson(post.toString(), Post.class);
                            String message = getSuccessMessage(postModel, false);
                            showSuccessNotification(postModel.getId(), message);
                            // A challenge post also triggers postChallengeUpdate before the
                            // created event is posted.
                            if (postModel.getGroupId().equals(String.valueOf(GroupEnum.CHALLENGE.getValue()))) {
                                postChallengeUpdate();
                            }
                            postCreatedEvent(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showSuccessNotification(null, ResourceUtils.getString(R.string.post_create_success));
                        } finally {
                            deleteTempFiles();
                        }
                    }

                    @Override
                    public void onError(int requestCode, JSONObject error) {
                        errorMessage = "Code: " + requestCode;
                        status = UploadStatus.FAIL;
                        // On failure a TextReceiver carrying the post's group id is posted sticky
                        // before the service stops.
                        String groupId = post.getGroupId();
                        postGroupEvent(groupId);
                        stopForeground(true);
                        stopSelf();
                    }

                }, false);
            }
        } catch (JSONException e) {
            // Serialisation failure records the message and sends no request.
            AppUtils.logException(e);
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Cancels every registered transfer and empties the list. Transfers already removed on
     * completion are not touched.
     */
    private void cancelTransfers() {
        for (TransferObserver observer : transferObservers) {
            transferUtility.cancel(observer.getId());
        }
        transferObservers.clear();
    }

    /**
     * Channel id and name are both postUploadChannel, and low importance keeps frequent progress
     * updates quiet. Creating an existing channel again does not change its importance.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createUploadChannel() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        final String name = postUploadChannel;
        String description = ResourceUtils.getString(R.string.upload_notifications_channel_description);
        final NotificationChannel channel = new NotificationChannel(name, name, NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(description);
        channel.enableLights(true);
        nm.createNotificationChannel(channel);
    }

    /**
     * Default importance so success and failure notifications are more noticeable than progress
     * ones.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createSuccessChannel() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        final String name = postUploadSuccessChannel;
        String description = ResourceUtils.getString(R.string.upload_notifications_channel_description);
        final NotificationChannel channel = new NotificationChannel(name, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        channel.enableLights(true);
        nm.createNotificationChannel(channel);
    }

    /**
     * Called after a temp file is deleted. Whatever MediaStore URI the scan reports for that path
     * is deleted, so no media entry for the removed file lingers.
     */
    private void scanMediaFile(final String path) {
        try {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            if (uri != null)
                                getApplicationContext().getContentResolver().delete(uri, null, null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only files sitting directly in tempDirectory, plus any cover-image item. For
     * example, .../fittr/CompressedVideos/x.mp4 has parent ".../CompressedVideos", and adding a
     * separator gives tempDirectory. Other files are left alone.
     */
    private void deleteTempFiles() {
        for (UploadItem item :
                uploadItems) {
            String sourceUrl = item.getSourceUrl();
            if (sourceUrl != null && !sourceUrl.isEmpty()) {
                File file = new File(sourceUrl);
                if (file.exists() && (tempDirectory.equals(file.getParent() + File.separator) || item.getType() == UploadItem.TYPE_COVER_IMAGE)) {
                    file.delete();
                    scanMediaFile(sourceUrl);
                }
            }
        }
    }

    /**
     * Re-parses result.post and posts a sticky PostEvent, so subscribers that register later still
     * receive the new post. If parsing fails, no event is posted.
     */
    private void postCreatedEvent(JSONObject response) {
        try {
            JSONObject post = response.getJSONObject("result").getJSONObject("post");
            Post postModel = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                    .fromJson(post.toString(), Post.class);

            com.melmetra.fittr.event.PostEvent postEvent = new com.melmetra.fittr.event.PostEvent(postModel);
            EventBus.getDefault().postSticky(postEvent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky as well, so a later subscriber still learns which group's post failed.
     */
    private void postGroupEvent(String groupId) {
        TextReceiver postEvent = new TextReceiver();
        postEvent.onTextReceived(groupId);

        EventBus.getDefault().postSticky(postEvent);
    }

    /**
     * Same parse as for created posts, but posts a sticky PostUpdatedEvent for edits.
     */
    private void postUpdatedEvent(JSONObject response) {
        try {
            JSONObject post = response.getJSONObject("result").getJSONObject("post");
            Post postModel = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                    .fromJson(post.toString(), Post.class);

            PostUpdatedEvent postEvent = new PostUpdatedEvent(postModel);
            EventBus.getDefault().postSticky(postEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the created or edited text by the group's type. An unknown group id, or a group
     * matching none of these types, falls back to the generic post texts.
     */
    private String getSuccessMessage(Post post, boolean isEditedPost) {
        Group group = AppUtils.findGroupById(post.getGroupId(), this);
        if (group != null) {
            if (group.getGroupId() == GroupEnum.TIMELINE.getValue()) {
                return isEditedPost ? ResourceUtils.getString(R.string.post_edit_success) : ResourceUtils.getString(R.string.post_create_success);
            } else if (group.getGroupId() == GroupEnum.ARTICLES.getValue()) {
                return isEditedPost ? ResourceUtils.getString(R.string.article_edit_success) : ResourceUtils.getString(R.string.article_create_success);
            } else if (group.getGroupId() == GroupEnum.EVENTS.getValue()) {
                return isEditedPost ? ResourceUtils.getString(R.string.event_edit_success) : ResourceUtils.getString(R.string.event_create_success);
            } else if (group.getGroupId() == GroupEnum.TRANSFORMATIONS.getValue()) {
                return isEditedPost ? ResourceUtils.getString(R.string.transformation_edit_success) : ResourceUtils.getString(R.string.transformation_create_success);
            } else if (group.getGroupId() == GroupEnum.RECIPE.getValue()) {
                return isEditedPost ? ResourceUtils.getString(R.string.recipe_edit_success) : ResourceUtils.getString(R.string.recipe_create_success);
            } else if (group.getGroupId() == GroupEnum.CHALLENGE.getValue()) {
                return isEditedPost ? ResourceUtils.getString(R.string.challenge_post_edit_success) : ResourceUtils.getString(R.string.challenge_post_create_success);
            }
        }

        return isEditedPost ? ResourceUtils.getString(R.string.post_edit_success) : ResourceUtils.getString(R.string.post_create_success);
    }

    private boolean isConnected() {
        boolean connected = AppUtils.isNetworkAvailable(getApplicationContext());
        return connected;
    }

    /**
     * Posted on the success channel under the current notificationId, so it replaces the progress
     * notification, and it auto-cancels on tap. It also logs failed-challenge analytics with the
     * message when the first queued post belongs to the challenge group.
     */
    void showFailureNotification(String message) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, postUploadSuccessChannel);
        builder.setContentTitle(ResourceUtils.getString(R.string.post_upload_failure));
        builder.setTicker(message);
        builder.setSmallIcon(R.drawable.ic_notification_status_alpha);
        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.app_link_color));
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setGroup(uploadNotificationGroupId);
        builder.setAutoCancel(true);
        builder.setOngoing(false);

        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);

        if (pendingPosts.size() > 0) {
            if (pendingPosts.get(0).getGroupId().equals(String.valueOf(GroupEnum.CHALLENGE.getValue()))) {
                sendChallengeAnalytics("Failed", message);
            }
        }
    }

    /**
     * Ongoing, indeterminate notification shown while a transfer waits for network. Its cancel
     * button broadcasts cancelAction with notification_id, so onEvent acts only if the id matches
     * the current run.
     */
    Notification buildWaitingNotification() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, postUploadChannel);
        builder.setContentTitle(ResourceUtils.getString(R.string.posting_update));
        builder.setContentText(ResourceUtils.getString(R.string.waiting_for_internet_connection));
        builder.setSmallIcon(R.drawable.ic_uploading_animated);
        builder.setPriority(Notification.PRIORITY_LOW);
        builder.setGroup(uploadNotificationGroupId);
        builder.setOngoing(true);
        builder.setProgress(0, 0, true);

        Intent bIntent = new Intent(this, CustomBroadcastReceiver.class);
        bIntent.setAction(cancelAction);
        bIntent.putExtra("notification_id", notificationId);
        PendingIntent paIntent = PendingIntent.getBroadcast(getApplicationContext(), notificationId, bIntent, 0);
        String title = ResourceUtils.getString(R.string.cancel);
        builder.addAction(R.drawable.ic_clear, title, paIntent);

        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
        return notification;
    }

    /**
     * Indeterminate progress used during compression and before submitting. It is returned so
     * onStartCommand can pass it to startForeground, and sharing the id means it replaces whatever
     * notification is showing.
     */
    Notification buildProgressNotification(boolean isCompressing) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, postUploadChannel);
        builder.setContentTitle(ResourceUtils.getString(R.string.posting_update));
        builder.setContentText(ResourceUtils.getString(isCompressing ? R.string.processing_media_files : R.string.upload_is_in_progress));
        builder.setSmallIcon(R.drawable.ic_uploading_animated);
        builder.setPriority(Notification.PRIORITY_LOW);
        builder.setGroup(uploadNotificationGroupId);
        builder.setOngoing(false);
        builder.setProgress(0, 0, true);

        Intent cancelIntent = new Intent(this, CustomBroadcastReceiver.class);
        cancelIntent.setAction(cancelAction);
        cancelIntent.putExtra("notification_id", notificationId);
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), notificationId, cancelIntent, 0);
        String title = ResourceUtils.getString(R.string.cancel);
        builder.addAction(R.drawable.ic_clear, title, cancelPendingIntent);

        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
        return notification;
    }

    /**
     * Sets SUCCESS first so onDestroy posts no failure. Tapping opens HomeActivity with the post's
     * details on top, so back returns home; without a feed id the notification has no tap action.
     */
    void showSuccessNotification(String feedId, String message) {
        status = UploadStatus.SUCCESS;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, postUploadSuccessChannel);
        builder.setContentTitle(ResourceUtils.getString(R.string.post_upload_success_title));
        builder.setContentText(message);
        builder.setSmallIcon(R.drawable.ic_notification_status_alpha);
        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.app_link_color));
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        if (feedId != null) {
            Intent detailIntent = FeedDetailsActivity.createUserDetailsIntent(FittrUploadService.this, feedId, "", true);
            Intent homeIntent = new Intent(this, HomeActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Intent[] intents = {homeIntent, detailIntent};

            PendingIntent pendingIntent = PendingIntent.getActivities(this, notificationId, intents, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);

        }
        Notification notification = builder.build();
        // stopForeground(true) removes the notification with this same id. Calling it before
        // notify keeps the success notification from being removed with it.
        stopForeground(true);
        notificationManager.notify(notificationId, notification);

        stopSelf();
    }

    /**
     * Skips updates after a failure and when total is 0, which would divide by zero. Example: 512
     * of 2048 bytes gives 25%. The title gets the counter suffix except for the single-file "1/1"
     * case.
     */
    void updateProgressNotification(int notificationId, long current, long total, String fileName, String statusString, boolean isCompressing) {
        if (UploadStatus.FAIL != status && total != 0) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, postUploadChannel);
            int progress = (int) (current * 100 / total);
            String title = ResourceUtils.getString(R.string.uploading_media);
            if (!statusString.equals("1/1")) {
                title += " " + statusString;
            }
            builder.setContentTitle(title);
            builder.setTicker(fileName);
            builder.setContentText(progress + "%");
            builder.setSmallIcon(R.drawable.ic_uploading_animated);
            builder.setPriority(Notification.PRIORITY_LOW);
            builder.setOngoing(false);
            builder.setSubText(ResourceUtils.getString(R.string.uploading_files));
            builder.setProgress(100, progress, false);

            // The cancel action is added only for the current run's notification id.
            if (notificationId == this.notificationId) {
                Intent cancelIntent = new Intent(this, CustomBroadcastReceiver.class);
                cancelIntent.setAction(cancelAction);
                cancelIntent.putExtra("notification_id", this.notificationId);
                PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), this.notificationId, cancelIntent, 0);
                String cancelTitle = ResourceUtils.getString(R.string.cancel);
                builder.addAction(R.drawable.ic_clear, cancelTitle, cancelPendingIntent);
            }

            Notification notification = builder.build();

            notificationManager.notify(notificationId, notification);
        }
    }

    void cancelNotification(int notificationId) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.cancel(notificationId);
    }

    /**
     * Clears a FAIL status so progress updates show again, then resumes every upload
     * TransferUtility holds.
     */
    void resumeUpload() {
        status = UploadStatus.PENDING;
        transferUtility.resumeAllWithType(TransferType.UPLOAD);
    }

    /**
     * Checks connectivity every second on a Handler tied to the calling thread's looper. Once
     * connected it resumes uploads and drops the handler, so a later call starts a new poll.
     */
    void waitForConnection() {
        if (retryHandler == null) {
            retryHandler = new Handler();
        }
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isConnected()) {
                    resumeUpload();
                    retryHandler.removeCallbacksAndMessages(null);
                    retryHandler = null;
                } else {
                    retryHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(cancelAction);
        intentFilter.addAction(retryUploadAction);

        // Needed for onEvent to receive UploadActionEvent; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelled runs only remove the notification, SUCCESS leaves the success notification in
        // place, and PENDING or FAIL shows a failure notification.
        if (status != UploadStatus.SUCCESS) {
            if (status == UploadStatus.CANCELLED) {
                cancelNotification(notificationId);
            } else {
                if (errorMessage == null) errorMessage = ResourceUtils.getString(R.string.service_failed);
                showFailureNotification(errorMessage);
            }
        }

        // Stops any pending connectivity poll so it cannot run after destruction.
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
            retryHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Sticky, so an event posted before this service registered is still delivered when it does.
     * Events whose notification_id differs from the current one are ignored, and a missing extra
     * reads as 0.
     */
    @Subscribe(sticky = true)
    public void onEvent(UploadActionEvent statusMessage) {
        String action = statusMessage.getIntent().getAction();
        if ((long) statusMessage.getIntent().getIntExtra("notification_id", 0) != notificationId)
            return;

        if (action.equals(cancelAction)) {
            // CANCELLED makes onDestroy only remove the notification instead of reporting failure.
            status = UploadStatus.CANCELLED;
            for (TransferObserver observer : transferObservers) {
                transferUtility.cancel(observer.getId());
            }
            transferObservers.clear();
            cancelNotification(notificationId);
            stopForeground(true);
            stopSelf();
        } else if (action.equals(retryUploadAction)) {
            // Retry resumes at once if online and otherwise polls, and shows the progress
            // notification in both cases.
            if (isConnected()) {
                resumeUpload();
            } else {
                waitForConnection();
            }
            buildProgressNotification(false);
        }

    }

    /**
     * Each start replaces notificationId with the new start id and rebuilds transferUtility. A
     * null intent records an error and returns START_REDELIVER_INTENT without going foreground;
     * every other path returns START_NOT_STICKY.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int id) {
        notificationId = id;

        if (intent == null) {
            errorMessage = ResourceUtils.getString(R.string.no_intent_provided);
            return Service.START_REDELIVER_INTENT;
        }

        TransferUtility.Builder builder = TransferUtility.builder();
        builder.s3Client(AppUtils.createS3Client(getApplicationContext(), null));
        builder.context(getApplicationContext());
        transferUtility = builder.build();

        Post post = intent.getParcelableExtra(postDataKey);
        if (intent.hasExtra(challengeDataKey)) {
            challenge = intent.getParcelableExtra(challengeDataKey);
        }

        if (post != null) {
            pendingPosts.add(post);
        }

        // Channels only exist from Android O; on older versions NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createUploadChannel();
            createSuccessChannel();
        }

        // The service enters the foreground with this start id's notification before any
        // compression or upload begins.
        startForeground(id, buildProgressNotification(false));

        if (post != null) {
            startUpload(post);
        } else if (pendingPosts.isEmpty()) {
            stopForeground(true);
            stopSelf();
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * Here setUploaded marks a transcode as launched and setStarted marks it as finished. Every
     * video not yet launched is transcoded, and the method returns early if a launched one is
     * still running. Only when no video is left to launch does it hand over to uploadNextItem.
     * Example with videos V1 and V2: the first call launches both; when V1 finishes, the rescan
     * finds V2 still running and returns; when V2 finishes, nothing is left and uploads begin.
     */
    void startPendingCompressions(final ArrayList<UploadItem> uploadItems, final Post post) {
        boolean started = false;
        for (int i = 0; i < uploadItems.size(); i++) {
            final UploadItem uploadItem = uploadItems.get(i);
            if (uploadItem.getType() == UploadItem.TYPE_VIDEO && !uploadItem.isStarted()) {
                if (uploadItem.isUploaded()) {
                    return;
                }
                uploadItem.setUploaded(true);
                startCompression(uploadItems, i, post);
                started = true;
            }
        }
        if (!started) {
            uploadNextItem(uploadItems, post);
        }
    }
}
