/*
 * Defines a chat contact that Realm stores and Gson fills from JSON: identity, profile, last
 * message, unread count, block and delete flags, and two status strings. Every public getter and
 * setter goes through a realmGet$/realmSet$ pair, so a Realm proxy subclass can take over field
 * access, while a plain instance just reads and writes its private fields. Each constructor ends
 * up in the seven-argument one. That constructor checks its required arguments and sets presence
 * to UN_AAVAILABLE and chat status to PAUSED. It leaves the unread count at 0, both booleans false
 * and the last message null.
 */
package com.melmetra.fittr.chat.model;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmModel;
import io.realm.com_melmetra_fittr_chat_model_ChatUserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ChatUser implements RealmModel, com_melmetra_fittr_chat_model_ChatUserRealmProxyInterface {


    /**
     * String values for the two status fields; the main constructor takes its defaults for
     * presence and chat status from UN_AAVAILABLE and PAUSED.
     */
    public static final String UN_AAVAILABLE = "Un_Available";
    public static final String AVAILABLE = "Available";
    public static final String COMPOSING = "Composing";
    public static final String PAUSED = "Paused";
    public static final String ERROR = "Error";
    public static final String SUBSCRIBED = "Subscribed";
    public static final String UN_SUBSCRIBED = "Un_Subscribed";
    /**
     * Built with a null marker through the Companion bridge constructor; it only carries the two
     * nested annotation types.
     */
    public static final Companion Companion = new Companion(null);

    public final String getChatStatus() {
        return realmGet$chatStatus();
    }

    public final void setChatStatus(String chatStatus) {
        // Throws if chatStatus is null, reporting "<set-?>" as the parameter name; the other
        // checked setters follow the same rule.
        Intrinsics.checkNotNullParameter(chatStatus, "<set-?>");
        realmSet$chatStatus(chatStatus);
    }

    public final String getId() {
        return realmGet$id();
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        realmSet$id(id);
    }

    public final String getUuid() {
        return realmGet$uuid();
    }

    public final void setUuid(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "<set-?>");
        realmSet$uuid(uuid);
    }

    /**
     * Returns an int, not a boolean; the constructors here store 0 or 1 in it.
     */
    public final int isInvitationSent() {
        return realmGet$isInvitationSent();
    }

    public final void setInvitationSent(int invitationSent) {
        realmSet$isInvitationSent(invitationSent);
    }

    public final int getChatRequestAccepted() {
        return realmGet$chatRequestAccepted();
    }

    public final void setChatRequestAccepted(int chatRequestAccepted) {
        realmSet$chatRequestAccepted(chatRequestAccepted);
    }

    public final String getUsername() {
        return realmGet$username();
    }

    /**
     * Unlike setName, this setter accepts null, which matches the main constructor leaving
     * username unchecked.
     */
    public final void setUsername(String username) {
        realmSet$username(username);
    }

    public final String getName() {
        return realmGet$name();
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        realmSet$name(name);
    }

    public final String getProfilePicture() {
        return realmGet$profilePicture();
    }

    public final void setProfilePicture(String profilePicture) {
        Intrinsics.checkNotNullParameter(profilePicture, "<set-?>");
        realmSet$profilePicture(profilePicture);
    }

    public final ChatMessage getLastChatMessage() {
        return realmGet$lastChatMessage();
    }

    /**
     * No null check, so passing null clears the last message.
     */
    public final void setLastChatMessage(ChatMessage lastChatMessage) {
        realmSet$lastChatMessage(lastChatMessage);
    }

    public final int getUnreadMessageCount() {
        return realmGet$unreadMessageCount();
    }

    /**
     * No range check, so a negative count is stored as given.
     */
    public final void setUnreadMessageCount(int unreadMessageCount) {
        realmSet$unreadMessageCount(unreadMessageCount);
    }

    public final boolean isBlocked() {
        return realmGet$isBlocked();
    }

    public final void setBlocked(boolean blocked) {
        realmSet$isBlocked(blocked);
    }

    public final boolean isDeleted() {
        return realmGet$isDeleted();
    }

    public final void setDeleted(boolean deleted) {
        realmSet$isDeleted(deleted);
    }

    public final String getPresenceStatus() {
        return realmGet$presenceStatus();
    }

    public final void setPresenceStatus(String presenceStatus) {
        Intrinsics.checkNotNullParameter(presenceStatus, "<set-?>");
        realmSet$presenceStatus(presenceStatus);
    }

    /**
     * Gson reads the id from either the "id" or the "user_id" key and writes it back as "id"; as
     * the Realm primary key it must be unique among stored ChatUser objects.
     */
    @SerializedName(
            alternate = {"user_id"},
            value = "id"
    )
    @PrimaryKey
    private String id;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("is_invitation_sent")
    private int isInvitationSent;
    @SerializedName("chat_request_accepted")
    private int chatRequestAccepted;
    @SerializedName("username")
    private String username;
    @SerializedName("name")
    private String name;
    @SerializedName("profile_picture")
    private String profilePicture;
    /**
     * These fields have no SerializedName, so Gson uses the field names themselves as JSON keys.
     */
    private ChatMessage lastChatMessage;
    private int unreadMessageCount;
    private boolean isBlocked;
    private boolean isDeleted;
    private String chatStatus;

    private String presenceStatus;

    /**
     * Main constructor: id, uuid, name and profilePicture must be non-null, while username may be
     * null.
     */
    public ChatUser(String id,
                    String uuid,
                    int isInvitationSent,
                    int chatRequestAccepted,
                    String username,
                    String name,
                    String profilePicture) {

        super();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(profilePicture, "profilePicture");
        // Runs before any realmSet$ call; on a plain instance the check is false and nothing
        // happens.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$uuid(uuid);
        realmSet$isInvitationSent(isInvitationSent);
        realmSet$chatRequestAccepted(chatRequestAccepted);
        realmSet$username(username);
        realmSet$name(name);
        realmSet$profilePicture(profilePicture);
        // Every new ChatUser starts as unavailable and paused, whichever constructor created it.
        realmSet$presenceStatus(UN_AAVAILABLE);
        realmSet$chatStatus(PAUSED);

    }

    // Default-arguments bridge: bits 4 and 8 of the mask replace the two flags with 0.
    public ChatUser(String id,
                    String uuid,
                    int isInvitationSent,
                    int chatRequestAccepted,
                    String username,
                    String name,
                    String profilePicture,
                    int mask,
                    DefaultConstructorMarker defaultConstructorMarker) {

        // Example: mask 12 (4 | 8) with both flags passed as 1 gives 0 and 0, while mask 4 zeroes
        // only isInvitationSent and keeps chatRequestAccepted.
        this(id, uuid, (mask & 4) != 0 ? 0 : isInvitationSent,
                (mask & 8) != 0 ? 0 : chatRequestAccepted,
                username, name, profilePicture
        );
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public ChatUser() {
        // Both id and uuid get fresh random UUID strings, so two default instances are very
        // unlikely to collide on the primary key; the other strings are empty and the flags are 0.
        this(randomUuid(), randomUuid(), 0,
                0, "", "", ""
        );
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public ChatUser(ChatRequestUser user) {
        // checkParam runs inside the this(...) argument list because nothing may come before
        // this(...), so a null user throws before getUserId is called.
        this(checkParam(user, "user").getUserId(),
                user.getUuid(), 0, 0, user.getUserName(), user.getName(),
                user.getProfilePicture()
        );
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

    }

    /**
     * Static because it is called in a this(...) argument list, before the instance exists.
     */
    private static String randomUuid() {
        String value = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(value, "UUID.randomUUID().toString()");
        return value;
    }
    /**
     * Passes the value through unchanged after a null check, which lets a check run inline inside
     * a constructor call's arguments.
     */
    private static final <T> T checkParam(T param,String name) {

        Intrinsics.checkNotNullParameter(param, name);
        return param;
    }

    public ChatUser(String id, String uuid, String name, ChatMessage lastMessage, int unreadMessageCount) {
        // This path fixes both flags at 1 and sets username and profile picture to empty strings.
        this(checkParam(id, "id"), checkParam(uuid, "uuid"),1,1,"",checkParam(name,"name"),"");
            if (this instanceof RealmObjectProxy) {
                ((RealmObjectProxy) this).realm$injectObjectContext();
            }
            // The main constructor has no parameters for these two values, so they are set
            // afterwards; lastMessage may be null.
            realmSet$lastChatMessage(lastMessage);
            realmSet$unreadMessageCount(unreadMessageCount);
    }

    public static void chatStatus$annotations() {
    }

    public static void presenceStatus$annotations() {
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public String realmGet$uuid() {
        return this.uuid;
    }

    @Override
    public void realmSet$uuid(String value) {
        this.uuid = value;
    }

    @Override
    public int realmGet$isInvitationSent() {
        return this.isInvitationSent;
    }

    @Override
    public void realmSet$isInvitationSent(int value) {
        this.isInvitationSent = value;
    }

    @Override
    public int realmGet$chatRequestAccepted() {
        return this.chatRequestAccepted;
    }

    @Override
    public void realmSet$chatRequestAccepted(int value) {
        this.chatRequestAccepted = value;
    }

    @Override
    public String realmGet$username() {
        return this.username;
    }

    @Override
    public void realmSet$username(String value) {
        this.username = value;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$profilePicture() {
        return this.profilePicture;
    }

    @Override
    public void realmSet$profilePicture(String value) {
        this.profilePicture = value;
    }

    @Override
    public ChatMessage realmGet$lastChatMessage() {
        return this.lastChatMessage;
    }

    @Override
    public void realmSet$lastChatMessage(ChatMessage value) {
        this.lastChatMessage = value;
    }

    @Override
    public int realmGet$unreadMessageCount() {
        return this.unreadMessageCount;
    }

    @Override
    public void realmSet$unreadMessageCount(int value) {
        this.unreadMessageCount = value;
    }

    @Override
    public boolean realmGet$isBlocked() {
        return this.isBlocked;
    }

    @Override
    public void realmSet$isBlocked(boolean value) {
        this.isBlocked = value;
    }

    @Override
    public boolean realmGet$isDeleted() {
        return this.isDeleted;
    }

    @Override
    public void realmSet$isDeleted(boolean value) {
        this.isDeleted = value;
    }

    @Override
    public String realmGet$chatStatus() {
        return this.chatStatus;
    }

    @Override
    public void realmSet$chatStatus(String value) {
        this.chatStatus = value;
    }

    @Override
    public String realmGet$presenceStatus() {
        return this.presenceStatus;
    }

    @Override
    public void realmSet$presenceStatus(String value) {
        this.presenceStatus = value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * SOURCE retention means these empty annotation types are dropped at compile time and
         * leave nothing to inspect at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface PresenceStatus {
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface ChatStatus {
        }
    }

}
