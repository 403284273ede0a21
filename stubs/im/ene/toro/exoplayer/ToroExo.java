// Stand-in for Toro (im.ene.toro), the library that plays videos in RecyclerView items: gives ExoCreators for a context (progressive media over HTTP or from files).
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ToroExo {
    private static ToroExo instance;
    private final Context context;
    private ExoCreator defaultCreator;

    private ToroExo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ToroExo with(Context context) {
        if (instance == null) instance = new ToroExo(context);
        return instance;
    }

    public synchronized ExoCreator getDefaultCreator() {
        if (defaultCreator == null) defaultCreator = getCreator(new Config.Builder().build());
        return defaultCreator;
    }

    /**
     * A new creator is built on every call here, whereas the library caches one creator per
     * Config.
     */
    public ExoCreator getCreator(Config config) {
        return new ExoCreator() {
            @Override
            public SimpleExoPlayer createPlayer() {
                return new SimpleExoPlayer.Builder(context).build();
            }

            @Override
            public MediaSource createMediaSource(Uri uri, String fileExt) {
                // The file extension is ignored and every URI gets a progressive source, unlike
                // the library's default creator, which picks by the inferred content type.
                return new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, config.userAgent))
                        .createMediaSource(MediaItem.fromUri(uri));
            }
        };
    }
}
