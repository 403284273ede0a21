package com.talvotra.models;

/**
 * A picture picked to be sent, with the caption typed for it.
 */
public class MultipleImages {

    private String imagePath;

    private String imageCaption;

    public MultipleImages(String imagePath) {
        this.imagePath = imagePath;
    }

    public MultipleImages(String imagePath, String imageCaption) {
        this.imagePath = imagePath;
        this.imageCaption = imageCaption;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageCaption() {
        return imageCaption;
    }

    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
    }
}
