/*
 * Describes one home quick link: a view id, a drawable resource, a title, and an optional subtitle
 * and arrow colour. Every instance is created enabled, and none of the fields can change after
 * construction.
 */
package com.melmetra.fittr.home.model;

public class HomeQuickLink {

    /**
     * View id from R.id. imageResId and arrowColorResId are resource ids as well.
     */
    private int id;
    private int imageResId;
    private String title;
    private String subTitle;
    private boolean isEnabled;
    private int arrowColorResId;

    public HomeQuickLink(int id, int imageResId, String title, String subTitle, int arrowColorResId) {
        this.id = id;
        this.imageResId = imageResId;
        this.title = title;
        this.subTitle = subTitle;
        this.isEnabled = true;
        this.arrowColorResId = arrowColorResId;
    }

    /**
     * The short form leaves subTitle null and arrowColorResId 0, so users of these getters must
     * handle both values.
     */
    public HomeQuickLink(int id, int imageResId, String title) {
        this.id = id;
        this.imageResId = imageResId;
        this.title = title;
        this.isEnabled = true;
    }

    public int getArrowColorResId() {
        return arrowColorResId;
    }

    public int getId() {
        return id;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Always true, because both constructors set it and no setter exists.
     */
    public boolean isEnabled() {
        return isEnabled;
    }
}
