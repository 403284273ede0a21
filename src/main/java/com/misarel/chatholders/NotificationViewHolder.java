/*
 * Adds the notification label to the reply views this class inherits through DateViewHolder, so
 * one holder serves notification rows.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.TextView;

import com.misarel.ResourceIds;

public class NotificationViewHolder extends DateViewHolder {

    private final TextView notificationText;


    /**
     * Constructor to initialise the view.
     *
     * @param view the view
     */
    public NotificationViewHolder(View view) {
        super(view);
        notificationText = view.findViewById(ResourceIds.text_notification);
    }

    public TextView getNotificationText() {
        return notificationText;
    }
}
