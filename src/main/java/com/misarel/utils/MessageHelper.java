/*
 * Builds and sends forwarded copies of stored messages, binds the reply preview and star icon on
 * image message rows, and maps delivery status codes to icons. Forwarding loads the source
 * MessageDetail from the archive by id, copies its text, media, location and contact parts under a
 * new or supplied message id, and hands the result to MessageSender with the chat type.
 * sendToRecipients forwards a list of ids to one recipient. forwardMessages takes a recipient,
 * chat type, replacement file URL and replacement id for each item. Media downloads go through a
 * storage-permission check first.
 */
package com.misarel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.misarel.DrawableResources;
import com.misarel.StringResources;
import com.misarel.chatholders.ReceivedImageViewHolder;
import com.misarel.chatholders.SentImageViewHolder;
import com.talvotra.MessageSender;
import com.talvotra.data.DataManager;
import com.talvotra.model.ContactMessage;
import com.talvotra.model.LocationMessage;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.models.ForwardMessage;
import com.talvotra.permissions.ResourceHelper;
import com.talvotra.utils.MediaAvailability;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

import java.util.List;
import java.util.UUID;

/**
 * Handles most message actions like
 * forward messages, reply messages,
 * update media message details etc
 *
 */
@SuppressWarnings("WeakerAccess")
public class MessageHelper {

    /**
     * A source id that is not in the archive is skipped without sending anything or reporting it.
     */
    private void sendForwardedMessage(String messageId, String chatJid, String groupChatType,
                                      Context context, String updatedFileUrl, String updatedMessageId) {
        MessageDetail messageDetail = DataManager.archiveManager.getMessageById(messageId);
        if (messageDetail != null) {
            Message message = new Message();
            message.setChatUser(chatJid);
            message.setMsgType(messageDetail.getMessageType());
            message.setChatType(groupChatType);
            message.setRecall(false);
            // Only the exact empty string triggers generation; any other value, including null, is
            // used as the id.
            if ("".equals(updatedMessageId)) {
                message.setMid(generateMessageId());
            } else {
                message.setMid(updatedMessageId);
            }
            message.setIsSender(true);
            message.setReplyTo("");
            // Forwards start with status "N", which setMessageStatusIcon shows as the timer icon
            // through its default case.
            message.setStatus("N");
            // Milliseconds times 1000, so a clock reading of 1000 ms is stored as "1000000".
            message.setMsgTime(String.valueOf(System.currentTimeMillis() * 1000));

            MessageDetail forwardMessageDetail = new MessageDetail(message.getMid());
            forwardMessageDetail.setReplyTo("");
            forwardMessageDetail.setMessageType(messageDetail.getMessageType());
            forwardMessageDetail.setMessage(messageDetail.getMessage());

            // Every child record is keyed by the new message id, not the source one. The caption
            // is dropped, and the file URL comes from updatedFileUrl, or from the source media
            // when that is empty, as sendToRecipients passes it.
            if (messageDetail.getMedia() != null) {
                MediaDetail mediaDetail = new MediaDetail(message.getMid());
                mediaDetail.setCaption("");
                // returnEmptyStringIfNull on each copied field keeps nulls from the source media
                // out of the new record.
                mediaDetail.setIsUploading(2);
                mediaDetail.setFileName(Utils.returnEmptyStringIfNull(messageDetail.getMedia().getFileName()));
                mediaDetail.setFileUrl(Utils.returnEmptyStringIfNull(TextUtils.isEmpty(updatedFileUrl)
                        ? messageDetail.getMedia().getFileUrl() : updatedFileUrl));
                mediaDetail.setFileType(Utils.returnEmptyStringIfNull(messageDetail.getMedia().getFileType()));
                mediaDetail.setFileSize(Utils.returnEmptyStringIfNull(messageDetail.getMedia().getFileSize()));
                mediaDetail.setDuration(Utils.returnEmptyStringIfNull(messageDetail.getMedia().getDuration()));
                mediaDetail.setLocalPath(Utils.returnEmptyStringIfNull(messageDetail.getMedia().getLocalPath()));
                mediaDetail.setThumbImage(Utils.returnEmptyStringIfNull(messageDetail.getMedia().getThumbImage()));
                forwardMessageDetail.setMedia(mediaDetail);
            }
            // Location and contact parts are rebuilt field by field under the new id, so the
            // forward shares no child objects with the archived message.
            if (messageDetail.getLocation() != null) {
                LocationMessage locationMessage = new LocationMessage(message.getMid());
                locationMessage.setLongitude(messageDetail.getLocation().getLongitude());
                locationMessage.setLatitude(messageDetail.getLocation().getLatitude());
                forwardMessageDetail.setLocation(locationMessage);
            }
            if (messageDetail.getContact() != null) {
                ContactMessage contactMessage = new ContactMessage(message.getMid());
                contactMessage.setActiveStatus(messageDetail.getContact().getActiveStatus());
                contactMessage.setPhoneNumber(messageDetail.getContact().getPhoneNumber());
                contactMessage.setName(messageDetail.getContact().getName());
                forwardMessageDetail.setContact(contactMessage);
            }
            // For a media message type this sets upload state 2 and an empty caption again; it
            // calls getMedia without a null check, so such a message must carry a media part.
            forwardMessageDetail = markMediaAsUploading(forwardMessageDetail);
            message.setMsgBody(forwardMessageDetail);
            message.setIsCarbon(false);

            // adding sender jid to support group message forwarding.
            if (groupChatType.equalsIgnoreCase("groupchat")) {
                message.setGroupChatSender(SharedPreferenceManager.instance.getUserJidFromPreference());
            }
            MessageSender.sendMessageWithType(context, message, groupChatType);
        }
    }

