package com.misarel.chatholders;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.misarel.ResourceIds;

/**
 * View holder class for date view.
 */
public class DateViewHolder extends ReplyViewHolder {

    private TextView dateText;

    /**
     * This constructor is package-private, so only classes in this package can create or subclass
     * this holder.
     */
    DateViewHolder(View view) {
        super(view);
        ViewStub dateStub = view.findViewById(ResourceIds.view_message_date);
    }

    /**
     * Method to Hide the Message header.
     */
    public void hideDate() {
        // This does nothing while dateText is null.
        if (null != dateText) {
            dateText.setVisibility(View.GONE);
        }
    }


}
