/*
 * A MediaModel subclass whose only addition is a fixed, read-only title returned by getTitle.
 */
package com.melmetra.fittr.createpost.model;

import media.picker.model.MediaModel;

public final class DummyMimeAndUrlModel extends MediaModel {
    private final String title = "add_image";

    public final String getTitle() {
        return this.title;
    }
}
