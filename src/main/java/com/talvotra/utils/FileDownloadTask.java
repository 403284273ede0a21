/*
 * Downloads one message's media attachment over HTTP on a background thread, saves it under an app
 * folder on external storage, and reports the outcome through the MediaTask's completion listener.
 * doInBackground picks a unique local file name and runs a GET through an OkHttp client carrying
 * the token interceptor and authenticator. A 200 body goes to downloadFile, which resolves the
 * folder with getFolderName and copies the stream in 4096-byte chunks, checking cancellation and
 * reporting progress as it goes. onPostExecute turns a non-empty path into status 4, records it on
 * the MediaDetail and asks the media scanner to index the file. A null or empty result gives
 * status 5, and onCancelled also reports status 5.
 */
package com.talvotra.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.talvotra.MisaRelApplication;
import com.talvotra.StringResourceIds;
import com.talvotra.callbacks.MediaTask;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.MessageDetail;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <h1>FileDownloadTask</h1>
 * <p>Download the file from the server
 * This is async task to perform downloading operation.
 */

public class FileDownloadTask extends AsyncTask<String, Void, String> {
    private static final String TAG = FileDownloadTask.class.getSimpleName();
    private MessageDetail messageDetail;
    private MediaDetail mediaDetail;
    private static final String DOWNLOAD_ENDPOINT = Constants.getBaseUrl(MisaRelApplication.getAppContext()) + "media/";
    private MediaTask mediaOperationsInterface;
    private SettingsUtil settingsUtil;

    public FileDownloadTask(MessageDetail messageDetail, MediaTask mediaTask) {
        this.messageDetail = messageDetail;
        // The media object is kept so onPostExecute can store the saved local path on it once the
        // download succeeds.
        mediaDetail = messageDetail.getMedia();
        this.mediaOperationsInterface = mediaTask;
        settingsUtil = new SettingsUtil();
    }

    /**
     * This Method is used to create Directory and Files of attachments
     *
     * @param folderName Directory of the file
     * @param fileName   Name of the file
     * @return Returns the File object
     */
    private File createFile(String folderName, String fileName) {
        // Only the missing parent directories are made here; the file itself comes into being when
        // downloadFile opens a FileOutputStream on it.
        File file = new File(folderName, fileName);
        File fileDir = file.getParentFile();
        if (null != fileDir && !fileDir.exists()) {
            fileDir.mkdirs();
        }
        return file;
    }

    /**
     * This Method is used to download the file from server and store it
     * locally
     *
     * @param fileName     Name of the file
     * @param inputStream  Attached Data response if success from server
     */
    private String downloadFile(String fileName, InputStream inputStream) {

        String id = "file" + fileName;
        String messageType = messageDetail.getMessageType();
        // The size string is parsed as a float and truncated, so "2048.7" becomes 2048; the value
        // is used only as the total passed to the progress callback.
        int fileLength = (int) Float.parseFloat(messageDetail.getMedia().getFileSize());
        // The root is the external storage directory plus the app name with spaces removed, so a
        // title of "My App" yields ".../MyApp/".
        String folderName = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + (mediaOperationsInterface.getContext().getResources().getString(
                StringResourceIds.title_app_name)).replace(" ", "") + File.separator;
        // The type and direction subfolders appended here must match those used by
        // checkIfFileIsPresentInDir, or the name numbering would check a different directory than
        // the one written to.
        folderName = getFolderName(messageType, folderName);
        File file = createFile(folderName, fileName);

        String filePath = null;
        try (InputStream inputStream1 = new BufferedInputStream(inputStream);
             OutputStream fileOutputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int read = 0;
            // Cancellation is checked after each read and before writing, so a cancelled task
            // stops copying at the next chunk.
            while ((read = inputStream1.read(buffer)) != -1) {
                if (mediaOperationsInterface.isTaskCancelled())
                    break;
                fileOutputStream.write(buffer, 0, read);
                LogMessage.d("MediaDownload", "SIZE" + read + "-" + fileLength);
                // Progress carries the byte count of this chunk only, not a running total,
                // together with the truncated file size.
                mediaOperationsInterface.getMediaCompletionListener().onMediaDownloadProgressChanged
                        (mediaOperationsInterface.getMessage(),
                                read, fileLength);
            }
            // The path is returned only when the copy ran to the end without cancellation;
            // otherwise null is returned.
            if (!mediaOperationsInterface.isTaskCancelled()) {
                String logText = "Inside media operations if-" + file.getAbsolutePath();
                filePath = file.getAbsolutePath();
            }

        } catch (Exception exception) {
            // filePath stays null here, so onPostExecute reports status 5; success uses 4.
            LogMessage.e("Chat SDK", exception);
        }
        return filePath;
    }

    /**
     * Tries the bare name first, then appends -1, -2 and so on until no file with that name and
     * extension exists; for example, with photo.jpg and photo-1.jpg present, "photo" and ".jpg"
     * return "photo-2".
     */
    private String fileNameGenerator(String fileName, String extension, int count) {

        String name = count == 0 ? fileName : fileName + "-" + count;
        boolean isFileExist = checkIfFileIsPresentInDir(name, extension);
        return isFileExist ? fileNameGenerator(fileName, extension, ++count) : name;


    }

