package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;

import com.misarel.ResourceIds;
import com.misarel.views.CustomTextView;

/**
 * To hold the contact message view with an action text and a status icon.
 */
public class ContactStatusViewHolder extends ContactViewHolder {

    private CustomTextView actionText;
    private final ImageView statusIcon;

    /**
     * Constructor to initialise the view.
     *
     * @param itemView the view
     */
    public ContactStatusViewHolder(View itemView) {
        super(itemView);
        actionText = itemView.findViewById(ResourceIds.text_contact_action);
        // This reuses the audio status ID image_audio_status. The contact status layout must
        // declare that ID, or the icon is null.
        statusIcon = itemView.findViewById(ResourceIds.image_audio_status);
    }

    public CustomTextView getActionText() {
        return actionText;
    }


    public ImageView getStatusIcon() {
        return statusIcon;
    }
}
