package com.misarel.chatholders;

import android.view.View;

/**
 * To hold the received media message view and set reference for all the views present in it.
 */
public class ReceivedMediaViewHolder extends ReceivedImageViewHolder {


    /**
     * Constructor to initialise the view.
     *
     * @param view the view
     */
    public ReceivedMediaViewHolder(View view) {
        // Adds no lookups of its own, so it binds exactly the views ReceivedImageViewHolder binds.
        super(view);
    }
}
