/*
 * Shows a swipeable preview of the media items in one album, opening at the item the caller
 * passed. onCreate leaves with result 0 if the shared selection config is not initialized;
 * otherwise it attaches the loader, asks it for the album, and sets the check view from the
 * starting item's selection state. The loader then delivers a cursor to onAlbumCursorLoaded, which
 * turns its rows into items, appends them to the pager's adapter and, on the first non-empty
 * delivery, jumps to the starting item. onDestroy detaches the loader.
 */
package com.melmetra.fittr.matisse.internal.ui;

import android.database.Cursor;
import android.os.Bundle;

import com.melmetra.fittr.gallery.internal.entity.MediaAlbum;
import com.melmetra.fittr.gallery.internal.entity.MediaItem;
import com.melmetra.fittr.gallery.internal.entity.SelectionConfig;
import com.melmetra.fittr.gallery.internal.model.AlbumLoader;
import com.melmetra.fittr.matisse.internal.ui.adapter.MediaAdapter;

import java.util.ArrayList;

public class AlbumPreviewActivity extends BasePreviewActivity implements AlbumLoader.AlbumLoaderCallbacks {
    // Set once the pager has been moved to the item the preview was opened with.
    private boolean initialItemSelected;
    private AlbumLoader albumLoader = new AlbumLoader();

    @Override
    public void onAlbumCursorLoaded(Cursor cursor) {
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            arrayList.add(MediaItem.fromCursor(cursor));
        }
        // An empty cursor leaves the adapter alone and the flag unset, so a later non-empty load
        // can still position the pager.
        if (!arrayList.isEmpty()) {
            MediaAdapter mediaAdapter = (MediaAdapter) this.pager.getAdapter();
            mediaAdapter.addAll(arrayList);
            mediaAdapter.notifyDataSetChanged();
            if (!this.initialItemSelected) {
                this.initialItemSelected = true;
                // Finds the starting item among the newly loaded rows by equals(); a -1 result
                // (not found) is passed on unchanged.
                int indexOf = arrayList.indexOf((MediaItem) getIntent().getParcelableExtra("extra_item"));
                // false jumps straight to the page without the smooth scroll animation.
                this.pager.setCurrentItem(indexOf, false);
                currentPosition = indexOf;
            }
        }
    }

    @Override
    public void onLoaderReset() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Returning right after finish() keeps the loader from being attached or started.
        if (!SelectionConfig.getInstance().initialized) {
            setResult(0);
            finish();
            return;
        }
        // Attach comes before load because the result arrives through these callbacks.
        this.albumLoader.attach(this, this);
        this.albumLoader.load((MediaAlbum) getIntent().getParcelableExtra("extra_album"));
        MediaItem mediaItem = (MediaItem) getIntent().getParcelableExtra("extra_item");
        // In countable mode the check view shows the item's number in the selection instead of a
        // plain tick.
        if (config.countable) {
            this.checkView.setCheckedNum(this.selectedCollection.checkedNumOf(mediaItem));
        } else {
            this.checkView.setChecked(this.selectedCollection.isSelected(mediaItem));
        }
        updateForItem(mediaItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.albumLoader.detach();
    }
}
