package imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable, so images can be passed through a Bundle or Intent.
 */
public class Image2 implements Parcelable {
    private long id;
    private String name;
    private String path;
    private boolean selected;

    public Image2(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.selected = isSelected;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
        // Parcel has no boolean writer here, so the flag is stored as one byte, 1 or 0.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected Image2(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.path = in.readString();
        // Any nonzero byte reads as selected.
        this.selected = in.readByte() != 0;
    }

    public static final Creator<Image2> CREATOR = new Creator<Image2>() {
        @Override
        public Image2 createFromParcel(Parcel source) {
            return new Image2(source);
        }

        @Override
        public Image2[] newArray(int size) {
            return new Image2[size];
        }
    };
}
