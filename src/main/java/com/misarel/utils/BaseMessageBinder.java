package com.misarel.utils;

import android.content.Context;
import android.view.View;

import com.misarel.ColorIds;
import com.misarel.DrawableResources;
import com.misarel.StringResourceIds;
import com.misarel.chatholders.ReplyViewHolder;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.Roster;
import com.talvotra.utils.GroupUtils;

/**
 * Common helpers for binding chat message UI elements across different message types.
 *
 */
class BaseMessageBinder {

    /**
     * Populates UI fields for audio message entries.
     *
     * @param context   application context used for resources
     * @param molHolder holder to populate
     * @param senderMsg message metadata to render
     */
    void bindAudio(ReplyViewHolder molHolder, Context context, Message senderMsg) {
        MessageDetail msgDetail = senderMsg.getMsgBody();
        // Uses the group sender when present, else the chat user, for both the name and the roster
        // colour.
        String senderJid = senderMsg.getGroupChatSender() != null ? senderMsg.getGroupChatSender() : senderMsg.getChatUser();

        // Shows the type icon that the dispatchers hide before each binding.
        molHolder.getMsgIcon().setVisibility(View.VISIBLE);
        molHolder.getMsgIcon().setImageResource(DrawableResources.ic_record);
        String sender = senderMsg.getIsSender() ? "You" :
                new GroupUtils().getGroupOrParticipantName(senderJid);
        Roster sentUser = DataManager.rosterManager.getRosterByJid(senderJid);

        // The body must carry media. The text is the audio title followed by the value from
        // getDuration in parentheses.
        String actionVideo = context.getString(StringResourceIds.title_audio) + " (" + msgDetail.getMedia().getDuration() + ")";
        molHolder.getSentReplyText().setText(actionVideo);
        // Own messages show "You" in light blue. Others take the roster colour, so a roster entry
        // must exist for that JID.
        if (!sender.equals("You")) {
            molHolder.getSentUserName().setTextColor(sentUser.getColourCode());
        } else
            molHolder.getSentUserName().setTextColor(context.getResources().getColor(ColorIds.light_blue));
        molHolder.getSentUserName().setText(sender);
    }

    /**
     * Populates UI fields for documents and arbitrary file attachments.
     *
     * @param molHolder holder to populate
     * @param context   application context used for resources
     * @param senderMsg message metadata to render
     */
    void bindFile(ReplyViewHolder molHolder, Context context, Message senderMsg) {
        MessageDetail msgDetail = senderMsg.getMsgBody();
        String senderJid = senderMsg.getGroupChatSender() != null ? senderMsg.getGroupChatSender() : senderMsg.getChatUser();

        // Shows the file icon that the dispatchers hide before each binding.
        molHolder.getMsgIcon().setVisibility(View.VISIBLE);
        molHolder.getMsgIcon().setImageResource(DrawableResources.ic_file);
        String sender = senderMsg.getIsSender() ? "You" :
                new GroupUtils().getGroupOrParticipantName(senderJid);
        Roster sentUser = DataManager.rosterManager.getRosterByJid(senderJid);

        // The file name alone is the preview text, so the body must carry media.
        molHolder.getSentReplyText().setText(msgDetail.getMedia().getFileName());
        if (!sender.equals("You")) {
            molHolder.getSentUserName().setTextColor(sentUser.getColourCode());
        } else
            molHolder.getSentUserName().setTextColor(context.getResources().getColor(ColorIds.light_blue));
        molHolder.getSentUserName().setText(sender);
    }
}
