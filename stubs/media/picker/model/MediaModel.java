// Stand-in for the Pix picker fork's picked-media model (media.picker.model.MediaModel): a file or remote url
// with its mime type, an optional video thumbnail and watermarked copy; Parcelable to pass between screens.
package media.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaModel implements Parcelable {
    private String url;
    private String mimeType;
    private String thumbnail;
    private String watermarkImage;

    public MediaModel() {
    }

    protected MediaModel(Parcel in) {
        url = in.readString();
        mimeType = in.readString();
        thumbnail = in.readString();
        watermarkImage = in.readString();
    }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getMimeType() { return mimeType; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public String getThumbnail() { return thumbnail; }

    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }

    public String getWatermarkImage() { return watermarkImage; }

    public void setWatermarkImage(String watermarkImage) { this.watermarkImage = watermarkImage; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(mimeType);
        dest.writeString(thumbnail);
        dest.writeString(watermarkImage);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
