package com.talvotra.chat;

import android.content.Context;

import com.talvotra.StringResourceIds;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.Roster;
import com.talvotra.model.Vcard;
import com.talvotra.utils.GroupUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ChatExtensionsKt {

/**
 * Get the media caption, or the image/video title when the caption is empty.
 *
 * @param context Context.
 * @return String.
 */
public static final String getMediaCaption (MessageDetail messageDetail,Context context) {
    MediaDetail mediaDetail = messageDetail.getMedia ();
    CharSequence charSequence = mediaDetail.getCaption ();
    // The caption must not be null, or length() throws. An empty caption falls back to a localized
    // title. Every type other than "image", including audio and file, gets the video title.
    if (charSequence.length () == 0) {
        String msgType = messageDetail.getMessageType ();
        charSequence = context.getString (Intrinsics.areEqual (msgType, "image") ? StringResourceIds.title_image : StringResourceIds.title_video);
    } else {
        mediaDetail = messageDetail.getMedia ();
        charSequence = mediaDetail.getCaption ();
    }
    return charSequence.toString ();
}

/**
 * Color code of username, used in group chat.
 *
 * @param username Username.
 * @param defaultColor Color returned for the current user.
 * @return Integer.
 */
public static final int getUserColor (Roster roster,String username,int defaultColor) {
    // "You" is the label getSenderName returns for the user's own messages. That name gets
    // defaultColor instead of the roster's colour code.
    return Intrinsics.areEqual ("You", username) ? defaultColor : roster.getColourCode ();
}

/**
 * Return the roster's profile image url.
 *
 * @return String
 */
public static final String getRosterImage (Roster roster) {
    String image = "";
    // Returns "" for unknown contacts, for contacts who blocked this user, and when the vcard or
    // its image is missing, so the result is never null.
    if (!isUnknownContact (roster) && !isBlockedMe (roster)) {
        Vcard vcard = roster.getVcard ();
        if (vcard != null && vcard.getImage () != null) {
            image = vcard.getImage ();
        }
    }
    return image;
}

/**
 * Get Current Message Detail.
 *
 * @return MessageDetail.
 */
public static final MessageDetail getMessageDetail (Message message) {
    return message.getMsgBody ();
}

/**
 * Generate sender's jid using group id added in chart config, otherwise use from jid instead.
 *
 * @return String
 */
public static final String getSenderJid (Message message) {
    String senderName = message.getGroupChatSender ();
    // Group messages carry the participant's jid. Otherwise the chat user is taken as the sender.
    return senderName != null ? senderName : message.getChatUser ();
}

/**
 * Generate sender's Name from the corresponding jid.
 *
 * @return String
 */
public static final String getSenderName (Message message) {
    // Own messages get the literal "You", which getUserColor matches to choose the default colour.
    return message.getIsSender () ? "You" : new GroupUtils ().getGroupOrParticipantName (getSenderJid (message));
}

/**
 * Check if current roster is the admin.
 *
 * @return Boolean
 */
public static final boolean isAdmin (Roster roster) {
    return Intrinsics.areEqual (roster.getJid (), Prefs.getAdminJid ());
}

/**
 * Check if current message is audio message.
 *
 * @return Boolean
 */
public static final boolean isAudioMessage (Message message) {
    return Intrinsics.areEqual (message.getMsgType (), "audio");
}

/**
 * Check if current roster is blocked or not.
 *
 * @return Boolean
 */
public static final boolean isBlocked (Roster roster) {
    // A null flag counts as not blocked and avoids a NullPointerException from unboxing.
    return roster.getIsBlock () != null && roster.getIsBlock ();
}

/**
 * Check if current roster blocked me or not.
 *
 * @return Boolean
 */
public static final boolean isBlockedMe (Roster roster) {
    return roster.getBlockedMe () != null && roster.getBlockedMe ();
}

/**
 * Check if current roster is broadcast.
 *
 * @return Boolean
 */
public static final boolean isBroadcast (Roster roster) {
    return Intrinsics.areEqual (roster.getRosterType (), "broadcast");
}

/**
 * Check if current roster is contus contact or not.
 *
 * @return Boolean
 */
public static final boolean isContusContact (Roster roster) {
    // A null active type counts as not a ContusContact.
    return roster.getIsActiveType () != null && Intrinsics.areEqual (roster.getIsActiveType (), "ContusContact");
}

/**
 * Check if current message is file message.
 *
 * @return Boolean
 */
public static final boolean isFileMessage (Message message) {
    return Intrinsics.areEqual (message.getMsgType (), "file");
}

/**
 * Check if current roster is group chat or not.
 *
 * @return Boolean
 */
public static final boolean isGroupChat (Roster roster) {
    return Intrinsics.areEqual (roster.getRosterType (), "groupchat");
}

/**
 * Check if current message is an image message or not.
 *
 * @return Boolean
 */
public static final boolean isImageMessage (Message message) {
    return Intrinsics.areEqual (message.getMsgType (), "image");
}

/**
 * Chcek if current message is a media message (Audio, video, image, file).
 *
 * @return boolean.
 */
public static final boolean isMediaMessage (Message message) {
    // Each check is an exact, case-sensitive match on the message type. Any other type, including
    // notification and text, is not media.
    return isAudioMessage (message) || isVideoMessage (message) || isImageMessage (message) || isFileMessage (message);
}

/**
 * Check if current message is notification message.
 *
 * @return boolean.
 */
public static final boolean isNotificationMessage (Message message) {
    return Intrinsics.areEqual (message.getMsgType (), "notification");
}

/**
 * Check if current message is recalled by sender or group admin.
 *
 * @return boolean.
 */
public static final boolean isRecalled (Message message) {
    // A null recall flag is treated as not recalled.
    return message.getRecall () != null ? message.getRecall () : false;
}

/**
 * Check if current roster is single chat or not.
 *
 * @return Boolean
 */
public static final boolean isSingleChat (Roster roster) {
    return Intrinsics.areEqual (roster.getRosterType (), "chat");
}

/**
 * Check if current message is starred by user or not.
 *
 * @return boolean.
 */
public static final boolean isStarred (Message message) {
    // A null favourite flag is treated as not starred.
    return message.getFavourite () != null ? message.getFavourite () : false;
}

/**
 * Check if current message is text message or not.
 *
 * @return Boolean
 */
public static final boolean isTextMessage (Message message) {
    return Intrinsics.areEqual (message.getMsgType (), "text");
}

/**
 * Check if current roster is unknown contact or not.
 *
 * @return Boolean
 */
public static final boolean isUnknownContact (Roster roster) {
    // A null active type counts as a known contact.
    return roster.getIsActiveType () != null && Intrinsics.areEqual (roster.getIsActiveType (), "unknown_contact");
}

/**
 * Check if current message is video message or not.
 *
 * @return Boolean
 */
public static final boolean isVideoMessage (Message message) {
    return Intrinsics.areEqual (message.getMsgType (), "video");
}
}
