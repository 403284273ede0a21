/*
 * Holds the on/off state of the live video controls (video, audio, camera facing and go-live mode)
 * as four booleans that can be passed between Android components. Each boolean is written as an
 * int, 1 for true and 0 for false, and read back in the same order.
 */
package com.melmetra.fittr.livestream.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LiveVideoControlModel implements Parcelable {

    private boolean isVideoEnable;
    private boolean isAudioEnable;
    private boolean isFrontCamera;
    private boolean isGoLiveMode;

    /**
     * A new model starts with video and audio on and the front camera selected, while isGoLiveMode
     * keeps Java's default of false.
     */
    public LiveVideoControlModel() {
        isVideoEnable = true;
        isAudioEnable = true;
        isFrontCamera = true;
    }

    public LiveVideoControlModel(Parcel in) {
        // Only exactly 1 reads as true, so any other int, such as 0 or 2, gives false.
        isVideoEnable = 1 == in.readInt();
        isAudioEnable = 1 == in.readInt();
        isFrontCamera = 1 == in.readInt();
        isGoLiveMode = 1 == in.readInt();
    }

    public static final Creator<LiveVideoControlModel> CREATOR = new Creator<LiveVideoControlModel>() {
        @Override
        public LiveVideoControlModel createFromParcel(Parcel in) {
            return new LiveVideoControlModel(in);
        }

        @Override
        public LiveVideoControlModel[] newArray(int size) {
            return new LiveVideoControlModel[size];
        }
    };

    public boolean isVideoEnable() {
        return isVideoEnable;
    }

    public boolean isAudioEnable() {
        return isAudioEnable;
    }

    public boolean isFrontCamera() {
        return isFrontCamera;
    }

    public void setVideoEnable(boolean videoEnable) {
        isVideoEnable = videoEnable;
    }

    public void setAudioEnable(boolean audioEnable) {
        isAudioEnable = audioEnable;
    }

    public void setFrontCamera(boolean frontCamera) {
        isFrontCamera = frontCamera;
    }

    public void setGoLiveMode(boolean goLiveMode) {
        isGoLiveMode = goLiveMode;
    }

    public boolean isGoLiveMode() {
        return isGoLiveMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isVideoEnable ? 1 : 0);
        dest.writeInt(isAudioEnable ? 1 : 0);
        dest.writeInt(isFrontCamera ? 1 : 0);
        dest.writeInt(isGoLiveMode ? 1 : 0);
    }
}
