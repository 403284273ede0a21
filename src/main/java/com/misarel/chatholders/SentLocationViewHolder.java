/*
 * Caches the views of a sent-location chat row, each found once in the constructor: the location
 * container, map image, sent-time label, status, star and forward icons, and the spacer. It
 * parallels ReceivedLocationViewHolder but uses the send ids and the ic_star id of the sent rows.
 * Its getters expose the image, star icon, time label and layout.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misarel.ResourceIds;

/**
 * To hold the sent location message view and set reference for all the views present in it.
 */
public class SentLocationViewHolder extends BaseChatViewHolder {

    private ImageView statusIcon, locImage, starIcon, forwardIcon;
    private TextView sentLocTimeText;
    private RelativeLayout locLayout;
    private View spaceView;
    private View sentLocationView;

    /**
     * Constructor to initialise the view.
     *
     * @param itemView the view
     */
    public SentLocationViewHolder(View itemView) {
        super(itemView);
        sentLocationView = itemView.findViewById(ResourceIds.view_chat_send_loc);
        sentLocTimeText = itemView.findViewById(ResourceIds.text_send_loc_time);
        statusIcon = itemView.findViewById(ResourceIds.image_loc_send_status);
        // row_chat_location is the same id ReceivedLocationViewHolder uses for its layout.
        locLayout = itemView.findViewById(ResourceIds.row_chat_location);
        locImage = itemView.findViewById(ResourceIds.image_location_send);
        spaceView = itemView.findViewById(ResourceIds.space_view);
        starIcon = itemView.findViewById(ResourceIds.ic_star);
        forwardIcon = itemView.findViewById(ResourceIds.send_img_forward);
    }

    public ImageView getLocImage() {
        return locImage;
    }

    public ImageView getStarIcon() {
        return starIcon;
    }

    public TextView getSentLocTimeText() {
        return sentLocTimeText;
    }

    public RelativeLayout getLocLayout() {
        return locLayout;
    }

}
