package com.talvotra.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talvotra.ChatColors;
import com.talvotra.MessageSender;
import com.talvotra.data.DataManager;
import com.talvotra.model.ContactMessage;
import com.talvotra.model.LocationMessage;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.models.ForwardMessage;
import com.talvotra.service.ChatService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.List;

public class ChatUtils {

    /**
     * The TAG Value.
     */
    private static final String TAG = ChatUtils.class.getSimpleName();

    /**
     * Default constructor for the class.
     */
    private ChatUtils() {

    }



    /**
     * Builds a new outgoing copy of the stored message with the given id. An id with no stored
     * detail sends nothing. The reply link and caption are cleared, and media is marked with
     * upload state 2.
     */
    private static void composeForwardMessage(final String messageId, final String chatUser, final String chatType,
                                              final Context context, final String fileUrl, final String newMessageId) {
        MessageDetail messageDetail = DataManager.archiveManager.getMessageById(messageId);
        if (messageDetail != null) {
            final Message message = new Message();
            message.setChatUser(chatUser);
            message.setMsgType(messageDetail.getMessageType());
            message.setChatType(chatType);
            message.setRecall(false);
            // Only the empty string triggers a generated id. Any other value, null included, is
            // used as the mid as given.
            message.setMid("".equals(newMessageId) ? MessageSender.generateMessageId() : newMessageId);
            message.setIsSender(true);
            message.setReplyTo("");
            message.setStatus("N");
            // The time is stored in microseconds, as returned by getCurrentTime.
            message.setMsgTime(ChatUtils.getCurrentTime());

            // The child detail is keyed by the new mid so the copy does not share records with the
            // original.
            final MessageDetail childMessageDetail = new MessageDetail(message.getMid());
            childMessageDetail.setReplyTo("");
            childMessageDetail.setMessageType(messageDetail.getMessageType());
            childMessageDetail.setMessage(messageDetail.getMessage());
            if (messageDetail.getMedia() != null) {
                MediaDetail mediaDetail = new MediaDetail(message.getMid());
                mediaDetail.setCaption("");
                mediaDetail.setIsUploading(2);
                // Null media fields become empty strings in the copy.
                mediaDetail.setFileName(Utils.returnEmptyStringIfNull(messageDetail.getMedia().getFileName()));
                // The caller's URL replaces the original file URL; forwarding without an updated
                // file passes it empty and keeps the original.
                mediaDetail.setFileUrl(Utils.returnEmptyStringIfNull(TextUtils.isEmpty(fileUrl)
                        ? messageDetail.getMedia().getFileUrl() : fileUrl));
                mediaDetail.setFileType(Utils.returnEmptyStringIfNull(messageDetail.getMedia().getFileType()));
                mediaDetail.setFileSize(Utils.returnEmptyStringIfNull(messageDetail.getMedia().getFileSize()));
                mediaDetail.setDuration(Utils.returnEmptyStringIfNull(messageDetail.getMedia().getDuration()));
                mediaDetail.setLocalPath(Utils.returnEmptyStringIfNull(messageDetail.getMedia().getLocalPath()));
                mediaDetail.setThumbImage(Utils.returnEmptyStringIfNull(messageDetail.getMedia().getThumbImage()));
                childMessageDetail.setMedia(mediaDetail);
            }
            if (messageDetail.getLocation() != null) {
                final LocationMessage locationMessage = new LocationMessage(message.getMid());
                locationMessage.setLongitude(messageDetail.getLocation().getLongitude());
                locationMessage.setLatitude(messageDetail.getLocation().getLatitude());
                childMessageDetail.setLocation(locationMessage);
            }
            if (messageDetail.getContact() != null) {
                final ContactMessage contactMessage = new ContactMessage(message.getMid());
                contactMessage.setActiveStatus(messageDetail.getContact().getActiveStatus());
                contactMessage.setPhoneNumber(messageDetail.getContact().getPhoneNumber());
                contactMessage.setName(messageDetail.getContact().getName());
                childMessageDetail.setContact(contactMessage);
            }
            // For media types, setMessageBody requires the media to be non-null and re-applies
            // upload state 2 and an empty caption.
            final MessageDetail forwardMsgBody = setMessageBody(childMessageDetail);
            message.setMsgBody(forwardMsgBody);
            message.setIsCarbon(false);
            // chatType must not be null. This comparison ignores case, unlike the exact match in
            // getMessageSenderJid and isGroup.
            if (chatType.equalsIgnoreCase("groupchat")) {
                message.setGroupChatSender(SharedPreferenceManager.instance.getUserJidFromPreference());
            }
            MessageSender.sendMessageWithType(context, message, chatType);
        }
    }

