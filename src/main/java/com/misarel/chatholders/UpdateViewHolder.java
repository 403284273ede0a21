/*
 * Holds an update row. On top of the reply views inherited through DateViewHolder, it looks up the
 * update text, a sent-time label and a status icon, reusing the file-row ids text_file_sent_time
 * and image_file_status.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misarel.ResourceIds;
import com.misarel.views.CustomTextView;

/**
 * View holder class for update view.
 */
public class UpdateViewHolder extends DateViewHolder {

    /**
     * These fields are package-private, so code in this package can read them directly as well as
     * through the getters.
     */
    TextView updateText;
    CustomTextView sentTimeText;
    ImageView statusIcon;

    public UpdateViewHolder(View view) {
        super(view);

        updateText = view.findViewById(ResourceIds.update);
        sentTimeText = (CustomTextView) view.findViewById(ResourceIds.text_file_sent_time);
        statusIcon = (ImageView) view.findViewById(ResourceIds.image_file_status);
    }

    public ImageView getStatusIcon() {
        return statusIcon;
    }

    public CustomTextView getSentTimeText() {
        return sentTimeText;
    }

    public TextView getUpdateText() {
        return updateText;
    }
}
