/*
 * Queues file downloads through the system DownloadManager and saves each file into the public
 * Downloads folder. It returns the id the manager assigns, so callers can track the download
 * through getDownloadManager(). Both the file name and the MIME type are derived from the URL
 * text.
 */
package com.melmetra.fittr.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

public class FileDownloader {

    private DownloadManager downloadManager;

    public FileDownloader(Context context){

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private String getFileExtension(String fileUrl){

        fileUrl = fileUrl.trim();

        if(fileUrl.contains(".")){

            return fileUrl.substring(fileUrl.lastIndexOf(".")+1);
        }

        return "";
    }

    public long enqueueDownload(String fileUrl, String fileExtension){

        if(fileExtension==null){

            fileExtension = getFileExtension(fileUrl);
        }

        Uri uri = Uri.parse(fileUrl);

        String filename = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
        // The given extension is appended as is, with no dot added, and only when the URL text
        // does not already contain it.
        if(!fileExtension.isEmpty() && !fileUrl.contains(fileExtension)) {

            filename += fileExtension;
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        String mimeType = getMimeType(fileUrl);
        if(mimeType != null && !mimeType.isEmpty()) {

            request.setMimeType(mimeType);
        }
        // The download may run on Wi-Fi or mobile data, including while roaming, and its
        // notification stays visible after it completes.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(true);
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

        return downloadManager.enqueue(request);
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public String getMimeType(String fileUrl){

        String fileExtension = getFileExtension(fileUrl);

        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
    }
}
