/*
 * Stores a copy of a chat message's id, sender, type, body and media links as a Realm model, so a
 * reply can show its parent without looking it up. The no-argument constructor fills every field
 * with a non-null default, and the two-argument constructor runs it first and then overwrites the
 * fields from a given ChatMessage. Accessors go through realmGet$/realmSet$ pairs so a Realm proxy
 * subclass can take over field access.
 */
package com.melmetra.fittr.chat.model;

import io.realm.RealmModel;
import io.realm.com_melmetra_fittr_chat_model_ParentMessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.Intrinsics;

public class ParentMessage implements RealmModel, com_melmetra_fittr_chat_model_ParentMessageRealmProxyInterface {

    public final String getId() {
        return realmGet$id();
    }

    public final void setId(String id) {
        // Id, parent id, sender, type and body reject null; the media and thumbnail setters accept
        // it.
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        realmSet$id(id);
    }

    public final String getParentMessageId() {
        return realmGet$parentMessageId();
    }

    public final void setParentMessageId(String parentMessageId) {
        Intrinsics.checkNotNullParameter(parentMessageId, "<set-?>");
        realmSet$parentMessageId(parentMessageId);
    }

    public final String getFromUserId() {
        return realmGet$fromUserId();
    }

    public final void setFromUserId(String fromUserId) {
        Intrinsics.checkNotNullParameter(fromUserId, "<set-?>");
        realmSet$fromUserId(fromUserId);
    }


    public final String getMessageType() {
        return realmGet$messageType();
    }

    public final void setMessageType(String messageType) {
        Intrinsics.checkNotNullParameter(messageType, "<set-?>");
        realmSet$messageType(messageType);
    }

    public final String getBody() {
        return realmGet$body();
    }

    public final void setBody(String body) {
        Intrinsics.checkNotNullParameter(body, "<set-?>");
        realmSet$body(body);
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

    /**
     * The no-argument constructor sets all of these, so none of them is null until a
     * null-accepting setter is called.
     */
    private String id;
    private String parentMessageId;
    private String fromUserId;
    private String messageType;
    private String body;
    private String mediaUrl;
    private String thumbUrl;

    public static void messageType$annotations() {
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
    public String realmGet$parentMessageId() {
        return this.parentMessageId;
    }

    @Override
    public void realmSet$parentMessageId(String value) {
        this.parentMessageId = value;
    }

    @Override
    public String realmGet$fromUserId() {
        return this.fromUserId;
    }

    @Override
    public void realmSet$fromUserId(String value) {
        this.fromUserId = value;
    }

    @Override
    public String realmGet$messageType() {
        return this.messageType;
    }

    @Override
    public void realmSet$messageType(String value) {
        this.messageType = value;
    }

    @Override
    public String realmGet$body() {
        return this.body;
    }

    @Override
    public void realmSet$body(String value) {
        this.body = value;
    }

    @Override
    public String realmGet$mediaUrl() {
        return this.mediaUrl;
    }

    @Override
    public void realmSet$mediaUrl(String value) {
        this.mediaUrl = value;
    }

    @Override
    public String realmGet$thumbUrl() {
        return this.thumbUrl;
    }

    @Override
    public void realmSet$thumbUrl(String value) {
        this.thumbUrl = value;
    }

    public ParentMessage() {

        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Empty strings keep the fields whose setters reject null in a non-null state from the
        // start; the message type defaults to "Text".
        realmSet$id("");
        realmSet$parentMessageId("");
        realmSet$fromUserId("");
        realmSet$messageType("Text");
        realmSet$body("");
        realmSet$mediaUrl("");
        realmSet$thumbUrl("");
    }

    public ParentMessage(String id, ChatMessage chatMessage) {
        // this() must come first, so the defaults are written before the null checks; if either
        // argument is null, the object throws after being filled with defaults.
        this();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(chatMessage, "chatMessage");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The given id becomes this row's own id, while the copied message's id goes into
        // parentMessageId below. For example, ParentMessage("p1", m) with m.getId() equal to "m9"
        // ends with id "p1" and parentMessageId "m9".
        realmSet$id(id);
        // The copied values are taken as they are from chatMessage, without going through this
        // class's checking setters.
        realmSet$mediaUrl(chatMessage.getMediaUrl());
        realmSet$thumbUrl(chatMessage.getThumbUrl());
        realmSet$body(chatMessage.getBody());
        realmSet$messageType(chatMessage.getMessageType());
        realmSet$fromUserId(chatMessage.getFromUserId());
        realmSet$parentMessageId(chatMessage.getId());
    }


    }
