package com.misarel.utils;

import android.content.Context;
import android.view.View;

import com.misarel.chatholders.ReplyViewHolder;
import com.talvotra.data.DataManager;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;

/**
 * Cleans chat UI and routes sender-side messages to the correct binder.
 *
 */
public class SenderMessageDispatcher extends SenderMediaTextBinder {

    /**
     * Clears transient message views and routes to the corresponding binder logic.
     *
     * @param context application context
     * @param molHolder target view holder
     * @param id message identifier
     */
    public void bindMessage(final Context context,
                            final ReplyViewHolder molHolder, final String id) {
        // The holder is reused across bindings, so the close icon, preview and type icon are
        // hidden first. Only the binders that need them make them visible again.
        molHolder.getCloseReplyIcon().setVisibility(View.GONE);
        molHolder.getMsgVideo().setVisibility(View.GONE);
        molHolder.getMsgIcon().setVisibility(View.GONE);

        // The message may be missing from the repository once deleted; the preview is then hidden,
        // as on the received side.
        Message replyMessage = DataManager.blockManager.getMessageByMid(id);
        if (replyMessage == null) {
            molHolder.hideReplyView();
            return;
        }
        MessageDetail msgBody = replyMessage.getMsgBody();
        switch (msgBody.getMessageType()) {
            case "text":
            case "auto_text":
                bindText(context, molHolder, replyMessage);
                break;
            case "location":
                bindLocation(molHolder, context, replyMessage, msgBody);
                break;
            case "image":
            case "video":
                bindMedia(context, molHolder, replyMessage);
                break;

            case "audio":
                bindAudio(molHolder, context, replyMessage);
                break;

            case "contact":
                bindContact(molHolder, context, replyMessage, msgBody);
                break;

            case "file":
                bindFile(molHolder, context, replyMessage);
                break;

            // Unknown types leave the views in the reset state above. Reply text and name from an
            // earlier binding remain.
            default:
                // Do nothing
        }

    }
}