    /**
     * To forward messages.
     *
     * @param forwardIds The message id.
     * @param chatuser   The chat user jid.
     * @param chatType   The chat type.
     * @param context    The application context.
     */
    public static void forwardMessages(final List<String> forwardIds, final String chatuser, final String chatType, final Context context) {
        // Each id is forwarded as a separate message, in list order. A null list throws
        // NullPointerException.
        for (String messageId : forwardIds) {
            composeForwardMessage(messageId, chatuser, chatType, context, "", "");
        }

    }

    /**
     * To forward messages.
     *
     * @param forwardIds The message id.
     * @param chatuser   The chat user jid.
     * @param chatType   The chat type.
     * @param context    The application context.
     */
    public static void forwardMessagesWithMedia(final List<ForwardMessage> forwardIds, final String chatuser,
                                                final String chatType, final Context context) {
        // A null list forwards nothing.
        if (forwardIds != null) {
            for (ForwardMessage messageId : forwardIds) {
                composeForwardMessage(messageId.getMessageId(), chatuser, chatType, context, messageId.getUpdatedFileUrl(), messageId.getUpdatedMessageId());
            }
        }
    }

    /**
     * To get currentTime.
     *
     * @return The current time.
     */
    public static String getCurrentTime() {
        final long timeInMillis = System.currentTimeMillis();
        // Milliseconds times 1000 gives microseconds. For example, 1,500 ms becomes "1500000".
        return String.valueOf(timeInMillis * 1000L);
    }

    /**
     * set message body.
     *
     * @param messageBody The message body.
     * @return MessageBody
     */
    private static MessageDetail setMessageBody(final MessageDetail messageBody) {

        final MediaAvailability mediaAvailability = new MediaAvailability();
        // Media handling is chosen by message type, not by whether media is attached.
        if (mediaAvailability.isMediaType(messageBody.getMessageType())) {
            final MediaDetail mediaDetail = messageBody.getMedia();
            mediaDetail.setIsUploading(2);
            mediaDetail.setCaption("");
            messageBody.setMedia(mediaDetail);
        }
        return messageBody;
    }