    /**
     * Creates a unique message id
     *
     * @return message id
     */
    public static String generateMessageId() {
        // 32 hex characters from a random UUID with its four dashes removed, then the epoch
        // seconds; a 10-digit seconds value gives a 42-character id.
        return UUID.randomUUID().toString().replace("-", "") +
                (System.currentTimeMillis() / 1000);
    }

    public static void downloadMediaWithPermission(Activity activity, Message message) {
        // With WRITE_EXTERNAL_STORAGE granted the download starts on the application context;
        // otherwise only the permission request with code 233 is made, and no download starts
        // here.
        if (PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MessageSender.downloadMedia(activity.getApplicationContext(), message);
        } else {
            PermissionUtils.requestStoragePermission(activity, 233);
        }
    }

    /**
     * Mutates and returns the same object it was given, so the caller's reassignment keeps the
     * same instance.
     */
    private MessageDetail markMediaAsUploading(MessageDetail body) {
        MediaAvailability mediaAvailability = new MediaAvailability();
        if (mediaAvailability.isMediaType(body.getMessageType())) {
            MediaDetail media = body.getMedia();
            media.setIsUploading(2);
            media.setCaption("");
            body.setMedia(media);
        }
        return body;
    }

    /**
     * Send the forwarded message to recipients of groups and contacts
     *
     * @param mid         ids of the messages to forward
     * @param toUserList  jid of the recipient
     * @param messageType chat type of the recipient
     */
    public void sendToRecipients(List<String> mid, String toUserList,
                                 String messageType, Context context) {
        // Sends one message per id, in list order, each with its own new id and the stored file URL.
        for (String mids : mid) {
            sendForwardedMessage(mids, toUserList, messageType, context, "", "");
        }
    }

