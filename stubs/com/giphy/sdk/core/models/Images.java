// Stand-in for the Giphy SDK (com.giphy.sdk), a GIF search service on Giphy's servers that is not reached here:
// the picker opens, finds nothing and reports its dismissal.
package com.giphy.sdk.core.models;

public class Images {
    private final Image original;

    public Images(Image original) {
        this.original = original;
    }

    public Image getOriginal() { return original; }
}
