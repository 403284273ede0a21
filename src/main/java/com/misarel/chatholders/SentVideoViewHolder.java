/*
 * Extends the sent image row holder with the video play overlay; the constructor also looks up the
 * chat-type icon and duration text, and getPlayIcon returns only the play icon.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misarel.ResourceIds;

public class SentVideoViewHolder extends SentImageViewHolder {
    private final ImageView playIcon;
    private final ImageView chatTypeIcon;


    public SentVideoViewHolder(View itemView) {
        super(itemView);
        playIcon = itemView.findViewById(ResourceIds.image_send_play);
        chatTypeIcon = itemView.findViewById(ResourceIds.image_sent_chat_type);
        TextView videoTimeText = itemView.findViewById(ResourceIds.text_video_send_duration);
    }
    public ImageView getPlayIcon(){
        return playIcon;
    }
}
