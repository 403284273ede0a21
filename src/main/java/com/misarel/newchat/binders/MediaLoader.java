/*
 * Binds image and video rows, sent or received, sharing one context and one listener. Each bind
 * loads the picture, sets the time and star, then passes the row's views and a transfer state to
 * the listener's updateMediaViews. A received row uses the download flag and also fills and shows
 * its size. A sent row uses the uploading flag and asks for a status icon.
 */
package com.misarel.newchat.binders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.misarel.DrawableResources;
import com.misarel.chatholders.ReceivedImageViewHolder;
import com.misarel.chatholders.ReceivedVideoViewHolder;
import com.misarel.chatholders.SentImageViewHolder;
import com.misarel.chatholders.SentVideoViewHolder;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.utils.DecodeImageUtils;
import com.talvotra.utils.Utils;

/**
 * Fills an image or video row: the picture (the local file once it is there, else the thumbnail
 * sent with the message), time, star, size, status and transfer state.
 */
public class MediaLoader {

    private final Context context;
    private final MessageItemListener listener;

    public MediaLoader(Context context, MessageItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void bindReceived(Message message, ReceivedImageViewHolder holder, String localPath, String time, String thumbImage) {
        MediaDetail media = message.getMsgBody().getMedia();
        loadPicture(holder.getReceivedImage(), message, localPath, thumbImage);
        holder.getReceiveTimeText().setText(time);
        showStar(holder.getStarIcon(), message);
        // Shown on every bind, so a recycled row that had it hidden shows it again before the
        // listener fills it.
        holder.getFileSizeText().setVisibility(View.VISIBLE);
        listener.setFileSize(Utils.returnEmptyStringIfNull(media.getFileSize()), holder.getFileSizeText(), holder.getFileSizeText());
        // Arguments go by position: the size text fills the duration slot, the play icon the
        // placeholder slot, the cancel icon the thumbnail slot and the picture the icon slot.
        listener.updateMediaViews(holder.getFileSizeText(), holder.getDownloadView(), holder.getReceivedProgress(),
                media.getIsDownloaded(), message, playIcon(holder), holder.getDownloadCancelIcon(),
                holder.getReceivedImage(), holder.getDownloadProgressLayout());
    }

    public void bindSent(Message message, SentImageViewHolder holder, String localPath, String time, String thumbImage) {
        MediaDetail media = message.getMsgBody().getMedia();
        loadPicture(holder.getSentImage(), message, localPath, thumbImage);
        holder.getSentTimeText().setText(time);
        showStar(holder.getStarIcon(), message);
        listener.setMediaStatusIcon(message, holder.getStatusIcon());
        // Here the retry text takes the duration slot and the carbon download view takes the file
        // section slot.
        listener.updateMediaViews(holder.getRetryText(), holder.getCarbonDownloadView(), holder.getSentProgress(),
                media.getIsUploading(), message, playIcon(holder), holder.getUploadCancelIcon(),
                holder.getSentImage(), holder.getUploadProgressLayout());
    }

    private void loadPicture(ImageView imageView, Message message, String localPath, String thumbImage) {
        // Both bind paths load through this call with the same placeholder drawable.
        new DecodeImageUtils().loadImageInView(imageView, localPath, thumbImage,
                message.getMsgBody().getMessageType(), context, DrawableResources.ic_image_placeholder);
    }

    /** Only video rows have a play icon; image rows pass none. */
    private static ImageView playIcon(Object holder) {
        if (holder instanceof ReceivedVideoViewHolder)
            return ((ReceivedVideoViewHolder) holder).getPlayIcon();
        if (holder instanceof SentVideoViewHolder)
            return ((SentVideoViewHolder) holder).getPlayIcon();
        // Image holders get null, so the listener is handed no play icon.
        return null;
    }

    private static void showStar(View star, Message message) {
        if (star != null)
            star.setVisibility(Boolean.TRUE.equals(message.getFavourite()) ? View.VISIBLE : View.GONE);
    }
}
