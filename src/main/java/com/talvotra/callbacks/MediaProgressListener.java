package com.talvotra.callbacks;

import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;

/**
 * <p>Interface to get callback when the media operations like download and upload are completed.</p>
 */
public interface MediaProgressListener {

    /**
     * <p>This method will be called once media download or upload is completed.</p>
     * @param message the media message
     * @param messageDetail the message detail
     * @param messageState the resulting message state
     */
    void onMediaOperationCompleted(Message message, MessageDetail messageDetail, int messageState);

    /**
     * <p>This method will be called while media upload progresschanged.</p>
     * @param message the media message
     * @param progressPercentage the upload progress
     */
    void onMediaUploadProgressChanged(Message message, int progressPercentage);

    /**
     * <p>This method will be called while media download progresschanged.</p>
     * @param message the media message
     * @param totalByte the total bytes
     * @param progressPercentage the download progress
     */
    void onMediaDownloadProgressChanged(Message message, int totalByte, int progressPercentage);
}
