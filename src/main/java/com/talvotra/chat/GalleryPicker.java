package com.talvotra.chat;

import android.app.Activity;
import android.content.Intent;

import com.talvotra.utils.SharedPreferenceManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Picks an image from the gallery, and checks a document picked to be sent as a file message.
 */
public class GalleryPicker {

    /** Largest document that can be sent, in bytes (16 MB). */
    private static final long MAX_FILE_SIZE = 16L * 1024 * 1024;

    private static final List<String> FILE_TYPES = Arrays.asList(".pdf", ".doc", ".docx", ".xls", ".xlsx",
            ".ppt", ".pptx", ".txt", ".csv", ".rtf", ".zip", ".rar");

    /** Opens the gallery to pick an image; the activity gets the result with request code 2. */
    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", true);
        activity.startActivityForResult(intent, 2);
    }

    /** The file's extension is one of the document types a file message may carry. */
    public boolean isValidFileType(String filePath) {
        int dot = filePath.lastIndexOf('.');
        return dot >= 0 && FILE_TYPES.contains(filePath.substring(dot).toLowerCase(Locale.US));
    }

    public boolean isWithinSizeLimit(String filePath) {
        return new File(filePath).length() <= MAX_FILE_SIZE;
    }
}
