/*
 * Binds audio rows in two steps. A prepare call hides upload progress, cancel and retry, and a
 * bind call sets the time and star, then asks the listener for the duration. Sent and received
 * binds differ in the type code passed to bindDuration, 2 or 1, and in the status image that a
 * sent row adds.
 */
package com.misarel.newchat.binders;

import android.view.View;

import com.misarel.chatholders.AudioViewHolder;
import com.talvotra.model.Message;

/**
 * Fills the time, duration, star and status of an audio row.
 */
public class HeaderBinder {

    /** Duration type a sent row passes: its duration is read from the local file. */
    private static final int TYPE_SENT = 2;
    /**
     * Passed in the messagePosition slot of bindDuration, which here carries the row type.
     */
    private static final int TYPE_RECEIVED = 1;

    private final MessageItemListener listener;

    public HeaderBinder(MessageItemListener listener) {
        this.listener = listener;
    }

    /** A recycled row may still show another row's transfer controls. */
    public void prepareReceived(AudioViewHolder holder) {
        hideTransfer(holder);
    }

    public void prepareSent(AudioViewHolder holder) {
        hideTransfer(holder);
    }

    public void bindReceived(AudioViewHolder holder, String time, Message message) {
        bindCommon(holder, time, message);
        listener.bindDuration(holder.getDurationText(), TYPE_RECEIVED, message, holder.getActionIcon());
    }

    public void bindSent(AudioViewHolder holder, String time, Message message) {
        bindCommon(holder, time, message);
        listener.bindDuration(holder.getDurationText(), TYPE_SENT, message, holder.getActionIcon());
        // Rows without a status image skip the status step.
        if (holder.getStatusImage() != null)
            listener.setMediaStatusIcon(message, holder.getStatusImage());
    }

    private void bindCommon(AudioViewHolder holder, String time, Message message) {
        holder.getTimeText().setText(time);
        if (holder.getFavoriteIcon() != null)
            holder.getFavoriteIcon().setVisibility(Boolean.TRUE.equals(message.getFavourite()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Each control is checked for null because a row layout may lack it, and a missing one is
     * skipped.
     */
    private void hideTransfer(AudioViewHolder holder) {
        if (holder.getUploadProgress() != null)
            holder.getUploadProgress().setVisibility(View.GONE);
        if (holder.getCancelIcon() != null)
            holder.getCancelIcon().setVisibility(View.GONE);
        if (holder.getRetryIcon() != null)
            holder.getRetryIcon().setVisibility(View.GONE);
    }
}
