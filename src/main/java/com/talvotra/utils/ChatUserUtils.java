package com.talvotra.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.talvotra.MisaRelApplication;
import com.talvotra.MessageSender;
import com.talvotra.callbacks.MediaProgressListener;
import com.talvotra.chat.models.Contact;
import com.talvotra.data.DataManager;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.OfflineReceipt;

import java.util.HashMap;
import java.util.Map;

/**
 * The user utils for new user admin stuffs.
 *
 */
public class ChatUserUtils implements MediaProgressListener {

    /**
     * Media operations in progress, keyed by message id.
     */

    private Map<String, MediaOperations> mediaOperationsMap = new HashMap<String, MediaOperations>();

    /**
     * Generate offline receipt object.
     *
     * @param mid                       - Message id
     * @param doesSendReceiptAck        - Received receipt ack status
     * @param doesSeenReceiptAck        - Seen receipt ack status
     * @param jid                       - XMPP jid
     * @return Offline receipt object
     */
    public static OfflineReceipt getOfflineReceipt(final String mid, final Boolean doesSendReceiptAck, final Boolean doesSeenReceiptAck, final String jid) {
        // A new receipt is built on every call. The Boolean arguments are stored as given,
        // including null.
        OfflineReceipt offlineReceipt = new OfflineReceipt();
        offlineReceipt.setMid(mid);
        offlineReceipt.setDoesReceivedReceiptAcknowledged(doesSendReceiptAck);
        offlineReceipt.setDoesSeenReceiptAcknowledged(doesSeenReceiptAck);
        offlineReceipt.setToJid(jid);
        return offlineReceipt;
    }


    /**
     * to check whether the given permission is been allowed or not.
     *
     * @param context
     *            The context
     * @param permission
     *            The permission name
     * @return True if the permission has been granted, false otherwise
     */
    public static boolean isPermissionAllowed(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED, including denied, yields false.
        boolean isGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED ? true : false;
        return isGranted;

    }


    /**
     * Update media status.
     *
     * @param message   - The message object
     * @param msgDetail - The message details object
     * @param status    - The status
     */
    @Override
    public void onMediaOperationCompleted(Message message, MessageDetail msgDetail, int status) {
        // The entry is removed before the status update so the map keeps only operations still
        // running. Removing a missing key has no effect on a HashMap.
        mediaOperationsMap.remove(message.getMid());
        updateMediaStatus(message, msgDetail, status);
    }

    /**
     * Update media download status.
     *
     * @param message   - The message object
     */
    @Override
    public void onMediaDownloadProgressChanged(Message message, int progress, int total) {

    }

    /**
     * Update media on upload progress.
     *
     * @param message  - The message object
     */
    @Override
    public void onMediaUploadProgressChanged(Message message, int progress) {

    }

    /**
     * Update status of attached media.
     *
     * @param message   - The message object
     * @param msgDetail - The message details object
     * @param status    - The status
     */
    private void updateMediaStatus(Message message, MessageDetail msgDetail, int status) {
        MediaDetail mDetail = msgDetail.getMedia();
        // Only statuses of 3 and above are written to the media. Lower values leave the stored
        // download state unchanged.
        if (3 <= status) {
            mDetail.setIsDownloaded(status);
        }
    }

    /**
     * Get contact name.
     *
     * @param contact - The contact object
     * @return Contact name string
     */
    public String getRosterName(Contact contact) {
        String name;
        // A null or empty nickname falls back to the user part of the jid.
        if (TextUtils.isEmpty(contact.getNickName())) {
            name = ChatUtils.getUserFromJid(contact.getJid());
        } else {
            name = contact.getNickName();
        }
        return name;
    }

    /**
     * Check network availability and start download.
     *
     * @param message - Message object
     */
    public void mediaAutoDownload(Message message) {

        // With no network, the message is left untouched and no download is started.
        if (MessageSender.isNetworkAvailable(MisaRelApplication.getAppContext())) {

            MessageDetail msgDetail = message.getMsgBody();
            MediaDetail mediaDetail = msgDetail.getMedia();
            // Messages without media are skipped entirely.
            if (mediaDetail != null) {

                // Without write-storage permission, 5 is stored instead of 3. In both cases the
                // message is saved and the download is still requested.
                if (!ChatUserUtils.isPermissionAllowed(MisaRelApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    mediaDetail.setIsDownloaded(5);
                else
                    mediaDetail.setIsDownloaded(3);

                msgDetail.setMedia(mediaDetail);
                message.setMsgBody(msgDetail);
                // The status is copied from the record stored under this mid, so such a record
                // must exist before this call.
                Message deletedMessage = DataManager.blockManager.getDeletedMessageByMid(message.getMid());
                message.setStatus(deletedMessage.getStatus());
                // The updated state is persisted before the download is requested.
                DataManager.blockManager.updateMessage(message);
                MessageSender.downloadMedia(MisaRelApplication.getAppContext(), message);
            }
        }
    }

}