    /**
     * Direction comes from whether the current user sent the message; image and video folders get
     * a leading dot when gallery saving is off, e.g. "Image/.Received". Any other message type
     * replaces the whole path with an empty string.
     */
    private String getFolderName(String messageType, String folderName) {
        String direction = mediaOperationsInterface.getMessage().getIsSender() ? "Sent" : "Received";
        if (messageType.equalsIgnoreCase("image"))
            folderName += "Image" + File.separator + (settingsUtil.shouldSaveToGallery() ? "" : ".") + direction;
        else if (messageType.equalsIgnoreCase("audio"))
            folderName += "Audio" + File.separator + direction;
        else if (messageType.equalsIgnoreCase("video"))
            folderName += "Video" + File.separator + (settingsUtil.shouldSaveToGallery() ? "" : ".") + direction;
        else if (messageType.equalsIgnoreCase("file"))
            folderName += "File" + File.separator + direction;
        else
            folderName = "";
        return folderName;
    }

    /**
     * <p>check whether file is already present if present return true.</p>
     *
     * @param fileName name of the file.
     * @param extension extension of the file, including the dot.
     * @return true if the file is available in the mentioned file path.
     */

    public boolean checkIfFileIsPresentInDir(String fileName, String extension) {
        String messageType = messageDetail.getMessageType();
        String folderNameLocal = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + (mediaOperationsInterface.getContext().getResources().getString(
                StringResourceIds.title_app_name)).replace(" ", "") + File.separator;
        folderNameLocal = getFolderName(messageType, folderNameLocal);
        // The folder from getFolderName has no trailing separator, so "/" is inserted before the
        // name and extension.
        fileName = folderNameLocal + "/" + fileName + extension;
        File file = new File(fileName);
        return file.exists();
    }

    @Override
    protected void onCancelled() {
        // A cancelled task reports the same status 5 as a failed download.
        super.onCancelled();
        mediaOperationsInterface.getMediaCompletionListener()
                .onMediaOperationCompleted(mediaOperationsInterface.getMessage(),
                        messageDetail, 5);
    }

    @Override
    protected String doInBackground(String... url) {

        String downloadUrl = url[0];
        String fileName = messageDetail.getMedia().getFileName();

        // Without a stored name, the last URL path segment is used, dot-prefixed when gallery
        // saving is off; this branch does no uniqueness check, so an existing file of that name is
        // overwritten.
        if (fileName == null || fileName.isEmpty()) {
            fileName = (settingsUtil.shouldSaveToGallery() ? "" : ".") + url[0].substring(url[0].lastIndexOf('/') + 1);

        }else {
            // getName drops any directory part of the stored name before the extension is split
            // off.
            fileName = new File(fileName).getName();
            int i = fileName.lastIndexOf('.');
            // A name without extension is kept whole with an empty extension
            if (i < 0) {
                i = fileName.length();
            }
            String extension = fileName.substring(i);
            String name = fileName.substring(0, i);
            // The base name is cut to 50 characters before numbering, so a "-n" suffix can take it
            // past 50.
            if (name.length() >= 50) {
                name = name.substring(0, 50);
            }
            int count = 0;
            name = fileNameGenerator(name, extension, count);
            fileName = name + extension;
        }


        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient.Builder builder = okHttpClient.newBuilder();

        try {
            // The client adds the request-token interceptor, a Stetho network interceptor and a
            // token authenticator on top of a fresh default client.
            OkHttpClient client = builder.addInterceptor(new RequestTokenInterceptor())
                    .addNetworkInterceptor(new StethoInterceptor())
                    .authenticator(new TokenAuthenticator()).build();
            final Request request = new Request.Builder()
                    .url(downloadUrl)
                    .get()
                    .build();
            // The call runs synchronously on this background thread, wrapped by Firebase
            // Performance so the request is measured.
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            // Only a 200 response is streamed to disk; a 401 is only logged, and every other code
            // closes the body and falls through to return null.
            if (response.code() == Integer.parseInt("200")) {
                return downloadFile(fileName, response.body().byteStream());
            } else if (response.code() == Integer.parseInt("401")) {
                LogMessage.e(TAG, "Token refresh error");
            }
            response.body().close();

        } catch (Exception exception) {
            // The null returned below makes onPostExecute report status 5.
            LogMessage.e("Chat SDK", exception);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String file) {
        super.onPostExecute(file);
        // isEmpty is true for null as well, so both failure paths in doInBackground land here.
        if (TextUtils.isEmpty(file)) {
            mediaOperationsInterface.getMediaCompletionListener()
                    .onMediaOperationCompleted(mediaOperationsInterface.getMessage(),
                            messageDetail, 5);

        } else {
            mediaDetail.setLocalPath(file);
            mediaOperationsInterface.getMediaCompletionListener().onMediaOperationCompleted(mediaOperationsInterface.getMessage(),
                    messageDetail, 4);
            // The scan broadcast with the file URI lets the device's media index pick up the new
            // file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file2 = new File(file);
            Uri contentUri = Uri.fromFile(file2);
            intent.setData(contentUri);
            mediaOperationsInterface.getContext().sendBroadcast(intent);
            mediaOperationsInterface.setDownloadTask();
        }
    }
}
