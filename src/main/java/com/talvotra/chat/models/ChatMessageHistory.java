/*
 * Represents one chat message loaded from server history or from a recent-chats list, with parcel
 * support and two static parsers that build an instance from XmlPullParser events. Each parser
 * walks the children of the current element up to its closing tag at the given depth, copying the
 * text of known tags into fields or locals. It then works out the chat type, the chat user,
 * whether the current user sent the message, and the decrypted body. A parse error is printed, and
 * the partly filled object is still returned. Parcel writes and reads follow one fixed field
 * order.
 */
package com.talvotra.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvotra.MisaRelApplication;
import com.talvotra.chat2.ChatRequests;
import com.talvotra.chat.util.ChatUtils;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

import org.xmlpull.v1.XmlPullParser;

public class ChatMessageHistory implements Parcelable {
    private String mid;
    private String groupChatSender;
    private String chatUser;
    private String msgType;
    private String chatType;
    private String msgBody;
    private String msgTime;
    private String broadcastMid;
    private String status;
    private String broadcastId;
    private String recallStatus;
    private String favouriteStatus;
    private String favouriteBy;
    /**
     * Boxed so that it can stay null, for example for a group recent message without a publisher;
     * it is parcelled with writeValue, which keeps null.
     */
    private Boolean isSent;
    /**
     * Holds the raw text of the unread tag; only parseRecentMessage sets it.
     */
    private String unreadCount;

    public ChatMessageHistory() {

    }

