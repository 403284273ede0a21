/*
 * Shows the details of one chat message. onPostCreate reads the "messageId" extra, loads the
 * message from DataManager.blockManager, and bindMessage picks a layout by message type, inflating
 * exactly one ViewStub. Each inflate method fills in the time text and status icon (kept in the
 * shared statusIcon field) plus the content for its type, then wires a click. Audio taps go to the
 * single AudioPlayerHelper, image taps open ImageViewActivity, and other taps go to
 * MessageClickHandler. The helpers are created in onCreate, which runs before onPostCreate binds
 * the views, and the audio player is reset on pause and on back.
 */
package com.misarel.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.misarel.DrawableResources;
import com.misarel.ResourceIds;
import com.misarel.utils.AudioPlayerHelper;
import com.misarel.utils.FileIconHelper;
import com.misarel.utils.MapUrlBuilder;
import com.misarel.utils.MessageClickHandler;
import com.misarel.utils.MessageHelper;
import com.misarel.utils.MediaMessageHelper;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.data.DataManager;
import com.talvotra.model.LocationMessage;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.utils.ChatMsgTime;
import com.talvotra.utils.DecodeImageUtils;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaAvailability;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

/**
 * <p>
 * Activity shows the detailed information about the selected message
 * The layout views are inflated according to the message
 */
@SuppressLint("Registered")
public class BaseMessageInfoActivity extends CfBaseActivity {
    /**
     * Log tag used when inflateImageItem catches an exception.
     */
    private static final String TAG = BaseMessageInfoActivity.class.getSimpleName();

    /**
     * Messageinfo header status icon
     */
    ImageView statusIcon;
    /**
     * ID of the message whose info is shown
     */
    String messageId;

    /**
     * Handles taps on every non-image, non-audio item (video, file, contact, location) through
     * setMediaClick and openDocument.
     */
    private MessageClickHandler clickHandler;

    private FileIconHelper fileIconHelper;

    private MessageHelper statusIconHelper;

    /**
     * One player shared by every audio tap on this screen; each tap reconfigures it with the
     * tapped path and views.
     */
    private AudioPlayerHelper audioPlayer;

    /**
     * The message instance whose properties to be shown
     */
    Message message;


    @Override
    public void onBackPressed() {
        // Upon pressing back, the playing Audio File should pause
        super.onBackPressed();
        // Resets the shared player so audio does not keep running after leaving the screen.
        audioPlayer.resetUi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickHandler = new MessageClickHandler();
        fileIconHelper = new FileIconHelper();
        statusIconHelper = new MessageHelper();
        // appContext comes from CfBaseActivity; the player and the image loaders below use it
        // instead of the activity.
        audioPlayer = new AudioPlayerHelper(appContext);
    }

    /**
     * Obtains the message ID from intent to fetch the message instance and bind
     * the message properties to its respective layout views
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The caller must supply the "messageId" extra; bindMessage reads the loaded message's
        // body without a null check, so the lookup has to find a message.
        messageId = getIntent().getStringExtra("messageId");
        message = DataManager.blockManager.getMessageByMid(messageId);
        bindMessage(message);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio playing pause when app is in background
        audioPlayer.resetUi();
    }

    /**
     * @param timeTxt text view for setting message time
     */
    private void setMessageTime(Message message, TextView timeTxt) {
        // A null time becomes "" and is shown empty. Otherwise it must be a numeric string of a
        // long, for example "1700000000000", which ChatMsgTime turns into a day/time label; a
        // non-numeric value makes Long.parseLong throw.
        String msgTime = Utils.returnEmptyStringIfNull(message.getMsgTime());
        timeTxt.setText(!msgTime.isEmpty() ? new ChatMsgTime().getDaySentMsg(this, Long.parseLong(msgTime)) : msgTime);

    }

    /**
     * Method to obtain the message type and inflate the respective layouts
     */
    private void bindMessage(Message message) {

        MessageDetail msgBody = message.getMsgBody();
        String messageType = msgBody.getMessageType();
        // "text" and "auto_text" share the text layout; every other type goes to inflateMediaItem,
        // which inflates nothing for types it does not know.
        switch (messageType) {
            case "text":
            case "auto_text":
                inflateTextItem(message, msgBody);
                break;
            case "contact":
                inflateContactItem(message, msgBody);
                break;
            case "location":
                inflateLocationItem(message, msgBody);
                break;
            default:
                inflateMediaItem(message, msgBody, messageType);
                break;
        }
    }

