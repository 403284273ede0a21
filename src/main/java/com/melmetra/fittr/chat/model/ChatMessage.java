/*
 * Defines a persisted chat message record for Realm, holding sender and recipient ids, their JIDs,
 * a body, media links and size, and delivery and upload progress. Three constructors build a text
 * message, a media message, or a copy of a media message for another recipient. Each constructor
 * first runs the no-argument constructor, which fills every string field except subject with a
 * non-null default. Public getters and setters never touch the fields directly; they call the
 * realmGet$/realmSet$ accessors, so a RealmObjectProxy subclass that overrides those accessors
 * controls where the values live.
 */
package com.melmetra.fittr.chat.model;

import androidx.annotation.StringDef;

import io.realm.com_melmetra_fittr_chat_model_ChatMessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.UUID;

public class ChatMessage implements RealmModel, com_melmetra_fittr_chat_model_ChatMessageRealmProxyInterface {
    /**
     * Realm primary key. The no-argument constructor leaves it as the empty string, the text and
     * copy constructors assign a fresh random UUID, and the media constructor takes whatever id
     * the caller passes.
     */
    @PrimaryKey
    private String id;
    private Date timestamp;
    private String body;
    private String fromUserJID;
    private String toUserJID;
    private String fromUserId;
    private String toUserId;
    private String otherUserId;
    private String mediaUrl;
    private String thumbUrl;
    /**
     * Stored as double even though the media constructor takes int width and height; the ints are
     * widened on assignment.
     */
    private double width;
    private double height;
    private int mediaSizeInKB;

    /**
     * This annotation and the two below use SOURCE retention, so they only drive lint checks of
     * literal values at compile time. At runtime any string can be stored.
     */
    @Companion.MessageType
    private String messageType;

    @Companion.MessageStatus
    private String messageStatus;

    @Companion.UploadStatus
    private String uploadStatus;
    private float uploadPercentage;
    private Date displayTimeStamp;
    private Date deliveryTimeStamp;
    private boolean isUploaded;
    /**
     * Stays null unless setParentMessage is called; no constructor sets it, including the copy
     * constructor.
     */
    private ParentMessage parentMessage;
    private String subject;

    /**
     * Runs at the start of every other constructor. Afterwards subject, displayTimeStamp,
     * deliveryTimeStamp and parentMessage are null, the numeric fields are 0, and isUploaded is
     * false.
     */
    public ChatMessage() {
        // Must come before the setter calls so that a proxy instance has its object context when
        // its overridden realmSet$ methods run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id("");
        realmSet$timestamp(new Date());
        realmSet$body("");
        realmSet$fromUserJID("");
        realmSet$toUserJID("");
        realmSet$fromUserId("");
        realmSet$toUserId("");
        realmSet$otherUserId("");
        realmSet$mediaUrl("");
        realmSet$thumbUrl("");
        // A bare instance reads as an unsent text message whose upload is pending.
        realmSet$messageType(TEXT);
        realmSet$messageStatus(SEND);
        realmSet$uploadStatus(UPLOAD_PENDING);
    }

    /**
     * These four values are the members of the MessageType string set.
     */
    public static final String TEXT = "Text";
    public static final String STICKER = "Sticker";
    public static final String IMAGE = "Image";
    public static final String VIDEO = "Video";

    /**
     * Values for the MessageStatus set. Every constructor starts a message at SEND.
     */
    public static final String SEND = "Send";
    public static final String SENT = "Sent";
    public static final String RECIVED = "Received";
    public static final String DELIVERED = "Delivered";
    public static final String READ = "Read";
    /**
     * Unlike the other status values, this one is stored in upper case, so comparisons must use
     * the constant and not a hand-typed string.
     */
    public static final String DELETED = "DELETED";

    /**
     * Values for the UploadStatus set, covering compression, upload and download stages.
     */
    public static final String MEDIA_COMPRESSED = "media_compressed";
    public static final String MEDIA_COMPRESSING = "media_compressing";
    public static final String DOWNLOAD_DONE = "download_done";
    public static final String UPLOAD_PENDING = "upload_pending";
    public static final String UPLOAD_DONE = "upload_done";
    public static final String UPLOAD_FAILED = "upload_failed";
    public static final String UPLOAD_STARTED = "upload_started";
    /**
     * Belongs to no annotated set and is meant for the subject field.
     */
    public static final String SUBJECT_CHAT_INVITATION = "chat_invitation";