    /**
     * Send the forwarded message to recipients of groups and contacts
     *
     * @param messages messages to forward
     * @param context  context
     */
    public void forwardMessages(List<ForwardMessage> messages, Context context) {
        // A null list does nothing; each item's empty file URL or empty id falls back to the
        // stored URL or a generated id.
        if (messages != null)
            for (ForwardMessage forwardMessage : messages) {
                String mediaMessageId = forwardMessage.getMessageId();
                String updatedFileUrl = forwardMessage.getUpdatedFileUrl();
                String updatedMessageId = forwardMessage.getUpdatedMessageId();
                sendForwardedMessage(mediaMessageId, forwardMessage.getToUser(),
                        forwardMessage.getChatType(), context, updatedFileUrl, updatedMessageId);
            }
    }

    public void updateReplyView(ReceivedImageViewHolder
                                        receivedImageViewHolder, Message message, Context context) {
        // The reply block shows only when the message quotes an id and the block manager lookup
        // finds that id; in every other case it is hidden.
        if (!TextUtils.isEmpty(message.getReplyTo())) {
            if (DataManager.blockManager.getMessageByMid(message.getReplyTo()) != null) {
                receivedImageViewHolder.getReplyLayout().setVisibility(View.VISIBLE);
                new ReceiverMessageDispatcher().bindMessage(context, receivedImageViewHolder,
                        message.getReplyTo());
            } else {
                receivedImageViewHolder.getReplyLayout().setVisibility(View.GONE);
            }
        } else {
            receivedImageViewHolder.getReplyLayout().setVisibility(View.GONE);
        }
        // The star shows only for an explicit true favourite flag; null counts as not favourite.
        if (message.getFavourite() != null) {
            if (message.getFavourite()) {
                receivedImageViewHolder.getStarIcon().setVisibility(View.VISIBLE);
            } else {
                receivedImageViewHolder.getStarIcon().setVisibility(View.GONE);
            }
        } else {
            receivedImageViewHolder.getStarIcon().setVisibility(View.GONE);
        }
    }

    public void updateReplyViewForMessage(SentImageViewHolder sentImageViewHolder, Message message
            , Context context, MessageDetail messageDetail) {
        if (!TextUtils.isEmpty(messageDetail.getReplyTo())) {
            // Copies the detail's replyTo onto the message first, so the bind call below and later
            // reads of message.getReplyTo see the quoted id; unlike the received variant, no
            // lookup checks that the quoted message exists.
            message.setReplyTo(messageDetail.getReplyTo());
            sentImageViewHolder.showReplyView();
            new SenderMessageDispatcher().bindMessage(context, sentImageViewHolder, message.getReplyTo());
        } else {
            sentImageViewHolder.hideReplyView();
        }
        // Same favourite rule as the received row: null or false hides the star.
        if (message.getFavourite() != null) {
            if (message.getFavourite()) {
                sentImageViewHolder.getStarIcon().setVisibility(View.VISIBLE);
            } else {
                sentImageViewHolder.getStarIcon().setVisibility(View.GONE);
            }
        } else {
            sentImageViewHolder.getStarIcon().setVisibility(View.GONE);
        }
    }

    /**
     * Maps one-letter status codes to an icon and accessibility text: "D" delivered, "S" seen, "A"
     * acknowledged, and any other code the timer icon. A null status throws, because switch on a
     * null String does.
     */
    public void setMessageStatusIcon(ImageView imageView, String status) {
        switch (status) {
            case "D":
                imageView.setImageResource(DrawableResources.ic_message_delivered);
                imageView.setContentDescription(ResourceHelper.getString(StringResources.delivered_content_description));
                break;
            case "S":
                imageView.setImageResource(DrawableResources.ic_message_read);
                imageView.setContentDescription(ResourceHelper.getString(StringResources.seen_content_description));
                break;
            case "A":
                imageView.setImageResource(DrawableResources.ic_message_sent);
                imageView.setContentDescription(ResourceHelper.getString(StringResources.acknowledge_content_description));
                break;
            default:
                imageView.setImageResource(DrawableResources.ic_message_timer);
                imageView.setContentDescription(ResourceHelper.getString(StringResources.NotAcknowledge_content_description));
                break;
        }
    }
}
