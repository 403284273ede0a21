package com.misarel.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misarel.StringResourceIds;
import com.talvotra.MessageSender;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.Utils;

import java.util.concurrent.TimeUnit;

public class MediaMessageHelper {

    /**
     * This method will take MediaDuration as String format
     * and formats it, so that we can display the duration in
     * our chat screen.
     *
     * @param fileDuration String,Media Duration.
     * @param context      Context.
     * @return String,formattedDuration to be displayed in our
     *              screen.
     */
    private String formatDuration(String fileDuration, Context context) {
        String logMessage = "fileDuration- " + fileDuration;
        String formattedDuration = fileDuration;
        if (!fileDuration.isEmpty() && !fileDuration.contains(":")) {
            formattedDuration = String.valueOf(Long.parseLong(fileDuration) * 1000);

            if (TimeUnit.MILLISECONDS.toHours(Long.parseLong(formattedDuration)) != 0) {
                // Minutes minus whole hours gives the minutes within the hour. Seconds minus whole
                // minutes gives the seconds within the minute.
                formattedDuration = String.format(context.getString(StringResourceIds.text_media_duration_with_hour),
                        TimeUnit.MILLISECONDS.toHours(Long.parseLong(formattedDuration)),
                        TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(formattedDuration)) - TimeUnit.HOURS
                                .toMinutes(TimeUnit.MILLISECONDS.toHours(Long.parseLong(formattedDuration))),
                        TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(formattedDuration)) - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(formattedDuration))));
            } else if (TimeUnit.MILLISECONDS.toHours(Long.parseLong(formattedDuration)) == 0) {
                formattedDuration = String.format(context.getString(StringResourceIds.text_media_duration),
                        TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(formattedDuration)) - TimeUnit.HOURS
                                .toMinutes(TimeUnit.MILLISECONDS.toHours(Long.parseLong(formattedDuration))),
                        TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(formattedDuration)) - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(formattedDuration))));
            }

        }
        return formattedDuration;
    }

    /**
     * This method will bind one message entity for media
     * message, then we will add the details of the media message
     * to the entity,such as local path, caption, thumbnail and message type
     * and mark it for upload when the network is available.
     *
     * @param context      Context
     * @param localMsgId   String,local message id.
     * @param messageType  String,message type.
     * @param localPath    String,local path of the media.
     * @param thumbImage   String,thumbnail image.
     * @param caption      String,caption of the media.
     * @return message Message entity inflated with received data.
     */
    public Message buildMediaMessage(final Context context, String localMsgId, final String messageType,
                                     String localPath, String thumbImage, String caption) {
        Message message = new Message();
        message.setIsCarbon(false);
        MessageDetail msgBody = new MessageDetail(localMsgId);
        msgBody.setMessageType(messageType);
        MediaDetail mediaDetail = new MediaDetail(localMsgId);
        mediaDetail.setLocalPath(localPath);

        if (thumbImage != null) {
            mediaDetail.setThumbImage(thumbImage);
        }

        mediaDetail.setCaption(caption);
        // Every new media message starts at progress "0". It is flagged for upload (1) only if the
        // network is available when the message is built.
        mediaDetail.setProgressStatus("0");
        mediaDetail.setIsUploading(0);
        if (MessageSender.isNetworkAvailable(context)) {
            mediaDetail.setIsUploading(1);
        } else {
            mediaDetail.setIsUploading(0);
        }

        // Only video and audio get a duration, read from the local file. It is "" when the file
        // cannot be read.
        if ("video".equalsIgnoreCase(messageType) || "audio".equalsIgnoreCase(messageType)) {
            mediaDetail.setDuration(getMediaDuration(context, localPath));
        }

        msgBody.setMedia(mediaDetail);
        message.setMsgBody(msgBody);
        return message;
    }

    /**
     * This method will give media duration as a String format,for
     * for audio and video.
     *
     * @param context   Context.
     * @param localPath String,local path of the media.
     * @return String,formatted time.
     */
    public String getMediaDuration(Context context, String localPath) {
        String formattedTime = "";
        try {

            String filePath = Uri.parse(localPath).getPath();

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            String mediaDuration;
            try {
                mediaMetadataRetriever.setDataSource(filePath);
                mediaDuration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever
                        .METADATA_KEY_DURATION);
            } finally {
                mediaMetadataRetriever.release();
            }
            formattedTime = mediaDuration;
            if (TimeUnit.MILLISECONDS.toHours(Long.parseLong(formattedTime)) != 0) {
                formattedTime = String.format(context.getString(StringResourceIds.text_media_duration_with_hour),
                        TimeUnit.MILLISECONDS.toHours(Long.parseLong(formattedTime)),

                        TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(formattedTime)) - TimeUnit.HOURS
                                .toMinutes(TimeUnit.MILLISECONDS.toHours(Long.parseLong(formattedTime))),

                        TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(formattedTime)) - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(formattedTime))));
            } else if (TimeUnit.MILLISECONDS.toHours(Long.parseLong(formattedTime)) == 0) {

                formattedTime = String.format(context.getString(StringResourceIds.text_media_duration),

                        (TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(formattedTime)) - TimeUnit.HOURS
                                .toMinutes(TimeUnit.MILLISECONDS.toHours(Long.parseLong(formattedTime)))),
                        (TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(formattedTime)) - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(formattedTime)))));

            }

        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
        }

        return formattedTime;
    }
    /**
     * Get media duration and display it
     *
     * @param context      Context.
     * @param dateTextView Instance of TextView.
     * @param messageType  Type of the message cell
     * @param message      {@link Message}
     * @param videoPlay    Instance of ImageView for playing video
     */
    public void bindMediaDuration(Context context, final TextView dateTextView, int messageType,
                                  final Message message, ImageView videoPlay) {
        final MessageDetail messageBody = message.getMsgBody();
        if (messageBody.getMessageType().equalsIgnoreCase("video")) {
            videoPlay.setVisibility(View.VISIBLE);
        }
        if (messageBody.getMessageType().equalsIgnoreCase("video") || messageBody.getMessageType()
                .equalsIgnoreCase("audio")) {
            // Types 4 and 2 read the duration from the local file. Other types format the duration
            // stored on the message.
            if (messageType == 4 || messageType == 2) {
                String duration = new MediaMessageHelper().getMediaDuration(context, messageBody.getMedia().getLocalPath());
                dateTextView.setText(duration);
            } else {
                dateTextView.setText(formatDuration(Utils.returnEmptyStringIfNull(messageBody.getMedia().getDuration()), context));
            }
        } else {
            // Only video and audio messages show a duration label.
            dateTextView.setVisibility(View.GONE);
        }


    }
}
