/*
 * Turns shared text, contact cards, files and forwarded messages into outgoing messages addressed
 * to roster entries. Each public send method builds every message first through createMessage and
 * attaches a body for that type. sendAll then passes the messages in order to
 * MessageSender.sendMessageWithRoute. Recipient rosters come from DataManager.rosterManager, and
 * its lookups must succeed for the jids given.
 */
package com.misarel.quickshare;

import android.content.Context;
import android.text.TextUtils;

import com.misarel.quickshare.model.ContactGroup;
import com.misarel.quickshare.model.SharedFile;
import com.misarel.utils.MediaMessageHelper;
import com.talvotra.MisaRelApplication;
import com.talvotra.MessageSender;
import com.talvotra.data.DataManager;
import com.talvotra.chat.ImageLoader;
import com.talvotra.model.ContactMessage;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.Roster;
import com.talvotra.models.Contact;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds outgoing messages and hands each to MessageSender.sendMessageWithRoute with its own chat
 * type. The context's application must be a MisaRelApplication, or the constructor's cast
 * throws.
 */
public class ShareMessageSender {

    private MisaRelApplication app;

    private MediaMessageHelper mediaHelper;

    public ShareMessageSender(Context context) {
        app = (MisaRelApplication) context.getApplicationContext();
        mediaHelper = new MediaMessageHelper();
    }

    /**
     * The phone number list and the active status list are filled in step, one entry each per
     * contact, so index i of both refers to the same number. A number counts as active ("1") only
     * when it maps to a jid, that jid has a roster entry, and its getIsActiveType is
     * "live_contact"; every other case adds "0". For example, two contacts, the first a live
     * roster entry and the second with no jid, give statuses ["1", "0"].
     */
    private MessageDetail buildContactDetail(Message message, ContactGroup contact) {
        ContactMessage contactMsgModel = new ContactMessage(message.getMid());
        contactMsgModel.setName(contact.getName());

        contactMsgModel.setPhoneNumber(new ArrayList<>());
        contactMsgModel.setActiveStatus(new ArrayList<>());

        for (Contact con : contact.getContacts()) {
            contactMsgModel.getPhoneNumber().add(con.getContactNos());
            String jid = Utils.getJidFromPhoneNumber(app, con.getContactNos());
            Roster roster = null;
            if (jid != null) {
                roster = DataManager.rosterManager.getRosterByJid(jid);
                if (roster != null && roster.getIsActiveType().equals("live_contact")) {
                    contactMsgModel.getActiveStatus().add("1");
                } else {
                    contactMsgModel.getActiveStatus().add("0");
                }
            } else {
                contactMsgModel.getActiveStatus().add("0");
            }
        }
        MessageDetail msgBody = new MessageDetail(message.getMid());
        msgBody.setMessageType("contact");
        msgBody.setContact(contactMsgModel);
        // The reply target is copied from the message, and createMessage sets it to an empty
        // string.
        msgBody.setReplyTo(message.getReplyTo());
        return msgBody;
    }

    /**
     * "application" and any other device name become a "file" message, as the quick share screen
     * files them.
     */
    private Message createMessageForType(String deviceName, String chatType, String jid) {
        switch (deviceName) {
            case "video": {
                return createMessage(chatType, "video", jid);
            }
            case "image": {
                return createMessage(chatType, "image", jid);
            }
            case "audio": {
                return createMessage(chatType, "audio", jid);
            }
            case "application": {
                return createMessage(chatType, "file", jid);
            }
        }
        return createMessage(chatType, "file", jid);
    }

    /**
     * Uses the message's own type, which is "text" when called from sendText.
     */
    private MessageDetail buildTextDetail(Message message, String text) {
        MessageDetail msgBody = new MessageDetail(message.getMid());
        msgBody.setMessageType(message.getMsgType());
        msgBody.setMessage(text);
        msgBody.setReplyTo(message.getReplyTo());
        return msgBody;
    }

    /**
     * Sends in list order, each message with the chat type stored on the message itself.
     */
    private void sendAll(ArrayList<Message> messages) {
        for (Message msg : messages) {
            MessageSender.sendMessageWithRoute(app.getApplicationContext(), msg, msg.getChatType());
        }
    }

