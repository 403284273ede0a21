/*
 * A ProgressPic whose only addition is a fixed title, add_image, set in its constructor.
 */
package com.melmetra.fittr.progress_new.model;

public final class DummyProgrssPicModel extends ProgressPic {
    private final String title;

    public DummyProgrssPicModel() {
        this.title = "add_image";
    }

    public final String getTitle() {
        return this.title;
    }
}
