/*
 * Caches the views of a received-image chat row so a binder can set the picture, time and star
 * icon, the download progress and cancel controls, and the file-size and retry labels. It also
 * holds the caption with its own time, the translated caption and the forward icon. The
 * constructor looks up each view once, and the caption label and caption time are searched inside
 * the caption container rather than the whole row. ReceivedMediaViewHolder reuses this class
 * unchanged.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misarel.ResourceIds;
import com.misarel.views.CustomTextView;

/**
 * To hold the received image message view and set reference for all the views present in it.
 */
public class ReceivedImageViewHolder extends BaseChatViewHolder {

    private ImageView downloadCancelIcon, receivedImage, starIcon, forwardIcon;
    private ProgressBar receivedProgress;
    private TextView fileSizeText, retryText, captionTimeText, captionText, receiveTimeText;
    private View spaceView, downloadView, captionView;
    private View receivedImageRow;
    private View imageRow;
    private RelativeLayout downloadProgressLayout, rootLayout;
    private CustomTextView translatedCaptionText;


    /**
     * Constructor to initialise the view.
     *
     * @param view the view
     */
    public ReceivedImageViewHolder(View view) {
        super(view);
        receivedImageRow = view.findViewById(ResourceIds.view_chat_rev_img);
        receiveTimeText = view.findViewById(ResourceIds.text_receive_time);
        starIcon = view.findViewById(ResourceIds.ic_star_rv);
        fileSizeText = view.findViewById(ResourceIds.text_file_size);
        retryText = view.findViewById(ResourceIds.text_receiver_retry);
        receivedImage = view.findViewById(ResourceIds.image_receive_item);
        receivedProgress = view.findViewById(ResourceIds.progress_image_receive);
        downloadView = view.findViewById(ResourceIds.view_receive_download);
        imageRow = view.findViewById(ResourceIds.row_chat_image);
        downloadCancelIcon = view.findViewById(ResourceIds.img_download_cancel);
        // Kept apart from downloadView, and each has its own getter, so the two can be shown or
        // hidden independently.
        downloadProgressLayout = view.findViewById(ResourceIds.view_receive_download_progress);
        spaceView = view.findViewById(ResourceIds.space_view);
        // The caption container must exist in every layout inflated for this holder: the next two
        // lookups call findViewById on it and would throw NullPointerException if it were null.
        captionView = view.findViewById(ResourceIds.view_rev_image_caption);
        // Searching inside the caption container limits the match to that subtree, so a view
        // elsewhere in the row with the same id is not picked up.
        captionText = captionView.findViewById(ResourceIds.txt_caption_rev_chat);
        captionTimeText = captionView.findViewById(ResourceIds.caption_text_receive_time);
        rootLayout = view.findViewById(ResourceIds.rl_root_layout);
        // The translated caption is looked up on the whole row, not inside the caption container.
        translatedCaptionText = view.findViewById(ResourceIds.txt_caption_rev_chat_translated);
        forwardIcon=view.findViewById(ResourceIds.received_img_forward);
    }

    public ImageView getDownloadCancelIcon() {
        return downloadCancelIcon;
    }

    public ImageView getReceivedImage() {
        return receivedImage;
    }

    public ImageView getStarIcon() {
        return starIcon;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public ProgressBar getReceivedProgress() {
        return receivedProgress;
    }
    
    public ImageView getForwardIcon() {
        return forwardIcon;
    }


    public View getSpaceView() {
        return spaceView;
    }

    public TextView getFileSizeText() {
        return fileSizeText;
    }

    public TextView getRetryText() {
        return retryText;
    }

    public TextView getCaptionTimeText() {
        return captionTimeText;
    }

    public TextView getCaptionText() {
        return captionText;
    }

    public TextView getReceiveTimeText() {
        return receiveTimeText;
    }

    public CustomTextView getTranslatedCaptionText() {
        return translatedCaptionText;
    }

    public View getDownloadView() {
        return downloadView;
    }

    public RelativeLayout getDownloadProgressLayout() {
        return downloadProgressLayout;
    }

    public View getReceivedImageRow() {
        return receivedImageRow;
    }

    public View getCaptionView() {
        return captionView;
    }

    public View getImageRow() {
        return imageRow;
    }
}
