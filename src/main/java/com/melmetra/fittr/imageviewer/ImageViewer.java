/*
 * Configures an image viewer through a Builder that gathers the image list, dismiss listener,
 * transition view and start position into one MediaViewerState. build passes that state with the
 * context to a new ImageViewer, which wraps it in ViewerSettings; buildWithControls and
 * buildAndShow also set controls visibility on the result.
 */
package com.melmetra.fittr.imageviewer;

import android.content.Context;
import android.widget.ImageView;

import com.melmetra.fittr.imageviewer.listener.OnDismissListener;
import com.melmetra.fittr.mediaviewer.widget.MediaViewerState;
import com.melmetra.fittr.mediaviewer.widget.ViewerSettings;

import java.util.ArrayList;

public class ImageViewer {

    private MediaViewerState items;
    private ViewerSettings settings;

    protected ImageViewer(Context context, MediaViewerState state) {
        this.items = state;
        this.settings = new ViewerSettings(context, state);

    }

    public void setControlsVisible(boolean visible) {
        // With an empty image list the request is ignored and the settings are left as they are.
        if (!items.getImages().isEmpty())
            settings.setControlsVisible(visible);
    }

    /**
     * Builder to simplify the initial configuration
     */
    public static class Builder {
        private Context context;
        private MediaViewerState items;

        public Builder(Context context, ArrayList<Object> images) {
            this.context = context;
            // Every setter writes into this one state object, which build passes on as is, so
            // viewers built from the same Builder share it and later setter calls reach them too.
            items = new MediaViewerState(images);
        }


        public Builder setDismissListener(OnDismissListener listener) {
            items.setListener(listener);
            return this;
        }

        public Builder setTransitionView(ImageView imageView) {
            items.setImageView(imageView);
            return this;
        }

        public Builder setStartPosition(int startPosition) {
            items.setPosition(startPosition);
            return this;
        }

        public ImageViewer buildWithControls(boolean value) {
            ImageViewer imageViewer = build();
            imageViewer.setControlsVisible(value);
            return imageViewer;
        }

        public ImageViewer buildAndShow() {
            return buildWithControls(true);
        }

        public ImageViewer build() {
            ImageViewer viewer = new ImageViewer(context, items);
            return viewer;
        }
    }

}
