/*
 * Reacts to a tap on a chat message. A location message opens the map screen when the network is
 * up and Google Maps is installed; otherwise a toast says why not. Every other type goes to the
 * media path, which opens images in the slide viewer and other media with the system file opener,
 * but only in certain download or upload states. Exceptions raised along the way are logged and
 * swallowed, so the tap does nothing further.
 */
package com.misarel.utils;

import android.content.Context;
import android.content.Intent;

import com.misarel.StringResources;
import com.misarel.activities.MapViewActivity;
import com.misarel.activities.MediaSlideActivity;
import com.talvotra.MessageSender;
import com.talvotra.model.LocationMessage;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.permissions.GoogleMapsAvailability;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaAvailability;
import com.talvotra.utils.MediaUtils;
import com.talvotra.views.ToastUtils;

/**
 * Opens location and media messages when they are clicked
 */

@SuppressWarnings("ALL")
public class MessageClickHandler {

    public void handleMessageClick(Message message, Context context) {
        MessageDetail body = message.getMsgBody();
        try {
            // A null message type throws here and ends in the catch below, like any other failure
            // in this method.
            if (body.getMessageType().equals("location")) {
                if (MessageSender.isNetworkAvailable(context)) {
                    openLocationMessage(body, context);
                } else {
                    ToastUtils.showToast(context, context.getString(StringResources.msg_no_internet));
                }
            } else {
                openMediaMessage(message, context);
            }
        } catch (Exception exception) {
            LogMessage.e("MessengerApp", exception);
        }
    }

    /**
     * Opens the Map Activity
     */
    private void openLocationMessage(MessageDetail messageBody, Context context) {
        GoogleMapsAvailability mapsAvailability = new GoogleMapsAvailability();
        if (mapsAvailability.isInstalled(context)) {
            LocationMessage locationMessage = messageBody.getLocation();
            double latitude = locationMessage.getLatitude();
            double longitude = locationMessage.getLongitude();
            // The coordinates travel as double extras under the keys "latitude" and "longitude".
            context.startActivity(new Intent(context, MapViewActivity.class)
                    .putExtra("latitude", latitude)
                    .putExtra("longitude", longitude));
        } else {
            ToastUtils.showToast(context,
                    context.getString(StringResources.error_google_map_not_installed));
        }
    }

    /**
     * Opens Media Message
     */
    private void openMediaMessage(Message message, Context context) {
        MessageDetail body = message.getMsgBody();
        MediaAvailability mediaAvailability = new MediaAvailability();
        // When the media file is not available the method returns without any feedback.
        if (mediaAvailability
                .isMediaFileAvailable(body.getMessageType(), message)) {
            // Continues only when the download state is 4 or the upload state is 2; any other
            // state leaves the tap without effect.
            if (body.getMedia().getIsDownloaded() == 4 || body.getMedia().getIsUploading() == 2) {
                if ("image".equals(body.getMessageType())) {
                    LogMessage.d("getchatuser", message.getChatUser());
                    // The image is identified to the slide viewer by its message id and the chat's
                    // JID.
                    context.startActivity(new Intent(context, MediaSlideActivity.class)
                            .putExtra("messageId", message.getMid())
                            .putExtra("roster_jid", message.getChatUser()));
                } else if (body.getMedia().getIsDownloaded() == 4 || body.getMedia().getIsUploading() == 2) {
                    // Non-image media open from the local path stored with the media part.
                    MediaUtils.openMediaFile(context, body.getMedia().getLocalPath());
                }
            }

        }
    }

}
