/*
 * Fills the received-reply area of a ReplyViewHolder for a quoted audio or file message: an icon,
 * a one-line title, and the name of whoever sent the quoted message. Both methods take the quoted
 * sender to be the group chat sender when there is one, else the chat user. They label the local
 * user's own messages "You" in light blue, and anyone else by participant name in that contact's
 * roster colour. Neither method keeps state, so they can be called in any order.
 */
package com.misarel.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.misarel.ColorIds;
import com.misarel.DrawableResources;
import com.misarel.StringResources;
import com.misarel.chatholders.ReplyViewHolder;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.Roster;
import com.talvotra.utils.GroupUtils;

/**
 * Binds audio and file messages into the reply view
 */
@SuppressWarnings("ALL")
public class AudioFileRenderer {
    void bindAudioMessage(ReplyViewHolder replyViewHolder, Context context, Message message) {
        MessageDetail messageDetail = message.getMsgBody();
        // In a group the per-message sender identifies the author; when getGroupChatSender is null
        // the chat user is used instead.
        String chatUser = message.getGroupChatSender() != null ? message.getGroupChatSender() : message.getChatUser();
        replyViewHolder.getReceivedMsgIcon().setVisibility(View.VISIBLE);
        replyViewHolder.getReceivedMsgIcon().setImageResource(DrawableResources.ic_record);
        String userName = message.getIsSender() ? "You"
                : new GroupUtils().getGroupOrParticipantName(chatUser);
        Roster rosterObject = DataManager.rosterManager.getRosterByJid(chatUser);
        // The stored duration string is appended unchanged in parentheses, so a stored "00:12"
        // yields "<audio title> (00:12)".
        String title = context.getString(StringResources.title_audio) + " (" + messageDetail.getMedia().getDuration() + ")";
        replyViewHolder.getReceivedReplyText().setText(title);
        // The colour choice keys off the literal "You" set above, so the label and its colour
        // always change together.
        if (!userName.equals("You"))
            replyViewHolder.getReceivedUserName().setTextColor(rosterObject.getColourCode());
        else
            replyViewHolder.getReceivedUserName().setTextColor(context.getResources().getColor(ColorIds.light_blue));
        replyViewHolder.getReceivedUserName().setText(userName);

    }

    void bindFileMessage(ReplyViewHolder replyViewHolder, Context context, Message message) {
        MessageDetail messageDetail = message.getMsgBody();
        String chatUser = message.getGroupChatSender() != null ? message.getGroupChatSender() : message.getChatUser();
        replyViewHolder.getReceivedMsgIcon().setVisibility(View.VISIBLE);
        replyViewHolder.getReceivedMsgIcon().setImageResource(DrawableResources.ic_file);
        String userName = message.getIsSender() ? "You"
                : new GroupUtils().getGroupOrParticipantName(chatUser);
        Roster rosterObject = DataManager.rosterManager.getRosterByJid(chatUser);
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the generic
        // file title; a stored name such as "report.pdf" is shown as is.
        String title = TextUtils.isEmpty(messageDetail.getMedia().getFileName()) ? context.getString(StringResources.title_file)
                : messageDetail.getMedia().getFileName();
        replyViewHolder.getReceivedReplyText().setText(title);
        if (!userName.equals("You"))
            replyViewHolder.getReceivedUserName().setTextColor(rosterObject.getColourCode());
        else
            replyViewHolder.getReceivedUserName().setTextColor(context.getResources().getColor(ColorIds.light_blue));
        replyViewHolder.getReceivedUserName().setText(userName);
    }
}
