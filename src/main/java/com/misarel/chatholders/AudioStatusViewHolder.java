package com.misarel.chatholders;

import android.view.View;

import com.misarel.ResourceIds;

/**
 * Audio message view holder that also references the audio status image.
 */
public class AudioStatusViewHolder extends AudioViewHolder {

    /**
     * Constructor to initialise the view.
     *
     * @param view the view
     */
    public AudioStatusViewHolder(View view) {
        super(view);
        // This must come after super(): the base constructor never sets statusImage, so this line
        // is what fills it for this holder.
        statusImage = view.findViewById(ResourceIds.image_audio_status);
    }
}
