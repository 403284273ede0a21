package com.talvotra.utils;

import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;

import java.io.File;

/**
 * Tells media messages (image, video, audio, file) apart and whether a media message's file is
 * on this device.
 */
public class MediaAvailability {

    /** The message type carries a file. */
    public boolean isMediaType(String messageType) {
        return "image".equals(messageType) || "video".equals(messageType) || "audio".equals(messageType)
                || "file".equals(messageType);
    }

    /** The message has a media part whose local file exists. */
    public boolean checkIfMediaFileExists(Message message) {
        MessageDetail body = message.getMsgBody();
        MediaDetail media = body == null ? null : body.getMedia();
        String localPath = media == null ? null : media.getLocalPath();
        return localPath != null && !localPath.isEmpty() && new File(localPath).exists();
    }

    /** A message of a media type whose file exists on this device. */
    public boolean isMediaFileAvailable(String messageType, Message message) {
        return isMediaType(messageType) && checkIfMediaFileExists(message);
    }

    /** The media message's file is on this device. */
    public boolean isMediaAvailable(Message message) {
        MessageDetail body = message.getMsgBody();
        return body != null && isMediaFileAvailable(body.getMessageType(), message);
    }
}
