package com.misarel.newchat.progress;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.talvotra.utils.Constants;

/**
 * Shows a file row's transfer state. A sent row passes its upload view as the first action view,
 * a received row its download view as the second; the other is null.
 */
public class ProgressHelper {

    private final View retryView;

    public ProgressHelper(View retryView) {
        this.retryView = retryView;
    }

    /**
     * Uploading/downloading shows the progress and its cancel view; uploaded/downloaded hides
     * every control; not uploaded/not downloaded shows the action view to start it.
     */
    public void updateProgress(View uploadView, View downloadView, View cancelView, ProgressBar progressBar,
                               String mid, int status, View retry, RelativeLayout progressLayout) {
        View action = uploadView != null ? uploadView : downloadView;
        View retryTarget = retry != null ? retry : retryView;
        progressBar.setTag(mid);
        boolean running = status == Constants.MEDIA_UPLOADING || status == Constants.MEDIA_DOWNLOADING;
        boolean done = status == Constants.MEDIA_UPLOADED || status == Constants.MEDIA_DOWNLOADED;
        setVisible(progressLayout, running || !done);
        setVisible(progressBar, running);
        setVisible(cancelView, running);
        setVisible(action, !running && !done);
        setVisible(retryTarget, !running && !done);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null)
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
