package com.talvotra.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talvotra.MisaRelApplication;
import com.talvotra.MessageSender;
import com.talvotra.StringResourceIds;
import com.talvotra.chat.models.ChatMessage;
import com.talvotra.chat.models.ChatMessageHistory;
import com.talvotra.model.ContactMessage;
import com.talvotra.model.GroupUser;
import com.talvotra.model.LocationMessage;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.service.ChatService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * this class contains all the utils methods
 */

public class Utils {
    private static Gson gson;
    private static final String TAG = "Utils";

    /**
     * Constructor of Utils class.
     */
    private Utils() {
    }

    /**
     * Convert chatMessageHistory object to Message object.
     *
     * @param chatMessageHistory - Contains refactored message history from db.
     * @return converted message.
     */
    public static Message convertChatMessageHistoryToMessage(final ChatMessageHistory chatMessageHistory) {
        final Message message = new Message();

        message.setMid(chatMessageHistory.getMid());
        message.setChatType(chatMessageHistory.getChatType());
        message.setChatUser(chatMessageHistory.getChatUser());
        message.setGroupChatSender(chatMessageHistory.getGroupChatSender());
        return message;
    }

    /**
     * Convert chatMessage object to Message object.
     *
     * @param chatMessage - Contains refactored message from db.
     * @return converted message.
     */
    public static Message convertChatMessageToMessage(final ChatMessage chatMessage) {
        final Message newMessage = new Message();
        newMessage.setMid(chatMessage.getMid());
        newMessage.setChatType(chatMessage.getChatType());
        newMessage.setChatUser(chatMessage.getChatUser());
        newMessage.setGroupChatSender(chatMessage.getGroupChatSender());
        return newMessage;
    }

    /**
     * Convert DB MessageDetails object to Message Details Object
     *
     * @param messageDetail DB MessageDetails Object.
     * @return Converted MessageDetails.
     */
    public static MessageDetail convertDBMessageDetails(final com.talvotra.models.MessageDetail messageDetail) {
        final MessageDetail msgDetail = new MessageDetail();
        msgDetail.setMessage(messageDetail.getMessage());
        // A missing message type defaults to "text" so later type checks always see a value.
        msgDetail.setMessageType(messageDetail.getMessageType() != null ? messageDetail.getMessageType() : "text");
        msgDetail.setReplyTo(messageDetail.getReplyTo());
        return msgDetail;
    }

    /**
     * Convert string json data to chatMessage.
     *
     * @param json - Contains Message object in Json string format.
     * @return converted chatMessage object.
     */
    public static ChatMessage convertMessageToChatMessage(final String json) {
        // Throws if the JSON cannot be parsed; a null or empty string makes message null and the
        // next line throws.
        final Message message = getGSONInstance().fromJson(json, Message.class);
        // A body the JSON carries (a composed message's send intent) is sent as it is; only a
        // message without one reads its body row, which an async write may not have stored yet.
        final MessageDetail carried = getGSONInstance().fromJson(getGSONInstance().fromJson(json, JsonObject.class).get("msgBody"), MessageDetail.class);
        if (carried != null) {
            carried.__setDaoSession(MisaRelApplication.getDaoSession());
            message.setMsgBody(carried);
        }

        final ChatMessage chatMessage = new ChatMessage();

        chatMessage.setMid(message.getMid());
        chatMessage.setBroadcastMid(message.getBroadcastMid());
        chatMessage.setChatType(message.getChatType());
        chatMessage.setChatUser(message.getChatUser());
        chatMessage.setGroupChatSender(message.getGroupChatSender());
        chatMessage.setMsgTime(message.getMsgTime());
        chatMessage.setMsgType(message.getMsgType());
        // The DAO session is attached before the body is read and serialized below; keep this
        // order.
        message.__setDaoSession(MisaRelApplication.getDaoSession());
        if (message.getMsgType() != null && message.getMsgBody() != null) {
            if (message.getMsgBody().getLocation() != null) {
                message.getMsgBody().getLocation();
            }
            if (message.getMsgBody().getContact() != null) {
                message.getMsgBody().getContact();
            }
            if (message.getMsgBody().getMedia() != null) {
                message.getMsgBody().getMedia();
            }
        }
        // The body is stored as a JSON string, not as an object.
        chatMessage.setMsgBody(getGSONInstance().toJson(message.getMsgBody()));
        return chatMessage;
    }

