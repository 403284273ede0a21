// Stand-in for Toro (im.ene.toro), the library that plays videos in RecyclerView items: a player's volume.
package im.ene.toro.media;

public class VolumeInfo {
    private boolean mute;
    private float volume;

    public VolumeInfo(boolean mute, float volume) {
        this.mute = mute;
        this.volume = volume;
    }

    public boolean isMute() { return mute; }

    public float getVolume() { return volume; }

    public void setTo(boolean mute, float volume) {
        this.mute = mute;
        this.volume = volume;
    }
}