    /**
     * Every call gets a fresh id from MessageSender. The message is marked as sent by this user,
     * not recalled and not deleted, with status "N", the current time and an empty reply target.
     * rosterType becomes the chat type.
     */
    public Message createMessage(String rosterType, String messageType, String jid) {
        String mid = MessageSender.generateMessageId();
        Message msg = new Message();
        msg.setMid(mid);
        msg.setChatType(rosterType);
        msg.setGroupChatSender(SharedPreferenceManager.instance.getUserJidFromPreference());
        msg.setMsgType(messageType);
        msg.setChatUser(jid);
        msg.setIsSender(true);
        msg.setRecall(false);
        msg.setIsDeleted(false);
        msg.setStatus("N");
        msg.setMsgTime(Utils.getCurrentTime());
        msg.setReplyTo("");
        return msg;
    }

    /**
     * Produces one contact message per pair of recipient and contact group, ordered by recipient:
     * two users and three groups give six messages.
     */
    public void sendContacts(List<ContactGroup> contacts, List<Roster> users) {
        ArrayList<Message> messages = new ArrayList<>();
        for (Roster roster : users) {
            for (ContactGroup contact : contacts) {
                Message message = createMessage(roster.getRosterType(), "contact", roster.getJid());
                MessageDetail msgBody = buildContactDetail(message, contact);
                message.setMsgBody(msgBody);
                messages.add(message);
            }
        }
        sendAll(messages);
    }

    public void sendFiles(List<SharedFile> files, List<String> to) {
        ArrayList<Message> messages = new ArrayList<>();
        // Only the first jid's roster is looked up, and every file message is addressed to it. The
        // list must be non-empty, and that jid must be known to the roster manager.
        Roster roster = DataManager.rosterManager.getRosterByJid(to.get(0));
        for (SharedFile file : files) {
            Message message = createMessageForType(file.getDeviceName(), roster.getRosterType(), roster.getJid());
            String thumbnail = null;
            // Only videos get a thumbnail, created from the file's getName value; all other kinds
            // pass null.
            if (file.getDeviceName().equals("video")) {
                thumbnail = ImageLoader.createThumbnail(file.getName());
            }
            MessageDetail msgBody = mediaHelper.buildMediaMessage(app,
                    message.getMid(),
                    message.getMsgType(),
                    file.getName(),
                    thumbnail,
                    file.getOwnerId())
                    .getMsgBody();

            // With more than one jid, the media is marked as a multiple share and carries all jids
            // joined by commas; for example, [a, b] gives "a,b".
            if (to.size() > 1) {
                msgBody.getMedia().setMultipleShare(true);
                msgBody.getMedia().setUsersJIDForShare(TextUtils.join(",", to));
            }
            msgBody.getMedia().setFileName(file.getTitle());
            msgBody.getMedia().setIsUploading(2);
            message.setMsgBody(msgBody);
            message.setChatType(roster.getRosterType());
            messages.add(message);
        }
        sendAll(messages);
    }

    public void sendForwarded(Message message, List<String> to) {
        MessageDetail msgBody = message.getMsgBody();
        ArrayList<Message> messages = new ArrayList<>();
        // Each jid gets its own new message id, with the chat type taken from its roster; the type
        // and body come from the original message.
        for (String jid : to) {
            Roster roster = DataManager.rosterManager.getRosterByJid(jid);
            Message forward = createMessage(roster.getRosterType(), msgBody.getMessageType(), roster.getJid());
            forward.setSkipMediaCheck(true);
            forward.setMsgType(msgBody.getMessageType());
            forward.setMsgBody(msgBody);
            messages.add(forward);
        }
        sendAll(messages);
    }

    /**
     * Builds one text message per roster entry, in the order of users.
     */
    public void sendText(String shareText, List<Roster> users) {
        ArrayList<Message> messages = new ArrayList<>();
        for (Roster roster : users) {
            Message message = createMessage(roster.getRosterType(), "text", roster.getJid());
            MessageDetail msgBody = buildTextDetail(message, shareText);
            message.setMsgBody(msgBody);
            messages.add(message);
        }
        sendAll(messages);
    }
}