    /**
     * Convert plain text to UTF encoded string text.
     *
     * @param text - Which contains plain text.
     * @return - Returns Utf- 8 Encoded string.
     */
    public static String convertUtfEncodedText(final String text) {
        String encodedText = null;
        try {
            // Form encoding, so spaces become "+", e.g. "a b&c" becomes "a+b%26c"; null is
            // returned only if encoding fails.
            encodedText = URLEncoder.encode(text, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            LogMessage.e(e);
        }
        return encodedText;
    }

    /**
     * On broadcasting the message the same message is send to all the selected users in broadcast list with new message
     * id. This method is used to create the new message with new message id and the given message body from old
     * message with other details as it is.
     *
     * @param oldMessage - Contains old message which need to be send.
     * @param messageId  - Contains message id which should send as new message id.
     * @param messageDetail MessageDetail instance
     * @return Message with new message id.
     */
    public static Message createBroadcastMessageWithNewMessageBody(final Message oldMessage, final String messageId,
                                                                   final MessageDetail messageDetail) {
        final Message newMessage = new Message();
        newMessage.setMid(messageId);
        // The broadcast id is kept so every per-recipient copy stays linked to the same broadcast.
        newMessage.setBroadcastMid(oldMessage.getBroadcastMid());
        newMessage.setChatType(oldMessage.getChatType());
        newMessage.setChatUser(oldMessage.getChatUser());
        newMessage.setFavourite(oldMessage.getFavourite());
        newMessage.setGroupChatSender(oldMessage.getGroupChatSender());
        newMessage.setIsCarbon(oldMessage.getIsCarbon());
        newMessage.setIsDeleted(oldMessage.getIsDeleted());
        newMessage.setIsSender(oldMessage.getIsSender());
        newMessage.setMessageInfo(oldMessage.getMessageInfo());
        newMessage.setMsgTime(oldMessage.getMsgTime());
        newMessage.setMsgType(oldMessage.getMsgType());
        newMessage.setRecall(oldMessage.getRecall());
        newMessage.setReplyTo(oldMessage.getReplyTo());
        newMessage.setSender(oldMessage.getSender());
        newMessage.setSkipMediaCheck(oldMessage.isSkipMediaCheck());
        newMessage.setStatus(oldMessage.getStatus());
        newMessage.setTranslated(oldMessage.getTranslated());
        newMessage.setTranslatedString(oldMessage.getTranslatedString());

        // Body parts are new objects keyed by the new message id, so the copy does not share rows
        // with the original.
        final MessageDetail msgDetail = new MessageDetail(messageId);
        msgDetail.setMessage(messageDetail.getMessage());
        msgDetail.setMessageType(messageDetail.getMessageType());
        msgDetail.setReplyTo(messageDetail.getReplyTo());

        final MediaAvailability mediaAvailability = new MediaAvailability();
        // The branch is chosen by the old message type, but the content comes from messageDetail,
        // which must hold the matching media, contact or location part.
        if (mediaAvailability.isMediaType(oldMessage.getMsgType())) {

            final MediaDetail mediaDetail = new MediaDetail(messageId);
            mediaDetail.setCaption(messageDetail.getMedia().getCaption());
            mediaDetail.setDataTransferred(messageDetail.getMedia().getDataTransferred());
            mediaDetail.setDuration(messageDetail.getMedia().getDuration());
            mediaDetail.setFileName(messageDetail.getMedia().getFileName());
            mediaDetail.setFileSize(messageDetail.getMedia().getFileSize());
            mediaDetail.setFileType(messageDetail.getMedia().getFileType());
            mediaDetail.setFileUrl(messageDetail.getMedia().getFileUrl());
            mediaDetail.setIsDownloaded(messageDetail.getMedia().getIsDownloaded());
            mediaDetail.setIsUploading(messageDetail.getMedia().getIsUploading());
            mediaDetail.setLocalPath(messageDetail.getMedia().getLocalPath());
            mediaDetail.setMultipleShare(messageDetail.getMedia().isMultipleShare());
            mediaDetail.setProgressStatus(messageDetail.getMedia().getProgressStatus());
            mediaDetail.setThumbImage(messageDetail.getMedia().getThumbImage());
            mediaDetail.setUsersJIDForShare(messageDetail.getMedia().getUsersJIDForShare());
            msgDetail.setMedia(mediaDetail);
        } else if (oldMessage.getMsgType().equals("contact")) {
            final ContactMessage contactMessage = new ContactMessage(messageId);
            contactMessage.setName(messageDetail.getContact().getName());
            contactMessage.setActiveStatus(messageDetail.getContact().getActiveStatus());
            contactMessage.setPhoneNumber(messageDetail.getContact().getPhoneNumber());
            msgDetail.setContact(contactMessage);
        } else if (oldMessage.getMsgType().equals("location")) {
            final LocationMessage locationMessage = new LocationMessage(messageId);
            locationMessage.setLatitude(messageDetail.getLocation().getLatitude());
            locationMessage.setLongitude(messageDetail.getLocation().getLongitude());
            msgDetail.setLocation(locationMessage);
        }

        newMessage.setMsgBody(msgDetail);
        return newMessage;
    }

    /**
     * On broadcasting the message the same message is send to all the selected users in broadcast list with new message
     * id. This method is used to create the new message with new message id from old message with other details as it
     * is, addressed to the given user as a single chat.
     *
     * @param oldMessage - Contains old message which need to be send.
     * @param messageId  - Contains message id which should send as new message id.
     * @param groupUser  - Contains details of the user this message is sent to.
     * @return Message with new message id.
     */
    public static Message createBroadcastMessageWithNewMessageId(final Message oldMessage, final String messageId,
                                                                 final GroupUser groupUser) {
        final Message newMessage = new Message();
        newMessage.setMid(messageId);
        newMessage.setBroadcastMid(oldMessage.getBroadcastMid());
        // Each broadcast copy is turned into a one-to-one chat addressed to the given user.
        newMessage.setChatType("chat");
        newMessage.setChatUser(groupUser.getUserJid());
        newMessage.setFavourite(oldMessage.getFavourite());
        newMessage.setGroupChatSender(oldMessage.getGroupChatSender());
        newMessage.setIsCarbon(oldMessage.getIsCarbon());
        newMessage.setIsDeleted(oldMessage.getIsDeleted());
        newMessage.setIsSender(oldMessage.getIsSender());
        newMessage.setMessageInfo(oldMessage.getMessageInfo());
        newMessage.setMsgTime(oldMessage.getMsgTime());
        newMessage.setMsgType(oldMessage.getMsgType());
        newMessage.setRecall(oldMessage.getRecall());
        newMessage.setReplyTo(oldMessage.getReplyTo());
        newMessage.setSender(oldMessage.getSender());
        newMessage.setSkipMediaCheck(oldMessage.isSkipMediaCheck());
        newMessage.setStatus(oldMessage.getStatus());
        newMessage.setTranslated(oldMessage.getTranslated());
        newMessage.setTranslatedString(oldMessage.getTranslatedString());

        final MessageDetail oldMessageDetail = oldMessage.getMsgBody();
        // The body is rebuilt from the old message under the new id, so each recipient's copy is
        // its own record.
        final MessageDetail msgDetail = new MessageDetail(messageId);
        msgDetail.setMessage(oldMessageDetail.getMessage());
        msgDetail.setMessageType(oldMessageDetail.getMessageType());
        msgDetail.setReplyTo(oldMessageDetail.getReplyTo());

        final MediaAvailability mediaAvailability = new MediaAvailability();
        if (mediaAvailability.isMediaType(oldMessage.getMsgType())) {

            final MediaDetail mediaDetail = new MediaDetail(messageId);
            mediaDetail.setCaption(oldMessageDetail.getMedia().getCaption());
            mediaDetail.setDataTransferred(oldMessageDetail.getMedia().getDataTransferred());
            mediaDetail.setDuration(oldMessageDetail.getMedia().getDuration());
            mediaDetail.setFileName(oldMessageDetail.getMedia().getFileName());
            mediaDetail.setFileSize(oldMessageDetail.getMedia().getFileSize());
            mediaDetail.setFileType(oldMessageDetail.getMedia().getFileType());
            mediaDetail.setFileUrl(oldMessageDetail.getMedia().getFileUrl());
            mediaDetail.setIsDownloaded(oldMessageDetail.getMedia().getIsDownloaded());
            mediaDetail.setIsUploading(oldMessageDetail.getMedia().getIsUploading());
            mediaDetail.setLocalPath(oldMessageDetail.getMedia().getLocalPath());
            mediaDetail.setMultipleShare(oldMessageDetail.getMedia().isMultipleShare());
            mediaDetail.setProgressStatus(oldMessageDetail.getMedia().getProgressStatus());
            mediaDetail.setThumbImage(oldMessageDetail.getMedia().getThumbImage());
            mediaDetail.setUsersJIDForShare(oldMessageDetail.getMedia().getUsersJIDForShare());
            msgDetail.setMedia(mediaDetail);
        } else if (oldMessage.getMsgType().equals("contact")) {
            final ContactMessage contactMessage = new ContactMessage(messageId);
            contactMessage.setName(oldMessageDetail.getContact().getName());
            contactMessage.setActiveStatus(oldMessageDetail.getContact().getActiveStatus());
            contactMessage.setPhoneNumber(oldMessageDetail.getContact().getPhoneNumber());
            msgDetail.setContact(contactMessage);
        } else if (oldMessage.getMsgType().equals("location")) {
            final LocationMessage locationMessage = new LocationMessage(messageId);
            locationMessage.setLatitude(oldMessageDetail.getLocation().getLatitude());
            locationMessage.setLongitude(oldMessageDetail.getLocation().getLongitude());
            msgDetail.setLocation(locationMessage);
        }
        newMessage.setMsgBody(msgDetail);
        return newMessage;
    }

    /**
     * Current Time System in milliseconds convert into Epoch time in seconds by dividing with 1000.
     *
     * @param currentTimeMillis - Current time in milliseconds
     * @return current Time in Epoch format
     */
    public static long decodeCurrentTime(final long currentTimeMillis) {
        // Divides by 1000 with integer truncation, so 1,699,999,999,999 ms becomes 1,699,999,999
        // s.
        return currentTimeMillis / 1000L;
    }

    /**
     * Decode authToken.
     *
     * @return decoded auth token
     */
    public static String decodedToken() {
        String token = null;
        final SharedPreferenceManager prefs = SharedPreferenceManager.instance;
        // The decryption key is the stored username repeated three times, e.g. "abc" gives
        // "abcabcabc".
        final String encryptKey = Utils.keyText(prefs.getStringFromPreference("username"), 3);
        // The stored token is decrypted first and then URL-decoded; this order must match how it
        // was stored.
        token = getUtfDecodedText(com.talvotra.chat.util.ChatUtils.decryptText(prefs.getStringFromPreference("authToken"), encryptKey));
        // A null result becomes an empty string and surrounding whitespace is trimmed, so callers
        // never receive null.
        return returnEmptyStringIfNull(token);
    }

    /**
     * Convert device current System time millis.
     *
     * @return current time in Epoch format
     */
    public static String getCurrentTime() {
        // Times in this class are milliseconds multiplied by 1000, e.g. 1,700,000,000,000 ms
        // becomes "1700000000000000"; getFormattedDate divides by 1000 to get back to
        // milliseconds.
        return String.valueOf(System.currentTimeMillis() * 1000L);
    }

    /**
     * Get Epoch time.
     *
     * @param time - String value of time
     * @return String value of Epoch time
     */
    public static String getEpochTime(final String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The input is read as a UTC wall time in the form "yyyy-MM-dd HH:mm:ss".
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String epochTime;
        try {
            final Date date = simpleDateFormat.parse(time);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());

            // The result is in the same millis-times-1000 unit as getCurrentTime.
            epochTime = String.valueOf(simpleDateFormat.parse(simpleDateFormat.format(date)).getTime() * 1000L);

        } catch (final ParseException e) {
            LogMessage.e(TAG, e);
            // An unparseable time falls back to the current time instead of failing, so the caller
            // always gets a value.
            epochTime = ChatUtils.getCurrentTime();
        }
        return epochTime;
    }

