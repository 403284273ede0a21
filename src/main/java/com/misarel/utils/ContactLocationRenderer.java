/*
 * Fills a ReplyViewHolder's received-reply area for a quoted contact or location message, with the
 * same sender-name and colour rules as the audio and file binding it extends. The contact path
 * shows the contact's name after the contact label. The location path shows the location label and
 * loads a static map image of the stored coordinates into the reply's thumbnail view. Unlike the
 * inherited methods, both take the MessageDetail as a separate argument instead of reading it from
 * the message.
 */
package com.misarel.utils;

import android.content.Context;
import android.view.View;

import com.misarel.ColorIds;
import com.misarel.DrawableResources;
import com.misarel.StringResources;
import com.misarel.chatholders.ReplyViewHolder;
import com.talvotra.data.DataManager;
import com.talvotra.model.ContactMessage;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.Roster;
import com.talvotra.utils.GroupUtils;
import com.talvotra.utils.MediaUtils;

/**
 * Binds contact and location messages into the reply view
 */
@SuppressWarnings("ALL")
class ContactLocationRenderer extends AudioFileRenderer {
    void bindContactMessage(ReplyViewHolder replyViewHolder, Context context, Message message,
                            MessageDetail messageDetail) {
        // The group sender names the author in a group; otherwise the chat user does.
        String chatUser = message.getGroupChatSender() != null ? message.getGroupChatSender() : message.getChatUser();
        replyViewHolder.getReceivedMsgIcon().setVisibility(View.VISIBLE);
        replyViewHolder.getReceivedMsgIcon().setImageResource(DrawableResources.ic_contact_img);
        String userName = message.getIsSender() ? "You" : new GroupUtils()
                .getGroupOrParticipantName(chatUser);
        Roster rosterObject = DataManager.rosterManager.getRosterByJid(chatUser);
        ContactMessage contactMessage = messageDetail.getContact();
        // The title joins the contact label, " : " and the stored contact name, giving "<contact
        // label> : <name>".
        String title = context.getString(StringResources.action_contact) + " : " + contactMessage.getName();
        replyViewHolder.getReceivedReplyText().setText(title);
        // Keyed on the literal "You": own messages use light blue, others the sender's roster
        // colour.
        if (!userName.equals("You"))
            replyViewHolder.getReceivedUserName().setTextColor(rosterObject.getColourCode());
        else
            replyViewHolder.getReceivedUserName().setTextColor(context.getResources().getColor(ColorIds.light_blue));
        replyViewHolder.getReceivedUserName().setText(userName);
    }

    void bindLocationMessage(ReplyViewHolder replyViewHolder, Context context, Message message,
                             MessageDetail messageDetail) {
        String chatUser = message.getGroupChatSender() != null ? message.getGroupChatSender() : message.getChatUser();
        replyViewHolder.getReceivedMsgIcon().setVisibility(View.VISIBLE);
        replyViewHolder.getReceivedMsgIcon().setImageResource(DrawableResources.ic_location);
        String userName = message.getIsSender() ? "You" : new GroupUtils()
                .getGroupOrParticipantName(chatUser);
        Roster rosterObject = DataManager.rosterManager.getRosterByJid(chatUser);
        replyViewHolder.getReceivedReplyText().setText(context.getString(StringResources.action_location));
        if (!userName.equals("You"))
            replyViewHolder.getReceivedUserName().setTextColor(rosterObject.getColourCode());
        else
            replyViewHolder.getReceivedUserName().setTextColor(context.getResources().getColor(ColorIds.light_blue));
        replyViewHolder.getReceivedUserName().setText(userName);
        // The video thumbnail view is reused as the map preview and is made visible before the
        // image load starts.
        replyViewHolder.getReceivedMsgVideo().setVisibility(View.VISIBLE);
        // buildStaticMapUrl receives latitude then longitude, and its result is loaded into the
        // thumbnail view with the map placeholder drawable passed as the fallback image.
        MediaUtils.loadImageWithGlide(context, MapUrlBuilder
        .buildStaticMapUrl(messageDetail.getLocation().getLatitude(),
        messageDetail.getLocation().getLongitude()), replyViewHolder.getReceivedMsgVideo(),
        DrawableResources.ic_map_placeholder);
    }
}
