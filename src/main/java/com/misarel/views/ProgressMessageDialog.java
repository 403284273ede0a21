/*
 * Shows a non-cancelable dialog whose content is an inflated layout carrying the given message,
 * stretched to fill the window over a transparent background. The constructor removes the title,
 * and each show inflates and sets a new content view before displaying.
 */
package com.misarel.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.misarel.LayoutIds;
import com.misarel.ResourceIds;

/**
 * Contains methods, used to show a full screen, non-cancelable progress dialog
 * with a message.
 */
public final class ProgressMessageDialog extends Dialog {

    private final Context context;
    private final String message;

    public ProgressMessageDialog(@NonNull Context activityContext, @NonNull String message) {
        super(activityContext);
        this.context = activityContext;
        this.message = message;
        // Window features must be requested before setContentView runs, so once, before any show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        View view = LayoutInflater.from(this.context)
                .inflate(LayoutIds.progress_dialog_video, null);
        TextView messageTextView = view.findViewById(ResourceIds.textViewMessage);
        messageTextView.setText(message);
        Window window = this.getWindow();
        if (window != null) {
            // -1 is the value of MATCH_PARENT, so the window fills both dimensions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, -1);
        }

        window = this.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the inflated layout is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        // Back presses cannot close it; callers must call dismiss.
        this.setCancelable(false);
        this.setContentView(view);
        super.show();
    }
}