    /**
     * Convert Bytes to String in B,KB,MB,GB based on the Byte value.
     *
     * @param bytes - Value in bytes
     * @return Byte String in B,KB,MB,GB
     */

    public static String getFileSizeText(final String bytes) {

        final StringBuilder fileSize = new StringBuilder();

        // Throws NumberFormatException for null or non-numeric input; the value must fit in a
        // long.
        final double b = Long.parseLong(bytes);

        // Thresholds are strict, so exactly 1024 bytes prints as "1024 B"; 1536 prints as 1.5 KB
        // and 5,242,880 prints as 5.0 MB.
        if (b > 1073741824.0) {

            fileSize.append(getRoundedFileSize(b / 1073741824.0));
            fileSize.append(" ");
            fileSize.append(MisaRelApplication.getAppContext().getResources().getString(StringResourceIds.file_size_convention_gb));

        } else if (b > 1048576.0) {

            fileSize.append(getRoundedFileSize(b / 1048576.0));
            fileSize.append(" ");
            fileSize.append(MisaRelApplication.getAppContext().getResources().getString(StringResourceIds.file_size_convention_mb));

        } else if (b > 1024.0) {

            fileSize.append(getRoundedFileSize(b / 1024.0));
            fileSize.append(" ");
            fileSize.append(MisaRelApplication.getAppContext().getResources().getString(StringResourceIds.file_size_convention_kb));

        } else {
            // The raw input string is printed here, not the parsed value.
            fileSize.append(bytes);
            fileSize.append(" ");
            fileSize.append(MisaRelApplication.getAppContext().getResources().getString(StringResourceIds.file_size_convention_b));
        }

        return String.valueOf(fileSize);
    }

