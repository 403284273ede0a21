/*
 * Turns incoming XMPP chat data into stored Message rows. That data is live messages, carbon
 * copies, history pages and recent-chat entries. Each public handler follows the same path. It
 * skips empty or already deleted items and converts the item to a Message. It shifts the timestamp
 * with adjustMessageTimeForOffset, then parses the UTF-decoded JSON body with Gson into a
 * MessageDetail that has media, contact or location parts. It inserts the row and then applies its
 * own status, recent-chat and unread rules. Broadcast items are stored a second time under the
 * broadcast id, and the finished Message is announced through a local broadcast or a progress
 * LiveData. The public handlers are synchronized on this instance, and the helpers share only the
 * application context and the static DataManager stores.
 */
package com.talvotra.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.MisaRelApplication;
import com.talvotra.MessageSender;
import com.talvotra.StringResourceIds;
import com.talvotra.chat.ChatManager;
import com.talvotra.chat.models.ChatMessage;
import com.talvotra.chat.models.ChatMessageHistory;
import com.talvotra.data.DataManager;
import com.talvotra.data.MessageStatusManager;
import com.talvotra.model.ContactMessage;
import com.talvotra.model.GroupUser;
import com.talvotra.model.LocationMessage;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.OfflineReceipt;
import com.talvotra.model.Recent;
import com.talvotra.model.Roster;
import com.talvotra.models.MediaDownloadSettingsModel;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.ChatUserUtils;
import com.talvotra.utils.ChatUtils;
import com.talvotra.utils.ChatUtilsOperations;
import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaAvailability;
import com.talvotra.utils.NotificationUtils;
import com.talvotra.utils.SettingsUtil;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.UserBusyStatusHandler;
import com.talvotra.utils.Utils;
import com.talvotra.xmpp.XmppController;

import java.util.List;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * This handles XMPP packet for incoming message
 */
public class IncomingMessageHandler {

    /**
     * Tag for the verbose decoded-body logs and the temporary-roster log written by this handler.
     */
    private static final String LOG_TAG = "h";
    /**
     * Held for the handler's lifetime and used for string resources, the connectivity service, the
     * Constants domain lookup, starting ChatService and sending local broadcasts.
     */
    private Context context;

    /**
     * Initiate the {@link IncomingMessageHandler} object
     *
     * @param applicationContext The context helps to get the application level resources
     */
    IncomingMessageHandler(Context applicationContext) {
        // Stored as given; every use below needs only application-level resources and services.
        this.context = applicationContext;
    }

    /**
     * Makes sure the sender of a message is known locally before the message is stored. A group
     * with no roster row gets one group-created notice plus a vCard request. A one-to-one sender
     * with no roster or no vCard gets a profile fetch when connected, or a temporary roster plus a
     * ChatService request when not. The message time must already be offset-adjusted, because the
     * notice copies it.
     */
    private void ensureRosterForSender(Message message, XmppController xmppController,
                                       XMPPTCPConnection connection) {
        Roster roster = DataManager.rosterManager
                .getRosterByJid(message.getChatUser());
        // Only a groupchat without a roster row lands here. A groupchat that does have a roster
        // row falls through to the vCard check below, like any other chat.
        if (message.getChatType().equals("groupchat") && roster == null) {
            String groupCreatedMessage = context.getResources().getString(StringResourceIds.group_created);
            List<Message> messages = DataManager.blockManager
                    .getUndeletedMessagesForChat(message.getChatUser());
            // Both branches insert the same notice, and the empty-list test only saves the body
            // scan. The scan keeps repeated items for the same group from adding the text again.
            // Example: ten history items for a new group insert the notice once, on the first
            // item.
            if (messages.isEmpty()) {
                DataManager.blockManager.insertMessage(Utils
                        .getNotificationMessage(message.getChatUser(), groupCreatedMessage,
                                message.getMsgTime()));
            } else if (!containsMessageBody(message.getChatUser(), groupCreatedMessage)) {
                DataManager.blockManager.insertMessage(Utils
                        .getNotificationMessage(message.getChatUser(), groupCreatedMessage,
                                message.getMsgTime()));
            }
            // Sent even when the notice already exists, so each message from a group with no
            // roster row asks for the vCard again.
            xmppController.requestVCard(connection, message.getChatUser());
        } else if (null == roster || roster.getVcard() == null) {
            LogMessage.i(LOG_TAG,
                    "Temp Roster inserted for unknown user: " + message.getChatUser());
            // With a live connection the profile is fetched directly. Otherwise a placeholder
            // roster is written, and the service intent carries the JID in the roster_jid extra so
            // the fetch can run later.
            if (null != connection && connection.isConnected()) {
                xmppController.getProfile(connection, message.getChatUser(), false);
            } else {
                ContactRosterHelper.insertTempRoster(message.getChatUser());
                Intent intent = new Intent(context, ChatService.class);
                intent.putExtra("roster_jid", message.getChatUser());
                intent.setAction("com.contus.unknown_vcard");
                ChatOperationRequestHandler.sendChatServiceRequest(context, intent);
            }

        }
    }

    /**
     * Handles a message whose chat is not open. When the sender has a roster row and a nickname,
     * NotificationUtils is called directly. For any other sender, a group gets requestVCard and a
     * user gets getProfileWithNotification with false as the last flag.
     */
    private void handleBusyChat(XmppController xmppController, XMPPTCPConnection connection, Message message) {
        boolean isUserPresent =
                DataManager.rosterManager.hasRoster(message.getChatUser()) && DataManager.settingsManager
                        .hasNickName(message.getChatUser());

        if (isUserPresent && DataManager.settingsManager
                .hasNickName(message.getChatUser())) {
            NotificationUtils.createNotification(
                    MisaRelApplication.getAppContext(), "", "", "");

        } else {
            // The choice depends on the chat type string, not on whether a roster row exists.
            if (ChatUtilsOperations.isGroup(message.getChatType())) {
                xmppController.requestVCard(connection, message.getChatUser());
            } else {
                xmppController
                        .getProfileWithNotification(connection, message.getChatUser(), false);
            }

        }
    }