    /**
     * If the selected chat item is present in the selected message ids highlight it otherwise change the background
     * color as normal item
     *
     * @param rowView    view item
     * @param message    message object
     * @param selectedId the selected id array lits
     * @param context    application context
     */
    public static void setSelectedChatItem(final View rowView, final Message message, final List<String> selectedId, final Context context) {
        // A null or empty selection always gives the transparent background.
        if (Utils.isListExist(selectedId) && selectedId.contains(message.getMid())) {
            //noinspection deprecation
            rowView.setBackgroundColor(ContextCompat.getColor(context, ChatColors.selected_color));
        } else {
            //noinspection deprecation
            rowView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
    }

    /**
     * Check whether user jid is from group chat or from regular chat.
     *
     * @param jid JID
     * @return User from jid
     */
    public static String getUserFromJid(final String jid) {
        int indexOf = -1;
        String jidUser = "";
        if (jid != null) {
            // The text before the last '@' is taken, so "12345@host" gives "12345". A null jid or
            // a jid with no '@' gives "".
            indexOf = jid.lastIndexOf('@');
            if (indexOf != -1) {

                jidUser = jid.substring(0, indexOf);
                // "mix" anywhere in the full jid, domain included, skips phone-number formatting.
                if (!jid.contains("mix"))
                    jidUser = Utils.getFormattedPhoneNumber(jidUser);

            }
        }
        return jidUser;
    }

    /**
     * Get the jid of the message sender: the group chat sender for group messages, the chat user otherwise.
     *
     * @param messageItem  Message object.
     * @return The sender jid.
     */
    public static String getMessageSenderJid(final Message messageItem) {
        // This is an exact, case-sensitive match on "groupchat".
        return "groupchat".equals(messageItem.getChatType()) ? messageItem.getGroupChatSender() : messageItem.getChatUser();
    }

    /**
     * get file extension
     *
     * @param context the context
     * @param uri     the file uri
     * @return file extension
     */
    public static String getFileExtension(final Context context, final Uri uri) {

        String extension = "";
        // With a cursor, the result comes from the display name and includes the dot, so
        // "photo.jpg" gives ".jpg". Without one, it comes the same way from the part of the URI
        // after the last '/'.
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        if (returnCursor != null) {
            String fileName;
            try {
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                returnCursor.moveToFirst();
                fileName = returnCursor.getString(nameIndex);
            } finally {
                // The cursor is closed before the name is parsed, so it is released even if parsing
                // throws.
                returnCursor.close();
            }
            int dotIndex = fileName.lastIndexOf('.');
            if (dotIndex != -1) {
                extension = fileName.substring(dotIndex);
            }
        } else {
            String uriString = uri.toString();
            int dotIndex = uriString.lastIndexOf('.');
            if (dotIndex > uriString.lastIndexOf('/')) {
                extension = uriString.substring(dotIndex);
            }
        }

        return extension;
    }

    /**
     * To copy File.
     *
     * @param src The source file.
     * @param dst The destination file.
     */
    public static void copy(final File src, final File dst) {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;

        try {
            inStream = new FileInputStream(src);
            FileChannel inChannel = inStream.getChannel();
            outStream = new FileOutputStream(dst);
            FileChannel outChannel = outStream.getChannel();
            // Copy errors are only logged, so callers cannot tell a failed copy from a successful
            // one.
            inChannel.transferTo(0L, inChannel.size(), outChannel);
        } catch (Exception ex) {
            LogMessage.e(ex);
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    LogMessage.e(e);
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    LogMessage.e(e);
                }
            }
        }
    }

    /**
     * Copy content from Uri to file.
     *
     * @param context    The context.
     * @param sourceUri  The Uri.
     * @param targetFile File that needs to be copied.
     * @return True if copied successfully, false otherwise
     */
    public static boolean copyUriToFile(final Context context, final Uri sourceUri, final File targetFile) {
        final String logMessage = "copyUriToFile uri: " + sourceUri + " file: " + targetFile.getAbsolutePath();
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(sourceUri);
            try (FileOutputStream outputStream = new FileOutputStream(targetFile)) {
                // The buffer is capped at 4096 bytes. For example, available() of 100 gives a
                // 100-byte buffer.
                int bufferSize = Math.min(inputStream.available(), 4096);
                // available() may be 0, fall back to 4KB so the read loop makes progress
                byte[] buffer = new byte[bufferSize > 0 ? bufferSize : 4096];
                int read;

                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }

                // The output stream is closed by try-with-resources before the finally block
                // closes the input.
                return true;
            }
        } catch (Exception ex) {
            LogMessage.e(TAG, ex);
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    LogMessage.e(TAG, ex);
                    // A return in finally replaces any earlier return value, so a failed close of
                    // the input yields false even after a complete copy.
                    return false;
                }
            }
        }
    }

    /**
     * The request is sent only when already connected. When disconnected, nothing is sent and no
     * reconnect is started from here.
     */
    public static void getLastActivity(Context context, String username, boolean isPresenceChanged) {
        if (ChatService.isConnectedAndAuthenticated()) {
            Intent lastActivityRequestIntent = new Intent(context, ChatService.class);
            lastActivityRequestIntent.setAction("com.contus.lastactivity");
            lastActivityRequestIntent.putExtra("username", username);
            lastActivityRequestIntent.putExtra("presence_changed", isPresenceChanged);
            ChatOperationRequestHandler.sendChatServiceRequest(context, lastActivityRequestIntent);
        }
    }

}