    /**
     * Get authentication token stored in the host app's preferences.
     *
     * @return Login Authentication token
     */
    public static String getFittrToken() {
        // Reads the token from the host app's own preference file; a missing entry yields an empty
        // string, never null.
        return MisaRelApplication.requireApplication().
                getBaseContext().getSharedPreferences("fittr_prefs", Context.MODE_PRIVATE).
                getString("auth_token", "");
    }

    /**
     * Get Formatted Date.
     *
     * @param timeStamp          - Epoch time stamp, divided by 1000 before formatting.
     * @return Date string in format of yyyy-MM-dd:HH:mm:ss
     */
    public static String getFormattedDate(final long timeStamp) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());
        // Input is in the millis-times-1000 unit, so 1,700,000,000,000,000 becomes
        // 1,700,000,000,000 ms before formatting.
        final long formattedTimeStamp = timeStamp / 1000L;
        return simpleDateFormat.format(new Date(formattedTimeStamp));
    }

    /**
     * Get GSON instance to use it as constructor to use method of gson.
     * The created is gson instance is shared across all classes.
     *
     * @return - Instance of GSON.
     */
    public static Gson getGSONInstance() {
        // Created on first use and then reused; the check is not synchronized.
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }

    /**
     * Extract and return user Id from jid.
     *
     * @param jid - Contains user jid.
     * @return user id.
     */
    public static String getIdFromJid(final String jid) {
        String number = jid;
        // The last '@' is used, so everything before the final '@' is kept; input without '@' is
        // returned unchanged, and null throws.
        final int index = number.lastIndexOf('@');
        if (index != -1) {
            number = number.substring(0, index);
        }
        return number;
    }

    /**
     * Build and return Jid from group user information.
     *
     * @param groupUserId - Jid of group user
     * @return - Created Jid.
     */
    public static String getJidFromGroupUser(final String groupUserId, final Context context) {
        // Group jids use the "mix." subdomain of the configured domain, unlike user jids.
        return groupUserId + "@mix." + Constants.getDomain(context);
    }

    /**
     * Build jid from user mobile number.
     *
     * @param context     - Activity context
     * @param phoneNumber - Phone number
     * @return Created Jid.
     */
    public static String getJidFromPhoneNumber(final Context context, final String phoneNumber) {
        String jid;
        // Leading zeros are stripped before parsing, so "00" or trunk prefixes do not reach the
        // parser.
        final String stringPhoneNumber = phoneNumber.replaceAll("^0+", "");
        final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(context);
        try {
            // The stored country code is the default region for numbers written without an
            // international prefix.
            final Phonenumber.PhoneNumber number = phoneNumberUtil.parse(stringPhoneNumber, SharedPreferenceManager.instance.getStringFromPreference("countryCode"));
            // The "+" of the E.164 form is dropped, so the jid local part is digits only.
            jid = phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164).replace("+", "") + "@" + Constants.getDomain(context);
        } catch (final NumberParseException e) {
            LogMessage.e(TAG, e);
            // Returns null when the number cannot be parsed; callers must handle that.
            jid = null;
        }
        return jid;
    }

    /**
     * Build jid from user(phone number).
     *
     * @param user    - Phone number
     * @param context - Activity context
     * @return Created Jid.
     */
    public static String getJidFromUser(final String user, final Context context) {
        // Uses contains, not endsWith: any user string that already holds "@" plus the domain is
        // returned as is.
        if (!user.contains("@" + Constants.getDomain(context))) {
            return user + "@" + Constants.getDomain(context);
        } else {
            return user;
        }
    }

    /**
     * Get Map Image Uri.
     *
     * @param latitude  - Latitude value of the location
     * @param longitude - Longitude value of the location
     * @return Returns the map URI
     */
    public static String getMapImageUri(final double latitude, final double longitude) {
        String uri;
        // The marker sits at the same point as the map center, with fixed zoom 13 and a 200x200
        // image; the key comes from preferences.
        uri = "https://maps.googleapis.com/maps/api/staticmap?" +
                "center=" + latitude + "," + longitude +
                "&zoom=13" +
                "&size=200x200" +
                "&markers=color:red" + "|" + latitude + "," + longitude +
                "&key=" + SharedPreferenceManager.instance.getStringFromPreference("mapApiKey");
        return uri;
    }

    /**
     * Return Message object for Notification.
     *
     * @param chatUser      - Opponent JID
     * @param messageDetail - Message contents
     * @param timeStamp     - composed message time of sender
     * @return - Message - Message object with all values set into it.
     */
    public static Message getNotificationMessage(final String chatUser, final String messageDetail,
                                                 final String timeStamp) {
        final Message message = new Message();
        // The id is the current millisecond time followed by the chat user, so two notifications
        // for one user in the same millisecond get the same id.
        final String messageId = System.currentTimeMillis() + chatUser;
        message.setMid(messageId);
        message.setIsSender(false);
        if (timeStamp != null) {
            // A timestamp containing ':' is taken as a UTC date string and converted; anything
            // else is assumed to be epoch already and kept as is.
            message.setMsgTime(timeStamp.contains(":") ? getEpochTime(timeStamp) : timeStamp);
        } else {
            message.setMsgTime(ChatUtils.getCurrentTime());
        }
        message.setChatUser(chatUser);
        message.setMsgType("notification");
        final MessageDetail msgDetail = new MessageDetail(messageId);
        msgDetail.setMessageType("notification");
        msgDetail.setMessage(messageDetail);
        message.setMsgBody(msgDetail);
        return message;
    }

    /**
     * Rounding the Fle size and return in format of 0.00.
     *
     * @param bytesToConvert the double value of the bytes.
     * @return return the rounded value of file size.
     */
    private static double getRoundedFileSize(final double bytesToConvert) {

        final BigDecimal bigDecimal;
        bigDecimal = BigDecimal.valueOf(bytesToConvert);
        // Rounds half up to two decimals, e.g. 2.345 becomes 2.35 and 1.5 stays 1.5.
        return bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Get Formatted Phone NUmber.
     *
     * @param phoneNumber - Phone number of the user
     * @return the phone number unchanged
     */
    public static String getFormattedPhoneNumber(final String phoneNumber) {
        String formattedNumber;

        formattedNumber = phoneNumber;
        return formattedNumber;
    }

    /**
     * Get trimmed phone number from JID.
     *
     * @param jid - Jid of user
     * @return Trimmed phone number
     */
    public static String getTrimmedPhoneNumber(final String jid) {
        final int index = jid.lastIndexOf('@');
        String number = "";
        // Unlike getIdFromJid, input without '@' yields an empty string here.
        if (index != -1) {
            number = jid.substring(0, index);
        }
        return number;
    }

    /**
     * Convert UTF encoded text to its original format.
     *
     * @param utfText - UTF encoded format text
     * @return - Return original format text
     */
    public static String getUtfDecodedText(final String utfText) {
        String decodedText = null;
        try {
            decodedText = URLDecoder.decode(utfText, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            LogMessage.e(e);
        }
        return decodedText;
    }

    /**
     * Hide Keyboard.
     *
     * @param context - Activity context
     * @param view    - View Object
     */
    public static void hideSoftInput(final Context context, final View view) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the view is null.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Check whether list is null or empty or not.
     *
     * @param list - List to check for null or is empty.
     * @param <T>  - Type of list.
     * @return - true if list is not null and not empty otherwise return false.
     */
    public static <T> boolean isListExist(final List<T> list) {
        // True only for a non-null list with at least one element.
        return list != null && !list.isEmpty();
    }

    /**
     * To find out service running in background or not.
     *
     * @param context - Activity context
     * @param service - Service name to find out
     * @return returns the service running state
     */
    public static boolean isServiceRunning(final Context context, final String service) {

        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (final ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {

            // Matches on the fully qualified class name of the running service.
            if (serviceInfo.service.getClassName().equals(service)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Create key based on the string and count.
     *
     * @param string - String from which key need to be create
     * @param count  - Number of times the string need to repeat
     * @return - return the created key
     */
    public static String keyText(final String string, final int count) {
        final StringBuilder key = new StringBuilder();
        // A count of zero or less yields an empty key; a null string is appended as the text
        // "null" each time.
        for (int i = 0; i < count; i++) {
            key.append(string);
        }
        return returnEmptyStringIfNull(key.toString());
    }

    /**
     * Return empty string if string is null.
     *
     * @param string - string to check for null
     * @return - Trimmed string or Empty string
     */
    public static String returnEmptyStringIfNull(final String string) {
        // Non-null input is also trimmed, not just null-checked.
        return (string == null) ? "" : string.trim();
    }

    /**
     * Parse String to int value. If string is null or not a number then return zero.
     *
     * @param string - String that need to be converted to int.
     * @return parsed int value or zero.
     */
    public static int returnZeroIfStringEmpty(final String string) {
        // Signs are not digits, so "-5" and "+5" give 0; a digit string beyond int range, e.g.
        // "3000000000", still throws NumberFormatException.
        return !TextUtils.isEmpty(string) && TextUtils.isDigitsOnly(string) ? Integer.parseInt(string) : 0;
    }

    /**
     * Start login service.
     */
    public static void startLoginService(Context context) {
        try {
            final SharedPreferenceManager preference = SharedPreferenceManager.instance;
            final String username = returnEmptyStringIfNull(preference.getStringFromPreference("username"));
            final String password = returnEmptyStringIfNull(preference.getStringFromPreference("password"));
            String value = MessageSender.restoringKey;
            value = "Username is " + username;
            // The login request is sent only when both credentials are stored; otherwise nothing
            // happens.
            if (!username.isEmpty() && !password.isEmpty()) {
                final Intent intent = new Intent(context, ChatService.class);
                intent.putExtra("username", username);
                intent.putExtra("password", password);
                intent.setAction("com.contus.login");
                ChatOperationRequestHandler.sendChatServiceRequest(context, intent);
            }
        } catch (final Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Return Message object for Notification.
     *
     * @param timeStamp      - composed message time of sender
     * @param chatUser       - Opponent JID
     * @param messageDetail  - Message contents
     * @param notificationId - stanza id of notification
     * @return - Message - Message object with all values set into it.
     */
    public static Message getNotificationMessage(final String notificationId, final String chatUser,
                                                 final String messageDetail,
                                                 final String timeStamp) {
        final Message message = new Message();
        // The stanza id of the notification is reused as the message id, so the same notification
        // always maps to the same id.
        final String messageId = notificationId;
        message.setMid(messageId);
        message.setIsSender(false);
        if (timeStamp != null) {
            // A timestamp containing ':' is converted from a UTC date string; otherwise it is used
            // unchanged.
            message.setMsgTime(timeStamp.contains(":") ? getEpochTime(timeStamp) : timeStamp);
        } else {
            message.setMsgTime(ChatUtils.getCurrentTime());
        }
        message.setChatUser(chatUser);
        message.setMsgType("notification");
        final MessageDetail msgDetail = new MessageDetail(messageId);
        msgDetail.setMessageType("notification");
        msgDetail.setMessage(messageDetail);
        message.setMsgBody(msgDetail);
        return message;
    }
}
