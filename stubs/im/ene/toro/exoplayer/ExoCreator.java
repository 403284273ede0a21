// Stand-in for Toro (im.ene.toro), the library that plays videos in RecyclerView items: builds the ExoPlayer instances and media sources used by ExoPlayerViewHelper.
package im.ene.toro.exoplayer;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

public interface ExoCreator {
    SimpleExoPlayer createPlayer();

    MediaSource createMediaSource(Uri uri, @Nullable String fileExt);
}
