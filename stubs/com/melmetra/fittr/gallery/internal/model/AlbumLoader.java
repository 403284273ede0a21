// Stand-in for the media picker library's album loader (see entity.MediaItem): loads the pictures and
// videos of one MediaStore bucket, newest first, through the activity's LoaderManager and hands the
// cursor to the callbacks.
package com.melmetra.fittr.gallery.internal.model;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.melmetra.fittr.gallery.internal.entity.MediaAlbum;

public class AlbumLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int LOADER_ID = 2;
    private static final String ARGS_ALBUM = "args_album";

    public interface AlbumLoaderCallbacks {
        void onAlbumCursorLoaded(Cursor cursor);

        void onLoaderReset();
    }

    private FragmentActivity activity;
    private LoaderManager loaderManager;
    private AlbumLoaderCallbacks callbacks;

    public void attach(FragmentActivity activity, AlbumLoaderCallbacks callbacks) {
        this.activity = activity;
        this.loaderManager = LoaderManager.getInstance(activity);
        this.callbacks = callbacks;
    }

    public void load(MediaAlbum album) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ALBUM, album);
        loaderManager.initLoader(LOADER_ID, args, this);
    }

    public void detach() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        callbacks = null;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        MediaAlbum album = args.getParcelable(ARGS_ALBUM);
        String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)";
        String[] selectionArgs = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        if (album != null && !album.isAll()) {
            selection += " AND bucket_id=?";
            selectionArgs = new String[]{selectionArgs[0], selectionArgs[1], album.id};
        }
        return new CursorLoader(activity, MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE},
                selection, selectionArgs, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        if (callbacks != null && cursor != null) {
            callbacks.onAlbumCursorLoaded(cursor);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (callbacks != null) {
            callbacks.onLoaderReset();
        }
    }
}
