package com.misarel.chatholders;

import android.view.View;

/**
 * Audio message view holder that only uses the views referenced by {@link AudioViewHolder}.
 */
public class AudioSentViewHolder extends AudioViewHolder {

    /**
     * Constructor to initialise the view.
     *
     * @param itemView the view
     */
    public AudioSentViewHolder(View itemView) {
        // This constructor binds nothing beyond the base lookups, so statusImage is left
        // unassigned here.
        super(itemView);
    }
}
