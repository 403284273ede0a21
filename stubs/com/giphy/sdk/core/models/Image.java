// Stand-in for the Giphy SDK (com.giphy.sdk), a GIF search service on Giphy's servers that is not reached here:
// the picker opens, finds nothing and reports its dismissal.
package com.giphy.sdk.core.models;

public class Image {
    private final String gifUrl;
    private final int width, height;

    public Image(String gifUrl, int width, int height) {
        this.gifUrl = gifUrl;
        this.width = width;
        this.height = height;
    }

    public String getGifUrl() { return gifUrl; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
