/*
 * Caches the views of a received-location chat row, found once in the constructor: the location
 * container, map image, received-time label, star icon, spacer and forward icon. The getters
 * expose the image, star icon, time label and layout.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misarel.ResourceIds;

/**
 * To hold the received location message view and set reference for all the views present in it.
 */
public class ReceivedLocationViewHolder extends BaseChatViewHolder {

    private ImageView locImage, starIcon, forwardIcon;
    private TextView receivedLocTimeText;
    private RelativeLayout locLayout;
    private View spaceView;
    private View receivedLocationView;

    /**
     * Constructor to initialise the view.
     *
     * @param itemView the view
     */
    public ReceivedLocationViewHolder(View itemView) {
        super(itemView);
        receivedLocationView = itemView.findViewById(ResourceIds.view_chat_rev_loc);
        receivedLocTimeText = itemView.findViewById(ResourceIds.text_loc_rev_time);
        locLayout = itemView.findViewById(ResourceIds.row_chat_location);
        locImage = itemView.findViewById(ResourceIds.image_loc_rev);
        spaceView = itemView.findViewById(ResourceIds.space_view);
        // Uses ic_star_rv, the same star id ReceivedImageViewHolder uses, while the sent holders
        // use ic_star.
        starIcon = itemView.findViewById(ResourceIds.ic_star_rv);
        forwardIcon = itemView.findViewById(ResourceIds.send_img_forward);
    }

    public ImageView getLocImage() {
        return locImage;
    }

    public ImageView getStarIcon() {
        return starIcon;
    }

    public TextView getLocTimeText() {
        return receivedLocTimeText;
    }

    public RelativeLayout getLocLayout() {
        return locLayout;
    }
}
