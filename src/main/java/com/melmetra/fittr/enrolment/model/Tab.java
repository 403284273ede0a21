/*
 * Plain holder for a tab's name, image and numeric id, with getters and setters and no checks.
 */
package com.melmetra.fittr.enrolment.model;

public class Tab {
    /**
     * These fields are package-private, so classes in this package can also read or set them
     * directly.
     */
    String tabName;
    String tabImage;
    int id;

    public int getId() {
        return this.id;
    }

    public String getTabImage() {
        return this.tabImage;
    }

    public String getTabName() {
        return this.tabName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTabImage(String tabImage) {
        this.tabImage = tabImage;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
