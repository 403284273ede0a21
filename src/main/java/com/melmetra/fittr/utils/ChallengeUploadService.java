/*
 * Runs a foreground service that uploads a challenge's local cover image to S3 through
 * TransferUtility and then posts the challenge JSON to the API. onStartCommand queues the
 * Parcelable from the intent, goes foreground with a progress notification and calls beginUpload,
 * which passes through uploadCoverImage and uploadFiles and reaches submitChallenge once no file
 * is left to send. Cancel taps on a notification come back as UploadActionEvents over EventBus and
 * are matched by startId, which is also the notification id and the PendingIntent request code.
 * The outcome is kept in status and errorMessage, and onDestroy reads them to post a failure
 * notification, remove the notification, or leave the success one alone.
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
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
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
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.challenge.create.CreateChallengeFragment;
import com.melmetra.fittr.createpost.model.challenge.ChallengeDetails;
import com.melmetra.fittr.feeds.details.FeedDetailsActivity;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeUploadService extends Service{
    /**
     * Intent extra key under which callers put the Parcelable ChallengeDetails that onStartCommand
     * reads.
     */
    public static String POST_DATA_KEY = "post_data_key";
    /**
     * Action set on the notification's cancel broadcast; onEvent compares the received intent's
     * action against it.
     */
    private static String ACTION_CANCEL = "com.melmetra.fittr.notification_action_cancel";
    private static String ACTION_RETRY_UPLOAD = "com.melmetra.fittr.notification_action_retry_upload";
    public static String UPLOADING_NOTIFICATION_GROUP_ID = "com.melmetra.fittr.uploading_notification_group_id";
    public static String UPLOAD_CHANNEL_ID = "Post Upload";
    public static String SUCCESS_CHANNEL_ID = "Post Upload Success";
    /**
     * Latest start id from onStartCommand; every notification, PendingIntent request code and
     * cancel extra uses it, so onEvent ignores events that carry an older id.
     */
    private volatile int startId;
    private String logTag = "ChallengeUploadService";
    /**
     * Reason shown by showFailureNotification when the service ends without success; while it is
     * null, onDestroy falls back to a generic service-failed string.
     */
    String errorMessage = null;

    /**
     * Outcome of the current job. It starts as PENDING, onDestroy picks the notification to leave
     * from it, and updateProgressNotification stops drawing once it is FAIL.
     */
    enum UploadStatus{
        PENDING,
        SUCCESS,
        FAIL,
        CANCELLED
    }

    UploadStatus status = UploadStatus.PENDING;

    /**
     * Queue of challenges received by onStartCommand; each start adds one and removes the head.
     */
    ArrayList<ChallengeDetails> pendingDetails = new ArrayList<>();
    /**
     * Items whose transfer completed. submitChallenge looks up the S3 file name here by source
     * path, and onProgressChanged uses the list's size for the "n/m" label.
     */
    ArrayList<UploadItem> uploadedFiles = new ArrayList<>();
    /**
     * Transfers still running, kept so cancelTransfers and the cancel action can stop them by id.
     */
    ArrayList<TransferObserver> transferObservers = new ArrayList<>();

    protected TransferUtility transferUtility;

    /**
     * Creates the challenge on the server. A local cover path is swapped for the encoded file name
     * of the uploaded item with the same source path, while an http or https URL is sent
     * unchanged. The object is then serialised with Gson's default field names and posted. The
     * reply is parsed with snake_case naming, and its id becomes the target of the success
     * notification's tap; the same reply is then broadcast through publishCreatedChallenge.
     */
    private void submitChallenge(final ChallengeDetails details) {
        // Switches the notification from the percentage bar back to an indeterminate one while the
        // API call runs.
        buildProgressNotification();

        if (!TextUtils.isEmpty(details.getChallengeDetails().getCoverImage())) {
            ArrayList<String> uploadedFilenames = new ArrayList<>();

            String url = details.getChallengeDetails().getCoverImage();
            if (!isRemoteUrl(url)) {
                for (UploadItem uploadItem : uploadedFiles) {
                    if (uploadItem.getSourceUrl().equals(url)) {
                        uploadedFilenames.add(uploadItem.getEncodedFileName());
                        break;
                    }
                }
            } else {
                uploadedFilenames.add(url);
            }

            // There is a single cover image, so the list holds at most one name and index 0 is
            // that name.
            details.getChallengeDetails().setCoverImage(uploadedFilenames.get(0));
        }

        try {
            Gson gson = new GsonBuilder().create();
            // Goes through a string because ApiClient takes an org.json JSONObject, not a Gson
            // tree.
            JSONObject jsonObject = new JSONObject(gson.toJson(details));

            ApiClient.sendJsonRequest(getApplicationContext(), 2, 1,
                    "https://api.service.example/v8/client/subgroups/create", jsonObject, new ResponseListener() {
                        @Override
                        public void onResponse(int responseCode, JSONObject response) {
                            try {
                                Gson gson1 = new GsonBuilder()
                                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                        .create();
                                ChallengeDetails challengeDetails = gson1.fromJson(response.toString(), ChallengeDetails.class);
                                int id = challengeDetails.getChallengeDetails().getId();

                                // showSuccessNotification also sets status to SUCCESS and stops
                                // the service, so onDestroy leaves the success notification in
                                // place.
                                showSuccessNotification(String.valueOf(id),
                                        ResourceUtils.getString3(R.string.post_create_success));
                                publishCreatedChallenge(response);

                            } catch (Exception e) {
                                AppUtils.logException(e);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError2(int responseCode, JSONObject object) {
                            // With status FAIL, stopping the service makes onDestroy post a
                            // failure notification showing this text, e.g. "Code: 500".
                            errorMessage = "Code: " + responseCode;
                            status = UploadStatus.FAIL;
                            stopForeground(true);
                            stopSelf();
                        }

                        @Override
                        public void onArrayResponse(int responseCode, JSONArray response) { }
                    }, false);

        } catch(JSONException e) {
            AppUtils.logException(e);
            // Kept for the failure notification that onDestroy shows if the service ends without
            // success.
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Cancels each tracked transfer by its id, then empties the list so a later cancel does not
     * repeat them.
     */
    private void cancelTransfers() {
        for (TransferObserver observer : transferObservers) {
            transferUtility.cancel(observer.getId());
        }
        transferObservers.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Creates the "Post Upload" notification channel.
     * Notifications in this channel are used to inform the user about the progress of uploads
     */
    @TargetApi(26)
    private void createUploadChannel() {
        // create android channel
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Create the NotificationChannel
        CharSequence name = UPLOAD_CHANNEL_ID;
        String description = ResourceUtils.getString3(R.string.upload_notifications_channel_description);
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel(UPLOAD_CHANNEL_ID, name, importance);
        mChannel.setDescription(description);
        mChannel.enableLights(true);

        // Adds the channel to the manager
        mNotificationManager.createNotificationChannel(mChannel);


    }

    /**
     * Creates the "Post Upload Success" notification channel.
     * Notifications in this channel use the default importance
     */
    @TargetApi(26)
    private void createSuccessChannel() {
        // create android channel
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Create the NotificationChannel
        CharSequence name = SUCCESS_CHANNEL_ID;
        String description = ResourceUtils.getString3(R.string.upload_notifications_channel_description);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel = new NotificationChannel(SUCCESS_CHANNEL_ID, name, importance);

        mChannel.setDescription(description);
        mChannel.enableLights(true);

        // Adds the channel to the manager
        mNotificationManager.createNotificationChannel(mChannel);
    }


    /**
     * Parses the server reply into ChallengeDetails and posts it as a sticky EventBus event, so a
     * subscriber that registers after this call still receives the newest created challenge.
     */
    private void publishCreatedChallenge(JSONObject jsonObject){
        try {
            Gson gson1 = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();
            ChallengeDetails details = gson1.fromJson(jsonObject.toString(), ChallengeDetails.class);
            CreateChallengeFragment.ChallengeDetailsEvent event = new CreateChallengeFragment.ChallengeDetailsEvent();
            event.setDetails(details);
            EventBus.getDefault().postSticky(event);
        } catch (Exception e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
    }


    private boolean isConnected() {
        boolean connected = AppUtils.isNetworkAvailable(getApplicationContext());
        return connected;
    }

    private boolean isRemoteUrl(String url){
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }

    /**
     * Wraps a non-empty cover image in a single UploadItem and uploads it; with no cover, the
     * challenge is submitted at once.
     */
    private void uploadCoverImage(final ChallengeDetails challengeDetails){
        ArrayList<UploadItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(challengeDetails.getChallengeDetails().getCoverImage())) {
            items.add(UploadItem.createImageUpload(challengeDetails.getChallengeDetails().getCoverImage(),
                    getApplicationContext()));
        }

        if (items.isEmpty()) {
            submitChallenge(challengeDetails);
        } else {
            uploadFiles(items, challengeDetails);
        }
    }


    /**
     * Uploads items one at a time. Each call starts one transfer, and that transfer's COMPLETED
     * callback calls this method again with the same list until no item is left, at which point
     * submitChallenge runs. A finished item is marked with setFailed(true), and the loop below
     * uses that mark to skip it. If any pending item is cancelled, the whole chain stops without
     * submitting.
     */
    private void uploadFiles(final ArrayList<UploadItem> uploadItems, final ChallengeDetails challengeDetails) {
        // Obtains the AWS SDK's network-loss handler for this context, which TransferUtility uses
        // to pause and resume transfers when connectivity changes.
        TransferNetworkLossHandler.getInstance(getApplicationContext());
        UploadItem prev = null;

        // pick the last item that still has to be uploaded
        for (UploadItem uploadItem : uploadItems) {
            if (!uploadItem.isFailed()) {
                if (uploadItem.isCancelled()) {
                    return;
                }
                prev = uploadItem;
            }
        }

        // Copied into a final local so the anonymous listener below can capture it.
        final UploadItem previousItem = prev;
        if (previousItem == null) {
            submitChallenge(challengeDetails);
            return;
        }

        previousItem.setStarted(true);
        final File uploadFile = new File(previousItem.getSourceUrl());
        // Only an existing regular file is uploaded; a directory or a missing path goes to the
        // failure branch below.
        if (!uploadFile.isDirectory() && uploadFile.exists()) {

            // Uploads to bucket getUserDirectory() under the key folder + encoded file name, with
            // public read access; e.g. folder "covers/" and name "a1.jpg" give the key
            // "covers/a1.jpg".
            final TransferObserver observer_file =
                    transferUtility.upload(previousItem.getUserDirectory(),
                            previousItem.getFolder() + previousItem.getEncodedFileName(),
                            uploadFile, CannedAccessControlList.PublicRead);
            observer_file.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (state == TransferState.COMPLETED) {
                        // After success the observer is dropped and the item is recorded for
                        // submitChallenge's lookup. It is then marked so the next pass skips it,
                        // and the recursive call picks the next item or submits.
                        transferObservers.remove(observer_file);
                        uploadedFiles.add(previousItem);
                        previousItem.setFailed(true);

                        uploadFiles(uploadItems, challengeDetails);
                    } else if (state == TransferState.WAITING_FOR_NETWORK) {
                        // Status stays PENDING here. The transfer resumes through the SDK or the
                        // retry action, and meanwhile the waiting notification offers cancel.
                        errorMessage = ResourceUtils.getString3(R.string.slow_network_error);;
                        buildWaitingNotification();
                    } else if(state == TransferState.FAILED) {
                        // A failed transfer ends the whole job: other transfers are cancelled,
                        // status becomes FAIL, and stopping the service triggers the failure
                        // notification in onDestroy.
                        errorMessage = ResourceUtils.getString3(R.string.slow_network_error);;
                        cancelTransfers();
                        status = UploadStatus.FAIL;

                        Toast.makeText(getApplicationContext(), ResourceUtils.getString3(R.string.post_upload_error)
                                ,Toast.LENGTH_LONG).show();
                        stopForeground(true);
                        stopSelf();

                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    // Position of the file being sent, counting those already finished; with one
                    // of two done it gives "2/2".
                    int current = uploadedFiles.size() + 1;
                    String label = current + "/" + uploadItems.size();
                    updateProgressNotification(startId, bytesCurrent, bytesTotal, previousItem.getEncodedFileName(), label,
                            false);
                }

                @Override
                public void onError(int id, Exception ex) {
                    // Same shutdown as the FAILED state, except that the failure notification
                    // shows the exception's message.
                    AppUtils.logException(ex);
                    errorMessage = ex.getMessage();
                    cancelTransfers();
                    status = UploadStatus.FAIL;

                    Toast.makeText(getApplicationContext(), ResourceUtils.getString3(R.string.post_upload_error),
                            Toast.LENGTH_LONG).show();
                    stopForeground(true);
                    stopSelf();
                }
            });
            // Tracked so cancelTransfers and the cancel action can reach this transfer.
            transferObservers.add(observer_file);

        } else {
            // The message names the offending path, and the job stops before any transfer starts.
            if (uploadFile.isDirectory()){
                errorMessage = ResourceUtils.getString3(R.string.invalid_file) + uploadFile;
                status = UploadStatus.FAIL;
            } else if (!uploadFile.exists()){
                errorMessage = ResourceUtils.getString3(R.string.file_does_not_exist) + uploadFile;
                status = UploadStatus.FAIL;
            }
            cancelTransfers();
            stopForeground(true);
            stopSelf();
        }
    }

    /**
     * Entry point for one queued challenge; only the cover image is uploaded before the API call.
     */
    private void beginUpload(final ChallengeDetails challengeDetails) {
        // Upload the cover image before submitting the challenge
        uploadCoverImage(challengeDetails);
    }


    /**
     * Posts a non-ongoing, auto-cancelling notification on the success channel under startId, so
     * it takes the place of the progress notification.
     */
    void showFailureNotification(String message) {
        final NotificationManagerCompat mNotifyManager = NotificationManagerCompat.from(this);
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, SUCCESS_CHANNEL_ID);
        mBuilder.setContentTitle(ResourceUtils.getString3(R.string.post_upload_failure));
        mBuilder.setTicker(message);
        mBuilder.setSmallIcon(R.drawable.ic_notification_status_alpha);
        mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.app_link_color));
        mBuilder.setPriority(0);
        mBuilder.setGroup(UPLOADING_NOTIFICATION_GROUP_ID);
        mBuilder.setAutoCancel(true);
        mBuilder.setOngoing(false);
        mNotifyManager.notify(startId, mBuilder.build());
    }

    /**
     * Shown while the SDK waits for network. It is ongoing, with an indeterminate bar and a cancel
     * action whose broadcast carries startId for onEvent to match.
     */
    Notification buildWaitingNotification() {
        final NotificationManagerCompat mNotifyManager = NotificationManagerCompat.from(this);
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, UPLOAD_CHANNEL_ID);
        mBuilder.setContentTitle(ResourceUtils.getString3(R.string.posting_update));
        mBuilder.setContentText(ResourceUtils.getString3(R.string.waiting_for_internet_connection));
        mBuilder.setSmallIcon(R.drawable.ic_uploading_animated);
        mBuilder.setPriority(-1);
        mBuilder.setGroup(UPLOADING_NOTIFICATION_GROUP_ID);
        mBuilder.setOngoing(true);
        mBuilder.setProgress(0,0,true);
        Intent intent = new Intent(this, CustomBroadcastReceiver.class);
        intent.setAction(ACTION_CANCEL);
        intent.putExtra("notification_id", startId);
        // Request code startId keeps this PendingIntent apart from those of other start ids.
        PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(getApplicationContext(), startId, intent, 0);
        mBuilder.addAction(R.drawable.ic_baseline_cancel_24,
                ResourceUtils.getString3(R.string.cancel), pendingIntentCancel);

        Notification notification = mBuilder.build();
        mNotifyManager.notify(startId, notification);
        return notification;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CANCEL);
        intentFilter.addAction(ACTION_RETRY_UPLOAD);
        // Registering here lets onEvent receive notification actions; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // After success, the success notification is left alone. A cancellation removes the
        // notification. Any other end, such as a missing intent or an error, shows a failure
        // notification.
        if (status != UploadStatus.SUCCESS ) {
            if (status == UploadStatus.CANCELLED){
                cancelNotification(startId);
            } else{
                if (errorMessage == null) {
                    errorMessage = ResourceUtils.getString3(R.string.service_failed);
                }
                showFailureNotification(errorMessage);
            }
        }
        // Stops the one-second connectivity poll so it does not run after the service is gone.
        if (connectionHandler != null){
            connectionHandler.removeCallbacksAndMessages(null);
            connectionHandler = null;
        }
        super.onDestroy();
    }

    /**
     * The subscription is sticky, so an action posted before registration is still delivered.
     * Actions for another notification id are dropped, and the id defaults to 0 when the extra is
     * missing.
     */
    @Subscribe(sticky = true)
    public void onEvent(UploadActionEvent event) {
        String action = event.getIntent().getAction();
        int id = event.getIntent().getIntExtra("notification_id", 0);

        if (id != startId)
            return;

        if (action.equals(ACTION_CANCEL)) {
            // CANCELLED is set before stopSelf so onDestroy only removes the notification instead
            // of reporting a failure.
            status = UploadStatus.CANCELLED;
            for (TransferObserver observer : transferObservers) {
                transferUtility.cancel(observer.getId());
            }
            transferObservers.clear();
            cancelNotification(startId);
            stopForeground(true);
            stopSelf();
        }else if (action.equals(ACTION_RETRY_UPLOAD)){
            // Resumes now if the device is online; otherwise it polls once a second until the
            // network returns.
            if (isConnected()) {
                resumeTransfers();
            } else {
                waitForConnection();
            }
            buildProgressNotification();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Stored first, since every notification built below uses it; the S3 TransferUtility is
        // rebuilt on each start.
        this.startId = startId;


        // Without an intent there is nothing to upload. The message is kept for a later failure
        // notification, and the system is asked to redeliver the intent.
        if (intent == null) {
            errorMessage = ResourceUtils.getString3(R.string.no_intent_provided);
            return START_REDELIVER_INTENT;
        }
        TransferUtility.Builder builder = TransferUtility.builder();
        builder.s3Client(AppUtils.createS3Client(getApplicationContext(), null));
        builder.context(getApplicationContext());
        transferUtility = builder.build();

        final ChallengeDetails challengeDetails = intent.getParcelableExtra(POST_DATA_KEY);
        // The remove(0) below requires at least one queued item.
        if (challengeDetails != null){
            pendingDetails.add(challengeDetails);
        }

        // On API 26 and above, notifications posted to these channel ids only appear once the
        // channels exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createUploadChannel();
            createSuccessChannel();
        }
        Notification notification = buildProgressNotification();
        // Going foreground with startId ties this notification to the service, and later notify
        // calls with the same id update it.
        startForeground(startId, notification);
        ChallengeDetails post = pendingDetails.remove(0);

        // Start upload of the first post
        beginUpload(post);
        // START_NOT_STICKY means the service is not restarted for this upload if its process is
        // killed.
        return START_NOT_STICKY;
    }

    /**
     * Indeterminate progress notification with a cancel action; it is returned so onStartCommand
     * can hand it to startForeground.
     */
    Notification buildProgressNotification() {
        final NotificationManagerCompat mNotifyManager = NotificationManagerCompat.from(this);
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, UPLOAD_CHANNEL_ID);
        mBuilder.setContentTitle(ResourceUtils.getString3(R.string.posting_update));
        mBuilder.setContentText(ResourceUtils.getString3(R.string.upload_is_in_progress));
        mBuilder.setSmallIcon(R.drawable.ic_uploading_animated);
        mBuilder.setPriority(-1);
        mBuilder.setGroup(UPLOADING_NOTIFICATION_GROUP_ID);
        mBuilder.setOngoing(false);
        mBuilder.setProgress(0,0,true);
        Intent intent = new Intent(this, CustomBroadcastReceiver.class);
        intent.setAction(ACTION_CANCEL);
        intent.putExtra("notification_id", startId);
        PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(getApplicationContext(), startId, intent, 0);
        mBuilder.addAction(R.drawable.ic_baseline_cancel_24,
                ResourceUtils.getString3(R.string.cancel), pendingIntentCancel);

        Notification notification = mBuilder.build();
        mNotifyManager.notify(startId, notification);
        return notification;
    }

    void showSuccessNotification(String id, String text) {
        // Set first so onDestroy, reached through stopSelf below, leaves this notification in
        // place.
        status = UploadStatus.SUCCESS;
        final NotificationManagerCompat mNotifyManager = NotificationManagerCompat.from(this);
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, SUCCESS_CHANNEL_ID);
        mBuilder.setContentTitle( ResourceUtils.getString3(R.string.post_upload_success_title));
        mBuilder.setContentText(text);
        mBuilder.setSmallIcon(R.drawable.ic_notification_status_alpha);
        mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.app_link_color));
        mBuilder.setPriority(0);
        mBuilder.setAutoCancel(true);
        mBuilder.setOngoing(false);

        // When an id is given, a tap opens HomeActivity with the created item's details activity
        // on top; FLAG_UPDATE_CURRENT refreshes the extras of a PendingIntent already held under
        // startId.
        if (id != null) {
            final Intent intent1 = FeedDetailsActivity.createUserDetailsIntent(this, id, "", true);
            Intent mHomeIntent = new Intent(this, HomeActivity.class);
            mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Order matters: the last intent is the one shown, and the first sits beneath it in
            // the back stack.
            Intent[] intents = {mHomeIntent, intent1};
            final PendingIntent pIntent = PendingIntent.getActivities(this, startId,
                    intents, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentIntent(pIntent);
        }

        // Removes the foreground notification first, then posts the success one under the same id.
        stopForeground(true);
        mNotifyManager.notify(startId, mBuilder.build());
        stopSelf();
    }

    /**
     * Draws the determinate bar for the current file. Nothing is drawn once status is FAIL, so a
     * late progress callback cannot replace the failure state.
     */
    void updateProgressNotification(int startid, long current,
                                    long total, String filename, String label, boolean increment) {
        if (UploadStatus.FAIL == status) {
            return;
        }
        final NotificationManagerCompat mNotifyManager = NotificationManagerCompat.from(this);
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, UPLOAD_CHANNEL_ID);

        // Integer percent; e.g. 512 of 2048 bytes gives 51200 / 2048 = 25, and a zero total gives
        // 0 instead of dividing by zero.
        int percent = total > 0 ? (int) (((current * 100) / total)) : 0;
        // The "n/m" label is appended only when it is not "1/1", i.e. when more than one file is
        // involved.
        String mTitle = ResourceUtils.getString3(R.string.uploading_media) +
                (label.equals("1/1") ? "" : " " + label);
        mBuilder.setContentTitle(mTitle);
        mBuilder.setTicker(filename);
        mBuilder.setContentText(percent + "%");
        mBuilder.setSmallIcon(R.drawable.ic_uploading_animated);
        mBuilder.setPriority(-1);
        mBuilder.setOngoing(false);
        mBuilder.setSubText(ResourceUtils.getString3(R.string.uploading_files));
        mBuilder.setProgress(100,percent,false);

        // The cancel action is offered only on the notification of the current start id.
        if (startid == startId){
            Intent intent = new Intent(this, CustomBroadcastReceiver.class);
            intent.setAction(ACTION_CANCEL);
            intent.putExtra("notification_id", startId);
            PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(getApplicationContext(), startId, intent, 0);
            mBuilder.addAction(R.drawable.ic_baseline_cancel_24, ResourceUtils.getString3(R.string.cancel),
                    pendingIntentCancel);
        }
        mNotifyManager.notify(startid, mBuilder.build());
    }


    void cancelNotification(int id) {
        NotificationManagerCompat notifyManager = NotificationManagerCompat.from(this);
        notifyManager.cancel(id);
    }


    /**
     * Resetting to PENDING re-enables progress updates; then every paused upload in the utility is
     * resumed.
     */
    void resumeTransfers(){
        status = UploadStatus.PENDING;
        transferUtility.resumeAllWithType(TransferType.UPLOAD);
    }
    Handler connectionHandler;
    /**
     * Polls isConnected once a second on the Handler. Once online, it resumes the transfers and
     * drops the Handler; otherwise it reposts itself.
     */
    void waitForConnection(){
        if (connectionHandler == null) {
            connectionHandler = new Handler();
        }

        // poll every second until the network is back
        connectionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isConnected()){
                    resumeTransfers();
                    connectionHandler.removeCallbacksAndMessages(null);
                    connectionHandler = null;
                } else {
                    connectionHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }
}
