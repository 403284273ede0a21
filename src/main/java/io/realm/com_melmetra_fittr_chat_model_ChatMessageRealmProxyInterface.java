package io.realm;

import com.melmetra.fittr.chat.model.ParentMessage;
import java.util.Date;

/**
 * Accessors the Realm bytecode transformer gives {@link com.melmetra.fittr.chat.model.ChatMessage}; the
 * same interface realm-annotations-processor generates for a @RealmClass model.
 */
public interface com_melmetra_fittr_chat_model_ChatMessageRealmProxyInterface {
    String realmGet$body();
    Date realmGet$deliveryTimeStamp();
    Date realmGet$displayTimeStamp();
    String realmGet$fromUserId();
    String realmGet$fromUserJID();
    double realmGet$height();
    String realmGet$id();
    boolean realmGet$isUploaded();
    int realmGet$mediaSizeInKB();
    String realmGet$mediaUrl();
    String realmGet$messageStatus();
    String realmGet$messageType();
    String realmGet$otherUserId();
    ParentMessage realmGet$parentMessage();
    String realmGet$subject();
    String realmGet$thumbUrl();
    Date realmGet$timestamp();
    String realmGet$toUserId();
    String realmGet$toUserJID();
    float realmGet$uploadPercentage();
    String realmGet$uploadStatus();
    double realmGet$width();
    void realmSet$body(String body);
    void realmSet$deliveryTimeStamp(Date deliveryTimeStamp);
    void realmSet$displayTimeStamp(Date displayTimeStamp);
    void realmSet$fromUserId(String fromUserId);
    void realmSet$fromUserJID(String fromUserJID);
    void realmSet$height(double height);
    void realmSet$id(String id);
    void realmSet$isUploaded(boolean isUploaded);
    void realmSet$mediaSizeInKB(int mediaSizeInKB);
    void realmSet$mediaUrl(String mediaUrl);
    void realmSet$messageStatus(String messageStatus);
    void realmSet$messageType(String messageType);
    void realmSet$otherUserId(String otherUserId);
    void realmSet$parentMessage(ParentMessage parentMessage);
    void realmSet$subject(String subject);
    void realmSet$thumbUrl(String thumbUrl);
    void realmSet$timestamp(Date timestamp);
    void realmSet$toUserId(String toUserId);
    void realmSet$toUserJID(String toUserJID);
    void realmSet$uploadPercentage(float uploadPercentage);
    void realmSet$uploadStatus(String uploadStatus);
    void realmSet$width(double width);
}
