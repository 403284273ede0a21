/*
 * Chat input that tells the keyboard it accepts GIF and PNG content and passes committed images to
 * a listener. onCreateInputConnection writes the accepted MIME types into the EditorInfo and wraps
 * the superclass connection with a commit callback. That callback takes URI read permission when
 * it is granted on newer APIs, then hands the content URI and description to whichever listener is
 * set at that moment. Font setup and disabled autofill come from CustomEditText.
 */
package com.melmetra.fittr.widgets;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChatMessageEditText extends CustomEditText {

    /**
     * May be null; committed content is then still accepted but goes nowhere.
     */
    private MediaSelectionListener mediaSelectionListener;

    public ChatMessageEditText(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatMessageEditText(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);

    }

    public ChatMessageEditText(@NotNull Context context) {
        super(context);

    }

    public final MediaSelectionListener getMediaSelectionListener() {
        return this.mediaSelectionListener;
    }

    public final void setMediaSelectionListener(MediaSelectionListener mediaSelectionListener) {
        this.mediaSelectionListener = mediaSelectionListener;
    }

    @Override
    @Nullable
    public InputConnection onCreateInputConnection(@NotNull EditorInfo editorInfo) {
        InputConnection connection = null;
        connection = super.onCreateInputConnection(editorInfo);
        // Keyboards use this list to decide what content they may commit into this field.
        String[] MIME_TYPES = new String[]{"image/gif", "image/png"};
        EditorInfoCompat.setContentMimeTypes(editorInfo, MIME_TYPES);

        InputConnectionCompat.OnCommitContentListener callback = new InputConnectionCompat.OnCommitContentListener() {
            @Override
            public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
                // Bit 1: the keyboard granted read access to the content URI
                boolean flag;
                if ((flags & 1) != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                boolean hasReadPermission = flag;
                // On API 24 and below, read access comes with the commit itself.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && hasReadPermission) {
                    // If taking the permission throws, the commit is refused by returning false
                    // and the listener is not called.
                    try {
                        inputContentInfo.requestPermission();
                    } catch (Exception e) {
                        return false;
                    }
                }

                ChatMessageEditText.MediaSelectionListener listener = ChatMessageEditText.this.getMediaSelectionListener();
                if (listener != null) {
                    Uri contentUri = inputContentInfo.getContentUri();
                    ClipDescription description = inputContentInfo.getDescription();
                    listener.onMediaSelected(contentUri, description);
                }
                // True tells the keyboard the content was consumed, even when no listener was set.
                return true;
            }
        };
        // A null connection from the superclass ends in a NullPointerException instead of a null
        // return.
        if (connection != null) {
            InputConnection wrappedConnection = InputConnectionCompat.createWrapper(connection, editorInfo, callback);
            return wrappedConnection;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Receives the content URI and its description for each accepted commit.
     */
    public interface MediaSelectionListener {
        void onMediaSelected(Uri uri, @NotNull ClipDescription clipDescription);
    }
}
