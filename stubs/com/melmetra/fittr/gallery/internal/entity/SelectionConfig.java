// Stand-in for the media picker library's selection settings (see MediaItem): one shared instance,
// filled (initialized) when a selection starts; the preview screens close when it was never filled.
package com.melmetra.fittr.gallery.internal.entity;

public final class SelectionConfig {
    private static final SelectionConfig INSTANCE = new SelectionConfig();

    public boolean initialized;
    /** Selected items show their place in the selection rather than a plain check. */
    public boolean countable;
    public int maxSelectable = 1;

    private SelectionConfig() {
    }

    public static SelectionConfig getInstance() {
        return INSTANCE;
    }
}