    /**
     * The only instance, because the Companion constructor is private; it exists so the constants
     * can also be reached through ChatMessage.Companion.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        @StringDef({TEXT, STICKER, IMAGE, VIDEO})
        @Retention(RetentionPolicy.SOURCE)
        public @interface MessageType {}

        @StringDef({SEND, SENT, RECIVED, DELIVERED, READ, DELETED})
        @Retention(RetentionPolicy.SOURCE)
        public @interface MessageStatus {}

        /**
         * Lists seven of the status constants; SUBJECT_CHAT_INVITATION is not among them.
         */
        @StringDef({MEDIA_COMPRESSING, MEDIA_COMPRESSED, UPLOAD_PENDING, UPLOAD_STARTED, UPLOAD_DONE, UPLOAD_FAILED, DOWNLOAD_DONE})
        @Retention(RetentionPolicy.SOURCE)
        public @interface UploadStatus {}
    }

    //constructor for text messages
    public ChatMessage(String body, String to, String from) {
        // Runs the defaults first, so every field this constructor does not assign, such as
        // mediaUrl, keeps its empty-string value.
        this();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(UUID.randomUUID().toString());
        realmSet$body(body);
        realmSet$timestamp(new Date());
        // Both JIDs are built by appending the same fixed chat domain to the bare user id, so for
        // to = "42" toUserJID becomes "42" followed by that domain.
        realmSet$fromUserJID(from + "@chat.messenger.example");
        realmSet$toUserJID(to + "@chat.messenger.example");
        realmSet$fromUserId(from);
        realmSet$toUserId(to);
        realmSet$messageType(TEXT);
        realmSet$messageStatus(SEND);
        // Set to the recipient, so for an outgoing message the other party is the receiver.
        realmSet$otherUserId(to);
        // Overrides the UPLOAD_PENDING default: a text message has nothing to upload, so it starts
        // as done at 100 percent.
        realmSet$uploadStatus(UPLOAD_DONE);
        realmSet$uploadPercentage(100F);
    }

    // copies a media message for another recipient
    public ChatMessage(ChatMessage message, String to, String from) {
        this();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The copy gets its own key and current time, so saving it creates a new row and does not
        // overwrite the source message.
        realmSet$id(UUID.randomUUID().toString());
        realmSet$timestamp(new Date());
        realmSet$body(message.realmGet$body());
        realmSet$fromUserJID(from + "@chat.messenger.example");
        realmSet$toUserJID(to + "@chat.messenger.example");
        realmSet$fromUserId(from);
        realmSet$toUserId(to);
        realmSet$otherUserId(to);
        realmSet$mediaUrl(message.realmGet$mediaUrl());
        realmSet$thumbUrl(message.realmGet$thumbUrl());
        realmSet$isUploaded(message.realmGet$isUploaded());
        realmSet$width(message.realmGet$width());
        realmSet$height(message.realmGet$height());
        realmSet$mediaSizeInKB(message.realmGet$mediaSizeInKB());
        realmSet$messageType(message.realmGet$messageType());
        // Delivery state is reset to SEND, while upload status and upload percentage are carried
        // over. A source that has already finished uploading yields a copy that is also marked
        // uploaded, so the media is not uploaded again.
        realmSet$messageStatus(SEND);
        realmSet$uploadStatus(message.realmGet$uploadStatus());
        realmSet$uploadPercentage(message.realmGet$uploadPercentage());
    }

    // for media messages
    public ChatMessage(String id, String messageType, String to, String from, String image, String thumburl, int width, int height, int mediaSize) {
        this();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The id comes from the caller, so callers must keep ids unique under the primary key.
        realmSet$id(id);

        String str;
        // A switch on a String calls messageType.hashCode(), so a null type throws
        // NullPointerException here.
        switch (messageType) {
            case "Image":
                str = "\uD83D\uDCF7 Photo";
                break;
            case "Video":
                str = "\uD83D\uDCF9 Video";
                break;
            case "Sticker":
                str = "\uD83D\uDCF7 Sticker";
                break;
            // Any other type value, for example TEXT, becomes the body as it stands, so a "Text"
            // type yields the body "Text".
            default:
                str = messageType;
                break;
        }
        realmSet$body(str);
        realmSet$timestamp(new Date());
        realmSet$fromUserJID(from + "@chat.messenger.example");
        realmSet$toUserJID(to + "@chat.messenger.example");
        realmSet$fromUserId(from);
        realmSet$toUserId(to);
        realmSet$messageType(messageType);
        realmSet$messageStatus(SEND);
        realmSet$otherUserId(to);
        realmSet$mediaUrl(image);
        realmSet$thumbUrl(thumburl);
        // Upload status stays UPLOAD_PENDING and uploadPercentage stays 0 from the defaults, so a
        // new media message starts out needing an upload.
        realmSet$width(width);
        realmSet$height(height);
        realmSet$mediaSizeInKB(mediaSize);
    }


    /**
     * Every getter and setter from here down delegates to the realmGet$/realmSet$ pair for the
     * same field.
     */
    public final String getBody() {
        return realmGet$body();
    }

    public final void setBody(String body) {
        realmSet$body(body);
    }


    public final String getToUserId() {
        return realmGet$toUserId();
    }

    public final void setToUserId(String toUserId) {
        realmSet$toUserId(toUserId);
    }

    public final String getFromUserId() {
        return realmGet$fromUserId();
    }

    public final void setFromUserId(String fromUserId) {
        realmSet$fromUserId(fromUserId);
    }

    public final String getToUserJID() {
        return realmGet$toUserJID();
    }

    public final void setToUserJID(String toUserJID) {
        realmSet$toUserJID(toUserJID);
    }

    public final String getFromUserJID() {
        return realmGet$fromUserJID();
    }

    public final void setFromUserJID(String fromUserJID) {
        realmSet$fromUserJID(fromUserJID);
    }

    public final Date getTimestamp() {
        return realmGet$timestamp();
    }

    public final void setTimestamp(Date timestamp) {
        realmSet$timestamp(timestamp);
    }

    public final String getId() {
        return realmGet$id();
    }

    public final void setId(String id) {
        realmSet$id(id);
    }

    public final String getOtherUserId() {
        return realmGet$otherUserId();
    }

    public final void setOtherUserId(String otherUserId) {
        realmSet$otherUserId(otherUserId);
    }

    public final String getMessageType() {
        return realmGet$messageType();
    }

    /**
     * Lint checks the argument against MessageType. setMessageStatus carries no such annotation,
     * so its argument is not checked.
     */
    public final void setMessageType(@Companion.MessageType String messageType) {
        realmSet$messageType(messageType);
    }

    public final String getMediaUrl() {
        return realmGet$mediaUrl();
    }

    public final void setMediaUrl(String mediaUrl) {
        realmSet$mediaUrl(mediaUrl);
    }

    public final String getThumbUrl() {
        return realmGet$thumbUrl();
    }

    public final void setThumbUrl(String thumbUrl) {
        realmSet$thumbUrl(thumbUrl);
    }

    public final String getMessageStatus() {
        return realmGet$messageStatus();
    }

    public final void setMessageStatus(String messageStatus) {
        realmSet$messageStatus(messageStatus);
    }
    public final Date getDeliveryTimeStamp() {
        return realmGet$deliveryTimeStamp();
    }

    public final void setDeliveryTimeStamp(Date deliveryTimeStamp) {
        realmSet$deliveryTimeStamp(deliveryTimeStamp);
    }


    public final float getUploadPercentage() {
        return realmGet$uploadPercentage();
    }

    public final void setUploadPercentage(float uploadPercentage) {
        realmSet$uploadPercentage(uploadPercentage);
    }

    public final String getUploadStatus() {
        return realmGet$uploadStatus();
    }

    /**
     * Lint checks the argument against UploadStatus; upload progress itself is kept separately in
     * uploadPercentage and isUploaded.
     */
    public final void setUploadStatus(@Companion.UploadStatus String uploadStatus) {
        realmSet$uploadStatus(uploadStatus);
    }
    public final boolean isUploaded() {
        return realmGet$isUploaded();
    }

    public final void setUploaded(boolean uploaded) {
        realmSet$isUploaded(uploaded);
    }

    public final double getWidth() {
        return realmGet$width();
    }

    public final void setWidth(double width) {
        realmSet$width(width);
    }

    public final double getHeight() {
        return realmGet$height();
    }

    public final void setHeight(double height) {
        realmSet$height(height);
    }
    public final Date getDisplayTimeStamp() {
        return realmGet$displayTimeStamp();
    }

    public final void setDisplayTimeStamp(Date displayTimeStamp) {
        realmSet$displayTimeStamp(displayTimeStamp);
    }

    public final ParentMessage getParentMessage() {
        return realmGet$parentMessage();
    }

    public final void setParentMessage(ParentMessage parentMessage) {
        realmSet$parentMessage(parentMessage);
    }


    public final int getMediaSizeInKB() {
        return realmGet$mediaSizeInKB();
    }

    public final void setMediaSizeInKB(int mediaSizeInKB) {
        realmSet$mediaSizeInKB(mediaSizeInKB);
    }

    public final String getSubject() {
        return realmGet$subject();
    }

    public final void setSubject(String subject) {
        realmSet$subject(subject);
    }

    /**
     * The realmGet$ accessors below read the plain fields and implement the generated proxy
     * interface; a proxy subclass may override them.
     */
    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public Date realmGet$deliveryTimeStamp() {
        return deliveryTimeStamp;
    }

    @Override
    public Date realmGet$displayTimeStamp() {
        return displayTimeStamp;
    }

    @Override
    public String realmGet$fromUserId() {
        return fromUserId;
    }

    @Override
    public String realmGet$fromUserJID() {
        return fromUserJID;
    }

    @Override
    public double realmGet$height() {
        return height;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isUploaded() {
        return isUploaded;
    }

    @Override
    public int realmGet$mediaSizeInKB() {
        return mediaSizeInKB;
    }

    @Override
    public String realmGet$mediaUrl() {
        return mediaUrl;
    }

    @Override
    public String realmGet$messageStatus() {
        return messageStatus;
    }

    @Override
    public String realmGet$messageType() {
        return messageType;
    }

    @Override
    public String realmGet$otherUserId() {
        return otherUserId;
    }

    @Override
    public ParentMessage realmGet$parentMessage() {
        return parentMessage;
    }

    @Override
    public String realmGet$subject() {
        return subject;
    }

    @Override
    public String realmGet$thumbUrl() {
        return thumbUrl;
    }

    @Override
    public Date realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$toUserId() {
        return toUserId;
    }

    @Override
    public String realmGet$toUserJID() {
        return toUserJID;
    }

    @Override
    public float realmGet$uploadPercentage() {
        return uploadPercentage;
    }

    @Override
    public String realmGet$uploadStatus() {
        return uploadStatus;
    }

    @Override
    public double realmGet$width() {
        return width;
    }

    /**
     * The realmSet$ methods below only assign the field and do no validation, so null and
     * out-of-set values are stored as given.
     */
    public void realmSet$body(String body) {
        this.body = body;
    }

    public void realmSet$deliveryTimeStamp(Date deliveryTimeStamp) {
        this.deliveryTimeStamp = deliveryTimeStamp;
    }

    public void realmSet$displayTimeStamp(Date displayTimeStamp) {
        this.displayTimeStamp = displayTimeStamp;
    }

    public void realmSet$fromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void realmSet$fromUserJID(String fromUserJID) {
        this.fromUserJID = fromUserJID;
    }

    public void realmSet$height(double height) {
        this.height = height;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$isUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    public void realmSet$mediaSizeInKB(int mediaSizeInKB) {
        this.mediaSizeInKB = mediaSizeInKB;
    }

    public void realmSet$mediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void realmSet$messageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void realmSet$messageType(String messageType) {
        this.messageType = messageType;
    }

    public void realmSet$otherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void realmSet$parentMessage(ParentMessage parentMessage) {
        this.parentMessage = parentMessage;
    }

    public void realmSet$subject(String subject) {
        this.subject = subject;
    }

    public void realmSet$thumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void realmSet$timestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void realmSet$toUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void realmSet$toUserJID(String toUserJID) {
        this.toUserJID = toUserJID;
    }

    public void realmSet$uploadPercentage(float uploadPercentage) {
        this.uploadPercentage = uploadPercentage;
    }

    public void realmSet$uploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void realmSet$width(double width) {
        this.width = width;
    }

}
