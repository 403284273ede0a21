/*
 * Fills the sent-side reply preview of a ReplyViewHolder for image, video and text messages,
 * writing to the getMsgIcon, getMsgVideo, getSentReplyText and getSentUserName views. Through
 * ContactLocationBinder and BaseMessageBinder it also carries the location, contact, audio and
 * file binders, so SenderMessageDispatcher, which extends it, reaches all of them. The dispatcher
 * hides the icon and preview first. bindMedia shows both again, while bindText leaves them hidden.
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
 * Renders media and text message previews for the sender side.
 *
 */
class SenderMediaTextBinder extends ContactLocationBinder {
    /**
     * Populates sender media message fields and image/video preview.
     *
     * @param context   application context used for resources
     * @param molHolder holder to populate
     * @param replyMessage  message payload
     */
    void bindMedia(Context context, ReplyViewHolder molHolder, Message replyMessage) {
        final DecodeImageUtils decodeImageUtils = new DecodeImageUtils();
        MessageDetail msgDetail = replyMessage.getMsgBody();
        // The local is named like its type, so the MediaDetail.getLocalPath() and getThumbImage()
        // calls below are instance calls on this value.
        MediaDetail MediaDetail = msgDetail.getMedia();
        String senderJid = replyMessage.getGroupChatSender() != null ? replyMessage.getGroupChatSender() : replyMessage.getChatUser();

        molHolder.getMsgIcon().setVisibility(View.VISIBLE);
        molHolder.getMsgIcon().setImageResource(DrawableResources.ic_camera);
        // Own messages are labelled "You"; others get the name GroupUtils resolves for the group
        // sender if set, else for the chat user.
        String sender = replyMessage.getIsSender() ? "You" :
                new GroupUtils().getGroupOrParticipantName(senderJid);
        // Read only on the non-"You" branch below, where a missing roster entry would fail on
        // getColourCode.
        Roster sentUser = DataManager.rosterManager.getRosterByJid(senderJid);

        // The caption wins unless it is null or empty. Then images show the image title and any
        // other type the video title; e.g. an image captioned "Trip" shows "Trip".
        String actionVideo = msgDetail.getMessageType().equals("image") ? TextUtils.isEmpty(msgDetail.getMedia().getCaption()) ? context.getString(StringResourceIds.title_image) : msgDetail.getMedia().getCaption() : TextUtils.isEmpty(msgDetail.getMedia().getCaption()) ? context.getString(StringResourceIds.title_video) : msgDetail.getMedia().getCaption();

        molHolder.getSentReplyText().setText(actionVideo);
        if (!sender.equals("You")) {
            molHolder.getSentUserName().setTextColor(sentUser.getColourCode());
        } else
            molHolder.getSentUserName().setTextColor(context.getResources().getColor(ColorIds.light_blue));
        molHolder.getSentUserName().setText(sender);


        // The dispatcher routes only "image" and "video" here, so for its calls one of the two
        // loads below runs.
        molHolder.getMsgVideo().setVisibility(View.VISIBLE);
        if (msgDetail.getMessageType().equals("image"))
            decodeImageUtils.loadImageInView(molHolder.getMsgVideo(), MediaDetail.getLocalPath(), MediaDetail.getThumbImage(), "image", context, DrawableResources.ic_image_placeholder);
        else if (msgDetail.getMessageType().equals("video"))
            decodeImageUtils.loadImageInView(molHolder.getMsgVideo(), MediaDetail.getLocalPath(), MediaDetail.getThumbImage(), "video", context, DrawableResources.ic_image_placeholder);

    }

    /**
     * Populates text message fields and limits preview width.
     *
     * @param context   application context used for resources
     * @param molHolder holder to populate
     * @param replyMessage  message payload
     */
    void bindText(Context context, ReplyViewHolder molHolder, Message replyMessage) {
        MessageDetail msgDetail = replyMessage.getMsgBody();
        String senderJid = replyMessage.getGroupChatSender() != null ? replyMessage.getGroupChatSender() : replyMessage.getChatUser();
        String sender = replyMessage.getIsSender() ? "You" : new GroupUtils().getGroupOrParticipantName(senderJid);
        Roster sentUser = DataManager.rosterManager.getRosterByJid(senderJid);
        // The width cap comes from the int preference "DEVICE_WIDTH", so long texts wrap inside
        // the preview.
        molHolder.getSentReplyText().setMaxWidth(SharedPreferenceManager.instance.getIntFromPreference("DEVICE_WIDTH"));
        molHolder.getSentReplyText().setText(msgDetail.getMessage());
        // Choosing by the label text means a participant resolved to the name "You" is also
        // coloured light blue.
        if (!sender.equals("You"))
            molHolder.getSentUserName().setTextColor(sentUser.getColourCode());
        else
            molHolder.getSentUserName().setTextColor(context.getResources().getColor(ColorIds.light_blue));
        molHolder.getSentUserName().setText(sender);
    }

}
