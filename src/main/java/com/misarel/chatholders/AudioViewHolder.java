/*
 * Looks up, once per inflated audio chat row, the child views a binder needs and keeps them in
 * fields, so later binds do not repeat findViewById searches. These include the row container,
 * spacer, time and duration labels, seek bar, upload progress, and the action, cancel, retry,
 * favourite and forward icons. Every lookup runs in the constructor, and the getters only return
 * the stored references. findViewById returns null for an id the inflated layout lacks, so a
 * getter can return null for a row type whose layout omits that view. The status image is not
 * looked up here.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.misarel.ResourceIds;
import com.misarel.views.CustomTextView;

/**
 * To hold the audio message view and set reference for all the views present in it.
 */
public class AudioViewHolder extends BaseChatViewHolder {

    /**
     * Protected so subclasses can reach the row container and spacer directly.
     */
    protected View audioRow, spaceView;
    private CustomTextView timeText, durationText;
    private ImageView cancelIcon, actionIcon, favoriteIconSecond, forwardIcon, retryIcon;
    private ProgressBar uploadProgress;
    /**
     * Package-private and left unset by this constructor; AudioStatusViewHolder assigns it after
     * calling super.
     */
    ImageView statusImage;
    private SeekBar seekBar, seekBarSecond;
    private ImageView favoriteIcon;

    /**
     * Constructor to initialise the view.
     *
     * @param itemView the view
     */
    public AudioViewHolder(View itemView) {
        super(itemView);
        audioRow = itemView.findViewById(ResourceIds.row_chat_audio);
        spaceView = itemView.findViewById(ResourceIds.space_view);
        timeText = itemView.findViewById(ResourceIds.text_audio_time);
        durationText = itemView.findViewById(ResourceIds.text_audio_duration);
        retryIcon = itemView.findViewById(ResourceIds.view_retry);
        actionIcon = itemView.findViewById(ResourceIds.image_audio_action);
        uploadProgress = itemView.findViewById(ResourceIds.progress_audio_upload);
        seekBar = itemView.findViewById(ResourceIds.seek_audio_progress);
        cancelIcon = itemView.findViewById(ResourceIds.image_audio_cancel);
        favoriteIcon = itemView.findViewById(ResourceIds.image_audio_favorite);
        favoriteIconSecond = itemView.findViewById(ResourceIds.image_audio_favorite);
        seekBarSecond = itemView.findViewById(ResourceIds.seek_audio_progress);
        forwardIcon = itemView.findViewById(ResourceIds.send_img_forward);
    }

    public ImageView getFavouriteIconSecond() {
        return favoriteIconSecond;
    }

    public ImageView getFavoriteIcon() {
        return favoriteIcon;
    }

    public SeekBar getSeekBarSecond() {
        return seekBarSecond;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public ImageView getCancelIcon() {
        return cancelIcon;
    }

    public ImageView getActionIcon() {
        return actionIcon;
    }

    /**
     * Returns null for holders whose constructor never assigns statusImage, such as
     * AudioSentViewHolder.
     */
    public ImageView getStatusImage() {
        return statusImage;
    }

    public ProgressBar getUploadProgress() {
        return uploadProgress;
    }
    
    public ImageView getForwardIcon() {
        return forwardIcon;
    }

    public View getSpaceView() {
        return spaceView;
    }

    public TextView getDurationText() {
        return durationText;
    }

    public TextView getTimeText() {
        return timeText;
    }

    public ImageView getRetryIcon() {
        return retryIcon;
    }

    public View getAudioRow() {
        return audioRow;
    }
}
