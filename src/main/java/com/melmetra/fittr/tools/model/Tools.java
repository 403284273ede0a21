package com.melmetra.fittr.tools.model;

/** One row of the tools list: name, icon and the view id it is shown under. */
public class Tools {
    private String toolName;
    private int imageId;
    private int id;

    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
