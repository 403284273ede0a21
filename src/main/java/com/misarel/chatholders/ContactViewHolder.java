/*
 * Holds references to the views of a contact-card chat row, found once in the constructor so
 * binding code can reach the row, name label, time label and favourite icon through getters.
 * ContactActionViewHolder and ContactStatusViewHolder extend it and run their own lookups after
 * this constructor returns.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misarel.ResourceIds;
import com.misarel.views.CircularImageView;
import com.misarel.views.CustomTextView;

/**
 * To hold the contact message view and set reference for all the views present in it.
 */
public class ContactViewHolder extends BaseChatViewHolder {

    private LinearLayout contactRow;
    private View spaceView;
    private CustomTextView nameText, timeText;
    private ImageView favoriteIcon;

    /**
     * Constructor to initialise the view.
     *
     * @param itemView the view
     */
    public ContactViewHolder(View itemView) {
        super(itemView);
        // Each lookup yields null if the inflated layout has no view with that id, and the
        // matching getter then returns null.
        contactRow = itemView.findViewById(ResourceIds.row_chat_contact);
        spaceView = itemView.findViewById(ResourceIds.space_view);
        CircularImageView contactPicture =  itemView.findViewById(ResourceIds.image_contact_picture);
        nameText = itemView.findViewById(ResourceIds.text_contact_name);
        favoriteIcon = itemView.findViewById(ResourceIds.image_audio_favorite);
        timeText = itemView.findViewById(ResourceIds.text_audio_time);
    }

    public ImageView getFavoriteIcon() {
        return favoriteIcon;
    }

    public CustomTextView getNameText() {
        return nameText;
    }

    public CustomTextView getTimeText() {
        return timeText;
    }

    public LinearLayout getContactRow() {
        return contactRow;
    }


}
