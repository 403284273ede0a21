package com.misarel.utils;

import android.content.Context;
import android.view.View;

import com.misarel.ColorIds;
import com.misarel.DrawableResources;
import com.misarel.StringResourceIds;
import com.misarel.chatholders.ReplyViewHolder;
import com.talvotra.data.DataManager;
import com.talvotra.model.ContactMessage;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.model.Roster;
import com.talvotra.utils.GroupUtils;
import com.talvotra.utils.MediaUtils;

/**
 * Binds contact and location messages.
 *
 */
class ContactLocationBinder extends BaseMessageBinder {
    /**
     * Binds a contact message.
     *
     * @param context    context used for resources
     * @param molHolder  view holder to populate
     * @param replyMessage message payload
     * @param msgBody    parsed message body containing contact
     */
    void bindContact(ReplyViewHolder molHolder, Context context, Message replyMessage, MessageDetail msgBody) {
        // Group messages use the group chat sender, and one-to-one messages use the chat user.
        String senderJid = replyMessage.getGroupChatSender() != null ? replyMessage.getGroupChatSender() : replyMessage.getChatUser();

        // Contact and location replies write into the sent-side views (getMsgIcon,
        // getSentReplyText, getSentUserName), whichever dispatcher calls them.
        molHolder.getMsgIcon().setVisibility(View.VISIBLE);
        molHolder.getMsgIcon().setImageResource(DrawableResources.ic_contact_img);
        String sender = replyMessage.getIsSender() ? "You" :
                new GroupUtils().getGroupOrParticipantName(senderJid);
        Roster sentUser = DataManager.rosterManager.getRosterByJid(senderJid);
        ContactMessage contactMessage = msgBody.getContact();
        // The body must carry a contact. The text is the contact label, then " : ", then the
        // stored name.
        String contactText = context.getString(StringResourceIds.action_contact) + " : " + contactMessage.getName();

        molHolder.getSentReplyText().setText(contactText);
        // Own messages show "You" in light blue. Others take the roster colour, so a roster entry
        // must exist for that JID.
        if (!sender.equals("You")) {
            molHolder.getSentUserName().setTextColor(sentUser.getColourCode());
        } else
            molHolder.getSentUserName().setTextColor(context.getResources().getColor(ColorIds.light_blue));
        molHolder.getSentUserName().setText(sender);
    }

    /**
     * Binds a location message and renders a map snapshot.
     *
     * @param context     context used for resources
     * @param molHolder   view holder to populate
     * @param replyMessage  message payload
     * @param msgBody     parsed message body containing location
     */
    void bindLocation(ReplyViewHolder molHolder, Context context, Message replyMessage, MessageDetail msgBody) {
        // Fetch userJId from Message Object
        String senderJid = replyMessage.getGroupChatSender() != null ? replyMessage.getGroupChatSender() : replyMessage.getChatUser();

        molHolder.getMsgIcon().setVisibility(View.VISIBLE);
        molHolder.getMsgIcon().setImageResource(DrawableResources.ic_location);
        // The sender is resolved the same way as for contacts, and the roster entry must exist for
        // non-own senders.
        String sender = replyMessage.getIsSender() ? "You" :
                new GroupUtils().getGroupOrParticipantName(senderJid);
        Roster sentUser = DataManager.rosterManager.getRosterByJid(senderJid);
        molHolder.getSentReplyText().setText(context.getString(StringResourceIds.action_location));
        if (!sender.equals("You")) {
            molHolder.getSentUserName().setTextColor(sentUser.getColourCode());
        }
        else
            molHolder.getSentUserName().setTextColor(context.getResources().getColor(ColorIds.light_blue));
        molHolder.getSentUserName().setText(sender);

        // Create url for static map image to preview in message list item
        molHolder.getMsgVideo().setVisibility(View.VISIBLE);
        // The body must carry a location. Its latitude and longitude form the static map URL, and
        // the map placeholder drawable is passed along with the load.
        String url = MapUrlBuilder.buildStaticMapUrl(msgBody.getLocation().getLatitude(), msgBody.getLocation().getLongitude());
        MediaUtils.loadImageWithGlide(context, url, molHolder.getMsgVideo(), DrawableResources.ic_map_placeholder);
    }
}