    public static final Creator<ChatMessageHistory> CREATOR = new Creator<ChatMessageHistory>() {
        @Override
        public ChatMessageHistory createFromParcel(Parcel in) {
            return new ChatMessageHistory(in);
        }

        @Override
        public ChatMessageHistory[] newArray(int size) {
            return new ChatMessageHistory[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reads in the Parcel constructor follow this exact order, so a field added or moved
        // here must be moved there too.
        dest.writeString(mid);
        dest.writeString(groupChatSender);
        dest.writeString(chatUser);
        dest.writeString(msgType);
        dest.writeString(chatType);
        dest.writeString(msgBody);
        dest.writeString(msgTime);
        dest.writeString(broadcastMid);
        dest.writeString(status);
        dest.writeString(broadcastId);
        dest.writeString(recallStatus);
        dest.writeString(favouriteStatus);
        dest.writeString(favouriteBy);
        // writeValue writes a type tag before the value, so a null Boolean survives the round trip
        // and readValue returns null for it.
        dest.writeValue(isSent);
        dest.writeString(unreadCount);
    }

    protected ChatMessageHistory(Parcel in) {
        mid = in.readString();
        groupChatSender = in.readString();
        chatUser = in.readString();
        msgType = in.readString();
        chatType = in.readString();
        msgBody = in.readString();
        msgTime = in.readString();
        broadcastMid = in.readString();
        status = in.readString();
        broadcastId = in.readString();
        recallStatus = in.readString();
        favouriteStatus = in.readString();
        favouriteBy = in.readString();
        // Boolean's class loader is enough here because the value is a boxed Boolean.
        isSent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        unreadCount = in.readString();
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getBroadcastMid() {
        return broadcastMid;
    }

    public String getChatType() {
        return chatType;
    }

    public String getChatUser() {
        return chatUser;
    }

    public String getFavouriteBy() {
        return favouriteBy;
    }

    public String getFavouriteStatus() {
        return favouriteStatus;
    }

    public String getGroupChatSender() {
        return groupChatSender;
    }

    public Boolean getIsSent() {
        return isSent;
    }

    public String getMid() {
        return mid;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getRecallStatus() {
        return recallStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setBroadcastMid(String broadcastMid) {
        this.broadcastMid = broadcastMid;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setChatUser(String chatUser) {
        this.chatUser = chatUser;
    }

    public void setFavouriteBy(String favouriteBy) {
        this.favouriteBy = favouriteBy;
    }

    public void setFavouriteStatus(String favouriteStatus) {
        this.favouriteStatus = favouriteStatus;
    }

    public void setGroupChatSender(String groupChatSender) {
        this.groupChatSender = groupChatSender;
    }

    public void setIsSent(Boolean isSent) {
        this.isSent = isSent;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setRecallStatus(String recallStatus) {
        this.recallStatus = recallStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @param parser history  message in XML Format
     * @param depth  it is used to determine the current context is inside the message
     * @param jid    it represents user address
     * @param chat   it represents type of the chat
     * @return the current XML message in the ChatMessageHistory object.
     */
    public static ChatMessageHistory parseHistoryMessage(XmlPullParser parser, int depth, String jid, String chat) {

        ChatMessageHistory historyMessage = new ChatMessageHistory();
        String mUserJid;
        String time = null, body = null, message = null, fromUser = null;
        String msgId = null;
        String mFromuser = null;
        SharedPreferenceManager lSharedPreferenceManager;
        lSharedPreferenceManager = SharedPreferenceManager.instance;
        // The current user's JID from preferences, compared against each fromuser tag to decide
        // isSent.
        mUserJid = lSharedPreferenceManager.getUserJidFromPreference();

        // Maps the caller's chat kind to the stored type: "single_chat" gives "chat", "group_chat"
        // gives "groupchat", and anything else gives "broadcast". chat must not be null.
        if (chat.equals("single_chat")) {
            historyMessage.setChatType("chat");
        } else if (chat.equals("group_chat")) {
            historyMessage.setChatType("groupchat");
        } else {
            historyMessage.setChatType("broadcast");
        }

        try {
            int eventType;
            // Stops only at an END_TAG whose depth equals depth, which is the closing tag of the
            // element being read. Closing tags of nested children sit deeper and keep the loop
            // going. Unknown tags are skipped, but their children are still visited.
            while ((eventType = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() != depth) {

                if (eventType == XmlPullParser.START_TAG) {
                    String Tag = parser.getName();
                    switch (Tag) {
                        case "message":
                            // Each case assumes the element holds its text directly: it advances
                            // one event onto that text and reads it with getText.
                            eventType = parser.next();
                            message = parser.getText();
                            break;

                        case "user":
                            eventType = parser.next();
                            fromUser = parser.getText();
                            break;

                        case "status":
                            eventType = parser.next();
                            historyMessage.setStatus(parser.getText());
                            break;

                        case "time":
                            eventType = parser.next();
                            time = parser.getText();
                            // The raw time text is not stored; only the value Utils.getEpochTime
                            // returns for it becomes msgTime.
                            String epoch = Utils.getEpochTime(time);
                            historyMessage.setMsgTime(epoch);
                            break;

                        case "body":
                            eventType = parser.next();
                            body = parser.getText();
                            break;

                        case "msgid":
                            eventType = parser.next();
                            msgId = parser.getText();
                            break;

                        case "fromuser":
                            eventType = parser.next();
                            mFromuser = parser.getText();
                            historyMessage.setGroupChatSender(mFromuser);
                            // Counts as sent when the sender's JID equals the stored user JID. For
                            // one-to-one and broadcast history, this value is overwritten after
                            // the loop.
                            historyMessage.setIsSent(mUserJid.equals(Utils.getJidFromUser(mFromuser, MisaRelApplication.getAppContext())));
                            break;

                        case "broadcastid":
                            eventType = parser.next();
                            historyMessage.setBroadcastId(parser.getText());
                            break;

                        case "broadcast_msgid":
                            eventType = parser.next();
                            historyMessage.setBroadcastMid(parser.getText());
                            break;

                        case "recallstatus":
                            eventType = parser.next();
                            historyMessage.setRecallStatus(parser.getText());
                            break;

                        case "favouritestatus":
                            eventType = parser.next();
                            historyMessage.setFavouriteStatus(parser.getText());
                            break;

                        case "favouriteby":
                            eventType = parser.next();
                            historyMessage.setFavouriteBy(parser.getText());
                            break;
                    }
                }
            }

        } catch (Exception e) {
            // Any parse failure ends the loop early. Fields read so far are kept, and the method
            // still works out and returns a result.
            e.printStackTrace();
        }

        // mid stays null when no msgid tag appeared.
        historyMessage.setMid(msgId);
        // Group history takes the chat user from the user tag through getJidFromGroupUser and
        // keeps isSent as set by fromuser, or null when that tag is absent. Otherwise jid decides:
        // if the user tag equals jid, ignoring case, the message came from the peer and isSent is
        // false. Any other value, including no user tag, marks the message sent and uses jid as
        // the chat user.
        if (chat.equals("group_chat")) {
            historyMessage.setChatUser(Utils.getJidFromGroupUser(fromUser, MisaRelApplication.getAppContext()));
        } else {
            if (jid.equalsIgnoreCase(fromUser)) {
                historyMessage.setChatUser(Utils.getJidFromUser(fromUser, MisaRelApplication.getAppContext()));
                historyMessage.setIsSent(false);
            } else {
                historyMessage.setChatUser(Utils.getJidFromUser(jid, MisaRelApplication.getAppContext()));
                historyMessage.setIsSent(true);
            }
        }
        // Both texts are decrypted with msgId. If both tags appear, the body tag's text wins
        // because it is applied last.
        if (message != null) {
            historyMessage.setMsgBody(com.talvotra.chat.util.ChatUtils.decryptText(message, msgId));
        }

        if (body != null) {
            historyMessage.setMsgBody(com.talvotra.chat.util.ChatUtils.decryptText(body, msgId));
        }

        return historyMessage;
    }

    /**
     * @param parser history  message in XML Format
     * @param depth  it is used to determine the current context is inside the message
     * @return the current XML message in the ChatMessageHistory object.
     */
    public static ChatMessageHistory parseRecentMessage(XmlPullParser parser, int depth) {

        ChatMessageHistory recentMessage = new ChatMessageHistory();

        // These default to "" so that a missing tag still leaves a non-null value; mType in
        // particular has equalsIgnoreCase called on it below.
        String chattype = "";
        String time = null;
        String from = "";
        String msgid = "";
        String User = null;
        String Publisher = null;
        String mType = "";
        String body = null;

        try {
            int eventType;
            while ((eventType = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() != depth) {
                if (eventType == XmlPullParser.START_TAG) {
                    String lName = parser.getName();
                    // Tag names match case-sensitively and differ from the history format, for
                    // example "Broadcast_id" here against "broadcastid" there.
                    switch (lName) {
                        case "unread":
                            eventType = parser.next();
                            recentMessage.setUnreadCount(parser.getText());
                            break;

                        case "message":
                            eventType = parser.next();
                            body = parser.getText();
                            break;

                        case "user":
                            eventType = parser.next();
                            User = parser.getText();
                            break;

                        case "publisher":
                            eventType = parser.next();
                            Publisher = parser.getText();
                            break;

                        case "status":
                            eventType = parser.next();
                            // Assigned directly to the field, with the same effect as setStatus.
                            recentMessage.status = parser.getText();
                            break;

                        case "time":
                            eventType = parser.next();
                            time = parser.getText();
                            String epoch = Utils.getEpochTime(time);
                            recentMessage.setMsgTime(epoch);
                            break;

                        case "chattype":
                            eventType = parser.next();
                            chattype = parser.getText();
                            break;

                        case "Message_type":
                            eventType = parser.next();
                            mType = parser.getText();
                            break;

                        case "msgfrom":
                            eventType = parser.next();
                            from = parser.getText();
                            break;

                        case "msgid":
                            eventType = parser.next();
                            msgid = parser.getText();
                            break;

                        case "Broadcast_id":
                            eventType = parser.next();
                            recentMessage.setBroadcastId(parser.getText());
                            break;

                        case "Broadcast_msg_id":
                            eventType = parser.next();
                            recentMessage.setBroadcastMid(parser.getText());
                            break;

                        case "recallstatus":
                            eventType = parser.next();
                            recentMessage.setRecallStatus(parser.getText());
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A chattype of "chat" stays "chat", "normal" becomes "groupchat", and anything else,
        // including a missing tag, becomes "broadcast".
        if ("chat".equals(chattype)) {
            recentMessage.setChatType("chat");
        }else if ("normal".equals(chattype)){
            recentMessage.setChatType("groupchat");
        }else {
            recentMessage.setChatType("broadcast");
        }

        // Group rows take the chat user from msgfrom. The publisher is recorded as sender, and
        // isSent is true only when it equals the user tag. Without a publisher, both stay unset
        // and isSent is null.
        if ("normal".equals(chattype)){
            recentMessage.setChatUser(Utils.getJidFromGroupUser(from, MisaRelApplication.getAppContext()));

            if (Publisher != null) {
                recentMessage.setGroupChatSender(Publisher);
                recentMessage.setIsSent(Publisher.equals(User));
            }
        } else {
            // The chat user is the other party: the publisher when this user is not the publisher,
            // otherwise, or without a publisher, "msgfrom".
            recentMessage.setIsSent(Publisher != null && Publisher.equals(User));
            String user;
            // When a publisher is present, a user tag is needed too, because
            // User.equals(Publisher) is called on it.
            if (Publisher != null && !User.equals(Publisher)) {
                user = Utils.getJidFromUser(Publisher, MisaRelApplication.getAppContext());
                recentMessage.setChatUser(user);
            } else {
                user = Utils.getJidFromUser(from, MisaRelApplication.getAppContext());
                recentMessage.setChatUser(user);
            }
        }

        // Holds an empty string when no msgid tag appeared.
        recentMessage.setMid(msgid);

        // Notification bodies are never stored. A body of any other type except "text" is not
        // decoded; this includes a missing Message_type tag, which leaves mType as "". Instead, a
        // page of earlier messages is requested for the other party and chattype, and msgBody
        // stays null.
        if (body != null && !mType.equalsIgnoreCase("notification")) {
            if (!mType.equalsIgnoreCase("text")) {
                String userJid;
                if (Publisher != null && !User.equals(Publisher)) {
                    userJid = Utils.getJidFromUser(Publisher, MisaRelApplication.getAppContext());
                } else {
                    userJid = Utils.getJidFromUser(from, MisaRelApplication.getAppContext());
                }
                String toUser = "toUser " + userJid;
                ChatRequests.INSTANCE.fetchPreviousMessagesPage(userJid, chattype, null);

            } else {
                // Only text bodies are decrypted here, with the message id as the second argument.
                recentMessage.setMsgBody(com.talvotra.chat.util.ChatUtils.decryptText(body, String.valueOf(msgid)));
            }
        }

        // Recent-list rows carry no favourite data, so both fields are set to "0" whatever the XML
        // contains.
        recentMessage.setFavouriteStatus("0");
        recentMessage.setFavouriteBy("0");

        return recentMessage;
    }

}
