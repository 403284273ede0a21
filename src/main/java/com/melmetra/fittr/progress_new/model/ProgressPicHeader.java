package com.melmetra.fittr.progress_new.model;

/**
 * The date row above a day's progress pictures: its title is the formatted date, and selecting
 * it selects the day (selection is inherited from ProgressPic).
 */
public class ProgressPicHeader extends ProgressPic {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
