package com.misarel.linkpreview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jsoup.Jsoup;

/**
 * Shows a shared link with the title of the page it leads to, read in the background.
 */
public class LinkPreviewView extends LinearLayout {

    private final TextView titleView;
    private final TextView linkView;
    private int loadId;

    public LinkPreviewView(Context context) {
        this(context, null);
    }

    public LinkPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        linkView = new TextView(context);
        addView(titleView);
        addView(linkView);
    }

    public void setLink(final String link, final LinkPreviewListener listener) {
        linkView.setText(link);
        titleView.setText("");
        final int id = ++loadId;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final String title = Jsoup.connect(link).get().title();
                main.post(() -> {
                    if (id == loadId) {
                        titleView.setText(title);
                    }
                    listener.onPreviewLoaded(true);
                });
            } catch (final Exception e) {
                main.post(() -> listener.onPreviewError(e));
            }
        }).start();
    }
}