    /**
     * Reports whether any undeleted message in the chat has exactly this body text, and keeps the
     * group-created notice unique. The cost grows with the chat's stored messages, and an empty
     * chat returns false.
     */
    private boolean containsMessageBody(String chatUser, String message) {
        List<Message> messages = DataManager.blockManager.getUndeletedMessagesForChat(chatUser);
        for (Message message1 : messages) {
            com.talvotra.model.MessageDetail messageDetail =
                    message1.getMsgBody();
            // Rows without a body are skipped, and the text comparison is exact and
            // case-sensitive.
            if (messageDetail != null && messageDetail.getMessage().equals(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts an automatic download for an image, video or file message when the current network's
     * media settings allow that type. Nothing happens when there is no active network or no stored
     * settings. Every other type, audio included, is ignored here.
     */
    private void autoDownloadMedia(Message message) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // isConnectedOrConnecting also accepts a network that is still connecting.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {

            com.talvotra.model.MessageDetail messageDetails = message.getMsgBody();
            MediaDownloadSettingsModel settingsModel = null;
            SettingsUtil settingsUtil = new SettingsUtil();
            int activeConnection = activeNetwork.getType();
            // Only TYPE_MOBILE reads the mobile settings; every other active type, such as Wi-Fi
            // or Ethernet, reads the Wi-Fi settings.
            if (activeConnection == ConnectivityManager.TYPE_MOBILE) {
                settingsModel = settingsUtil.getMediaSetting(Constants.CONNECTION_TYPE_MOBILE);
            } else {
                settingsModel = settingsUtil.getMediaSetting(Constants.CONNECTION_TYPE_WIFI);
            }
            ChatUserUtils chatUserUtils = new ChatUserUtils();
            if (settingsModel != null) {
                // The three checks are independent, but a message has one type, so at most one
                // mediaAutoDownload call runs. Example: a "video" message on mobile data downloads
                // only when the mobile settings allow videos.
                if (messageDetails.getMessageType().equals("image") && settingsModel.isShouldAutoDownloadPhotos()) {
                    chatUserUtils.mediaAutoDownload(message);
                }
                if (messageDetails.getMessageType().equals("video") && settingsModel.isShouldAutoDownloadVideos()) {
                    chatUserUtils.mediaAutoDownload(message);
                }
                if (messageDetails.getMessageType().equals("file") && settingsModel.isShouldAutoDownloadDocuments()) {
                    chatUserUtils.mediaAutoDownload(message);
                }
            }
        }
    }

    /**
     * The parameter named message holds a JID. A null JID is skipped. Otherwise the profile is
     * fetched when there is no roster row for it or the row has no vCard.
     */
    private void requestVcardIfMissing(XMPPTCPConnection connection, XmppController xmppController,
                                       String message) {
        if (message != null) {
            Roster chatUser =
                    DataManager.rosterManager.getRosterByJid(message);
            if (chatUser == null || chatUser.getVcard() == null) {
                xmppController.getProfile(connection, message, false);
            }
        }
    }

    /**
     * Adds one status row per stored member of the group, each with the same message id and the
     * given type. A group with no stored members adds nothing. The member count is read once,
     * before the loop.
     */
    private void sendReceiptToGroupMembers(Message message, String type) {
        String group = message.getChatUser();
        List<GroupUser> groupUsers = DataManager.groupUserManager.getGroupUsers(group);
        final int count = groupUsers.size();
        for (int i = 0; i < count; i++) {
            GroupUser groupUser = groupUsers.get(i);
            String userJid = groupUser.getUserJid();
            DataManager.profileManager.addMsgStatus(message.getMid(), userJid, type);
        }
    }

    /**
     * Records the status of a stored message. For "chat" it adds a status row for the peer, then
     * sets that peer's status and time. For "groupchat" it adds rows for every member, then sets
     * the status on all recipients. Any other chat type changes nothing. The delivered argument is
     * whatever status letter the caller chose, for example "A", "D" or "S" from the history
     * mapping.
     */
    private void updateMessageStatus(Message message, String type, String delivered) {
        // One timestamp is taken here and used for every row this call touches.
        String today = Utils.getCurrentTime();
        if ("chat".equals(type)) {
            MessageStatusManager messageStatusManager = DataManager.profileManager;
            String messageId = message.getMid();
            messageStatusManager.addMsgStatus(messageId, message.getChatUser(), type);
            messageStatusManager.updateMessageStatus(message.getChatUser(), messageId, delivered, today);
        } else if ("groupchat".equals(type)) {
            sendReceiptToGroupMembers(message, type);
            DataManager.profileManager
                    .updateAllRecipientsStatus(message.getMid(), delivered, today);
        }
    }

    /**
     * Same flow as updateMessageStatus, with the status fixed to "A". It is used for carbons,
     * whose stored status is always "A".
     */
    private void markMessageAcknowledged(Message message, String type) {
        String today = Utils.getCurrentTime();
        if ("chat".equals(type)) {
            MessageStatusManager messageStatusManager = DataManager.profileManager;
            String messageId = message.getMid();
            messageStatusManager.addMsgStatus(messageId, message.getChatUser(), type);
            messageStatusManager.updateMessageStatus(message.getChatUser(), messageId, "A", today);
        } else if ("groupchat".equals(type)) {
            sendReceiptToGroupMembers(message, type);
            DataManager.profileManager
                    .updateAllRecipientsStatus(message.getMid(), "A", today);
        }
    }

    /**
     * Scans a shared contact's active-status list and, for the first entry equal to "1", makes
     * sure the matching user's profile is loaded. The phone number at the same index is used, so
     * the two lists are read in parallel. The break means only the first active entry is handled.
     * Example: statuses ["0","1","1"] fetch only the second number's profile. A null or empty
     * status list does nothing.
     */
    private void checkContactActiveStatus(XMPPTCPConnection connection,
                                          XmppController xmppController,
                                          ContactMessage contactMessages) {
        if (contactMessages.getActiveStatus() != null && !contactMessages.getActiveStatus()
                .isEmpty()) {
            for (int i = 0; i < contactMessages.getActiveStatus().size(); i++) {
                if ("1".equals(contactMessages.getActiveStatus().get(i))) {
                    // The phone number is turned into a JID with the context-based lookup, and
                    // requestVcardIfMissing then decides whether a fetch is needed.
                    requestVcardIfMissing(connection, xmppController,
                            Utils.getJidFromPhoneNumber(context,
                                    contactMessages.getPhoneNumber().get(i)));
                    break;
                }
            }
        }
    }

    /**
     * Adds one unread notification for the chat, stamped with the message time. It does this only
     * when a deleted-message record exists under the key "M" followed by the chat JID.
     * handleReceivedMessage calls it when the message belongs to the chat that is open.
     */
    private void resetUnreadCount(ChatMessage message) {
        String deletedMsgKey = "M" + message.getChatUser();
        if (DataManager.blockManager
                .getDeletedMessageByMid(deletedMsgKey) != null) {
            DataManager.blockManager
                    .addUnreadMessagesNotification(context, message.getChatUser(),
                            message.getMsgTime(), 1);
        }
    }

    /**
     * Sends the user's busy status to the sender of a one-to-one message, using the adjusted
     * message time. Group and broadcast chat types are ignored, and an incoming auto_text message
     * never triggers a busy status.
     */
    private void sendUserBusyStatus2(String chatUser, String chatType, String messageType, String msgTime) {
        if ("chat".equals(chatType)) {

            if (!"auto_text".equals(messageType)) {
                UserBusyStatusHandler busyStatusHandler = new UserBusyStatusHandler();
                busyStatusHandler.sendUserBusyStatus(chatUser, msgTime);
            }
        }
    }

    /**
     * Adjusts a message timestamp string with the stored time offset. The value is first divided
     * by 1000 using integer division. When the stored offset text contains a minus sign, the
     * offset value is added, 250 is subtracted and the sum is multiplied back by 1000. Otherwise
     * the original input is returned. Example: "5000" with a minus-sign offset of value 300 gives
     * 5 + 300 - 250 = 55, returned as "55000". "5999" gives the same, because the remainder is
     * dropped.
     */
    private String adjustMessageTimeForOffset(String message) {

        // A non-numeric timestamp throws NumberFormatException here. Every handler calls this
        // before inserting, so such an item is not stored.
        long message_time = Long.valueOf(message) / 1000;
        String time_offset_status = "";
        String stringFromPreference;
        long time_offset_value = 0l;
        SharedPreferenceManager manager = SharedPreferenceManager.instance;
        // When no offset is stored yet, ChatManager.initTimeOffset runs first and the preference
        // is read again afterwards. Later calls reuse the stored value.
        if (manager.getStringFromPreference("time_offset").isEmpty()) {
            ChatManager.INSTANCE.initTimeOffset();
        }
        stringFromPreference =
                manager.getStringFromPreference("time_offset");
        // The time_offset_value preference must hold a number, since Long.valueOf throws on
        // anything else.
        time_offset_value =
                Long.valueOf(manager.getStringFromPreference("time_offset_value"));

        time_offset_status = stringFromPreference;

        if (time_offset_status.contains("-")) {
            message_time = message_time + time_offset_value;
            message_time = message_time - 250;
            message_time = message_time * 1000;
        } else {
            // Only this path keeps the digits below 1000. The minus-sign path always returns a
            // multiple of 1000.
            message_time = Long.valueOf(message);
        }
        LogMessage.d("TIME_OFFSET",
                "inside setMessageTimeWithOffsetForReceivedMessage " + time_offset_status + " " + time_offset_value);
        return String.valueOf(message_time);
    }

    /**
     * Helps to handle history messages
     *
     * @param chatMessageHistory Object holding the chat message history item.
     * @param xmppController     Object maintaining connection behavior.
     * @param connection         Object maintaining the connection.
     */
    public synchronized void handleHistoryMessage(ChatMessageHistory chatMessageHistory,
                                                  XmppController xmppController,
                                                  XMPPTCPConnection connection) {
        // Items without a body return before any conversion or database work.
        if (chatMessageHistory.getMsgBody() == null) {
            return;
        }
        Message message = Utils.convertChatMessageHistoryToMessage(chatMessageHistory);
        MessageDetail messageDetail;
        // skip messages that were already deleted
        if (DataManager.blockManager.isDeletedMessage(message.getMid())) {
            return;
        }
        // History items are marked as carbon and take their sent flag from the server record.
        // Recall is true only for the exact status "1".
        message.setIsCarbon(true);
        message.setIsSender(chatMessageHistory.getIsSent());
        message.setRecall(chatMessageHistory.getRecallStatus().equals("1"));
        message.setIsDeleted(false);
        message.setTranslated(false);
        // The time is adjusted before ensureRosterForSender, so a group-created notice inserted
        // there gets the adjusted time.
        message.setMsgTime(adjustMessageTimeForOffset(chatMessageHistory.getMsgTime()));

        message.setBroadcastMid(chatMessageHistory.getBroadcastMid());

        String message_body = chatMessageHistory.getMsgBody();

        String decodedMessage = Utils.getUtfDecodedText(message_body);
        LogMessage.v(LOG_TAG, "handleReceivedMessage History #DecodedMessage: "
                + decodedMessage + " MessageId: " + message.getMid());
        // Gson returns null for an empty decoded body, which ends the call below without storing.
        // Malformed JSON throws instead.
        com.talvotra.models.MessageDetail messageDetailsGson = Utils.getGSONInstance()
                .fromJson(decodedMessage, com.talvotra.models.MessageDetail.class);

        if (messageDetailsGson == null) {
            return;
        }
        // The history record's id replaces any id in the parsed body. The message type comes from
        // the parsed body.
        messageDetail = Utils.convertDBMessageDetails(messageDetailsGson);
        messageDetail.setMid(chatMessageHistory.getMid());
        message.setMsgType(messageDetail.getMessageType());

        // Runs after the type is known and before the insert, so an unknown sender or group has
        // its roster row or notice handled first.
        ensureRosterForSender(message, xmppController, connection);
        MediaAvailability mediaAvailable = new MediaAvailability();
        // A media message gets a new MediaDetail keyed by the message id, with download state 5,
        // no upload, zero progress and an empty local path. Each field of the body's media part is
        // copied, with null turned into an empty string.
        if (mediaAvailable.isMediaType(messageDetail.getMessageType())) {
            MediaDetail media = new MediaDetail(chatMessageHistory.getMid());
            media.setIsDownloaded(5);
            media.setIsUploading(0);
            media.setDataTransferred("0");
            media.setProgressStatus("0");
            media.setLocalPath("");
            media.setDuration(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getDuration()));
            media.setCaption(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getCaption()));
            media.setFileName(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileName()));
            media.setFileSize(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileSize()));
            media.setFileType(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileType()));
            media.setFileUrl(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileUrl()));
            media.setThumbImage(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getThumbImage()));
            messageDetail.setMedia(media);
        } else if (messageDetail.getMessageType().equals("contact")) {
            ContactMessage contactMessage = new ContactMessage(chatMessageHistory.getMid());
            contactMessage.setName(messageDetailsGson.getContact().getName());
            contactMessage.setPhoneNumber(messageDetailsGson.getContact().getPhoneNumber());
            contactMessage.setActiveStatus(messageDetailsGson.getContact().getActiveStatus());
            messageDetail.setContact(contactMessage);
            checkContactActiveStatus(connection, xmppController, messageDetail.getContact());
        } else if (messageDetail.getMessageType().equals("location")) {
            // Only the latitude and longitude of a location are kept.
            LocationMessage locationMessage = new LocationMessage(chatMessageHistory.getMid());
            locationMessage.setLatitude(messageDetailsGson.getLocation().getLatitude());
            locationMessage.setLongitude(messageDetailsGson.getLocation().getLongitude());
            messageDetail.setLocation(locationMessage);
        }
        message.setMsgBody(messageDetail);

        // Maps the server status to a stored letter. Status "1" gives "D" for the user's own
        // sends, and "0" gives "A" for own sends. Every received item, and any other status, is
        // stored as "S". Example: a sent item with status "0" is stored as "A", and a received
        // item with status "1" is stored as "S".
        if ("1".equals(chatMessageHistory.getStatus())) {
            message.setStatus(chatMessageHistory.getIsSent() ? "D"
                    : "S");
        } else if ("0".equals(chatMessageHistory.getStatus())) {
            message.setStatus(chatMessageHistory.getIsSent() ? "A"
                    : "S");
        } else {
            message.setStatus(chatMessageHistory.getIsSent() ? "S"
                    : "S");
        }

        // A missing reply-to id becomes an empty string.
        String returnEmptyStringIfNull = Utils.returnEmptyStringIfNull(messageDetail.getReplyTo());
        message.setReplyTo(returnEmptyStringIfNull);
        //Persisting history message to DB
        DataManager.blockManager.insertMessage(message);
        // update message and cascading table statuses
        updateMessageStatus(message, chatMessageHistory.getChatType(), message.getStatus());
        // Only non-broadcast items touch the recent-chat row of their own chat.
        String broadcastMid = chatMessageHistory.getBroadcastMid();
        if (broadcastMid == null) {
            int unReadCount;
            Recent recentByJid =
                    DataManager.contactManager.getRecentByJid(message.getChatUser());
            // The count starts from the existing recent row, or 0 when there is none. It grows by
            // one for a received item whose status is not "S".
            unReadCount = recentByJid != null ? recentByJid.getUnReadCount() : 0;
            if (!message.getIsSender() && !message.getStatus().equals("S")) {
                unReadCount++;
            }
            // The recent row only moves forward. It is updated only when it exists and its stored
            // time is older than this message's adjusted time, and no row is created here.
            // Example: a row at 9000 is updated by a message at 12000 but left alone by one at
            // 8000. A non-numeric time throws from Long.parseLong.
            if (recentByJid != null
                    && Long.parseLong(recentByJid.getMsgTime()) < Long
                    .parseLong(message.getMsgTime())) {
                DataManager.contactManager
                        .updateRecentOnMessage(message.getMid(), message.getMsgTime(),
                                message.getChatUser(), unReadCount);
            }
        }
        // A status row of type "broadcast" links this message id to its broadcast id.
        if (broadcastMid != null) {
            // Store the broadcast mid of the message
            DataManager.profileManager.insertMsgStatus(message.getMid(),
                    message.getChatUser(), "broadcast", broadcastMid);

        }
        // update broadcast message
        if (broadcastMid != null && !DataManager.blockManager.isDeletedMessage(broadcastMid)) {
            // The same Message object is rewritten as the broadcast copy. Its chat user becomes
            // the broadcast id plus "@" and the domain, its id becomes the broadcast mid and its
            // type "broadcast". It is then stored a second time, its recent row gets 0 unread, and
            // all recipients are set to "A". A deleted broadcast id skips this.
            message.setChatUser(chatMessageHistory.getBroadcastId() + "@" + Constants.getDomain(context));
            message.setMid(broadcastMid);
            message.setChatType("broadcast");
            //Persisting broadcast message to DB
            DataManager.blockManager.insertMessage(message);
            DataManager.contactManager
                    .updateRecentOnMessage(message.getMid(), message.getMsgTime(),
                            chatMessageHistory.getBroadcastId() + "@" + Constants.getDomain(context), 0);
            //Update the broadcast message status
            DataManager.profileManager
                    .updateAllRecipientsStatus(broadcastMid, "A",
                            Utils.getCurrentTime());

        }

        // Auto-download needs the MEDIA_AUTO_DOWNLOAD preference and one of the three types.
        // autoDownloadMedia then applies the settings for the current network.
        if (SharedPreferenceManager.instance
                .getBooleanFromPreference(Constants.MEDIA_AUTO_DOWNLOAD)) {
            if (messageDetail.getMessageType().equals("image") || messageDetail.getMessageType().equals("video") || messageDetail.getMessageType().equals("file")) {
                autoDownloadMedia(message);
            }
        }
        // Send message broadcast
        Intent intent = new Intent("com.contus.historymsgcallback");
        // After a broadcast rewrite above, this callback carries the broadcast copy rather than
        // the original item.
        intent.putExtra("message", Utils.getGSONInstance().toJson(message));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Helps to handle a carbon message, also help to handle broadcast message.
     *
     * @param chatMessage    Object holding the chat message item.
     * @param isSender       Holds message sent by the sender or not.
     * @param broadCastMid   Holds broadcast mid of the chat message.
     * @param broadCastId    Holds broadcast Id of the chat message.
     * @param xmppController Object maintaining connection behavior.
     * @param connection     Object maintaining the connection.
     */
    public synchronized void handleCarbonMessage(ChatMessage chatMessage, boolean isSender, String broadCastMid, String broadCastId,
                                                 XmppController xmppController, XMPPTCPConnection connection) {
        // The sent flag comes from the caller, not from the message. A deleted id returns before
        // anything is written.
        Message message = Utils.convertChatMessageToMessage(chatMessage);
        MessageDetail messageDetail;
        // skip messages that were already deleted
        if (DataManager.blockManager.isDeletedMessage(message.getMid())) {
            return;
        }
        message.setIsCarbon(true);
        message.setIsSender(isSender);
        message.setChatUser(chatMessage.getChatUser());
        message.setIsDeleted(false);
        message.setTranslated(false);
        message.setRecall(false);
        // Adjusted before ensureRosterForSender, so any group notice inserted there takes the
        // adjusted time.
        message.setMsgTime(adjustMessageTimeForOffset(chatMessage.getMsgTime()));
        // The type is taken from the ChatMessage here, while the history and live handlers take it
        // from the parsed body.
        message.setMsgType(chatMessage.getMsgType());
        // The sender check runs only when no broadcast id is given. A broadcast carbon therefore
        // creates no roster row or group notice.
        if (TextUtils.isEmpty(broadCastId)) {
            ensureRosterForSender(message, xmppController, connection);
        }
        String decodedMessage = Utils.getUtfDecodedText(chatMessage.getMsgBody());
        LogMessage.v(LOG_TAG, "handleReceivedCarbonMessage#DecodedMessage: " + decodedMessage + " MessageId: " + message
                .getMid());
        com.talvotra.models.MessageDetail messageDetailsGson =
                Utils.getGSONInstance().fromJson(decodedMessage,
                        com.talvotra.models.MessageDetail.class);
        // The body id is replaced by the carbon's id, as in the other handlers.
        messageDetail = Utils.convertDBMessageDetails(messageDetailsGson);
        messageDetail.setMid(chatMessage.getMid());
        MediaAvailability mediaAvailable = new MediaAvailability();
        // Same media, contact and location handling as the other handlers, keyed by the carbon's
        // id.
        if (mediaAvailable.isMediaType(messageDetail.getMessageType())) {
            MediaDetail media = new MediaDetail(chatMessage.getMid());
            media.setIsDownloaded(5);
            media.setIsUploading(0);
            media.setDataTransferred("0");
            media.setProgressStatus("0");
            media.setLocalPath("");
            media.setDuration(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getDuration()));
            media.setCaption(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getCaption()));
            media.setFileName(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileName()));
            media.setFileSize(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileSize()));
            media.setFileType(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileType()));
            media.setFileUrl(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileUrl()));
            media.setThumbImage(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getThumbImage()));
            messageDetail.setMedia(media);
        } else if (messageDetail.getMessageType().equals("contact")) {
            ContactMessage contactMessage = new ContactMessage(chatMessage.getMid());
            contactMessage.setName(messageDetailsGson.getContact().getName());
            contactMessage.setPhoneNumber(messageDetailsGson.getContact().getPhoneNumber());
            contactMessage.setActiveStatus(messageDetailsGson.getContact().getActiveStatus());
            messageDetail.setContact(contactMessage);
            checkContactActiveStatus(connection, xmppController, messageDetail.getContact());
        } else if (messageDetail.getMessageType().equals("location")) {
            LocationMessage locationMessage = new LocationMessage(chatMessage.getMid());
            locationMessage.setLatitude(messageDetailsGson.getLocation().getLatitude());
            locationMessage.setLongitude(messageDetailsGson.getLocation().getLongitude());
            messageDetail.setLocation(locationMessage);
        }
        message.setMsgBody(messageDetail);

        // A carbon is always stored as "A", and markMessageAcknowledged writes the same "A" to the
        // status tables.
        message.setStatus("A");


        String returnEmptyStringIfNull = Utils.returnEmptyStringIfNull(messageDetail.getReplyTo());
        message.setReplyTo(returnEmptyStringIfNull);

        //Persisting carbon message to DB
        DataManager.blockManager.insertMessage(message);
        // update message and cascading table statuses
        markMessageAcknowledged(message, chatMessage.getChatType());


        // A non-broadcast carbon always updates its recent row with 0 unread, with no time
        // comparison.
        if (broadCastMid == null) {
            DataManager.contactManager
                    .updateRecentOnMessage(message.getMid(), message.getMsgTime(),
                            message.getChatUser(), 0);
        }

        // A carbon with a broadcast mid is linked to it by a status row of type "broadcast".
        if (broadCastMid != null) {
            // Store the broadcast mid of the message
            DataManager.profileManager.insertMsgStatus(message.getMid(),
                    message.getChatUser(), "broadcast", broadCastMid);

        }
        // Update broadcast message
        if (broadCastMid != null && !DataManager.blockManager.isDeletedMessage(broadCastMid)) {
            // Same broadcast rewrite as in the history handler, using the broadcast id passed in
            // by the caller.
            message.setChatUser(broadCastId + "@" + Constants.getDomain(context));
            message.setMid(broadCastMid);
            message.setChatType("broadcast");
            //Persisting broadcast message to DB
            DataManager.blockManager.insertMessage(message);
            DataManager.contactManager
                    .updateRecentOnMessage(message.getMid(), message.getMsgTime(),
                            broadCastId + "@" + Constants.getDomain(context), 0);
            //Update the broadcast message status
            DataManager.profileManager
                    .updateAllRecipientsStatus(broadCastMid, "A",
                            Utils.getCurrentTime());
        }

        // Carbon media, audio included, goes straight to mediaAutoDownload. The
        // MEDIA_AUTO_DOWNLOAD preference and network settings used by the other handlers are not
        // checked.
        if (messageDetail.getMessageType().equals("image") || messageDetail.getMessageType().equals("video") || messageDetail.getMessageType().equals("audio") || messageDetail.getMessageType().equals("file")) {

            ChatUserUtils chatUserUtils = new ChatUserUtils();

            chatUserUtils.mediaAutoDownload(message);
        }

        // Send message broadcast
        Intent intent = new Intent("com.contus.msgcallback");
        // Sent on the same action as live messages, after every database write.
        intent.putExtra("message", Utils.getGSONInstance().toJson(message));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    /**
     * Helps to check the recent message check is carbon or not, also help to handle broadcast message.
     *
     * @param message        Object holding the chat message.
     * @param xmppController Object maintaining connection behavior.
     * @param connection     Object maintaining the connection.
     */
    public synchronized void handleReceivedMessage(ChatMessage message, XmppController xmppController, XMPPTCPConnection connection) {

        // Handles a live message from another user. An item without a body is ignored.
        if (message.getMsgBody() == null) {
            return;
        }
        Message mMessage = Utils.convertChatMessageToMessage(message);
        MessageDetail messageDetail;
        // Skip messages that were already deleted
        if (DataManager.blockManager.isDeletedMessage(mMessage.getMid())) {
            return;
        }
        // Live messages are never carbons and never the user's own sends. The recall flag is left
        // as the conversion set it.
        mMessage.setIsCarbon(false);
        mMessage.setIsSender(false);
        mMessage.setIsDeleted(false);
        mMessage.setTranslated(false);
        mMessage.setMsgTime(adjustMessageTimeForOffset(message.getMsgTime()));
        mMessage.setBroadcastMid(message.getBroadcastMid());
        // The sender check runs before parsing, once the time has been adjusted.
        ensureRosterForSender(mMessage, xmppController, connection);
        String decodedMessage = Utils.getUtfDecodedText(message.getMsgBody());
        LogMessage.v(LOG_TAG, "handleReceivedMessage Received #DecodedMessage: "
                + decodedMessage + " MessageId: " + mMessage.getMid());
        com.talvotra.models.MessageDetail messageDetailsGson = Utils.getGSONInstance()
                .fromJson(decodedMessage, com.talvotra.models.MessageDetail.class);

        messageDetail = Utils.convertDBMessageDetails(messageDetailsGson);


        // The live message's id replaces any id in the parsed body, and the type is then taken
        // from that body.
        messageDetail.setMid(message.getMid());
        mMessage.setMsgType(messageDetail.getMessageType());
        MediaAvailability mediaAvailable = new MediaAvailability();
        if (mediaAvailable.isMediaType(messageDetail.getMessageType())) {
            MediaDetail media = new MediaDetail(message.getMid());
            media.setIsDownloaded(5);
            media.setIsUploading(0);
            media.setDataTransferred("0");
            media.setProgressStatus("0");
            media.setLocalPath("");
            media.setDuration(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getDuration()));
            media.setCaption(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getCaption()));
            media.setFileName(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileName()));
            media.setFileSize(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileSize()));
            media.setFileType(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileType()));
            media.setFileUrl(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileUrl()));
            media.setThumbImage(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getThumbImage()));
            messageDetail.setMedia(media);
        } else if (messageDetail.getMessageType().equals("contact")) {
            ContactMessage contactMessage = new ContactMessage(message.getMid());
            contactMessage.setName(messageDetailsGson.getContact().getName());
            contactMessage.setPhoneNumber(messageDetailsGson.getContact().getPhoneNumber());
            contactMessage.setActiveStatus(messageDetailsGson.getContact().getActiveStatus());
            messageDetail.setContact(contactMessage);
            checkContactActiveStatus(connection, xmppController, messageDetail.getContact());
        } else if (messageDetail.getMessageType().equals("location")) {
            LocationMessage locationMessage = new LocationMessage(message.getMid());
            locationMessage.setLatitude(messageDetailsGson.getLocation().getLatitude());
            locationMessage.setLongitude(messageDetailsGson.getLocation().getLongitude());
            messageDetail.setLocation(locationMessage);
        }
        mMessage.setMsgBody(messageDetail);


        // Stored first as "A". The steps below may change it to "D" or "S".
        mMessage.setStatus("A");


        String returnEmptyStringIfNull = Utils.returnEmptyStringIfNull(messageDetail.getReplyTo());
        mMessage.setReplyTo(returnEmptyStringIfNull);

        // The insert has to come before the receipt and status updates below, which address the
        // stored row by its id.
        DataManager.blockManager.insertMessage(mMessage);

        String messageSenderJID = ChatUtils.getMessageSenderJid(mMessage);
        // The offline receipt is saved before the branch below. When the chat is open, that branch
        // reads it back by id.
        OfflineReceipt offlineReceipt = ChatUserUtils.getOfflineReceipt(mMessage.getMid(), false, null, messageSenderJID);
        DataManager.mediaManager.saveOfflineReceipt(offlineReceipt);

        // Only when is_profile_logged is set does a delivered receipt go out as a chat-type stanza
        // and the row change to "D". Otherwise the row stays "A".
        if (SharedPreferenceManager.instance.getBooleanFromPreference("is_profile_logged")) {
            xmppController
                    .sendMessageReceipt2(connection, mMessage.getMid(), messageSenderJID, "delivered", org.jivesoftware.smack.packet.Message.Type.chat);

            //Update the message delivered status
            DataManager.blockManager.updateMessageStatus(mMessage.getMid(), "D");
        }

        // A missing on_going_chat preference becomes an empty string, which matches no chat, so
        // the message counts as unread. The comparison ignores case.
        String onGoingChatJid = Utils.returnEmptyStringIfNull(SharedPreferenceManager
                .instance.getStringFromPreference("on_going_chat"));

        // When the chat is not open, the message adds one unread notification and sets its recent
        // row to 1 unread. The busy-chat handling runs only when is_profile_logged is set.
        if (!onGoingChatJid.equalsIgnoreCase(message.getChatUser())) {
            DataManager
                    .blockManager
                    .addUnreadMessagesNotification(context,
                            message.getChatUser(),
                            mMessage.getMsgTime(), 1);
            DataManager.contactManager
                    .updateRecentOnMessage(mMessage.getMid(),
                            mMessage.getMsgTime(),
                            mMessage.getChatUser(), 1);
            if (SharedPreferenceManager.instance.getBooleanFromPreference("is_profile_logged")) {
                handleBusyChat(xmppController, connection, mMessage);
            }
        } else {
            // When the chat is open, the recent row gets 0 unread and the message is stored as
            // "S". resetUnreadCount still adds a notification when a deleted-message record exists
            // for the chat.
            resetUnreadCount(message);
            DataManager.contactManager
                    .updateRecentOnMessage(mMessage.getMid(),
                            mMessage.getMsgTime(),
                            mMessage.getChatUser(), 0);

            //Update the message seen status
            OfflineReceipt receipt = DataManager.mediaManager
                    .getOfflineReceiptByMid(mMessage.getMid());
            // Depends on the receipt saved earlier in this call. It is marked with the received
            // receipt acknowledged and the seen receipt not yet acknowledged, then saved again.
            receipt.setDoesReceivedReceiptAcknowledged(true);
            receipt.setDoesSeenReceiptAcknowledged(false);
            DataManager.mediaManager.saveOfflineReceipt(receipt);
            DataManager.blockManager
                    .updateMessageStatus(mMessage.getMid(), "S");
        }
        // Same auto-download rule as the history handler: the preference must be on and the type
        // must be image, video or file.
        if (SharedPreferenceManager.instance
                .getBooleanFromPreference(Constants.MEDIA_AUTO_DOWNLOAD)) {
            if (messageDetail.getMessageType().equals("image") || messageDetail.getMessageType().equals("video") || messageDetail.getMessageType().equals("file")) {
                autoDownloadMedia(mMessage);
            }
        }
        // When BUSY_STATUS is on, the busy reply gets the chat type and body type, so it is
        // skipped for group chats and auto_text messages.
        if (SharedPreferenceManager.instance
                .getBooleanFromPreference(Constants.BUSY_STATUS)) {
            sendUserBusyStatus2(message.getChatUser(), message.getChatType(), messageDetail.getMessageType(), mMessage.getMsgTime());

        }
        // Send message broadcast
        Intent intent = new Intent("com.contus.msgcallback");
        // The callback is sent last, so listeners see the final stored status and recent counts.
        intent.putExtra("message", Utils.getGSONInstance().toJson(mMessage));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    /**
     * Helps to parse and handle the {@link org.jivesoftware.smack.packet.Stanza} when
     * receiving recent chat message
     *
     * @param recentChatMessageHistory Object holding the recent message history item.
     * @param xmppController           Object maintaining connection behavior.
     * @param connection               Object maintaining the connection.
     */
    public synchronized void handleRecentMessage(ChatMessageHistory recentChatMessageHistory,
                                                 XmppController xmppController,
                                                 XMPPTCPConnection connection) {
        // Recent entries without a body are ignored, and no progress update is posted for them.
        if (recentChatMessageHistory.getMsgBody() == null) {
            return;
        }
        Message message = Utils.convertChatMessageHistoryToMessage(recentChatMessageHistory);
        MessageDetail messageDetail;
        // skip messages that were already deleted
        if (DataManager.blockManager.isDeletedMessage(message.getMid())) {
            // A deleted item still posts the current midProgress to uploadProgress before
            // returning, just as a fully handled item does at the end.
            MessageSender.uploadProgress.postValue(MessageSender.midProgress);
            return;
        }

        // Recent entries are stored as carbons, with the sent flag and recall state taken from the
        // server record, as in the history handler.
        message.setIsCarbon(true);
        message.setIsSender(recentChatMessageHistory.getIsSent());
        message.setRecall(recentChatMessageHistory.getRecallStatus().equals("1"));
        message.setIsDeleted(false);
        message.setTranslated(false);
        // The time is adjusted before ensureRosterForSender runs, so a group notice inserted there
        // gets the adjusted time.
        message.setMsgTime(adjustMessageTimeForOffset(recentChatMessageHistory.getMsgTime()));


        message.setBroadcastMid(recentChatMessageHistory.getBroadcastMid());
        String decodedMessage = null;

        if (recentChatMessageHistory.getMsgBody() != null) {
            decodedMessage = Utils.getUtfDecodedText(recentChatMessageHistory.getMsgBody());
        }


        LogMessage.v(LOG_TAG, "handleReceivedMessage RECENT #DecodedMessage: "
                + decodedMessage + " MessageId: " + message.getMid());
        com.talvotra.models.MessageDetail messageDetailsGson = Utils.getGSONInstance()
                .fromJson(decodedMessage, com.talvotra.models.MessageDetail.class);

        // A body that parses to nothing returns here without storing and without posting progress.
        if (messageDetailsGson == null) {
            SharedPreferenceManager.instance.getBooleanFromPreference("is_chat_message_fetch_completed");
            return;
        }
        messageDetail = Utils.convertDBMessageDetails(messageDetailsGson);
        messageDetail.setMid(recentChatMessageHistory.getMid());
        message.setMsgType(messageDetail.getMessageType());
        // Called only after the body parsed and the type was set, so empty entries never create
        // roster rows or notices.
        ensureRosterForSender(message, xmppController, connection);
        MediaAvailability mediaAvailable = new MediaAvailability();
        // Same media, contact and location handling as the history handler, keyed by the recent
        // item's id.
        if (mediaAvailable.isMediaType(messageDetail.getMessageType())) {
            MediaDetail media = new MediaDetail(recentChatMessageHistory.getMid());
            media.setIsDownloaded(5);
            media.setIsUploading(0);
            media.setDataTransferred("0");
            media.setProgressStatus("0");
            media.setLocalPath("");
            media.setDuration(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getDuration()));
            media.setCaption(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getCaption()));
            media.setFileName(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileName()));
            media.setFileSize(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileSize()));
            media.setFileType(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileType()));
            media.setFileUrl(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getFileUrl()));
            media.setThumbImage(Utils.returnEmptyStringIfNull(messageDetailsGson.getMedia().getThumbImage()));
            messageDetail.setMedia(media);
        } else if (messageDetail.getMessageType().equals("contact")) {
            ContactMessage contactMessage = new ContactMessage(recentChatMessageHistory.getMid());
            contactMessage.setName(messageDetailsGson.getContact().getName());
            contactMessage.setPhoneNumber(messageDetailsGson.getContact().getPhoneNumber());
            contactMessage.setActiveStatus(messageDetailsGson.getContact().getActiveStatus());
            messageDetail.setContact(contactMessage);
            checkContactActiveStatus(connection, xmppController, messageDetail.getContact());
        } else if (messageDetail.getMessageType().equals("location")) {
            LocationMessage locationMessage = new LocationMessage(recentChatMessageHistory.getMid());
            locationMessage.setLatitude(messageDetailsGson.getLocation().getLatitude());
            locationMessage.setLongitude(messageDetailsGson.getLocation().getLongitude());
            messageDetail.setLocation(locationMessage);
        }
        message.setMsgBody(messageDetail);
        // Same status mapping as the history handler: "D" or "A" only for the user's own sends,
        // and "S" in every other case.
        if ("1".equals(recentChatMessageHistory.getStatus())) {
            message.setStatus(recentChatMessageHistory.getIsSent() ? "D"
                    : "S");
        } else if ("0".equals(recentChatMessageHistory.getStatus())) {
            message.setStatus(recentChatMessageHistory.getIsSent() ? "A"
                    : "S");
        } else {
            message.setStatus(recentChatMessageHistory.getIsSent() ? "S"
                    : "S");
        }


        String returnEmptyStringIfNull = Utils.returnEmptyStringIfNull(messageDetail.getReplyTo());
        message.setReplyTo(returnEmptyStringIfNull);

        //Persisting history message to DB

        DataManager.blockManager.insertMessage(message);

        // update message and cascading table statuses
        updateMessageStatus(message, recentChatMessageHistory.getChatType(), message.getStatus());

        String broadcastMid = recentChatMessageHistory.getBroadcastMid();

        // Here the unread count comes from the server's unread-count string. When it is null or
        // empty the count stays 0, and a non-numeric value is caught and also leaves 0.
        if (broadcastMid == null) {
            int unReadCount = 0;
            try {
                if (recentChatMessageHistory.getUnreadCount() != null && !TextUtils.isEmpty(recentChatMessageHistory.getUnreadCount())) {
                    unReadCount = Integer.parseInt(recentChatMessageHistory.getUnreadCount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Recent recentByJid =
                    DataManager.contactManager.getRecentByJid(message.getChatUser());
            // With no recent row, updateRecentOnMessage is always called. With an existing row, it
            // is called only when this message is newer. Example: a row at 9000 is replaced by a
            // message at 12000 with the server count, and kept for one at 8000.
            if (recentByJid == null) {
                DataManager.contactManager
                        .updateRecentOnMessage(message.getMid(), message.getMsgTime(),
                                message.getChatUser(), unReadCount);
            } else if (Long.parseLong(recentByJid.getMsgTime()) < Long.parseLong(message.getMsgTime())) {
                DataManager.contactManager
                        .updateRecentOnMessage(message.getMid(), message.getMsgTime(),
                                message.getChatUser(), unReadCount);
            }
        }
        // A recent item with a broadcast mid is linked to it by a status row of type "broadcast".
        if (broadcastMid != null) {
            // Store the broadcast mid of the message
            DataManager.profileManager.insertMsgStatus(message.getMid(),
                    message.getChatUser(), "broadcast", broadcastMid);

        }
        // update broadcast message
        if (broadcastMid != null && !DataManager.blockManager.isDeletedMessage(broadcastMid)) {
            // Same broadcast rewrite as in the history handler: the Message is rewritten with the
            // broadcast id and domain, stored again, and its recent row gets 0 unread.
            message.setChatUser(recentChatMessageHistory.getBroadcastId()
                    + "@" + Constants.getDomain(context));
            message.setMid(broadcastMid);
            message.setChatType("broadcast");

            //Persisting broadcast message to DB
            DataManager.blockManager.insertMessage(message);
            DataManager.contactManager
                    .updateRecentOnMessage(message.getMid(), message.getMsgTime(),
                            recentChatMessageHistory.getBroadcastId()
                                    + "@" + Constants.getDomain(context), 0);
            //Update the broadcast message status
            DataManager.profileManager
                    .updateAllRecipientsStatus(broadcastMid, "A",
                            Utils.getCurrentTime());
        }
        // Same auto-download rule as the history and live handlers.
        if (SharedPreferenceManager.instance
                .getBooleanFromPreference(Constants.MEDIA_AUTO_DOWNLOAD)) {
            if (messageDetail.getMessageType().equals("image") || messageDetail.getMessageType().equals("video") || messageDetail.getMessageType().equals("file")) {

                autoDownloadMedia(message);
            }
        }

        // Posting the current midProgress to the LiveData marks this recent item as handled.
        // postValue may be called off the main thread.
        MessageSender.uploadProgress.postValue(MessageSender.midProgress);
    }
}
