package io.realm;

/**
 * Accessors the Realm bytecode transformer gives {@link com.melmetra.fittr.chat.model.ParentMessage}; the
 * same interface realm-annotations-processor generates for a @RealmClass model.
 */
public interface com_melmetra_fittr_chat_model_ParentMessageRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$parentMessageId();
    void realmSet$parentMessageId(String value);
    String realmGet$fromUserId();
    void realmSet$fromUserId(String value);
    String realmGet$messageType();
    void realmSet$messageType(String value);
    String realmGet$body();
    void realmSet$body(String value);
    String realmGet$mediaUrl();
    void realmSet$mediaUrl(String value);
    String realmGet$thumbUrl();
    void realmSet$thumbUrl(String value);
}