    private void inflateTextItem(final Message message, final MessageDetail msgBody) {
        // A ViewStub can be inflated only once, since it removes itself from the hierarchy. This
        // is fine because bindMessage runs once per onPostCreate.
        ViewStub stub = findViewById(ResourceIds.text_item);
        View inflated = stub.inflate();

        TextView timeTxt = inflated.findViewById(ResourceIds.txt_send_txt_time);
        statusIcon = inflated.findViewById(ResourceIds.img_txt_status);
        TextView textmsg = inflated.findViewById(ResourceIds.txt_send_chat);
        setMessageTime(message, timeTxt);
        statusIconHelper.setMessageStatusIcon(statusIcon, message.getStatus());
        String textMessage = msgBody.getMessage();
        // Caps the bubble width at the "DEVICE_WIDTH" preference value so long text wraps inside
        // the screen.
        textmsg.setMaxWidth(SharedPreferenceManager.instance.getIntFromPreference("DEVICE_WIDTH"));
        textmsg.setText(textMessage);

    }

    private void inflateVideoItem(final Message message, final MessageDetail msgBody) {
        ViewStub stub = findViewById(ResourceIds.video_item);
        View inflated = stub.inflate();
        TextView txtSendVideo = inflated.findViewById(ResourceIds.txt_send_video_time);
        statusIcon = inflated.findViewById(ResourceIds.video_send_status);
        ImageView imgVideo = inflated.findViewById(ResourceIds.img_send_videoitem);
        View viewImage = inflated.findViewById(ResourceIds.view_chat_send_video);

        setMessageTime(message, txtSendVideo);
        statusIconHelper.setMessageStatusIcon(statusIcon, message.getStatus());
        String mediaPath = Utils.returnEmptyStringIfNull(msgBody.getMedia().getLocalPath());
        String thumbImg = Utils.returnEmptyStringIfNull(msgBody.getMedia().getThumbImage());
        // Both the local path and the thumbnail are null-safe strings; the loader receives the
        // message type and falls back to the image placeholder drawable.
        new DecodeImageUtils().loadImageInView(imgVideo, mediaPath, thumbImg, msgBody.getMessageType(), appContext, DrawableResources.ic_image_placeholder);
        // Videos use setMediaClick, so a tap goes to MessageClickHandler and not to the image
        // viewer.
        setMediaClick(viewImage, message, inflated, msgBody);


    }

    private void setAudioClick(String audioPath, final ImageView actionButton, final SeekBar seekBar, final TextView duration, final boolean isSender) {

        // The path and views are captured once; every tap calls playAudio, which sets up the
        // shared player again before playing.
        actionButton.setOnClickListener(v -> playAudio(audioPath, actionButton, isSender, seekBar, duration, v));
    }

    private void setMediaClick(View mediaThumb, final Message message, final View stubView, final MessageDetail msgBody) {
        // For audio, the listener goes on the action button looked up inside the stub view, and
        // mediaThumb is not used. For all other types, tapping mediaThumb opens the message
        // through clickHandler.
        if ("audio".equals(msgBody.getMessageType())) {
            final ImageView audioAction = stubView.findViewById(ResourceIds.image_audio_action);
            final SeekBar seekBar = stubView.findViewById(ResourceIds.seek_audio_progress);
            final TextView audioDuration = stubView.findViewById(ResourceIds.text_audio_duration);
            setAudioClick(Utils.returnEmptyStringIfNull(msgBody.getMedia().getLocalPath()), audioAction, seekBar, audioDuration, message.getIsSender());
        } else {
            mediaThumb.setOnClickListener(v -> openDocument(message, v));
        }

    }

    private void setImageClick(View mediaThumb, final Message message, final ImageView imageView, final MessageDetail msgBody) {
        mediaThumb.setOnClickListener(v -> openImage(message, msgBody, imageView, v));
    }

