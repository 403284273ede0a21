/*
 * Extends the received image row holder with the video play overlay; the constructor also looks up
 * the chat-type icon and duration text, while only the play icon is returned to callers through
 * getPlayIcon.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misarel.ResourceIds;

public class ReceivedVideoViewHolder extends ReceivedImageViewHolder {
    private final ImageView playIcon ;
    private final ImageView chatTypeIcon;

    public ReceivedVideoViewHolder(View itemView) {
        super(itemView);
        playIcon = itemView.findViewById(ResourceIds.image_receive_play);
        chatTypeIcon = itemView.findViewById(ResourceIds.image_receive_chat_type);
        TextView videoTimeText = itemView.findViewById(ResourceIds.text_video_receive_duration);

    }

    public ImageView getPlayIcon(){
        return playIcon;
    }
}
