/*
 * Holds one chat message's fields as strings and parcels it by turning the whole object into a
 * single Gson JSON string, which CREATOR parses back into a new instance.
 */
package com.talvotra.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class ChatMessage implements Parcelable {
    private String mid;
    private String chatUser;
    private String msgType;
    private String chatType;
    private String msgTime;
    private String broadcastMid;
    private String msgBody;
    private String groupChatSender;

    public ChatMessage() {

    }

    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            // Gson fills fields by name from the JSON written by writeToParcel, so renaming a
            // field changes both sides alike; any field missing from the JSON stays null.
            Gson gson = new Gson();
            ChatMessage model = gson.fromJson(in.readString(), ChatMessage.class);
            return model;
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        // By default Gson leaves out static fields such as CREATOR, so only the eight message
        // fields go into the string; null fields are left out too.
        dest.writeString(gson.toJson(this));
    }

    public String getBroadcastMid() {
        return broadcastMid;
    }

    public String getChatType() {
        return chatType;
    }

    public String getChatUser() {
        return chatUser;
    }

    public String getGroupChatSender() {
        return groupChatSender;
    }

    public String getMid() {
        return mid;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setBroadcastMid(String broadcastMid) {
        this.broadcastMid = broadcastMid;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setChatUser(String chatUser) {
        this.chatUser = chatUser;
    }

    public void setGroupChatSender(String groupChatSender) {
        this.groupChatSender = groupChatSender;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