    /* **************************************************************************************
     *
     * Actions for media (Image / Video / Document) thumb click
     *
     * **************************************************************************************
     */
    private void playAudio(final String audioPath, final ImageView actionButton, final boolean isSender, final SeekBar seekBar, final TextView duration, final View v) {
        // Binds the shared player to this path, seek bar and duration label before play, so the
        // controls that update are the ones in this item.
        audioPlayer.setup(audioPath, actionButton, isSender);
        audioPlayer.setSeekBar(seekBar);
        audioPlayer.setDurationText(duration);
        audioPlayer.play(isSender);
    }

    private void openDocument(final Message message, final View v) {
        // Delegates to MessageClickHandler with the activity from the base class; the tapped view
        // v is not used.
        clickHandler.handleMessageClick(message, activity);
    }

    private void openImage(final Message message, final MessageDetail msgBody, final ImageView imageView, final View v) {
        // A tap does nothing when MediaAvailability reports the media as missing.
        if (new MediaAvailability().isMediaAvailable(message)) {
            // On API 21 and above, the tapped thumbnail is passed so the viewer can open with a
            // shared-element transition. Older versions start the viewer with the local path in
            // the "url" extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImageViewActivity.startWithTransition(activity, msgBody.getMedia().getLocalPath(), imageView);
            } else {
                activity.startActivity(new Intent(activity, ImageViewActivity.class)
                        .putExtra("url", msgBody.getMedia().getLocalPath()));
            }
        }
    }

    private void inflateAudioItem(final Message message) {

        ViewStub stub = findViewById(ResourceIds.audio_item);
        View inflated = stub.inflate();
        TextView txtSendAudioTime = inflated.findViewById(ResourceIds.text_audio_time);
        statusIcon = inflated.findViewById(ResourceIds.image_audio_status);
        ImageView imgAudioAction = inflated.findViewById(ResourceIds.image_audio_action);
        View uploadProgress = inflated.findViewById(ResourceIds.progress_audio_upload);
        // The play button is always shown and the upload spinner always hidden here, whatever the
        // message's upload state.
        imgAudioAction.setVisibility(View.VISIBLE);
        uploadProgress.setVisibility(View.GONE);
        setMessageTime(message, txtSendAudioTime);
        statusIconHelper.setMessageStatusIcon(statusIcon, message.getStatus());


        final MessageDetail msgBody = message.getMsgBody();
        ImageView starred = inflated.findViewById(ResourceIds.image_audio_favorite);

        // The star is shown only for messages flagged as favourite.
        starred.setVisibility(message.getFavourite() ? View.VISIBLE : View.GONE);

        final String audioPath = Utils.returnEmptyStringIfNull(msgBody.getMedia().getLocalPath());
        final TextView audioDuration = inflated.findViewById(ResourceIds.text_audio_duration);
        // The duration label is computed from the local audio file, and the path becomes "" when
        // null.
        audioDuration.setText(new MediaMessageHelper().getMediaDuration(appContext, audioPath));
        // imgAudioAction is passed as mediaThumb, but the audio branch of setMediaClick looks the
        // action button up again by id in the inflated view.
        setMediaClick(imgAudioAction, message, inflated, msgBody);

    }

    private void inflateContactItem(final Message message, final MessageDetail msgBody) {

        ViewStub stub = findViewById(ResourceIds.contact_item);
        View inflated = stub.inflate();
        TextView txtSendContactTime = inflated.findViewById(ResourceIds.txt_contact_send_time);
        statusIcon = inflated.findViewById(ResourceIds.img_contact_status);
        TextView contactNameView = inflated.findViewById(ResourceIds.text_contact_send_name);
        View viewContact = inflated.findViewById(ResourceIds.view_send_contact);
        setMessageTime(message, txtSendContactTime);
        statusIconHelper.setMessageStatusIcon(statusIcon, message.getStatus());

        // Only the contact's name is shown on the contact layout.
        String contactName = msgBody.getContact().getName();
        contactNameView.setText(contactName);
        setMediaClick(viewContact, message, inflated, msgBody);
    }

    private void inflateFileItem(final Message message, final MessageDetail msgBody) {

        ViewStub stub = findViewById(ResourceIds.file_item);
        View inflated = stub.inflate();

        TextView txtSendFileTime = inflated.findViewById(ResourceIds.txt_send_file_time);
        statusIcon = inflated.findViewById(ResourceIds.file_send_status);

        TextView txtFileName = inflated.findViewById(ResourceIds.txt_send_file_name);
        ImageView imgDocThumb = inflated.findViewById(ResourceIds.img_send_doc);
        View viewDocItem = inflated.findViewById(ResourceIds.view_send_file);

        String fileName;
        // When the media has no stored file name, the last path segment of the local path is used,
        // so "/storage/docs/report.pdf" gives "report.pdf". The same name also selects the
        // file-type icon.
        if (msgBody.getMedia().getFileName() != null) {
            fileName = msgBody.getMedia().getFileName();
        } else {
            fileName = Uri.parse(msgBody.getMedia().getLocalPath()).getLastPathSegment();
        }
        txtFileName.setText(fileName);
        fileIconHelper.setFileTypeIcon(imgDocThumb, fileName);
        setMessageTime(message, txtSendFileTime);
        statusIconHelper.setMessageStatusIcon(statusIcon, message.getStatus());
        setMediaClick(viewDocItem, message, inflated, msgBody);
    }

    private void inflateImageItem(final Message message, final MessageDetail msgBody) {
        // This is the only inflate method wrapped in a try block; any exception is logged and may
        // leave the item partly bound.
        try {
            ViewStub stub = findViewById(ResourceIds.image_item);
            View inflated = stub.inflate();

            TextView txtSendImgTime = inflated.findViewById(ResourceIds.txt_send_img_time);
            statusIcon = inflated.findViewById(ResourceIds.img_send_status);
            ImageView imgSendImg = inflated.findViewById(ResourceIds.img_send_imgitem);
            View viewSendImage = inflated.findViewById(ResourceIds.view_chat_send_img);
            setMessageTime(message, txtSendImgTime);
            statusIconHelper.setMessageStatusIcon(statusIcon, message.getStatus());
            String mediaPath = Utils.returnEmptyStringIfNull(msgBody.getMedia().getLocalPath());
            String thumbImg = Utils.returnEmptyStringIfNull(msgBody.getMedia().getThumbImage());
            new DecodeImageUtils().loadImageInView(imgSendImg, mediaPath, thumbImg, msgBody.getMessageType(), appContext, DrawableResources.ic_image_placeholder);
            setImageClick(viewSendImage, message, imgSendImg, msgBody);
        } catch (Exception e) {
            LogMessage.e(TAG, e);
        }
    }

    private void inflateLocationItem(final Message message, final MessageDetail msgBody) {

        ViewStub stub = findViewById(ResourceIds.location_item);
        View inflatedView = stub.inflate();
        TextView txtSendLocation = inflatedView.findViewById(ResourceIds.text_send_loc_time);
        statusIcon = inflatedView.findViewById(ResourceIds.image_loc_send_status);
        ImageView imageLocation = inflatedView.findViewById(ResourceIds.image_location_send);
        View locationView = inflatedView.findViewById(ResourceIds.view_chat_send_loc);
        setMessageTime(message, txtSendLocation);
        statusIconHelper.setMessageStatusIcon(statusIcon, message.getStatus());


        LocationMessage location = msgBody.getLocation();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Builds a static map image URL from the coordinates, and Glide loads it with a map
        // placeholder until it arrives.
        String mapUrl = MapUrlBuilder.buildStaticMapUrl(latitude, longitude);
        MediaUtils.loadImageWithGlide(this, mapUrl, imageLocation, DrawableResources.ic_map_placeholder);
        setMediaClick(locationView, message, inflatedView, msgBody);
    }

    private void inflateMediaItem(Message message, MessageDetail msgBody, String messageType) {
        // A type matching no case inflates no stub, so the screen shows no message item.
        switch (messageType) {
            case "image":
                inflateImageItem(message, msgBody);
                break;
            case "video":
                inflateVideoItem(message, msgBody);
                break;
            case "file":
                inflateFileItem(message, msgBody);
                break;
            case "audio":
                inflateAudioItem(message);
                break;
            default:
                break;
        }
    }
}
