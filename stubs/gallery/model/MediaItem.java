// Stand-in for the gallery grid's row of the media picker library the app copies (see GalleryAdapter):
// a picture or video (content uri, file path, mime type) or, with an empty uri, a section header
// carrying only its title; a cell remembers whether it is selected and its place in the selection.
package gallery.model;

public class MediaItem {
    private final String title;
    private final String uri;
    private final String path;
    private final String mimeType;
    private boolean selected;
    private Integer count;

    public MediaItem(String title, String uri, String path, String mimeType) {
        this.title = title;
        this.uri = uri;
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
