// Stand-in for Toro (im.ene.toro), the library that plays videos in RecyclerView items: where a player is in its media (window and position in ms), kept while it is off screen.
package im.ene.toro.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a resume window and position, both unset by default and after reset, and parcels them as
 * an int then a long, read back in that order.
 */
public class PlaybackInfo implements Parcelable {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int INDEX_UNSET = -1;

    private int resumeWindow;
    private long resumePosition;

    public PlaybackInfo() {
        this(INDEX_UNSET, TIME_UNSET);
    }

    public PlaybackInfo(int resumeWindow, long resumePosition) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
    }

    protected PlaybackInfo(Parcel in) {
        resumeWindow = in.readInt();
        resumePosition = in.readLong();
    }

    public int getResumeWindow() { return resumeWindow; }

    public void setResumeWindow(int resumeWindow) { this.resumeWindow = resumeWindow; }

    public long getResumePosition() { return resumePosition; }

    public void setResumePosition(long resumePosition) { this.resumePosition = resumePosition; }

    public void reset() {
        resumeWindow = INDEX_UNSET;
        resumePosition = TIME_UNSET;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resumeWindow);
        dest.writeLong(resumePosition);
    }

    public static final Creator<PlaybackInfo> CREATOR = new ClassLoaderCreator<PlaybackInfo>() {
        @Override
        public PlaybackInfo createFromParcel(Parcel source, ClassLoader loader) {
            return new PlaybackInfo(source);
        }

        @Override
        public PlaybackInfo createFromParcel(Parcel source) {
            return new PlaybackInfo(source);
        }

        @Override
        public PlaybackInfo[] newArray(int size) {
            return new PlaybackInfo[size];
        }
    };

    @Override
    public String toString() {
        return "PlaybackInfo{window=" + resumeWindow + ", position=" + resumePosition + "}";
    }
}
