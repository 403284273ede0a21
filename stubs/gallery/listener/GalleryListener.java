// Stand-in for the gallery grid's item listener of the media picker library the app copies (its grid
// adapter is src/main/java/gallery/adapter/GalleryAdapter): told of taps and long presses on a cell.
package gallery.listener;

import android.view.View;

import gallery.model.MediaItem;

public interface GalleryListener {

    /** {@code view} is null when the adapter reports the first item of its first load. */
    void onItemClick(MediaItem item, View view, int position);

    void onItemLongClick(MediaItem item, View view, int position);
}
