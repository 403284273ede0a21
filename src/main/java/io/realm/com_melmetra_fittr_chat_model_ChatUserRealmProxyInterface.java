package io.realm;

import com.melmetra.fittr.chat.model.ChatMessage;

/**
 * Accessors the Realm bytecode transformer gives {@link com.melmetra.fittr.chat.model.ChatUser}; the
 * same interface realm-annotations-processor generates for a @RealmClass model.
 */
public interface com_melmetra_fittr_chat_model_ChatUserRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$uuid();
    void realmSet$uuid(String value);
    int realmGet$isInvitationSent();
    void realmSet$isInvitationSent(int value);
    int realmGet$chatRequestAccepted();
    void realmSet$chatRequestAccepted(int value);
    String realmGet$username();
    void realmSet$username(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$profilePicture();
    void realmSet$profilePicture(String value);
    ChatMessage realmGet$lastChatMessage();
    void realmSet$lastChatMessage(ChatMessage value);
    int realmGet$unreadMessageCount();
    void realmSet$unreadMessageCount(int value);
    boolean realmGet$isBlocked();
    void realmSet$isBlocked(boolean value);
    boolean realmGet$isDeleted();
    void realmSet$isDeleted(boolean value);
    String realmGet$chatStatus();
    void realmSet$chatStatus(String value);
    String realmGet$presenceStatus();
    void realmSet$presenceStatus(String value);
}
