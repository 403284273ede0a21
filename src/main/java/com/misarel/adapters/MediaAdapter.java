/*
 * Shows a thumbnail for each media message. Each thumbnail is loaded from the media's local path
 * with a placeholder chosen by message type, and a play icon is added for video and audio.
 * setMessages must run before the list is laid out, because messages starts unset. Any exception
 * during a bind is logged under the "ChatApp" tag, and that row keeps whatever it showed before.
 */
package com.misarel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.R;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.Utils;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    private final Context context;

    private List<Message> messages;

    /**
     * Creates the media adapter.
     *
     * @param context - Provide the context.
     */
    public MediaAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder horizontalViewHolder, int position) {
        try {
            Message currentMessage = messages.get(position);
            MessageDetail messageBody = currentMessage.getMsgBody();
            String messageType = messageBody.getMessageType();
            // String.valueOf turns a null object into the text "null", so loading is skipped only
            // when the value's text is empty.
            String downloadStatus = Utils.returnEmptyStringIfNull(String.valueOf(messageBody.getMedia().getIsDownloaded()));
            if (!downloadStatus.isEmpty()) {
                loadThumbnail(horizontalViewHolder.imageView, messageBody);
                updatePlayButton(horizontalViewHolder, messageType);
            }
        } catch (Exception e) {
            LogMessage.e("ChatApp", e);
        }
    }

    private void updatePlayButton(MediaViewHolder horizontalViewHolder, String messageType) {
        // The match is exact and case-sensitive: "video" or "audio" shows the icon, while "image"
        // or "Video" hides it.
        if (messageType.equals("video") || messageType.equals("audio")) {
            horizontalViewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            horizontalViewHolder.playIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The placeholder is chosen ignoring case: "AUDIO" gives ic_audio_place, "video" gives
     * ic_video_placeholder, and any other type keeps the image placeholder. Every type goes
     * through loadVideoThumbnail with the local path.
     */
    private void loadThumbnail(ImageView imageView, MessageDetail messageBody) {
        int placeholder = R.drawable.ic_image_placeholder;
        if (messageBody.getMessageType().equalsIgnoreCase("audio")) {
            placeholder = R.drawable.ic_audio_place;
        } else if (messageBody.getMessageType().equalsIgnoreCase("video")) {
            placeholder = R.drawable.ic_video_placeholder;
        }
        MediaUtils.loadVideoThumbnail(context, messageBody.getMedia().getLocalPath(), imageView, placeholder);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new MediaViewHolder(inflater.inflate(R.layout.row_media_item, parent, false));
    }


    /**
     * Method which set chat message list.
     *
     * @param messages - specifies message list which
     *                 needs to be set.
     */
    public void setMessages(final List<Message> messages) {
        try {
            // Only the reference is stored and observers are not notified, so the caller must
            // refresh the list.
            this.messages = messages;
        } catch (Exception e) {
            LogMessage.e("ChatApp", e);
        }

    }

    @Override
    public int getItemCount() {
        // Requires setMessages to have been called first.
        return messages.size();
    }

    /**
     * Holds the media item views.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;
        final ImageView playIcon;

        /**
         * Creates the view holder which holds the thumbnail and play icon views.
         *
         * @param view - Specifies the view.
         */
        MediaViewHolder(View view) {
            super(view);
            RelativeLayout parentLayout = view.findViewById(R.id.media_view_item);
            imageView = view.findViewById(R.id.row_img_item);
            playIcon = view.findViewById(R.id.img_play);
        }

    }


}
