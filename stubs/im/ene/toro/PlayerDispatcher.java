// Stand-in for Toro (im.ene.toro), the library that plays videos in RecyclerView items: how long (ms) to wait before a selected player starts.
package im.ene.toro;

import androidx.annotation.NonNull;

public interface PlayerDispatcher {
    PlayerDispatcher DEFAULT = player -> 0;

    int getDelayToPlay(@NonNull ToroPlayer player);
}
