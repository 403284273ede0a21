package com.misarel.chatholders;

import android.view.View;

import com.misarel.ResourceIds;
import com.misarel.views.CustomTextView;

/**
 * To hold the contact with action message view and set reference for all the views present in it.
 */
public class ContactActionViewHolder extends ContactViewHolder {

    private CustomTextView actionText;
    private final CustomTextView saveText;
    private View contactSeparator, actionSeparator;

    /**
     * Constructor to initialise the view.
     *
     * @param itemView the view
     */
    public ContactActionViewHolder(View itemView) {
        // The ContactViewHolder lookups run first. The action and save texts are then bound from
        // the same row.
        super(itemView);
        actionText = itemView.findViewById(ResourceIds.text_contact_action);
        // saveText is final, so it must be assigned exactly once in this constructor, as here.
        saveText = itemView.findViewById(ResourceIds.text_contact_save);
        contactSeparator = itemView.findViewById(ResourceIds.view_contact_separator);
        actionSeparator = itemView.findViewById(ResourceIds.view_action_separator);
    }

    public CustomTextView getActionText() {
        return actionText;
    }


    public CustomTextView getSaveText() {
        return saveText;
    }
}
