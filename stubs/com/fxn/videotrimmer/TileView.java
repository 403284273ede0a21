// Stand-in for the Pix picker's TileView (com.fxn.videotrimmer.TileView): a strip of frames taken evenly
// across the video, loaded off the main thread.
package com.fxn.videotrimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TileView extends View {
    private final List<Bitmap> frames = new ArrayList<>();

    public TileView(Context context) {
        this(context, null);
    }

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideo(Uri uri) {
        final int count = getHeight() > 0 ? Math.max(1, getWidth() / getHeight()) : 8;
        final Context context = getContext().getApplicationContext();
        new Thread(() -> {
            List<Bitmap> result = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long durationUs = d == null ? 0 : Long.parseLong(d) * 1000;
                for (int i = 0; i < count; i++) {
                    Bitmap b = retriever.getFrameAtTime(durationUs * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (b != null) result.add(b);
                }
            } catch (RuntimeException ignored) {
                // unreadable video: the strip stays empty
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            post(() -> {
                frames.clear();
                frames.addAll(result);
                invalidate();
            });
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frames.isEmpty()) return;
        int w = getWidth() / frames.size();
        for (int i = 0; i < frames.size(); i++) {
            canvas.drawBitmap(frames.get(i), null, new Rect(i * w, 0, (i + 1) * w, getHeight()), null);
        }
    }
}
