package com.talvotra.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.talvotra.data.DataManager;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.MessageDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This Class provides the Media Sharing url's to the external applications
 */
public class MediaShareUtils {

    /**
     * Method to share Multiple Images from gallery.
     *
     * @param messageIdList Array of Message ids're selected in the gallery.
     * @param context       Holds the instance of Current Context.
     */
    public void shareMediaExternal(List<String> messageIdList, Context context) {
        try {
            ArrayList<Uri> imageUris = new ArrayList<>();
            for (String mId : messageIdList) {
                // A missing message or a file outside the provider paths throws, which abandons
                // the whole share instead of skipping that item.
                MessageDetail messageDetail = DataManager.blockManager.getMessageByMid(mId).getMsgBody();
                MediaDetail mediaDetail = messageDetail.getMedia();
                String path = mediaDetail.getLocalPath();
                File fileUri = new File(path);
                // The authority must match the FileProvider declared for this package, or
                // getUriForFile throws.
                Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", fileUri);
                imageUris.add(imageUri);
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A wildcard type allows images, video and files in the same share.
            intent.setType("*/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooser = Intent.createChooser(intent, "Share Media");
            // Needed because the context may not be an activity, and starting from a non-activity
            // context requires a new task.
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
        }
    }

    /**
     * Method to share Single Image from gallery.
     *
     * @param context Holds the instance of Current Context.
     * @param path    path of the file which will be shared.
     */
    public void shareMediaExternal(Context context, String path) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File fileUri = new File(path);
            // Uses the same provider authority as the multiple-file share.
            Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", fileUri);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooser = Intent.createChooser(intent, "Share image");
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
        }

    }
}
