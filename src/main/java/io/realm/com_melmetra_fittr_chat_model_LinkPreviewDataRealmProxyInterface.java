package io.realm;

/**
 * Accessors the Realm bytecode transformer gives {@link com.melmetra.fittr.chat.model.LinkPreviewData}; the
 * same interface realm-annotations-processor generates for a @RealmClass model.
 */
public interface com_melmetra_fittr_chat_model_LinkPreviewDataRealmProxyInterface {
    String realmGet$url();
    void realmSet$url(String value);
    String realmGet$descriptionText();
    void realmSet$descriptionText(String value);
    String realmGet$siteName();
    void realmSet$siteName(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$image();
    void realmSet$image(String value);
}
