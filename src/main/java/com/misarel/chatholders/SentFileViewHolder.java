/*
 * Caches the views of a sent-file chat row. These are the file icon, the name and size labels, the
 * upload layout with its icon, progress bar and cancel icon, and the favourite, status, forward
 * and sent-time views. It mirrors ReceivedFileViewHolder but uses the upload and sent ids and adds
 * a status icon. The constructor looks up every view once on the whole row, and the getters return
 * the stored references, which are null where the inflated layout lacks the id.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.misarel.ResourceIds;
import com.misarel.views.CustomTextView;

public class SentFileViewHolder extends BaseChatViewHolder {

    private View spaceView, fileSentView;
    private RelativeLayout uploadLayout;
    private ImageView fileIcon, uploadIcon, uploadCancelIcon, favoriteIcon, statusIcon, forwardIcon;
    private ProgressBar uploadProgress;
    private CustomTextView fileName, sentTimeText, fileSizeText;

    public SentFileViewHolder(View view) {
        super(view);
        spaceView = view.findViewById(ResourceIds.space_view);
        fileSentView = view.findViewById(ResourceIds.layout_file_sent_view);
        uploadLayout = view.findViewById(ResourceIds.layout_file_upload);
        // The file icon, name, size and favourite ids are the same ones ReceivedFileViewHolder
        // looks up.
        fileIcon = view.findViewById(ResourceIds.image_file_picture);
        fileName = view.findViewById(ResourceIds.text_file_name);
        uploadIcon = view.findViewById(ResourceIds.image_file_upload);
        uploadProgress = view.findViewById(ResourceIds.progress_file_upload);
        uploadCancelIcon = view.findViewById(ResourceIds.image_file_upload_cancel);
        fileSizeText = view.findViewById(ResourceIds.text_file_size);
        favoriteIcon =  view.findViewById(ResourceIds.image_file_favorite);
        // image_file_status is also the id UpdateViewHolder uses for its status icon.
        statusIcon = view.findViewById(ResourceIds.image_file_status);
        sentTimeText =  view.findViewById(ResourceIds.text_file_sent_time);
        // The forward icon id is shared with the audio, received-file and location holders.
        forwardIcon = view.findViewById(ResourceIds.send_img_forward);
    }

    public ImageView getFavoriteIcon() {
        return favoriteIcon;
    }

    public CustomTextView getFileName() {
        return fileName;
    }

    public ImageView getFileIcon() {
        return fileIcon;
    }

    public RelativeLayout getUploadLayout() {
        return uploadLayout;
    }

    public CustomTextView getSentTimeText() {
        return sentTimeText;
    }

    public View getFileSentView() {
        return fileSentView;
    }

    public CustomTextView getFileSizeText() {
        return fileSizeText;
    }

    public ImageView getStatusIcon() {
        return statusIcon;
    }

    public ImageView getUploadCancelIcon() {
        return uploadCancelIcon;
    }

    public ImageView getUploadIcon() {
        return uploadIcon;
    }

    public ProgressBar getUploadProgress() {
        return uploadProgress;
    }

    public ImageView getForwardIcon() {
        return forwardIcon;
    }

    public View getSpaceView() {
        return spaceView;
    }
}
