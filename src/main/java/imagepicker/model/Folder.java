/*
 * Holds a folder's name, path and images. The image list starts empty and getImages returns that
 * same list, so callers fill the folder through it.
 */
package imagepicker.model;

import java.util.ArrayList;

public class Folder {
    private String name;
    private String path;
    private ArrayList<Image> images;

    public Folder(String name, String path) {
        this.name = name;
        this.path = path;
        this.images = new ArrayList<>();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
