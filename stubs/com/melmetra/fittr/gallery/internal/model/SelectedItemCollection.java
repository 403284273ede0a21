// Stand-in for the media picker library's selection (see entity.MediaItem): the picked items in the
// order picked, kept in a Bundle under "state_selection".
package com.melmetra.fittr.gallery.internal.model;

import android.os.Bundle;

import com.melmetra.fittr.gallery.internal.entity.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class SelectedItemCollection {
    public static final String STATE_SELECTION = "state_selection";

    private final ArrayList<MediaItem> items = new ArrayList<>();

    public void restore(Bundle bundle) {
        items.clear();
        List<MediaItem> saved = bundle != null ? bundle.getParcelableArrayList(STATE_SELECTION) : null;
        if (saved != null) {
            items.addAll(saved);
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(items));
        return bundle;
    }

    public boolean isSelected(MediaItem item) {
        return items.contains(item);
    }

    /** The item's place in the selection, from 1; 0 when it is not selected. */
    public int checkedNumOf(MediaItem item) {
        return items.indexOf(item) + 1;
    }

    public boolean add(MediaItem item, int maxSelectable) {
        if (items.contains(item) || items.size() >= maxSelectable) {
            return false;
        }
        return items.add(item);
    }

    public void remove(MediaItem item) {
        items.remove(item);
    }
}
