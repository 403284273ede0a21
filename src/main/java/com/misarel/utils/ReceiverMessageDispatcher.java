package com.misarel.utils;

import android.content.Context;
import android.view.View;

import com.misarel.chatholders.ReplyViewHolder;
import com.talvotra.data.DataManager;
import com.talvotra.data.MessageRepository;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;

/**
 * Prepares received message views and delegates rendering to receiver binders.
 */
public class ReceiverMessageDispatcher extends ReceiverMediaTextBinder {

    /**
     * Resets UI and routes received message to the proper binder.
     *
     * @param context  application context
     * @param molHolder target view holder
     * @param id        message identifier
     */
    public void bindMessage(final Context context, final ReplyViewHolder molHolder, final String id) {
        // Resets the received-side views left from a previous binding. Each binder re-shows only
        // what its type needs.
        molHolder.getCloseReceivedReplyIcon().setVisibility(View.GONE);
        molHolder.getReceivedMsgVideo().setVisibility(View.GONE);
        molHolder.getReceivedMsgIcon().setVisibility(View.GONE);

        MessageRepository messageRepository = DataManager.blockManager;
        Message replyMessage = messageRepository.getMessageByMid(id);
        // getMessageByMid may return null, so the lookup falls back to getDeletedMessageByMid. One of the two must
        // find the message, because its body is read directly below.
        if (replyMessage == null) {
            replyMessage = messageRepository.getDeletedMessageByMid(id);
        }

        MessageDetail msgBody = replyMessage.getMsgBody();
        // "text" and "auto_text" share the text binder, and "image" and "video" share the media
        // binder.
        switch (msgBody.getMessageType()) {
            case "text":
            case "auto_text":
                bindText(context, molHolder, replyMessage);
                break;

            case "location":
                bindLocationMessage(molHolder, context, replyMessage, msgBody);
                break;

            case "image":
            case "video":
                bindMedia(context, molHolder, replyMessage);
                break;

            case "audio":
                bindAudioMessage(molHolder, context, replyMessage);
                break;

            case "contact":
                bindContactMessage(molHolder, context, replyMessage, msgBody);
                break;

            case "file":
                bindFileMessage(molHolder, context, replyMessage);
                break;

            // Unsupported types get only the reset above.
            default:
                // Do nothing
        }
    }
}
