/*
 * Caches the views of a sent-image chat row. These are the image and its row containers, the sent
 * time, the star, status and forward icons, and the upload progress layout with its cancel icon
 * and two progress bars. It also holds a retry label, the caption block with its own text, status
 * and time, and a carbon download block with a file-size label. Each view is found once in the
 * constructor, and the caption and carbon views are searched inside their containers.
 * SentBalloonViewHolder extends it with a balloon layout.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misarel.ResourceIds;

/**
 * To hold the sent image message view and set reference for all the views present in it.
 */
public class SentImageViewHolder extends BaseChatViewHolder {

    private ImageView uploadCancelIcon, statusIcon, sentImage, starIcon, captionStatusIcon, forwardIcon;
    private ProgressBar rotateProgress, sentProgress;
    private TextView carbonFileSizeText, retryText, captionTimeText, captionText,sentTimeText;
    private View spaceView, carbonDownloadView, captionView;
    private View sentImageRow;
    private View imageRow;
    private RelativeLayout uploadProgressLayout;


    /**
     * Constructor to initialise the view.
     *
     * @param itemView the view
     */
    public SentImageViewHolder(View itemView) {
        super(itemView);
        sentImageRow = itemView.findViewById(ResourceIds.view_chat_send_img);
        sentTimeText = itemView.findViewById(ResourceIds.text_message_sent_time);
        starIcon = itemView.findViewById(ResourceIds.ic_star);
        TextView fileSizeText =  itemView.findViewById(ResourceIds.text_file_size);
        retryText = itemView.findViewById(ResourceIds.text_retry);
        sentImage = itemView.findViewById(ResourceIds.image_send_item);
        statusIcon = itemView.findViewById(ResourceIds.image_message_status);
        rotateProgress = itemView.findViewById(ResourceIds.progress_send_image_rotate);
        sentProgress = itemView.findViewById(ResourceIds.progress_send_image);
        imageRow = itemView.findViewById(ResourceIds.row_chat_image);
        uploadCancelIcon = itemView.findViewById(ResourceIds.img_upload_cancel);
        uploadProgressLayout = itemView.findViewById(ResourceIds.view_send_upload_progress);
        spaceView = itemView.findViewById(ResourceIds.space_view);
        // This container must exist in every layout used with this holder, because the three
        // caption lookups below call findViewById on it and a null container throws
        // NullPointerException.
        captionView = itemView.findViewById(ResourceIds.view_sent_image_caption);
        // Caption text, status icon and time are read from the caption container only, so a
        // matching view outside it is not used.
        captionText = captionView.findViewById(ResourceIds.txt_caption_sent_chat);
        captionStatusIcon = captionView.findViewById(ResourceIds.caption_image_send_status);
        captionTimeText = captionView.findViewById(ResourceIds.caption_text_send_image_time);
        // Same precondition as captionView: the next line searches inside this view.
        carbonDownloadView =  itemView.findViewById(ResourceIds.view_sent_carbon_download);
        // Searching inside the carbon view picks the text_file_size label within that block; a
        // search on the whole row would return the first view with that id anywhere in the tree.
        carbonFileSizeText = carbonDownloadView.findViewById(ResourceIds.text_file_size);
        forwardIcon= itemView.findViewById(ResourceIds.send_img_forward);
    }

    public ImageView getUploadCancelIcon() {
        return uploadCancelIcon;
    }

    public ImageView getSentImage() {
        return sentImage;
    }

    public ImageView getStatusIcon() {
        return statusIcon;
    }

    public ImageView getForwardIcon()
    {
        return forwardIcon;
    }

    public ImageView getCaptionStatusIcon() {
        return captionStatusIcon;
    }

    public ImageView getStarIcon() {
        return starIcon;
    }

    public ProgressBar getSentProgress() {
        return sentProgress;
    }

    public ProgressBar getRotateProgress() {
        return rotateProgress;
    }

    public View getSpaceView() {
        return spaceView;
    }

    public TextView getCarbonFileSizeText() {
        return carbonFileSizeText;
    }

    public TextView getCaptionText() {
        return captionText;
    }

    public TextView getRetryText() {
        return retryText;
    }

    public TextView getSentTimeText() {
        return sentTimeText;
    }

    public TextView getCaptionTimeText() {
        return captionTimeText;
    }

    public View getImageRow() {
        return imageRow;
    }

    public View getCaptionView() {
        return captionView;
    }

    public View getSentImageRow() {
        return sentImageRow;
    }

    public View getCarbonDownloadView() {
        return carbonDownloadView;
    }

    public RelativeLayout getUploadProgressLayout() {
        return uploadProgressLayout;
    }
}
