package com.misarel.newchat.binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvotra.model.Message;

/**
 * What the row binders ask of the adapter that holds them: status icons, file sizes, durations and
 * the transfer state of media rows.
 */
public interface MessageItemListener {

    void bindDuration(TextView durationView, int messagePosition, Message message, ImageView imageView);

    void setStatusIcon(Message message, ImageView imageView);

    void setFileSize(String path, View linearLayout, TextView textView);

    void updateStatusIcon(ImageView imageView, String status);

    void setMediaStatusIcon(Message message, ImageView imageView);

    void updateMediaViews(TextView duration, View fileSection, ProgressBar progressBar, int state, Message message,
                          ImageView placeholder, ImageView thumbnail, ImageView icon, RelativeLayout overlay);
}
