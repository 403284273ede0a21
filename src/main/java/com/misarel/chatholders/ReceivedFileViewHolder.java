/*
 * Caches the views of a received-file chat row. These are the file icon, the name and size labels,
 * the download layout with its icon, progress bar and cancel icon, and the favourite, forward and
 * received-time views. All lookups run once in the constructor against the row's own view tree.
 * The getters return the stored references, which are null for any id missing from the inflated
 * layout.
 */
package com.misarel.chatholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.misarel.ResourceIds;
import com.misarel.views.CustomTextView;

public class ReceivedFileViewHolder extends BaseChatViewHolder {

    private View spaceView, fileReceivedView;
    private RelativeLayout downloadLayout;
    private ImageView fileIcon, downloadIcon, downloadCancelIcon, favoriteIcon,forwardIcon;
    private ProgressBar downloadProgress;
    private CustomTextView fileName, fileSizeText, receivedTimeText;

    /**
     * Nothing here checks a lookup result for null, so an id missing from the layout only shows up
     * later as a null getter result.
     */
    public ReceivedFileViewHolder(View view) {
        super(view);
        spaceView = view.findViewById(ResourceIds.space_view);
        fileReceivedView = view.findViewById(ResourceIds.layout_file_received_view);
        // The download icon, progress bar and cancel icon are looked up on the whole row rather
        // than inside this layout, so each is found wherever it sits in the tree.
        downloadLayout = view.findViewById(ResourceIds.layout_file_download);
        fileIcon = view.findViewById(ResourceIds.image_file_picture);
        fileName = view.findViewById(ResourceIds.text_file_name);
        downloadIcon = view.findViewById(ResourceIds.image_file_download);
        downloadProgress = view.findViewById(ResourceIds.progress_file_download);
        downloadCancelIcon = view.findViewById(ResourceIds.image_file_download_cancel);
        fileSizeText = view.findViewById(ResourceIds.text_file_size);
        favoriteIcon =  view.findViewById(ResourceIds.image_file_favorite);
        receivedTimeText =  view.findViewById(ResourceIds.text_file_received_time);
        forwardIcon=view.findViewById(ResourceIds.send_img_forward);

    }

    public ImageView getDownloadCancelIcon() {
        return downloadCancelIcon;
    }

    public ImageView getDownloadIcon() {
        return downloadIcon;
    }

    public ProgressBar getDownloadProgress() {
        return downloadProgress;
    }

    public ImageView getFavoriteIcon() {
        return favoriteIcon;
    }

    public ImageView getFileIcon() {
        return fileIcon;
    }

    public RelativeLayout getDownloadLayout() {
        return downloadLayout;
    }

    public CustomTextView getReceivedTimeText() {
        return receivedTimeText;
    }

    public View getFileReceivedView() {
        return fileReceivedView;
    }

    public CustomTextView getFileSizeText() {
        return fileSizeText;
    }

    public ImageView getForwardIcon() {
        return forwardIcon;
    }

    public View getSpaceView() {
        return spaceView;
    }

    public CustomTextView getFileName() {
        return fileName;
    }
}
