/*
 * Fills the received-side reply preview of a ReplyViewHolder: bindMedia shows an image or video
 * caption with a thumbnail, and bindText shows a message's text. Both resolve the sender the same
 * way. The user's own messages are labelled "You" in light blue, and others get their group or
 * participant name in their roster colour. ReceiverMessageDispatcher.bindMessage hides the
 * received icon and preview first and then calls one of these, so only bindMedia makes them
 * visible again.
 */
package com.misarel.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.misarel.ColorIds;
import com.misarel.DrawableResources;
import com.misarel.StringResourceIds;
import com.misarel.chatholders.ReplyViewHolder;
import com.talvotra.data.DataManager;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.Roster;
import com.talvotra.utils.DecodeImageUtils;
import com.talvotra.utils.GroupUtils;
import com.talvotra.utils.SharedPreferenceManager;

/**
 * Responsible for binding received media and text message content.
 */
class ReceiverMediaTextBinder extends ContactLocationRenderer {

    /**
     * Binds the caption and image/video preview of a received media message.
     *
     * @param context      application context
     * @param molHolder    holder to populate
     * @param senderMsg    message to render
     */
    void bindMedia(Context context, ReplyViewHolder molHolder, Message senderMsg) {
        final DecodeImageUtils decodeImageUtils = new DecodeImageUtils();
        MessageDetail msgDetail = senderMsg.getMsgBody();
        MediaDetail mediaDetail = msgDetail.getMedia();
        // The group sender wins when present, so in a group chat the label and colour belong to
        // the participant rather than the chat.
        String senderJid = senderMsg.getGroupChatSender() != null ? senderMsg.getGroupChatSender() : senderMsg.getChatUser();

        molHolder.getReceivedMsgIcon().setVisibility(View.VISIBLE);
        molHolder.getReceivedMsgIcon().setImageResource(DrawableResources.ic_camera);

        String sender = senderMsg.getIsSender() ? "You" : new GroupUtils().getGroupOrParticipantName(senderJid);
        // Looked up for every message but read only when the sender is not "You"; such a sender
        // must have a roster entry, since its colour is read without a null check.
        Roster sentUser = DataManager.rosterManager.getRosterByJid(senderJid);

        // When the caption is null or empty, images fall back to the image title and every other
        // type to the video title; e.g. a video captioned "Beach" shows "Beach", and an image with
        // no caption shows the image title.
        String captionText = msgDetail.getMessageType().equals("image") ? TextUtils.isEmpty(msgDetail.getMedia().getCaption()) ? context.getString(StringResourceIds.title_image) : msgDetail.getMedia().getCaption() : TextUtils.isEmpty(msgDetail.getMedia().getCaption()) ? context.getString(StringResourceIds.title_video) : msgDetail.getMedia().getCaption();
        molHolder.getReceivedReplyText().setText(captionText);

        // The check compares the label text, so a participant whose resolved name is exactly "You"
        // also gets the light-blue colour.
        if (!sender.equals("You")) {
            molHolder.getReceivedUserName().setTextColor(sentUser.getColourCode());
        } else
            molHolder.getReceivedUserName().setTextColor(context.getResources().getColor(ColorIds.light_blue));
        molHolder.getReceivedUserName().setText(sender);
        molHolder.getReceivedMsgVideo().setVisibility(View.VISIBLE);
        // Only "image" and "video" load a thumbnail, passing the local path, thumbnail and type
        // string to DecodeImageUtils.
        if (msgDetail.getMessageType().equals("image"))
            decodeImageUtils.loadImageInView(molHolder.getReceivedMsgVideo(), mediaDetail.getLocalPath(), mediaDetail.getThumbImage(), "image", context, DrawableResources.ic_image_placeholder);
        else if (msgDetail.getMessageType().equals("video"))
            decodeImageUtils.loadImageInView(molHolder.getReceivedMsgVideo(), mediaDetail.getLocalPath(), mediaDetail.getThumbImage(), "video", context, DrawableResources.ic_image_placeholder);
    }

    /**
     * Populates text content for receiver chat.
     *
     * @param context   context used for resources
     * @param molHolder holder to populate
     * @param senderMsg message to bind
     */
    void bindText(Context context, ReplyViewHolder molHolder, Message senderMsg) {
        MessageDetail msgDetail = senderMsg.getMsgBody();
        String senderJid = senderMsg.getGroupChatSender() != null ? senderMsg.getGroupChatSender() : senderMsg.getChatUser();
        String sender = senderMsg.getIsSender() ? "You" : new GroupUtils().getGroupOrParticipantName(senderJid);
        Roster sentUser = DataManager.rosterManager.getRosterByJid(senderJid);

        if (!sender.equals("You")) {
            molHolder.getReceivedUserName().setTextColor(sentUser.getColourCode());
        } else
            molHolder.getReceivedUserName().setTextColor(context.getResources().getColor(ColorIds.light_blue));
        // Caps the text width at the int stored under "DEVICE_WIDTH", so long messages wrap
        // instead of widening the preview; the icon and thumbnail stay hidden for text.
        molHolder.getReceivedReplyText().setMaxWidth(SharedPreferenceManager.instance.getIntFromPreference("DEVICE_WIDTH"));
        molHolder.getReceivedReplyText().setText(msgDetail.getMessage());
        molHolder.getReceivedUserName().setText(sender);
    }


}
