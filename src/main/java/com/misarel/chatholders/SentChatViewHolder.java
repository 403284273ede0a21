/*
 * Looks up the views of a sent text message row once, in the constructor, and hands them out
 * through getters. It adds the delivery status icon, forward icon and sender label that received
 * rows do not have. Sender-name and favourites behaviour comes from BaseChatViewHolder.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misarel.ResourceIds;
import com.misarel.views.MessageTextView;

public class SentChatViewHolder extends BaseChatViewHolder {

    private final View sentContainerView;
    private final MessageTextView sentMessageText;
    private final TextView sentTimeText;
    private final ImageView statusIcon;
    private final ImageView starIcon;
    private final ImageView recallIcon;
    private final LinearLayout rowLayout;
    private final ImageView forwardIcon;
    private final View spaceView;
    private final TextView senderNameView;

    public SentChatViewHolder(View itemView) {
        super(itemView);
        sentContainerView = itemView.findViewById(ResourceIds.view_chat_sender_txt);
        sentMessageText = itemView.findViewById(ResourceIds.text_send_chat);
        sentTimeText = itemView.findViewById(ResourceIds.text_message_sent_time);
        statusIcon = itemView.findViewById(ResourceIds.image_message_status);
        starIcon = itemView.findViewById(ResourceIds.ic_star);
        // These row and spacer ids match those in ReceivedChatViewHolder, so code shared by both
        // row types can look them up the same way.
        rowLayout = itemView.findViewById(ResourceIds.row_chat_text);
        spaceView = itemView.findViewById(ResourceIds.space_view);
        recallIcon = itemView.findViewById(ResourceIds.image_sent_recall);
        forwardIcon = itemView.findViewById(ResourceIds.send_img_forward);
        senderNameView = itemView.findViewById(ResourceIds.sender_shape);

    }

    /**
     * Declared as View although the field is an ImageView, so callers need a cast to use image
     * methods on it.
     */
    public  View getStarIcon(){
        return starIcon;
    }

    public TextView getSenderNameView(){
        return senderNameView;
    }

    public ImageView getStatusIcon(){
        return statusIcon;
    }

    public ImageView getRecallIcon(){
        return recallIcon;
    }

    public View getSpaceView(){
        return spaceView;
    }

    public MessageTextView getMessageText(){
        return sentMessageText;
    }

    public TextView getTimeText(){
        return sentTimeText;
    }

    public LinearLayout getRowLayout(){
        return rowLayout;
    }

    public  View getContainerView(){
        return sentContainerView;
    }
}
