package com.misarel.chatholders;

import android.view.View;
import android.widget.LinearLayout;

import com.misarel.ResourceIds;

/**
 * To hold the sent image message view that also has a balloon layout.
 */
public class SentBalloonViewHolder extends SentImageViewHolder {

    private LinearLayout balloon;

    public SentBalloonViewHolder(View itemView) {
        super(itemView);
        // This is bound after all the SentImageViewHolder lookups. It is null if the layout has no
        // baloon ID.
        balloon = itemView.findViewById(ResourceIds.baloon);
    }

    public LinearLayout getBalloon() {
        return balloon;
    }

}
