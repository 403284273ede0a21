/*
 * Fills sent and received file rows from the message's media detail. Each bind sets the name,
 * picks a type icon from the file name, sets the time, then hands the size to the listener and
 * sets the star. The only shared state is the listener given at construction. A sent bind also
 * asks it for the status icon when the row has one.
 */
package com.misarel.newchat.binders;

import android.view.View;

import com.misarel.chatholders.ReceivedFileViewHolder;
import com.misarel.chatholders.SentFileViewHolder;
import com.misarel.utils.FileIconHelper;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.utils.Utils;

/**
 * Fills a file row: name, type icon, size, time and star; a sent row also its status icon.
 */
public class FileMessageBinder {

    private final MessageItemListener listener;

    public FileMessageBinder(MessageItemListener listener) {
        this.listener = listener;
    }

    public void bindSent(SentFileViewHolder holder, String time, Message message) {
        MediaDetail media = message.getMsgBody().getMedia();
        String fileName = Utils.returnEmptyStringIfNull(media.getFileName());
        holder.getFileName().setText(fileName);
        new FileIconHelper().setFileTypeIcon(holder.getFileIcon(), fileName);
        holder.getSentTimeText().setText(time);
        // The size string goes in as the path argument, and the one size text view fills both the
        // layout slot and the text slot.
        listener.setFileSize(Utils.returnEmptyStringIfNull(media.getFileSize()), holder.getFileSizeText(), holder.getFileSizeText());
        showStar(holder.getFavoriteIcon(), message);
        if (holder.getStatusIcon() != null)
            listener.setStatusIcon(message, holder.getStatusIcon());
    }

    public void bindReceived(ReceivedFileViewHolder holder, String time, Message message) {
        MediaDetail media = message.getMsgBody().getMedia();
        String fileName = Utils.returnEmptyStringIfNull(media.getFileName());
        holder.getFileName().setText(fileName);
        new FileIconHelper().setFileTypeIcon(holder.getFileIcon(), fileName);
        holder.getReceivedTimeText().setText(time);
        listener.setFileSize(Utils.returnEmptyStringIfNull(media.getFileSize()), holder.getFileSizeText(), holder.getFileSizeText());
        showStar(holder.getFavoriteIcon(), message);
    }

    private static void showStar(View star, Message message) {
        // A null favourite counts as not starred, so the star is hidden.
        if (star != null)
            star.setVisibility(Boolean.TRUE.equals(message.getFavourite()) ? View.VISIBLE : View.GONE);
    }
}
