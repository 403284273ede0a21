package com.misarel.newchat.style;

import android.content.Context;
import android.text.TextUtils;

import com.misarel.chatholders.BaseChatViewHolder;
import com.misarel.utils.ReceiverMessageDispatcher;
import com.misarel.utils.SenderMessageDispatcher;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;

/**
 * Sets a row's reply preview and starred state, the way MessageHelper does it for image rows.
 */
public class BubbleStyler {

    /** The preview shows only while the replied message is still stored. */
    public void styleReceived(BaseChatViewHolder holder, Message message, Context context) {
        if (!TextUtils.isEmpty(message.getReplyTo()) && DataManager.blockManager.getMessageByMid(message.getReplyTo()) != null) {
            holder.showReplyView();
            new ReceiverMessageDispatcher().bindMessage(context, holder, message.getReplyTo());
        } else {
            holder.hideReplyView();
        }
        holder.setStarred(Boolean.TRUE.equals(message.getFavourite()));
    }

    /** Without a detail the message's own body is read. */
    public void styleSent(BaseChatViewHolder holder, Message message, Context context, MessageDetail detail) {
        MessageDetail body = detail != null ? detail : message.getMsgBody();
        if (body != null && !TextUtils.isEmpty(body.getReplyTo())) {
            message.setReplyTo(body.getReplyTo());
            holder.showReplyView();
            new SenderMessageDispatcher().bindMessage(context, holder, message.getReplyTo());
        } else {
            holder.hideReplyView();
        }
        holder.setStarred(Boolean.TRUE.equals(message.getFavourite()));
    }
}
