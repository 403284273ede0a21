package com.talvotra.chat;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Checks a document picked to be sent as a file message.
 */
public class GalleryPicker {

    /** Largest document that can be sent, in bytes (16 MB). */
    private static final long MAX_FILE_SIZE = 16L * 1024 * 1024;

    private static final List<String> FILE_TYPES = Arrays.asList(".pdf", ".doc", ".docx", ".xls", ".xlsx",
            ".ppt", ".pptx", ".txt", ".csv", ".rtf", ".zip", ".rar");

    /** The file's extension is one of the document types a file message may carry. */
    public boolean isValidFileType(String filePath) {
        int dot = filePath.lastIndexOf('.');
        return dot >= 0 && FILE_TYPES.contains(filePath.substring(dot).toLowerCase(Locale.US));
    }

    public boolean isWithinSizeLimit(String filePath) {
        return new File(filePath).length() <= MAX_FILE_SIZE;
    }
}
