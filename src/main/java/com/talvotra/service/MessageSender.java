/*
 * Turns stored or JSON-encoded messages into XMPP sends through the XmppController.
 * sendOfflineMessages walks the store's unsent messages and hands each eligible one, as JSON, to
 * sendUserMessage, which picks the one-to-one or the group send path. handleMeetingDetails parses
 * meeting JSON and chooses between a call message and a status message by call status. The public
 * methods are synchronized on the instance, and because Java monitors are reentrant the nested
 * call from the resend loop into sendUserMessage does not block.
 */
package com.talvotra.service;

import android.text.TextUtils;

import com.talvotra.MisaRelApplication;
import com.talvotra.chat.models.ChatMessage;
import com.talvotra.chat.models.MeetingDetails;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.MsgStatus;
import com.talvotra.utils.ChatUtils;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaAvailability;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;
import com.talvotra.xmpp.XmppController;
import com.google.gson.Gson;

import java.util.List;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * MessageSender class used to perform message operation.
 */
public class MessageSender {

    /**
     * TAG to indicate the class.
     */
    private static final String TAG = "g";

    /**
     * Resend pending messages to offline users
     *
     * @param controller {@link XmppController}
     * @param connection {@link XMPPTCPConnection}
     * @param position   Current position
     */
    private void resendPendingMessages(XmppController controller, XMPPTCPConnection connection,
                                       int position) {
        // The list is fetched again here, so it may differ from the one sendOfflineMessages
        // checked; entries before position are skipped, and position 0 covers the whole list.
        final List<Message> messages = DataManager.blockManager.getUnsentMessages();
        for (int i = position; i < messages.size(); i++) {
            final Message msg = messages.get(i);
            // The message is copied through a Gson round trip, and the copy is given the
            // application's DAO session before its body is read; the JSON later sent is that of
            // the stored message.
            final String messageJson = new Gson().toJson(msg);
            final Message message = new Gson().fromJson(messageJson, Message.class);
            message.__setDaoSession(MisaRelApplication.requireDaoSession());
            final MessageDetail payloadDetails = message.getMsgBody();
            final String messageType = payloadDetails.getMessageType();
            // Media messages are sent only when the media's isUploading value is exactly 2, and
            // any other value leaves them unsent in this pass, while non-media messages are always
            // sent.
            if (new MediaAvailability().isMediaType(messageType)) {
                if (payloadDetails.getMedia().getIsUploading() == 2) {
                    // The mid is stored under OFFLINE_MESSAGE_ID before each send, so the
                    // preference holds the id of the last message handed to sendUserMessage.
                    SharedPreferenceManager.instance
                            .storeStringInPreference(SharedPreferenceManager.OFFLINE_MESSAGE_ID,
                                    msg.getMid());
                    sendUserMessage(messageJson, controller, connection);
                }
            } else {
                SharedPreferenceManager.instance
                        .storeStringInPreference(SharedPreferenceManager.OFFLINE_MESSAGE_ID,
                                msg.getMid());
                sendUserMessage(messageJson, controller, connection);
            }
        }
    }

    /**
     * Sends user meeting details.
     *
     * @param message    Message data
     * @param controller {@link XmppController}
     * @param connection {@link XMPPTCPConnection}
     */
    public synchronized void handleMeetingDetails(String message,
                                                  XmppController controller, XMPPTCPConnection connection, List<String> groupJids,
                                                  List<String> groupId) {
        // CALLING and INVITEUSERS take the call path, which also receives the group jids and ids;
        // every other status takes the status path, which gets the session status instead.
        final MeetingDetails meetingDetails = Utils.getGSONInstance().fromJson(message,
                MeetingDetails.class);
        final String callStatus = meetingDetails.getCallStatus();
        if (callStatus.equals("CALLING") || callStatus
                .equals("INVITEUSERS")) {
            controller.sendMeetingCallMessage(meetingDetails.getRoomId(),
                    meetingDetails.getCallType(), meetingDetails.getCallMode(),
                    meetingDetails.getCallTime(), meetingDetails.getStartTime(),
                    meetingDetails.getEndTime(), meetingDetails.getCallStatus(),
                    meetingDetails.getCallFrom(),
                    connection, groupJids, groupId);
        } else {
            controller.sendMeetingStatusMessage(meetingDetails.getRoomId(),
                    meetingDetails.getCallType(), meetingDetails.getCallMode(),
                    meetingDetails.getCallTime(), meetingDetails.getStartTime(),
                    meetingDetails.getEndTime(), meetingDetails.getCallStatus(),
                    meetingDetails.getSessionStatus(),
                    meetingDetails.getCallFrom(),
                    connection);
        }
    }

    /**
     * Sends offline messages.
     *
     * @param controller {@link XmppController}
     * @param connection {@link XMPPTCPConnection}
     */
    public synchronized void sendOfflineMessages(XmppController controller,
                                                 XMPPTCPConnection connection) {
        LogMessage.d(TAG, "sendOfflineMessages");
        // An empty unsent list returns without starting the loop.
        if (!DataManager.blockManager.getUnsentMessages().isEmpty()) {
            resendPendingMessages(controller, connection, 0);
        }
    }

    /**
     * Sends user message.
     *
     * @param message    Message data
     * @param controller {@link XmppController}
     * @param connection {@link XMPPTCPConnection}
     */
    public synchronized void sendUserMessage(String message, XmppController controller,
                                             XMPPTCPConnection connection) {
        LogMessage.d(TAG, "sendUserMessageToServer");
        final ChatMessage chatMessage = Utils.convertMessageToChatMessage(message);
        // After conversion any "+" in the body becomes "%20", e.g. "a+b" is sent as "a%20b".
        chatMessage.setMsgBody(Utils.convertUtfEncodedText(chatMessage.getMsgBody()).replace("+",
                "%20"));
        // Both one-to-one and broadcast messages use sendChatMessage; any other chat type, null
        // included, goes to the group send.
        if ("chat".equals(chatMessage.getChatType())
                || "broadcast".equals(chatMessage.getChatType())) {
            String broadcastRoomJid = "", chatId = "";
            // A status row for the mid with a non-empty broadcast message id supplies that id and
            // the user part of the jid of that message's chat; with no row, or an empty id, both
            // values are sent as empty strings.
            final MsgStatus status = DataManager.profileManager.getStatusByMid(chatMessage.getMid());
            if (status != null) {
                chatId = status.getBroadcastMsgId();
                if (!TextUtils.isEmpty(chatId)) {
                    broadcastRoomJid = ChatUtils.getUserFromJid(
                            DataManager.blockManager.getChatUserByMid(chatId));
                } else {
                    // TextUtils.isEmpty is true for null as well, so a null id also becomes an
                    // empty string here.
                    chatId = "";
                }
            }
            controller.sendChatMessage(chatMessage,
                    chatMessage.getMsgType(), broadcastRoomJid, chatId, connection);
        } else {
            // Group messages carry no broadcast data, only the connection, the type and the
            // message.
            controller.sendGroupChatMessage(connection,
                    chatMessage.getMsgType(), chatMessage);
        }
    }
}
