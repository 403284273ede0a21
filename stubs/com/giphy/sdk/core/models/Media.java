// Stand-in for the Giphy SDK (com.giphy.sdk), a GIF search service on Giphy's servers that is not reached here:
// the picker opens, finds nothing and reports its dismissal.
package com.giphy.sdk.core.models;

public class Media {
    private final String id;
    private final Images images;

    public Media(String id, Images images) {
        this.id = id;
        this.images = images;
    }

    public String getId() { return id; }

    public Images getImages() { return images; }
}
