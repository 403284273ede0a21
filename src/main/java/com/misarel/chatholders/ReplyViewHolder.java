/*
 * Base holder for chat rows that can show a quoted reply. It looks up both the sent-reply and the
 * received-reply preview rows, with their text, user name, thumbnail, video and close views, and
 * keeps them in fields. A given row layout may contain only one of the two previews, so any of
 * these fields can be null. The show and hide methods either check for null or pick whichever
 * preview exists. DateViewHolder extends it, and through that class NotificationViewHolder and
 * UpdateViewHolder inherit the same lookups.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.ResourceIds;
import com.misarel.views.CustomTextView;
import com.misarel.views.MessageTextView;

public class ReplyViewHolder extends RecyclerView.ViewHolder {

    private final View sentReplyRow, receivedReplyRow;
    private final MessageTextView sentReplyText, receivedReplyText;
    private final CustomTextView receivedUserName,sentUserName;
    private final ImageView msgIcon, msgVideo, receivedMsgIcon, receivedMsgVideo, closeReplyIcon, closeReceivedReplyIcon;
    /**
     * Public and final, so callers read the field directly instead of through a getter.
     */
    public final TextView senderShape;

    /**
     * Package-private, so only classes in this package can create it; subclasses such as
     * DateViewHolder reach it through super.
     */
    ReplyViewHolder(View view) {
        super(view);
        sentReplyRow = view.findViewById(ResourceIds.view_text_sent_reply);
        receivedReplyRow = view.findViewById(ResourceIds.view_text_received_reply);
        sentReplyText = view.findViewById(ResourceIds.text_reply_chat);
        receivedReplyText = view.findViewById(ResourceIds.text_reply_received_chat);
        receivedUserName = view.findViewById(ResourceIds.text_received_reply_user_name);
        sentUserName = view.findViewById(ResourceIds.text_reply_user_name);
        msgIcon = view.findViewById(ResourceIds.msg_item_icon);
        msgVideo = view.findViewById(ResourceIds.msg_image_video);
        receivedMsgIcon = view.findViewById(ResourceIds.msg_received_item_icon);
        receivedMsgVideo = view.findViewById(ResourceIds.msg_received_image_video);
        closeReplyIcon = view.findViewById(ResourceIds.close_reply);
        closeReceivedReplyIcon = view.findViewById(ResourceIds.close_received_reply);
        senderShape = view.findViewById(ResourceIds.sender_shape);
    }

    public ImageView getMsgIcon() {
        return msgIcon;
    }

    /**
     * The reply preview of this row: a row's layout holds either the sent or the received one.
     */
    public View getReplyLayout() {
        // When both rows exist the sent row wins; when neither exists this returns null.
        return sentReplyRow != null ? sentReplyRow : receivedReplyRow;
    }

    /**
     * Unlike showSentReply, this has no null check, so it throws NullPointerException on a row
     * that has neither preview; hideReplyView behaves the same way.
     */
    public void showReplyView() {
        getReplyLayout().setVisibility(View.VISIBLE);
    }

    public void hideReplyView() {
        getReplyLayout().setVisibility(View.GONE);
    }

    public ImageView getCloseReceivedReplyIcon() {
        return closeReceivedReplyIcon;
    }

    public View getReceivedReplyRow() {
        return receivedReplyRow;
    }

    public View getSentReplyRow() {
        return sentReplyRow;
    }

    public ImageView getCloseReplyIcon() {
        return closeReplyIcon;
    }

    public MessageTextView getReceivedReplyText() {
        return receivedReplyText;
    }

    public CustomTextView getReceivedUserName() {
        return receivedUserName;
    }

    public MessageTextView getSentReplyText() {
        return sentReplyText;
    }

    public CustomTextView getSentUserName() {
        return sentUserName;
    }

    /**
     * Method to Hide the Sent reply message header.
     */
    public void hideSentReply() {
        // On rows without a sent preview this does nothing.
        if (null != sentReplyRow) {
            sentReplyRow.setVisibility(View.GONE);
        }
    }

    /**
     * Method to display the received reply message header.
     */
    public void showReceivedReply() {
        // Only visibility changes here; the reply text and user name views have to be filled
        // through their getters.
        if (null != receivedReplyRow) {
            receivedReplyRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method to display the Sent reply message header.
     */
    public void showSentReply() {
        if (null != sentReplyRow) {
            sentReplyRow.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getReceivedMsgVideo() {
        return receivedMsgVideo;
    }

    public ImageView getReceivedMsgIcon() {
        return receivedMsgIcon;
    }

    public ImageView getMsgVideo() {
        return msgVideo;
    }


}
