// Stand-in for Toro (im.ene.toro), the library that plays videos in RecyclerView items: chooses which of the candidate players play.
package im.ene.toro;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import im.ene.toro.widget.Container;

public interface PlayerSelector {
    /** Plays the first candidate. */
    PlayerSelector DEFAULT = (container, items) -> items.isEmpty() ? Collections.emptyList() : Collections.singletonList(items.get(0));

    /** Plays nothing. */
    PlayerSelector NONE = (container, items) -> Collections.emptyList();

    @NonNull
    Collection<ToroPlayer> select(@NonNull Container container, @NonNull List<ToroPlayer> items);
}
