/*
 * Holds one image's location strings, a display name and a title that defaults to an empty string.
 * The constructor sets only url and name, and setPath or setTitle fill in the rest.
 */
package com.melmetra.fittr.image_filters;

public class ImageModel {


    private String uri;
    private String name;

    private String title = "";
    private String path;
    private String url;
    private String filePath;

    public ImageModel() {
    }

    public ImageModel(String url, String name) {
        this.url = url;
        this.name = name;
    }

    /**
     * Returns the first non-null of path, filePath, url and uri, in that order, and an empty
     * string if all are null. For example, a model built with a url that later gets setPath
     * returns the path.
     */
    public String getPreferredPath(){
        if (path != null)
            return path;
        if (filePath != null)
            return filePath;
        if (url != null)
            return url;
        if (uri != null)
            return uri;
        return "";
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
